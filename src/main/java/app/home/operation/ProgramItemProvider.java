/*
 * Binds one program row in the multi-type home list (view type 21) and opens its detail page on
 * tap. convert sets the background by whether the row is last in contentList, loads the cover and
 * title, and sizes the title from the old_mode preference. onClick passes the content id to
 * ProgramDetailActivity as infoId.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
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
        return R.layout.item_operation_program;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.findView(R.id.program_view);
        // the last item gets its own background
        if (homeItem.position != homeItem.contentList.size() - 1) {
            relativeLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        } else {
            relativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        }
        MLImageView coverView = (MLImageView) baseViewHolder.findView(R.id.program_img);
        coverView.loadImage(DisplayUtils.getScreenWidth(), 8, homeItem.content.imagePath);
        TextView titleView = (TextView) baseViewHolder.findView(R.id.program_title);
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
