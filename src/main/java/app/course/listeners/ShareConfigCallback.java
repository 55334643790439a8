/*
 * Applies a loaded share configuration to the course content page. It stores the config on the
 * activity, shows or hides the floating drag button and the share item, and wires the popup's
 * click handlers. The two share rows, share_open_info and share_close_info, get a pair of
 * listeners chosen by shareType. Each pair is built from the course id, the brief description and
 * config values. An empty result leaves the page as it was.
 */
package app.course.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.camera.core.StringJoins;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.bean.ShareConfigObject;
import com.miterix.PhoenixHealth.utils.ShareConfigLoader;

/**
 * 分享配置加载结束的回调。主要工作是分派点击事件。
 *
 * 按分享方式设置分享按钮：
 *
 * 1. DOMAIN / BACKUP_DOMAIN，拼装H5网页链接进行分享
 * 2. POSTER，使用课程海报进行分享
 * 3. WECHAT_MINI_APP，使用小程序路径进行分享
 * 4. 其他情况，使用备用图片进行分享
 */
public final class ShareConfigCallback implements ShareConfigLoader.ShareConfigListener {
    public final CourseContentActivity activity;

    public ShareConfigCallback(CourseContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ShareConfigObject config) {
        this.activity.shareConfig = config;

        // Only the value 1 shows both entry points; any other value removes them from the layout.
        if (config.isShowShareButton == 1) {
            this.activity.dragButton.setVisibility(View.VISIBLE);
            this.activity.shareItem.setVisibility(View.VISIBLE);
        } else {
            this.activity.dragButton.setVisibility(View.GONE);
            this.activity.shareItem.setVisibility(View.GONE);
        }

        LinearLayout openContent = this.activity.popupView.findViewById(R.id.share_open_info);
        // The open-info row is hidden for the mini-app type and shown for every other type.
        if (activity.shareConfig != null && activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            // 小程序分享方式下隐藏该入口
            openContent.setVisibility(View.GONE);
        } else {
            openContent.setVisibility(View.VISIBLE);
        }

        // The share item opens the popup with the report row visible, while the drag button only
        // opens the popup.
        this.activity.shareItem.setOnClickListener(new CourseShowShareListener(this.activity));
        this.activity.dragButton.setOnClickListener(new CourseContentShowListener(this.activity));
        this.activity.popupView.findViewById(R.id.share_more).setOnClickListener(new CourseContentMoreListener(this.activity));

        // 收起面板按钮的点击侦听
        ImageButton dismissIcon = this.activity.popupView.findViewById(R.id.button_course_content_dismiss);
        dismissIcon.setOnClickListener(new CourseContentCollapseListener(this.activity));

        // The brief description is passed as the text argument to the row listeners below; in
        // CourseContentShareListener it fills shareDesc.
        final String shareTitle = this.activity.courseDetail.courseBriefDesc;
        // This is the same share_open_info row that is hidden above for the mini-app type, so in
        // that branch its listener sits on a hidden row.
        LinearLayout shareButton = this.activity.popupView.findViewById(R.id.share_open_info);
        LinearLayout saveButton = this.activity.popupView.findViewById(R.id.share_close_info);

        // Branches are checked in order: DOMAIN or BACKUP_DOMAIN, then POSTER only with a
        // non-empty posterUrl, then WECHAT_MINI_APP. A POSTER config without a poster falls to the
        // last branch and shares the backup image.
        if (this.activity.shareConfig != null && (this.activity.shareConfig.shareType.equals("DOMAIN") || this.activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))) {
            // 拼装H5网页链接
            String shareContent = "";
            // DOMAIN uses the fixed H5 base address, while BACKUP_DOMAIN puts shareTypeValue in
            // front of the same H5 course path; either way, course 42 ends in course?id=42.
            if (this.activity.shareConfig.shareType.equals("DOMAIN"))
                shareContent = "https://api.health-app.example/h5/index.html#/course?id=" + this.activity.courseId;
            else if (this.activity.shareConfig.shareType.equals("BACKUP_DOMAIN"))
                shareContent = this.activity.shareConfig.shareTypeValue + "/h5/index.html#/course?id=" + this.activity.courseId;

            shareButton.setOnClickListener(new CourseContentShareListener(activity, shareContent, shareTitle));
            saveButton.setOnClickListener(new CourseContentShareListener2(activity, shareContent, shareTitle));
        } else if (this.activity.shareConfig != null && this.activity.shareConfig.shareType.equals("POSTER") && this.activity.courseDetail.posterUrl != null && !this.activity.courseDetail.posterUrl.equals("")) {
            // 定制化分享图片
            shareButton.setOnClickListener(new CourseContentPosterListener(activity));
            saveButton.setOnClickListener(new CourseContentCoverListener(activity));
        } else if (this.activity.shareConfig != null && this.activity.shareConfig.shareType.equals("WECHAT_MINI_APP")) {
            // The page link is always built from the fixed base address here, whatever
            // shareTypeValue holds.
            String domain = "https://api.health-app.example/h5/index.html#/course?id=" + this.activity.courseId;
            String shareUrl;
            // A non-empty miniAppPath from the config replaces the default detail path, which ends
            // in id= with no id of its own.
            if (!TextUtils.isEmpty(this.activity.shareConfig.miniAppPath))
                shareUrl = this.activity.shareConfig.miniAppPath;
            else
                shareUrl = "pages/course/detail/index?id=";

            shareButton.setOnClickListener(new SaveCourseInfoClickListener(activity, shareUrl, domain, shareTitle));
            saveButton.setOnClickListener(new CourseContentDetailListener(activity, shareUrl, domain, shareTitle));
        } else {
            // Any other type uses the config's backup image, requested with a width-1080 resize
            // parameter, for both rows.
            String backupCoverImage = StringJoins.append(new StringBuilder(), this.activity.shareConfig.backupImgUrl, "?x-oss-process=image/resize,w_1080");

            shareButton.setOnClickListener(new CourseCoverLoadListener(activity, backupCoverImage));
            saveButton.setOnClickListener(new CourseOpenClickListener(activity, backupCoverImage));
        }

        // The report row is wired last and in the same way for every share type.
        LinearLayout reportResult = this.activity.popupView.findViewById(R.id.button_course_report);
        reportResult.setOnClickListener(new ReportConfirmClickListener(this.activity));
    }

    /**
     * When no config arrives nothing is changed, so the buttons keep their current visibility and
     * click handlers.
     */
    @Override
    public void onEmpty() {

    }
}
