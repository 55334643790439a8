/*
 * Applies one page of topic content to the community screen. It stops the refresh spinner,
 * re-enables load-more and copies the topic's style onto each item. It then replaces the list on
 * page 1 or appends on later pages, and finally tells the load-more module whether more pages may
 * exist.
 */
package app.home.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;

import java.util.ArrayList;

import network.ResponseCallback;

/**
 * @desc 社区页面 请求社区内容回调
 */
public final class CommunityLoadCallback extends ResponseCallback<CommunityContentObject> {
    public final CommunityActivity activity;
    public CommunityLoadCallback(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CommunityContentObject obj) {
        activity.refreshLayout.setRefreshing(false);
        activity.communityAdapter.getLoadMoreModule().setEnableLoadMore(true);
        ArrayList<CommunityContentObject.CommunityContentDetailObject> list = obj.pageData;
        // Each item receives the current topic's topicStyle before it reaches the adapter.
        for (CommunityContentObject.CommunityContentDetailObject detailObject : list) {
            detailObject.topicStyle = activity.topic.topicStyle;
        }
        if (activity.pageNo == 1) {
            activity.communityAdapter.setList(list);
            // An empty first page installs an inflated empty view with wrap-content height, and
            // setHeaderWithEmptyEnable keeps the header visible next to it.
            if (obj.pageData.size() == 0) {
                View emptyView = activity.getLayoutInflater().inflate(R.layout.activity_discover_content_empty, activity.recyclerView, false);
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                emptyView.setLayoutParams(layoutParams);
                activity.communityAdapter.setEmptyView(emptyView);
                activity.communityAdapter.setHeaderWithEmptyEnable(true);
            }
        } else {
            activity.communityAdapter.addData(list);
        }

        // Any empty page ends load-more. For example, page 3 with no items calls loadMoreEnd,
        // while any non-empty page, even a short one, calls loadMoreComplete.
        if (list.size() == 0) {
            activity.communityAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            activity.communityAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
