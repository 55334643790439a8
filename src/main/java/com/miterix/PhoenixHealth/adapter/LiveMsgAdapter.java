/*
 * Binds live room comments. A prebuilt spannableString is shown as it is; otherwise the text is
 * built from userName and content. Tapping the text reports the comment to messageClickListener.
 */
package com.miterix.PhoenixHealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.LiveMsgObject;

import java.util.List;

/**
 * The comments of the live room, each shown as its spannable text ("name：content").
 */
public class LiveMsgAdapter extends BaseQuickAdapter<LiveMsgObject, BaseViewHolder> {

    /**
     * Told when a comment is tapped.
     */
    public interface MessageClickListener {
        void onMessageClick(LiveMsgObject message);
    }

    /**
     * Read when a tap happens rather than at bind, so it can be set or replaced after rows are
     * bound; a null value makes taps do nothing.
     */
    public MessageClickListener messageClickListener;

    public LiveMsgAdapter(List<LiveMsgObject> data) {
        super(R.layout.item_live_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveMsgObject item) {
        TextView contentView = holder.getView(R.id.live_msg_content);
        if (item.spannableString != null) {
            contentView.setText(item.spannableString);
        } else {
            // The separator is a full-width colon.
            contentView.setText(item.userName + "：" + item.content);
        }
        contentView.setOnClickListener(v -> {
            if (messageClickListener != null) {
                messageClickListener.onMessageClick(item);
            }
        });
    }
}
