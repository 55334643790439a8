/*
 * Click handler that opens the PictureSelector camera directly for a photo or a video, set up for
 * one item, compression at quality 80 and the shared image engine; its result listener leaves both
 * outcomes empty.
 */
package app.user.callbacks;

import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;

import java.util.List;

import app.image.ImageEngineFactory;

/**
 * 添加意见反馈多媒体按钮点击监听
 */
public final class FeedbackPickMediaClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    public FeedbackPickMediaClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    /**
     * ImageEngineFactory.getInstance() supplies the image loader, and maxSelectNum(1) limits the
     * result to one item.
     */
    @Override
    public void onClick(View view) {
        //打开相机拍照或录像
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofAll())
                .isWeChatStyle(true)
                .imageEngine(ImageEngineFactory.getInstance())
                .maxSelectNum(1)
                .isCompress(true)
                .compressQuality(80)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The returned list is not read here.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        //Do nothing
                    }

                    // Cancelling the camera likewise has no effect.
                    @Override
                    public void onCancel() {
                        //Do nothing
                    }
                });
    }
}
