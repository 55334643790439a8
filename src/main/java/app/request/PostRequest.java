/*
 * Request type whose override of c produces an okhttp POST Request aimed at the inherited url.
 */
package app.request;

import com.lzy.okgo.request.base.a_2;
import com.lzy.okgo.request.base.d_2;

import okhttp3.Request;

public final class PostRequest<T> extends a_2<T, PostRequest<T>> {
    /* ================================================================================ */

    public PostRequest(String url) {
        super(url);
    }


    /* ================================================================================ */

    @Override
    public Request c(d_2 params) {
        // Unlike the GET variant, params is passed to post as well as to m, then url and tag b are
        // set before building.
        return m(params).post(params).url(url).tag(b).build();
    }

    /* ================================================================================ */
}
