/*
 * Holds one content item's media, playback progress and count, text, and the column it belongs to.
 */
package com.miterix.PhoenixHealth.bean;

public class ContentDetailObject {
    public String id;

    public String imgUrl;

    public String mediaSrc;

    public int playProgress;

    public String title;

    public DoctorColumnObject columnListInfo;

    public String sourceUrl;

    public String mediaStyle;

    public String mediaUrl;

    public int playCount;

    public String content;

}
