/*
 * Shows one content list in a RecyclerView. The item layout, the click handler and a grid or
 * linear layout are all chosen from the list type the server returns. onCreate resolves the list
 * id from an extra or a deep-link query, sets the title, then calls loadList. loadList fetches the
 * list and builds the adapter only inside its success callback, so the adapter field stays null
 * until a response arrives. onFailure creates a plain adapter when needed so that an empty view
 * can be shown.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.PopListItemAdaper;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.PopContentObject;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import api.ApiError;

import app.home.listeners.PopArticleClickListener;
import app.home.listeners.PopComicClickListener;
import handlers.PopCourseClickListener;
import app.home.listeners.PopListBackListener;
import app.home.listeners.PopListCloseListener;
import app.home.listeners.PopListItemClickListener;
import app.home.listeners.PopListVideoItemClickListener;

import java.util.ArrayList;

import network.ResponseCallback;

public class PopListActivity extends BaseActivity {

    /**
     * Type name from the last successful response; it stays null until a response arrives.
     */
    public String listType;
    public String listId;

    public RecyclerView recyclerView;
    public PopListItemAdaper adapter;

    /**
     * Fallback branch for unknown type names; it selects branch 0, the article layout.
     */
    public static final int defaultTypeIndex = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_list);

        Intent intent = getIntent();
        listId = intent.getStringExtra("listId");
        Uri uri = intent.getData();
        if(uri != null) {
            String id = uri.getQueryParameter("id");
            // The extra wins: the URI's id is used only when no listId extra was given, so a deep
            // link without the extra still resolves.
            if(listId == null && id != null) {
                listId = id;
            }
        }
        String listTitle = getIntent().getStringExtra("listTitle");
        navigationBar.setTitle(listTitle);

        // The callback uses recyclerView, so recyclerView must be assigned before a response
        // arrives.
        loadList();

    }

    @Override
    public final void initView() {
        BarButtonItem closeButtonItem = new BarButtonItem(this);
        closeButtonItem.imageButton.setImageDrawable(getDrawable(R.drawable.bt_close));
        navigationBar.setLeftBarItem(closeButtonItem);
        closeButtonItem.imageButton.setOnClickListener(new PopListCloseListener(this));

        recyclerView = findViewById(R.id.recycle_pop_list);
        // The list starts as a single column; only the VLOG branch of loadList replaces this with
        // a two-column grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Every adapter constructor here receives this list, while the rows shown are set later
     * through setList with the response's own list.
     */
    public final ArrayList<PopContentObject.PopContent> contentList = new ArrayList<>();

    public final void loadList() {
        // For example, listId "42" requests /top_list/list/42, and a null id yields
        // /top_list/list/null.
        String url = "/top_list/list/" + listId;
        getPresenter().get(url, true, null, PopContentObject.class)
            .execute(new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    PopContentObject object = (PopContentObject) o;
                    listType = object.listTypeName;
                    // Each item is stamped with the list's type name, so every row carries the
                    // type of the list it came from.
                    for (PopContentObject.PopContent content : object.contentList) {
                        content.listTypeName = listType;
                    }

                    int index;
                    // Maps the type name to a branch index. For example, "COMIC" gives 2, which
                    // reuses the article layout with a comic click handler, and any unlisted name
                    // falls back to 0.
                    switch (listType) {
                        case "ARTICLE": index = 0; break;
                        case "VLOG": index = 1; break;
                        case "COMIC": index = 2; break;
                        case "VIDEO": index = 3; break;
                        case "COURSE": index = 4; break;
                        default: index = defaultTypeIndex;
                    }

                    switch (index) {
                        case 0:
                            adapter = new PopListItemAdaper(R.layout.item_recyclerview_pop_article, contentList);
                            adapter.setOnItemClickListener(new PopArticleClickListener(PopListActivity.this));
                            break;
                        case 1:
                            // Only this branch swaps the linear layout manager from initView for a
                            // two-column grid.
                            GridLayoutManager layoutManager = new GridLayoutManager(PopListActivity.this, 2);
                            recyclerView.setLayoutManager(layoutManager);
                            adapter = new PopListItemAdaper(R.layout.item_pop_list_vlog_grid, contentList);
                            adapter.setOnItemClickListener(new PopListVideoItemClickListener(PopListActivity.this));
                            break;
                        case 2:
                            adapter = new PopListItemAdaper(R.layout.item_recyclerview_pop_article, contentList);
                            adapter.setOnItemClickListener(new PopComicClickListener(PopListActivity.this));
                            break;
                        case 3:
                            adapter = new PopListItemAdaper(R.layout.item_pop_list_video, contentList);
                            adapter.setOnItemClickListener(new PopListItemClickListener(PopListActivity.this));
                            break;
                        case 4:
                            adapter = new PopListItemAdaper(R.layout.item_pop_list_course, contentList);
                            adapter.setOnItemClickListener(new PopCourseClickListener(PopListActivity.this));
                            break;
                    }

                    // add a footer
                    LinearLayout footerView = new LinearLayout(PopListActivity.this);
                    // Converts 16 dp to pixels with rounding: at density 2.0 this is 16 × 2.0 +
                    // 0.5 = 32.5, which the cast turns into 32 px.
                    footerView.setMinimumHeight((int) (16.0F * PopListActivity.this.getResources().getDisplayMetrics().density + 0.5F));
                    // The footer is attached before the adapter is set on the view and before any
                    // rows are supplied.
                    adapter.addFooterView(footerView);

                    recyclerView.setAdapter(adapter);
                    adapter.setList(object.contentList);
                }

                @Override
                public void onFailure(Context context, ApiError error) {
                    // The default failure handling runs first, and only then is the empty view
                    // installed.
                    super.onFailure(context, error);

                    PopListItemAdaper adapter = PopListActivity.this.adapter;
                    // the adapter only exists after a successful load, so a first failure creates it
                    if (adapter == null) {
                        adapter = new PopListItemAdaper(R.layout.item_recyclerview_pop_article, contentList);
                        PopListActivity.this.adapter = adapter;
                        recyclerView.setAdapter(adapter);
                    }
                    // Inflated with the RecyclerView as parent for layout params but not attached;
                    // the adapter displays it while it has no rows.
                    View noData = getLayoutInflater().inflate(R.layout.view_no_data, recyclerView, false);
                    noData.setOnClickListener(new PopListBackListener(PopListActivity.this));
                    adapter.setEmptyView(noData);
                }
            });
    }

    @Override
    public final void onBackPressed() {
        // When no main activity is running, for example after a launch from a link, the splash
        // screen is started in a new task so that leaving does not exit the app. finish runs in
        // both cases.
        if(!MainActivityChecker.isMainActivityRunning(this)) {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
