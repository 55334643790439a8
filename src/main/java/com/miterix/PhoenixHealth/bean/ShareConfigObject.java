/*
 * Share settings; isShowShareButton is an Integer, so it can be null as well as a number.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class ShareConfigObject implements Serializable {
    public Integer isShowShareButton;
    public String contentCategory;
    public String shareType;
    public String shareTypeValue;
    public String backupImgUrl;
    public String miniAppPath;
}
