/*
 * Collects the results of uploading each selected media file to OSS and publishes the community
 * post when the last upload finishes. Each success adds a map of public URL, width and height to
 * the shared uploadedList. Once its size matches selectedMedia, a video post takes the first frame
 * of the uploaded video, uploads it as a cover and hands off to
 * CommunityVideoUploadCompletedCallback; an image post orders the URLs by the adapter's images and
 * calls publishPost. Any failure dismisses the loading dialog and shows a retry toast.
 */
package app.home.listeners;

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
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.promo.DialogHelper;
import common.DeviceType;

public final class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final CommunityMediaUploadCallback owner;
    public final OSSBean ossBean;
    public final String objectKey;
    public final LocalMedia media;
    /**
     * uploadedList and selectedMedia are shared by every callback of one publish, and the lock on
     * uploadedList keeps the add and the count check together.
     */
    public final ArrayList uploadedList;
    public final List selectedMedia;
    public OssUploadCallback(CommunityMediaUploadCallback owner, OSSBean ossBean, String objectKey, LocalMedia media, ArrayList uploadedList, List selectedMedia) {
        this.owner = owner;
        this.ossBean = ossBean;
        this.objectKey = objectKey;
        this.media = media;
        this.uploadedList = uploadedList;
        this.selectedMedia = selectedMedia;
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {

        HashMap<String, Object> uploaded = new HashMap<>();
        uploaded.put("url", "https://" + ossBean.publicDomain + "/" + objectKey);
        uploaded.put("width", media.getWidth());
        uploaded.put("height", media.getHeight());
        boolean done;
        // Because the add and the comparison happen under one lock, only one callback sees the
        // count reach selectedMedia.size(), so the post is published once; with three files, only
        // the third completion sets done.
        synchronized (uploadedList) {
            uploadedList.add(uploaded);
            done = uploadedList.size() == selectedMedia.size();
        }

        uploadedList.toString();
        selectedMedia.toString();

        // 所有文件上传完成后再发布
        if (done) {
            // The MIME type of the first selected item alone decides between a video post and an
            // image post.
            boolean hasVideo = PictureMimeType.isHasVideo(((LocalMedia)selectedMedia.get(0)).getMimeType());
            CommunityPublishActivity activity = owner.activity;
            if (hasVideo) {
                HashMap map = (HashMap)uploadedList.get(0);

                String url = (String)map.get("url");

                int initialCode = CommunityPublishActivity.INITIAL_CODE;
                // 取视频首帧作为封面上传
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap frame = null;
                try {
                    // The frame is read from the uploaded public URL, not the local file, so the
                    // retriever fetches the video over the network.
                    retriever.setDataSource(url);
                    frame = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    // no frame: the upload fails below
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // A missing frame reuses onFailure with null arguments, which dismisses the
                // loading dialog and shows the retry toast.
                if (frame == null) {
                    onFailure(null, null, null);
                    return;
                }
                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(ossBean.accessKeyId,
                        ossBean.accessKeySecret, ossBean.securityToken);
                OSS oss = new OSSClient(activity.getApplicationContext(), "https://" + ossBean.publicDomain, provider);
                // The cover key combines the bitmap's byte count with the device's unique id under
                // prod/user/. A 1080x1920 ARGB_8888 frame has 8294400 bytes, which gives
                // prod/user/8294400_<id>.jpg.
                String coverKey = "prod/user/" + frame.getByteCount() + "_" + DeviceType.uniqueId() + ".jpg";
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG at full quality, and the whole image is held in
                // memory as a byte array before the upload.
                frame.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] bytes = stream.toByteArray();
                // The cover goes into the same bucket, and publishing continues in
                // CommunityVideoUploadCompletedCallback, which also receives the video URL.
                oss.asyncPutObject(new PutObjectRequest(ossBean.bucket, coverKey, bytes),
                        new CommunityVideoUploadCompletedCallback(activity, ossBean, coverKey, frame, url));
            } else {
                int initialCode = CommunityPublishActivity.INITIAL_CODE;
                HashMap params = new HashMap<>();
                params.put("topicType", "IMAGE");
                params.put("content", activity.contentEdit.getText().toString());
                params.put("topicId", activity.topicId);
                List<LocalMedia> data = activity.adapter.getData();
                // 按所选图片的顺序排列已上传的地址
                ArrayList imageUrls = new ArrayList<>();
                // Uploads complete in any order, so the URLs are re-sorted: for each adapter item
                // in turn, every stored URL that contains that item's file name is appended.
                for (int i = 0; i < data.size(); i++) {
                    LocalMedia item = data.get(i);
                    for (HashMap image : (ArrayList<HashMap>) uploadedList) {
                        if (((String) image.get("url")).contains(item.getFileName())) {
                            imageUrls.add(image);
                        }
                    }
                }
                params.put("imageUrl", imageUrls);
                activity.publishPost(params);
            }
        }
    }

    /**
     * Called by the OSS client for a failed upload, and directly with nulls when no cover frame is
     * found; the arguments are never read.
     */
    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        DialogHelper.dismissLoading();
        ToastUtils.show("上传失败,请重试");
    }
};
