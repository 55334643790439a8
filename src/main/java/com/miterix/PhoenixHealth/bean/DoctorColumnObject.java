/*
 * Serializable doctor column with title, logo, subscribe state and a list of category entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorColumnObject implements Serializable {
    public String title;

    public String copyright;

    public boolean subscribe;

    public ArrayList<DoctorColumnCategoryList> categoryList;

    public String id;

    public String logoUrl;

    public String brief;

    /**
     * Non-static inner class tying each category to its outer column object.
     */
    public class DoctorColumnCategoryList implements Serializable {

        public String categoryId;
        public String categoryName;

        public String columnListId;

        public String resourceTypeName;

    }
}
