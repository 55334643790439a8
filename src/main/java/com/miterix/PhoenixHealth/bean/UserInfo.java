/*
 * User profile fields on top of BaseBean; the Boolean flags can be null, which is distinct from
 * false.
 */
package com.miterix.PhoenixHealth.bean;

public class UserInfo extends BaseBean{
    public String gender;
    public String headImgUrl;
    public String nickname;
    public String realName;
    public String idno;
    public String mobile;
    public Boolean vip;
    public Boolean hasBindWx;
    public Boolean hasBindApple;
    public Boolean realNameIdentification;
}
