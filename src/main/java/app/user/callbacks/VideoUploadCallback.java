/*
 * Final step of a video feedback upload, run once the extracted frame JPEG is stored. It builds
 * the frame's public URL from the domain and objectKey and reads the first finished upload's URL
 * from urlMap. It then submits feedback of type VIDEO with the frame's pixel size and both URLs.
 * On failure it closes the loading dialog and shows a retry toast.
 */
package app.user.callbacks;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import app.promo.DialogHelper;

import java.util.HashMap;

public final class VideoUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final FeedBackActivity activity;
    public final OSSBean ossBean;
    public final String objectKey;
    /**
     * The result map of the first finished media upload, holding its url, width and height.
     */
    public final HashMap urlMap;
    public final Bitmap frame;

    public VideoUploadCallback(FeedBackActivity activity, OSSBean ossBean, String objectKey, HashMap urlMap, Bitmap frame) {
        this.activity = activity;
        this.ossBean = ossBean;
        this.objectKey = objectKey;
        this.urlMap = urlMap;
        this.frame = frame;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        String url = "https://" + ossBean.publicDomain + "/" + objectKey;
        String coverUrl = (String) urlMap.get("url");
        // The size comes from the bitmap rather than the media entry; e.g. a 1280x720 frame
        // submits 1280 and 720.
        int w = frame.getWidth();
        int h = frame.getHeight();
        final int DEFAULT_VALUE = FeedBackActivity.DEFAULT_VALUE;
        // Argument order is the first upload's URL from urlMap, then this frame's URL.
        activity.submitFeedback(w, h, "VIDEO", coverUrl, url);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        DialogHelper.dismissLoading();
        ToastUtils.show("上传失败,请重试");

    }

}
