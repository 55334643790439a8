/*
 * Binds course comments into item_comment rows. Each row gets an avatar, the user's name, a
 * formatted time, the author and delete controls for the user's own comments, like state and
 * count, the comment text and an optional reply block. Text sizes follow the "old_mode" flag in
 * the "SP" preferences. On every bind the like and delete buttons get new listener objects, each
 * built with this adapter and the current view holder. The useful layout is always hidden and the
 * time's left margin is reset. Implementing LoadMoreModule gives the list the library's paging
 * support.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CommentObject;
import com.miterix.PhoenixHealth.view.MLImageView;
import util.DeviceType;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;

public class CourseCommentAdapter extends BaseQuickAdapter implements LoadMoreModule{
    /**
     * Callback set by the host; convert itself never calls it.
     */
    public CommentCallback callback;

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        CommentObject.CommentContentObject commentObject = (CommentObject.CommentContentObject) obj;
        MLImageView img = (MLImageView) baseViewHolder.findView(R.id.comment_img);
        TextView name = (TextView) baseViewHolder.findView(R.id.comment_name);
        TextView time = (TextView) baseViewHolder.findView(R.id.comment_time);
        TextView author = (TextView) baseViewHolder.findView(R.id.comment_item_author);
        TextView delete = (TextView) baseViewHolder.findView(R.id.comment_item_delete);
        TextView comment = (TextView) baseViewHolder.findView(R.id.comment_content);
        TextView likeNum = (TextView) baseViewHolder.findView(R.id.comment_like_num);
        ImageButton like = (ImageButton) baseViewHolder.findView(R.id.comment_like);
        ConstraintLayout replyCo = (ConstraintLayout) baseViewHolder.findView(R.id.c_reply);
        TextView reply = (TextView) baseViewHolder.findView(R.id.comment_doctors_reply);
        TextView replyName = (TextView) baseViewHolder.findView(R.id.comment_reply_name);
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();
        // When the flag is set, most sizes go up by 2, but comment time and author go from 12 to
        // 14.
        if (sharedPreferences.getBoolean("old_mode",false)){
            name.setTextSize(18);
            time.setTextSize(14);
            author.setTextSize(14);
            delete.setTextSize(15);
            comment.setTextSize(17);
            likeNum.setTextSize(15);
            reply.setTextSize(16);
            replyName.setTextSize(15);
        }else {
            name.setTextSize(16);
            time.setTextSize(12);
            author.setTextSize(12);
            delete.setTextSize(13);
            comment.setTextSize(15);
            likeNum.setTextSize(13);
            reply.setTextSize(14);
            replyName.setTextSize(13);
        }

        // A null or empty image URL shows the bundled default avatar, so a recycled row never
        // keeps an earlier user's picture.
        String imgURL = commentObject.userImageUrl;
        if (imgURL!=null && !imgURL.equals(""))
            img.loadImage(100,16,commentObject.userImageUrl);
        else
            img.setImageResource(R.drawable.default_img_s);
        name.setText(commentObject.userName);
        time.setText(DeviceType.formatTime(commentObject.createTime));
        // Only an isMine value of exactly 1 shows the author label and the delete button; any
        // other value hides both.
        if (commentObject.isMine == 1){
            author.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        }else {
            author.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }
        // isWow equal to 1 shows the liked icon; any other value shows the unliked icon.
        if (commentObject.isWow == 1){
            like.setImageResource(R.drawable.ic_zan);
        }else {
            like.setImageResource(R.drawable.ic_unzan);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(commentObject.wowCount).append("");
        likeNum.setText(stringBuilder.toString());
        comment.setText(commentObject.commentContent);
        // The reply block shows whenever replyContent is non-null, even if it is empty; only null
        // hides it.
        if (commentObject.replyContent != null){
            replyCo.setVisibility(View.VISIBLE);
            reply.setText(commentObject.replyContent);
        }else {
            replyCo.setVisibility(View.GONE);
        }
        // New listeners are made on every bind, each holding this adapter and the current holder,
        // so no listener from an earlier item stays on a recycled row.
        like.setOnClickListener(new CommentLikeClickListener(this,baseViewHolder));
        delete.setOnClickListener(new CommentDeleteClickListener(this,baseViewHolder));
        LinearLayout usefulLayout = (LinearLayout) baseViewHolder.findView(R.id.comment_useful_layout);
        usefulLayout.setVisibility(View.GONE);
        // The time's left margin is set to 0 on every bind, so it does not depend on the margin
        // the layout gives it.
        ConstraintLayout.LayoutParams cLp = (ConstraintLayout.LayoutParams) time.getLayoutParams();
        cLp.leftMargin = 0;
        time.setLayoutParams(cLp);
    }

    public CourseCommentAdapter(ArrayList arrayList) {
        super(R.layout.item_comment,arrayList);
    }


    /**
     * onItemAction takes the clicked view, the item position and an action string.
     */
    public interface CommentCallback{
        void onItemAction(View view, int position, String action);
    }
}
