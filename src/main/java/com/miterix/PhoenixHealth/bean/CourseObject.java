/*
 * Serializable page of courses with nested course and author entry types.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseObject implements Serializable {
    public ArrayList<Course> pageData;

    /**
     * Static nested class, so Course entries exist without an outer CourseObject and are reused by
     * CollectCourseObject and ColumnObject.
     */
    public static class Course implements Serializable {
        public boolean mine;

        public String specialCourseDesc;

        public String courseType;

        public String courseTitle;

        public ArrayList<CourseAuthorObject> authors;

        public String imgUrl;

        public String famousDoctorLogoUrl;

        public String courseBriefDesc;

        public String freeDesc;

        public int studyCount;

        public String doctorName;

        public boolean freeNow;

        /**
         * Number-typed, so prices are not fixed to int or decimal.
         */
        public Number crossedPrice;

        public String courseCategory;

        public String hospitalName;

        public Number price;

        public String courseId;

        public String isRecommend;

        public int specialCourse;

        public String courseTag;

        /**
         * Progress kept as a String here, while CourseDetailObject.studyProcess is an int.
         */
        public String studyProgress;

    }

    /**
     * Unlike Course, non-static, so each author holds a reference to an outer CourseObject;
     * CourseBuyInfo reuses it.
     */
    public class CourseAuthorObject implements Serializable {
        public String doctorId; //医生ID

        public String doctorName; //医生姓名

        public String doctorImgUrl; //医生头像Url

        public String doctorRank; //医生职位

        public String doctorTitle; //医生职称

        public String hospital; //医院

        public String doctorIntroduction; //医生介绍

    }
}
