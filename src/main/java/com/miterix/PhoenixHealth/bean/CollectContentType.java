/*
 * Holds the list of content type strings to show.
 */
package com.miterix.PhoenixHealth.bean;

import java.util.ArrayList;

public class CollectContentType {
    public ArrayList<String> showContentsType;
}
