/*
 * Serializable page of comment entries, each with text, reply, author and int flags.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentObject implements Serializable {
    public ArrayList<CommentContentObject> pageData;

    /**
     * Non-static inner class: each entry keeps a hidden reference to an outer CommentObject.
     */
    public class CommentContentObject implements Serializable {
        public String createTime;

        public int isMine;

        public String commentContent;

        public String id;

        public String replyContent;

        public String userName;

        public String userImageUrl;

        public int isWow;

        public int wowCount;

    }
}
