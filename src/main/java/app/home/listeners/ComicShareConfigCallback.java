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
        ShareConfigObject shareConfig;
        ComicDetailActivity a = activity;
        a.shareConfig = data;
        if (data.isShowShareButton.intValue() == 1) {
            a.shareLayout.setVisibility(View.VISIBLE);
        } else {
            a.shareLayout.setVisibility(View.GONE);
        }

        LinearLayout weChatLayout = a.emptyView.findViewById(R.id.we_chat_layout);
        shareConfig = a.shareConfig;
        if (shareConfig != null && shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            weChatLayout.setVisibility(View.GONE);
        } else {
            weChatLayout.setVisibility(View.VISIBLE);
        }

        a.shareLayout.setOnClickListener(new ComicShowButtonListener(a));
        a.emptyView.findViewById(R.id.close_empty_view).setOnClickListener(new ComicDetailCloseListener(a));
        ((ImageButton) a.emptyView.findViewById(R.id.close_btn)).setOnClickListener(new ComicDetailCloseAltListener(a));

        View weChatLayout2 = a.emptyView.findViewById(R.id.we_chat_layout);
        View quanLayout = a.emptyView.findViewById(R.id.quan_layout);

        // A third-party link is only shared when the comic actually has a source URL
        shareConfig = a.shareConfig;
        boolean shareByLink = false;
        if (shareConfig != null) {
            if (shareConfig.shareType.equals("DOMAIN") || a.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                shareByLink = true;
            } else if (a.shareConfig.shareType.equals("THIRD_LINK")) {
                String link = a.detail.sourceUrl;
                shareByLink = link != null && !link.equals("");
            }
        }

        if (shareByLink) {
            String shareUrl = "";
            if (a.shareConfig.shareType.equals("DOMAIN")) {
                shareUrl = "https://api.share-host.example/h5/index.html#/post?id=" + a.comicId;
            } else if (a.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                shareUrl = a.shareConfig.shareTypeValue + "/h5/index.html#/post?id=" + a.comicId;
            } else if (a.shareConfig.shareType.equals("THIRD_LINK")) {
                shareUrl = a.detail.sourceUrl;
            }
            weChatLayout2.setOnClickListener(new ComicPosterShareListener(a, shareUrl));
            quanLayout.setOnClickListener(new ComicShareListener(a, shareUrl));
        } else {
            shareConfig = a.shareConfig;
            if (shareConfig != null && shareConfig.shareType.equals("WECHAT_MINI_APP")) {
                String shareUrl = "https://api.share-host.example/h5/index.html#/post?id=" + a.comicId;
                String path;
                if (!TextUtils.isEmpty(a.shareConfig.miniAppPath)) {
                    path = a.shareConfig.miniAppPath;
                } else {
                    path = "pages/article/detail/index?id=";
                }
                quanLayout.setOnClickListener(new ComicCustomShareListener(a, path, shareUrl));
                weChatLayout2.setOnClickListener(new ComicShareClickListener(a, path, shareUrl));
            } else {
                String imageUrl = androidx.camera.core.StringJoins.append(new StringBuilder(), a.shareConfig.backupImgUrl,
                        "?x-oss-process=image/resize,w_1080");
                weChatLayout2.setOnClickListener(new ComicCoverShareClickListener(a, imageUrl));
                quanLayout.setOnClickListener(new ComicCoverSaveClickListener(a, imageUrl));
            }
        }

        ((LinearLayout) a.emptyView.findViewById(R.id.report_layout)).setOnClickListener(new ComicReportClickListener(a));
    }
}
