/*
 * Load-more handler for the short video list. It advances pageIndex and requests that page from an
 * endpoint chosen by the intent's source extra. With no source it uses the activity's listApiPath
 * with paging parameters. The menu and category sources put the page number into the path. The two
 * category group sources send page, size, category and group ids to a list or an all endpoint.
 * Each branch hands the response to a different callback.
 */
package app.home.listeners;

import android.content.Intent;

import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.HashMap;

public final class ShortVideoLoadMoreListener2 implements OnLoadMoreListener {
    public final ShortVideoActivity activity;

    public ShortVideoLoadMoreListener2(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // A pageIndex of 0 ends paging at once with no request; any other value is incremented
        // first, so a pageIndex of 1 requests page 2.
        if (activity.pageIndex == 0) {
            activity.adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        activity.pageIndex++;
        Intent intent = activity.getIntent();
        // tagName and the ids below are refreshed from the launching intent on each call.
        activity.tagName = intent.getStringExtra("source");
        // Source values other than the four handled here request nothing, although pageIndex has
        // already advanced.
        if (activity.tagName == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pageNo", String.valueOf(activity.pageIndex));
            params.put("pageSize", "20");
            activity.getPresenter().requestPage(activity.listApiPath, true, params, ShortVideoObject.class)
                    .enqueue(new ShortVideoPageCallback2(activity));
        } else if (activity.tagName.equals("menu")) {
            activity.shareType = intent.getStringExtra("menuId");
            // A menuId of m1 at pageIndex 3 gives "/menu_bar/list/m1/3".
            String apiPath = "/menu_bar/list/" + activity.shareType + "/" + activity.pageIndex;
            activity.getPresenter().requestPath(apiPath, true, null, ShortVideoObject.class)
                    .enqueue(new ShortVideoLoadCallback(activity));
        } else if (activity.tagName.equals("category")) {
            activity.categoryName = intent.getStringExtra("categoryId");
            String apiPath = "/info/list/category/" + activity.categoryName + "/" + activity.pageIndex;
            activity.getPresenter().requestPath(apiPath, true, null, ShortVideoObject.class)
                    .enqueue(new ShortVideoListCallback(activity));
        } else if (activity.tagName.equals("category_group") || activity.tagName.equals("category_all")) {
            activity.shortTitle = intent.getStringExtra("groupId");
            activity.categoryName = intent.getStringExtra("categoryId");
            // apiPath starts empty, but one of the two branches below always sets it, because this
            // block runs only for those two sources.
            String apiPath = "";
            if (activity.tagName.equals("category_group")) {
                apiPath = "/category_group/list";
            } else if (activity.tagName.equals("category_all")) {
                apiPath = "/category_group/all";
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("pageNo", String.valueOf(activity.pageIndex));
            // The page size is fixed at 20 in both branches that use query parameters.
            params.put("pageSize", "20");
            params.put("categoryId", activity.categoryName);
            params.put("groupId", activity.shortTitle);
            activity.getPresenter().requestPage(apiPath, true, params, ShortVideoObject.class)
                    .enqueue(new ShortVideoPageCallback(activity));
        }
    }
}
