/*
 * Handles taps on the share, like and collect controls inside each short-video item. A tap on
 * bottom_layout opens the share sheet for anyone; every other control first requires login and
 * otherwise opens LoginActivity with request code 100. Like and collect change the activity's
 * state for that position at once, then send the matching request with a callback that gets this
 * object and the position, so a failed collect can be undone through owner.activity. The share
 * sheet's buttons are rewired from the activity's shareConfig each time it opens.
 */
package app.home.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.user.LoginActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;

import java.util.HashMap;

/**
 * 短视频 - 每条视频上的点赞、收藏、分享按钮
 */
public final class ShortVideoRef implements OnItemChildClickListener {
    public final ShortVideoActivity activity;

    public ShortVideoRef(ShortVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The video is looked up before the view id is checked, so position must be valid in
        // activity.videos even for a share tap.
        ShortVideoObject.ShortVideo video = activity.videos.get(position);
        if (view.getId() == R.id.bottom_layout) {
            showShareSheet(video);
            return;
        }
        // Login is checked only after the share branch has returned, so sharing never needs it.
        if (!activity.loginChecker.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return;
        }
        if (view.getId() == R.id.comment) {
            // The comment view toggles the like: a liked video is switched to unliked and
            // "/info/un_wow/{id}" is sent; an unliked one is switched to liked and
            // "/info/wow/{id}" is sent.
            if (video.isLiked) {
                ShortVideoActivity.updateLikeState(activity, false, position);
                activity.getPresenter().get("/info/un_wow/" + video.id, false, null, BaseBean.class).execute(new ShortVideoLikeCallback(this, position));
            } else {
                ShortVideoActivity.updateLikeState(activity, true, position);
                activity.getPresenter().get("/info/wow/" + video.id, false, null, BaseBean.class).execute(new ShortVideoUnlikeCallback(this, position));
            }
        } else if (view.getId() == R.id.shortvideo_collection) {
            // Both collect requests post the same body, e.g. {resourceId: video.id, typeName:
            // "VLOG"}; only the endpoint differs.
            HashMap<String, String> params = new HashMap<>();
            params.put("resourceId", video.id);
            params.put("typeName", "VLOG");
            // The state flips before the request; the callback given to each request puts it back
            // on failure, so a failed delete shows collected again and a failed add shows not
            // collected.
            if (video.isCollected) {
                ShortVideoActivity.updateCollectState(activity, false, position);
                activity.getPresenter().post("/user/fav/delete_v1.3", false, params, BaseBean.class).execute(new ShortVideoLikeFailCallback(this, position));
            } else {
                ShortVideoActivity.updateCollectState(activity, true, position);
                activity.getPresenter().post("/user/fav/add_v1.3", false, params, BaseBean.class).execute(new ShortVideoUnlikeFailCallback(this, position));
            }
        }
    }

    // the share sheet of this video, configured by /share_config/detail/VLOG
    private void showShareSheet(ShortVideoObject.ShortVideo video) {
        // The sheet is the activity's emptyView, one view reused for every video; its listeners
        // are replaced on each opening so the buttons act on the video opened last.
        View sheet = activity.emptyView;
        sheet.findViewById(R.id.share_bg).setOnClickListener(new ShortVideoActivityClickListener(activity));
        sheet.findViewById(R.id.share_close).setOnClickListener(new ShortVideoOpenClickListener(activity));
        sheet.findViewById(R.id.share_report).setOnClickListener(new ShortVideoReportListener(activity));
        View shareSession = sheet.findViewById(R.id.share_friend);
        View shareTimeline = sheet.findViewById(R.id.share_timeline);
        // A null shareConfig counts as type "", which matches no named type, and the last branch
        // also needs a config, so the two share buttons keep whatever listeners they already had.
        String shareType = activity.shareConfig == null ? "" : activity.shareConfig.shareType;
        // "DOMAIN" uses a fixed H5 base and "BACKUP_DOMAIN" uses the configured shareTypeValue as
        // base; both end in "/h5/index.html#/vlog?id=" followed by the video id.
        if (shareType.equals("DOMAIN") || shareType.equals("BACKUP_DOMAIN")) {
            String url;
            if (shareType.equals("DOMAIN")) {
                url = "https://api.qinghe.example/h5/index.html#/vlog?id=" + video.id;
            } else {
                url = activity.shareConfig.shareTypeValue + "/h5/index.html#/vlog?id=" + video.id;
            }
            shareSession.setOnClickListener(new ShortVideoShareListener(activity, video, url));
            shareTimeline.setOnClickListener(new ShortVideoVlogShareListener(activity, video, url));
        } else if (shareType.equals("WECHAT_MINI_APP")) {
            String webUrl = "https://api.qinghe.example/h5/index.html#/vlog?id=" + video.id;
            String path = "pages/vlog/detail/index?id=";
            if (!TextUtils.isEmpty(activity.shareConfig.miniAppPath)) {
                path = activity.shareConfig.miniAppPath;
            }
            shareSession.setOnClickListener(new ShortVideoSessionShareListener(activity, video, path, webUrl));
            shareTimeline.setOnClickListener(new ShortVideoShareAltListener(activity, video, path, webUrl));
        } else if (activity.shareConfig != null) {
            String imageUrl = activity.shareConfig.backupImgUrl + "?x-oss-process=image/resize,w_1080";
            shareSession.setOnClickListener(new ShortVideoShareListener3(activity, imageUrl, video));
            shareTimeline.setOnClickListener(new ShortVideoPosterShareListener(activity, imageUrl, video));
        }
        // The sheet is shown only after its listeners are set.
        sheet.setVisibility(View.VISIBLE);
    }
}
