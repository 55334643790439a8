/*
 * Shows a home feed of recommendations: a banner carousel sits as a header above a two-column grid
 * whose rows are built from the "/home/recommend" response. onCreate starts both the feed request
 * and the banner request before any view exists, and onCreateView then builds the grid, adapter,
 * banner header and pull-to-refresh listener. The feed callbacks use the adapter and views, so
 * they depend on onCreateView having run by the time a response arrives. The fragment is also the
 * banner's adapter and delegate: it loads banner images with Glide and routes banner taps to an
 * in-app web page, a detail screen or an external browser. Each category in the response becomes
 * one header row followed by its content rows.
 */
package com.miterix.PhoenixHealth.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.adapter.RecommendAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.BannerObject;
import com.miterix.PhoenixHealth.bean.DoctorInfoObject;
import com.miterix.PhoenixHealth.bean.InfoContentObject;
import com.miterix.PhoenixHealth.bean.RecommendObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.RoundedCornersTransform;
import com.miterix.PhoenixHealth.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import model.RecommendItem;

import network.ResponseCallback;

import app.ui.listeners2.RecommendBannerCallback;
import app.ui.listeners2.RecommendItemClickListener;
import app.ui.listeners2.RecommendItemViewTypeProvider;
import app.ui.listeners2.RecommendRefreshListener;
import app.ui.listeners2.RecommendRetryClickListener;

import api.ApiError;

import com.bumptech.glide.request.RequestOptions;

public class RecommendFragment extends BaseFragment implements BGABanner.Adapter<ImageView, BannerObject>,
        BGABanner.Delegate<ImageView, BannerObject> {

    /**
     * Set in onCreateView; the load callbacks stop its spinner on both success and failure.
     */
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public static final int defaultType = 0;
    public RecommendAdapter adapter;
    public BGABanner banner;
    /**
     * Flattened rows for the grid, rebuilt as a new list on every successful load and then handed
     * to the adapter with setList.
     */
    public ArrayList<RecommendItem> items;
    /**
     * Raw categories from the last successful response; each one expands into a header plus its
     * content rows in items.
     */
    public ArrayList<RecommendObject.ContentObject> recommendData;


    @Override
    public void fillBannerItem(BGABanner bgaBanner, ImageView itemView, @Nullable BannerObject model, int position) {
        BannerObject item = (BannerObject) model;
        // Each banner image gets rounded corners with radius 8, and Glide.with(this) ties the
        // image request to this fragment's lifecycle.
        Glide.with(this).load(item.imgUrl).apply(new RequestOptions().transform(new RoundedCornersTransform(8))).into((ImageView) itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner bgaBanner, ImageView itemView, @Nullable BannerObject model, int position) {
        BannerObject item = (BannerObject) model;
        // operateType is a numeric string: "0" opens the URL in WebDisplayActivity, "1" parses an
        // in-app route, and "2" hands the URL to any app that handles ACTION_VIEW. Any other
        // number does nothing, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        switch (Integer.valueOf(item.operateType)) {
            case 0:
                //打开Web
                String url = item.androidTargetUrl;
                Intent intent = new Intent(getActivity(), WebDisplayActivity.class);
                // The h5Remark text travels with the URL as the "webTips" extra.
                intent.putExtra("webTips", item.h5Remark);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case 1:
                String target = item.androidTargetUrl;
                // The route must split on "//" into exactly three parts starting with "Android".
                // For example, "Android//article//123" gives ["Android", "article", "123"] and
                // opens ArticleDetailActivity with infoId "123". A wrong part count, wrong prefix
                // or unknown kind is ignored without feedback.
                String[] action = target.split("//");
                if (action.length == 3 && action[0].equals("Android")) {
                    if (action[1].equals("article")) {
                        //图文详情
                        String id = action[2];
                        Intent intent2 = new Intent(getActivity(), ArticleDetailActivity.class);
                        // Articles and videos both pass their id as "infoId", while doctors use
                        // "doctorId" and courses use "courseId".
                        intent2.putExtra("infoId", id);
                        startActivity(intent2);
                    } else if (action[1].equals("video")) {
                        //视频详情
                        String id = action[2];
                        Intent intent3 = new Intent(getActivity(), ProgramDetailActivity.class);
                        intent3.putExtra("infoId", id);
                        startActivity(intent3);
                    } else if (action[1].equals("doctor")) {
                        //医生详情
                        String id = action[2];
                        Intent intent4 = new Intent(getActivity(), DoctorDetailActivity.class);
                        intent4.putExtra("doctorId", id);
                        startActivity(intent4);
                    } else if (action[1].equals("course")) {
                        //健康课程详情
                        String id = action[2];
                        Intent intent5 = new Intent(getActivity(), CourseContentActivity.class);
                        intent5.putExtra("courseId", id);
                        startActivity(intent5);
                    }
                }
                break;
            case 2:
                //打开浏览
                String webUrl = item.androidTargetUrl;
                // No scheme check is made, so the parsed URI goes as-is to whichever external app
                // claims it.
                Uri uri = Uri.parse(webUrl);
                Intent intent6 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent6);
                break;
        }
    }


    public final void loadRecommendations() {
        getPresenter().get("/home/recommend", false, null, RecommendObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onFailure(Context context, ApiError error) {
                // The base callback handles the error first; this override then stops the refresh
                // spinner and swaps in a retry view.
                super.onFailure(context, error);
                refreshLayout.setRefreshing(false);
                //加载失败视图，点击重试
                View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_recommend_error, recyclerView, false);
                // Tapping the error view triggers a retry through the listener, which is given
                // this fragment.
                errorView.setOnClickListener(new RecommendRetryClickListener(RecommendFragment.this));
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onSuccess(Object object) {
                RecommendObject recommendObject = (RecommendObject) object;
                refreshLayout.setRefreshing(false);
                recommendData = recommendObject.recommendData;
                // The empty view is inflated only while an activity is attached, because inflation
                // needs its context. The rows are rebuilt and set either way.
                if (recommendData.size() == 0 && getActivity() != null) {
                    adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_empty, recyclerView, false));
                }
                items = new ArrayList<>();
                for (int index = 0; index < recommendData.size(); index++) {
                    RecommendObject.ContentObject category = recommendData.get(index);
                    // categoryProperty picks the row kind. "0" gives content rows (2, 2), "1"
                    // gives content rows (3, 1), and "2" gives doctor rows (4, 2); every header is
                    // (1, 2). A category with any other value adds no rows at all, not even a
                    // header.
                    if (category.categoryProperty.equals("0")) {
                        //分类标题
                        RecommendItem header = new RecommendItem<>(1, 2);
                        header.categoryName = category.categoryName;
                        header.categoryId = category.categoryId;
                        items.add(header);
                        for (Map map : category.contentList) {
                            // Each content entry arrives as an untyped Map, so it is converted to
                            // JSON and parsed back with Gson to get the typed bean. A null entry
                            // still adds a row, with null content.
                            InfoContentObject.InfoContent content = map == null ? null
                                    : JsonUtils.gson.fromJson(JsonUtils.gson.toJson(map), InfoContentObject.InfoContent.class);
                            RecommendItem item = new RecommendItem<>(2, 2);
                            item.infoContent = content;
                            items.add(item);
                        }
                    }
                    if (category.categoryProperty.equals("1")) {
                        //分类标题
                        RecommendItem header = new RecommendItem<>(1, 2);
                        header.categoryName = category.categoryName;
                        header.categoryId = category.categoryId;
                        items.add(header);
                        for (Map map : category.contentList) {
                            InfoContentObject.InfoContent content = map == null ? null
                                    : JsonUtils.gson.fromJson(JsonUtils.gson.toJson(map), InfoContentObject.InfoContent.class);
                            // These are the only rows built with a second number of 1; every other
                            // row uses 2.
                            RecommendItem item = new RecommendItem<>(3, 1);
                            item.infoContent = content;
                            items.add(item);
                        }
                    }
                    if (category.categoryProperty.equals("2")) {
                        //分类标题
                        RecommendItem header = new RecommendItem<>(1, 2);
                        header.categoryName = category.categoryName;
                        header.categoryId = category.categoryId;
                        items.add(header);
                        for (Map map : category.contentList) {
                            // Doctor entries go through the same Map-to-bean round trip but fill
                            // doctorInfo instead of infoContent.
                            DoctorInfoObject.DoctorInfo info = map == null ? null
                                    : JsonUtils.gson.fromJson(JsonUtils.gson.toJson(map), DoctorInfoObject.DoctorInfo.class);
                            RecommendItem item = new RecommendItem<>(4, 2);
                            item.doctorInfo = info;
                            items.add(item);
                        }
                    }
                }
                // setList replaces all rows. The span lookup and click listener are set again
                // after each load and refer back to this fragment.
                adapter.setList(items);
                adapter.setGridSpanSizeLookup(new RecommendItemViewTypeProvider(RecommendFragment.this));
                adapter.setOnItemClickListener(new RecommendItemClickListener(RecommendFragment.this));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feed request starts here, before onCreateView.
        loadRecommendations();

        //Banner
        getPresenter().get("/banner/list/homepage", true, null, BannerObject.class).subscribe(new RecommendBannerCallback(this));
    }

    /**
     * 绑定视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        //刷新
        this.refreshLayout = view.findViewById(R.id.refreshLayout);
        //内容容器
        this.recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns; rows built with a second number of 2 versus 1 are laid out against these
        // columns through the span lookup set after each load.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new RecommendAdapter(this.items);
        //头部
        recyclerView.setAdapter(this.adapter);
        // The header is inflated with recyclerView's parent as its layout context but is not
        // attached; the adapter adds it below.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_recommend_banner, (ViewGroup) recyclerView.getParent(), false);
        //banner列表
        banner = headerView.findViewById(R.id.banner);
        // The cast requires the banner to sit directly inside a ConstraintLayout in the header
        // layout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        int bannerHeight = DisplayUtils.getBannerHeight();
        // The height from DisplayUtils overrides the layout file's height for the banner.
        lp.height = bannerHeight;
        banner.setLayoutParams(lp);
        banner.setAdapter(this);
        banner.setDelegate(this);
        // Added once per view creation, the header stays above every row that setList supplies.
        this.adapter.addHeaderView(headerView);
        //刷新事件
        refreshLayout.setOnRefreshListener(
                new RecommendRefreshListener(this)
        );
        return view;
    }
}
