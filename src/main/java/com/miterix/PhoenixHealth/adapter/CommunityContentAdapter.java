/*
 * Binds community comment objects to rows of item_community_comment: convert casts each item,
 * fills the comment text and time, then reads the "old_mode" flag from the "SP" preferences to
 * pick one of two sets of text sizes.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CommunityCommentObject;

import java.util.ArrayList;

public class CommunityContentAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj) {
        // The cast assumes every entry in the data list is a CommunityCommentObject; any other
        // type throws ClassCastException during binding.
        CommunityCommentObject commentObject = (CommunityCommentObject) obj;
        TextView comment = (TextView) viewHolder.findView(R.id.comment_text);
        TextView name = (TextView) viewHolder.findView(R.id.comment_name);
        comment.setText(commentObject.commentText);
        TextView time = (TextView) viewHolder.findView(R.id.comment_time);
        time.setText(commentObject.commentTime);
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        // The flag defaults to false when it was never stored, so rows use 14/13/13 unless it was
        // saved as true; it is re-read on every bind.
        if (sharedPreferences.getBoolean("old_mode",false)){
            comment.setTextSize(17);
            time.setTextSize(15);
            name.setTextSize(15);
        }else {
            comment.setTextSize(14);
            time.setTextSize(13);
            name.setTextSize(13);
        }
    }

    /**
     * The given list becomes the adapter's data, one comment row per entry.
     */
    public CommunityContentAdapter(ArrayList arrayList) {
        super(R.layout.item_community_comment,arrayList);
    }

}
