/*
 * Serializable holder for a page of content items and a separate id-and-name pair type; it has
 * fields only.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InfoContentObject implements Serializable {
    public ArrayList<InfoContent> pageData;
    /**
     * Inner, not static, so creating one in code requires an enclosing InfoContentObject.
     */
    public class InfoContent implements Serializable {
        public String id;
        public String title;
        public String imgUrl;
        public String type;
        public String categoryName;
        public String publishTime;
    }

    public class TagObject implements Serializable {
        public String id;
        public String name;
    }
}
