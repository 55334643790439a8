/*
 * Receives the share configuration loaded by ShareConfigLoader and wires up the web page's share
 * UI. backItem is the button that opens the backView panel through WebShowButtonListener. Inside
 * the panel, the background and close button hide it, the friend and timeline rows share the page,
 * and the report row shows a toast. onEmpty leaves everything as the layout set it.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class WebShareConfigListener implements ShareConfigLoader.ShareConfigListener{

    public final WebDisplayActivity activity;

    public WebShareConfigListener(WebDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ShareConfigObject shareConfigObject) {
        // Only the value 1 shows the share button, and any other value hides it. Its click
        // listener is set in both cases.
        if(shareConfigObject.isShowShareButton == 1){
            activity.backItem.setVisibility(View.VISIBLE);
        } else {
            activity.backItem.setVisibility(View.GONE);
        }
        activity.backItem.setOnClickListener(new WebShowButtonListener(activity));

        activity.backView.findViewById(R.id.share_bg).setOnClickListener(new WebCloseButtonListener(activity));
        ((ImageButton)activity.backView.findViewById(R.id.share_close)).setOnClickListener(new WebDismissButtonListener(activity));

        // The logo is decoded once per load and the same Bitmap is given to both the friend and
        // timeline listeners.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.content_share_logo);

        LinearLayout shareFriendsView = activity.backView.findViewById(R.id.share_friend);
        shareFriendsView.setOnClickListener(new WebShareToFriendsListener(activity, bitmap));

        LinearLayout shareTimelineView = activity.backView.findViewById(R.id.share_timeline);
        shareTimelineView.setOnClickListener(new WebShareToTimelineListener(activity, bitmap));

        LinearLayout reportView = activity.backView.findViewById(R.id.report_view);
        reportView.setOnClickListener(new WebReportClickListener(activity));
    }

    @Override
    public void onEmpty() {
        //占位
    }
}
