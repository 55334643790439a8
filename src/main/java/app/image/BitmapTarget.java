/*
 * Takes a loaded Bitmap and shows it either in a zoomable long-image view or in a normal
 * ImageView, chosen by MediaUtils.isLongImg for its width and height. The optional callback is
 * told to show loading when the load starts, and to hide it on success or failure.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapTarget extends CustomTarget<Bitmap> {
    /* ================================================================================ */

    /**
     * 回调
     */
    private final OnImageCompleteCallback callback;

    /**
     * 长图
     */
    private final SubsamplingScaleImageView longImageView;

    /**
     * 图像
     */
    private final ImageView imageView;

    /* ================================================================================ */

    public BitmapTarget(OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView, ImageView imageView) {
        // callback may be null, but both views are dereferenced without checks in onResourceReady.
        this.callback = callback;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    /* ================================================================================ */

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Loading is hidden before any view work, so the indicator goes away even if a later step
        // throws.
        if (callback != null) {
            callback.onHideLoading();
        }

        // Exactly one of the two views ends up visible, and each new result switches them again,
        // so a view reused for a different image never keeps the wrong one showing.
        boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());

        // 长图
        longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
        // 常规图
        imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);

        // 加载长图
        if (eqLongImg) {
            // 设置图片加载方式
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(2);
            longImageView.setDoubleTapZoomDpi(2);

            // 构建图像源
            ImageSource imageSource = ImageSource.cachedBitmap(resource);

            // 构建图像状态
            ImageViewState imageViewState = new ImageViewState(0, new PointF(0, 0), 0);

            // 设置图像与图像状态
            longImageView.setImage(imageSource, imageViewState);

            // Returning here keeps the bitmap out of the hidden regular ImageView.
            return;
        }

        // 加载正常图
        imageView.setImageBitmap(resource);
    }

    /**
     * Clearing leaves both views untouched; this target never removes a bitmap it has set.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // 无操作
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (callback != null) {
            callback.onShowLoading();
        }
    }

    /**
     * Failure only hides loading; neither view's visibility nor its content changes, so the
     * previous image stays on screen.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (callback != null) {
            callback.onHideLoading();
        }
    }

    /* ================================================================================ */
}
