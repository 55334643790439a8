/*
 * Serializable list of pop-up content entries under a shared list type name; each entry also
 * carries its own listType and listTypeName.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PopContentObject implements Serializable {
    public ArrayList<PopContent> contentList;
    public String listTypeName;

    /**
     * Inner class, so creating one in code requires an enclosing PopContentObject.
     */
    public class PopContent implements Serializable {
        public int listType;
        public String listTypeName;
        public boolean freeNow;
        public String resourceId;
        public String resourceTypeName;
        public String freeDesc;
        /**
         * Number lets price and crossedPrice be whole or fractional amounts, and either may be
         * null.
         */
        public Number price;
        public int resourceType;
        public String categoryName;
        public String categoryId;
        public String title;
        public Number crossedPrice;
        public String imageUrl;
        public int index;
        public String courseTag;
        public String courseCategory;
        public String hospitalName;
        public String doctor;
        public String mediaUrl;
        /**
         * temperature is a float, the only fractional primitive field here.
         */
        public float temperature;
        public boolean mine;
        public String studyProgress;
        public int studyCount;
        public int specialCourse;
        public String famousDoctorLogoUrl;
        public String courseBriefDesc;
        public ArrayList<CourseObject.CourseAuthorObject> authors; //作者列表
    }
}
