/*
 * Groups mixed search results: a paged block of info items plus course and doctor lists that reuse
 * types from CourseObject and DoctorInfoObject.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchAllObject implements Serializable {
    public SearchAllContents infoOutputVo;
    public ArrayList<CourseObject.Course> courseList;
    /**
     * Holds DoctorInfo entries.
     */
    public ArrayList<DoctorInfoObject.DoctorInfo> specialList;

    public class SearchAllContents implements Serializable {
        public int pageNo;
        public int pageSize;
        public ArrayList<SearchContentObject> pageData;
    }

    /**
     * A single search hit; it keeps imgUrl and listImageUrl, and mediaUrl and mediaSrc, as
     * separate fields.
     */
    public class SearchContentObject implements Serializable{
        public String listImageUrl;
        public String id;
        public String categoryName;
        public String type;
        public String title;
        public String resourceTypeName;
        public String mediaUrl;
        public String publishTime;
        public String imgUrl;
        public String mediaSrc;
        public String categoryId;
    }
}
