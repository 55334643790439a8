/*
 * Binds full-size short video rows. The player gets the video's media URL and object, and the row
 * shows the title, category tag, and like and collect icons, with text sizes set by the old-mode
 * preference. The collect button, comment area and bottom bar are registered as child clicks, so
 * the adapter's child click listener receives them. The collapsed flag hides the bottom bar at
 * bind time. A partial rebind path uses a payload string to refresh only a row's like or collect
 * icon, without running convert or setting up the player again.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.ShortVideoObject;
import com.miterix.PhoenixHealth.media.ShortVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import listener.CategoryClickListener;

public class ShortVideoAdapter extends BaseQuickAdapter implements LoadMoreModule {

    /**
     * Read only in convert, so after a change, rows already on screen keep their bar state until
     * they are rebound.
     */
    public boolean collapsed;
    public boolean hideShareButton;

    public ShortVideoAdapter(ArrayList data){
        super(R.layout.item_short_video,data);
        // These ids are handed to the library's child click mechanism. Views not listed here do
        // not reach the child click listener.
        addChildClickViewIds(R.id.shortvideo_collection);
        addChildClickViewIds(R.id.comment);
        addChildClickViewIds(R.id.bottom_layout);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        final ShortVideoObject.ShortVideo video = (ShortVideoObject.ShortVideo) item;
        ShortVideoPlayer videoPlayer = (ShortVideoPlayer) helper.findView(R.id.videoPlayer);
        TextView videoTitle = (TextView)helper.findView(R.id.tv_title_print_news);
        TextView subjectView = (TextView)helper.findView(R.id.tv_subject_short_video);
        RelativeLayout categoryLayout = (RelativeLayout)helper.findView(R.id.category_layout);
        // setUp is given an empty second argument. shortVideo is set right after, so the player
        // holds the same object this row displays.
        videoPlayer.setUp(video.mediaUrl,"");
        videoPlayer.shortVideo = video;
        videoTitle.setText(video.title);
        TextView likeCount = (TextView) helper.findView(R.id.tv_appreciate_number);
        TextView commentCount = (TextView) helper.findView(R.id.tv_comment_number);
        TextView shareCount = (TextView)helper.findView(R.id.tv_share_number);
        SharedPreferences shared = BaseApplication.context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        boolean isOldMode = shared.getBoolean("old_mode",false);
        if (isOldMode){
            videoTitle.setTextSize(17);
            subjectView.setTextSize(17);
            likeCount.setTextSize(15);
            commentCount.setTextSize(15);
            shareCount.setTextSize(15);
        }
        else {
            videoTitle.setTextSize(14);
            subjectView.setTextSize(15);
            likeCount.setTextSize(13);
            commentCount.setTextSize(13);
            shareCount.setTextSize(13);
        }
        String subject = video.categoryName;
        // The tag shows only for a non-empty category name, prefixed with "# ". Otherwise the
        // layout becomes INVISIBLE and keeps its space. A new CategoryClickListener is built on
        // each bind with this adapter and the video.
        if (subject!=null && !subject.isEmpty()){
            categoryLayout.setVisibility(View.VISIBLE);
            subjectView.setText("# "+video.categoryName);
            categoryLayout.setOnClickListener(new CategoryClickListener(this, video));
        }else {
            categoryLayout.setVisibility(View.INVISIBLE);
        }
        ImageView likeImageView = (ImageView)helper.findView(R.id.iv_appreciate);
        // Icon state comes from the item's isLiked and isCollected flags. The payload path in
        // onBindViewHolder repeats the same mapping, so both places must change together.
        boolean liked = video.isLiked;
        if (liked){
            likeImageView.setImageResource(R.drawable.content_ic_like_on);
        }else {
            likeImageView.setImageResource(R.drawable.content_ic_like_off);
        }
        ImageView collectImageView = (ImageView)helper.findView(R.id.iv_collection);
        boolean collected = video.isCollected;
        if (collected){
            collectImageView.setImageResource(R.drawable.content_ic_collect_on);
        }else {
            collectImageView.setImageResource(R.drawable.content_ic_collect_off);
        }
        LinearLayout bottomBar = (LinearLayout)helper.findView(R.id.bottom_layout);
        if (collapsed){
            bottomBar.setVisibility(View.GONE);
        }else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int positions, @NonNull List payloads) {
        if (payloads.isEmpty()){
            //没有局部刷新，完整绑定
            onBindViewHolder(holder,positions);
        }else {
            // Only the first payload is read, and it is cast to String, so payloads must be
            // strings; any text other than "like" or "collect" changes nothing. The item is
            // fetched from getData() at the given position, and the rest of the row, including the
            // player, is left untouched.
            String text = (String)payloads.get(0);
            final ShortVideoObject.ShortVideo video = (ShortVideoObject.ShortVideo) getData().get(positions);
            if (text.equals("like")){
                ImageView likeImageView = (ImageView)holder.findView(R.id.iv_appreciate);
                boolean liked = video.isLiked;
                if (liked){
                    likeImageView.setImageResource(R.drawable.content_ic_like_on);
                }else {
                    likeImageView.setImageResource(R.drawable.content_ic_like_off);
                }
            }
            else if (text.equals("collect")){
                ImageView collectImageView = (ImageView)holder.findView(R.id.iv_collection);
                boolean collected = video.isCollected;
                if (collected){
                    collectImageView.setImageResource(R.drawable.content_ic_collect_on);
                }else {
                    collectImageView.setImageResource(R.drawable.content_ic_collect_off);
                }
            }
        }
    }

}
