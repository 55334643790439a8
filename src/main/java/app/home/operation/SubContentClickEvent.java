package app.home.operation;

/**
 * Posted on the EventBus when the day's course row is tapped: the home page plays that course file.
 */
public final class SubContentClickEvent {
    public final String courseId;
    public final String fileId;

    public SubContentClickEvent(String courseId, String fileId) {
        this.courseId = courseId;
        this.fileId = fileId;
    }
}
