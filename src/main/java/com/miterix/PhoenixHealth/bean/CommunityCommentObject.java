/*
 * Holds one community comment's text and time.
 */
package com.miterix.PhoenixHealth.bean;

public class CommunityCommentObject {
    public String commentText;

    public String commentTime;
}
