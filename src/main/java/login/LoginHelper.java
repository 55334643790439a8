package login;

/**
 * Holds what is to run after the next sign-in; screens that send the user to LoginActivity set it
 * (null: nothing).
 */
public final class LoginHelper {
    public static final LoginHelper instance = new LoginHelper();

    public Runnable listener;

    public void setListener(Runnable listener) {
        this.listener = listener;
    }
}
