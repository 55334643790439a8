/*
 * Holds one ad entry: image and size, target resources, and H5 or mini-app destinations, as public
 * fields with no behavior.
 */
package com.miterix.PhoenixHealth.bean;

public class AdObject {
    public String id;

    public int height;

    public String title;

    public String imgUrl;

    public int isShowAdClickSign;

    public String resourceId;

    public int isShowAdLogo;

    public int oper;

    public int width;

    public String adPosition;

    public String resourceType;

    public String openH5Url;

    public String miniAppId;

    public String subResourceId;

    public String contentType;

    public String h5Remark;

    public String miniAppPath;
}
