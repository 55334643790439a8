/*
 * Pairs a live message's sender and plain content with a styled SpannableStringBuilder version of
 * the text.
 */
package com.miterix.PhoenixHealth.bean;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

public class LiveMsgObject implements Serializable {
    public String userName;
    public String content;
    public String liveId;
    public SpannableStringBuilder spannableString;
}
