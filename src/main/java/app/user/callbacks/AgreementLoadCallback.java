/*
 * Success handler for the agreement request: it casts the result to AgreementObject and shows its
 * content, wrapped by CacheUtils.wrapHtmlContent, in the activity's WebView.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.AgreementActivity;
import com.miterix.PhoenixHealth.bean.AgreementObject;
import com.miterix.PhoenixHealth.utils.CacheUtils;

import network.ResponseCallback;

/**
 * 服务协议加载回调
 */
public final class AgreementLoadCallback extends ResponseCallback {

    private final AgreementActivity activity;

    public AgreementLoadCallback(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AgreementObject agreementObject = (AgreementObject) o;
        // Base and history URLs are null, and the wrapped string is rendered as UTF-8 HTML.
        activity.webView.loadDataWithBaseURL(null, CacheUtils.wrapHtmlContent(agreementObject.content), "text/html", "utf-8", null);
    }
}
