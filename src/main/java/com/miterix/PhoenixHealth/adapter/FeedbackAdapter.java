/*
 * Binds the rows of a feedback conversation, each row showing either the layoutMyReply block or
 * the layoutTeacherReply block. A userType of "0" selects layoutMyReply, with the avatar from
 * UserPrefs; any other value selects layoutTeacherReply. That block shows an in-app resource card,
 * a link card, or plain text or media, chosen by clickType. Media previews are sized from the
 * item's width and height, and text sizes follow the "old_mode" preference. Click listeners from
 * the listeners package receive the adapter and the item.
 */
package com.miterix.PhoenixHealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.FeedbackObject;
import com.miterix.PhoenixHealth.utils.RoundedCornersTransform;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.xiaomi.push.w0_2;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

public class FeedbackAdapter extends BaseQuickAdapter implements LoadMoreModule
{
    /**
     * Supplies the avatar URL for layoutMyReply rows; one instance serves every row of this
     * adapter.
     */
    public final UserPrefs avatarHelper = new UserPrefs();

    public FeedbackAdapter(ArrayList data) { super(R.layout.row_feedback, data); }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item)
    {
        FeedbackObject object = (FeedbackObject)item;

        TextView txtCreateTime = (TextView)holder.findView(R.id.txtFeedbackTime);
        // createTime is shown exactly as given, with no formatting.
        txtCreateTime.setText(object.createTime);

        RelativeLayout mentorView = (RelativeLayout)holder.findView(R.id.layoutMyReply);
        RelativeLayout userView = (RelativeLayout)holder.findView(R.id.layoutTeacherReply);

        // This preferences object is read for "old_mode" in the branches below.
        SharedPreferences sharedPreferences = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.apply();

        // userType must not be null, or equals throws here; both blocks get their visibility set
        // on every bind because rows are reused.
        if(object.userType.equals("0"))
        {
            mentorView.setVisibility(View.VISIBLE);
            userView.setVisibility(View.GONE);

            MLImageView userImage = (MLImageView)mentorView.findViewById(R.id.imgUser);
            // The avatar is loaded only when the URL is non-empty; otherwise the view keeps
            // whatever image it last had.
            if (!TextUtils.isEmpty(avatarHelper.getHeadPic())) {
                userImage.loadImage(100, 17, avatarHelper.getHeadPic());
            }

            TextView txtReply = (TextView)mentorView.findViewById(R.id.txtMyReplyMsg);
            RelativeLayout imgLayout = (RelativeLayout)mentorView.findViewById(R.id.layoutMyReplyImg);

            // A null contentType is shown as text; any value other than "TEXT" is shown as media.
            if(object.contentType != null && !object.contentType.equals("TEXT"))
            {
                txtReply.setVisibility(View.GONE);
                imgLayout.setVisibility(View.VISIBLE);
                MLImageView imgReply = (MLImageView) imgLayout.findViewById(R.id.imgMyReplyImg);
                ImageView videoIcon = mentorView.findViewById(R.id.imgVideoIcon);
                // Height is the value w0_2.f returns for 120, scaled by height/width in integer
                // math, multiplied first: if that value is 360, an 800x600 item gives 360*600/800
                // = 270. A zero width or height skips this and leaves the old params, which also
                // avoids dividing by zero.
                if(object.width != 0 && object.height != 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgReply.getLayoutParams();
                    params.height = w0_2.f(getContext(), 120) * object.height / object.width;
                    imgReply.setLayoutParams(params);
                }
                // Videos show their cover image under the video icon; other media load mediaUrl
                // directly. A null URL loads nothing.
                if (object.contentType.equals("VIDEO")) {
                    videoIcon.setVisibility(View.VISIBLE);
                    if (object.coverImageUrl != null)
                        imgReply.loadImage(300, 8, object.coverImageUrl);
                } else {
                    videoIcon.setVisibility(View.GONE);
                    if (object.mediaUrl != null)
                        imgReply.loadImage(300, 8, object.mediaUrl);
                }

                imgLayout.setOnClickListener(new listeners.FeedbackImageClickListener(this, object));
            } else {
                txtReply.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.GONE);

                txtReply.setText(object.content);
                // Plain text is 15 in large mode and 12 otherwise.
                if(sharedPreferences.getBoolean("old_mode", false))
                    txtReply.setTextSize(15);
                else
                    txtReply.setTextSize(12);
            }
        } else {
            mentorView.setVisibility(View.GONE);
            userView.setVisibility(View.VISIBLE);

            // Found through the holder rather than inside userView; every layoutTeacherReply
            // branch below sets its visibility.
            RelativeLayout articleLayout = (RelativeLayout)holder.findView(R.id.layoutInstructorArticle);

            TextView txtReply = (TextView)userView.findViewById(R.id.txtTeacherReplyMsg);
            RelativeLayout imgLayout = (RelativeLayout)userView.findViewById(R.id.layoutTeacherReplyImg);

            if(sharedPreferences.getBoolean("old_mode", false))
                txtReply.setTextSize(15);
            else
                txtReply.setTextSize(12);

            // "INNER_APP" gives the resource card, "H5" gives the link card, and null or any other
            // value gives a plain text or media reply.
            if(object.clickType != null && object.clickType.equals("INNER_APP")) {
                articleLayout.setVisibility(View.VISIBLE);
                txtReply.setVisibility(View.GONE);
                imgLayout.setVisibility(View.GONE);

                TextView txtArticleTitle = (TextView)articleLayout.findViewById(R.id.txtArticleTitle);
                if(sharedPreferences.getBoolean("old_mode", false))
                    txtArticleTitle.setTextSize(15);
                else
                    txtArticleTitle.setTextSize(13);
                txtArticleTitle.setText(object.title);
                MLImageView imgArticleThumb = (MLImageView) articleLayout.findViewById(R.id.imgArticleThumb);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgArticleThumb.getLayoutParams();
                // resourceType must not be null here; "COURSE" gets a narrow thumbnail (based on
                // 47) and every other type a wide one (based on 110), both based on a height of
                // 52.
                if(object.resourceType.equals("COURSE")) {
                    layoutParams.width = w0_2.f(getContext(), 47);
                    layoutParams.height = w0_2.f(getContext(), 52);
                    imgArticleThumb.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = w0_2.f(getContext(), 110);
                    layoutParams.height = w0_2.f(getContext(), 52);
                    imgArticleThumb.setLayoutParams(layoutParams);
                }
                // "VLOG" shows a bundled icon through Glide with RoundedCornersTransform(6). Other
                // types load imagePath, and with no imagePath the thumbnail goes INVISIBLE so it
                // still takes its space.
                if(object.resourceType.equals("VLOG")) {
                    imgArticleThumb.setVisibility(View.VISIBLE);
                    RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.context)
                            .load(R.drawable.icon_shortvideo_item);
                    RequestOptions options = new RequestOptions();
                    getContext();
                    requestBuilder.apply(options
                                    .transform(new RoundedCornersTransform(6)))
                            .into(imgArticleThumb);
                } else if (object.imagePath != null) {
                    imgArticleThumb.setVisibility(View.VISIBLE);
                    imgArticleThumb.loadImage(300, 6, object.imagePath);
                } else {
                    imgArticleThumb.setVisibility(View.INVISIBLE);
                }
                LinearLayout layoutPlayIcon = (LinearLayout)articleLayout.findViewById(R.id.layoutPlayIcon);
                // The play overlay appears only for "VIDEO" and "VLOG"; INVISIBLE keeps the card's
                // layout steady.
                if(object.resourceType.equals("VIDEO") || object.resourceType.equals("VLOG"))
                    layoutPlayIcon.setVisibility(View.VISIBLE);
                else
                    layoutPlayIcon.setVisibility(View.INVISIBLE);
                ImageView imgBadge = (ImageView) articleLayout.findViewById(R.id.imgLinkIcon);
                imgBadge.setVisibility(View.INVISIBLE);
                // The listener covers the whole layoutTeacherReply block, not just the card.
                userView.setOnClickListener(new listeners.FeedbackInnerAppClickListener(this, object));
            } else if(object.clickType != null && object.clickType.equals("H5")) {
                articleLayout.setVisibility(View.VISIBLE);
                txtReply.setVisibility(View.GONE);
                imgLayout.setVisibility(View.GONE);

                TextView txtArticleTitle = (TextView)articleLayout.findViewById(R.id.txtArticleTitle);
                if(sharedPreferences.getBoolean("old_mode", false))
                    txtArticleTitle.setTextSize(15);
                else
                    txtArticleTitle.setTextSize(13);
                // The link card's title is the raw h5Url.
                txtArticleTitle.setText(object.h5Url);
                MLImageView imgArticleThumb = (MLImageView) articleLayout.findViewById(R.id.imgArticleThumb);
                // The thumbnail is hidden but still sized, based on 50 by 52, so the title keeps
                // the same place as in other link cards.
                imgArticleThumb.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgArticleThumb.getLayoutParams();
                layoutParams.width = w0_2.f(getContext(), 50);
                layoutParams.height = w0_2.f(getContext(), 52);
                imgArticleThumb.setLayoutParams(layoutParams);
                LinearLayout layoutPlayIcon = articleLayout.findViewById(R.id.layoutPlayIcon);
                layoutPlayIcon.setVisibility(View.GONE);
                ImageView linkIcon = articleLayout.findViewById(R.id.imgLinkIcon);
                linkIcon.setVisibility(View.VISIBLE);
                userView.setOnClickListener(new listeners.FeedbackLinkClickListener(this, object));
            } else {
                articleLayout.setVisibility(View.GONE);
                // The listener is cleared so that a reused row does not keep a card's click
                // action.
                userView.setOnClickListener(null);

                // Media handling mirrors the layoutMyReply branch, but with the teacher-side view
                // ids and FeedbackMediaClickListener.
                if(object.contentType != null && !object.contentType.equals("TEXT"))
                {
                    txtReply.setVisibility(View.GONE);
                    imgLayout.setVisibility(View.VISIBLE);
                    MLImageView imgReply = (MLImageView) imgLayout.findViewById(R.id.imgTeacherReplyImg);
                    ImageView videoIcon = imgLayout.findViewById(R.id.imgTeacherVideoIcon);
                    if(object.width != 0 && object.height != 0) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgReply.getLayoutParams();
                        params.height = w0_2.f(getContext(), 120) * object.height / object.width;
                        imgReply.setLayoutParams(params);
                    }
                    if (object.contentType.equals("VIDEO")) {
                        videoIcon.setVisibility(View.VISIBLE);
                        if (object.coverImageUrl != null)
                            imgReply.loadImage(300, 8, object.coverImageUrl);
                    } else {
                        videoIcon.setVisibility(View.GONE);
                        if (object.mediaUrl != null)
                            imgReply.loadImage(300, 8, object.mediaUrl);
                    }

                    imgLayout.setOnClickListener(new listeners.FeedbackMediaClickListener(this, object));
                } else {
                    txtReply.setVisibility(View.VISIBLE);
                    imgLayout.setVisibility(View.GONE);

                    txtReply.setText(object.content);
                }
            }

            // Every layoutTeacherReply row uses the bundled image_insteacher drawable, rounded by
            // RoundedCornersTransform(17), rather than a per-user avatar.
            MLImageView userImage = (MLImageView) userView.findViewById(R.id.imgTeacherReply);
            RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.context)
                    .load(R.drawable.image_insteacher);
            RequestOptions options = new RequestOptions();
            getContext();
            requestBuilder.apply(options
                            .transform(new RoundedCornersTransform(17)))
                    .into(userImage);
        }
    }
}
