/*
 * Glide calls the typed onResourceReady, which forwards to the abstract untyped one, so a subclass
 * handles any resource type with one method. onLoadCleared does nothing.
 */
package image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource to onResourceReady(Object).
 */
public abstract class BitmapCallback<T> extends CustomTarget<T> {

    public abstract void onResourceReady(@NonNull Object resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // The cast to Object selects the one-argument overload instead of calling this method
        // again.
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
