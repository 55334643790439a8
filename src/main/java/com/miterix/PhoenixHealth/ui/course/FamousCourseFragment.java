/*
 * Fetches the operation blocks at "/layout/famous_doctor_course_page" and shows them as a
 * scrolling page in a 60-column grid through OperationAdapter. onCreate starts the request,
 * onCreateView wires up the views, and the response callback in loadCourses turns each block, by
 * its elementTypeName, into rows collected in homeItems that then replace the adapter's list.
 * Pull-to-refresh, scrolling and empty-view clicks are handed to listener objects built with this
 * fragment. A floating entry opens EmmaActivity for a result whose code picks a bottom tab or
 * another list screen, and LoginEvent posts arriving over EventBus can trigger a fresh load.
 */
package com.miterix.PhoenixHealth.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppHelpers;
import androidx.camera.core.StringJoins;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.EmmaActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.adapter.OperationAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.AdShowCallback;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.view.CustomDragView;

import java.util.ArrayList;
import java.util.HashMap;

import model.HomeItem;

import app.event.LoginEvent;

import network.ApiRequest;
import network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.CourseLoadMoreListener;
import listener.CourseRefreshListener;
import listener.CourseScrollListener;
import listener.EmptyViewClickListener;

import api.ApiError;

/**
 * Keeps the last response in operationObjects and the rows built from it in homeItems; both are
 * replaced, not appended to, on each successful load, so a refresh shows only the newest response.
 */
public class FamousCourseFragment extends BaseFragment {

    /**
     * Request code for the EmmaActivity launch; onActivityResult acts only when the returned
     * request code equals it, so both ends change together if it is edited.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Passed as the second argument of the getPresenter().request call in loadCourses. It starts
     * true, and its only assignment, in onLoginEvent, sets it to false, so from the first handled
     * login or logout onward every load passes false.
     */
    public Boolean needsReload = true;
    /**
     * Created in onCreateView; the loadCourses callbacks call setList and setEmptyView on it, so
     * it must exist before a response is handled.
     */
    public OperationAdapter adapter;
    /**
     * Used as the inflation parent for both empty views, so their layout params are built for this
     * list.
     */
    public RecyclerView recyclerView;

    //主页面内容
    public ArrayList<OperationObject> operationObjects = new ArrayList<>();
    /**
     * Rebuilt as a new list on every successful response and given whole to adapter.setList; each
     * entry is one grid row, with its two HomeItem constructor arguments chosen per block type.
     */
    public ArrayList<HomeItem> homeItems = new ArrayList<>();

    //按区块加入adapter
    public HomeItem currentItem;

    /**
     * Its spinner is stopped in both onSuccess and onFailure, so a pull ends whichever way the
     * request turns out.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Draggable entry to EmmaActivity; it is hidden as soon as the view is built, and nothing in
     * this class makes it visible again.
     */
    public CustomDragView emmaEntryView;


    /**
     * Inflates the layout, registers for EventBus, and binds the search bar, floating entry, grid
     * and refresh control. It loads no data itself; the request was already started in onCreate,
     * which runs before this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.fragment_famous_course, container, false);
        // onCreateView can run again for the same fragment when its view is recreated, while
        // unregistering happens only in onDestroy; the guard keeps a second pass from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //顶部留出状态栏高度
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_ranking_title);
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar; the cast requires the bar's parent to be a RelativeLayout, or it fails with
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.getStatusBarHeight(),0,0);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emmaEntryView = (CustomDragView) view.findViewById(R.id.float_view);

        emmaEntryView.setVisibility(View.GONE);
        // Starts EmmaActivity for a result with request code DEFAULT_TYPE so onActivityResult can
        // act on its reply, then reports the click.
        emmaEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开EMMA
                startActivityForResult(new Intent(getActivity(), EmmaActivity.class), FamousCourseFragment.DEFAULT_TYPE);
                //埋入打开EMMA的统计
                HashMap<String, String> map = new HashMap<>();
                // Keys and values of the click statistic; a new StatisticsReporter is made on each
                // click with the current context.
                map.put("buttonName","emma_button");
                map.put("operator","打开");
                map.put("resourceType", "doctor_course");
                StatisticsReporter statisticsReporter = new StatisticsReporter(getContext());
                statisticsReporter.reportButtonClick(map);
            }
        });

        LinearLayout search = (LinearLayout) view.findViewById(R.id.ll_search);
        // Opens SearchActivity with no result expected.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        TextView searchText = (TextView) search.findViewById(R.id.tv_search);
        // The storage flag "old_mode" raises the hint to 15 instead of 13; the one-argument
        // setTextSize takes scaled pixels, so the system font scale still applies on top.
        if(storage.getBoolean("old_mode")){
            searchText.setTextSize(15);
        }else {
            searchText.setTextSize(13);
        }

        // 设置网格管理器，60列
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 60);
        // The grid has 60 columns; 60 divides evenly by 30 and 20, the smaller second arguments
        // given to HomeItem in loadCourses, and the per-row span lookup is installed later through
        // setGridSpanSizeLookup.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OperationAdapter();
        recyclerView.setAdapter(adapter);//绑定适配器
        // Scroll handling lives in CourseScrollListener, which receives this fragment rather than
        // the list.
        recyclerView.addOnScrollListener(new CourseScrollListener(this));//绑定滚动监听器

        //下拉刷新设置
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // White circle behind a black spinner.
        refreshLayout.setColorSchemeColors(Color.BLACK);//刷新图标的颜色设置
        // A pull calls into CourseRefreshListener with this fragment; the spinner is cleared by
        // either loadCourses callback.
        refreshLayout.setOnRefreshListener(new CourseRefreshListener(this));//下拉刷新监听器

        return view;
    }

    /**
     * Calls loadCourses before onCreateView has run, so the callbacks rely on refreshLayout,
     * adapter and recyclerView having been assigned by the time the response is delivered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 请求名家讲堂运营位接口
        loadCourses();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the reply from EmmaActivity. With request code DEFAULT_TYPE the result code picks
     * the action: 0 selects the second bottom navigation item, 1 the third, 2 opens
     * DoctorListActivity and 3 opens ProgramListActivity; any other result code or request code
     * does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == DEFAULT_TYPE && resultCode == 0){
            //切换到底部导航第二项
            BottomNavigationView bottomNavigationView = ((MainActivity) getActivity()).bottomNavigation;
            // Casting getActivity() ties this fragment to a MainActivity host; getItem(1) is the
            // second menu entry because menu indexes start at zero, and selecting its id switches
            // tabs as a tap would.
            bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(1).getItemId());
        }else if(requestCode == DEFAULT_TYPE && resultCode == 1){
            //切换到底部导航第三项
            BottomNavigationView bottomNavigationView = ((MainActivity) getActivity()).bottomNavigation;
            bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(2).getItemId());
        }else if(requestCode == DEFAULT_TYPE && resultCode == 2){
            //跳转到名医列表
            startActivity(new Intent(getActivity(), DoctorListActivity.class));
        }else if(requestCode == DEFAULT_TYPE && resultCode == 3){
            //跳转到节目列表
            startActivity(new Intent(getActivity(), ProgramListActivity.class));
        }
    }

    // 请求名家讲堂运营位接口
    public void loadCourses(){

        // Requests the page and parses the reply as OperationObject data, with needsReload passed
        // through as the second argument. Each callback below stops the refresh spinner and then
        // sets either an empty view or a new list on adapter.
        getPresenter().request("/layout/famous_doctor_course_page", needsReload, null, OperationObject.class).enqueue(new ResponseCallback(){
            @Override
            public void onFailure(Context context, ApiError apiError) {//请求异常

                // After the parent's failure handling, stops the spinner and puts the error empty
                // view in place; the list itself is not changed here.
                super.onFailure(context, apiError);
                refreshLayout.setRefreshing(false);

                //显示空白页
                View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.holder_home_empty, recyclerView, false);
                // Clicks on the error view are passed to EmptyViewClickListener along with this
                // fragment.
                emptyview.setOnClickListener(new EmptyViewClickListener(FamousCourseFragment.this));
                adapter.setEmptyView(emptyview);
            }

            @Override
            public void onSuccess(Object result) {//请求成功
                // Unchecked cast: a result that is not an ArrayList fails here with
                // ClassCastException, while a wrong element type only fails when elements are read
                // in the loop below.
                ArrayList<OperationObject> data = (ArrayList<OperationObject>) result;

                //主页面内容
                OperationObject eachOperation;
                // Replaces the field with the new response; nothing merges it with earlier data.
                operationObjects = data;

                refreshLayout.setRefreshing(false);

                //==================== 根据每块数据生成列表项 ====================

                if(operationObjects.size() == 0){
                    // An empty response shows the second empty layout, with no click handler; the
                    // loop then adds nothing and the adapter is given an empty list.
                    View emptyview = LayoutInflater.from(getActivity()).inflate(R.layout.holder_home_empty_2, recyclerView, false);
                    adapter.setEmptyView(emptyview);

                }

                // A fresh list, so rows from an earlier load never carry over; the adapter
                // receives it only after the loop finishes.
                homeItems = new ArrayList<>();

                // Walks blocks in response order, so the page keeps the server's order; i is also
                // stored as operationIndex for category groups.
                for (int i = 0; i < operationObjects.size(); i++) {
                    eachOperation = operationObjects.get(i);
                    // Each case turns one block into rows. Most begin with a HomeItem(0, 60)
                    // header carrying the block's title, layoutType, contentList and
                    // elementTypeName, followed by rows of a type specific to the block.
                    switch (eachOperation.elementTypeName){
                        // Topic courses: header, then content rows capped by layoutType at 3 for
                        // 0, 4 for 1 and 3 for 2; any other layoutType gives the header alone.
                        case "TOPIC_COURSE": //主题课程
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            if (eachOperation.layoutType == 0) {
                                //开辟一个临时列表存子内容
                                ArrayList<OperationObject.OperationContent> contents = eachOperation.contentList;
                                // Caps at three by copying the first three entries into a new
                                // list; e.g. five contents c0 to c4 give rows for c0, c1 and c2,
                                // each holding that three-entry copy as contentList. With three or
                                // fewer, contents is the original list itself.
                                if (eachOperation.contentList.size() > 3) {
                                    //只显示3个
                                    contents = new ArrayList<>(eachOperation.contentList.subList(0, 3));
                                }
                                for (OperationObject.OperationContent content : contents) {
                                    currentItem = new HomeItem(5, 60);
                                    currentItem.content = content;
                                    // Position is looked up in the full contentList rather than
                                    // the copy; for the first three entries both give the same
                                    // index, 0 to 2. indexOf returns the first match, so one
                                    // object listed twice would give both rows the earlier index.
                                    currentItem.position = eachOperation.contentList.indexOf(content);
                                    currentItem.contentList = contents;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            }else if(eachOperation.layoutType == 1) {
                                //开辟一个临时列表存子内容
                                ArrayList<OperationObject.OperationContent> contents = eachOperation.contentList;
                                // Four-entry cap with HomeItem(6, 30); e.g. six contents give four
                                // rows at positions 0 to 3. Unlike layoutType 0, these rows carry
                                // no contentList or elementTypeName.
                                if (eachOperation.contentList.size() > 4) {
                                    //只显示4个
                                    contents = new ArrayList<>(eachOperation.contentList.subList(0, 4));
                                }
                                for (OperationObject.OperationContent content : contents) {
                                    currentItem = new HomeItem(6, 30);
                                    currentItem.content = content;
                                    currentItem.position = contents.indexOf(content);
                                    homeItems.add(currentItem);
                                }
                            }else if(eachOperation.layoutType == 2) {
                                //开辟一个临时列表存子内容
                                ArrayList<OperationObject.OperationContent> contents = eachOperation.contentList;
                                // Same three-entry cap as layoutType 0 but with HomeItem(7, 20),
                                // and the position is taken from the capped list.
                                if (eachOperation.contentList.size() > 3) {
                                    //只显示3个
                                    contents = new ArrayList<>(eachOperation.contentList.subList(0, 3));
                                }
                                for (OperationObject.OperationContent content : contents) {
                                    currentItem = new HomeItem(7, 20);
                                    currentItem.content = content;
                                    currentItem.position = contents.indexOf(content);
                                    homeItems.add(currentItem);
                                }
                            }

                            break;
                        // Column: header with columnId, then a single HomeItem(15, 60) row holding
                        // the whole contentList, so all contents sit inside one row rather than
                        // one row each.
                        case "COLUMN": // 专栏
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);

                            currentItem = new HomeItem(15, 60);
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);

                            break;
                        // Column list: the same two-row shape as COLUMN, with HomeItem(25, 60) as
                        // the body row.
                        case "COLUMN_LIST": // 有标题栏，专栏列表
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);

                            currentItem = new HomeItem(25, 60);
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);

                            break;
                        // Course list: no header row. With layoutType 0 each content becomes its
                        // own HomeItem(27, 60) row holding the full list; other layoutType values
                        // add nothing for this block.
                        case "COURSE_LIST": // 无标题栏，课程列表
                            if (eachOperation.layoutType == 0) {
                                //开辟一个临时列表存子内容
                                ArrayList<OperationObject.OperationContent> contents = eachOperation.contentList;
                                for (OperationObject.OperationContent content : contents) {
                                    currentItem = new HomeItem(27, 60);
                                    currentItem.content = content;
                                    currentItem.position = eachOperation.contentList.indexOf(content);
                                    currentItem.contentList = contents;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            }
                            break;
                        // Menu bar: a single HomeItem(17, 60) row with layoutType and the full
                        // contentList, and no header.
                        case "MENU_BAR"://菜单栏
                            currentItem = new HomeItem(17, 60);
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            homeItems.add(currentItem);
                            break;
                        // Course: header, then rows built only from the first content's
                        // subContentList; any further contents in the block produce no rows.
                        case "COURSE": //课程
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            // Keeps get(0) off an empty list; an empty block leaves just the
                            // header.
                            if (eachOperation.contentList.size() > 0) {
                                OperationObject.OperationContent content = eachOperation.contentList.get(0);
                                // Each sub entry becomes a HomeItem(4, 60) row with its own title
                                // and imagePath plus the parent content and sub list; e.g. a first
                                // content with two sub entries gives rows at positions 0 and 1.
                                for (OperationObject.OperationContent.OperationSubContent subContent : content.subContentList) {
                                    currentItem = new HomeItem(4, 60);
                                    currentItem.title = subContent.title;
                                    currentItem.imagePath = subContent.imagePath;//标志
                                    currentItem.content = content;
                                    currentItem.position = content.subContentList.indexOf(subContent);
                                    currentItem.subContentList = content.subContentList;
                                    homeItems.add(currentItem);
                                }
                            }
                            break;
                        // Article: header with columnId, then one HomeItem(11, 60) row per
                        // content, each with its index and the full list.
                        case "ARTICLE": //文章
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);
                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(11, 60);
                                currentItem.content = content;
                                currentItem.position = eachOperation.contentList.indexOf(content);
                                currentItem.contentList = eachOperation.contentList;
                                currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                homeItems.add(currentItem);
                            }
                            break;
                        // Live: header, then one HomeItem(24, 60) row per content; these rows get
                        // no position or contentList.
                        case "LIVE": //直播
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);
                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(24, 60);
                                currentItem.content = content;
                                homeItems.add(currentItem);
                            }
                            break;
                        // Vlog: header, then one HomeItem(9, 60) row holding all contents, added
                        // only when there is at least one.
                        case "VLOG": //VLOG
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);
                            if (eachOperation.contentList.size() > 0) {
                                currentItem = new HomeItem(9, 60);
                                currentItem.contentList = eachOperation.contentList;
                                homeItems.add(currentItem);
                            }
                            break;
                        // Serial: header, then one HomeItem(12, 60) row per content with its index
                        // and the full list.
                        case "COMIC"://连载
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);
                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(12, 60);
                                currentItem.content = content;
                                currentItem.position = eachOperation.contentList.indexOf(content);
                                currentItem.contentList = eachOperation.contentList;
                                currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                homeItems.add(currentItem);
                            }
                            break;
                        // Topic: header, then one HomeItem(13, 60) row per content with its index
                        // and the full list.
                        case "TOPIC"://专题
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(13, 60);
                                currentItem.content = content;
                                currentItem.position = eachOperation.contentList.indexOf(content);
                                currentItem.contentList = eachOperation.contentList;
                                currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                homeItems.add(currentItem);
                            }
                            break;
                        // Recorded video: header, then content rows whose form depends on
                        // layoutType; values other than 0 and 1 give the header alone.
                        case "VIDEO"://录播视频
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            homeItems.add(currentItem);
                            // With layoutType 1 every content is a HomeItem(10, 30) row.
                            if (eachOperation.layoutType == 1) {
                                for (OperationObject.OperationContent content : eachOperation.contentList) {
                                    currentItem = new HomeItem(10, 30);
                                    currentItem.content = content;
                                    currentItem.position = eachOperation.contentList.indexOf(content);
                                    currentItem.contentList = eachOperation.contentList;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            }
                            //第一个单独样式，其余另一种样式
                            else if (eachOperation.layoutType == 0) {
                                for (OperationObject.OperationContent content : eachOperation.contentList) {
                                    // The index picks the row type: e.g. three contents give
                                    // HomeItem(20, 60) for index 0 and HomeItem(21, 60) for
                                    // indexes 1 and 2. Since indexOf finds the first match, an
                                    // object repeated in the list gets the type and position of
                                    // its first occurrence.
                                    int index = eachOperation.contentList.indexOf(content);
                                    if (index == 0) {
                                        currentItem = new HomeItem(20, 60);
                                        currentItem.content = content;
                                        currentItem.position = index;
                                        currentItem.contentList = eachOperation.contentList;
                                        homeItems.add(currentItem);
                                    } else {
                                        currentItem = new HomeItem(21, 60);
                                        currentItem.content = content;
                                        currentItem.position = index;
                                        currentItem.contentList = eachOperation.contentList;
                                        homeItems.add(currentItem);
                                    }
                                }
                            }
                            break;
                        // Specialist: header, then one HomeItem(8, 60) row per content with its
                        // index and the full list.
                        case "SPECIALIST"://专家
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(8, 60);
                                currentItem.content = content;
                                currentItem.position = eachOperation.contentList.indexOf(content);
                                currentItem.contentList = eachOperation.contentList;
                                currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                homeItems.add(currentItem);
                            }
                            break;
                        // EMMA block: header, plus one HomeItem(1, 60) row for the first content
                        // only when any content exists.
                        case "EMMA"://EMMA
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            if (eachOperation.contentList.size() > 0) {
                                OperationObject.OperationContent content = eachOperation.contentList.get(0);
                                currentItem = new HomeItem(1, 60);
                                currentItem.content = content;
                                homeItems.add(currentItem);
                            }
                            break;
                        // Top list: header, then a single HomeItem(3, 60) row holding the whole
                        // list when it is not empty.
                        case "TOP_LIST"://榜单
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            if(eachOperation.contentList.size()>0){
                            currentItem = new HomeItem(3, 60);
                            currentItem.contentList = eachOperation.contentList;
                            homeItems.add(currentItem);}
                            break;
                        // Daily course: header, then a HomeItem(2, 60) row for the first content
                        // only, when any exists.
                        case "DAY_COURSE"://每日课程
                            currentItem = new HomeItem(0, 60);
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            homeItems.add(currentItem);
                            if(eachOperation.contentList.size()>0){
                                OperationObject.OperationContent content = eachOperation.contentList.get(0);
                                currentItem = new HomeItem(2, 60);
                                currentItem.content = content;
                                homeItems.add(currentItem);
                            }
                            break;
                        // Daily recommendation: when the storage flag "inReview" is true the whole
                        // block, header included, is dropped; otherwise a header and one
                        // HomeItem(16, 60) row with the whole list are added even if the list is
                        // empty.
                        case "DAY_RECOMMEND"://每日推荐

                            if(storage.getBoolean("inReview")){
                                break;
                            }else {

                                currentItem = new HomeItem(0, 60);
                                currentItem.title = eachOperation.title;
                                currentItem.layoutType = eachOperation.layoutType;
                                currentItem.contentList = eachOperation.contentList;
                                currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                homeItems.add(currentItem);

                                currentItem = new HomeItem(16, 60);
                                currentItem.contentList = eachOperation.contentList;
                                homeItems.add(currentItem);
                            }

                            break;
                        // Image recommendation: no header; one HomeItem(14, 60) row per content.
                        case "IMAGE_RECOMMEND"://图片推荐

                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(14, 60);
                                currentItem.content = content;
                                homeItems.add(currentItem);
                            }
                            break;
                        // Category group: a header, the contents of the selected category as rows
                        // whose type depends on categoryResourceType, then a HomeItem(26, 60)
                        // footer.
                        case "CATEGORY_GROUP"://分类组
                            // A group with no categories or no contents adds nothing at all, which
                            // also keeps categoryList.get below off an empty list.
                            if (eachOperation.categoryList.size() == 0 || eachOperation.contentList.size() == 0) {
                                break;
                            }

                            if (eachOperation.categoryList.size() > 0) {
                                currentItem = new HomeItem(0, 60);
                            } else {
                                currentItem = new HomeItem(0, 60);
                            }
                            currentItem.title = eachOperation.title;
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            //地址跳转
                            currentItem.showAllCategoryId = eachOperation.showAllCategoryId;
                            currentItem.isShowAll = eachOperation.isShowAll;
                            currentItem.categoryGroupId = eachOperation.categoryGroupId;
                            currentItem.categoryResourceType = eachOperation.categoryResourceType;
                            currentItem.categoryList = eachOperation.categoryList;
                            currentItem.selectTypeIndex = eachOperation.selectTypeIndex;
                            // Stores i, the block's position in the response list; only category
                            // group headers record it.
                            currentItem.operationIndex = i;
                            homeItems.add(currentItem);

                            //记录分类组中选中的子分类
                            OperationObject.OPCategoryObject optype = eachOperation.categoryList.get(eachOperation.selectTypeIndex);

                            //选择分类组中的一部分作为内部数据
                            ArrayList<OperationObject.OperationContent> operationObjects = new ArrayList<>();
                            // Keeps contents whose categoryId equals the selected category's id;
                            // selectTypeIndex must be a valid index into categoryList. The local
                            // list named operationObjects shadows the field for the rest of this
                            // case. E.g. categories A and B, selectTypeIndex 1, contents in A, B
                            // and B give two rows at positions 0 and 1.
                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                if (content.categoryId.equals(optype.id)) {
                                    operationObjects.add(content);
                                }
                            }

                            // Reuses the row types of the standalone cases: ARTICLE 11, COMIC 12,
                            // COURSE 5 as in TOPIC_COURSE layout 0, SPECIALIST 8, and VIDEO 10
                            // with second argument 30 as in VIDEO layout 1. Any other resource
                            // type adds no content rows, but the header and footer are still
                            // added.
                            if (eachOperation.categoryResourceType.equals("ARTICLE")) {
                                for (OperationObject.OperationContent content : operationObjects) {
                                    currentItem = new HomeItem(11, 60);
                                    currentItem.content = content;
                                    currentItem.position = operationObjects.indexOf(content);
                                    currentItem.contentList = operationObjects;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            } else if (eachOperation.categoryResourceType.equals("COMIC")) {
                                for (OperationObject.OperationContent content : operationObjects) {
                                    currentItem = new HomeItem(12, 60);
                                    currentItem.content = content;
                                    currentItem.position = operationObjects.indexOf(content);
                                    currentItem.contentList = operationObjects;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            } else if (eachOperation.categoryResourceType.equals("COURSE")) {
                                for (OperationObject.OperationContent content : operationObjects) {
                                    currentItem = new HomeItem(5, 60);
                                    currentItem.content = content;
                                    currentItem.position = operationObjects.indexOf(content);
                                    currentItem.contentList = operationObjects;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            } else if (eachOperation.categoryResourceType.equals("SPECIALIST")) {
                                for (OperationObject.OperationContent content : operationObjects) {
                                    currentItem = new HomeItem(8, 60);
                                    currentItem.content = content;
                                    currentItem.position = operationObjects.indexOf(content);
                                    currentItem.contentList = operationObjects;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            } else if (eachOperation.categoryResourceType.equals("VIDEO")) {
                                for (OperationObject.OperationContent content : operationObjects) {
                                    currentItem = new HomeItem(10, 30);
                                    currentItem.content = content;
                                    currentItem.position = operationObjects.indexOf(content);
                                    currentItem.contentList = operationObjects;
                                    currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                                    homeItems.add(currentItem);
                                }
                            }

                            //加入展示更多项
                            currentItem = new HomeItem(26, 60);
                            // The footer carries the same category fields as the header, including
                            // the full unfiltered contentList, but no title and no operationIndex.
                            currentItem.layoutType = eachOperation.layoutType;
                            currentItem.contentList = eachOperation.contentList;
                            currentItem.elementTypeName = eachOperation.elementTypeName;//标志
                            currentItem.columnId = eachOperation.columnId;//标志
                            //地址跳转
                            currentItem.showAllCategoryId = eachOperation.showAllCategoryId;
                            currentItem.isShowAll = eachOperation.isShowAll;
                            currentItem.categoryGroupId = eachOperation.categoryGroupId;
                            currentItem.categoryResourceType = eachOperation.categoryResourceType;
                            currentItem.categoryList = eachOperation.categoryList;
                            currentItem.selectTypeIndex = eachOperation.selectTypeIndex;
                            homeItems.add(currentItem);

                            break;
                        // Banner: no header; a single HomeItem(19, 60) row holding every content,
                        // then a show report for each content whose adPosition is
                        // "findpage-focus".
                        case "BANNER": //banner

                            currentItem = new HomeItem(19, 60);
                            currentItem.contentList = eachOperation.contentList;
                            homeItems.add(currentItem);

                            for (int j = 0; j < eachOperation.contentList.size(); j++) {
                                OperationObject.OperationContent bannerContent = eachOperation.contentList.get(j);
                                // Only entries with that adPosition are reported; the rest are
                                // shown but not reported. Reports fire each time a response is
                                // processed, so every refresh reports again.
                                if(bannerContent.adPosition.equals("findpage-focus")){
                                    ApiRequest apiClient = new ApiRequest<>();
                                    Context context = getContext();
                                    //上报发现页焦点位广告的展示
                                    AppHelpers.getSharedPreferences(BaseApplication.context, "SP", Context.MODE_PRIVATE);
                                    apiClient.context = context;
                                    // Each matching entry sends its own request, to a path built
                                    // by StringJoins.join from "/ad/list/ad/show/" and the content
                                    // id, with a new ApiRequest given the fragment's current
                                    // context, false as its second argument, and AdShowCallback to
                                    // handle the reply.
                                    apiClient.request(StringJoins.join("/ad/list/ad/show/", bannerContent.id), false, null, BaseBean.class).enqueue(new AdShowCallback());
                                }
                            }
                            break;
                        // Information flow: no header; each content gets a HomeItem(23, 60) row
                        // and its own show report, with no adPosition check, unlike BANNER.
                        case "SPLASH_HOMEPAGE_FLOW"://信息流

                            for (OperationObject.OperationContent content : eachOperation.contentList) {
                                currentItem = new HomeItem(23, 60);
                                currentItem.content = content;
                                homeItems.add(currentItem);

                                ApiRequest apiClient = new ApiRequest<>();
                                Context context = getContext();
                                //上报广告展示
                                AppHelpers.getSharedPreferences(BaseApplication.context, "SP", Context.MODE_PRIVATE);
                                apiClient.context = context;
                                apiClient.request(StringJoins.join("/ad/list/ad/show/", content.id), false, null, BaseBean.class).enqueue(new AdShowCallback());
                            }
                            break;
                        // Block names not listed add no rows, though they remain in
                        // operationObjects.
                        default:
                    }
                }
                //==================== 根据每块数据生成列表项 ====================

                //发送数据给adapter
                if (homeItems.size() > 0) {
                    // A non-empty list is set together with CourseLoadMoreListener as the span
                    // lookup, which is given this fragment.
                    adapter.setList(homeItems);
                    adapter.setGridSpanSizeLookup(new CourseLoadMoreListener(FamousCourseFragment.this));
                } else {
                    // An empty list is still set so earlier rows are cleared; no span lookup is
                    // installed in this branch.
                    adapter.setList(homeItems);
                }

            }

        });

    }

    /**
     * ThreadMode.MAIN delivers this on the main thread whatever thread posted the event. When the
     * type matches "login" or "logout", needsReload is set to false first, so this load and all
     * later ones pass false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        String category = event.type;
        if (category == "login" || category == "logout") {
            //刷新课程页
            needsReload = false;
            loadCourses();
        }
    }

    /**
     * Unregisters in onDestroy rather than when the view goes away, so events keep arriving
     * between a view being torn down and recreated; that is why onCreateView checks isRegistered
     * before registering.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
