/*
 * A page of URL strings with its page number and page size.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class WebUrlObject {
    public ArrayList<String> pageData;
    public int pageNo;
    public int pageSize;
}
