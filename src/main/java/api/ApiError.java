package api;

/**
 * What a failed request reports to its callback: the HTTP status (0 when no answer came), the
 * message to show, and the exception behind it if any.
 */
public class ApiError {
    public int code;
    public String message;
    public Throwable cause;

    public ApiError(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
