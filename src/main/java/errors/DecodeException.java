/*
 * Checked exception that carries only a message string.
 */
package errors;

public final class DecodeException extends Exception {
    private static final long serialVersionUID = 845628123701073013L;

    public DecodeException(String message) {
        super(message);
    }
}
