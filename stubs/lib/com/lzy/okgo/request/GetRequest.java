// Stand-in for OkGo's com.lzy.okgo.request.GetRequest (not served by any registry): a GET of a URL,
// used for the app-update download.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T> {
    public GetRequest(String url) {
        super(url);
    }
}
