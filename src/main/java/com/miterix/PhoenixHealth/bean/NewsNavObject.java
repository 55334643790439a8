/*
 * Serializable list of navigation category entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsNavObject implements Serializable {
    public ArrayList<NavObject> navigateDataList;

    /**
     * Static nested, so a NavObject can be created without an outer NewsNavObject.
     */
    public static class NavObject implements Serializable {
        public String categoryId;
        public String categoryName;
        public String categoryProperty;
        public String orderNum;
    }
}
