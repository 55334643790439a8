/*
 * Glide bitmap transformation that center-crops an image to the requested size and draws it with
 * rounded corners. The radius is given in dp and converted to pixels once. Each transform call
 * then paints the cropped bitmap through a shader into a rounded rectangle on an ARGB_8888 bitmap.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class RoundedCornersTransform extends BitmapTransformation {
    public float radius;

    public RoundedCornersTransform(int radius) {
        this.radius = 0.0f;
        Resources resources = Resources.getSystem();
        // Converts dp to pixels with the system display density. Example: 8 at density 3 gives a
        // 24 px radius.
        this.radius = resources.getDisplayMetrics().density * radius;
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = bitmap.getWidth();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, bitmap.getHeight(), config);
        // Creates a new bitmap when the pool returns none of the needed size and config.
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped bitmap's pixels at their own coordinates, and the
        // rectangle has the same size, so only the area outside the rounded corners stays
        // unpainted.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        float radius = this.radius;
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
