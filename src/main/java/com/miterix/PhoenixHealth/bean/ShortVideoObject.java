/*
 * Serializable page of short videos, each with media fields, collected and liked flags and an
 * index.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortVideoObject implements Serializable {
    public ArrayList<ShortVideo> pageData;

    /**
     * Inner class, so creating one in code requires an enclosing ShortVideoObject.
     */
    public class ShortVideo implements Serializable {
        public String title;
        public String mediaUrl;
        public String id;
        public String publishTime;
        public String type;
        public String categoryName;
        public String categoryId;
        public String imgUrl;
        public boolean isCollected;
        public boolean isLiked;
        public int index;
    }
}
