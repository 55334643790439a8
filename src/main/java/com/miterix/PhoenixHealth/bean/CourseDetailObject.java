/*
 * Holds a course's full detail: description, doctor info, prices, progress, the file list and
 * flags stored as strings or ints.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CourseDetailObject {
    public String score;
    public String courseDescription;
    public String studyAll;
    public String courseTitle;
    public ArrayList<Author> authors;
    public String isShowScore;
    public String courseNote;
    public String detailImagePath;
    public String lastStudyFileId;
    public String hospital;
    public String famousDoctorLogoUrl;

    public String hasEvaluate;

    public String courseCategory;

    public String freeDesc;

    public String doctorImgUrl;

    public int courseNum;

    public String doctorName;

    public String doctorRank;

    /**
     * price and crossedPrice are Number, so callers choose int or decimal access.
     */
    public Number price;

    public Number crossedPrice;
    public String doctorTitle;

    /**
     * Boxed Boolean, so it can be null as well as true or false; the same holds for mine.
     */
    public Boolean freeNow;
    /**
     * Shares CourseFileContentObject with CourseFileObject.fileList.
     */
    public ArrayList<CourseFileContentObject> fileList;

    public int studyCount;

    public String courseBuyNote;

    public int starCommentCount;

    public String posterUrl;
    public String doctorId;

    public String courseBriefDesc;

    public int studyProcess;  // 学习进度

    public String doctorIntroduction;
    public int courseFileCount;

    public int specialCourse;

    public String specialCourseDesc;
    public Boolean mine;

    /**
     * Non-static inner class; entries hold a reference to the outer CourseDetailObject.
     */
    public class Author{
        public String doctorId; //医生ID

        public String doctorName; //医生名称

        public String doctorImgUrl; //医生头像链接

        public String doctorRank; //医生职级

        public String doctorTitle; //医生职称

        public String hospital; //医院

        public String doctorIntroduction; //医生介绍

    }
}
