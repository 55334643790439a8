/*
 * Handles a successful agreement request for the account-destroy screen: it casts the result to
 * AgreementObject, wraps its content through CacheUtils.wrapHtmlContent, and shows the HTML in the
 * activity's webView.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.activity.user.AccountDestroyActivity;
import com.miterix.PhoenixHealth.bean.AgreementObject;
import com.miterix.PhoenixHealth.utils.CacheUtils;

import network.ResponseCallback;

public final class AccountDestroyCallback extends ResponseCallback {

    public final AccountDestroyActivity activity;

    public AccountDestroyCallback(AccountDestroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the response is not an AgreementObject.
        AgreementObject object = (AgreementObject) data;
        String data1 = CacheUtils.wrapHtmlContent(object.content);
        // With a null base URL the page loads as about:blank, so relative links in the content
        // have no site to resolve against.
        activity.webView.loadDataWithBaseURL((String) null, data1, "text/html", "utf-8", (String) null);
    }
}
