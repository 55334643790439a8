/*
 * Serializable feedback record: content and its type, media and image size, click type, contact
 * mobile, session and user type, plus an H5 url.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class FeedbackObject implements Serializable {

    public String contentType;

    public String content;

    public String coverImageUrl;

    public String resourceId;

    public String mediaUrl;

    public int width;

    public String title;

    public String imagePath;

    public String clickType;

    public String createTime;

    public String mobile;

    public String sessionId;

    public int height;

    public String userType;

    public String resourceType;

    public String h5Url;

}
