/*
 * Binds one doctor row on the home feed from the item's single content: image, name, hospital,
 * rank and two achievement lines. It hides empty text fields, sizes the text for care mode and
 * opens the doctor detail page on tap.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.activity.home.DoctorDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.view.MLImageView;


import model.HomeItem;

public final class DoctorItemProvider extends com.chad.library.adapter.base.provider.BaseItemProvider {

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item) {
        HomeItem homeItem = (HomeItem) item;
        ConstraintLayout doctorView = holder.findView(R.id.doctor_view);
        // The last specialist item gets the rounded bottom background
        if (homeItem.position != homeItem.contentList.size() - 1 || !homeItem.elementTypeName.equals("SPECIALIST")) {
            doctorView.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        } else {
            doctorView.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        }
        OperationObject.OperationContent operationContent = homeItem.content;
        MLImageView imageView = holder.findView(R.id.doctor_img);
        String imagePath = operationContent.imagePath;
        int radius = 8;
        // Converts 68 dp to pixels with rounding: density 2.0 gives 136.5, truncated to 136. The
        // corner radius is 8.
        imageView.loadImage((int) (68.0F * getContext().getResources().getDisplayMetrics().density + 0.5F), radius, imagePath);
        TextView nameTextView = holder.findView(R.id.doctor_title);
        nameTextView.setText(operationContent.doctorName);
        TextView hospitalTextView = holder.findView(R.id.doctor_hospital);
        hospitalTextView.setText(operationContent.hospital);
        TextView rank = holder.findView(R.id.doctor_desc);
        rank.setText(operationContent.doctorRank);
        // Both branches set visibility, so a recycled row that hid the rank for an earlier doctor
        // shows it again when this doctor has text.
        if (operationContent.doctorRank == null || operationContent.doctorRank.equals("")) {
            rank.setVisibility(View.GONE);
        } else {
            rank.setVisibility(View.VISIBLE);
        }
        TextView achieve1 = holder.findView(R.id.intro_1);
        // Each achievement line shows only when its text is non-empty; visibility is set both ways
        // because holders are reused across doctors.
        if (operationContent.doctorAchieve1 != null && !operationContent.doctorAchieve1.equals("")) {
            achieve1.setText(operationContent.doctorAchieve1);
            achieve1.setVisibility(View.VISIBLE);
        } else {
            achieve1.setVisibility(View.GONE);
        }
        TextView achieve2 = holder.findView(R.id.intro_2);
        if (operationContent.doctorAchieve2 != null && !operationContent.doctorAchieve2.equals("")) {
            achieve2.setText(operationContent.doctorAchieve2);
            achieve2.setVisibility(View.VISIBLE);
        } else {
            achieve2.setVisibility(View.GONE);
        }
        // Larger text in care mode
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            // Care mode adds 2 sp to every text: 21 and 17 against the normal 19 and 15.
            nameTextView.setTextSize(21);
            hospitalTextView.setTextSize(17);
            rank.setTextSize(17);
            achieve1.setTextSize(17);
            achieve2.setTextSize(17);
        } else {
            nameTextView.setTextSize(19);
            hospitalTextView.setTextSize(15);
            rank.setTextSize(15);
            achieve1.setTextSize(15);
            achieve2.setTextSize(15);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, Object object, int position) {
        HomeItem item = (HomeItem) object;
        Intent intent = new Intent(getContext(), DoctorDetailActivity.class);
        // The doctor id is content.id, the same content the row was bound from.
        intent.putExtra("doctorId", item.content.id);
        getContext().startActivity(intent);
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches HomeItem entries of view type 8 to this provider.
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_doctor;
    }

}
