package app.home.listeners;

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
        LiveDetailActivity activity = this.activity;
        activity.shareConfig = shareConfigObject;
        LinearLayout favoriteBar = (LinearLayout) activity.findViewById(2131362814);
        if (activity.shareConfig.isShowShareButton.intValue() == 1)
        {
            favoriteBar.setVisibility(View.VISIBLE);
        }
        else
        {
            favoriteBar.setVisibility(View.GONE);
        }
        activity.loadingView.findViewById(2131362813).setOnClickListener(new LiveDetailActivityClickListener(activity));
        ((ImageButton) activity.loadingView.findViewById(2131362815)).setOnClickListener(new LiveDetailOpenClickListener(activity));
        LinearLayout shareTimeline = (LinearLayout) activity.loadingView.findViewById(2131362820);
        LinearLayout shareSession = (LinearLayout) activity.loadingView.findViewById(2131362816);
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
            String imageUrl = activity.shareConfig.backupImgUrl + "?x-oss-process=image/resize,w_1080";
            shareTimeline.setOnClickListener(new LiveDetailPosterShareListener(activity, imageUrl));
            shareSession.setOnClickListener(new LiveDetailShareListener2(activity, imageUrl));
        }
        ((LinearLayout) activity.loadingView.findViewById(2131362819)).setOnClickListener(new LiveDetailReportListener(activity));
    }

    public LiveShareConfigCallback(LiveDetailActivity activity)
    {
        this.activity = activity;
    }
}
