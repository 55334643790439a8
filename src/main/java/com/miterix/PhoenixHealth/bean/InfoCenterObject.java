/*
 * Page of info entries, each with title, content, detail, time, an int clickType and an h5Homepage
 * string.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class InfoCenterObject {
    public ArrayList<InfoObject> pageData;

    public class InfoObject {
        public int clickType;

        public String id;

        public String content;

        public String createTime;

        public String title;

        public String h5Homepage;

        public String msgContentDetail;

    }
}
