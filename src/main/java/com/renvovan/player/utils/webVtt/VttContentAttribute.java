/*
 * Holds the text of one WebVTT cue fragment together with the font, decoration and colour settings
 * it is drawn with, all as public mutable fields. clone makes an independent copy for a derived
 * fragment. isSameStyle compares the styling while ignoring the text.
 */
package com.renvovan.player.utils.webVtt;

import java.util.ArrayList;

public class VttContentAttribute {
    public String text;
    public String fontName;
    public double fontSizePx;
    public boolean mBold;
    public boolean mItalic;
    public boolean mUnderline;
    public boolean mStrikeOut;
    public int mShadowWidthPx;
    public int mBorderStyle;
    public int mOutlineWidthPx;

    public String moniFontName;

    public int mPrimaryColour;
    public int mSecondaryColour;
    public int mShadowColor;
    public int mOutlineColour;
    public int mBackColour;

    /**
     * Ids of the styles applied to this fragment; isSameStyle compares them by list equality, so
     * order and duplicates matter.
     */
    public ArrayList<String> styleIds = new ArrayList();
    /**
     * Copied by clone but not compared by isSameStyle.
     */
    public int styleFlags;

    public VttContentAttribute(){

    }

    /**
     * The copy gets its own styleIds list, so adding or removing ids on one object does not affect
     * the other; the remaining copied fields are assigned directly, with strings sharing the same
     * immutable instances.
     */
    public VttContentAttribute clone() {
        VttContentAttribute cloned = new VttContentAttribute();

        cloned.text = text;
        cloned.styleIds = new ArrayList<>();
        cloned.styleIds.addAll(styleIds);
        cloned.styleFlags = styleFlags;
        cloned.fontName = fontName;
        cloned.moniFontName = moniFontName;
        cloned.fontSizePx = fontSizePx;
        cloned.mPrimaryColour = mPrimaryColour;
        cloned.mSecondaryColour = mSecondaryColour;
        cloned.mBold = mBold;
        cloned.mItalic = mItalic;
        cloned.mUnderline = mUnderline;
        cloned.mOutlineColour = mOutlineColour;
        cloned.mOutlineWidthPx = mOutlineWidthPx;
        cloned.mShadowColor = mShadowColor ;
        cloned.mShadowWidthPx = mShadowWidthPx;
        cloned.mBackColour = mBackColour;
        cloned.mStrikeOut = mStrikeOut;
        cloned.mBorderStyle = mBorderStyle;
        return cloned;
    }

    /**
     * Returns false for null. Otherwise every listed style field must match exactly, with
     * fontSizePx compared by double equality, so 12.0 and 12.000001 count as different styles.
     * This object's fontName must be non-null.
     */
    public boolean isSameStyle(VttContentAttribute another){
        if(another == null){
            return false;
        }
        return this.styleIds.equals(another.styleIds) &&
                this.fontName.equals(another.fontName) &&
                this.fontSizePx == another.fontSizePx &&
                this.mPrimaryColour == another.mPrimaryColour &&
                this.mSecondaryColour == another.mSecondaryColour &&
                this.mBold == another.mBold &&
                this.mItalic == another.mItalic &&
                this.mUnderline == another.mUnderline &&
                this.mStrikeOut == another.mStrikeOut &&
                this.mOutlineColour == another.mOutlineColour &&
                this.mOutlineWidthPx == another.mOutlineWidthPx &&
                this.mShadowColor == another.mShadowColor &&
                this.mShadowWidthPx == another.mShadowWidthPx &&
                this.mBackColour == another.mBackColour &&
                this.mBorderStyle == another.mBorderStyle;
    }

    /**
     * The styleIds list is printed under the label overrideStyle.
     */
    public String toString() {
        return "ContentAttribute{" +
                "text='" + text + '\'' +
                ", overrideStyle='" + styleIds.toString() + '\'' +
                ", fontName='" + fontName + '\'' +
                ", fontSizePx=" + fontSizePx +
                ", mPrimaryColour=" + mPrimaryColour +
                ", mSecondaryColour=" + mSecondaryColour +
                ", mBold=" + mBold +
                ", mItalic=" + mItalic +
                ", mUnderline=" + mUnderline +
                ", mStrikeOut=" + mStrikeOut +
                ", mOutlineColour=" + mOutlineColour +
                ", mOutlineWidthPx=" + mOutlineWidthPx +
                ", mBorderStyle=" + mBorderStyle +
                ", mBackColour=" + mBackColour +
                ", mShadowColor=" + mShadowColor +
                ", mShadowWidthPx=" + mShadowWidthPx +
                '}';
    }
}
