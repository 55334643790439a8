/*
 * Binds one topic row with a title, a view count and an image, and opens CommunityActivity with
 * the content id as "id" when it is tapped. The row whose position is the last index of
 * contentList gets the bottom card background.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.math.BigDecimal;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class TopicDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        RelativeLayout adapterLayout = helper.findView(R.id.adapterLayout);
        if (item.position == item.contentList.size() - 1) {
            adapterLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        } else {
            adapterLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        }
        TextView tv_title = helper.findView(R.id.tv_title);
        tv_title.setText(item.content.title);
        int viewCount = item.content.topicViewCount;
        // Counts above 10000 are shown in units of 万 to one decimal place, rounding half up (mode
        // 4). For example, 12345 becomes 1.2345 and then "1.2万人围观". A count of exactly 10000 falls
        // to the else branch and shows the raw number.
        if (viewCount > 10000) {
            String value = BigDecimal.valueOf(viewCount).movePointLeft(4).setScale(1, 4) + "万人围观";
            helper.setText(R.id.tv_viewCount, value);
        } else {
            // Appending the int gives its plain decimal form, so 9876 becomes "9876人围观".
            StringBuilder sb = (new StringBuilder()).append(item.content.topicViewCount);
            String string = sb + "人围观";
            helper.setText(R.id.tv_viewCount, string);
        }
        MLImageView tv_imagePath = helper.findView(R.id.iv_topic);
        String str = item.content.imagePath;
        tv_imagePath.loadImage(300, 6, str);
        // tv_viewCount is fetched again here only so it can be resized after setText filled it.
        TextView textView = helper.findView(R.id.tv_viewCount);
        // With "old_mode" set, both texts are 2 sp larger: 16 and 15 sp instead of 14 and 13.
        boolean isOldMode = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE).getBoolean("old_mode", false);
        if (isOldMode) {
            tv_title.setTextSize(16f);
            textView.setTextSize(15f);
        } else {
            tv_title.setTextSize(14f);
            textView.setTextSize(13f);
        }
    }
    
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        Intent intent = new Intent(getContext(), CommunityActivity.class);
        getContext().startActivity(intent.putExtra("id", item.content.id));
    }
    
    @Override
    public final int getItemViewType() {
        return 13;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_topic;
    }
}
