/*
 * Plain holder for a WebVTT region's id, width, line counts, anchors and scroll mode, which
 * toString prints field by field.
 */
package com.renvovan.player.utils.webVtt;

public class VttRegion {
    public String regionId;
    public float width;
    public int lines;
    public int lineMaxScroll;
    public float regionAnchorX;
    public float regionAnchorY;
    public float viewportAnchorX;
    public float viewportAnchorY;
    public String scroll;

    /**
     * Only width is set explicitly; the strings stay null and the other numbers 0 until a caller
     * fills them.
     */
    public VttRegion(){
        width = 0.f;
    }

    public String toString() {
        return "VttRegion{" +
                "regionId='" + regionId + '\'' +
                ", width=" + width +
                ", lines=" + lines +
                ", lineMaxScroll=" + lineMaxScroll +
                ", regionAnchorX=" + regionAnchorX +
                ", regionAnchorY=" + regionAnchorY +
                ", viewportAnchorX=" + viewportAnchorX +
                ", viewportAnchorY=" + viewportAnchorY +
                ", scroll='" + scroll + '\'' +
                '}';
    }
}
