/*
 * Renders one article entry of an operation card and opens the article detail screen when it is
 * tapped. The background and title size are chosen again on every bind, so a recycled row takes
 * them from the item it now shows.
 */
package app.home.operation;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.view.MLImageView;

import model.HomeItem;

public final class ArticleItemProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        // Items of view type 11 are bound by this provider.
        return 11;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_article;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;

        ConstraintLayout layout = helper.findView(R.id.layout_root);
        // Only the last entry of a card whose elementTypeName is ARTICLE gets the bg_in_all_card
        // drawable; every other row is plain white. With a contentList of 4, position 3 is the
        // last one. A null elementTypeName throws here.
        if (((item.position == item.contentList.size() - 1) && item.elementTypeName.equals("ARTICLE"))) {
            layout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_in_all_card));
        } else {
            layout.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        }

        TextView title = helper.findView(R.id.text_title);

        SharedPreferences sp = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        // The old_mode preference, false when unset, raises the title from 15 to 17 scaled pixels.
        // It is read on each bind, so a change shows on the next rebind.
        boolean isSettingOldMode = sp.getBoolean("old_mode", false);
        if (isSettingOldMode) {
            title.setTextSize(17);
        } else {
            title.setTextSize(15);
        }
        title.setText(item.content.title);

        MLImageView image = helper.findView(R.id.image_article);
        image.loadImage(300, 6, item.content.imagePath);
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
        // The detail screen receives the content's own id under infoId.
        intent.putExtra("infoId", item.content.id);
        getContext().startActivity(intent);
    }

}
