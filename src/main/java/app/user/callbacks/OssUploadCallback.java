/*
 * Completes a head-image upload to object storage. On failure it only shows a retry toast. On
 * success it turns the object key into a public URL and asks the server to store it through
 * /user/update/head_img, and HeadImageSavedHandler then updates the screen once that request
 * succeeds.
 */
package app.user.callbacks;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.miterix.PhoenixHealth.activity.user.UserInfoActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OSSBean;
import com.miterix.PhoenixHealth.utils.ToastUtils;

import java.util.HashMap;

public final class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final HeadImageUploader owner;
    public final OSSBean bean;
    /**
     * Holds the object key generated by HeadImageUploader, not the local file path.
     */
    public final String filePath;

    public OssUploadCallback(HeadImageUploader owner, OSSBean bean, String filePath) {
        this.owner = owner;
        this.bean = bean;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
        // Nothing is retried automatically, and the exception details are not shown to the user.
        ToastUtils.show("上传失败,请重试");
    }

    @Override
    public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
        String headPicUrl = "https://" + bean.publicDomain + "/" + filePath;
        UserInfoActivity activity = owner.activity;
        HashMap map = new HashMap<>();
        // The URL is sent as the request's only parameter, paraValue.
        map.put("paraValue", headPicUrl);
        activity.getPresenter().request("/user/update/head_img", true, map, BaseBean.class)
                .execute(new HeadImageSavedHandler(activity, headPicUrl));
    }
}
