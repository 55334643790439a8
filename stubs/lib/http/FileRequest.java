// Stand-in for OkGo's com.lzy.okgo.request.GetRequest (not served by any registry), named
// http.FileRequest in the app: a GET of a URL, used for the app-update download.
package http;

import com.lzy.okgo.request.base.e;

public class FileRequest<T> extends e<T> {
    public FileRequest(String url) {
        super(url);
    }
}
