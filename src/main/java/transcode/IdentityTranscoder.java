/*
 * Used when source and target types are the same; it hands back the input resource unchanged,
 * through a single shared INSTANCE.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.h;

import g0.w_2;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    @Nullable
    public final w_2<Z> transcode(@NonNull w_2<Z> input, @NonNull h options) {
        return input;
    }
}
