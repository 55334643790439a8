package app.event;

/**
 * Posted on the EventBus when a category tab of a home module is picked: position is the module's
 * index in the home page list, selectTypeIndex the picked category.
 */
public final class FirstPageRefreshEvent {
    public final int position;
    public final int selectTypeIndex;

    public FirstPageRefreshEvent(int position, int selectTypeIndex) {
        this.position = position;
        this.selectTypeIndex = selectTypeIndex;
    }
}
