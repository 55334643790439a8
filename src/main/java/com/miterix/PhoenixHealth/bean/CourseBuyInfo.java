/*
 * Holds course purchase details; price and crossedPrice are Number, and freeNow is a nullable
 * Boolean.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CourseBuyInfo {
    public String courseImageUrl;

    public String courseId;

    public String title;

    public String doctorTitle;

    public Number price;

    public String priceCode;

    public Number crossedPrice;

    public ArrayList<CourseObject.CourseAuthorObject> authors;

    public String doctorName;

    public Boolean freeNow;
}
