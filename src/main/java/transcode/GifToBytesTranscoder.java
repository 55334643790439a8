/*
 * Extracts the encoded bytes behind a GIF drawable and returns them as a byte-array resource. The
 * drawable's data buffer is read through a read-only view, and its contents are either taken from
 * the backing array or copied into a new array.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import e0.h;

import g0.w_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class GifToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    @Nullable
    public final w_2<byte[]> transcode(@NonNull w_2<GifDrawable> input, @NonNull h options) {
        ByteBuffer byteBuffer = input.get().a.a.a.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = a1.a_2.a;
        a1.a_2.b_2 safeArray;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            safeArray = new a1.a_2.b_2(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // Use the backing array directly only when it covers exactly the whole buffer.
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            // This path returns the backing array itself, so the result shares storage with the
            // buffer.
            bytes = byteBuffer.array();
        } else {
            // The copy reads from index 0 up to the limit, whatever the current position is. A
            // buffer with limit 500 always yields a 500-byte array.
            ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[readOnlyBuffer.limit()];
            ((Buffer) readOnlyBuffer).position(0);
            readOnlyBuffer.get(bytes);
        }
        return new o0.b_2(bytes);
    }
}
