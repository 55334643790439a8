/*
 * Receives the loaded share configuration for a column screen, stores it on the activity and wires
 * every control in the share panel (emptyView). The show-share flag decides whether the share
 * button is visible. The share type decides whether the two share rows get a column web link or an
 * image URL. The rows have no handlers until onLoaded runs, and onEmpty attaches none.
 */
package app.home.listeners;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;
import androidx.camera.core.StringJoins;

public final class ColumnShareConfigListener implements ShareConfigLoader.ShareConfigListener {
    public final ColumnDetailActivity activity;

    public ColumnShareConfigListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ShareConfigObject config) {
        activity.shareConfig = config;

        // Only a flag value of exactly 1 shows the button; any other number hides it with GONE, so
        // it takes no layout space. intValue() unboxes, so a null flag would throw here.
        if (config.isShowShareButton.intValue() == 1) {
            activity.shareButton.setVisibility(View.VISIBLE);
        } else {
            activity.shareButton.setVisibility(View.GONE);
        }

        activity.shareButton.setOnClickListener(new ColumnDetailShowListener(activity));
        activity.emptyView.findViewById(R.id.shareEmptyView)
                .setOnClickListener(new ColumnDetailClickListener(activity));
        ((ImageButton) activity.emptyView.findViewById(R.id.shareCloseView))
                .setOnClickListener(new ColumnDetailClickListener2(activity));

        LinearLayout session = activity.emptyView.findViewById(R.id.llSession);
        LinearLayout timeline = activity.emptyView.findViewById(R.id.llTimeline);

        // Only the two domain types build a link. DOMAIN uses the fixed host, while BACKUP_DOMAIN
        // puts shareTypeValue in front of "/h5/index.html#/column?id=". For example, columnId 12
        // ends the link in "column?id=12".
        if (activity.shareConfig != null
            && (activity.shareConfig.shareType.equals("DOMAIN") || activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))) {
            String finalUrl = "";

            if (activity.shareConfig.shareType.equals("DOMAIN")) {
                finalUrl = "https://api.share-host.example/h5/index.html#/column?id=" + activity.columnId;
            } else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                finalUrl = activity.shareConfig.shareTypeValue + "/h5/index.html#/column?id=" + activity.columnId;
            }

            session.setOnClickListener(new ColumnShareClickListener(activity, finalUrl));
            timeline.setOnClickListener(new ColumnShareClickListener2(activity, finalUrl));
        } else {
            // Every other share type lands here. Both rows receive the same backupImgUrl with a
            // resize-to-1080-wide query appended, but each row gets a different listener.
            String url = StringJoins.append(new StringBuilder(), activity.shareConfig.backupImgUrl, "?x-oss-process=image/resize,w_1080");
            session.setOnClickListener(new ColumnSaveAlbumClickListener(activity, url));
            timeline.setOnClickListener(new ColumnSaveImageClickListener(activity, url));
        }

        ((LinearLayout) activity.emptyView.findViewById(R.id.llDetailLevel)).setOnClickListener(new ColumnReportClickListener(activity));
    }

    @Override
    public final void onEmpty() {
    }
}
