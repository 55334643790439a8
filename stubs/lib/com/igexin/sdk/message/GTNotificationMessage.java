// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTNotificationMessage (not served by any
// registry): a notification message's title, content and task id.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String title;
    private final String content;
    private final String taskId;

    public GTNotificationMessage(String title, String content, String taskId) {
        this.title = title;
        this.content = content;
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTaskId() {
        return taskId;
    }
}
