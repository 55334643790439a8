/*
 * Shows a paged two-column grid of short videos from one of three sources: a column category, a
 * doctor's homepage or a keyword search. A caller sets the matching fields (columnCategory,
 * doctorId, or keyword with an optional entry) and pageNo, then calls the matching loader. All
 * three loaders post pageNo with a page size of 20 and handle the response the same way: page 1
 * replaces the list and shows an empty view if nothing came back, later pages append, and an empty
 * page ends load-more. onCreateView wires the refresh and load-more listeners, each of which is
 * given this fragment.
 */
package com.miterix.PhoenixHealth.ui.home;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ShortVideoListAdapter;
import com.miterix.PhoenixHealth.base.BaseFragment;
import com.miterix.PhoenixHealth.bean.DoctorColumnObject;
import com.miterix.PhoenixHealth.bean.SearchShortVideoObject;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseCallback;

import app.ui.listeners2.ShortVideoItemClickListener;
import app.ui.listeners2.ShortVideoLoadMoreListener;
import app.ui.listeners2.ShortVideoRefreshListener;


public class ShortVideoFragment extends BaseFragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ShortVideoListAdapter adapter;
    /**
     * Backing list given to the adapter at creation; being final, the reference the adapter holds
     * never changes.
     */
    public final ArrayList<ShortVideoObject.ShortVideo> videos = new ArrayList<>();
    /**
     * Page requested next, starting at 1; page 1 means replace the list and any other value means
     * append.
     */
    public int pageNo = 1;
    /**
     * Read by loadColumnVideos and must be non-null before it is called.
     */
    public DoctorColumnObject.DoctorColumnCategoryList columnCategory;
    @Nullable
    public String doctorId;
    @Nullable
    public String entry;
    /**
     * Sent as the search "key" by searchVideos.
     */
    @Nullable
    public String keyword;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video, container, false);
        //刷新
        this.refreshLayout = view.findViewById(R.id.refreshLayout);
        //容器
        this.recyclerView = view.findViewById(R.id.vlog_recylerView);
        //gridLayout
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new ShortVideoListAdapter(videos);
        recyclerView.setAdapter(this.adapter);
        //列表事件
        adapter.setOnItemClickListener(new ShortVideoItemClickListener(this));
        refreshLayout.setOnRefreshListener(new ShortVideoRefreshListener(this));
        // Load-more fires automatically at the list's end, even when the first page does not fill
        // the screen, and shows the library's simple footer.
        BaseLoadMoreModule moreModule = adapter.getLoadMoreModule();
        moreModule.setOnLoadMoreListener(new ShortVideoLoadMoreListener(this));
        moreModule.setAutoLoadMore(true);
        moreModule.setEnableLoadMoreIfNotFullPage(true);
        moreModule.setLoadMoreView(new SimpleLoadMoreView());
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the recommend feed, no request starts here; loading begins only when a loader is
        // called.
        super.onCreate(savedInstanceState);
    }

    public final void loadColumnVideos() {
        HashMap<String, String> searchInput = new HashMap<>();
        // The category id and column list id are nested inside searchInput, next to the paging
        // values.
        searchInput.put("columnListCategoryId", columnCategory.categoryId);
        searchInput.put("columnListId", columnCategory.columnListId);
        HashMap<String, Object> params = new HashMap<>();
        // Paging values are sent as strings, for example pageNo 3 is sent as "3" with pageSize
        // "20".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("searchInput", searchInput);
        getPresenter().post("/column_list/content_list", true, params, ShortVideoObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                final ShortVideoObject videoList = (ShortVideoObject) object;
                refreshLayout.setRefreshing(false);
                // Load-more is switched back on after every response, so the next page can be
                // requested.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                for (int index = 0; index < videoList.pageData.size(); index++) {
                    ShortVideoObject.ShortVideo video = videoList.pageData.get(index);
                    // index is the position within this page only. A page of 20 gets 0 through 19,
                    // and the next page starts again at 0.
                    video.index = index;
                }
                // Only the first page clears old rows, so a refresh must reset pageNo to 1 before
                // calling a loader, or the new rows are appended.
                if (pageNo == 1) {
                    adapter.setList(videoList.pageData);
                    if (videoList.pageData.size() == 0) {
                        if (getActivity() != null) {
                            adapter.setEmptyView(createEmptyView(ShortVideoFragment.this));
                        }
                    }
                } else {
                    adapter.addData(videoList.pageData);
                }
                // An empty page marks load-more as ended, so no further pages are requested; any
                // non-empty page, even a short one, lets the next request happen.
                if (videoList.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }

    /**
     * Inflates the shared empty-list layout against the fragment's recyclerView without attaching
     * it, for use as the adapter's empty view.
     */
    public static View createEmptyView(final ShortVideoFragment fragment) {
        return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_list_empty, fragment.recyclerView, false);
    }

    public final void loadDoctorVideos() {
        HashMap<String, String> searchInput = new HashMap<>();
        // Only the doctor id goes in searchInput; the response type differs from the column
        // loader, but its pageData holds the same ShortVideo items.
        searchInput.put("doctorId", doctorId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchInput", searchInput);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        getPresenter().post("/doctor/homepage/vlogs", true, params, SearchShortVideoObject.class)
                .subscribe(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        final SearchShortVideoObject videoSearch = (SearchShortVideoObject) object;
                        refreshLayout.setRefreshing(false);
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        for (int index = 0; index < videoSearch.pageData.size(); index++) {
                            ShortVideoObject.ShortVideo video = videoSearch.pageData.get(index);
                            video.index = index;
                        }
                        if (pageNo == 1) {
                            adapter.setList(videoSearch.pageData);
                            if (videoSearch.pageData.size() == 0) {
                                if (getActivity() != null) {
                                    adapter.setEmptyView(createEmptyView(ShortVideoFragment.this));
                                }
                            }
                        } else {
                            adapter.addData(videoSearch.pageData);
                        }
                        if (videoSearch.pageData.size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    public final void searchVideos() {
        final HashMap<String, String> searchInput = new HashMap<>();
        // The search request is fixed to the "vlog" data source, with the keyword sent as "key".
        searchInput.put("dataSrc", "vlog");
        searchInput.put("key", keyword);
        // entry is included only when set, so an unset entry leaves the key out entirely rather
        // than sending null.
        if (entry != null) {
            searchInput.put("entry", entry);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchInput", searchInput);
        params.put("pageSize", "20");
        params.put("pageNo", String.valueOf(pageNo));
        getPresenter().post("/search", true, params, SearchShortVideoObject.class).subscribe(new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                final SearchShortVideoObject videoSearch = (SearchShortVideoObject) object;
                refreshLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                for (int index = 0; index < videoSearch.pageData.size(); index++) {
                    ShortVideoObject.ShortVideo video = videoSearch.pageData.get(index);
                    video.index = index;
                }
                if (pageNo == 1) {
                    adapter.setList(videoSearch.pageData);
                    if (videoSearch.pageData.size() == 0) {
                        if (getActivity() != null) {
                            adapter.setEmptyView(createEmptyView(ShortVideoFragment.this));
                        }
                    }
                } else {
                    adapter.addData(videoSearch.pageData);
                }
                if (videoSearch.pageData.size() == 0) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        });
    }
}
