/*
 * Binds community posts into a caller-chosen layout. A post can show a cover sized from the first
 * image's width and height, the text, the author's avatar and name, a like count (shortened above
 * 10000), and the like icon. The comment block appears only on the user's own posts that have
 * comments. The like icon gets a fresh click handler for each bind. Text sizes depend on both
 * layoutStyle and the "old_mode" preference.
 */
package com.miterix.PhoenixHealth.adapter;

import com.chad.library.adapter.base.module.LoadMoreModule;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import tasks.ImageLoadTask;

// adapter/CommunityAdapter
// 圈子item的适配器
public class CommunityAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public WowClickListener listener;
    /**
     * "WORD" selects the larger set of text sizes in convert; any other value, including null,
     * selects the smaller set.
     */
    public String layoutStyle;
    public View.OnClickListener reportListener;

    public CommunityAdapter(int layoutResId, ArrayList<CommunityContentObject.CommunityContentDetailObject> commentList) {
        super(layoutResId, commentList);
    }

    /**
     * Callback carrying the clicked item's position and view. Inside this class its name shadows
     * the same-package WowClickListener class, which is why convert uses the fully qualified name
     * for that class.
     */
    public interface WowClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        final CommunityContentObject.CommunityContentDetailObject model = (CommunityContentObject.CommunityContentDetailObject) item;
        // 封面
        MLImageView iv_cover = helper.findView(R.id.content_img);

        // 如果类型是视频，则在封面图上展示一个小视频图标
        ImageView videoIcon = helper.findView(R.id.imgview_video_icon);
        // Only topicType "VIDEO" shows the badge. INVISIBLE keeps its space, and a null topicType
        // counts as not a video.
        if (model.topicType != null && model.topicType.equals("VIDEO")) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.INVISIBLE);
        }
        // 封面
        if (model.imageUrl != null && model.imageUrl.size() > 0) {
            // 获取封面地址
            Map cv = (Map) model.imageUrl.get(0);
            // The first imageUrl entry must be a map with "url", "width" and "height". width and
            // height must be boxed Double values, because the cast to double would fail for any
            // other number type.
            String coverUrl = (String) cv.get("url");
            // 宫格封面宽度
            double width = (double) cv.get("width");
            // 宫格封面高度
            double height = (double) cv.get("height");
            iv_cover.setVisibility(View.VISIBLE);
            // 获取容器布局参数
            ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
            // 容器宽度=（手机屏幕宽度 - 卡片左右外边距）/ 卡片个数
            int cw = (DisplayUtils.getScreenWidth() - (int) (42 * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5f))/2;
            // 按原图宽高比计算的高度
            double ch = (cw * height) / width;
            // 最大高度（宽高比165：220）
            int max = 220 * cw / 165;
            helper.getBindingAdapterPosition();
            // 封图超过最大高度，则不自适应
            if (ch > max) {
                // 容器高度为固定最大高度
                ch = max;
                iv_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                iv_cover.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // 高度（为0时使用默认高度220）
            params.height = (int) (ch == 0 ? 220 : ch);
            // 宽度
            params.width = cw;
            // 给图片容器设置宽高
            iv_cover.setLayoutParams(params);
            // 加载封图
            iv_cover.post(new ImageLoadTask(iv_cover, coverUrl));
        } else if (iv_cover != null) {
            // 无封面时清空复用的图片并隐藏
            iv_cover.setImageDrawable(null);
            // Recycled holders may still hold an earlier post's image, so it is cleared as well as
            // hidden.
            iv_cover.setVisibility(View.GONE);
        }
        // 内容
        TextView cContent = helper.findView(R.id.txt_content);
        cContent.setText(model.content);

        // 用户头像
        MLImageView userCoverImgView = helper.findView(R.id.imgview_user_cover);
        // 加载用户头像
        if (model.userHeadImg != null) {
            // The avatar's second argument is 10 unless topicStyle is "WORD", which uses 16. A
            // null style takes the 10 branch.
            if (model.topicStyle == null || !model.topicStyle.equals("WORD")) {
                userCoverImgView.loadResizedImage(60, 10, model.userHeadImg);
            } else {
                userCoverImgView.loadResizedImage(60, 16, model.userHeadImg);
            }
        } else {
            userCoverImgView.setImageResource(R.drawable.default_avator);
        }

        // 用户昵称
        TextView username = helper.findView(R.id.txt_username);
        username.setText(model.userName);

        // 点赞总数
        TextView wowCount = helper.findView(R.id.txtview_wow_count);
        // Counts above 10000 are shown in units of ten thousand, rounded half-up to one decimal.
        // For example, 12345 gives 1.2万 and 15550 gives 1.6万. Exactly 10000 is shown as "10000".
        if (model.wowCount > 10000) {
            BigDecimal b = BigDecimal.valueOf(model.wowCount).movePointLeft(4);
            BigDecimal rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP);
            wowCount.setText(rounded + "万");
        } else {
            wowCount.setText(model.wowCount + "");
        }
        // 是否被点赞
        ImageView wowImgView = helper.findView(R.id.imgview_wow);
        if (model.wow) {
            wowImgView.setImageResource(R.drawable.btn_like_hl);
        } else {
            wowImgView.setImageResource(R.drawable.btn_like_nl);
        }
        // 评论列表
        LinearLayout commentList = helper.findView(R.id.comment_layout);
        // commentList must be non-null when mine is true, because size is called on it directly.
        if (model.mine && model.commentList.size() > 0) {
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }

        // 点赞
        wowImgView.setOnClickListener(new com.miterix.PhoenixHealth.adapter.WowClickListener(this,helper,model,wowCount));

        // The first comment's view is looked up inside the comment block and sized even while that
        // block is hidden.
        TextView commentContent = commentList.findViewById(R.id.comment_first_item_view);
        SharedPreferences userSharePre = BaseApplication.context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        userSharePre.edit().apply();
        boolean old = userSharePre.getBoolean("old_mode", false);
        // 不同布局风格的字号不同
        if (layoutStyle != null && layoutStyle.equals("WORD")) {
            if (old) {
                username.setTextSize(16);
                cContent.setTextSize(16);
                wowCount.setTextSize(14);
                commentContent.setTextSize(14);
            } else {
                username.setTextSize(14);
                cContent.setTextSize(14);
                wowCount.setTextSize(12);
                commentContent.setTextSize(12);
            }
        } else {
            if (old) {
                username.setTextSize(13);
                cContent.setTextSize(15);
                wowCount.setTextSize(13);
                commentContent.setTextSize(14);
            } else {
                username.setTextSize(11);
                cContent.setTextSize(13);
                wowCount.setTextSize(11);
                commentContent.setTextSize(12);
            }
        }
    }

}
