/*
 * A full-screen viewer that pages through the "imgUrls" intent list with a ViewPager of
 * PhotoViews, starting at the "index" extra. Each page is loaded with Glide at screen width when
 * instantiated, and tapping a page closes the screen. The download button fetches the current
 * page's image as a bitmap and checks both storage permissions. It then writes a JPEG file
 * directly below API 29 or a PNG through MediaStore from 29 on, and toasts the result. Without the
 * permissions it only requests them, and nothing in this class retries the save afterwards.
 */
package com.miterix.PhoenixHealth.activity.home;

import androidx.annotation.Nullable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.photoview.PhotoView;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.base.BaseActivity;
import com.miterix.PhoenixHealth.utils.ActivityHolder2;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.StatusBarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;


public class WebImageActivity extends BaseActivity {

    /**
     * Swallows IllegalArgumentExceptions whose message mentions "pointerIndex" and reports the
     * event as consumed; every other exception is rethrown.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            if (e != null && e.getMessage() != null && e.getMessage().contains("pointerIndex")) {
                return true;
            }
            throw e;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentTitle = true;
        setContentView(R.layout.activity_long_pic);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Replaces the default exit with no enter animation and the out_to_bottom exit animation.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }

    @Override
    public final void initView() {
        StatusBarUtils.setLightStatusBar(this);
        addBackButton();

        ArrayList<String> imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        // Defaults to the first image when no index is given.
        int startIndex = getIntent().getIntExtra("index", 0);

        // With a null or empty list, no download handler or pager adapter is set up.
        if(imgUrls != null && imgUrls.size() > 0) {
            findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(imgUrls != null && imgUrls.size() > 0) {
                        // The pager position indexes imgUrls directly, which holds because one
                        // page is built per URL in the same order.
                        String url = imgUrls.get(((ViewPager) WebImageActivity.this.findViewById(R.id.pager)).getCurrentItem());
                        final WebImageActivity activity = WebImageActivity.this;
                        // Downloads the plain URL, not the width-limited one used for display.
                        RequestBuilder<Bitmap> builder = Glide.with(WebImageActivity.this).asBitmap().load(url);
                        builder.into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap data, @Nullable Transition<? super Bitmap> transition) {
                                Bitmap bitmap = (Bitmap) data;
                                // Later steps use this static for the broadcast and the toast.
                                ActivityHolder2.currentActivity = activity;
                                // 1.申请权限
                                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Both permissions must be granted; the loop stops at the first
                                // one that is missing.
                                boolean granted = true;
                                for (String permission : permissions) {
                                    if (!(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)) {
                                        granted = false;
                                        break;
                                    }
                                }

                                if (granted) {
                                    boolean success = false;
                                    // Below API 29 the image is written straight to a fixed folder
                                    // on external storage, which is created when absent.
                                    if(Build.VERSION.SDK_INT < 29) {
                                        // 启动流
                                        FileOutputStream fos = null;
                                        // 说明有权限
                                        // 文件夹
                                        String fileInDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
                                        File file = new File(fileInDir);
                                        // 判断是否创建了文件夹
                                        if (!file.exists()) {
                                            // 当前的文件夹没有创建
                                            file.mkdir();
                                        }
                                        // Named by the current time in milliseconds, for example
                                        // "<millis>.jpg".
                                        String name = System.currentTimeMillis() + ".jpg";
                                        File imgFile = new File(file, name);
                                        try {
                                            fos = new FileOutputStream(imgFile);
                                            // compress 第一个参数是压缩格式，第二个参数是压缩质量，第三个是输出的流
                                            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                                            fos.flush();
                                            fos.close();
                                            // 通知相册更新和获取刚刚保存的图片
                                            Uri uri = Uri.fromFile(imgFile);
                                            // ****注意****发送一个广播，通知系统去更新相册
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                            ActivityHolder2.currentActivity.sendBroadcast(intent);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            success = false;
                                            // On failure the stream is closed quietly and the save
                                            // is reported as failed.
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException ignored) {
                                                }
                                            }
                                        }
                                    } else {
                                        // From API 29 the image goes through MediaStore under
                                        // Pictures/<folder>, named with a yyyyMMdd-HHmmss
                                        // timestamp.
                                        Long currentTimeMillis = System.currentTimeMillis();
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
                                        String format = simpleDateFormat.format(new Date(currentTimeMillis));
                                        //文件名称
                                        String displayName = String.format("winetalk_%s.png", format);
                                        ContentValues newImage = new ContentValues();
                                        //路径
                                        newImage.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "winetalk");
                                        newImage.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                                        newImage.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                                        // MediaStore dates are in seconds; expiry is one day
                                        // ahead, so now + 86,400,000 ms becomes the current second
                                        // count plus 86,400.
                                        newImage.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000);
                                        newImage.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis / 1000);
                                        newImage.put(MediaStore.MediaColumns.DATE_EXPIRES, (currentTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000);
                                        // A pending row stays hidden until it is published below.
                                        newImage.put(MediaStore.MediaColumns.IS_PENDING, 1);
                                        ContentResolver resolver = activity.getContentResolver();
                                        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newImage);
                                        try {
                                            // try-with-resources closes the stream before the row
                                            // is published.
                                            try (OutputStream os = resolver.openOutputStream(insertUri)) {
                                                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                                            }
                                            // publish the entry only after the stream is closed
                                            if (success) {
                                                // Clearing first means the update touches only the
                                                // pending flag and the expiry.
                                                newImage.clear();
                                                newImage.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                                newImage.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                                                resolver.update(insertUri, newImage, null, null);
                                            }
                                        } catch (IOException e) {
                                            // Removes the half-written row so no broken entry is
                                            // left behind.
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                resolver.delete(insertUri, null, null);
                                            }
                                            success = false;
                                        }
                                    }
                                    String toastText = success?"保存图片成功" : "保存图片失败，请稍后重试";
                                    Toast.makeText(ActivityHolder2.currentActivity, toastText, Toast.LENGTH_SHORT).show();
                                } else {
                                    // Request code 0; the bitmap is dropped, so the user has to
                                    // tap again once the permission is granted.
                                    ActivityCompat.requestPermissions(activity, permissions, 0);
                                }
                            }
                            // Nothing to release, because the bitmap is used only inside
                            // onResourceReady.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                }
            });

            ViewPager pager = findViewById(R.id.pager);
            ArrayList<PhotoView> photoViews = new ArrayList<>();

            pager.addOnPageChangeListener(new NoOpPageChangeListener());

            // One PhotoView per URL is built up front and reused by the adapter; tapping any of
            // them closes the viewer.
            for(int i = 0; i < imgUrls.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                photoViews.add(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            // Each page's key object is its PhotoView, so isViewFromObject compares identity and
            // destroyItem only detaches the view, which stays in photoViews for reuse.
            pager.setAdapter(new PagerAdapter() {

                @Override
                public int getCount() {
                    return photoViews.size();
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    PhotoView photoView = photoViews.get(position);
                    photoView.setBackgroundColor(Color.BLACK);

                    String imgUrl = imgUrls.get(position);
                    // For a 1080-pixel-wide screen this appends
                    // "?x-oss-process=image/resize,w_1080" to the URL.
                    imgUrl += "?x-oss-process=image/resize,w_" + DisplayUtils.getScreenWidth();
                    RequestManager requestManager = Glide.with(WebImageActivity.this);
                    requestManager.load(Uri.parse(imgUrl)).into(photoView);

                    container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    return photoView;
                }


                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });

            // ViewPager clamps an out-of-range index to the first or last page.
            pager.setCurrentItem(startIndex);
        }
    }
}
