/*
 * Binds one row of a course list in the multi-type home list (view type 5) and opens the course
 * page on tap. convert fills the row from the HomeItem's content in a fixed order. It sets the
 * bottom-card background, then text sizes from old_mode, then the cover and type icon, then the
 * author and hospital summaries. Next comes the price block, which has three states: owned with
 * study progress, special course, and regular paid or free. The tag and the famous-doctor logo
 * come last.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseObject;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;

import java.text.Format;
import java.text.NumberFormat;

public final class CourseItemProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        return 5;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_course;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.findView(R.id.course_view);
        // the last course of a topic gets its own background
        if (homeItem.position != homeItem.contentList.size() - 1 || !homeItem.elementTypeName.equals("TOPIC_COURSE")) {
            constraintLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        } else {
            constraintLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        }
        OperationObject.OperationContent operationContent = homeItem.content;
        MLImageView coverView = (MLImageView) baseViewHolder.findView(R.id.doctor_img);
        ImageView typeIconView = (ImageView) baseViewHolder.findView(R.id.course_icon);
        TextView titleView = (TextView) baseViewHolder.findView(R.id.course_name);
        TextView doctorView = (TextView) baseViewHolder.findView(R.id.course_desc);
        TextView hospitalView = (TextView) baseViewHolder.findView(R.id.doctor_name);
        TextView priceView = (TextView) baseViewHolder.findView(R.id.course_price);
        TextView freeView = (TextView) baseViewHolder.findView(R.id.sort_title);
        TextView crossedPriceView = (TextView) baseViewHolder.findView(R.id.cross_price);
        TextView studyCountView = (TextView) baseViewHolder.findView(R.id.course_studyCount);
        TextView progressView = (TextView) baseViewHolder.findView(R.id.study_desc);
        TextView progressTextView = (TextView) baseViewHolder.findView(R.id.study_progress);
        MLImageView doctorLogoView = (MLImageView) baseViewHolder.findView(R.id.logo_img);
        TextView tagView = (TextView) baseViewHolder.findView(R.id.course_tag);
        // larger text sizes when old_mode is enabled
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            titleView.setTextSize(19.0f);
            doctorView.setTextSize(17.0f);
            hospitalView.setTextSize(17.0f);
            priceView.setTextSize(22.0f);
            crossedPriceView.setTextSize(16.0f);
            studyCountView.setTextSize(16.0f);
            freeView.setTextSize(16.0f);
            tagView.setTextSize(12.0f);
        } else {
            titleView.setTextSize(17.0f);
            doctorView.setTextSize(15.0f);
            hospitalView.setTextSize(15.0f);
            priceView.setTextSize(20.0f);
            crossedPriceView.setTextSize(14.0f);
            studyCountView.setTextSize(14.0f);
            freeView.setTextSize(14.0f);
            tagView.setTextSize(10.0f);
        }
        // The first argument is 72 dp in pixels, rounded as dp × density + 0.5; at density 3 that
        // is 216 px.
        coverView.loadImage((int) (72.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), 8, operationContent.imagePath);
        titleView.setText(operationContent.title);
        int resourceType = operationContent.resourceType;
        // Resource types outside 0 to 2 leave the icon view unchanged.
        if (resourceType == 0) {
            typeIconView.setImageResource(R.drawable.home_course_type_online);
        } else if (resourceType == 1) {
            typeIconView.setImageResource(R.drawable.home_course_type_live);
        } else if (resourceType == 2) {
            typeIconView.setImageResource(R.drawable.home_course_type_replay);
        }
        // The author line is built by concatenation over authors in list order; an empty list
        // leaves it blank.
        String authorsText = "";
        for (int index = 0; index < operationContent.authors.size(); index++) {
            CourseObject.CourseAuthorObject courseAuthorObject = operationContent.authors.get(index);
            String doctorName = courseAuthorObject.doctorName;
            if (doctorName != null && !doctorName.isEmpty()) {
                StringBuilder builder = new StringBuilder(authorsText);
                builder.append(courseAuthorObject.doctorName);
                authorsText = builder.toString();
            }
            // more than five authors: show the first five followed by "等"
            if (operationContent.authors.size() <= 5 || index != 4) {
                authorsText = authorsText + " ";
            } else {
                authorsText = authorsText + "等";
                break;
            }
        }
        doctorView.setText(authorsText);
        // The hospital line takes the first author's hospital and keeps it while later authors
        // share it. The first author with a different hospital adds " 等" and ends the loop.
        // Hospitals [X, X, Y] give "X 等", and [X, X] gives "X". A null hospital counts as empty,
        // so the next author's hospital replaces it unchecked: [null, Y] gives "Y".
        String hospitalText = "";
        for (int index = 0; index < operationContent.authors.size(); index++) {
            CourseObject.CourseAuthorObject courseAuthorObject = operationContent.authors.get(index);
            if (hospitalText.equals("") || hospitalText.equals(courseAuthorObject.hospital)) {
                hospitalText = courseAuthorObject.hospital == null ? "" : courseAuthorObject.hospital;
            } else {
                hospitalText = hospitalText.concat(" 等");
                break;
            }
        }
        hospitalView.setText(hospitalText);
        // NumberFormat.getInstance() follows the device's default locale for grouping and decimal
        // marks, so 1234.5 becomes 1,234.5 in an English locale. It shows at most three fraction
        // digits. Format.format throws IllegalArgumentException for a value that is not a Number.
        Format instance = NumberFormat.getInstance();
        // The price text is set for every row. The branches below only switch visibility, except
        // the special-course case, which overwrites this text with crossedPrice.
        priceView.setText("¥" + instance.format(operationContent.price));
        // Owned courses show progress instead of any price: all three price views are hidden and
        // both progress views are shown.
        if (operationContent.mine) {
            progressView.setVisibility(View.VISIBLE);
            progressTextView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            crossedPriceView.setVisibility(View.GONE);
            freeView.setVisibility(View.GONE);
            // studyProgress is a string compared exactly. "0" and "100" map to fixed labels and
            // hide the extra progress view. Any other value, such as "45", is shown as "45%" with
            // that view visible.
            if (operationContent.studyProgress.equals("0")) {
                progressTextView.setText("未学习");
                progressView.setVisibility(View.GONE);
            } else if (operationContent.studyProgress.equals("100")) {
                progressTextView.setText("已学完");
                progressView.setVisibility(View.GONE);
            } else {
                progressTextView.setText(operationContent.studyProgress + "%");
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            progressView.setVisibility(View.GONE);
            progressTextView.setVisibility(View.GONE);
            // For a special course the crossed price becomes the main price, and the
            // strike-through view is hidden. If crossedPrice is null, neither price view's
            // visibility is changed here.
            if (operationContent.specialCourse == 1) {
                freeView.setVisibility(View.GONE);
                if (operationContent.crossedPrice != null) {
                    priceView.setText("¥" + instance.format(operationContent.crossedPrice));
                    priceView.setVisibility(View.VISIBLE);
                    crossedPriceView.setVisibility(View.GONE);
                }
            } else {
                // For regular courses, freeNow shows the free description in place of both prices;
                // otherwise both prices are shown.
                if (!operationContent.freeNow) {
                    freeView.setVisibility(View.GONE);
                    crossedPriceView.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                } else {
                    freeView.setVisibility(View.VISIBLE);
                    freeView.setText(operationContent.freeDesc);
                    crossedPriceView.setVisibility(View.GONE);
                    priceView.setVisibility(View.GONE);
                }
                Number crossedPrice = operationContent.crossedPrice;
                // A null or zero crossed price only empties the text; the view keeps the
                // visibility chosen just above.
                if (crossedPrice != null && crossedPrice.doubleValue() != 0) {
                    // The setFlags call below replaces every paint flag with 17, which is
                    // Paint.STRIKE_THRU_TEXT_FLAG (16) plus Paint.ANTI_ALIAS_FLAG (1). The
                    // empty-text branch leaves those flags as they are.
                    crossedPriceView.setText("¥" + instance.format(operationContent.crossedPrice));
                    // strike-through, anti-aliased
                    crossedPriceView.getPaint().setFlags(17);
                } else {
                    crossedPriceView.setText("");
                }
            }
        }
        studyCountView.setText("" + operationContent.studyCount + "人学习");
        String courseTag = operationContent.courseTag;
        // A null or empty tag hides the tag view; otherwise the view is filled and shown.
        if (courseTag == null || courseTag.equals("")) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(operationContent.courseTag);
            tagView.setVisibility(View.VISIBLE);
        }
        String courseCategory = operationContent.courseCategory;
        // The logo is shown only when courseCategory is exactly FAMOUS_DOCTOR and a logo URL is
        // present. Otherwise the logo is hidden and convert returns, so any step added after this
        // check does not run for those rows.
        if (courseCategory == null || !courseCategory.equals("FAMOUS_DOCTOR") || operationContent.famousDoctorLogoUrl == null) {
            doctorLogoView.setVisibility(View.GONE);
            return;
        }
        doctorLogoView.setVisibility(View.VISIBLE);
        String logoUrl = operationContent.famousDoctorLogoUrl;
        doctorLogoView.loadImage(DisplayUtils.getScreenWidth(), 0, logoUrl);
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, Object obj, int position) {
        // Same tap behaviour as the grid cells: CourseContentActivity, with the content id under
        // courseId.
        Intent intent = new Intent(getContext(), CourseContentActivity.class);
        intent.putExtra("courseId", ((HomeItem) obj).content.id);
        getContext().startActivity(intent);
    }
}
