/*
 * Holds a doctor's profile: name, rank, title, hospital, department, tags and the content types to
 * show.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class DoctorDetailObject {
    public String doctorRank;  // 医生职级

    public String doctorTitle;  // 医生职称

    public String doctorIntroduction;

    public String tags;

    public String id;

    public String dept;

    public String doctorHeadImg;

    public ArrayList<String> showContentsType;

    public String hospital;

    public String doctorName;
}
