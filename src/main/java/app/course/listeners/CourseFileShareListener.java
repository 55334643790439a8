/*
 * Wires the course file screen's share features once the share configuration has loaded. It stores
 * the config on the activity, attaches listeners to the cast button, the floating drag button and
 * the share panel (the activity's loadingView), and chooses what the panel's two share slots do
 * from the config's shareType. The panel is opened by ShowShareBarListener and closed by
 * BackToCourseClickListener or ExitFileClickListener. The config also decides whether the drag and
 * cast buttons are shown. onEmpty does nothing, so when no config comes back none of this wiring
 * happens.
 */
package app.course.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

public final class CourseFileShareListener implements ShareConfigLoader.ShareConfigListener {
    public final CourseFileActivity activity;

    public CourseFileShareListener(CourseFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ShareConfigObject config) {
        // This is stored first because the branches below, and the listeners they create, read
        // activity.shareConfig rather than the parameter.
        activity.shareConfig = config;
        activity.castButton.setOnClickListener(new CourseCastListener(activity));
        activity.dragButton = activity.findViewById(R.id.float_view);
        TextView dragText = activity.dragButton.findViewById(R.id.mTvSideslip);
        // When the "old_mode" preference is set, the label is drawn at 16 instead of 14.
        if (activity.preferences.getBoolean("old_mode")) {
            dragText.setTextSize(16.0f);
        } else {
            dragText.setTextSize(14.0f);
        }
        // The free-gift label is used only when the file is free now and is not a special course
        // (specialCourse 1). Otherwise the plain share label is shown.
        if (!activity.courseFile.freeNow || activity.courseFile.specialCourse == 1) {
            dragText.setText("分享给好友");
        } else {
            dragText.setText("免费送好友");
        }
        activity.dragButton.setOnClickListener(new ShowShareBarListener(activity));
        // Both the share_close view and the close button hide the panel through hideLoadingView.
        activity.loadingView.findViewById(R.id.share_close).setOnClickListener(new BackToCourseClickListener(activity));
        ImageButton closeTv = activity.loadingView.findViewById(R.id.close);
        closeTv.setOnClickListener(new ExitFileClickListener(activity));
        String introduction = activity.courseFile.courseBriefDesc;
        LinearLayout shareLayout1 = activity.loadingView.findViewById(R.id.share_layout_1);
        LinearLayout shareLayout2 = activity.loadingView.findViewById(R.id.share_layout_2);

        // The share type chosen by the server decides what the two share buttons do
        if (activity.shareConfig != null && (activity.shareConfig.shareType.equals("DOMAIN") || activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))) {
            String url = "";
            if (activity.shareConfig.shareType.equals("DOMAIN")) {
                url = "https://api.health-app.example/h5/index.html#/course?id=" + activity.courseId;
            } else if (activity.shareConfig.shareType.equals("BACKUP_DOMAIN")) {
                // BACKUP_DOMAIN takes the host from shareTypeValue, so a value V yields V +
                // "/h5/index.html#/course?id=" + courseId.
                url = activity.shareConfig.shareTypeValue + "/h5/index.html#/course?id=" + activity.courseId;
            }
            shareLayout1.setOnClickListener(new CourseShareImageClickListener(activity, url, introduction));
            shareLayout2.setOnClickListener(new CourseShareImageAltClickListener(activity, url, introduction));
        } else if (activity.shareConfig != null && activity.shareConfig.shareType.equals("POSTER")) {
            // For POSTER, slot one shares a poster and slot two saves it.
            shareLayout1.setOnClickListener(new CoursePosterShareClickListener(activity));
            shareLayout2.setOnClickListener(new CoursePosterSaveClickListener(activity));
        } else if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            String url = "https://api.health-app.example/h5/index.html#/course?id=" + activity.courseId;
            String miniApp;
            // TextUtils.isEmpty also covers null, so a missing or empty miniAppPath falls back to
            // the default detail path, which ends in "id=".
            if (!TextUtils.isEmpty(activity.shareConfig.miniAppPath)) {
                miniApp = activity.shareConfig.miniAppPath;
            } else {
                miniApp = "pages/course/detail/index?id=";
            }
            // For this type, slot two gets CourseShareListener and slot one the content listener.
            // Slot one is hidden further down, so only slot two is usable.
            shareLayout2.setOnClickListener(new CourseShareListener(activity, miniApp, url, introduction));
            shareLayout1.setOnClickListener(new CourseShareContentClickListener(activity, miniApp, url, introduction));
        } else {
            // Any other shareType uses the backup image, with a query parameter that asks for a
            // width of 1080. Slot one saves that image and slot two shares it.
            String imageUrl = activity.shareConfig.backupImgUrl + "?x-oss-process=image/resize,w_1080";
            shareLayout1.setOnClickListener(new CourseFileCoverSaveListener(activity, imageUrl));
            shareLayout2.setOnClickListener(new CourseFileCoverShareListener(activity, imageUrl));
        }

        LinearLayout reportBtn = activity.loadingView.findViewById(R.id.share_register);
        // The report entry gets its listener whatever the shareType.
        reportBtn.setOnClickListener(new CourseFileReportListener(activity));


        // When isShowShareButton is 1, both the drag and cast buttons are shown. For any other
        // value the drag button becomes INVISIBLE and keeps its space, while the cast button
        // becomes GONE and frees its space.
        if (activity.shareConfig.isShowShareButton == 1) {
            activity.dragButton.setVisibility(View.VISIBLE);
            activity.castButton.setVisibility(View.VISIBLE);
        } else {
            activity.dragButton.setVisibility(View.INVISIBLE);
            activity.castButton.setVisibility(View.GONE);
        }

        // This finds the same view as shareLayout1. It is hidden only for WECHAT_MINI_APP.
        LinearLayout cover = activity.loadingView.findViewById(R.id.share_layout_1);
        if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so when no config is returned none of the listeners above are attached.
     */
    @Override
    public void onEmpty() {

    }

}
