/*
 * Serializable page of community posts, each with content, media, author and interaction fields.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommunityContentObject implements Serializable {
    public ArrayList<CommunityContentDetailObject> pageData;

    /**
     * Non-static inner class, so each post keeps a reference to its outer page object.
     */
    public class CommunityContentDetailObject implements Serializable {
        /**
         * Raw List, so element types are not checked at compile time.
         */
        public List imageUrl;

        public boolean wow;

        public List commentList;

        public String userName;

        public String postId;

        public int wowCount;

        public String createTime;

        public boolean mine;

        public String topicStyle;

        public String videoUrl;

        public String content;

        public String userHeadImg;

        public String topicTitle;

        public String topicType;

    }
}
