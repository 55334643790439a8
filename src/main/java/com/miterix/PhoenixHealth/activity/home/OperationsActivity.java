/*
 * Shows one operations page. The id from the launching intent names the page. loadOperations
 * fetches its list of OperationObject, and the success callback turns that list into a flat list
 * of HomeItem rows that OperationAdapter renders in a 60-span grid. Each operation's
 * elementTypeName is first mapped to a type index, and a second switch on that index decides which
 * header, content and footer rows the operation becomes. The callbacks use adapter, recyclerView
 * and swipeRefreshLayout, so initView must have assigned them before a response arrives.
 * SharedPrefs flags for review mode and a finished user survey decide whether the daily
 * recommendation and a survey row appear. Splash and "homepage-focus" banner entries also send one
 * ad-show request each while rows are built.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.SplashActivity;
import com.miterix.PhoenixHealth.adapter.OperationAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.AdShowCallback;
import com.miterix.PhoenixHealth.utils.MainActivityChecker;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import app.home.listeners.OperationsClickListener;
import app.home.listeners.OperationsItemTypeProvider;
import app.home.listeners.OperationsRefreshListener;
import app.home.listeners.SplashRedirectClickListener;

import java.util.ArrayList;

import model.HomeItem;

import network.ApiRequest;
import network.ResponseCallback;

import api.ApiError;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * Back navigation, pull-to-refresh and load-more wiring live in initView. All data work lives in
 * loadOperations, whose callback rebuilds itemList from scratch on every successful response.
 */
public class OperationsActivity extends BaseActivity {

    /**
     * Created in initView. Its load-more module is ended on the first load-more call, so every row
     * comes from a single response.
     */
    public OperationAdapter adapter;
    /**
     * Read from the "activityId" intent extra and appended to the request path. When it is absent,
     * onCreate sends no request.
     */
    public String activityId;
    /**
     * Used as the parent when inflating the empty and error views, so those views get layout
     * parameters for this list without being attached to it.
     */
    public RecyclerView recyclerView;
    /**
     * Its refresh spinner is turned off on error, on success and whenever load-more fires.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Passed as the second argument of the page request. The ad-show requests pass false in the
     * same position.
     */
    public Boolean requestFlag = true;
    /**
     * Replaced by a new list on each success. Rows follow operation order, and a survey row may be
     * inserted after the loop.
     */
    public ArrayList<HomeItem> itemList;
    /**
     * Holds the raw list from the last successful response and drives the build loop.
     */
    public ArrayList<OperationObject> operationList;
    /**
     * Scratch reference reassigned for every row built in onSuccess. Each row is added to itemList
     * right after it is filled in, so after the loop this only points at the last row created.
     */
    public HomeItem currentItem;
    /**
     * Read for the "inReview" and "finish_user_survey" booleans. It is built from the application
     * context rather than from this activity.
     */
    public final SharedPrefs flags = new SharedPrefs(BaseApplication.appContext);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operations);

        // Loading starts only when the intent carries an activityId. Without one, no request is
        // sent from here.
        activityId = getIntent().getStringExtra("activityId");
        if(activityId!=null){
            loadOperations();
        }
    }

    @Override
    public final void onBackPressed() {
        // SplashActivity is started only when MainActivityChecker reports that no main activity is
        // running. finish runs in both cases.
        if(!MainActivityChecker.isMainActivityRunning(this)){
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required here because the start goes through the
            // application context instead of this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Assigns the views and adapter that the callbacks in loadOperations later read.
     */
    @Override
    public final void initView() {
        BarButtonItem leftButton = new BarButtonItem(this);
        leftButton.imageButton.setImageDrawable(getDrawable(R.drawable.nav_back_icon));
        navigationBar.setLeftBarItem(leftButton);
        // The toolbar back icon is handled by SplashRedirectClickListener, not by onBackPressed.
        leftButton.imageButton.setOnClickListener(new SplashRedirectClickListener(this));

        RelativeLayout topContainer = findViewById(R.id.layout_top_container);
        topContainer.setBackgroundColor(getResources().getColor(R.color.colorSearchBack));

        swipeRefreshLayout = findViewById(R.id.swiperefresh);

        recyclerView = findViewById(R.id.operation_list);
        // The grid has 60 spans. onSuccess passes 60, 30 or 20 as the second HomeItem argument,
        // and each of these divides 60 evenly (once, twice or three times).
        GridLayoutManager manager = new GridLayoutManager(this, 60);
        recyclerView.setLayoutManager(manager);

        adapter = new OperationAdapter();
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh is handed to OperationsRefreshListener, which receives this activity.
        swipeRefreshLayout.setOnRefreshListener(new OperationsRefreshListener(this));

        // SimpleLoadMoreView supplies the footer view used by the adapter's load-more module.
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore() {
                swipeRefreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    /**
     * Sends one request for the page's operations. The anonymous callback either shows an error
     * view or rebuilds the whole row list from the response.
     */
    public final void loadOperations(){
        // Example: activityId "42" gives the path "/activity/detail/42".
        String methodName = "/activity/detail/"+activityId;
        // The response is parsed as a list of OperationObject and handed to onSuccess, or an
        // ApiError is handed to onError.
        getPresenter().request(methodName, requestFlag, null, OperationObject.class).execute(new ResponseCallback<ArrayList<OperationObject>>() {

            // Stops the spinner and puts a clickable error view in the adapter's empty slot. Rows
            // already in the adapter are not removed here.
            @Override
            public final void onError(Context context, ApiError error) {
                super.onError(context, error);
                swipeRefreshLayout.setRefreshing(false);
                View errorView = LayoutInflater.from(OperationsActivity.this).inflate(R.layout.subview_emptyview, recyclerView, false);
                // Taps on the error view go to OperationsClickListener, built with this activity.
                errorView.setOnClickListener(new OperationsClickListener(OperationsActivity.this));
                adapter.setEmptyView(errorView);
            }

            // Builds itemList in one pass over operationList, then may insert the survey row, then
            // hands the list to the adapter.
            @Override
            public final void onSuccess(ArrayList<OperationObject> object) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The response list is kept as is; every row built below refers to its entries
                    // or sub-lists.
                    operationList = object;
                    // An empty response installs the empty-state view. itemList then stays empty,
                    // so the setList call at the end is skipped and the adapter keeps whatever
                    // data it already had.
                    if (operationList.size()==0) {
                        View emptyView = LayoutInflater.from(OperationsActivity.this).inflate(R.layout.subview_operations_empty, recyclerView, false);
                        adapter.setEmptyView(emptyView);
                    }
                    itemList = new ArrayList<>();

                    // This label lets the category-group case stop the whole loop rather than only
                    // its switch.
                    operationsLoop:
                    for (int i = 0; i < operationList.size(); i++) {
                        OperationObject operation = operationList.get(i);
                        int typeIndex;
                        // Maps the server's element type string to the index used by the next
                        // switch. An unknown name gets -1 and produces no rows.
                        switch (operation.elementTypeName) {
                            case "BANNER" -> typeIndex = 17;
                            case "TOPIC" -> typeIndex = 10;
                            case "ARTICLE" -> typeIndex = 5;
                            case "VIDEO" -> typeIndex = 11;
                            case "COURSE" -> typeIndex = 19;
                            case "COLUMN" -> typeIndex = 18;
                            case "EMMA" -> typeIndex = 6;
                            case "LIVE" -> typeIndex = 7;
                            case "VLOG" -> typeIndex = 8;
                            case "COMIC" -> typeIndex = 9;
                            case "TOPIC_COURSE" -> typeIndex = 15;
                            case "COLUMN_LIST" -> typeIndex = 14;
                            case "SPECIALIST" -> typeIndex = 2;
                            // DAY_RECOMMEND maps to 0 and DAY_COURSE to 1. In the next switch,
                            // case 0 is therefore the daily recommendation and case 1 the daily
                            // course.
                            case "DAY_RECOMMEND" -> typeIndex = 0;
                            case "MENU_BAR" -> typeIndex = 12;
                            case "TOP_LIST" -> typeIndex = 4;
                            case "DAY_COURSE" -> typeIndex = 1;
                            case "CATEGORY_GROUP" -> typeIndex = 13;
                            case "IMAGE_RECOMMEND" -> typeIndex = 3;
                            case "SPLASH_HOMEPAGE_FLOW" -> typeIndex = 16;
                            default -> typeIndex = -1;
                        }
                        // Most cases start with a full-width type-0 header that carries title,
                        // layoutType, elementTypeName and the whole contentList, followed by
                        // content rows. Cases 3, 12, 16 and 17 add no header, and cases 0 and 13
                        // add one only under their conditions. The arrow form has no fall-through,
                        // so each case ends at its closing brace.
                        switch (typeIndex) {
                            // DAY_COURSE gives the header plus one type-2 row for the first
                            // content only. Any later entries are ignored.
                            case 1 -> { // 每日课程
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                itemList.add(currentItem);
                                if (operation.contentList.size() > 0) {
                                    OperationObject.OperationContent dayCourse = operation.contentList.get(0);
                                    currentItem = new HomeItem(2, 60);
                                    currentItem.content = dayCourse;
                                    itemList.add(currentItem);
                                }
                            }
                            // SPECIALIST also copies showAllCategoryId onto the header, then adds
                            // one type-8 row per specialist.
                            case 2 -> { // 导师
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.showAllCategoryId = operation.showAllCategoryId;
                                itemList.add(currentItem);
                                //导师列表
                                for (OperationObject.OperationContent specialist : operation.contentList) {
                                    currentItem = new HomeItem(8, 60);
                                    currentItem.content = specialist;
                                    // indexOf returns the first equal element's index. Position
                                    // matches the loop index unless contentList holds equal
                                    // entries, which then all get the first one's position.
                                    currentItem.position = operation.contentList.indexOf(specialist);
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    itemList.add(currentItem);
                                }
                            }
                            // IMAGE_RECOMMEND adds no header: one type-14 row per entry, with no
                            // position or list attached.
                            case 3 -> { // 图文推荐
                                for (OperationObject.OperationContent imgContent : operation.contentList) {
                                    currentItem = new HomeItem(14, 60);
                                    currentItem.content = imgContent;
                                    itemList.add(currentItem);
                                }
                            }
                            // TOP_LIST puts the whole list into a single type-3 row, which is
                            // added only when the list is not empty.
                            case 4 -> { // 榜单
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                itemList.add(currentItem);
                                if (operation.contentList.size() > 0) {
                                    currentItem = new HomeItem(3, 60);
                                    currentItem.contentList = operation.contentList;
                                    itemList.add(currentItem);
                                }
                            }
                            // ARTICLE gives a header that carries columnId, then one type-11 row
                            // per article with its position, the full list and the element type.
                            case 5 -> { // 文章列表
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                //article subview
                                for (OperationObject.OperationContent articleContent : operation.contentList) {
                                    currentItem = new HomeItem(11, 60);
                                    currentItem.content = articleContent;
                                    currentItem.position = operation.contentList.indexOf(articleContent);
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    itemList.add(currentItem);
                                }
                            }
                            // EMMA works like DAY_COURSE, but the single first-entry row is type
                            // 1.
                            case 6 -> { // EMMA
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                itemList.add(currentItem);
                                if (operation.contentList.size() > 0) {
                                    OperationObject.OperationContent emmaContent = operation.contentList.get(0);
                                    currentItem = new HomeItem(1, 60);
                                    currentItem.content = emmaContent;
                                    itemList.add(currentItem);
                                }
                            }
                            // LIVE gives a header with columnId, then one type-24 row per entry
                            // with no position or list.
                            case 7 -> { // 直播列表
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                //直播subview
                                for (OperationObject.OperationContent liveContent : operation.contentList) {
                                    currentItem = new HomeItem(24, 60);
                                    currentItem.content = liveContent;
                                    itemList.add(currentItem);
                                }
                            }
                            // VLOG uses one type-9 row that holds the whole list instead of one
                            // row per entry. It is skipped when the list is empty.
                            case 8 -> { // vlog列表
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                //vlog subview
                                if (operation.contentList.size() > 0) {
                                    currentItem = new HomeItem(9, 60);
                                    currentItem.contentList = operation.contentList;
                                    itemList.add(currentItem);
                                }
                            }
                            // COMIC gives a header with columnId, then one type-12 row per entry.
                            case 9 -> { // 漫画列表
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                //comic subview
                                for (OperationObject.OperationContent comicContent : operation.contentList) {
                                    currentItem = new HomeItem(12, 60);
                                    currentItem.content = comicContent;
                                    currentItem.position = operation.contentList.indexOf(comicContent);
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    itemList.add(currentItem);
                                }
                            }
                            // TOPIC gives a header without columnId, then one type-13 row per
                            // topic.
                            case 10 -> { // 专题列表
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                itemList.add(currentItem);
                                //topic subview
                                for (OperationObject.OperationContent topicContent : operation.contentList) {
                                    currentItem = new HomeItem(13, 60);
                                    currentItem.content = topicContent;
                                    currentItem.position = operation.contentList.indexOf(topicContent);
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    itemList.add(currentItem);
                                }
                            }
                            // For VIDEO, layoutType picks the row shape. Any layoutType other than
                            // 0 or 1 produces the header alone.
                            case 11 -> { // 视频
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                if (operation.layoutType == 1) {
                                    for (OperationObject.OperationContent videoContent : operation.contentList) {
                                        // The 30 here is half of the grid's 60. Under layoutType
                                        // 1, each video gets its own type-10 row.
                                        currentItem = new HomeItem(10, 30);
                                        currentItem.content = videoContent;
                                        currentItem.position = operation.contentList.indexOf(videoContent);
                                        currentItem.contentList = operation.contentList;
                                        currentItem.elementTypeName = operation.elementTypeName;
                                        itemList.add(currentItem);
                                    }
                                } else if (operation.layoutType == 0) {
                                    for (OperationObject.OperationContent videoContent : operation.contentList) {
                                        int position = operation.contentList.indexOf(videoContent);
                                        // Under layoutType 0, the first video becomes a type-20
                                        // row and every later one a type-21 row. Example: three
                                        // videos give 20, 21, 21.
                                        if (position == 0) {
                                            currentItem = new HomeItem(20, 60);
                                            currentItem.content = videoContent;
                                            currentItem.position = position;
                                            currentItem.contentList = operation.contentList;
                                            itemList.add(currentItem);
                                        } else {
                                            currentItem = new HomeItem(21, 60);
                                            currentItem.content = videoContent;
                                            currentItem.position = position;
                                            currentItem.contentList = operation.contentList;
                                            itemList.add(currentItem);
                                        }
                                    }
                                }
                            }
                            // MENU_BAR gives a single type-17 row with layoutType and the list,
                            // and no header.
                            case 12 -> { // menubar cell
                                currentItem = new HomeItem(17, 60);
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                itemList.add(currentItem);
                            }
                            // CATEGORY_GROUP gives a header, the rows of the selected category,
                            // then a type-26 footer that repeats the category fields.
                            case 13 -> { // 分类组合
                                // Both lists must be non-empty. Otherwise the else branch breaks
                                // operationsLoop, so this operation and every later one produce no
                                // rows, while rows built for earlier operations are kept.
                                if (!(operation.categoryList.size() == 0) && !(operation.contentList.size() == 0)) {
                                    if (operation.categoryList.size() > 0) {
                                        currentItem = new HomeItem(0, 60);
                                    } else {
                                        currentItem = new HomeItem(0, 60);
                                    }
                                    currentItem.title = operation.title;
                                    currentItem.layoutType = operation.layoutType;
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    currentItem.columnId = operation.columnId;
                                    currentItem.showAllCategoryId = operation.showAllCategoryId;
                                    currentItem.isShowAll = operation.isShowAll;
                                    currentItem.categoryGroupId = operation.categoryGroupId;
                                    currentItem.categoryResourceType = operation.categoryResourceType;
                                    currentItem.categoryList = operation.categoryList;
                                    currentItem.selectTypeIndex = operation.selectTypeIndex;
                                    // Only the header records i, the operation's index in
                                    // operationList.
                                    currentItem.operationIndex = i;
                                    itemList.add(currentItem);

                                    // 这里取出所选的类型
                                    OperationObject.OPCategoryObject selectType = operation.categoryList.get(operation.selectTypeIndex);
                                    // Keeps entries whose categoryId equals the id of the category
                                    // at selectTypeIndex, which must be a valid index into
                                    // categoryList. Example: with categories A and B and
                                    // selectTypeIndex 1, only entries whose categoryId is B's id
                                    // remain.
                                    ArrayList<OperationObject.OperationContent> categoryContent = new ArrayList<>();
                                    for (OperationObject.OperationContent content : operation.contentList) {
                                        if (content.categoryId.equals(selectType.id)) {
                                            categoryContent.add(content);
                                        }
                                    }

                                    // categoryResourceType chooses the row type. VIDEO rows are
                                    // not capped, while ARTICLE, COMIC, COURSE and SPECIALIST keep
                                    // at most three. Any other value adds no content rows, only
                                    // the header and footer.
                                    if (operation.categoryResourceType.equals("VIDEO")) {
                                        for (OperationObject.OperationContent videoContent : categoryContent) {
                                            currentItem = new HomeItem(10, 30);
                                            currentItem.content = videoContent;
                                            // Positions and contentList here refer to the filtered
                                            // list, not to operation.contentList.
                                            currentItem.position = categoryContent.indexOf(videoContent);
                                            currentItem.contentList = categoryContent;
                                            currentItem.elementTypeName = operation.elementTypeName;
                                            itemList.add(currentItem);
                                        }
                                    } else if (operation.categoryResourceType.equals("ARTICLE")) {
                                        // The first three are copied into a new ArrayList, so the
                                        // list no longer depends on the view that subList returns.
                                        // Example: five matching articles leave positions 0, 1 and
                                        // 2, and the last two are dropped.
                                        if (categoryContent.size() > 3) {
                                            categoryContent = new ArrayList<>(categoryContent.subList(0, 3));
                                        }
                                        for (OperationObject.OperationContent articleContent : categoryContent) {
                                            currentItem = new HomeItem(11, 60);
                                            currentItem.content = articleContent;
                                            currentItem.position = categoryContent.indexOf(articleContent);
                                            currentItem.contentList = categoryContent;
                                            currentItem.elementTypeName = operation.elementTypeName;
                                            itemList.add(currentItem);
                                        }
                                    } else if (operation.categoryResourceType.equals("COMIC")) {
                                        if (categoryContent.size() > 3) {
                                            categoryContent = new ArrayList<>(categoryContent.subList(0, 3));
                                        }
                                        for (OperationObject.OperationContent comicContent : categoryContent) {
                                            currentItem = new HomeItem(12, 60);
                                            currentItem.content = comicContent;
                                            currentItem.position = categoryContent.indexOf(comicContent);
                                            currentItem.contentList = categoryContent;
                                            currentItem.elementTypeName = operation.elementTypeName;
                                            itemList.add(currentItem);
                                        }
                                    } else if (operation.categoryResourceType.equals("COURSE")) {
                                        if (categoryContent.size() > 3) {
                                            categoryContent = new ArrayList<>(categoryContent.subList(0, 3));
                                        }
                                        for (OperationObject.OperationContent courseContent : categoryContent) {
                                            currentItem = new HomeItem(5, 60);
                                            currentItem.content = courseContent;
                                            currentItem.position = categoryContent.indexOf(courseContent);
                                            currentItem.contentList = categoryContent;
                                            currentItem.elementTypeName = operation.elementTypeName;
                                            itemList.add(currentItem);
                                        }
                                    } else if (operation.categoryResourceType.equals("VLOG")) {
                                        // VLOG gives one type-9 row holding the whole filtered
                                        // list, added only when at least one entry matched.
                                        if (categoryContent.size() > 0) {
                                            currentItem = new HomeItem(9, 60);
                                            currentItem.contentList = categoryContent;
                                            currentItem.elementTypeName = operation.elementTypeName;
                                            itemList.add(currentItem);
                                        }
                                    } else if (operation.categoryResourceType.equals("SPECIALIST")) {
                                        if (categoryContent.size() > 3) {
                                            categoryContent = new ArrayList<>(categoryContent.subList(0, 3));
                                        }
                                        for (OperationObject.OperationContent specialistContent : categoryContent) {
                                            currentItem = new HomeItem(8, 60);
                                            currentItem.content = specialistContent;
                                            currentItem.position = categoryContent.indexOf(specialistContent);
                                            currentItem.contentList = categoryContent;
                                            currentItem.elementTypeName = operation.elementTypeName;
                                            itemList.add(currentItem);
                                        }
                                    }
                                    // The footer is added even when no entry matched the selected
                                    // category. Its contentList is the unfiltered operation list,
                                    // not categoryContent.
                                    currentItem = new HomeItem(26, 60);
                                    currentItem.layoutType = operation.layoutType;
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    currentItem.columnId = operation.columnId;
                                    currentItem.showAllCategoryId = operation.showAllCategoryId;
                                    currentItem.isShowAll = operation.isShowAll;
                                    currentItem.categoryGroupId = operation.categoryGroupId;
                                    currentItem.categoryResourceType = operation.categoryResourceType;
                                    currentItem.categoryList = operation.categoryList;
                                    currentItem.selectTypeIndex = operation.selectTypeIndex;
                                    itemList.add(currentItem);
                                } else {
                                    // 分类组合没有数据时，不再解析后面的楼层
                                    break operationsLoop;
                                }
                            }
                            // COLUMN_LIST gives a header, then a type-25 row with the whole list
                            // and columnId.
                            case 14 -> { // 专栏列表
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                currentItem = new HomeItem(25, 60);
                                currentItem.contentList = operation.contentList;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                            }
                            // TOPIC_COURSE: layoutType 0 gives up to three type-5 rows at 60, 1
                            // gives up to four type-6 rows at 30, and 2 gives up to three type-7
                            // rows at 20. Any other value gives only the header.
                            case 15 -> { // 专题课程
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                itemList.add(currentItem);
                                if (operation.layoutType == 0) {
                                    ArrayList<OperationObject.OperationContent> courseContent = operation.contentList;
                                    if (courseContent.size() > 3) {
                                        courseContent = new ArrayList<>(operation.contentList.subList(0, 3));
                                    }
                                    for (OperationObject.OperationContent course : courseContent) {
                                        currentItem = new HomeItem(5, 60);
                                        currentItem.content = course;
                                        // Position comes from the uncapped list. For the first
                                        // three entries this equals their index in courseContent
                                        // unless equal entries repeat.
                                        currentItem.position = operation.contentList.indexOf(course);
                                        currentItem.contentList = courseContent;
                                        currentItem.elementTypeName = operation.elementTypeName;
                                        itemList.add(currentItem);
                                    }
                                } else if (operation.layoutType == 1) {
                                    ArrayList<OperationObject.OperationContent> courseContent = operation.contentList;
                                    if (courseContent.size() > 4) {
                                        courseContent = new ArrayList<>(operation.contentList.subList(0, 4));
                                    }
                                    for (OperationObject.OperationContent course : courseContent) {
                                        // Four rows at 30 add up to 120, twice the grid's 60.
                                        // Unlike the layoutType 0 rows, these carry no contentList
                                        // or elementTypeName.
                                        currentItem = new HomeItem(6, 30);
                                        currentItem.content = course;
                                        currentItem.position = courseContent.indexOf(course);
                                        itemList.add(currentItem);
                                    }
                                } else if (operation.layoutType == 2) {
                                    ArrayList<OperationObject.OperationContent> courseContent = operation.contentList;
                                    if (courseContent.size() > 3) {
                                        courseContent = new ArrayList<>(operation.contentList.subList(0, 3));
                                    }
                                    for (OperationObject.OperationContent course : courseContent) {
                                        // Three rows at 20 add up to 60, the grid's full span
                                        // count.
                                        currentItem = new HomeItem(7, 20);
                                        currentItem.content = course;
                                        currentItem.position = courseContent.indexOf(course);
                                        itemList.add(currentItem);
                                    }
                                }
                            }
                            // SPLASH_HOMEPAGE_FLOW gives one type-23 row per entry. An ad-show
                            // request for each entry goes out during the build, before the list
                            // reaches the adapter.
                            case 16 -> { // splash
                                for (OperationObject.OperationContent splash : operation.contentList) {
                                    currentItem = new HomeItem(23, 60);
                                    currentItem.content = splash;
                                    itemList.add(currentItem);
                                    //广告曝光统计
                                    BaseApplication.appContext.getSharedPreferences("SP", 0);
                                    // Example: an entry whose id is 7 gives "/ad/list/ad/show/7".
                                    String methodName = "/ad/list/ad/show/" + splash.id;
                                    ApiRequest<BaseBean> afterRequest = new ApiRequest<>();
                                    afterRequest.context = OperationsActivity.this;
                                    // Each report uses its own ApiRequest, with this activity as
                                    // context, and its response goes to AdShowCallback rather than
                                    // to this method.
                                    afterRequest.request(methodName, false, null, BaseBean.class).execute(new AdShowCallback());
                                }
                            }
                            // BANNER gives one type-19 row that carries the whole list. Ad-show
                            // requests go out only for entries whose adPosition is
                            // "homepage-focus".
                            case 17 -> { // carouselview
                                currentItem = new HomeItem(19, 60);
                                currentItem.contentList = operation.contentList;
                                itemList.add(currentItem);
                                for (int j = 0; j < operation.contentList.size(); j++) {
                                    OperationObject.OperationContent carousel = operation.contentList.get(j);
                                    // Example: three entries, two of them at "homepage-focus",
                                    // send two requests but still give only one row.
                                    if (carousel.adPosition.equals("homepage-focus")) {//首页轮播图
                                        BaseApplication.appContext.getSharedPreferences("SP", 0);
                                        String methodName = "/ad/list/ad/show/" + carousel.id;
                                        ApiRequest<BaseBean> afterRequest = new ApiRequest<>();
                                        afterRequest.context = OperationsActivity.this;
                                        afterRequest.request(methodName, false, null, BaseBean.class).execute(new AdShowCallback());
                                    }
                                }
                            }
                            // COLUMN gives a header, then a type-15 row with the list and
                            // columnId.
                            case 18 -> { // 单个专栏
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                                currentItem = new HomeItem(15, 60);
                                currentItem.contentList = operation.contentList;
                                currentItem.columnId = operation.columnId;
                                itemList.add(currentItem);
                            }
                            // COURSE expands only the first course: one type-4 row per
                            // sub-content. Each row takes that sub-content's title and image, but
                            // its content is the parent course.
                            case 19 -> { // 课程
                                currentItem = new HomeItem(0, 60);
                                currentItem.title = operation.title;
                                currentItem.layoutType = operation.layoutType;
                                currentItem.contentList = operation.contentList;
                                currentItem.elementTypeName = operation.elementTypeName;
                                itemList.add(currentItem);
                                if (operation.contentList.size() > 0) {
                                    OperationObject.OperationContent course = operation.contentList.get(0);
                                    // Nothing beyond the header is added when the list is empty or
                                    // the first course has no sub-contents.
                                    for (OperationObject.OperationContent.OperationSubContent subContent : course.subContentList) {
                                        currentItem = new HomeItem(4, 60);
                                        currentItem.title = subContent.title;
                                        currentItem.imagePath = subContent.imagePath;
                                        currentItem.content = course;
                                        currentItem.position = course.subContentList.indexOf(subContent);
                                        currentItem.subContentList = course.subContentList;
                                        itemList.add(currentItem);
                                    }
                                }
                            }
                            // DAY_RECOMMEND gives a header plus a type-16 row with the whole list.
                            // Both rows are skipped while "inReview" is true.
                            case 0 -> {// 今日推荐
                                if(!flags.getBoolean("inReview")) {
                                    currentItem = new HomeItem(0, 60);
                                    currentItem.title = operation.title;
                                    currentItem.layoutType = operation.layoutType;
                                    currentItem.contentList = operation.contentList;
                                    currentItem.elementTypeName = operation.elementTypeName;
                                    itemList.add(currentItem);

                                    // This row sets no elementTypeName, which the survey insertion
                                    // below relies on.
                                    currentItem = new HomeItem(16, 60);
                                    currentItem.contentList = operation.contentList;
                                    itemList.add(currentItem);
                                }
                            }
                            // Index -1 from an unknown element type ends here and adds no rows.
                            default -> {
                            }
                        }
                    }

                    // Rows reach the adapter only when at least one was built.
                    if (itemList.size() > 0) {
                        //用户未完成测试且不在审核中时，插入测试工具的cell
                        if(!flags.getBoolean("finish_user_survey") && !flags.getBoolean("inReview")){
                            for(int i = 0; i< itemList.size(); i++){
                                HomeItem homeItem = itemList.get(i);
                                String elementType = homeItem.elementTypeName;
                                // Only the DAY_RECOMMEND header matches, because the type-16 row
                                // after it has no elementTypeName. Inserting at i + 2 places the
                                // survey after that pair. Example: header at 3 and recommendation
                                // at 4 put the survey at 5, with insertIndex 5.
                                if(elementType!=null && elementType.equals("DAY_RECOMMEND")){
                                    HomeItem surveyItem = new HomeItem(22, 60);
                                    surveyItem.elementTypeName = "USER_SURVEY";
                                    surveyItem.insertIndex = i+2;
                                    itemList.add(i+2, surveyItem); //插在今日推荐的内容之后
                                    // Breaking right after the insert stops at the first match, so
                                    // the loop never walks the list after it has shifted.
                                    break;
                                }
                            }
                        }
                        // setList replaces the adapter's data. The span lookup from
                        // OperationsItemTypeProvider, built with this activity, is set right after
                        // it.
                        adapter.setList(itemList);
                        adapter.setGridSpanSizeLookup(new OperationsItemTypeProvider(OperationsActivity.this));
                    }
            }
        });
    }
}
