/*
 * Receives temporary OSS credentials as an OSSBean and starts one asynchronous upload per picked
 * media item. Each item gets its own OSS client and an object key under prod/user/. All uploads
 * share one results list through MediaUploadCallback, which detects when the batch is complete. If
 * the credential request fails, the base failure handling runs and the loading dialog is
 * dismissed.
 */
package app.user.callbacks;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.miterix.PhoenixHealth.activity.user.FeedBackActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;

import app.promo.DialogHelper;
import api.ApiError;
import common.DeviceType;

import network.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaUploadTask extends ResponseCallback {
    public final FeedBackActivity activity;
    /**
     * Holds LocalMedia items; MediaUploadCallback compares the results count against this list's
     * size to know when the batch is done.
     */
    public final List mediaList;

    public final void onSuccess(Object data) {
        OSSBean ossBean = (OSSBean) data;
        // One list is created per batch and handed to every callback of that batch.
        ArrayList results = new ArrayList();

        for (int i = 0; i < mediaList.size(); ++i) {
            LocalMedia media = (LocalMedia) mediaList.get(i);
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.accessKeyId, ossBean.accessKeySecret, ossBean.securityToken);
            OSS oss = new OSSClient(activity.getApplicationContext(), "https://" + ossBean.publicDomain, credentialProvider);
            // The key is the device id plus the file name, so the same device and file name always
            // map to the same key.
            String objectKey = "prod/user/" + DeviceType.uniqueId() + "_" + media.getFileName();
            String path;
            // A cropped, uncompressed item uses the crop path and an untouched item uses its
            // original path; any compressed item uses the compressed path, even one that was also
            // cropped.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                path = media.getPath();
            } else {
                path = media.getCompressPath();
            }

            media.getPath();
            if (media.isCut()) {
                media.getCutPath();
            }
            if (media.isCompressed()) {
                media.getCompressPath();
                File file = new File(media.getCompressPath());
                long size = file.length() / 1024L;
            }

            PutObjectRequest putObjectRequest;
            // Cropped or compressed files, and paths the picker library does not flag as content
            // URIs, upload from a file path; an untouched content path is parsed into a Uri.
            if (!PictureMimeType.isContent(path) || media.isCut() || media.isCompressed()) {
                putObjectRequest = new PutObjectRequest(ossBean.bucket, objectKey, path);
            } else {
                Uri uri = Uri.parse(path);
                putObjectRequest = new PutObjectRequest(ossBean.bucket, objectKey, uri);
            }

            // Each call returns at once, so the uploads finish in no fixed order.
            oss.asyncPutObject(putObjectRequest, new MediaUploadCallback(this, ossBean, objectKey, media, results));
        }
    }

    public MediaUploadTask(FeedBackActivity activity, List mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    @Override
    public void onFailure(Context context, ApiError model) {
        // Keeps the base error handling, then closes the loading dialog.
        super.onFailure(context, model);
        DialogHelper.dismissLoading();
    }
}
