package events;

/**
 * Posted on the EventBus when a post of a community topic changes: action is "refresh_community",
 * "community_wow", "community_unwow" or "community_delete"; id is the post's id.
 */
public final class CommunityEvent {
    public final String action;
    public final String id;

    public CommunityEvent(String action, String id) {
        this.action = action;
        this.id = id;
    }
}
