/*
 * Holds a page path, a title and an isOpen flag kept as a string.
 */
package com.miterix.PhoenixHealth.bean;

public class AnimationStateObject {

    public String pagePath;

    public String title;

    public String isOpen;
}
