/*
 * Binds one cell of a two-column course grid in a multi-type home list, under view type 6, and
 * starts CourseContentActivity with the course id when the cell is tapped. convert works from the
 * HomeItem's position. Its parity picks margins and padding. Positions 2 and 3 get special
 * backgrounds, and every other position gets back the view's first background, cached in its tag.
 * It then sizes the cover from the screen width, applies the old_mode text sizes and fills the
 * text from the item's content.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;

public final class CourseGridProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        // Items whose adapter view type is 6 are bound by this provider.
        return 6;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_course_grid;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.course_view);
        // The cast needs the cell's parent RecyclerView to use a GridLayoutManager; any other
        // layout params throw ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        // two columns: the outer side gets the margin
        if (homeItem.position % 2 == 0) {
            // Each dp value becomes pixels as dp × density + 0.5, truncated, which rounds to
            // nearest: at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px. Both branches set all four
            // margins, so a recycled view never keeps the other column's margins.
            layoutParams.setMargins((int) (10.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0, 0, 0);
            baseViewHolder.getView(R.id.course_view).setPadding((int) (12.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0, (int) (6.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (0.0f * getContext().getResources().getDisplayMetrics().density + 0.5F));
        } else {
            layoutParams.setMargins(0, 0, (int) (10.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0);
            baseViewHolder.getView(R.id.course_view).setPadding((int) (6.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0, (int) (12.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (0.0f * getContext().getResources().getDisplayMetrics().density + 0.5F));
        }
        linearLayout.setLayoutParams(layoutParams);
        // On the first bind the layout's own background is stored in the tag as a one-element
        // array. Later binds find the array and leave it alone, so the original survives after
        // this method replaces the background.
        if (!(linearLayout.getTag() instanceof Drawable[])) {
            linearLayout.setTag(new Drawable[]{linearLayout.getBackground()});
        }
        if (homeItem.position == 2) {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_grid_left_bg));
        } else if (homeItem.position == 3) {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_grid_right_bg));
        } else {
            // Cells other than positions 2 and 3 get back that stored original, which undoes a
            // corner drawable left on a recycled view by an earlier bind.
            linearLayout.setBackground(((Drawable[]) linearLayout.getTag())[0]);
        }
        MLImageView coverView = (MLImageView) baseViewHolder.findView(R.id.course_img);
        ViewGroup.LayoutParams imageLayoutParams = coverView.getLayoutParams();
        // Cover height is half of (screen width less 42 dp), then × 112 / 166, with integer
        // division at each step. At 1080 px and density 3: 42 dp is 126 px, (1080 − 126) / 2 =
        // 477, 477 × 112 = 53424, and 53424 / 166 = 321 px.
        imageLayoutParams.height = ((DisplayUtils.getScreenWidth() - (int) (42.0f * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) / 2) * 112 / 166;
        coverView.setLayoutParams(imageLayoutParams);
        ImageView typeIconView = (ImageView) baseViewHolder.findView(R.id.course_icon);
        TextView titleView = (TextView) baseViewHolder.findView(R.id.course_title);
        TextView doctorView = (TextView) baseViewHolder.findView(R.id.course_doctor);
        TextView hospitalView = (TextView) baseViewHolder.findView(R.id.course_hospital);
        TextView studyCountView = (TextView) baseViewHolder.findView(R.id.course_studyCount);
        // larger text sizes when old_mode is enabled
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            titleView.setTextSize(18.0f);
            doctorView.setTextSize(16.0f);
            hospitalView.setTextSize(16.0f);
            studyCountView.setTextSize(16.0f);
        } else {
            titleView.setTextSize(16.0f);
            doctorView.setTextSize(14.0f);
            hospitalView.setTextSize(14.0f);
            studyCountView.setTextSize(14.0f);
        }
        OperationObject.OperationContent operationContent = homeItem.content;
        coverView.loadImage(600, 8, operationContent.detailImagePath);
        int resourceType = operationContent.resourceType;
        // Only resource types 0, 1 and 2 set an icon; for any other value the icon view is left as
        // it was.
        if (resourceType == 0) {
            typeIconView.setImageDrawable(getContext().getDrawable(R.drawable.home_course_type_online));
        } else if (resourceType == 1) {
            typeIconView.setImageDrawable(getContext().getDrawable(R.drawable.home_course_type_live));
        } else if (resourceType == 2) {
            typeIconView.setImageDrawable(getContext().getDrawable(R.drawable.home_course_type_replay));
        }
        titleView.setText(operationContent.title);
        studyCountView.setText("" + operationContent.studyCount + "人学习");
        String doctorName = operationContent.doctorName;
        // A null doctor name, or the value 无, blanks the text, so the view does not keep a
        // previous item's name; the hospital below follows the same rule.
        if (doctorName == null || doctorName.equals("无")) {
            doctorView.setText("");
        } else {
            doctorView.setText(operationContent.doctorName);
        }
        String hospital = operationContent.hospital;
        if (hospital == null || hospital.equals("无")) {
            hospitalView.setText("");
        } else {
            hospitalView.setText(operationContent.hospital);
        }
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, Object obj, int position) {
        // A tap starts CourseContentActivity and passes the content id under the key courseId.
        Intent intent = new Intent(getContext(), CourseContentActivity.class);
        intent.putExtra("courseId", ((HomeItem) obj).content.id);
        getContext().startActivity(intent);
    }
}
