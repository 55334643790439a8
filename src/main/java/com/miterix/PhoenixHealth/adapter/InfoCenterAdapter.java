/*
 * Binds each inbox row from an InfoObject. It sizes the title and body text from the "old_mode"
 * flag in the "SP" preferences, which is read anew on every bind.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.InfoCenterObject;

import java.util.ArrayList;

/** The messages of the inbox (InfoCenterActivity): title, text and time of each. */
public class InfoCenterAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * The list passed in becomes the adapter's data; implementing LoadMoreModule gives the base
     * adapter its load-more footer.
     */
    public InfoCenterAdapter(ArrayList data) {
        super(R.layout.item_info_center, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        InfoCenterObject.InfoObject item = (InfoCenterObject.InfoObject) o;
        TextView title = (TextView) baseViewHolder.findView(R.id.info_title);
        TextView content = (TextView) baseViewHolder.findView(R.id.info_content);
        TextView time = (TextView) baseViewHolder.findView(R.id.info_time);
        title.setText(item.title);
        content.setText(item.content);
        time.setText(item.createTime);
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {//是否为大字模式
            // Large mode adds 2 sp to both texts, 19 and 17 instead of 17 and 15; the time keeps
            // its layout size.
            title.setTextSize(19);
            content.setTextSize(17);
        } else {
            // Set even in normal mode, because a recycled row may still carry the large sizes.
            title.setTextSize(17);
            content.setTextSize(15);
        }
    }
}
