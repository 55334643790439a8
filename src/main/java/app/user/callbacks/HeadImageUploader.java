/*
 * Starts a head-image upload once the server returns temporary storage credentials. It builds an
 * OSS client from the STS token and the returned public domain, uploads the local file under a
 * freshly generated key, and hands the outcome to OssUploadCallback, which turns that key into the
 * saved URL.
 */
package app.user.callbacks;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import com.miterix.PhoenixHealth.bean.OSSBean;

import common.DeviceType;
import network.ResponseCallback;

public final class HeadImageUploader extends ResponseCallback {
    public final UserInfoActivity activity;
    public final String filePath;

    public HeadImageUploader(UserInfoActivity activity, String filePath) {
        super();
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void handleSuccess(Object o) {
        OSSBean response = (OSSBean) o;
        OSSStsTokenCredentialProvider provide = new OSSStsTokenCredentialProvider(response.accessKeyId, response.accessKeySecret, response.securityToken);
        OSS oss = new OSSClient(activity.getApplicationContext(), "https://" + response.publicDomain, provide);
        // The key has the form prod/user/<id>.jpg, and the same key is passed to the callback so
        // it can build the public URL.
        String filename = "prod/user/" + DeviceType.generateId() + ".jpg";
        PutObjectRequest request = new PutObjectRequest(response.bucket, filename, filePath);
        oss.asyncPutObject(request, new OssUploadCallback(this, response, filename));
    }
}
