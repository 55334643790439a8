/*
 * Finishes publishing a video post once its upload to object storage completes. The callback is
 * built with the storage bean, the uploaded object's key, a Bitmap and the video URL. On success
 * it forms the public URL of the uploaded object, records it with the bitmap's size as the only
 * image entry, and hands content, topic id, video URL and that list to publishPost with topic type
 * "VIDEO". On failure it dismisses the loading dialog and shows an "upload failed, please retry"
 * toast.
 */
package app.home.listeners;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.promo.DialogHelper;

public final class CommunityVideoUploadCompletedCallback implements OSSCompletedCallback {
    public final CommunityPublishActivity activity;
    public final OSSBean bean;
    public final String fileName;
    public final Bitmap bitmap;
    public final String videoUrl;

    public CommunityVideoUploadCompletedCallback(
            CommunityPublishActivity activity,
            OSSBean bean,
            String fileName,
            Bitmap bitmap,
            String videoUrl
    ) {
        this.activity = activity;
        this.bean = bean;
        this.fileName = fileName;
        this.bitmap = bitmap;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
        DialogHelper.dismissLoading();
        ToastUtils.show("上传失败,请重试");
    }

    @Override
    public final void onSuccess(OSSRequest request, OSSResult result) {
        String url = "https://" + bean.publicDomain + "/" + fileName;
        ArrayList<HashMap<String, Object>> images = new ArrayList<>();
        HashMap<String, Object> imageItem = new HashMap<>();
        imageItem.put("url", url);
        // Width and height come from the in-memory bitmap, not from the uploaded file.
        imageItem.put("width", bitmap.getWidth());
        imageItem.put("height", bitmap.getHeight());
        images.add(imageItem);

        HashMap<String, Object> fields = new HashMap<>();
        // The text is read when the upload finishes, so edits made while it ran are included.
        fields.put("content", activity.contentEdit.getText().toString());
        fields.put("topicId", activity.topicId);
        fields.put("videoUrl", videoUrl);
        fields.put("imageUrl", images);
        fields.put("topicType", "VIDEO");
        activity.publishPost(fields);
    }
}
