/*
 * One settings row: an int image reference, a name, detail text, a count and a new-tips flag.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;

public class SettingItem implements Serializable {
    public int item_img;
    public String item_name;
    public String item_detail;
    public int info_num;
    public boolean new_tips;
}
