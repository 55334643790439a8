/*
 * Contract for converting a resource of type Z into type R; the result may be null.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e0.h;

import g0.w_2;

public interface ResourceTranscoder<Z, R> {
    @Nullable
    w_2<R> transcode(@NonNull w_2<Z> input, @NonNull h options);
}
