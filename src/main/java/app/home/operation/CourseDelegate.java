/*
 * Binds one course row of the home operation list and opens that course when it is tapped. convert
 * picks the card background, sizes and fills the title and loads the cover; onClick sends the
 * content id to CourseContentActivity as "courseId". getItemViewType and getLayoutId tell the
 * multi-type adapter which rows this provider binds and which layout it inflates.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class CourseDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        ConstraintLayout adapterLayout = helper.findView(R.id.course_layout);
        // The row whose position equals the last index of subContentList gets the rounded bottom
        // card background. For example, with 3 entries, position 2 gets it and positions 0 and 1
        // get the flat card colour.
        if (item.position == item.subContentList.size() - 1) {
            adapterLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        } else {
            adapterLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        }
        TextView tv_name = helper.findView(R.id.tv_name);
        // The "old_mode" flag in the "SP" preferences is read on every bind and defaults to false,
        // which gives 15 sp text; when it is set, the title grows to 17 sp.
        boolean isOldMode = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE).getBoolean("old_mode", false);
        if (isOldMode) {
            tv_name.setTextSize(17f);
        } else {
            tv_name.setTextSize(15f);
        }
        tv_name.setText(item.title);
        MLImageView iv_conver = helper.findView(R.id.iv_conver);
        String str = item.imagePath;
        iv_conver.loadImage(300, 6, str);
    }
    
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        Intent intent = new Intent(getContext(), CourseContentActivity.class);
        getContext().startActivity(intent.putExtra("courseId", item.content.id));
    }
    
    @Override
    public final int getItemViewType() {
        return 4;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_course_cell;
    }
}
