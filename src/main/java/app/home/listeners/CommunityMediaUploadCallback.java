/*
 * Uploads each media item chosen on the community publish screen to object storage, once the
 * server has answered with temporary storage credentials. onSuccess receives an OSSBean holding an
 * STS key, secret, token, bucket and public domain, and starts one asynchronous put for each item
 * in the adapter. Each put completes in an OssUploadCallback that gets this callback, the bean,
 * the item's key, the item, one shared images list and the full media list. A failed credential
 * request runs the base failure handling and then dismisses the loading dialog.
 */
package app.home.listeners;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.miterix.PhoenixHealth.activity.home.CommunityPublishActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.DeviceType;
import network.ResponseCallback;
import app.promo.DialogHelper;
import api.ApiError;

public final class CommunityMediaUploadCallback extends ResponseCallback {
    public final CommunityPublishActivity activity;

    public CommunityMediaUploadCallback(CommunityPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        OSSBean bean = (OSSBean) o;
        // One list serves the whole batch: it starts empty and the same instance is handed to
        // every per-item callback.
        ArrayList<HashMap<String, Object>> images = new ArrayList<>();
        List<LocalMedia> list = activity.adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            // A credential provider and client are built anew for each item from the same bean
            // values.
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    bean.accessKeyId, bean.accessKeySecret, bean.securityToken
            );
            OSS oss = new OSSClient(activity.getApplicationContext(), "https://" + bean.publicDomain, credentialProvider);
            // The object key joins the device's unique id and the local file name, e.g.
            // "prod/user/{uniqueId}_IMG_1.jpg" for IMG_1.jpg; two items with the same file name
            // get the same key.
            String fileName = "prod/user/" + DeviceType.uniqueId() + "_" + media.getFileName();

            // Picks the file to send: the crop when cropped but not compressed, the original when
            // neither, and the compressed file whenever compression happened.
            String path;
            if (media.isCut() && !media.isCompressed())
                path = media.getCutPath();
            else if (!media.isCut() && !media.isCompressed())
                path = media.getPath();
            else
                path = media.getCompressPath();

            String originPath = media.getPath();
            String cutPath = "";
            if (media.isCut()) {
                cutPath = media.getCutPath();
            }
            String compressPath = "";
            long compressSize = 0;
            if (media.isCompressed()) {
                compressPath = media.getCompressPath();
                compressSize = new File(compressPath).length() / 1024;
            }

            PutObjectRequest request;
            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                request = new PutObjectRequest(bean.bucket, fileName, Uri.parse(path));
            }
            else {
                request = new PutObjectRequest(bean.bucket, fileName, path);
            }
            oss.asyncPutObject(request, new OssUploadCallback(this, bean, fileName, media, images, list));
        }
    }

    @Override
    public final void onFailure(Context context, ApiError error) {
        super.onFailure(context, error);
        DialogHelper.dismissLoading();
    }
}
