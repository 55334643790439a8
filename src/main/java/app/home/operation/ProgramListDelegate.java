/*
 * Binds one full-width program row: the cover is sized from the screen width, loaded and titled. A
 * tap opens ProgramDetailActivity with the content id as "infoId". The title size follows the
 * "old_mode" flag, 17 sp when it is set and 15 sp otherwise.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class ProgramListDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        MLImageView tv_imagePath = helper.findView(R.id.tv_imagePath);
        ViewGroup.LayoutParams lp = tv_imagePath.getLayoutParams();
        // The height is the screen width minus 44 dp, times 92/164, computed in integers with the
        // division last. For example, 1080 px at density 3: 44 dp is 132 px, 948 * 92 = 87216,
        // /164 = 531 px.
        lp.height = ((DisplayUtils.getScreenWidth()) - (int) (44f * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F)) * 92 / 164;
        tv_imagePath.setLayoutParams(lp);
        String str = item.content.imagePath;
        tv_imagePath.loadImage(DisplayUtils.getScreenWidth(), 6, str);
        TextView t_title = helper.findView(R.id.t_title);
        t_title.setText(item.content.title);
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
        // 20 must be the type the adapter assigns to these rows for this provider to bind them.
        return 20;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_program_list;
    }
}
