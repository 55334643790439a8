/*
 * Pairs a setting item name with its detail text.
 */
package com.miterix.PhoenixHealth.bean;

public class SettingDetailItem {
    public String item_name;
    public String detailInfo;
}
