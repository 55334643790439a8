/*
 * Completion handler for one media upload started by MediaUploadTask; every per-file callback of a
 * batch shares one results list and records its public URL and size there. When the list reaches
 * the size of the task's mediaList, the callback that finished last picks the next step. For video
 * it extracts a frame, uploads it as a JPEG through a new OSS client and hands off to
 * VideoUploadCallback; for images it submits feedback from the first recorded result. Any upload
 * failure dismisses the loading dialog and shows a retry toast.
 */
package app.user.callbacks;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import app.promo.DialogHelper;
import common.DeviceType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MediaUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    public final MediaUploadTask task;
    public final OSSBean ossBean;
    public final String objectKey;
    public final LocalMedia media;
    /**
     * Shared by every callback of one task and guarded by synchronizing on the list itself.
     */
    public final ArrayList results;

    public MediaUploadCallback(MediaUploadTask task, OSSBean ossBean, String objectKey, LocalMedia media, ArrayList results) {
        this.task = task;
        this.ossBean = ossBean;
        this.objectKey = objectKey;
        this.media = media;
        this.results = results;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        //收集上传结果
        Map<String, Object> map = new HashMap<>();
        map.put("url", "https://" + ossBean.publicDomain + "/" + objectKey); // 图片OSS地址
        map.put("width", media.getWidth()); // 图片宽度
        map.put("height", media.getHeight()); // 图片高度
        boolean done;
        // The add and the size check run under one lock in case callbacks arrive on different
        // threads, so only the callback that adds the last entry sees done as true; with 3 media,
        // the third add makes the size 3 and ends the batch.
        synchronized (results) {
            results.add(map);
            done = results.size() == task.mediaList.size();
        }

        results.toString();
        task.mediaList.toString();
        // 上传完成
        if (done) {
            MediaUploadTask uploadTask;
            // The MIME type of the first picked item decides the branch for the whole batch.
            if (PictureMimeType.isHasVideo(((LocalMedia) task.mediaList.get(0))
                    .getMimeType())) {
                //视频
                HashMap result1 = (HashMap) results.get(0);
                // The frame is read from the local file of this callback's own media item, which
                // is the upload that completed the batch.
                String realPath = media.getRealPath();
                uploadTask = task;
                int i = FeedBackActivity.DEFAULT_VALUE;
                FeedBackActivity activity = uploadTask.activity;
                activity.getClass();
                // upload the first frame of the video as its cover
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(realPath);
                // This returns null when no frame can be decoded; that case goes through onFailure
                // so the loading dialog still closes.
                Bitmap frame = retriever.getFrameAtTime();
                // The frame is already extracted by this point, so any exception from release is
                // ignored.
                try {
                    retriever.release();
                } catch (Exception e) {
                }
                if (frame != null) {
                    frame.toString();
                } else {
                    // onFailure does not read its arguments, so passing nulls here is enough to
                    // run the failure path.
                    onFailure(request, null, null);
                    return;
                }
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.accessKeyId,
                        ossBean.accessKeySecret, ossBean.securityToken);
                OSS oss = new OSSClient(activity.getApplicationContext(), "https://" + ossBean.publicDomain, credentialProvider);
                // The key combines the bitmap's byte count with the device id; e.g. a 1280x720
                // ARGB_8888 frame gives 3686400.
                String frameKey = "prod/user/" + frame.getByteCount() + "_" + DeviceType.uniqueId() + ".jpg";
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, and the whole encoded image is held in
                // memory as a byte array for the upload.
                frame.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] bytes = stream.toByteArray();
                // The video's result map and the bitmap are passed on so the next callback can
                // submit the frame size and both URLs.
                oss.asyncPutObject(new PutObjectRequest(ossBean.bucket, frameKey, bytes),
                        new VideoUploadCallback(activity, ossBean, frameKey, result1, frame));
            } else {
                //图片
                uploadTask = task;
                int i = FeedBackActivity.DEFAULT_VALUE;
                uploadTask.activity.getClass();
                HashMap result1 = (HashMap) results.get(0);
                String url = (String) result1.get("url");
                // Width and height were autoboxed to Integer when put into the map, so these casts
                // unbox them again.
                uploadTask.activity.submitFeedback((Integer) result1
                        .get("width"), (Integer) result1.get("height"), "IMAGE", url, (String) null);
            }
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // Failures of both the media uploads and the frame upload end here.
        DialogHelper.dismissLoading();
        ToastUtils.show("上传失败,请重试");
    }

}
