/*
 * Holds one community post in detail; wowCount is a Number and imageUrl and commentList are raw
 * Lists, so callers pick the numeric and element types.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.List;

public class CommunityDetailObject {
    public List imageUrl;

    public boolean wow;

    public List commentList;

    public String userName;

    public String postId;

    public Number wowCount;

    public String createTime;

    public boolean mine;

    public String videoUrl;

    public String content;

    public String userHeadImg;

}
