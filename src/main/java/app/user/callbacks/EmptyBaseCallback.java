/*
 * A response callback that casts the result to BaseBean and does nothing else, for requests whose
 * reply needs no handling.
 */
package app.user.callbacks;

import com.miterix.PhoenixHealth.bean.BaseBean;
import network.ResponseCallback;

public final class EmptyBaseCallback extends ResponseCallback {

    @Override
    public final void handleLoginResult(Object result) {
        BaseBean baseBean = (BaseBean) result;
    }
}
