/*
 * Holds version check results: version, url, type and content text.
 */
package com.miterix.PhoenixHealth.bean;

public class CheckVersionObject {
    public String version;

    public String url;

    public String type;

    public String content;
}
