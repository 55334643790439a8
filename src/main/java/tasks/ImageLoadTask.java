/*
 * Runnable that asks the given MLImageView to load imageUrl sized to its layout-params width, with
 * 0 passed as the second size.
 */
package tasks;

import com.miterix.PhoenixHealth.view.MLImageView;

// 在图片容器量好尺寸后，按容器宽度加载封面
public final class ImageLoadTask implements Runnable {
    public final MLImageView imageView;
    public final String imageUrl;

    public ImageLoadTask(MLImageView imageView, String imageUrl) {
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // getLayoutParams() must be non-null when this runs. A width of MATCH_PARENT or
        // WRAP_CONTENT is a negative constant, not a pixel count.
        imageView.loadResizedImage(imageView.getLayoutParams().width, 0, imageUrl);
    }
}
