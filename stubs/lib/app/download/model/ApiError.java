// Stand-in for OkGo's com.lzy.okgo.model.Response (not served by any registry): the outcome of a
// download, with the exception when it failed.
package app.download.model;

public class ApiError<T> {
    public Throwable exception;

    public ApiError(Throwable exception) {
        this.exception = exception;
    }
}
