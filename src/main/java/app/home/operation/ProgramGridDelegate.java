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
import com.xiaomi.push.w0_2;

import model.HomeItem;
import provider.BaseItemProvider;

public final class ProgramGridDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        LinearLayout adapterLayout = helper.getView(R.id.program_layout);
        ViewGroup.LayoutParams layoutParams = adapterLayout.getLayoutParams();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;
        if (item.index % 2 == 0) {
            lp.setMargins(w0_2.f(getContext(), 10f), 0, 0, 0);
            helper.getView(R.id.program_layout).setPadding(w0_2.f(getContext(), 12f), 0, w0_2.f(getContext(), 6f), w0_2.f(getContext(), 12f));
        } else {
            lp.setMargins(0, 0, w0_2.f(getContext(), 10f), 0);
            helper.getView(R.id.program_layout).setPadding(w0_2.f(getContext(), 6f), 0, w0_2.f(getContext(), 12f), w0_2.f(getContext(), 12f));
        }
        adapterLayout.setLayoutParams(layoutParams);
        if (item.index == 2 && item.resourceType.equals("VIDEO")) {
            adapterLayout.setBackground(getContext().getResources().getDrawable(2131231048));
        } else if (item.index == 3 && item.resourceType.equals("VIDEO")) {
            adapterLayout.setBackground(getContext().getResources().getDrawable(2131231049));
        } else {
            adapterLayout.setBackgroundColor(getContext().getResources().getColor(2131099952));
        }
        MLImageView tv_imagePath = helper.findView(R.id.tv_imagePath);
        ViewGroup.LayoutParams lp2 = tv_imagePath.getLayoutParams();
        lp2.height = ((DisplayUtils.getScreenWidth()) - w0_2.f(BaseApplication.context, 56f)) / 2 * 92 / 164;
        tv_imagePath.setLayoutParams(lp2);
        String str = item.content.imagePath;
        tv_imagePath.loadImage(DisplayUtils.getScreenWidth(), 8, str);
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
        return 10;
    }
    
    @Override
    public final int getLayoutId() {
        return 2131558744;
    }
}
