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
        DoctorColumnActivity a = activity;
        a.shareConfig = data;
        if (data.isShowShareButton.intValue() == 1) {
            a.rightBarItem.setVisibility(View.VISIBLE);
        } else {
            a.rightBarItem.setVisibility(View.GONE);
        }

        a.rightBarItem.setOnClickListener(new DoctorColumnShowListener(a));
        a.loadingView.findViewById(R.id.close_empty_view).setOnClickListener(new DoctorColumnClickListener(a));
        ((ImageButton) a.loadingView.findViewById(R.id.close_btn)).setOnClickListener(new DoctorColumnTapListener(a));

        LinearLayout weChatShare = a.loadingView.findViewById(R.id.we_chat_layout);
        LinearLayout quanShare = a.loadingView.findViewById(R.id.quan_layout);

        ShareConfigObject shareConfig = a.shareConfig;
        if (shareConfig != null && (shareConfig.shareType.equals("DOMAIN") || a.shareConfig.shareType.equals("BACKUP_DOMAIN"))) {
            String shareUrl;
            if (a.shareConfig.shareType.equals("DOMAIN")) {
                shareUrl = "https://api.share-host.example/h5/index.html#/doctorColumn?id=" + a.columnId;
            } else if (a.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                shareUrl = a.shareConfig.shareTypeValue + "/h5/index.html#/doctorColumn?id=" + a.columnId;
            } else {
                shareUrl = "";
            }
            weChatShare.setOnClickListener(new DoctorColumnShareClickListener(a, shareUrl));
            quanShare.setOnClickListener(new DoctorColumnShareListener(a, shareUrl));
        } else {
            String imageUrl = a.shareConfig.backupImgUrl + "?x-oss-process=image/resize,w_1080";
            weChatShare.setOnClickListener(new DoctorColumnQuickShareClickListener(a, imageUrl));
            quanShare.setOnClickListener(new DoctorColumnImageShareClickListener(a, imageUrl));
        }

        ((LinearLayout) a.loadingView.findViewById(R.id.report_layout)).setOnClickListener(new DoctorColumnReportListener(a));
    }
}
