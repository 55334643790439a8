/*
 * Bitmap view target that shows the loaded bitmap in an ImageView as a RoundedBitmapDrawable with
 * rounded corners.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class RoundedBitmapTarget extends BitmapImageViewTarget {
    /* ================================================================================ */

    /**
     * 上下文
     */
    private final Context context;

    /**
     * 图像
     */
    private final ImageView imageView;

    /* ================================================================================ */

    public RoundedBitmapTarget(ImageView view, Context context, ImageView imageView) {
        // The base class keeps view while drawing uses the separate imageView field;
        // ImageEngineFactory passes the same view for both.
        super(view);

        this.context = context;
        this.imageView = imageView;
    }

    /* ================================================================================ */

    @Override
    public void setResource(Bitmap resource) {
        // Creating the drawable with the context's resources ties it to the display density, so
        // the bitmap is sized like a resource bitmap.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);

        // 圆角半径
        circularBitmapDrawable.setCornerRadius(8);

        // The corner radius of 8 set above is in pixels, not dp, so the corners look smaller on
        // denser screens.
        imageView.setImageDrawable(circularBitmapDrawable);
    }

    /* ================================================================================ */
}
