package app.home.operation;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;

public final class ProgramItemProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        return 21;
    }

    @Override
    public final int getLayoutId() {
        return 2131558743;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.findView(2131362699);
        // the last item gets its own background
        if (homeItem.position != homeItem.contentList.size() - 1) {
            relativeLayout.setBackgroundColor(getContext().getResources().getColor(2131099952));
        } else {
            relativeLayout.setBackground(getContext().getResources().getDrawable(2131231047));
        }
        MLImageView coverView = (MLImageView) baseViewHolder.findView(2131362694);
        coverView.loadImage(DisplayUtils.getScreenWidth(), 8, homeItem.content.imagePath);
        TextView titleView = (TextView) baseViewHolder.findView(2131362697);
        titleView.setText(homeItem.content.title);
        // larger text size when old_mode is enabled
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            titleView.setTextSize(17.0f);
        } else {
            titleView.setTextSize(15.0f);
        }
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, Object obj, int position) {
        Intent intent = new Intent(getContext(), ProgramDetailActivity.class);
        intent.putExtra("infoId", ((HomeItem) obj).content.id);
        getContext().startActivity(intent);
    }
}
