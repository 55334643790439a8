package app.event;

/**
 * Posted on the EventBus when the user logs in ("login") or out ("logout"); subscribers read type.
 */
public final class LoginEvent {
    public final String type;

    public LoginEvent(String type) {
        this.type = type;
    }
}
