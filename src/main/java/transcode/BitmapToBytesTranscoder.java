/*
 * Compresses a bitmap resource into JPEG bytes at quality 100. The bytes are wrapped as a new
 * resource, and the input is recycled afterwards.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.h;

import g0.w_2;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    /**
     * JPEG has no alpha channel, so transparent pixels lose their transparency.
     */
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    @Nullable
    public final w_2<byte[]> transcode(@NonNull w_2<Bitmap> input, @NonNull h options) {
        Bitmap bitmap = input.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        // This runs only after compress has finished reading the bitmap.
        input.recycle();
        return new o0.b_2(stream.toByteArray());
    }
}
