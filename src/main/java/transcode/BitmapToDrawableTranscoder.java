/*
 * Pairs a bitmap resource with the Resources given at construction and returns them as a
 * BitmapDrawable resource built by n0.e.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.h;

import g0.w_2;

public final class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapToDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Override
    @Nullable
    public final w_2<BitmapDrawable> transcode(@NonNull w_2<Bitmap> input, @NonNull h options) {
        // The parameter is annotated non-null, but a null input is still accepted and gives null
        // instead of throwing.
        if (input == null) {
            return null;
        }
        return new n0.e(resources, input);
    }
}
