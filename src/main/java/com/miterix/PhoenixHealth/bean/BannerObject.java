/*
 * Serializable banner entry with image, ad markers and several destination fields (Android target,
 * H5, mini app), so it can travel as a Serializable extra.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class BannerObject implements Serializable {
    public String id;

    public String imgUrl;

    public int isShowAdClickSign;

    public String resourceId;

    public int isShowAdLogo;

    public String operateType;

    public String resourceType;

    public String androidTargetUrl;

    public String openH5Url;

    public String miniAppId;

    public String subResourceId;

    public String h5Remark;

    public String miniAppPath;

    public String title;

    public String adPosition;
}
