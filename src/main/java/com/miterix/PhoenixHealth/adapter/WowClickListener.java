/*
 * Handles a tap on a community row's wow button. It first reports the row to the adapter's
 * listener, then flips the row's wow flag and count in place and updates the shown number. Each
 * instance is tied to one holder, content object and count view, all set in the constructor.
 */
package com.miterix.PhoenixHealth.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;

public final class WowClickListener implements View.OnClickListener {
    /**
     * The adapter's listener field has the nested type CommunityAdapter.WowClickListener, which is
     * a different type from this class despite sharing its name.
     */
    public final CommunityAdapter adapter;
    public final BaseViewHolder holder;
    public final CommunityContentObject.CommunityContentDetailObject content;
    public final TextView wowCountView;

    @Override
    public final void onClick(View view) {
        CommunityAdapter.WowClickListener listener = this.adapter.listener;
        if (listener != null) {
            //减去头部的位置
            listener.onItemClick(this.holder.getLayoutPosition() - 1, view);
            // Counts of 10000 or more are left unchanged, and the flag is not flipped either.
            // Below that, a tap toggles: wowCount 42 with wow false becomes 43 with wow true and
            // shows "43", and a second tap returns it to 42 and false.
            if (this.content.wowCount < 10000) {
                if (this.content.wow) {
                    --this.content.wowCount;
                    this.content.wow = false;
                    // Appending an empty string simply yields the count's decimal text.
                    StringBuilder builder = new StringBuilder();
                    builder.append(this.content.wowCount);
                    builder.append("");
                    this.wowCountView.setText(builder.toString());
                } else {
                    ++this.content.wowCount;
                    this.content.wow = true;
                    StringBuilder builder = new StringBuilder();
                    builder.append(this.content.wowCount);
                    builder.append("");
                    this.wowCountView.setText(builder.toString());
                }
            }
        }

    }

    public WowClickListener(CommunityAdapter adapter, BaseViewHolder holder, CommunityContentObject.CommunityContentDetailObject content, TextView wowCountView) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
        this.wowCountView = wowCountView;
    }
}
