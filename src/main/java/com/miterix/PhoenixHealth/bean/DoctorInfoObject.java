/*
 * Serializable page of doctor entries with profile fields and two achievement lines.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorInfoObject implements Serializable {
    public ArrayList<DoctorInfo> pageData;

    /**
     * Non-static inner class, so each entry keeps a reference to its outer page.
     */
    public class DoctorInfo implements Serializable {
        public String id;

        public String type;

        public String doctorRank;

        public String title;

        public String doctorId;

        public String imgUrl;

        public String headImageUrl;

        public String doctorTitle;

        public String hospital;

        public String doctorName;

        public String doctorAchieve2;

        public String doctorAchieve1;

    }
}
