package app.home.operation;

import android.content.Intent;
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

public final class CourseGridProvider extends k1.a_2 {
    @Override
    public final int d() {
        return 6;
    }

    @Override
    public final int e() {
        return 2131558692;
    }

    @Override
    public final void a(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(2131362122);
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
        // two columns: the outer side gets the margin
        if (homeItem.position % 2 == 0) {
            layoutParams.setMargins(com.xiaomi.push.w0_2.f(c(), 10.0f), 0, 0, 0);
            baseViewHolder.getView(2131362122).setPadding(com.xiaomi.push.w0_2.f(c(), 12.0f), 0, com.xiaomi.push.w0_2.f(c(), 6.0f), com.xiaomi.push.w0_2.f(c(), 0.0f));
        } else {
            layoutParams.setMargins(0, 0, com.xiaomi.push.w0_2.f(c(), 10.0f), 0);
            baseViewHolder.getView(2131362122).setPadding(com.xiaomi.push.w0_2.f(c(), 6.0f), 0, com.xiaomi.push.w0_2.f(c(), 12.0f), com.xiaomi.push.w0_2.f(c(), 0.0f));
        }
        linearLayout.setLayoutParams(layoutParams);
        if (homeItem.position == 2) {
            linearLayout.setBackground(c().getResources().getDrawable(2131231048));
        } else if (homeItem.position == 3) {
            linearLayout.setBackground(c().getResources().getDrawable(2131231049));
        }
        MLImageView coverView = (MLImageView) baseViewHolder.findView(2131362111);
        ViewGroup.LayoutParams imageLayoutParams = coverView.getLayoutParams();
        imageLayoutParams.height = ((DisplayUtils.getScreenWidth() - com.xiaomi.push.w0_2.f(BaseApplication.context, 42.0f)) / 2) * 112 / 166;
        coverView.setLayoutParams(imageLayoutParams);
        ImageView typeIconView = (ImageView) baseViewHolder.findView(2131362110);
        TextView titleView = (TextView) baseViewHolder.findView(2131362120);
        TextView doctorView = (TextView) baseViewHolder.findView(2131362107);
        TextView hospitalView = (TextView) baseViewHolder.findView(2131362109);
        TextView studyCountView = (TextView) baseViewHolder.findView(2131362117);
        // larger text sizes when old_mode is enabled
        if (androidx.appcompat.widget.a_2.m(BaseApplication.context.getSharedPreferences("SP", 0), "old_mode", false)) {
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
        if (resourceType == 0) {
            typeIconView.setImageDrawable(c().getDrawable(2131231644));
        } else if (resourceType == 1) {
            typeIconView.setImageDrawable(c().getDrawable(2131230812));
        } else if (resourceType == 2) {
            typeIconView.setImageDrawable(c().getDrawable(2131230811));
        }
        titleView.setText(operationContent.title);
        androidx.camera.core.v_2.k(new StringBuilder(), operationContent.studyCount, "人学习", studyCountView);
        String doctorName = operationContent.doctorName;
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
    public final void f(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, Object obj, int position) {
        Intent intent = new Intent(c(), CourseContentActivity.class);
        intent.putExtra("courseId", ((HomeItem) obj).content.id);
        c().startActivity(intent);
    }
}
