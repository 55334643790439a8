/*
 * Recommendation sections, one per category, each holding loosely typed content.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class RecommendObject implements Serializable {
    public ArrayList<ContentObject> recommendData;

    public class ContentObject {
        public String categoryName;
        public String categoryId;
        public String orderNum;
        public String categoryProperty;
        /**
         * Raw Map elements carry no key or value types, so any read needs a cast.
         */
        public ArrayList<Map> contentList;
    }
}
