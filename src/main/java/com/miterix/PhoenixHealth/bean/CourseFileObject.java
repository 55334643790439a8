/*
 * Holds one course file being played together with its course's details and sibling file list.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CourseFileObject {
    public String fileDuration;
    public int playProcess;
    public String fileContent;
    public String fileTitle;
    public String fileUrl;
    public String fileType;
    public String courserId; 
    public int commentCount;
    public String doctorName;
    public String posterUrl;
    public String fileImg;
    /**
     * Starts at 1.0, normal playback speed, unlike the other numeric fields which start at 0.
     */
    public float playSpeed = 1.0f;
    public int hasEvaluate;
    public Boolean mine;
    public String courseTitle;
    public int specialCourse;
    public ArrayList<CourseFileContentObject> fileList;
    public String shareImagePath;
    public String detailImagePath;
    public String fileId;
    public String courseBriefDesc;

    /**
     * Boxed, so null is possible, as with mine.
     */
    public Boolean freeNow;
    public String isComplete;

}
