/*
 * Serializable column summary with counts, follow state and a brief course list reusing
 * CourseObject.Course.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnObject implements Serializable {
    public String imageUrl;

    public int followerCount;

    public String columnName;

    public int viewCount;

    public ArrayList<CourseObject.Course> courseBriefList;

    public boolean myFollow;
}
