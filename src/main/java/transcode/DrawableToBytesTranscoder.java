/*
 * Converts a drawable resource into bytes by checking its runtime type. Bitmap drawables are
 * rewrapped with the bitmap pool and passed to the bitmap transcoder. GIF drawables go to the GIF
 * transcoder. Every other drawable yields null.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import e0.h;

import g0.w_2;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final h0.d_2 bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(@NonNull h0.d_2 bitmapPool, @NonNull BitmapToBytesTranscoder bitmapTranscoder, @NonNull GifToBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    @Nullable
    public final w_2<byte[]> transcode(@NonNull w_2<Drawable> input, @NonNull h options) {
        Drawable drawable = input.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable drawable2 = (BitmapDrawable) drawable;
            // The bitmap transcoder accepts only a bitmap resource, so the raw bitmap is first
            // wrapped together with the pool by n0.e.b.
            n0.e converted = n0.e.b(drawable2.getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(converted, options);
        } else if (drawable instanceof GifDrawable) {
            // This unchecked double cast holds because the instanceof test above has shown that
            // the wrapped object is a GifDrawable.
            return gifTranscoder.transcode((w_2<GifDrawable>) (w_2) input, options);
        } else {
            // A ColorDrawable, for example, ends up here and produces no bytes.
            return null;
        }
    }
}
