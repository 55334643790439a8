/*
 * Applies a loaded share config to DoctorColumnActivity. It stores the config, shows or hides
 * rightBarItem, and wires the share panel inside loadingView. DOMAIN and BACKUP_DOMAIN get
 * link-share listeners built from columnId; every other type gets image-share listeners that use
 * backupImgUrl. onEmpty leaves everything as it was.
 */
package app.home.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class DoctorColumnShareCallback implements ShareConfigLoader.ShareConfigListener {
    public final DoctorColumnActivity activity;

    public DoctorColumnShareCallback(DoctorColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEmpty() {}

    @Override
    public final void onLoaded(ShareConfigObject data) {
        activity.shareConfig = data;
        if (data.isShowShareButton.intValue() == 1) {
            activity.rightBarItem.setVisibility(View.VISIBLE);
        } else {
            activity.rightBarItem.setVisibility(View.GONE);
        }

        // The right bar item opens the panel by making loadingView visible.
        activity.rightBarItem.setOnClickListener(new DoctorColumnShowListener(activity));
        activity.loadingView.findViewById(R.id.close_empty_view).setOnClickListener(new DoctorColumnClickListener(activity));
        ((ImageButton) activity.loadingView.findViewById(R.id.close_btn)).setOnClickListener(new DoctorColumnTapListener(activity));

        LinearLayout weChatShare = activity.loadingView.findViewById(R.id.we_chat_layout);
        LinearLayout quanShare = activity.loadingView.findViewById(R.id.quan_layout);

        // Unlike ComicShareConfigCallback, this has no THIRD_LINK or WECHAT_MINI_APP case, so
        // those types take the image branch below.
        if (activity.shareConfig != null && (activity.shareConfig.shareType.equals("DOMAIN") || activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))) {
            String shareUrl;
            if (activity.shareConfig.shareType.equals("DOMAIN")) {
                shareUrl = "https://api.share-host.example/h5/index.html#/doctorColumn?id=" + activity.columnId;
            } else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                shareUrl = activity.shareConfig.shareTypeValue + "/h5/index.html#/doctorColumn?id=" + activity.columnId;
            } else {
                shareUrl = "";
            }
            weChatShare.setOnClickListener(new DoctorColumnShareClickListener(activity, shareUrl));
            quanShare.setOnClickListener(new DoctorColumnShareListener(activity, shareUrl));
        } else {
            // This is plain concatenation; for example, "c.png" becomes
            // "c.png?x-oss-process=image/resize,w_1080", shared by both entries.
            String imageUrl = activity.shareConfig.backupImgUrl + "?x-oss-process=image/resize,w_1080";
            weChatShare.setOnClickListener(new DoctorColumnQuickShareClickListener(activity, imageUrl));
            quanShare.setOnClickListener(new DoctorColumnImageShareClickListener(activity, imageUrl));
        }

        ((LinearLayout) activity.loadingView.findViewById(R.id.report_layout)).setOnClickListener(new DoctorColumnReportListener(activity));
    }
}
