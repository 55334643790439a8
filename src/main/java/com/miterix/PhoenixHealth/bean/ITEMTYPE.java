/*
 * Public String constants naming content and layout kinds; every value equals its constant name
 * except H5, which is lowercase h5.
 */
package com.miterix.PhoenixHealth.bean;

public class ITEMTYPE {
    /**
     * Being static final String literals, these are compile-time constants inlined into code that
     * uses them, so changing a value needs callers rebuilt.
     */
    static public final String COURSE_LIST = "COURSE_LIST";

    static public final String DAY_RECOMMEND = "DAY_RECOMMEND";

    static public final String ARTICLE = "ARTICLE"; // 文章

    static public final String SPECIALIST = "SPECIALIST";

    static public final String ACTIVITY = "ACTIVITY"; // 活动

    /**
     * Lowercase unlike every other value, so a case-sensitive comparison against any other casing
     * will not match it.
     */
    static public final String H5 = "h5"; // H5页

    static public final String IMAGE_RECOMMEND = "IMAGE_RECOMMEND";

    static public final String MINI_APP = "MINI_APP"; // 小程序

    static public final String EMMA = "EMMA";

    static public final String TYPE_INTENT = "TYPE_INTENT";

    static public final String MENU_BAR = "MENU_BAR";

    static public final String COLUMN_LIST = "COLUMN_LIST"; // 专栏列表

    static public final String LIST = "LIST"; // 列表

    static public final String COLUMN = "COLUMN"; //  专栏

    static public final String COMIC = "COMIC"; // 漫画

    static public final String VIDEO = "VIDEO"; // 视频

    static public final String VLOG = "VLOG";

    static public final String MENU_BAR_SPECIALIST = "MENU_BAR_SPECIALIST";

    static public final String COURSE = "COURSE"; // 课程

    static public final String DAY_COURSE = "DAY_COURSE"; // 每日课程

    static public final String BANNER = "BANNER";

    static public final String TYPE_URL = "TYPE_URL";

    static public final String TOP_LIST = "TOP_LIST"; // 榜单

    static public final String LIVE = "LIVE"; // 直播

    static public final String TOPIC = "TOPIC";

    static public final String CATEGORY_GROUP = "CATEGORY_GROUP";

    static public final String TOPIC_COURSE = "TOPIC_COURSE";

    static public final String SPLASH_HOMEPAGE_FLOW = "SPLASH_HOMEPAGE_FLOW";

    static public final String TOPIC_POST = "TOPIC_POST";
}
