/*
 * Serializable course rating: score, text, reply, author and int flags isWow and isMain.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class CourseRatesObject implements Serializable {
    public String reply;

    public String createTime;

    public int isWow;

    public String id;

    public int wowCount;

    public int score;

    public int isMain;

    public String userImageUrl;

    public String userName;

    public String content;
}
