package com.miterix.PhoenixHealth.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

public final class RoundedCornersTransform extends n0.f_2 {
    public float radius;

    public RoundedCornersTransform(int radius) {
        this.radius = 0.0f;
        Resources resources = Resources.getSystem();
        this.radius = resources.getDisplayMetrics().density * radius;
    }

    @Override
    public final Bitmap c(h0.d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = n0.z_2.b(pool, toTransform, outWidth, outHeight);
        int width = bitmap.getWidth();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap result = pool.d(width, bitmap.getHeight(), config);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        float radius = this.radius;
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
    }
}
