/*
 * Binds one program tile in a two-column grid and opens the program's detail screen when it is
 * tapped. convert sets side margins and padding by column, picks a background, sizes the cover to
 * a fixed ratio of the screen width, loads it and fills the title. onClick passes the content id
 * as "infoId" to ProgramDetailActivity.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class ProgramGridDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        LinearLayout adapterLayout = helper.getView(R.id.program_layout);
        ViewGroup.LayoutParams layoutParams = adapterLayout.getLayoutParams();
        // The cast needs the RecyclerView to use GridLayoutManager; under another layout manager
        // it throws ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
        // Even positions get a 10 dp outer left margin, 12 dp left padding and 6 dp right padding;
        // odd positions mirror this on the right. At density 3, 10 dp is 30 px.
        if (item.position % 2 == 0) {
            lp.setMargins((int) (10f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0, 0, 0);
            helper.getView(R.id.program_layout).setPadding((int) (12f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0, (int) (6f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (12f * getContext().getResources().getDisplayMetrics().density + 0.5F));
        } else {
            lp.setMargins(0, 0, (int) (10f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0);
            helper.getView(R.id.program_layout).setPadding((int) (6f * getContext().getResources().getDisplayMetrics().density + 0.5F), 0, (int) (12f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (12f * getContext().getResources().getDisplayMetrics().density + 0.5F));
        }
        adapterLayout.setLayoutParams(layoutParams);
        // Because && short-circuits, elementTypeName is read only when position is 2 or 3. Only
        // VIDEO items at those two positions get the left and right corner drawables; every other
        // tile gets the flat card colour.
        if (item.position == 2 && item.elementTypeName.equals("VIDEO")) {
            adapterLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_grid_left_bg));
        } else if (item.position == 3 && item.elementTypeName.equals("VIDEO")) {
            adapterLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_grid_right_bg));
        } else {
            adapterLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        }
        MLImageView tv_imagePath = helper.findView(R.id.tv_imagePath);
        ViewGroup.LayoutParams lp2 = tv_imagePath.getLayoutParams();
        // The height is half of the screen width minus 56 dp, scaled by 92/164, with integer
        // division at each step. For example, width 1080 px at density 3: 1080 - 168 = 912, /2 =
        // 456, *92 = 41952, /164 = 255 px.
        lp2.height = ((DisplayUtils.getScreenWidth()) - (int) (56f * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) / 2 * 92 / 164;
        tv_imagePath.setLayoutParams(lp2);
        String str = item.content.imagePath;
        tv_imagePath.loadImage(DisplayUtils.getScreenWidth(), 8, str);
        TextView t_title = helper.findView(R.id.t_title);
        t_title.setText(item.content.title);
        // The title size follows the "old_mode" flag: 17 sp when it is set, 15 sp otherwise.
        boolean isOldMode = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE).getBoolean("old_mode", false);
        if (isOldMode) {
            t_title.setTextSize(17f);
        } else {
            t_title.setTextSize(15f);
        }
    }
    
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        Intent intent = new Intent(getContext(), ProgramDetailActivity.class);
        getContext().startActivity(intent.putExtra("infoId", item.content.id));
    }
    
    @Override
    public final int getItemViewType() {
        return 10;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_program_grid;
    }
}
