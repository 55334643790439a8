/*
 * Page of short-video search hits that reuses ShortVideoObject.ShortVideo entries.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class SearchShortVideoObject {
    public ArrayList<ShortVideoObject.ShortVideo> pageData;
}
