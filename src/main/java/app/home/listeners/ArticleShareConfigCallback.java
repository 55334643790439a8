/*
 * Applies a loaded share configuration to the article detail screen: it stores the config on the
 * activity, sets whether the share button and the continue-read row are visible, and wires each
 * click target inside the share panel. The config's shareType decides which listeners the two
 * share rows get and what they receive. DOMAIN, BACKUP_DOMAIN, and THIRD_LINK with a non-empty
 * sourceUrl pass a web link. WECHAT_MINI_APP passes a mini-program path plus a web link. Every
 * other case passes a resized backup image URL. All panel views are looked up inside
 * activity.loadingView, so that view must already exist when onLoaded runs.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

/**
 * 文章详情 - 分享配置加载回调
 */
public final class ArticleShareConfigCallback implements ShareConfigLoader.ShareConfigListener {

    public final ArticleDetailActivity activity;

    public ArticleShareConfigCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ShareConfigObject config) {
        // Stored before anything else because the checks below, and later the listeners, read the
        // config through activity.shareConfig rather than through the parameter.
        activity.shareConfig = config;
        String shareUrl;

        // Only the value 1 shows the button; 0 or any other value hides it.
        if (config.isShowShareButton == 1) {
            activity.commentButton.setVisibility(View.VISIBLE);
        } else {
            activity.commentButton.setVisibility(View.GONE);
        }

        // Mini-app sharing hides this row, but the row still gets a timeline listener further
        // down.
        LinearLayout bottomLayout = activity.loadingView.findViewById(R.id.ll_continue_read);
        if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The share button only reveals the share panel; the actual sharing starts from the rows
        // inside it.
        activity.commentButton.setOnClickListener(new ArticleShowShareClickListener(activity));
        activity.loadingView.findViewById(R.id.v_empty).setOnClickListener(new ArticleDetailNavListener(activity));

        ImageButton closeBtn = activity.loadingView.findViewById(R.id.ibtn_close);
        closeBtn.setOnClickListener(new ArticleDetailCloseListener(activity));

        // This is the same view as bottomLayout above, looked up again by id.
        LinearLayout continueReadLayout = activity.loadingView.findViewById(R.id.ll_continue_read);
        LinearLayout shareWechatFriendLayout = activity.loadingView.findViewById(R.id.ll_share_wechat_friend);

        // THIRD_LINK qualifies only when the article has a non-empty sourceUrl; with a null or
        // empty sourceUrl it falls through to the image branch at the end.
        if (activity.shareConfig != null && (activity.shareConfig.shareType.equals("DOMAIN")
                || activity.shareConfig.shareType.equals("BACKUP_DOMAIN")
                || (activity.shareConfig.shareType.equals("THIRD_LINK") && activity.contentDetail.sourceUrl != null && !activity.contentDetail.sourceUrl.equals("")))) {

            if (activity.shareConfig.shareType.equals("DOMAIN")) {
                shareUrl = "https://api.qinghe.example/h5/index.html#/post?id=" + activity.infoId;
            } else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                // The value is joined as is, so a shareTypeValue ending in a slash produces a
                // double slash before h5.
                shareUrl = activity.shareConfig.shareTypeValue + "/h5/index.html#/post?id=" + activity.infoId;
            } else if (activity.shareConfig.shareType.equals("THIRD_LINK")) {
                shareUrl = activity.contentDetail.sourceUrl;
            } else {
                shareUrl = "";
            }
            continueReadLayout.setOnClickListener(new ArticleShareListener(activity, shareUrl));
            shareWechatFriendLayout.setOnClickListener(new ArticleShareClickListener(activity, shareUrl));

        } else if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            shareUrl = "https://api.qinghe.example/h5/index.html#/post?id=" + activity.infoId;
            String path;
            if (!TextUtils.isEmpty(activity.shareConfig.miniAppPath)) {
                path = activity.shareConfig.miniAppPath;
            } else {
                // Used only when the config gives no miniAppPath or an empty one; both mini-app
                // listeners receive whichever path was chosen.
                path = "pages/article/detail/index?id=";
            }
            shareWechatFriendLayout.setOnClickListener(new ArticleSessionShareListener(activity, path, shareUrl));
            continueReadLayout.setOnClickListener(new ArticleTimelineShareListener(activity, path, shareUrl));

        } else {
            // Reached for any other shareType, including THIRD_LINK without a source URL; here
            // both rows share an image instead of a link.
            String sharimg = activity.shareConfig.backupImgUrl;
            // For example, an image URL U becomes U?x-oss-process=image/resize,w_1080, which asks
            // for a copy 1080 pixels wide.
            shareUrl = sharimg + "?x-oss-process=image/resize,w_1080";
            continueReadLayout.setOnClickListener(new ArticleDetailShareClickListener(activity, shareUrl));
            shareWechatFriendLayout.setOnClickListener(new ArticleDetailQuickShareClickListener(activity, shareUrl));
        }

        // The hide row opens the report flow whatever the share type.
        LinearLayout hideArticleLayout = activity.loadingView.findViewById(R.id.ll_hide);
        hideArticleLayout.setOnClickListener(new ArticleReportListener(activity));
    }

    /**
     * When no config arrives, nothing is wired, so the share panel rows get no listeners from this
     * callback.
     */
    @Override
    public void onEmpty() {
    }
}
