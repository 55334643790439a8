/*
 * Shows one community post. initView builds a comment list whose header view holds the post, plus
 * a title bar with a wow count and a hidden report menu. loadDetail fetches the post by the "id"
 * extra and fills that header. onCreate reads the "topicStyle" and "id" extras, sets the layout
 * and starts the first load. initView uses topicStyle to pick the header layout, and the load
 * callback writes into headerView, titleView, wowCountView and wowButton, so initView must have
 * run before a response arrives. Clicks go to listener objects that are given this activity, and a
 * 100/100 result from a launched screen reloads the post and posts a "refresh_community" event.
 */
package com.miterix.PhoenixHealth.activity.home;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.camera.core.StringJoins;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.CommunityContentAdapter;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.bean.CommunityCommentObject;
import com.miterix.PhoenixHealth.bean.CommunityContentObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.BarButtonItem;
import com.miterix.PhoenixHealth.view.MLImageView;

import app.home.listeners.CommunityContentCloseListener;
import app.home.listeners.CommunityContentCloseListener2;
import app.home.listeners.CommunityContentShowListener;
import app.home.listeners.CommunityDeleteClickListener;
import app.home.listeners.CommunityImageOpenListener;
import app.home.listeners.CommunityPageIndicatorListener;
import app.home.listeners.CommunityReportClickListener;
import app.home.listeners.CommunityVideoClickListener;
import app.home.listeners.CommunityWowClickListener;
import app.home.listeners.ViewListPagerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import events.CommunityEvent;

import network.ResponseCallback;


public class CommunityContentActivity extends BaseActivity {

    public RecyclerView commentRecycler;
    public CommunityContentAdapter commentAdapter;
    public String topicId;
    public View headerView;
    public CommunityContentObject.CommunityContentDetailObject detail;
    public TextView titleView;
    public TextView wowCountView;
    public ImageView wowButton;
    public BarButtonItem barButton;
    public View actionBar;
    public String topicStyle;
    /**
     * Backing list for commentAdapter; loadDetail appends to it and passes it back to the adapter
     * with setList.
     */
    public final ArrayList<CommunityCommentObject> comments = new ArrayList<>();
    public final UserPrefs session = new UserPrefs();

    @Override
    public final void initView() {
        ((SwipeRefreshLayout) findViewById(R.id.swiperefresh)).setEnabled(false);

        commentRecycler = (RecyclerView) findViewById(R.id.content_recycler_view);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommunityContentAdapter(comments);
        commentRecycler.setAdapter(commentAdapter);
        //添加头部view作为拥有2种视图类型的选项
        if (topicStyle != null && topicStyle.equals("WORD")) {
            headerView = getLayoutInflater().inflate(R.layout.fragment_community_content_2, (ViewGroup)commentRecycler.getParent(), false);
        } else {
            headerView = getLayoutInflater().inflate(R.layout.fragment_community_content, (ViewGroup)commentRecycler.getParent(), false);
        }
        // The header is the adapter's first row, above the comment rows, so the post scrolls
        // together with its comment.
        commentAdapter.addHeaderView(headerView);

        //初始化主内容视图
        titleView = (TextView) findViewById(R.id.textview_content_title);
        wowCountView = (TextView) findViewById(R.id.textview_content_wow);
        wowButton = (ImageView) findViewById(R.id.imageview_content_wow);
        //老人模式
        if (this.storage.getBoolean("old_mode")) {
            titleView.setTextSize(14);
            wowCountView.setTextSize(14);
        } else {
            titleView.setTextSize(12);
            wowCountView.setTextSize(12);
        }

        //初始化顶部菜单树中的举报按钮
        barButton = new BarButtonItem(this);
        barButton.imageView.setImageDrawable(getDrawable(R.drawable.icon_white_arrow_down));
        navigationBar.addRightBarItem(barButton);
        //初始化举报工具视图
        actionBar = LayoutInflater.from(this).inflate(R.layout.view_community_content_menu, null);
        ((RelativeLayout)findViewById(R.id.main_content)).addView(actionBar);
        actionBar.setVisibility(View.GONE);

        barButton.setOnClickListener(new CommunityContentShowListener(this));
        actionBar.findViewById(R.id.view_spacing).setOnClickListener(new CommunityContentCloseListener2(this));
        ((ImageButton)actionBar.findViewById(R.id.imagebutton_close)).setOnClickListener(new CommunityContentCloseListener(this));
        ((LinearLayout)actionBar.findViewById(R.id.linear_report)).setOnClickListener(new CommunityReportClickListener(this));
    }

    public final void loadDetail() {
        String url = "/topic/post/detail/" + topicId;
        // The response is parsed into CommunityContentDetailObject and handed to onSuccess, which
        // casts it back and fills every header view from it.
        getPresenter().get(url, true, null, CommunityContentObject.CommunityContentDetailObject.class).execute(new ResponseCallback() {
            @Override
            public void onSuccess(Object infos) {
                detail = (CommunityContentObject.CommunityContentDetailObject) infos;

                //添加评论到评论列表中，只显示一个评论
                comments.clear();
                if (detail.commentList.size() > 0) {
                    Map o = (Map) detail.commentList.get(0);
                    //添加到评论显示数组中
                    CommunityCommentObject newComment = new CommunityCommentObject();
                    newComment.commentText = (String) o.get("comment");
                    newComment.commentTime = (String) o.get("createTime");
                    comments.add(newComment);
                }
                commentAdapter.setList(comments);

                //让头像显示
                MLImageView header = (MLImageView) headerView.findViewById(R.id.imageview_content_header);
                // A null avatar url leaves the avatar view as it was.
                if (detail.userHeadImg != null) {
                    header.loadResizedImage(100, 16, detail.userHeadImg);
                }

                //显示头部
                TextView name = (TextView) headerView.findViewById(R.id.textview_content_name);
                name.setText(detail.userName);

                TextView content_text = (TextView) headerView.findViewById(R.id.textview_content_text);
                content_text.setText(detail.content);

                TextView content_time = (TextView) headerView.findViewById(R.id.textview_content_time);
                content_time.setText(detail.createTime);
                // For "WORD" posts the time view is INVISIBLE rather than GONE, so it still takes
                // up its space in the layout.
                if (topicStyle != null && topicStyle.equals("WORD")) {
                    content_time.setVisibility(View.INVISIBLE);
                }

                //评论区域显示设置
                View content_comment = headerView.findViewById(R.id.view_content_comment);
                TextView content_comment_text = (TextView) headerView.findViewById(R.id.textview_content_comment);
                //删除按钮
                TextView delete = (TextView) headerView.findViewById(R.id.textview_content_delete);
                delete.setOnClickListener(new CommunityDeleteClickListener(CommunityContentActivity.this));
                // The delete button shows only when a user is logged in and the server marks the
                // post as theirs. Its listener is attached either way.
                if (session.isLogin() && detail.mine) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
                //老人模式
                if (storage.getBoolean("old_mode")) {
                    name.setTextSize(16);
                    delete.setTextSize(16);
                    content_text.setTextSize(17);
                    content_time.setTextSize(15);
                    content_comment_text.setTextSize(15);
                } else {
                    name.setTextSize(14);
                    delete.setTextSize(13);
                    content_text.setTextSize(15);
                    content_time.setTextSize(13);
                    content_comment_text.setTextSize(13);
                }
                //是否显示评论区域
                if (detail.commentList.size() > 0) {
                    content_comment.setVisibility(View.VISIBLE);
                    content_comment_text.setVisibility(View.VISIBLE);
                } else {
                    content_comment.setVisibility(View.GONE);
                    content_comment_text.setVisibility(View.GONE);
                }

                //显示顶部
                titleView.setText("# " + detail.topicTitle);
                //显示Wow
                if (detail.wowCount > 10000) {
                    BigDecimal b = BigDecimal.valueOf(detail.wowCount).movePointLeft(4);
                    BigDecimal f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP);
                    wowCountView.setText(f1+"万");
                } else {
                    StringJoins.appendAndShow(new StringBuilder(), detail.wowCount, "", wowCountView);
                }
                //是否已经wow过
                if (detail.wow) {
                    wowButton.setImageResource(R.drawable.icon_wow_checked);
                } else {
                    wowButton.setImageResource(R.drawable.icon_wow);
                }
                wowButton.setOnClickListener(new CommunityWowClickListener(CommunityContentActivity.this));

                //ViewPager轮播图
                ViewPager cyclicView = (ViewPager) headerView.findViewById(R.id.cyclic_view);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cyclicView.getLayoutParams();
                // The pager takes the full screen width at a 375:500 ratio. Multiplying before
                // dividing keeps integer precision: a 1080 px wide screen gives 1080*500/375 =
                // 1440 px of height.
                layoutParams.height = DisplayUtils.getScreenWidth() * 500 / 375;   //根据屏幕实际尺寸调整图像大小
                layoutParams.width = DisplayUtils.getScreenWidth();           //根据实际屏幕尺寸设定宽度
                cyclicView.setLayoutParams(layoutParams);
                //检查是否有图片
                if (detail.imageUrl == null || detail.imageUrl.size() == 0) {
                    cyclicView.setVisibility(View.GONE);
                    ((RelativeLayout) headerView.findViewById(R.id.relative_pageindex)).setVisibility(View.GONE);
                } else {
                    cyclicView.setVisibility(View.VISIBLE);
                    //图片列表
                    ArrayList<View> imageViewList = new ArrayList<>();
                    //检查是视频还是图片
                    if (detail.topicType != null && detail.topicType.equals("VIDEO")) {
                        ((RelativeLayout) headerView.findViewById(R.id.relative_pageindex)).setVisibility(View.INVISIBLE);
                        //添加一项数据给ViewPager的适配器使用
                        View newView = getLayoutInflater().inflate(R.layout.fragment_community_images, null);   //获取合适的视图
                        MLImageView image = (MLImageView) newView.findViewById(R.id.imageview_community);
                        String imgUrl = (String) ((Map) detail.imageUrl.get(0)).get("url");
                        //显示视频截图
                        image.loadResizedImage(DisplayUtils.getScreenWidth(), 0, imgUrl);
                        //视频图片加入轮播列表
                        imageViewList.add(newView);
                        ((ImageView) newView.findViewById(R.id.imageview_play)).setVisibility(View.VISIBLE);
                        //视频图片点击事件
                        image.setOnClickListener(new CommunityVideoClickListener(CommunityContentActivity.this));
                    } else {
                        //更新图片索引
                        TextView indexText = (TextView) headerView.findViewById(R.id.textview_pageindex);
                        // The counter starts at 1/N. CommunityPageIndicatorListener gets the same
                        // TextView to update as pages change.
                        indexText.setText("1/" + detail.imageUrl.size());
                        //添加图片地址到一个列表，用做大图显示
                        ArrayList<String> imgUrls = new ArrayList<>();
                        cyclicView.addOnPageChangeListener(new CommunityPageIndicatorListener(CommunityContentActivity.this, indexText));
                        for (int i=0; i<detail.imageUrl.size(); i++) {
                            View newView = getLayoutInflater().inflate(R.layout.fragment_community_images, null);   //获取合适的视图
                            newView.findViewById(R.id.imageview_play).setVisibility(View.INVISIBLE);
                            MLImageView image = (MLImageView) newView.findViewById(R.id.imageview_community);
                            String url = (String) ((Map) detail.imageUrl.get(i)).get("url");
                            imgUrls.add(url);
                            //显示图片
                            image.loadResizedImage(DisplayUtils.getScreenWidth(), 0, url);
                            imageViewList.add(newView);

                            //图片点击事件
                            image.setOnClickListener(new CommunityImageOpenListener(CommunityContentActivity.this, imgUrls, cyclicView));
                        }
                    }
                    //生成适配器并绑定视图到ViewPager
                    ViewListPagerAdapter adapter = new ViewListPagerAdapter(imageViewList);
                    cyclicView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The post is reloaded and the community list is notified through the "refresh_community"
        // event only when both the request code and the result code are 100. Any other result is
        // ignored.
        if (requestCode == 100 && resultCode == 100) {
            //重新加载详情
            loadDetail();
            //通知刷新社区列表
            EventBus.getDefault().post(new CommunityEvent("refresh_community", null));
        }
    }

    @Override
    public final void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // topicStyle is read before setContentView and loadDetail, because the header layout
        // choice in initView and the time visibility in the callback both depend on it.
        topicStyle = getIntent().getStringExtra("topicStyle");
        setContentView(R.layout.fragment_community_content_list);
        topicId = getIntent().getStringExtra("id");
        loadDetail();
    }

}
