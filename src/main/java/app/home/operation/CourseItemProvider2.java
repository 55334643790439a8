/*
 * Binds a course card from a HomeItem's OperationContent and opens the course page when the card
 * is tapped. convert works top to bottom. It sets the top margin by position and picks text sizes
 * from the stored "old_mode" flag. It then loads the cover and fills in the title, type icon,
 * author names, hospital, price or study progress, study count, tag and famous-doctor badge. Many
 * branches set visibility on both sides, because a recycled view keeps whatever its previous
 * binding left. onClick needs only content.id.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.StringJoins;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import model.HomeItem;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.text.Format;
import java.text.NumberFormat;

// 课程卡片
public final class CourseItemProvider2 extends BaseItemProvider {
    @Override
    public final int getLayoutId() {
        return R.layout.card_course2;
    }

    @Override
    public final int getItemViewType() {
        return 27;
    }

    /**
     * Expects obj to be a HomeItem whose content and content.authors are non-null, and whose root
     * view sits in a GridLayoutManager.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object obj) {
        HomeItem item0 = (HomeItem) obj;
        View mRootView = helper.findView(R.id.card_course_root_layout);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) mRootView.getLayoutParams();

        // 12 dp is converted to pixels and rounded by adding 0.5 before truncation. For example,
        // density 3.0 gives 36.5, which becomes 36 px.
        if (item0.position == 0) {
            layoutParams.topMargin = (int) (12.0f * getContext().getResources().getDisplayMetrics().density + 0.5F);
        } else {
            // Reset explicitly so that a holder recycled from position 0 does not keep the extra
            // margin.
            layoutParams.topMargin = 0;
        }
        OperationObject.OperationContent content = item0.content;
        MLImageView mCardCourseImgIv = (MLImageView) helper.findView(R.id.card_course_img_iv);
        ImageView mCardCourseTypeIv = (ImageView) helper.findView(R.id.card_course_type_iv);
        TextView mCardCourseTitleTv = (TextView) helper.findView(R.id.card_course_title_tv);
        TextView mCardCourseMessageTv = (TextView) helper.findView(R.id.card_course_message_tv);
        TextView mCardCourseHospitalTv = (TextView) helper.findView(R.id.card_course_hospital_tv);
        TextView mCardCoursePriceTv = (TextView) helper.findView(R.id.card_course_price_tv);
        TextView mCardCourseChargeTv = (TextView) helper.findView(R.id.card_course_charge_tv);
        TextView mCardCourseChangePriceTv = (TextView) helper.findView(R.id.card_course_change_price_tv);
        TextView mCardCourseStudyTv = (TextView) helper.findView(R.id.card_course_study_tv);
        View mStudyProgress = (TextView) helper.findView(R.id.study_progress);
        TextView mStudyProgressTv = (TextView) helper.findView(R.id.study_progress_tv);
        MLImageView mCourseDoctorIcon = (MLImageView) helper.findView(R.id.course_doctor_icon);
        TextView mCardLabel = (TextView) helper.findView(R.id.card_label_tv);

        // The file is opened with mode 0 (private). In old mode every text here is 2 sp larger
        // than normal, for example a 19 sp title instead of 17 sp.
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            mCardCourseTitleTv.setTextSize(19);
            mCardCourseMessageTv.setTextSize(17);
            mCardCourseHospitalTv.setTextSize(17);
            mCardCoursePriceTv.setTextSize(22);
            mCardCourseChangePriceTv.setTextSize(16);
            mCardCourseStudyTv.setTextSize(16);
            mCardCourseChargeTv.setTextSize(16);

            mCardLabel.setTextSize(12);
        } else {
            mCardCourseTitleTv.setTextSize(17);
            mCardCourseMessageTv.setTextSize(15);
            mCardCourseHospitalTv.setTextSize(15);
            mCardCoursePriceTv.setTextSize(20);
            mCardCourseChangePriceTv.setTextSize(14);
            mCardCourseStudyTv.setTextSize(14);
            mCardCourseChargeTv.setTextSize(14);

            mCardLabel.setTextSize(10);
        }


        // 72 dp is turned into pixels with the same rounding as the margin above.
        mCardCourseImgIv.loadImage((int) (72.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), 8, content.imagePath);
        mCardCourseTitleTv.setText(content.title);

        // Any resourceType other than 0, 1 or 2 leaves whatever icon the view already shows.
        if (content.resourceType == 0) {
            mCardCourseTypeIv.setImageResource(R.drawable.course_online_ic);
        } else if (content.resourceType == 1) {
            mCardCourseTypeIv.setImageResource(R.drawable.course_live_ic);
        } else if (content.resourceType == 2) {
            mCardCourseTypeIv.setImageResource(R.drawable.course_backlog_ic);
        }

        // Names are joined with a space after each author, including authors with a null or empty
        // name. With more than five authors, the loop stops after the fifth and appends "等"
        // instead. For example, six authors A to F give "A B C D E等", and two authors A and B give
        // "A B " with a trailing space.
        String doctorList = "";
        for (int i = 0; i < content.authors.size(); i++) {
            CourseObject.CourseAuthorObject object = content.authors.get(i);
            if (object.doctorName != null && !object.doctorName.isEmpty()) {
                doctorList = new StringBuilder(doctorList).append(object.doctorName).toString();
            }

            if (content.authors.size() > 5 && i == 4) {
                doctorList = doctorList + "等";
                break;
            }
            doctorList = doctorList + " ";
        }
        mCardCourseMessageTv.setText(doctorList);

        // Keeps the current author's hospital until one differs from the value held, then appends
        // " 等" and stops. For example, hospitals X, X, Y give "X 等". While the held value is
        // empty, no comparison is made, so empty, empty, Y give "Y".
        String formatHos = "";
        for (int i = 0; i < content.authors.size(); i++) {
            CourseObject.CourseAuthorObject object = content.authors.get(i);
            if (!formatHos.equals("") && !formatHos.equals(object.hospital)) {
                formatHos = formatHos + " 等";
                break;
            }
            formatHos = object.hospital == null ? "" : object.hospital;

        }
        mCardCourseHospitalTv.setText(formatHos);

        // NumberFormat.getInstance() formats with the default locale's grouping and at most three
        // fraction digits, so a price of 1234.5 shows as "¥1,234.5" in a US locale.
        Format instance = NumberFormat.getInstance();
        mCardCoursePriceTv.setText("¥" + instance.format(content.price));


        // An owned course shows study progress in place of all price views. studyProgress must be
        // non-null here, because equals is called on it.
        if (content.mine) {
            mStudyProgress.setVisibility(View.VISIBLE);
            mStudyProgressTv.setVisibility(View.VISIBLE);

            mCardCoursePriceTv.setVisibility(View.GONE);
            mCardCourseChangePriceTv.setVisibility(View.GONE);
            mCardCourseChargeTv.setVisibility(View.GONE);

            // Example: "0" shows "未学习" and "100" shows "已学完", both without the bar. "37" shows
            // "37%" with the bar visible.
            if (content.studyProgress.equals("0")) {
                mStudyProgressTv.setText("未学习");
                mStudyProgress.setVisibility(View.GONE);
            } else if (content.studyProgress.equals("100")) {
                mStudyProgressTv.setText("已学完");
                mStudyProgress.setVisibility(View.GONE);
            } else {
                mStudyProgressTv.setText(content.studyProgress + "%");
                mStudyProgress.setVisibility(View.VISIBLE);
            }
        } else {
            mStudyProgress.setVisibility(View.GONE);
            mStudyProgressTv.setVisibility(View.GONE);

            // For this course type the price view shows crossedPrice. When crossedPrice is null,
            // the price and crossed-price views keep the visibility they already had.
            if (content.specialCourse == 1) {
                mCardCourseChargeTv.setVisibility(View.GONE);
                if (content.crossedPrice != null) {
                    mCardCoursePriceTv.setText("¥" + instance.format(content.crossedPrice));
                    mCardCoursePriceTv.setVisibility(View.VISIBLE);
                    mCardCourseChangePriceTv.setVisibility(View.GONE);
                }
            } else {
                // A paid course shows both the price and the crossed price. A free course shows
                // only freeDesc.
                if (!content.freeNow) {
                    mCardCourseChargeTv.setVisibility(View.GONE);
                    mCardCourseChangePriceTv.setVisibility(View.VISIBLE);
                    mCardCoursePriceTv.setVisibility(View.VISIBLE);
                } else {
                    mCardCourseChargeTv.setVisibility(View.VISIBLE);
                    mCardCourseChargeTv.setText(content.freeDesc);
                    mCardCourseChangePriceTv.setVisibility(View.GONE);
                    mCardCoursePriceTv.setVisibility(View.GONE);
                }
                // The crossed price gets text and strike-through paint flags only when it is
                // non-null and non-zero. When freeNow is true the text is set, but the view stays
                // GONE from the branch above.
                if (content.crossedPrice != null && content.crossedPrice.doubleValue() != 0) {
                    mCardCourseChangePriceTv.setText("¥" + instance.format(content.crossedPrice));
                    mCardCourseChangePriceTv.getPaint().setFlags(17);
                } else {
                    mCardCourseChangePriceTv.setVisibility(View.GONE);
                }
            }
        }

        StringJoins.appendAndShow(new StringBuilder(), content.studyCount, "人学习", mCardCourseStudyTv);

        // A null or empty tag hides the label, so a recycled card does not show the previous tag.
        if (content.courseTag != null && !content.courseTag.equals("")) {
            mCardLabel.setText(content.courseTag);
            mCardLabel.setVisibility(View.VISIBLE);
        } else {
            mCardLabel.setVisibility(View.GONE);
        }

        // The badge needs all three conditions, and the logo is loaded at the full screen width.
        if (content.courseCategory != null && content.courseCategory.equals("FAMOUS_DOCTOR") && content.famousDoctorLogoUrl != null) {
            mCourseDoctorIcon.setVisibility(View.VISIBLE);
            String str = content.famousDoctorLogoUrl;
            mCourseDoctorIcon.loadImage(DisplayUtils.getScreenWidth(), 0, str);
        } else {
            mCourseDoctorIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the course page with content.id as "courseId"; position and the holder are not used.
     */
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object obj, int position) {
        HomeItem item = (HomeItem) obj;
        Intent intent = new Intent(getContext(), CourseContentActivity.class);
        intent.putExtra("courseId", item.content.id);
        getContext().startActivity(intent);
    }
}
