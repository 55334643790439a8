/*
 * Configures the program detail share UI from a loaded share config. It stores the config, shows
 * or hides the share bar, and hides the timeline option for WECHAT_MINI_APP configs. It wires the
 * mask's background, close and report controls, then picks the timeline and friend handlers by
 * shareType. DOMAIN and BACKUP_DOMAIN get a web link; WECHAT_MINI_APP gets a mini-program path
 * together with a web URL; any other type gets handlers built on the backup image. onEmpty leaves
 * the UI unchanged.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class ProgramShareConfigCallback implements ShareConfigLoader.ShareConfigListener
{
    public final ProgramDetailActivity activity;

    @Override
    public final void onEmpty()
    {}

    @Override
    public final void onLoaded(ShareConfigObject shareConfigObject)
    {
        activity.shareConfig = shareConfigObject;
        // Any value other than 1 hides the share bar.
        if (shareConfigObject.isShowShareButton == 1)
        {
            activity.shareBar.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.shareBar.setVisibility(View.GONE);
        }
        View shareTimeline = (LinearLayout) activity.shareMask.findViewById(R.id.share_timeline);
        // The timeline option is hidden for mini-program configs, but the branch below still
        // attaches a handler to it.
        if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP"))
        {
            shareTimeline.setVisibility(View.GONE);
        }
        else
        {
            shareTimeline.setVisibility(View.VISIBLE);
        }
        activity.shareMask.findViewById(R.id.share_bg).setOnClickListener(new ProgramDetailActivityClickListener(activity));
        ((ImageButton) activity.shareMask.findViewById(R.id.share_close)).setOnClickListener(new ProgramDetailOpenClickListener(activity));
        // The same lookup is repeated; it returns the view found above.
        shareTimeline = (LinearLayout) activity.shareMask.findViewById(R.id.share_timeline);
        View shareSession = (LinearLayout) activity.shareMask.findViewById(R.id.share_friend);
        // DOMAIN uses the fixed host, while BACKUP_DOMAIN puts shareTypeValue in front. For
        // example, shareTypeValue H and contentId 3 give H + "/h5/index.html#/program?id=3".
        if (activity.shareConfig != null && (activity.shareConfig.shareType.equals("DOMAIN") || activity.shareConfig.shareType.equals("BACKUP_DOMAIN")))
        {
            String url = "";
            if (activity.shareConfig.shareType.equals("DOMAIN"))
            {
                url = "https://api.sample-clinic.example/h5/index.html#/program?id=" + activity.contentId;
            }
            else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))
            {
                url = activity.shareConfig.shareTypeValue + "/h5/index.html#/program?id=" + activity.contentId;
            }
            shareTimeline.setOnClickListener(new ProgramVideoShareListener(activity, url));
            shareSession.setOnClickListener(new ProgramPosterShareListener(activity, url));
        }
        else if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP"))
        {
            // This web URL always uses the fixed host, whatever shareTypeValue holds.
            String webUrl = "https://api.sample-clinic.example/h5/index.html#/program?id=" + activity.contentId;
            String path = "pages/videos/detail/index?id=";
            // TextUtils.isEmpty covers both null and "", so either case keeps the default detail
            // path.
            if (!TextUtils.isEmpty(activity.shareConfig.miniAppPath)) {
                path = activity.shareConfig.miniAppPath;
            }
            // The friend option gets ProgramShareListener and the timeline option gets
            // ProgramDetailShareListener, both with the same path and web URL.
            shareSession.setOnClickListener(new ProgramShareListener(activity, path, webUrl));
            shareTimeline.setOnClickListener(new ProgramDetailShareListener(activity, path, webUrl));
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            // Reached for any other shareType. The w_1080 resize query is appended to
            // backupImgUrl.
            String imageUrl = androidx.camera.core.StringJoins.append(builder, activity.shareConfig.backupImgUrl, "?x-oss-process=image/resize,w_1080");
            shareTimeline.setOnClickListener(new ProgramDetailPosterShareListener(activity, imageUrl));
            shareSession.setOnClickListener(new ProgramDetailShareListener2(activity, imageUrl));
        }
        View report = (LinearLayout) activity.shareMask.findViewById(R.id.share_report);
        // Wired in every branch, whatever the share type.
        report.setOnClickListener(new ProgramDetailReportListener(activity));
    }

    public ProgramShareConfigCallback(ProgramDetailActivity activity)
    {
        this.activity = activity;
    }
}
