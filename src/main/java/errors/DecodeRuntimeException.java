/*
 * Unchecked exception; the constructor sets only the message passed to super.
 */
package errors;

public final class DecodeRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 8773734741709178425L;
    private int code;
    private String message;

    public DecodeRuntimeException(String message) {
        super(message);
    }
}
