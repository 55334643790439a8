/*
 * Applies a loaded share configuration to ComicDetailActivity. It stores the config, shows or
 * hides the share button, and wires click listeners on the share panel held in emptyView.
 * shareType decides which listeners the panel's two entries get: DOMAIN, BACKUP_DOMAIN, or
 * THIRD_LINK with a source URL get a link share; WECHAT_MINI_APP gets a mini-program share;
 * anything else gets a cover-image share built from backupImgUrl. onEmpty does nothing, so with no
 * config the panel keeps whatever listeners it already had.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class ComicShareConfigCallback implements ShareConfigLoader.ShareConfigListener {
    public final ComicDetailActivity activity;

    public ComicShareConfigCallback(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmpty() {}

    @Override
    public final void onLoaded(ShareConfigObject data) {
        // The config is stored first because every branch below reads it back through
        // activity.shareConfig.
        activity.shareConfig = data;
        // isShowShareButton is compared as an int: 1 shows shareLayout, and any other value hides
        // it.
        if (data.isShowShareButton.intValue() == 1) {
            activity.shareLayout.setVisibility(View.VISIBLE);
        } else {
            activity.shareLayout.setVisibility(View.GONE);
        }

        LinearLayout weChatLayout = activity.emptyView.findViewById(R.id.we_chat_layout);
        // Only WECHAT_MINI_APP hides the first panel entry; every other type, or a null config,
        // shows it.
        if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            weChatLayout.setVisibility(View.GONE);
        } else {
            weChatLayout.setVisibility(View.VISIBLE);
        }

        // Tapping shareLayout opens the panel: ComicShowButtonListener makes emptyView visible.
        activity.shareLayout.setOnClickListener(new ComicShowButtonListener(activity));
        activity.emptyView.findViewById(R.id.close_empty_view).setOnClickListener(new ComicDetailCloseListener(activity));
        ((ImageButton) activity.emptyView.findViewById(R.id.close_btn)).setOnClickListener(new ComicDetailCloseAltListener(activity));

        // This looks up the same we_chat_layout view as above, again, as a plain View.
        View weChatLayout2 = activity.emptyView.findViewById(R.id.we_chat_layout);
        View quanLayout = activity.emptyView.findViewById(R.id.quan_layout);

        // A third-party link is only shared when the comic actually has a source URL
        boolean shareByLink = false;
        if (activity.shareConfig != null) {
            if (activity.shareConfig.shareType.equals("DOMAIN") || activity.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                shareByLink = true;
            } else if (activity.shareConfig.shareType.equals("THIRD_LINK")) {
                String link = activity.detail.sourceUrl;
                // THIRD_LINK counts as a link share only when sourceUrl is non-null and non-empty;
                // otherwise it falls to the else branch, where, not being WECHAT_MINI_APP, it gets
                // the cover-image listeners.
                shareByLink = link != null && !link.equals("");
            }
        }

        if (shareByLink) {
            String shareUrl = "";
            if (activity.shareConfig.shareType.equals("DOMAIN")) {
                shareUrl = "https://api.share-host.example/h5/index.html#/post?id=" + activity.comicId;
            } else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                shareUrl = activity.shareConfig.shareTypeValue + "/h5/index.html#/post?id=" + activity.comicId;
            } else if (activity.shareConfig.shareType.equals("THIRD_LINK")) {
                shareUrl = activity.detail.sourceUrl;
            }
            weChatLayout2.setOnClickListener(new ComicPosterShareListener(activity, shareUrl));
            quanLayout.setOnClickListener(new ComicShareListener(activity, shareUrl));
        } else {
            if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
                String shareUrl = "https://api.share-host.example/h5/index.html#/post?id=" + activity.comicId;
                String path;
                // TextUtils.isEmpty treats both null and "" as missing, so either one selects the
                // built-in path below.
                if (!TextUtils.isEmpty(activity.shareConfig.miniAppPath)) {
                    path = activity.shareConfig.miniAppPath;
                } else {
                    path = "pages/article/detail/index?id=";
                }
                quanLayout.setOnClickListener(new ComicCustomShareListener(activity, path, shareUrl));
                weChatLayout2.setOnClickListener(new ComicShareClickListener(activity, path, shareUrl));
            } else {
                // The cover image is requested resized to width 1080, and both panel entries
                // receive the same imageUrl.
                String imageUrl = androidx.camera.core.StringJoins.append(new StringBuilder(), activity.shareConfig.backupImgUrl,
                        "?x-oss-process=image/resize,w_1080");
                weChatLayout2.setOnClickListener(new ComicCoverShareClickListener(activity, imageUrl));
                quanLayout.setOnClickListener(new ComicCoverSaveClickListener(activity, imageUrl));
            }
        }

        ((LinearLayout) activity.emptyView.findViewById(R.id.report_layout)).setOnClickListener(new ComicReportClickListener(activity));
    }
}
