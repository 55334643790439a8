/*
 * Shows a column: a header with its image, name and course list, followed by a paged list of its
 * contents. For most launches, onCreate resolves the column id from the intent and calls
 * loadColumnSummary. For a menu source, it instead requests a menu entry and hands it to its
 * listener. The summary reply fills the header and then starts the first contents page and the
 * share config request, so both depend on the summary arriving. Paging reuses loadColumnContent
 * with the shared pageNo, and an overlay set up in initView is hidden through hideEmptyView.
 */
package com.miterix.PhoenixHealth.activity.home;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.listeners.ColumnCourseClickListener;
import app.home.listeners.ColumnDetailDataListener;
import app.home.listeners.ColumnDetailExitListener;
import app.home.listeners.ColumnDetailLoadListener;
import app.home.listeners.ColumnItemClickListener;
import app.home.listeners.ColumnLoadMoreListener;
import app.home.listeners.ColumnRefreshListener;
import app.home.listeners.ColumnShareConfigListener;

import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;
import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.ColumnContentObject;
import com.miterix.PhoenixHealth.bean.ColumnObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.bean.WebUrlObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.MLImageView;


import network.ApiRequest;
import network.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnDetailActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ColumnAdapter columnAdapter;
    /**
     * Taken from the "id" extra, or from the URI's "id" query parameter when the extra is missing;
     * used in the summary and contents paths.
     */
    public String columnId;
    public ColumnObject columnObject;
    /**
     * Read by loadColumnContent at request time.
     */
    public int pageNo = 1;
    public View headerView, emptyView;
    public ArrayList<OperationObject.OperationContent> contents = new ArrayList<>();
    public BarButtonItem shareButton;
    public ShareConfigObject shareConfig;

    /**
     * Needs BaseApplication.context to be set before this activity is created, or this call fails.
     */
    public ColumnDetailActivity() {
        BaseApplication.context.getSharedPreferences("SP", 0);
    }

    public static void hideEmptyView(ColumnDetailActivity activity) {
        activity.emptyView.setVisibility(View.GONE);
    }

    /**
     * Posts the page number and a page size of 20 for this column; the reply goes to
     * ColumnDetailDataListener.
     */
    public static void loadColumnContent(ColumnDetailActivity activity) {
        String url = "/column/list/" + activity.columnId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(activity.pageNo));
        params.put("pageSize", "20");
        activity.getPresenter().post(url, true, params, ColumnContentObject.class).subscribe(new ColumnDetailDataListener(activity));
    }

    @Override
    public final void initView() {
        BarButtonItem leftBarItem = new BarButtonItem(this);
        leftBarItem.imageButton.setImageDrawable(getDrawable(R.drawable.content_ic_back_dark));
        navigationBar.setLeftBarItem(leftBarItem);
        leftBarItem.imageButton.setOnClickListener(new ColumnDetailExitListener(this));
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.column_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        columnAdapter = new ColumnAdapter(contents);
        recyclerView.setAdapter(columnAdapter);
        refreshLayout.setEnabled(false);
        // Inflated against the RecyclerView's parent for layout params, then added as an adapter
        // header so it scrolls with the rows.
        headerView = getLayoutInflater().inflate(R.layout.view_column_detail_header, (ViewGroup) recyclerView.getParent(), false);
        columnAdapter.addHeaderView(headerView);
        MLImageView columnImage = headerView.findViewById(R.id.header_img);
        // The cast requires the image's parent in the header layout to be a LinearLayout. The
        // image then takes the full screen width and the card height from DisplayUtils.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) columnImage.getLayoutParams();
        params.height = DisplayUtils.getCardHeight();
        params.width = DisplayUtils.getScreenWidth();
        columnImage.setLayoutParams(params);

        shareButton = new BarButtonItem(this);
        shareButton.imageButton.setImageDrawable(getDrawable(R.drawable.content_ic_share));
        navigationBar.addRightBarItem(shareButton);

        // Inflated with no parent and added hidden to the container; only its column row is made
        // visible.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_share_sheet, null);
        RelativeLayout container = findViewById(R.id.container_view);
        container.addView(emptyView);
        emptyView.setVisibility(View.GONE);
        emptyView.findViewById(com.miterix.PhoenixHealth.R.id.share_row_column).setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new ColumnRefreshListener(this));

        // Same load-more setup as the article list: automatic at the list end, and allowed before
        // the first page fills the screen.
        columnAdapter.getLoadMoreModule().setOnLoadMoreListener(new ColumnLoadMoreListener(this));
        columnAdapter.getLoadMoreModule().setAutoLoadMore(true);
        columnAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = columnAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        columnAdapter.setOnItemClickListener(new ColumnItemClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_column_detail);
        Intent intent = getIntent();
        String source = intent.getStringExtra("source");
        // TextUtils.isEmpty guards against a null source, so any source other than "menu" takes
        // the column-id path.
        if (!TextUtils.isEmpty(source) && source.equals("menu")) {
            String menuId = intent.getStringExtra("menuId");
            // The menu request always asks for page 1 and expects a WebUrlObject rather than a
            // content list.
            String url = "/menu_bar/list/" + menuId + "/" + 1;
            getPresenter().get(url, true, null, WebUrlObject.class).subscribe(new ColumnDetailLoadListener(this));
        } else {
            columnId = intent.getStringExtra("id");
            Uri uri = intent.getData();
            if (uri != null) {

                String id = uri.getQueryParameter("id");
                // The URI id only fills in when no "id" extra was given.
                if (columnId == null && id != null) { // query param id
                    columnId = id;
                }
            }
            loadColumnSummary();
        }
    }

    public final void loadColumnSummary() {
        String url = "/column/summary/" + columnId;
        getPresenter().get(url, true, null, ColumnObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object resp) {
                ColumnDetailActivity activity = ColumnDetailActivity.this;
                activity.columnObject = (ColumnObject) resp;
                MLImageView columnImage = activity.headerView.findViewById(R.id.header_img);
                String imageUrl = activity.columnObject.imageUrl;
                columnImage.loadResizedImage(DisplayUtils.getScreenWidth(), 0, imageUrl);
                TextView columnName = activity.headerView.findViewById(R.id.column_title);
                columnName.setText(activity.columnObject.columnName);
                // "old_mode" gives the column name 22sp instead of 20sp.
                if (activity.storage.getBoolean("old_mode")) {
                    columnName.setTextSize(22);
                } else {
                    columnName.setTextSize(20);
                }
                RecyclerView courseList = activity.headerView.findViewById(R.id.column_course);
                courseList.setLayoutManager(new LinearLayoutManager(activity));
                // The header's own list shows the column's courses, and its click listener gets
                // the activity.
                CourseAdapter adapter = new CourseAdapter(activity.columnObject.courseBriefList);
                courseList.setAdapter(adapter);
                adapter.setOnItemClickListener(new ColumnCourseClickListener(activity));
                // Contents and share config are requested only from this success path, after the
                // header has its data.
                ColumnDetailActivity.loadColumnContent(activity);
                ColumnShareConfigListener shareConfigListener = new ColumnShareConfigListener(activity);
                String shareUrl = "/share_config/detail/" + "COLUMN";
                // The share config goes through its own ApiRequest, with this activity as context,
                // instead of the presenter; the reply is wrapped by ShareConfigCallback and passed
                // to ColumnShareConfigListener.
                ApiRequest request = new ApiRequest<>();
                request.context = activity;
                request.get(shareUrl, false, null, ShareConfigObject.class).subscribe(new ShareConfigCallback(shareConfigListener));
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // Same exit as the article screen: when the main screen is not running, the splash is
        // started in a new task, and the activity then finishes.
        if (!MainActivityChecker.isMainActivityRunning(this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.finish();
    }

}
