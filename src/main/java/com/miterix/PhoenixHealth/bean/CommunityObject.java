/*
 * Serializable page of community topics, each with titles, cover images, view count and
 * recommendation fields.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityObject implements Serializable {
    public ArrayList<CommunityListObject> pageData;

    /**
     * Non-static inner class, so each topic keeps a reference to its enclosing page object.
     */
    public class CommunityListObject implements Serializable {
        public String id;

        public String topicContent;

        public String topicTitle;

        public String recommendTopicCoverImageUrl;

        public int viewCount;

        public String detailImageUrl;

        public String coverImageUrl;

        public String topicStyle;

        public String recommendTopicTitle;

        public String recommendTopic;

    }
}
