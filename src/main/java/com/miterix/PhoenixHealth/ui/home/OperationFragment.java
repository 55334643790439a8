/*
 * Builds and refreshes the app's home feed. It requests the homepage layout from the server and
 * flattens each returned section into HomeItem rows. Those rows go to a 60-column grid
 * RecyclerView. postOperationPage drives every load: from onCreate, from onResume once more than
 * ten minutes have passed since the last success, and from login or logout events. Its success
 * callback stores the sections, calls loadModules and may insert a survey row. Event handlers
 * change a stored section's selected category and rebuild the rows, or fetch a course file and
 * start it in MainActivity's mini player.
 */
package com.miterix.PhoenixHealth.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.EmmaActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.adapter.OperationAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.AnimationStateObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CourseFileObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.SharedPrefs;
import com.miterix.PhoenixHealth.utils.AdTracker;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.utils.DeviceIdUtils;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.CustomDragView;

import app.home.ads.HomepageAdLoader;
import app.home.ads.FireworkStateCallback;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import model.HomeItem;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import app.home.operation.SubContentClickEvent;

import app.event.FirstPageRefreshEvent;

import network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.listeners2.OperationRefreshListener;
import app.ui.listeners2.OperationItemTypeResolver;
import app.ui.listeners2.BaseBeanCallback;
import app.ui.listeners2.OperationClickListener;

import api.ApiError;

import app.event.LoginEvent;

public class OperationFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; checkIfUpdateData treats a null rv as "no view yet" and skips the
     * reload.
     */
    public RecyclerView rv;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Hidden as soon as it is found, and nothing in this class makes it visible again.
     */
    public CustomDragView emmaButton;

    /**
     * Sections from the last successful /layout/homepage response, in display order. Null until
     * the first success; loadModules and onFirstPageRefreshEvent both index into it, so they need
     * it set.
     */
    public ArrayList<OperationObject> operationObjectList;
    /**
     * Flattened rows built by loadModules and handed to the adapter. Each rebuild replaces it with
     * a new list, so earlier references keep the old rows.
     */
    public ArrayList<HomeItem> homeItemList;
    /**
     * Scratch reference that loadModules reassigns for every row it creates; its value carries no
     * meaning between calls.
     */
    public HomeItem homeItem;
    public OperationAdapter adapter;
    /**
     * Time of the last successful homepage load. Errors leave it unchanged, and while it is null
     * checkIfUpdateData never reloads.
     */
    public Date lastRefreshDate;

    /**
     * Passed as the second argument of the homepage GET. It starts true, and a login or logout
     * event sets it to false for that reload and every later one.
     */
    public Boolean addLoading = true;

    /**
     * Created when the fragment object is constructed, so BaseApplication.instance must already be
     * set by then. Read for old_mode, inReview and finish_user_survey.
     */
    public final SharedPrefs prefs = new SharedPrefs(BaseApplication.instance);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that call the bus would keep a
        // reference to a destroyed fragment.
        EventBus.getDefault().register(this);
        // Starts the first load before onCreateView has run. The response callbacks use
        // refreshLayout, adapter and rv, which are assigned only in onCreateView.
        postOperationPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation, container, false);

        LinearLayout statusBar = view.findViewById(R.id.status_bar);
        // The cast requires status_bar's parent to be a RelativeLayout. Setting the top margin to
        // the system status bar height keeps this bar from drawing under it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        LinearLayout searchField = view.findViewById(R.id.search_layout);
        // Opens SearchActivity with priType set to homepage, so the search screen can tell where
        // it was opened from.
        searchField.setOnClickListener(view13 -> {
            Intent i = new Intent(getActivity(), SearchActivity.class);
            i.putExtra("priType", "homepage");
            startActivity(i);
        });
        TextView hintTv = searchField.findViewById(R.id.search_field);

        // setTextSize(float) works in scaled pixels, so the hint is 15 sp when the old_mode
        // preference is on and 13 sp otherwise.
        if (prefs.getBoolean("old_mode")) {
            hintTv.setTextSize(15);
        } else {
            hintTv.setTextSize(13);
        }

        emmaButton = view.findViewById(R.id.emma_button);
        emmaButton.setVisibility(View.GONE);
        emmaButton.setOnClickListener(view1 -> {
            // Request code 0 ties this launch to onActivityResult, which turns the returned result
            // code into a tab switch or a list screen. A click report with the button name and
            // homepage resource type is sent right after the launch.
            startActivityForResult(new Intent(getActivity(), EmmaActivity.class), 0);
            HashMap<String, String> param = new HashMap<>();
            param.put("buttonName", "emma_button");
            param.put("operator", "打开");
            param.put("resourceType", "homepage");
            StatisticsReporter statisticsReporter = new StatisticsReporter(getContext());
            statisticsReporter.reportButtonClick(param);
        });

        refreshLayout = view.findViewById(R.id.refresh_layout);
        rv = view.findViewById(R.id.operation_rv);

        // 60 is a common multiple of the values 60, 30 and 20 that loadModules passes as the
        // second HomeItem argument.
        int spanCount = 60;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        rv.setLayoutManager(gridLayoutManager);
        adapter = new OperationAdapter();
        rv.setAdapter(adapter);

        // Pull-to-refresh is delegated to OperationRefreshListener, which is given this fragment.
        refreshLayout.setOnRefreshListener(new OperationRefreshListener(this));

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the list moved toward later items, so the mini player slides
                // down out of the way. Any other value, including 0, slides it back up. The casts
                // require the host activity to be MainActivity.
                if (dy > 0) {
                    ((MainActivity) getActivity()).slideMiniPlayerDown();
                } else {
                    ((MainActivity) getActivity()).slideMiniPlayerUp();
                }
            }
        });


        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        // The load-more footer uses the library's simple view.
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is answered at once with loadMoreEnd, so the feed never pages; every
                // row comes from the single /layout/homepage response. The call also stops any
                // pull-to-refresh spinner still showing.
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        });

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Resuming does not always reload; checkIfUpdateData decides based on the time of the last
        // success.
        super.onResume();
        //返回app时检查是否需要刷新数据
        checkIfUpdateData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //EmmaActivity返回的结果
        if (requestCode == 0 && resultCode == 0) {
            // Result 0 from EmmaActivity selects the bottom navigation item at menu index 1.
            // Activity.RESULT_CANCELED is also 0, so a return with no explicit result takes this
            // branch too.
            BottomNavigationView bottomNavigationView = ((MainActivity) getActivity()).bottomNavigation;
            bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(1).getItemId());
        } else if (requestCode == 0 && resultCode == 1) {
            // Result 1 selects the item at menu index 2; getItem throws if the menu has fewer than
            // three items.
            BottomNavigationView bottomNavigationView = ((MainActivity) getActivity()).bottomNavigation;
            bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(2).getItemId());
        } else if (requestCode == 0 && resultCode == 2) {
            // Result 2 opens DoctorListActivity. Result 3 opens ProgramListActivity. Any other
            // code, or any other request code, does nothing.
            Intent intent = new Intent(getActivity(), DoctorListActivity.class);
            startActivity(intent);
        } else if (requestCode == 0 && resultCode == 3) {
            Intent intent = new Intent(getActivity(), ProgramListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Reloads only when a load has succeeded before, the view exists, and more than 600 whole
     * seconds have passed since that success. The integer division truncates: a gap of 600,999 ms
     * counts as 600 and does not reload, while 601,000 ms counts as 601 and does.
     */
    public void checkIfUpdateData() {
        if (lastRefreshDate != null && rv != null) {
            Date currentTime = new Date();
            //判断lastRefreshDate与currentTime距离几分钟，
            long diff = currentTime.getTime() - lastRefreshDate.getTime();
            //如果间隔超过10分钟，重新refresh。如果等于或小于10分钟，则不重新拉取首页接口
            if (diff / 1000 > 600) {
                postOperationPage();
            }
        }
    }

    /**
     * Rebuilds homeItemList from operationObjectList without touching the adapter; callers must
     * pass the result to adapter.setList. Most sections emit a type-0 header row carrying title,
     * layoutType and the full contentList, followed by content rows whose first constructor
     * argument selects the row kind. Section types missing from the switch produce no rows.
     * elementTypeName must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public void loadModules() {
        //根据拿回来的json array, 将元素和子元素一一加载到recyclerView中
        homeItemList = new ArrayList<>();

        for (int i = 0; i < operationObjectList.size(); i++) {
            OperationObject operationObject = operationObjectList.get(i);
            switch (operationObject.elementTypeName) {
                case "BANNER":
                    // BANNER has no header: a single type-19 row carries the whole banner list.
                    homeItem = new HomeItem(19, 60);
                    homeItem.contentList = operationObject.contentList;
                    homeItemList.add(homeItem);

                    for (int j = 0; j < operationObject.contentList.size(); j++){
                        OperationObject.OperationContent oc = operationObject.contentList.get(j);
                        // Each banner whose adPosition is homepage-focus is reported through
                        // AdTracker.showAd on every rebuild, including rebuilds caused by a
                        // category switch. adPosition must be non-null for this comparison.
                        if(oc.adPosition.equals("homepage-focus")){
                            AdTracker adTracker = new AdTracker(getContext());
                            adTracker.showAd(oc.id);
                        }
                    }
                    break;

                case "ARTICLE":
                    // ARTICLE header also carries the section's element type and columnId.
                    homeItem = new HomeItem(0, 60);
                    //设置标题
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);
                    // One type-11 row per article. position comes from indexOf, which returns the
                    // first equal element, so it is the item's list index as long as the list
                    // holds no equal duplicates.
                    for (OperationObject.OperationContent content : operationObject.contentList) {
                        homeItem = new HomeItem(11, 60);
                        homeItem.content = content;
                        homeItem.position = operationObject.contentList.indexOf(content);
                        homeItem.contentList = operationObject.contentList;
                        homeItem.elementTypeName = operationObject.elementTypeName;

                        homeItemList.add(homeItem);
                    }
                    break;

                case "COMIC":
                    // COMIC has the same shape as ARTICLE, using type-12 content rows.
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);
                    for (OperationObject.OperationContent content : operationObject.contentList) {
                        homeItem = new HomeItem(12, 60);
                        homeItem.content = content;
                        homeItem.position = operationObject.contentList.indexOf(content);
                        homeItem.contentList = operationObject.contentList;
                        homeItem.elementTypeName = operationObject.elementTypeName;

                        homeItemList.add(homeItem);
                    }
                    break;

                case "TOPIC":
                    // TOPIC uses type-13 content rows; its header carries no columnId.
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;

                    homeItemList.add(homeItem);
                    for (OperationObject.OperationContent content : operationObject.contentList) {
                        homeItem = new HomeItem(13, 60);
                        homeItem.content = content;
                        homeItem.position = operationObject.contentList.indexOf(content);
                        homeItem.contentList = operationObject.contentList;
                        homeItem.elementTypeName = operationObject.elementTypeName;

                        homeItemList.add(homeItem);
                    }
                    break;

                case "VIDEO":
                    //根据layoutType, 分一行显示几个item
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);
                    // layoutType 1 gives one type-10 row per video with the value 30. layoutType 0
                    // gives a type-20 lead row and type-21 rows for the rest. Any other layoutType
                    // leaves only the header.
                    if (operationObject.layoutType == 1) {
                        for (OperationObject.OperationContent content : operationObject.contentList) {
                            homeItem = new HomeItem(10, 30);
                            homeItem.content = content;
                            homeItem.position = operationObject.contentList.indexOf(content);
                            homeItem.contentList = operationObject.contentList;

                            homeItem.elementTypeName = operationObject.elementTypeName;
                            homeItemList.add(homeItem);
                        }
                    } else if (operationObject.layoutType == 0) {
                        for (OperationObject.OperationContent content : operationObject.contentList) {
                            int position = operationObject.contentList.indexOf(content);
                            // Rows for layoutType 0 carry no elementTypeName.
                            if (position == 0) {
                                //第一个用单独的类型
                                homeItem = new HomeItem(20, 60);
                                homeItem.content = content;
                                homeItem.position = position;
                                homeItem.contentList = operationObject.contentList;
                                homeItemList.add(homeItem);
                            } else {
                                homeItem = new HomeItem(21, 60);
                                homeItem.content = content;
                                homeItem.position = position;
                                homeItem.contentList = operationObject.contentList;
                                homeItemList.add(homeItem);
                            }

                        }
                    }
                    break;


                case "VLOG":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);
                    // VLOG adds one type-9 row holding the whole list, and only when the list is
                    // non-empty; an empty list leaves just the header.
                    if (operationObject.contentList.size() > 0) {
                        homeItem = new HomeItem(9, 60);
                        homeItem.contentList = operationObject.contentList;
                        homeItemList.add(homeItem);
                    }
                    break;

                case "LIVE":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);
                    // LIVE adds one type-24 row per content, with no position or list attached.
                    for (OperationObject.OperationContent content : operationObject.contentList) {
                        homeItem = new HomeItem(24, 60);
                        homeItem.content = content;
                        homeItemList.add(homeItem);
                    }
                    break;

                case "TOP_LIST":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;

                    homeItemList.add(homeItem);

                    // TOP_LIST adds a single type-3 row with the whole list when it is non-empty.
                    // Its header carries no columnId.
                    if (operationObject.contentList.size() > 0) {
                        homeItem = new HomeItem(3, 60);
                        homeItem.contentList = operationObject.contentList;
                        homeItemList.add(homeItem);
                    }
                    break;

                case "COLUMN_LIST":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);

                    // COLUMN_LIST always adds its type-25 row, even for an empty list, and passes
                    // on the columnId.
                    homeItem = new HomeItem(25, 60);
                    homeItem.contentList = operationObject.contentList;
                    homeItem.columnId = operationObject.columnId;
                    homeItemList.add(homeItem);
                    break;

                case "COLUMN":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.columnId = operationObject.columnId;

                    homeItemList.add(homeItem);
                    // COLUMN always adds a type-15 row with the list and columnId, even when the
                    // list is empty.
                    homeItem = new HomeItem(15, 60);
                    homeItem.contentList = operationObject.contentList;
                    homeItem.columnId = operationObject.columnId;
                    homeItemList.add(homeItem);
                    break;

                case "COURSE":
                    //课程只展示第一个content的子内容列表
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    //没有columnId

                    homeItemList.add(homeItem);

                    // Only the first content's subContentList becomes rows, one type-4 row per
                    // sub-content; an empty contentList leaves only the header. Example: contents
                    // [A, B], where A has three sub-contents, give a header plus rows at positions
                    // 0, 1 and 2, and B is not shown. subContentList must be non-null.
                    if (operationObject.contentList.size() > 0) {
                    OperationObject.OperationContent content = operationObject.contentList.get(0);

                    for (OperationObject.OperationContent.OperationSubContent subContent : content.subContentList) {
                        homeItem = new HomeItem(4, 60);
                        homeItem.title = subContent.title;
                        homeItem.imagePath = subContent.imagePath;
                        homeItem.content = content;
                        homeItem.position = content.subContentList.indexOf(subContent);
                        homeItem.subContentList = content.subContentList;

                        homeItemList.add(homeItem);
                    }
                 }
                 break;
                // SPECIALIST header carries showAllCategoryId; each content becomes a type-8 row.
                case "SPECIALIST":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;
                    homeItem.showAllCategoryId = operationObject.showAllCategoryId;

                    homeItemList.add(homeItem);
                    for (OperationObject.OperationContent content : operationObject.contentList) {

                        homeItem = new HomeItem(8, 60);
                        homeItem.content = content;
                        homeItem.position = operationObject.contentList.indexOf(content);
                        homeItem.contentList = operationObject.contentList;
                        homeItem.elementTypeName = operationObject.elementTypeName;

                        homeItemList.add(homeItem);

                    }
                    break;

                case "MENU_BAR":
                    // MENU_BAR adds one type-17 row holding the list and layoutType, with no
                    // header.
                    homeItem = new HomeItem(17, 60);

                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;
                    homeItemList.add(homeItem);
                    break;

                case "CATEGORY_GROUP":
                    // The whole group is skipped when either categoryList or contentList is empty.
                    if(operationObject.categoryList.size() != 0 && operationObject.contentList.size() != 0){
                        if(operationObject.categoryList.size() > 0){
                            homeItem = new HomeItem(0, 60);
                        }else{
                            homeItem = new HomeItem(0, 60);
                        }
                        homeItem.title = operationObject.title;
                        homeItem.layoutType = operationObject.layoutType;
                        homeItem.contentList = operationObject.contentList;

                        homeItem.elementTypeName = operationObject.elementTypeName;
                        homeItem.columnId = operationObject.columnId;

                        homeItem.showAllCategoryId = operationObject.showAllCategoryId;
                        homeItem.isShowAll = operationObject.isShowAll;
                        homeItem.categoryGroupId = operationObject.categoryGroupId;
                        homeItem.categoryResourceType = operationObject.categoryResourceType;
                        homeItem.categoryList = operationObject.categoryList;
                        homeItem.selectTypeIndex = operationObject.selectTypeIndex;
                        // operationIndex records this section's index in operationObjectList.
                        // onFirstPageRefreshEvent uses an event's position as an index into that
                        // same list.
                        homeItem.operationIndex = i;
                        homeItemList.add(homeItem);

                        //只保留当前选中分类的内容
                        OperationObject.OPCategoryObject defaultCtgObject = operationObject.categoryList.get(operationObject.selectTypeIndex);
                        // The selection lookup needs selectTypeIndex to fall inside categoryList's
                        // range. Only contents whose categoryId equals the selected category's id
                        // are kept, in their original order. Example: categories [A, B] with
                        // selectTypeIndex 1 and contents tagged A, B, B, B, B keep the four B
                        // contents. categoryId must be non-null.
                        ArrayList<OperationObject.OperationContent> ctgContentList= new ArrayList<>();
                        for(OperationObject.OperationContent operationContent : operationObject.contentList){
                            if(operationContent.categoryId.equals(defaultCtgObject.id)){
                                ctgContentList.add(operationContent);
                            }
                        }

                        //data from type ARTICLE
                        if (operationObject.categoryResourceType.equals("ARTICLE")) {
                            // ARTICLE, COMIC, COURSE and SPECIALIST resources are cut to the first
                            // three matches. With the four B contents from the example, rows are
                            // built for the first three only. The new ArrayList copies the
                            // subList, so rows do not hold a view backed by the longer list.
                            if (ctgContentList.size() > 3) {
                                ctgContentList = new ArrayList<>(ctgContentList.subList(0, 3));
                            }
                            for (OperationObject.OperationContent content : ctgContentList) {
                                // Position and contentList on these rows refer to the capped,
                                // filtered list, not the section's full list.
                                homeItem = new HomeItem(11, 60);
                                homeItem.content = content;
                                homeItem.position = ctgContentList.indexOf(content);
                                homeItem.contentList = ctgContentList;
                                homeItem.elementTypeName = operationObject.elementTypeName;
                                homeItemList.add(homeItem);
                            }

                            //data from type COMIC
                        } else if (operationObject.categoryResourceType.equals("COMIC")) {
                            if (ctgContentList.size() > 3) {
                                ctgContentList = new ArrayList<>(ctgContentList.subList(0, 3));
                            }
                            for (OperationObject.OperationContent content : ctgContentList) {
                                // COMIC matches become type-12 rows.
                                homeItem = new HomeItem(12, 60);
                                homeItem.content = content;
                                homeItem.position = ctgContentList.indexOf(content);
                                homeItem.contentList = ctgContentList;
                                homeItem.elementTypeName = operationObject.elementTypeName;
                                homeItemList.add(homeItem);
                            }

                            //data from type COURSE
                        } else if (operationObject.categoryResourceType.equals("COURSE")) {
                            if (ctgContentList.size() > 3) {
                                ctgContentList = new ArrayList<>(ctgContentList.subList(0, 3));
                            }
                            for (OperationObject.OperationContent ctgContent : ctgContentList) {
                                // COURSE matches become type-5 rows.
                                homeItem = new HomeItem(5, 60);
                                homeItem.content = ctgContent;
                                homeItem.position = ctgContentList.indexOf(ctgContent);
                                homeItem.contentList = ctgContentList;

                                homeItem.elementTypeName = operationObject.elementTypeName;
                                homeItemList.add(homeItem);
                            }


                        } else if (operationObject.categoryResourceType.equals("SPECIALIST")) {
                            if (ctgContentList.size() > 3) {
                                ctgContentList = new ArrayList<>(ctgContentList.subList(0, 3));
                            }
                            for (OperationObject.OperationContent content : ctgContentList) {
                                // SPECIALIST matches become type-8 rows.
                                homeItem = new HomeItem(8, 60);
                                homeItem.content = content;
                                homeItem.position = ctgContentList.indexOf(content);
                                homeItem.contentList = ctgContentList;
                                homeItem.elementTypeName = operationObject.elementTypeName;
                                homeItemList.add(homeItem);
                            }
                        } else if (operationObject.categoryResourceType.equals("VIDEO")) {
                            // VIDEO keeps every match, with no cap, as type-10 rows using the
                            // value 30.
                            for (OperationObject.OperationContent content : ctgContentList) {
                                homeItem = new HomeItem(10, 30);
                                homeItem.content = content;
                                homeItem.position = ctgContentList.indexOf(content);
                                homeItem.contentList = ctgContentList;
                                homeItem.elementTypeName = operationObject.elementTypeName;
                                homeItemList.add(homeItem);
                            }
                        } else if (operationObject.categoryResourceType.equals("VLOG")) {
                            // VLOG adds one type-9 row holding the filtered list when anything
                            // matched. Any other categoryResourceType adds no content rows,
                            // leaving just the header and the closing row.
                            if (ctgContentList.size() > 0) {
                                homeItem = new HomeItem(9, 60);
                                homeItem.contentList = ctgContentList;
                                homeItem.elementTypeName = operationObject.elementTypeName;
                                homeItemList.add(homeItem);
                            }
                        }
                        //data stop here

                        homeItem = new HomeItem(26, 60);
                        // The closing type-26 row repeats the group's category settings, but it
                        // carries the unfiltered contentList.
                        homeItem.layoutType = operationObject.layoutType;
                        homeItem.contentList = operationObject.contentList;
                        homeItem.elementTypeName = operationObject.elementTypeName;
                        homeItem.columnId = operationObject.columnId;

                        homeItem.showAllCategoryId = operationObject.showAllCategoryId;
                        homeItem.isShowAll = operationObject.isShowAll;
                        homeItem.categoryGroupId = operationObject.categoryGroupId;
                        homeItem.categoryResourceType = operationObject.categoryResourceType;
                        homeItem.categoryList = operationObject.categoryList;
                        homeItem.selectTypeIndex = operationObject.selectTypeIndex;
                        homeItemList.add(homeItem);
                        // This break leaves the switch once a group is built; the outer break is
                        // reached only when the group was skipped.
                        break;
                    }
                    break;

                case "TOPIC_COURSE":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;

                    homeItemList.add(homeItem);

                    //根据layoutType类型调用不同放置方式
                    if (operationObject.layoutType == 0) {
                        // layoutType 0 gives up to three type-5 rows. position is looked up in the
                        // full list, which matches the index in this prefix of it.
                        ArrayList<OperationObject.OperationContent> dataList = operationObject.contentList;
                        if (dataList.size() > 3) {
                            dataList = new ArrayList<>(operationObject.contentList.subList(0, 3));
                        }
                        for (OperationObject.OperationContent content : dataList) {
                            homeItem = new HomeItem(5, 60);
                            homeItem.content = content;
                            homeItem.position = operationObject.contentList.indexOf(content);
                            homeItem.contentList = dataList;

                            homeItem.elementTypeName = operationObject.elementTypeName;
                            homeItemList.add(homeItem);

                        }
                    } else if (operationObject.layoutType == 1) {
                        //一排4个
                        ArrayList<OperationObject.OperationContent> dataList = operationObject.contentList;
                        // layoutType 1 gives up to four type-6 rows with the value 30; these rows
                        // carry no contentList.
                        if (dataList.size() > 4) {
                            dataList = new ArrayList<>(operationObject.contentList.subList(0, 4));
                        }
                        for (OperationObject.OperationContent content : dataList) {
                            homeItem = new HomeItem(6, 30);
                            homeItem.content = content;
                            homeItem.position = dataList.indexOf(content);
                            homeItemList.add(homeItem);
                        }
                    } else if (operationObject.layoutType == 2) {
                        // layoutType 2 gives up to three type-7 rows with the value 20. Any other
                        // layoutType leaves only the header.
                        ArrayList<OperationObject.OperationContent> dataList = operationObject.contentList;
                        if (dataList.size() > 3) {
                            dataList = new ArrayList<>(operationObject.contentList.subList(0, 3));
                        }
                        for (OperationObject.OperationContent content : dataList) {
                            homeItem = new HomeItem(7, 20);
                            homeItem.content = content;
                            homeItem.position = dataList.indexOf(content);
                            homeItemList.add(homeItem);
                        }
                    }

                    break;


                case "SPLASH_HOMEPAGE_FLOW":
                    // SPLASH_HOMEPAGE_FLOW has no header. Each content gets a type-23 row and an
                    // AdTracker.showAd report, repeated on every rebuild.
                    for(OperationObject.OperationContent oc : operationObject.contentList){
                        homeItem = new HomeItem(23, 60);
                        homeItem.content = oc;
                        homeItemList.add(homeItem);
                        AdTracker adTracker = new AdTracker(getContext());
                        adTracker.showAd(oc.id);
                    }
                    break;

                case "IMAGE_RECOMMEND":
                    // IMAGE_RECOMMEND has no header; each content becomes a type-14 row.
                    for (OperationObject.OperationContent content : operationObject.contentList) {
                        homeItem = new HomeItem(14, 60);
                        homeItem.content = content;
                        homeItemList.add(homeItem);
                    }
                    break;

                case "EMMA":
                    homeItem = new HomeItem(0, 60);
                    homeItem.title = operationObject.title;
                    homeItem.layoutType = operationObject.layoutType;
                    homeItem.contentList = operationObject.contentList;

                    homeItem.elementTypeName = operationObject.elementTypeName;

                    homeItemList.add(homeItem);

                    // EMMA shows only the first content, in a type-1 row; an empty list leaves the
                    // header alone.
                    if (operationObject.contentList.size() > 0) {

                        homeItem = new HomeItem(1, 60);
                        homeItem.content = operationObject.contentList.get(0);
                        homeItemList.add(homeItem);

                    }

                    break;

                    case "DAY_COURSE":
                        homeItem = new HomeItem(0, 60);
                        homeItem.title = operationObject.title;
                        homeItem.layoutType = operationObject.layoutType;
                        homeItem.contentList = operationObject.contentList;

                        homeItem.elementTypeName = operationObject.elementTypeName;
                        homeItemList.add(homeItem);
                        // DAY_COURSE shows only the first content, in a type-2 row.
                        if (operationObject.contentList.size() > 0) {
                            OperationObject.OperationContent content = operationObject.contentList.get(0);
                            homeItem = new HomeItem(2, 60);
                            homeItem.content = content;
                            homeItemList.add(homeItem);
                        }

                        break;

                    case "DAY_RECOMMEND":
                        // The section is dropped entirely while the inReview preference is true.
                        // Otherwise it adds a header tagged DAY_RECOMMEND and a type-16 row with
                        // the full list. postOperationPage searches for that tag when placing the
                        // survey row.
                        String inReview = prefs.getBoolean("inReview")
                                ? "inReview"
                                : "not_inReview";
                        if(inReview.equals("not_inReview")){
                            homeItem = new HomeItem(0, 60);
                            homeItem.title = operationObject.title;
                            homeItem.layoutType = operationObject.layoutType;
                            homeItem.contentList = operationObject.contentList;

                            homeItem.elementTypeName = operationObject.elementTypeName;
                            homeItemList.add(homeItem);
                            homeItem = new HomeItem(16, 60);
                            homeItem.contentList = operationObject.contentList;
                            homeItemList.add(homeItem);
                        }
                        break;

                // Unknown section types are dropped without any row.
                default:
                    break;
            }
        }

    }

    /**
     * Runs on every load. It reports the device id and a last-view update, does the once-per-day
     * start work when the host activity is attached, and then requests /layout/homepage. The
     * response arrives in the callbacks below, which replace operationObjectList and the adapter's
     * list.
     */
    public void postOperationPage() {
        DeviceIdUtils.registerDeviceId(getContext());
        getPresenter().post("/user/update_last_view", false, null, BaseBean.class)
                .enqueue(new BaseBeanCallback());

        MainActivity mainActivity = (MainActivity) getActivity();
        // getActivity can be null before the fragment is attached, as when onCreate starts a load.
        // The daily step is then skipped for that load, but the homepage request still goes out.
        if (mainActivity != null) {
            // The day key is the device-local date formatted dd/MM/yyyy and compared as a string
            // with the current_day preference. The first load ever, or the first after the local
            // date changes, counts as a new day.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String date = formatter.format(Calendar.getInstance().getTime());
            SharedPrefs activityPrefs = mainActivity.prefs;
            String currentDate = activityPrefs.getString("current_day", null);
            if (currentDate == null || !currentDate.equals(date)) {
                //当天第一次打开
                new Handler().postDelayed(new HomepageAdLoader(mainActivity), 3000);
                mainActivity.getPresenter().get("/home/start_animation", false, null, AnimationStateObject.class)
                        .enqueue(new FireworkStateCallback(mainActivity));
            } else {
                // Later loads on the same day clear need_firework and need_homepage_ad in
                // MainActivity's preferences.
                activityPrefs.putBoolean("need_firework", false);
                activityPrefs.putBoolean("need_homepage_ad", false);
            }
            // Written after the comparison, so only the first call of a day sees a mismatch.
            activityPrefs.putString("current_day", date);
        }

        // addLoading is passed as the second argument; reloads after login or logout pass false.
        getPresenter().get("/layout/homepage", addLoading, null, OperationObject.class)
                .enqueue(new ResponseCallback() {

                    @Override
                    public void onSuccess(Object o) {
                        // The cast relies on the presenter delivering a list of OperationObject
                        // for this request.
                        ArrayList<OperationObject> responseArrayList = (ArrayList<OperationObject>) o;
                        // The spinner is stopped first, whether or not the response holds any
                        // sections.
                        refreshLayout.setRefreshing(false);
                        operationObjectList = responseArrayList;
                        //页面刷新时间记录
                        lastRefreshDate = new Date();

                        //根据operationObjectList加载模块到recyclerView中
                        if (operationObjectList.size() == 0) {
                            // An empty response installs the empty-page view. loadModules still
                            // runs and yields an empty list.
                            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_page, rv, false);
                            adapter.setEmptyView(emptyView);
                        }
                        loadModules();

                        // Survey insertion and the span lookup only apply when there are rows.
                        if (homeItemList.size() > 0) {
                            // A survey row is added only while both finish_user_survey and
                            // inReview are false.
                            if (!prefs.getBoolean("finish_user_survey") &&
                                    !prefs.getBoolean("inReview")
                            ) {
                                //插入question模块
                                for(int k = 0; k < homeItemList.size(); k++){
                                    String elementType = homeItemList.get(k).elementTypeName;
                                    if(elementType != null && elementType.equals("DAY_RECOMMEND")){
                                        HomeItem questionItem = new HomeItem(22, 60);
                                        questionItem.elementTypeName = "USER_SURVEY";
                                        // The only items tagged DAY_RECOMMEND are that section's
                                        // headers, each followed by its type-16 row. k + 2
                                        // therefore places the survey right after the section and
                                        // never past the end. Example: header at 5 and row at 6
                                        // put the survey at 7. Only the first such section gets
                                        // one, and nothing is inserted when none exists.
                                        questionItem.insertIndex = k + 2;
                                        homeItemList.add(k + 2, questionItem);
                                        break;
                                    }
                                }
                            }


                            adapter.setList(homeItemList);
                            // Span sizes come from an OperationItemTypeResolver built on this
                            // fragment; it is set again on each non-empty load.
                            adapter.setGridSpanSizeLookup(new OperationItemTypeResolver(OperationFragment.this));
                        } else {
                            // An empty list clears the adapter, so the empty view set above is
                            // shown.
                            adapter.setList(homeItemList);
                        }
                    }

                    @Override
                    public void onError(Context context, ApiError error) {
                        // A failure keeps lastRefreshDate unchanged, so the ten-minute check still
                        // measures from the last success. The no-internet page becomes the empty
                        // view, with OperationClickListener as its click handler. The adapter's
                        // current rows are left as they are.
                        super.onError(context, error);
                        refreshLayout.setRefreshing(false);
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_internet, rv, false);
                        emptyView.setOnClickListener(new OperationClickListener(OperationFragment.this));
                        adapter.setEmptyView(emptyView);
                    }
                });
    }


    //Distribute Info from Adapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstPageRefreshEvent(FirstPageRefreshEvent event) {
        // event.position is used as an index into operationObjectList, matching the operationIndex
        // stored on category-group headers. Storing selectTypeIndex on the section keeps the
        // choice across rebuilds until the next successful load replaces operationObjectList. The
        // whole row list is then rebuilt and reset into the adapter.
        int position = event.position;
        int index = event.selectTypeIndex;
        OperationObject operationObject = operationObjectList.get(position);
        operationObject.selectTypeIndex = index;
        loadModules();
        adapter.setList(homeItemList);
    }

    //Distribute Info from Adapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubContentClickEvent event) {
        //获取课程播放文件后开始播放
        String courseId = event.courseId;
        // The play request path is built from the course id and file id carried by the event.
        String uriString = "/course/play/" + courseId + "/" + event.fileId;

        getPresenter().get(uriString, false, null, CourseFileObject.class)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        CourseFileObject courseFileObject = (CourseFileObject) o;
                        // The event's course id is copied onto the response before it becomes the
                        // shared current file.
                        courseFileObject.courserId = courseId;
                        // All playing videos are stopped before the new file is set up.
                        Jzvd.releaseAllVideos();
                        MainActivity mainActivity = (MainActivity) getActivity();
                        CourseFileObject oldObj = BaseActivity.currentCourseFile;
                        if (oldObj != null && !oldObj.fileId.equals(courseFileObject.fileId)) {
                            Jzvd.releaseAllVideos();
                        }
                        // BaseActivity.currentCourseFile is static, so the new file is visible to
                        // every activity. It must be set before setupCoursePlayer runs. The mini
                        // player is then slid into view.
                        BaseActivity.currentCourseFile = courseFileObject;
                        mainActivity.setupCoursePlayer();
                        mainActivity.slideMiniPlayerUp();
                        JzvdStd player = mainActivity.player;
                        // startVideo runs only if MainActivity has a player after setup.
                        if (player != null) {
                            player.startVideo();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Other event types are ignored. A login or logout turns off addLoading, which stays off
        // for all later loads, and reloads the page.
        String tag = event.type;
        if (tag == "login" || tag == "logout") {
            addLoading = false;
            postOperationPage();
        }
    }
}
