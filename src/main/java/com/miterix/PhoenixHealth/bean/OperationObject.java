/*
 * Serializable record of one operation block: its layout and element type, title, optional
 * category tabs and a list of content items, each of which may hold sub-items. The file has fields
 * only and no methods.
 */
package com.miterix.PhoenixHealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OperationObject implements Serializable {
    public String title;
    public int layoutType;
    public int index;
    public String columnId;
    public String categoryGroupId;
    public int isShowAll;
    public ArrayList<OperationContent> contentList;
    public ArrayList<OPCategoryObject> categoryList;
    public int selectTypeIndex = 0;
    public int elementType;
    public String elementTypeName;
    public String categoryResourceType;
    public String showAllCategoryId;
    public boolean myFollow;
    public int followerCount;

    /**
     * Inner, not static, so creating one in code requires an enclosing OperationObject;
     * OperationSubContent likewise needs an enclosing OperationContent.
     */
    public class OperationContent implements Serializable {
        public String id;
        public String title;
        public String resourceId;
        public String imgUrl;
        public String imagePath;
        public String detailImagePath;
        public int imageWidth;
        public int imageHeight;
        public int topicViewCount;
        /**
         * Number rather than int lets price and crossedPrice hold whole or fractional amounts, and
         * either may be null.
         */
        public Number price;
        public int specialCourse;
        public String mediaUrl;
        public String operateType;
        public String liveStatus;
        public String categoryName;
        public String categoryId;
        public String famousDoctorLogoUrl;
        public Number crossedPrice;
        public String courseCategory;
        public String hospital;
        public String doctorName;
        public String doctorTitle;
        public int resourceType;
        public String resourceTypeName;
        public String adPosition;
        public boolean mine;
        public String studyProgress;
        public String subSourceId;
        public String miniAppId;
        public String miniAppPath;
        /**
         * The ad click sign and ad logo flags are ints, not booleans.
         */
        public int isShowAdClickSign;
        public int isShowAdLogo;
        public String courseTag;
        public String freeDesc;
        public boolean freeNow;
        public int studyCount;
        public String doctorRank;
        public String listImageUrl;
        public String desc;//资源描述
        public String doctorAchieve1;//医生信息
        public String doctorAchieve2;//医生信息
        /**
         * The element type comes from CourseObject and is shared with PopContentObject.
         */
        public ArrayList<CourseObject.CourseAuthorObject> authors; //作者列表
        public String h5Remark;//h5的备注

        /**
         * Nested items, each with only an id, title and image path.
         */
        public ArrayList<OperationSubContent> subContentList;

        public class OperationSubContent implements Serializable {
            public String id;
            public String title;
            public String imagePath;
        }
    }

    /**
     * Category tab entry; select is a plain boolean that defaults to false.
     */
    public class OPCategoryObject implements Serializable {
        public String id;
        public String title;
        public boolean select;
    }
}
