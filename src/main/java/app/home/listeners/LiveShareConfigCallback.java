/*
 * Applies a loaded share config to the live detail screen. It stores the config on the activity,
 * shows or hides the share button, and wires the background, close and report controls inside
 * loadingView. It then picks the timeline and friend handlers by shareType: DOMAIN and
 * BACKUP_DOMAIN get a web link, POSTER gets poster handlers when the live has a poster URL, and
 * everything else gets handlers built on the backup image. onEmpty changes nothing, so the button
 * and handlers keep whatever state they had.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class LiveShareConfigCallback implements ShareConfigLoader.ShareConfigListener
{
    public final LiveDetailActivity activity;

    @Override
    public final void onEmpty()
    {}

    @Override
    public final void onLoaded(ShareConfigObject shareConfigObject)
    {
        // Stored first, because every check below reads activity.shareConfig rather than the
        // parameter.
        activity.shareConfig = shareConfigObject;
        LinearLayout shareButton = (LinearLayout) activity.findViewById(R.id.share_btn);
        // intValue() unboxes the flag, so a null flag throws. Only 1 shows the button.
        if (activity.shareConfig.isShowShareButton.intValue() == 1)
        {
            shareButton.setVisibility(View.VISIBLE);
        }
        else
        {
            shareButton.setVisibility(View.GONE);
        }
        // These controls are found inside loadingView, while the share button above comes from the
        // activity's own layout.
        activity.loadingView.findViewById(R.id.share_bg).setOnClickListener(new LiveDetailActivityClickListener(activity));
        ((ImageButton) activity.loadingView.findViewById(R.id.share_close)).setOnClickListener(new LiveDetailOpenClickListener(activity));
        LinearLayout shareTimeline = (LinearLayout) activity.loadingView.findViewById(R.id.share_timeline);
        LinearLayout shareSession = (LinearLayout) activity.loadingView.findViewById(R.id.share_friend);
        // DOMAIN uses the fixed host. BACKUP_DOMAIN puts shareTypeValue in front, so
        // shareTypeValue H and liveId 9 give H + "/h5/index.html#/live?id=9".
        if (activity.shareConfig != null && (activity.shareConfig.shareType.equals("DOMAIN") || activity.shareConfig.shareType.equals("BACKUP_DOMAIN")))
        {
            String url = "";
            if (activity.shareConfig.shareType.equals("DOMAIN"))
            {
                url = "https://api.sample-clinic.example/h5/index.html#/live?id=" + activity.liveId;
            }
            else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))
            {
                url = activity.shareConfig.shareTypeValue + "/h5/index.html#/live?id=" + activity.liveId;
            }
            shareTimeline.setOnClickListener(new LiveDetailShareClickListener(activity, url));
            shareSession.setOnClickListener(new LiveShareListener(activity, url));
        }
        else if (activity.shareConfig != null && activity.shareConfig.shareType.equals("POSTER") && activity.detail.posterUrl != null && !activity.detail.posterUrl.equals(""))
        {
            shareTimeline.setOnClickListener(new LivePosterShareListener(activity));
            shareSession.setOnClickListener(new LiveDetailShareListener(activity));
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            // Also reached for any unrecognised shareType. The w_1080 resize query is appended to
            // backupImgUrl.
            String imageUrl = activity.shareConfig.backupImgUrl + "?x-oss-process=image/resize,w_1080";
            shareTimeline.setOnClickListener(new LiveDetailPosterShareListener(activity, imageUrl));
            shareSession.setOnClickListener(new LiveDetailShareListener2(activity, imageUrl));
        }
        ((LinearLayout) activity.loadingView.findViewById(R.id.share_report)).setOnClickListener(new LiveDetailReportListener(activity));
    }

    public LiveShareConfigCallback(LiveDetailActivity activity)
    {
        this.activity = activity;
    }
}
