/*
 * Serializable field-only record of one live session: text, media URLs, status, start time and
 * counters.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class LiveDetailObject implements Serializable {

    public String id;
    public String userId;
    public String liveTitle;
    public String notice;
    public String liveStatus;
    public String videoUrl;
    public String posterUrl;
    public String beginTime;
    public String coverImageUrl;
    public String backgroundImageUrl;
    /**
     * The counters are primitive int, so an absent value reads as 0 rather than null.
     */
    public int viewCount;
    public int wowCount;
    public int commentEnable;
    public int playedSeconds;
    public String videoStyle;
}
