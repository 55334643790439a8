/*
 * Binds one course rating to each list row of the row_course_rate layout. Each convert call casts
 * the item to CourseRatesObject, sets text sizes from the shared "old_mode" preference, and fills
 * the avatar, name, time, content, like state and count. It shows the reply block only when a
 * reply exists and colours five star views by score. Like and edit clicks go to listener objects
 * built from this adapter and the row's holder, so they can act on that row.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CourseRatesObject;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.chad.library.adapter.base.module.LoadMoreModule;
import util.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class CourseRatesAdapter extends BaseQuickAdapter implements LoadMoreModule
{
    /**
     * Public callback slot for row actions; this class neither assigns nor calls it, so any use is
     * up to the code that holds the adapter.
     */
    public CourseRatesItemListener itemListener;

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item)
    {
        // Every item in the data list must be a CourseRatesObject; any other type throws
        // ClassCastException here.
        CourseRatesObject object = (CourseRatesObject)item;

        MLImageView userImage = (MLImageView)helper.findView(R.id.imgUser);
        TextView userName = (TextView)helper.findView(R.id.txtUserName);
        TextView createTime = (TextView)helper.findView(R.id.txtCreateTime);
        TextView myContent = (TextView)helper.findView(R.id.txtMyContent);
        TextView btnEdit = (TextView)helper.findView(R.id.btnEdit);
        TextView content = (TextView)helper.findView(R.id.txtContent);
        TextView wowCount = (TextView)helper.findView(R.id.txtWowCount);
        ImageButton likeBtn = (ImageButton)helper.findView(R.id.btnLike);
        ConstraintLayout rateReplyLayout = (ConstraintLayout)helper.findView(R.id.layoutRateReply);
        TextView txtRateReply = (TextView)helper.findView(R.id.txtRateReply);
        TextView txtRateReplyTag = (TextView)helper.findView(R.id.txtRateReplyTag);

        // The preference is read on every bind, so a change to "old_mode" shows up as rows are
        // rebound; each large size is the normal size plus 2 (user name 16 becomes 18).
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        boolean isOldMode = sharedPreferences.getBoolean("old_mode", false);
        if(isOldMode) {
            userName.setTextSize(18);
            createTime.setTextSize(14);
            myContent.setTextSize(14);
            btnEdit.setTextSize(15);
            content.setTextSize(17);
            wowCount.setTextSize(15);
            txtRateReply.setTextSize(16);
            txtRateReplyTag.setTextSize(15);
        } else {
            userName.setTextSize(16);
            createTime.setTextSize(12);
            myContent.setTextSize(12);
            btnEdit.setTextSize(13);
            content.setTextSize(15);
            wowCount.setTextSize(13);
            txtRateReply.setTextSize(14);
            txtRateReplyTag.setTextSize(13);
        }

        // A null or empty avatar URL falls back to the default drawable; setting an image in both
        // branches keeps a reused row from showing the previous user's picture.
        if(object.userImageUrl != null && !object.userImageUrl.equals(""))
            userImage.loadImage(100, 16, object.userImageUrl);
        else
            userImage.setImageResource(R.drawable.default_img);
        userName.setText(object.userName);
        createTime.setText(DeviceType.formatTime(object.createTime));
        // isMain == 1 marks the rating as the current user's own, and only then are the "my
        // rating" tag and the edit button shown.
        if(object.isMain == 1) {
            myContent.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            myContent.setText("(我的评价)");
        } else {
            myContent.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
        }

        if(object.isWow == 1)
            likeBtn.setImageResource(R.drawable.icon_heart_selected);
        else
            likeBtn.setImageResource(R.drawable.icon_heart);
        wowCount.setText(object.wowCount + "");
        content.setText(object.content);


        // A null or empty reply hides the whole reply layout; visibility is set in both branches
        // for the same reuse reason as the avatar.
        if(object.reply != null && !object.reply.equals("")) {
            rateReplyLayout.setVisibility(View.VISIBLE);
            txtRateReply.setText(object.reply);
        } else
            rateReplyLayout.setVisibility(View.GONE);

        // New listeners are made on each bind so that they hold the holder that is bound now.
        likeBtn.setOnClickListener(new RateLikeClickListener(this, helper));
        btnEdit.setText("编辑");
        btnEdit.setOnClickListener(new RateDeleteClickListener(this, helper));

        // star views are looked up by name: star_1 .. star_5
        List<ImageView> stars = new ArrayList<>();
        for(int i = 1; i <= 5; i ++)
        {
            // The IDs are resolved by name at run time through Resources.getIdentifier, so the row
            // layout must define views with the ids star_1 through star_5.
            ImageView star = (ImageView)helper.findView(helper.getView(R.id.rowRate).getResources().getIdentifier("star_" + i, "id", getContext().getPackageName()));
            stars.add(star);
        }

        int score = object.score;
        for(int i = 0; i < stars.size(); i++)
        {
            ImageView star = stars.get(i);
            // The score is the count of yellow stars: a score of 3 makes indices 0 to 2 yellow and
            // 3 to 4 grey; a score of 0 or less makes all five grey, and one above 5 makes all
            // five yellow.
            if(i < score)
                star.setImageDrawable(getContext().getDrawable(R.drawable.star_yellow_14));
            else
                star.setImageDrawable(getContext().getDrawable(R.drawable.star_grey_14));
        }
    }

    /**
     * Fixes the row layout; the given list becomes the adapter's data.
     */
    public CourseRatesAdapter(ArrayList data)
    {
        super(R.layout.row_course_rate, data);
    }


    public interface CourseRatesItemListener
    {
        /**
         * Reports a row action as the clicked view, the row position and an action string.
         */
        void onItemAction(View view, int position, String action);
    }
}
