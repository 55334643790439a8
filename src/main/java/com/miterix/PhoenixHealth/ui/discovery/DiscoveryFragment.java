/*
 * Builds a discovery screen with a list of HEALTHY-category courses and a banner header. The
 * banner is built from the first operation slot of /layout/course_page, and the courses come from
 * /course/list, with pull-to-refresh and automatic load-more. onCreateView wires the views and
 * listeners and then starts both requests. The scroll, refresh, load-more and reload handlers are
 * constructed with this fragment and can reach its public fields. A banner tap is resolved through
 * bannerAds, which loadBanners rebuilds in the same order as the banner pages. A login or logout
 * event resets paging and reloads both sections.
 */
package com.miterix.PhoenixHealth.ui.discovery;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miterix.PhoenixHealth.MainActivity;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.EmmaActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.SearchActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.adapter.CourseAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.AdClickCallback;
import com.miterix.PhoenixHealth.utils.AdShowCallback;
import com.miterix.PhoenixHealth.utils.StatisticsReporter;
import com.miterix.PhoenixHealth.utils.IgnoredBeanCallback;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.CustomDragView;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiRequest;
import network.ResponseCallback;

import org.greenrobot.eventbus.ThreadMode;

import handlers.AdResponseHandler;
import handlers.CourseClickListener;
import handlers.CourseLoadMoreListener;
import handlers.CourseRefreshListener;
import handlers.ReloadClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.ApiError;

import app.event.LoginEvent;

public class DiscoveryFragment extends BaseFragment implements BGABanner.Delegate<RelativeLayout, AdObject> {
    /**
     * Request code used when EmmaActivity is started; onActivityResult acts only when the returned
     * request code matches it.
     */
    public static final int REQUEST_CODE = 0;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public CustomDragView dragView;
    public CourseAdapter adapter;
    public BGABanner banner;
    /**
     * 1-based page number sent by loadCourses. Page 1 replaces the list and higher pages append to
     * it; a failed request steps it back by one when it is above 1.
     */
    public int pageNo = 1;
    /**
     * Backing list handed to CourseAdapter when the adapter is created.
     */
    public ArrayList<CourseObject.Course> courses = new ArrayList<>();
    /**
     * Sent as the second argument of both the layout request and the course request. It starts
     * true, and onLoginEvent sets it to false.
     */
    public Boolean needLogin = true;
    /**
     * Kept parallel to the banner pages: index i holds the AdObject for page i, so
     * onBannerItemClick can look an ad up by the tapped position.
     */
    public final ArrayList<AdObject> bannerAds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_discovery, container, false);
        // 在广播中接收登录广播时需要使用
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 刘海屏状态栏适配
        LinearLayout topWrapper = v.findViewById(R.id.top_wrapper);
        // Pushes the top bar below the status bar by setting its top margin to the status bar
        // height.
        RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) topWrapper.getLayoutParams();
        pp.setMargins(0, DisplayUtils.getStatusBarHeight(), 0, 0);

        swipeRefresh = v.findViewById(R.id.swipe_refresh);
        recyclerView = v.findViewById(R.id.recycler_view);

        // emma按钮
        dragView = v.findViewById(R.id.custom_drag_view);
        // Starts hidden. When clicked, it opens EmmaActivity for a result and reports the click.
        dragView.setVisibility(View.GONE);
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that onActivityResult can switch tabs or open a list,
                // depending on the code EmmaActivity returns.
                startActivityForResult(new Intent(getActivity(), EmmaActivity.class), REQUEST_CODE);

                // Click statistics payload: a fixed button name, operator and resource type, sent
                // through StatisticsReporter after the activity has been started.
                HashMap buttonInfo = new HashMap();
                buttonInfo.put("buttonName", "emma_button");
                buttonInfo.put("operator", "打开");
                buttonInfo.put("resourceType", "phoenix_class");
                StatisticsReporter reporter = new StatisticsReporter(getContext());
                reporter.reportButtonClick(buttonInfo);
            }
        });

        // 搜索框
        LinearLayout searchLayout = v.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        TextView searchTextView = searchLayout.findViewById(R.id.search_text);

        // 老年模式
        if (storage.getBoolean("old_mode")) {
            searchTextView.setTextSize(15);
        } else {
            searchTextView.setTextSize(13);
        }

        // recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CourseAdapter(courses);
        recyclerView.setAdapter(adapter);

        // 添加banner
        View bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.dc_operation_banner, (ViewGroup) recyclerView.getParent(), false);
        banner = bannerView.findViewById(R.id.banner);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        // Overrides the XML height so the banner's height equals the value of
        // DisplayUtils.getCardWidth().
        layoutParams.height = DisplayUtils.getCardWidth();
        banner.setLayoutParams(layoutParams);
        // The fragment is the banner's delegate, so banner taps arrive in onBannerItemClick.
        banner.setDelegate(this);
        // Header index 0 keeps the banner above the spacer, which is added at index 1.
        adapter.addHeaderView(bannerView, 0);

        // 顶部空白
        View blankView = new LinearLayout(getContext());
        // Converts 12 dp to pixels with rounding: at density 3.0, 12*3+0.5 = 36.5, cast to 36 px;
        // at density 1.5, 18.5 becomes 18 px.
        blankView.setMinimumHeight((int) (12.0F * getContext().getResources().getDisplayMetrics().density + 0.5f));
        adapter.addHeaderView(blankView, 1);

        adapter.setOnItemClickListener(new CourseClickListener(this));

        // recyclerView 监听滚动状态
        recyclerView.addOnScrollListener(new AdResponseHandler(this));

        // 设置下拉刷新
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setColorSchemeColors(Color.BLACK);
        swipeRefresh.setOnRefreshListener(new CourseRefreshListener(this));

        // 设置加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new CourseLoadMoreListener(this));
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());

        // Both requests start without waiting for each other. Their callbacks use banner, adapter
        // and swipeRefresh, which are all assigned above, so these calls must stay after the
        // setup.
        loadBanners();
        loadCourses();

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 0 and 1 select the bottom-navigation items at menu indexes 1 and 2 of the
        // host MainActivity. Codes 2 and 3 open the doctor list and the program list. Any other
        // code does nothing. The cast requires the host activity to be MainActivity.
        if (requestCode == REQUEST_CODE && resultCode == 0) {
            BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
            bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(1).getItemId());
        } else if (requestCode == REQUEST_CODE && resultCode == 1) {
            BottomNavigationView bottomNavigation = ((MainActivity) getActivity()).bottomNavigation;
            bottomNavigation.setSelectedItemId(bottomNavigation.getMenu().getItem(2).getItemId());
        } else if (requestCode == REQUEST_CODE && resultCode == 2) {
            startActivity(new Intent(getActivity(), DoctorListActivity.class));
        } else if (requestCode == REQUEST_CODE && resultCode == 3) {
            startActivity(new Intent(getActivity(), ProgramListActivity.class));
        }
    }

    // 点击事件
    @Override
    public void onBannerItemClick(BGABanner bgaBanner, final RelativeLayout itemView, @Nullable AdObject model, int pos) {
        // The tapped ad is read from bannerAds by pos rather than from model, which relies on
        // bannerAds matching the banner pages one-to-one.
        AdObject ad = bannerAds.get(pos);
        // oper codes are set in loadBanners: 1 for an in-app target, 2 for a web page, 3 for a
        // mini program, and 0 for anything else.
        int oper = Integer.valueOf(ad.oper);

        // 广告点击统计
        if(oper != 0) {
            new UserPrefs();
            String clickUrl = "/banner/click/" + ad.id;
            ApiRequest clickRequest = new ApiRequest<>();
            clickRequest.context = getActivity();
            clickRequest.get(clickUrl, false, null, BaseBean.class).execute(new IgnoredBeanCallback());
            if(ad.adPosition.equals("findpage-focus")) {
                Context context = getContext();
                BaseApplication.appContext.getSharedPreferences("SP", 0);
                String adClickUrl = "/ad/list/ad/click/" + ad.id;
                ApiRequest adClickRequest = new ApiRequest<>();
                adClickRequest.context = context;
                adClickRequest.get(adClickUrl, false, null, BaseBean.class).execute(new AdClickCallback());
            }
        }

        // Each resourceType opens its own activity and passes resourceId under the extra key that
        // activity is given here. A type not listed matches no case, so nothing opens.
        if (oper == 1) {
            // 应用内跳转
            String resourceType = ad.resourceType;
            String mainId = ad.resourceId;
            String subId = ad.subResourceId;
            switch (resourceType) {
                case "ACTIVITY":
                    // 健康信息活动
                    Intent activityIntent = new Intent(getContext(), OperationsActivity.class);
                    activityIntent.putExtra("activityId", mainId);
                    getContext().startActivity(activityIntent);
                    break;
                case "TOP_LIST":
                    // 排行榜
                    Intent listIntent = new Intent(getActivity(), PopListActivity.class);
                    listIntent.putExtra("listId", mainId);
                    startActivity(listIntent);
                    break;
                case "ARTICLE":
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("infoId", mainId);
                    startActivity(intent);
                    break;
                case "LIVE":
                    Intent liveIntent = new Intent(getContext(), LiveDetailActivity.class);
                    liveIntent.putExtra("id", mainId);
                    getContext().startActivity(liveIntent);
                    break;
                case "VLOG":
                    Intent vlogIntent = new Intent(getActivity(), ShortVideoActivity.class);
                    vlogIntent.putExtra("videoId", mainId);
                    vlogIntent.putExtra("playIndex", 0);
                    vlogIntent.putExtra("pageIndex", 0);
                    startActivity(vlogIntent);
                    break;
                case "COMIC":
                    Intent comicIntent = new Intent(getActivity(), ComicDetailActivity.class);
                    comicIntent.putExtra("infoId", mainId);
                    startActivity(comicIntent);
                    break;
                case "TOPIC":
                    Intent topicIntent = new Intent(getActivity(), CommunityActivity.class);
                    topicIntent.putExtra("id", mainId);
                    startActivity(topicIntent);
                    break;
                case "VIDEO":
                    Intent programIntent = new Intent(getActivity(), ProgramDetailActivity.class);
                    programIntent.putExtra("infoId", mainId);
                    startActivity(programIntent);
                    break;
                case "COLUMN_LIST":
                    Intent columnListIntent = new Intent(getContext(), DoctorColumnActivity.class);
                    columnListIntent.putExtra("columnId", mainId);
                    getContext().startActivity(columnListIntent);
                    break;
                case "COLUMN":
                    Intent columnIntent = new Intent(getContext(), ColumnDetailActivity.class);
                    columnIntent.putExtra("id", mainId);
                    getContext().startActivity(columnIntent);
                    break;
                case "COURSE":
                    // A COURSE ad opens a specific file when subResourceId is neither empty nor
                    // "0". For example, subId "15" opens CourseFileActivity with fileId "15",
                    // while "0" or an empty value opens CourseContentActivity with only the
                    // courseId.
                    if(!TextUtils.isEmpty(subId) && !subId.equals("0")) {
                        // 文件id存在
                        Intent fileIntent = new Intent(getContext(), CourseFileActivity.class);
                        fileIntent.putExtra("courseId", mainId);
                        fileIntent.putExtra("fileId", subId);
                        getContext().startActivity(fileIntent);
                    } else {
                        // 文件id不存在
                        Intent contIntent = new Intent(getContext(), CourseContentActivity.class);
                        contIntent.putExtra("courseId", mainId);
                        getContext().startActivity(contIntent);
                    }
                    break;
            }
        } else if (oper == 2) {
            // h5链接
            String link = ad.openH5Url;
            // Opens the ad's URL in WebDisplayActivity, with h5Remark passed as webTips.
            Intent intent = new Intent(getActivity(), WebDisplayActivity.class);
            intent.putExtra("webTips", ad.h5Remark);
            intent.putExtra("url", link);
            startActivity(intent);
        } else if(oper == 3) {
            // 微信小程序跳转
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = ad.miniAppId; // 填小程序原始id
            String path = ad.miniAppPath;//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            // The path is set only when present, so a null miniAppPath leaves the request's path
            // at its default.
            if(path != null){
                req.path = path;
            }
            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }


    public final void loadBanners() {
        // Only the first OperationObject in the response is used, and it becomes banner pages only
        // when its elementTypeName is "BANNER".
        getPresenter().get("/layout/course_page", needLogin, null, OperationObject.class).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<OperationObject> operList = (ArrayList<OperationObject>) data;
                // Cleared on every successful response before anything is rebuilt, so bannerAds
                // never holds ads from an earlier response.
                bannerAds.clear();
                // An empty slot list hides the banner header.
                if (operList.size() == 0) {
                    // 运营位不存在
                    banner.setVisibility(View.GONE);
                } else {
                    OperationObject operObj = operList.get(0);
                    // 仅考虑类型是banner的情况
                    boolean bannerAvailable = operObj.elementTypeName.equals("BANNER");
                    if (bannerAvailable) {
                        // 设置banner是否可以自动切换
                        banner.setAutoPlayAble(operObj.contentList.size() > 1);
                        if (operObj.contentList.size() == 0) {
                            // banner内容为空
                            banner.setVisibility(View.GONE);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            final ArrayList<View> ads = new ArrayList<>();
                            for (int i = 0; i < operObj.contentList.size(); i++) {
                                OperationObject.OperationContent content = operObj.contentList.get(i);
                                AdObject ad = new AdObject();
                                ad.imgUrl = content.imagePath;
                                ad.id = content.id;
                                ad.h5Remark = content.h5Remark;
                                // Maps operateType to the oper codes: TYPE_INTENT gives 1,
                                // TYPE_URL 2, MINI_APP 3, and anything else 0, which makes the ad
                                // inert on tap.
                                if(content.operateType.equals("TYPE_INTENT")) {
                                    ad.oper = 1;
                                } else if(content.operateType.equals("TYPE_URL")) {
                                    ad.oper = 2;
                                } else if(content.operateType.equals("MINI_APP")) {
                                    ad.oper = 3;
                                } else {
                                    ad.oper = 0;
                                }
                                ad.adPosition = content.adPosition;
                                ad.resourceId = content.resourceId;
                                ad.resourceType = content.resourceTypeName;
                                ad.subResourceId = content.subSourceId;
                                ad.openH5Url = content.mediaUrl;
                                ad.miniAppId = content.miniAppId;
                                ad.miniAppPath = content.miniAppPath;
                                ad.isShowAdClickSign = content.isShowAdClickSign;
                                ad.isShowAdLogo = content.isShowAdLogo;
                                // Added in the same loop step as its page view, which keeps
                                // bannerAds index-aligned with the ads list passed to the banner.
                                bannerAds.add(ad);

                                View viewAd = View.inflate(getContext(), R.layout.cell_ad, null);
                                MLImageView imageView = viewAd.findViewById(R.id.ad_image);
                                TextView adSign = viewAd.findViewById(R.id.ad_sign);
                                TextView adLogo = viewAd.findViewById(R.id.ad_logo);
                                // Loads imgUrl into the page, sized to the screen width.
                                imageView.loadResizedImage(DisplayUtils.getScreenWidth(), 8, ad.imgUrl);

                                // 广告标志
                                if(ad.adPosition.equals("findpage-focus")) {
                                    // 广告曝光统计
                                    Context context = getContext();
                                    BaseApplication.appContext.getSharedPreferences("SP", 0);
                                    String showUrl = "/ad/list/ad/show/" + ad.id;
                                    ApiRequest showRequest = new ApiRequest<>();
                                    showRequest.context = context;
                                    showRequest.get(showUrl, false, null, BaseBean.class).execute(new AdShowCallback());
                                    // 显示广告标志
                                    if(ad.isShowAdLogo == 1) {
                                        adLogo.setVisibility(View.VISIBLE);
                                    } else {
                                        adLogo.setVisibility(View.GONE);
                                    }
                                    if(ad.isShowAdClickSign == 1) {
                                        adSign.setVisibility(View.VISIBLE);
                                    } else {
                                        adSign.setVisibility(View.GONE);
                                    }
                                } else {
                                    adSign.setVisibility(View.GONE);
                                    adLogo.setVisibility(View.GONE);
                                }
                                ads.add(viewAd);
                            }
                            // Replaces the banner pages with the rebuilt list, in the same order
                            // as bannerAds.
                            banner.setData(ads);
                        }
                    }
                }
            }
        });
    }

    public final void loadCourses() {
        // Request body: pageNo as a string, a fixed pageSize of 20, and a nested searchInput
        // limited to HEALTHY courses. For example, pageNo 3 gives {pageNo:"3", pageSize:"20",
        // searchInput:{courseCategory:"HEALTHY"}}.
        HashMap params = new HashMap();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        HashMap searchInput = new HashMap();
        searchInput.put("courseCategory", "HEALTHY");
        params.put("searchInput", searchInput);
        getPresenter().post("/course/list", needLogin, params, CourseObject.class).execute(new ResponseCallback() {
            @Override
            public void onError(Context ctx, ApiError apiError) {
                // On failure the callback stops the refresh spinner and steps pageNo back by one
                // when it is above 1, so a failed page is not counted. It then marks load-more as
                // failed and installs an error view whose click reloads.
                super.onError(ctx, apiError);
                swipeRefresh.setRefreshing(false);
                if (pageNo > 1) {
                    pageNo--;
                }
                adapter.getLoadMoreModule().loadMoreFail();
                View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.dc_error_layout, recyclerView, false);
                errorView.setOnClickListener(new ReloadClickListener(DiscoveryFragment.this));
                // The empty view appears only while the adapter has no items, so after a load-more
                // failure it stays hidden behind the existing list.
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onSuccess(Object data) {
                CourseObject courseObject = (CourseObject) data;
                swipeRefresh.setRefreshing(false);
                // Load-more is switched back on after every successful response.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                // Page 1, from a first load, a refresh or a login change, replaces the whole list
                // and shows the empty layout when it returns no courses. Later pages are appended.
                if (pageNo == 1) {
                    adapter.setList(courseObject.pageData);
                    if (courseObject.pageData.size() == 0) {
                        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.dc_empty_layout, recyclerView, false));
                    }
                } else {
                    adapter.addData(courseObject.pageData);
                }

                // An empty page ends load-more. Any non-empty page, even one shorter than 20, only
                // completes the current round. For example, with 45 courses the pages return 20,
                // 20 and 5, and only the empty fourth page ends paging.
                if (courseObject.pageData.size() == 0) {
                    // 没有更多数据
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the reloads and view updates it starts run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        String type = event.type;
        if (type == "login" || type == "logout") {
            // 刷新当前页面
            pageNo = 1;
            needLogin = false;
            loadCourses();
            loadBanners();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The subscription is dropped here, not when the view is destroyed, so it lasts for the
        // fragment's lifetime; this is why onCreateView checks before registering.
        super.onDestroy();
        // 解除eventbus注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
