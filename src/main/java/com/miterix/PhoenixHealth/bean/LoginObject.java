/*
 * Login result fields; vip is a Boolean, so it may be null.
 */
package com.miterix.PhoenixHealth.bean;

public class LoginObject {
    public String token;
    public String phone;
    public Boolean vip;
    public String openId;
}
