package com.miterix.PhoenixHealth.bean;

// 课程文件内容
public class CourseFileContentObject{
    public String isTryPlay; // 表示是否可以试看

    public String fileUrl;  // 文件链接

    public String fileType; //文件类型

    public String fileImgUrl; //文件封面图

    public int playProcess; //视频播放进度

    public String isComplete; //看完状态

    public String fileTitle; // 文件标题

    public String fileDuration; // 文件时长

    public String courseFileId; // 文件ID

    public boolean selected;

    public boolean lastStudy;
}
