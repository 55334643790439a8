/*
 * Implements the picture library's ImageEngine on top of Glide and offers one shared instance.
 * Every load first checks the context with ContextUtils and does nothing if it is rejected. Plain
 * and grid loads end by passing the ImageView to the Glide chain. Preview and folder loads request
 * a Bitmap and hand it to BitmapTarget or RoundedBitmapTarget, which decide how it is shown.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import util.ContextUtils;

public final class ImageEngineFactory implements ImageEngine {
    /* ================================================================================ */

    /**
     * 单例
     */
    public static ImageEngineFactory instance;

    /* ================================================================================ */

    /**
     * 获取单例
     * <p>线程安全
     *
     * @return 单例
     */
    public static ImageEngineFactory getInstance() {
        // 双重检查锁定（Double-Checked Locking）
        if (instance == null) {
            // The inner test repeats the null check under the class lock, so a thread that waited
            // while another created the instance returns that one instead of making a second.
            synchronized (ImageEngineFactory.class) { // 加锁
                if (instance == null) {
                    instance = new ImageEngineFactory();
                }
            }
        }
        return instance;
    }

    /* ================================================================================ */

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A rejected context makes the call a silent no-op: no request is started and the view is
        // left unchanged.
        if (!ContextUtils.isContextValid(context)) {
            return;
        }

        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }

        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context)
                .asBitmap().load(url);

        // BitmapTarget gets the callback and both views and picks one when the bitmap arrives, so
        // longImageView must not be null here.
        bitmapRequest.into(new BitmapTarget(callback, longImageView, imageView));
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }

        // Folder covers get override(180, 180), a center crop and the library placeholder, and
        // are then drawn with rounded corners by RoundedBitmapTarget.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context)
                .asBitmap().load(url).override(180, 180);

        bitmapRequest = bitmapRequest.centerCrop()
                .placeholder(R.drawable.picture_image_placeholder);
        // The same imageView is given twice: once as the view the base target holds, and once as
        // the view RoundedBitmapTarget draws into.
        bitmapRequest.into(new RoundedBitmapTarget(imageView, context, imageView));
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ContextUtils.isContextValid(context)) {
            return;
        }

        // Grid thumbnails follow the folder chain but with 200, 200 and without a bitmap target,
        // ending with into(imageView) as the plain load does.
        Glide.with(context).load(url).override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
    /* ================================================================================ */
}
