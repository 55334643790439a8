/*
 * Full-screen image viewer. initView reads the "imgUrls" list and the starting "index" from the
 * Intent, builds one PhotoView per url, and pages them in a ViewPager whose adapter loads each
 * image with Glide only when its page is instantiated. A PageCounterListener keeps the "i/N" label
 * in step, and any tap on an image closes the screen. onCreate and finish pair the view_up entry
 * animation with the view_out exit.
 */
package com.miterix.PhoenixHealth.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.photoview.PhotoView;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;

import java.util.ArrayList;

public class CommunityImageActivity extends BaseActivity {

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            if (e.getMessage() != null && e.getMessage().contains("pointerIndex")) {
                return true;
            } else {
                throw e;
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The exit animation runs on every close, including a tap on an image.
        overridePendingTransition(0, R.anim.view_out);
    }

    @Override
    public final void initView() {
        //设置状态栏图标颜色
        StatusBarUtils.setLightStatusBar(this);

        //添加返回按钮
        addBackButton();

        //读取图片列表
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("imgUrls");
        int imageIndex = getIntent().getIntExtra("index", 0);

        //生成适配器并绑定视图到ViewPager
        ViewPager viewPager = (ViewPager)findViewById(R.id.cyclic_view);
        ArrayList<View> imageViewList = new ArrayList<>();
        //更新图片索引
        TextView indexText = (TextView) findViewById(R.id.textview_pageindex);
        indexText.setText("1/"+imageUrls.size());
        viewPager.addOnPageChangeListener(new PageCounterListener(indexText, imageUrls));
        // PhotoViews are created up front without images; each one gets its picture later, in
        // instantiateItem.
        for (int i=0; i<imageUrls.size(); i++) {
            //创建支持双击放大和普通触控手势的图片视图
            PhotoView photoView = new PhotoView(this);
            imageViewList.add(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //使用自定义适配器处理photoView图片加载
        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page object is its view, so an identity comparison is enough.
                return view == o;
            }

            @Override
            public int getCount() {
                return imageViewList.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This only detaches the view. The same PhotoView is reused and loaded again if
                // its page is instantiated again.
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = (PhotoView) imageViewList.get(position);
                photoView.setBackgroundColor(Color.BLACK);
                String imgUrl = imageUrls.get(position);
                //加上分辨率参数
                imgUrl += "?x-oss-process=image/resize,w_"+ DisplayUtils.getScreenWidth();
                RequestManager manager = Glide.with(CommunityImageActivity.this);
                manager
                        .load(Uri.parse(imgUrl))
                        .into(photoView);
                // Width and height of -1 are MATCH_PARENT, so each image fills its page.
                container.addView(photoView, -1, -1);
                return photoView;
            }
        };
        viewPager.setAdapter(adapter);

        //设置当前显示切换到之前选取的图片
        viewPager.setCurrentItem(imageIndex);
    }

    @Override
    public final void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        translucentTitle = true;
        setContentView(R.layout.activity_community_image);
        overridePendingTransition(R.anim.view_up, 0);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
