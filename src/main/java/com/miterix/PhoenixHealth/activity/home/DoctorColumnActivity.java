/*
 * Shows one doctor column. It resolves the column id from the launching intent, fetches the column
 * detail, and fills the header and subscribe button. It then picks one of two content layouts. A
 * column with categories shows tabs on a magic indicator bound to a fragment pager, one page per
 * category. A column without categories shows a single pull-to-refresh list, paged 20 items at a
 * time through loadContentList. After the detail arrives, a share configuration is fetched
 * separately. The detail callback uses the pager, navigator and list built in initView, so those
 * must exist before the response comes back.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.home.listeners.DoctorColumnExitListener;
import app.home.listeners.DoctorColumnItemClickListener;
import app.home.listeners.DoctorColumnLoadCallback;
import app.home.listeners.DoctorColumnLoadMoreListener;
import app.home.listeners.DoctorColumnRefreshListener;
import app.home.listeners.DoctorColumnShareCallback;
import app.home.listeners.DoctorColumnSubscribeListener;
import app.home.listeners.DoctorColumnTabAdapter;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;
import com.miterix.PhoenixHealth.adapter.DoctorColumnAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.ColumnContentObject;
import com.miterix.PhoenixHealth.bean.DoctorColumnObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.DarkModeUtils;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.ShareConfigCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.Button;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import network.ApiRequest;
import network.ResponseCallback;

/**
 * 专栏功能
 */
public class DoctorColumnActivity extends BaseActivity {
    public View loadingView;
    public ViewPager viewPager;
    public DoctorColumnAdapter columnPagerAdapter;
    public MagicIndicator magicIndicator;
    public CommonNavigator commonNavigator;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ColumnAdapter columnAdapter;

    public BarButtonItem rightBarItem;
    public String columnId;
    public Button subscribeButton;

    /**
     * Page number sent with the content-list request. It starts at 1 and is read each time
     * loadContentList runs, so any caller loading another page must set it first.
     */
    public int pageNo = 1;

    public DoctorColumnObject columnDetail;
    /**
     * Backing list handed to columnAdapter in initView, so it is created with the activity and
     * exists before initView runs.
     */
    public ArrayList<OperationObject.OperationContent> contentList = new ArrayList<>();
    public final UserPrefs userPrefs = new UserPrefs();

    public ShareConfigObject shareConfig;

    /**
     * Static and taking the activity explicitly, so code holding only an activity reference can
     * hide the overlay added in initView.
     */
    public static void hideLoading(DoctorColumnActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * Requests one page of the uncategorised column list. The body carries pageNo as a string, a
     * fixed pageSize of 20 and a nested searchInput map, e.g. {pageNo:"2", pageSize:"20",
     * searchInput:{columnListId:id}}. The parsed ColumnContentObject goes to a
     * DoctorColumnLoadCallback built with this activity.
     */
    public static void loadContentList(DoctorColumnActivity activity) {
        HashMap<String, Object> searchInput = new HashMap<>();
        searchInput.put("columnListId", activity.columnId);

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", String.valueOf(activity.pageNo));
        params.put("pageSize", "20");
        params.put("searchInput", searchInput);
        activity.getPresenter().post("/column_list/content_list", true, params, ColumnContentObject.class).enqueue(new DoctorColumnLoadCallback(activity));
    }

    @Override
    public final void initView() {
        BarButtonItem leftBtn = new BarButtonItem(this);
        leftBtn.imageButton.setImageDrawable(getDrawable(R.drawable.x_back));
        navigationBar.setLeftBarItem(leftBtn);

        leftBtn.imageButton.setOnClickListener(new DoctorColumnExitListener(this));

        rightBarItem = new BarButtonItem(this);
        // Chooses the share icon by theme: icon_share when dark mode is on, x_share otherwise.
        if (DarkModeUtils.isDarkModeEnabled(this)) {
            rightBarItem.imageButton.setImageDrawable(getDrawable(R.drawable.icon_share));
        } else {
            rightBarItem.imageButton.setImageDrawable(getDrawable(R.drawable.x_share));
        }
        navigationBar.setRightBarItem(rightBarItem);


        // The loading overlay is inflated without a parent, appended to layout_container, and then
        // hidden until something shows it.
        loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading, null);
        RelativeLayout containerView = findViewById(R.id.layout_container);
        containerView.addView(loadingView);

        loadingView.setVisibility(View.GONE);

        viewPager = findViewById(R.id.view_pager);

        // The pager adapter starts without categories; loadColumnDetail assigns them and calls
        // notifyDataSetChanged once the detail arrives.
        columnPagerAdapter = new DoctorColumnAdapter(getSupportFragmentManager());
        viewPager.setAdapter(columnPagerAdapter);

        magicIndicator = findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        // The navigator is configured here but only attached to magicIndicator after the detail
        // reports at least one category.
        commonNavigator.setSkimOver(true);

        swipeRefreshLayout = findViewById(R.id.recylerview_layout);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        columnAdapter = new ColumnAdapter(contentList);
        recyclerView.setAdapter(columnAdapter);

        // Pull-to-refresh, load-more and item clicks are each delegated to a listener object that
        // receives this activity.
        swipeRefreshLayout.setOnRefreshListener(new DoctorColumnRefreshListener(this));

        columnAdapter.getLoadMoreModule().setOnLoadMoreListener(new DoctorColumnLoadMoreListener(this));
        // Load more fires automatically at the list end, and also when the first page does not
        // fill the screen.
        columnAdapter.getLoadMoreModule().setAutoLoadMore(true);
        columnAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = columnAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        columnAdapter.setOnItemClickListener(new DoctorColumnItemClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_column);

        // The columnId extra is used first; the URI query parameter id is only a fallback. With no
        // extra and data ending in ?id=42, columnId becomes "42", while an extra of "7" wins over
        // that URI.
        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");

        String queryId = null;
        Uri data = intent.getData();
        if (data != null) {
            queryId = data.getQueryParameter("id");
            if (columnId == null && queryId != null) {
                columnId = queryId;
            }
        }

        // Only the detail is requested here; whether tabs or the flat list appear is decided
        // inside its callback.
        loadColumnDetail();
    }

    /**
     * Fetches /column_list/detail/{columnId}. The callback stores the result in columnDetail
     * before any view update reads it.
     */
    public final void loadColumnDetail() {
        String path = "/column_list/detail/" + columnId;
        getPresenter().get(path, true, null, DoctorColumnObject.class).enqueue(new ResponseCallback() {
            @Override
            public final void onResult(Object o) {
                DoctorColumnObject doctorColumn = (DoctorColumnObject) o;
                columnDetail = doctorColumn;

                MLImageView mAvatarView = findViewById(R.id.image_avatar_view);
                mAvatarView.loadImage(180, 30, columnDetail.logoUrl);

                TextView nameTextView = findViewById(R.id.text_title);
                nameTextView.setText(columnDetail.title);

                TextView jobTextView = findViewById(R.id.text_brief);
                jobTextView.setText(columnDetail.brief);
                // Hides the brief line when the brief text is empty.
                if (columnDetail.brief.equals("")) {
                    jobTextView.setVisibility(View.GONE);
                }

                subscribeButton = findViewById(R.id.btn_subscribe);
                // The label follows the server's subscribe flag: 已订阅 when subscribed, 订阅
                // otherwise. The click listener is attached after the label is set.
                if (columnDetail.subscribe) {
                    subscribeButton.setText("已订阅");
                } else {
                    subscribeButton.setText("订阅");
                }

                subscribeButton.setOnClickListener(new DoctorColumnSubscribeListener(DoctorColumnActivity.this));

                if (columnDetail.categoryList.size() > 0) {

                    // Tab layout depends on the count. With 1 or 2 categories adjust mode is on;
                    // with 3 or more it is off, so the tabs scroll instead.
                    if (columnDetail.categoryList.size() <= 2) {
                        commonNavigator.setAdjustMode(true);
                    } else {
                        commonNavigator.setAdjustMode(false);
                    }
                    // Categories go to the pager adapter before the tab adapter is set and the
                    // indicator is bound, so tabs and pages read the same list.
                    columnPagerAdapter.categories = columnDetail.categoryList;
                    columnPagerAdapter.notifyDataSetChanged();

                    commonNavigator.setAdapter(new DoctorColumnTabAdapter(DoctorColumnActivity.this));
                    magicIndicator.setNavigator(commonNavigator);
                    ViewPagerHelper.bind(magicIndicator, viewPager);

                    // Only one content area is visible at a time: tabs and pager here, the
                    // refreshable list in the else branch.
                    swipeRefreshLayout.setVisibility(View.GONE);

                    viewPager.setVisibility(View.VISIBLE);
                    magicIndicator.setVisibility(View.VISIBLE);

                } else {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                    viewPager.setVisibility(View.GONE);
                    magicIndicator.setVisibility(View.GONE);

                    // Without categories the flat list is loaded directly, using the current
                    // pageNo, which is 1 on first load.
                    loadContentList(DoctorColumnActivity.this);
                }

                // Share configuration is requested for the TOPIC type through a separate
                // ApiRequest given this activity as context. Its result passes through
                // ShareConfigCallback to a DoctorColumnShareCallback for this activity.
                DoctorColumnShareCallback shareCallback = new DoctorColumnShareCallback(DoctorColumnActivity.this);
                ApiRequest request = new ApiRequest<>();
                request.context = DoctorColumnActivity.this;
                String path = "/share_config/detail/".concat("TOPIC");
                request.get(path, false, null, ShareConfigObject.class).enqueue(new ShareConfigCallback(shareCallback));
            }
        });
    }

    @Override
    public final void onBackPressed() {
        /*
         * 判断应用是否处于启动状态，若处于未启动状态，则将启动整个应用
         */
        if (!MainActivityChecker.isMainActivityRunning(this)) {
            // When the main activity is not running, back relaunches the app at the splash screen
            // in a new task; this screen is finished in both cases.
            Intent startApp = new Intent(getApplicationContext(), SplashActivity.class);
            startApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startApp);
        }
        finish();
    }
}
