/*
 * WeChat Pay request fields, all strings, including the timestamp and signature.
 */
package com.miterix.PhoenixHealth.bean;

public class WXPayObject {
    public String appid;
    public String noncestr;
    public String packageInfo;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String sign;
    public String outTradeNo;
}
