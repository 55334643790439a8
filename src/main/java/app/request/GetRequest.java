/*
 * Request type whose override of c produces an okhttp GET Request aimed at the inherited url.
 */
package app.request;

import com.lzy.okgo.request.base.b_2;
import com.lzy.okgo.request.base.d_2;

import okhttp3.Request;

public final class GetRequest<T> extends b_2<T, GetRequest<T>> {
    /* ================================================================================ */

    public GetRequest(String url) {
        super(url);
    }

    /* ================================================================================ */

    @Override
    public Request c(d_2 params) {
        // Chains get onto what m returns for params, so the method is GET, then sets url and tag b
        // before building.
        return m(params).get().url(url).tag(b).build();
    }

    /* ================================================================================ */
}
