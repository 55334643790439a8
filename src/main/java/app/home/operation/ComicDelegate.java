/*
 * Binds one comic entry of a home card: title, cover image and a background that closes off the
 * card on its last entry. The text size follows the old_mode preference, and a tap opens the
 * comic's detail screen.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.view.MLImageView;
import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class ComicDelegate extends BaseItemProvider {

    @Override
    public int getItemViewType() {
        return 12;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_comic;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        ConstraintLayout root = helper.findView(R.id.cl_root);
        // Only the last entry of a COMIC element gets the card-bottom background; e.g. with 4
        // entries, position 3 gets it and 0 to 2 get plain white. Both branches set a background
        // so a recycled view never keeps the wrong one.
        if (item.position == item.contentList.size() - 1 && item.elementTypeName.equals("COMIC")) {
            root.setBackground(getContext().getResources().getDrawable(R.drawable.ic_operate_card_bottom_bg));
        } else {
            root.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        TextView tvTitle = helper.findView(R.id.tv_title);
        // Title is 17 when the old_mode flag in "SP" is set, otherwise 15; the flag defaults to
        // false.
        boolean oldMode = BaseApplication.appContext.getSharedPreferences("SP", 0).getBoolean("old_mode", false);
        if (oldMode) {
            tvTitle.setTextSize(17);
        } else {
            tvTitle.setTextSize(15);
        }
        tvTitle.setText(item.content.title);
        ((MLImageView) helper.findView(R.id.mv_cover)).loadImage(300, 6, item.content.imagePath);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        Intent intent = new Intent(getContext(), ComicDetailActivity.class);
        // The comic detail screen reads its id from the infoId extra, taken from the content's id.
        intent.putExtra("infoId", item.content.id);
        getContext().startActivity(intent);
    }
}
