/*
 * One page of collected courses, reusing CourseObject.Course entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CollectCourseObject {
    public ArrayList<CourseObject.Course> pageData;
}
