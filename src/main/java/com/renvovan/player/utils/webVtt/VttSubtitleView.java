/*
 * Overlay layout that shows WebVTT cues over video. show asks a WebVttResolver to turn cue text
 * into a VttTextView, tags it with the caller's id, adds it as a child and tracks it in
 * mVttSubtitleView. dismiss removes every view with a given id. The resolver keeps the header,
 * fonts and display size that shape later cues, and a size change rebuilds the cues already shown.
 */
package com.renvovan.player.utils.webVtt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.renvovan.player.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VttSubtitleView extends RelativeLayout {
    private static final String TAG = "VttSubtitleView";
    /**
     * Every child added through show, in insertion order; several entries may share one subtitle
     * id.
     */
    private List<VttTextView> mVttSubtitleView = new ArrayList<>();
    private WebVttResolver mVttResolver;
    private int videoWidth = 0;
    private int videoHeight = 0;

    public VttSubtitleView(Context context) {
        super(context);
        init(context);
    }

    public VttSubtitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * These constructors take the given resolver and skip init, so no new resolver is created.
     */
    public VttSubtitleView(Context context, WebVttResolver resolver) {
        super(context);
        this.initWithResolver(resolver);
    }

    public VttSubtitleView(Context context, WebVttResolver resolver, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initWithResolver(resolver);
    }

    private void init(Context context) {
        this.mVttResolver = new WebVttResolver(context);
    }

    private void initWithResolver(WebVttResolver resolver) {
        this.mVttResolver = resolver;
    }

    /**
     * Lets the resolver dismiss each tracked view before the list and the children are dropped.
     */
    public void clearAll() {
        for (VttTextView subtitle : this.mVttSubtitleView) {
            this.mVttResolver.dismiss(subtitle);
        }

        this.mVttSubtitleView.clear();
        this.removeAllViews();
    }

    public void destroy() {
        if(mVttResolver != null) {
            mVttResolver.destroy();
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing from mVttSubtitleView
     * inside the for-each loop would throw ConcurrentModificationException; every view with the id
     * goes, not just the first.
     */
    public synchronized void dismiss(long subtitleId) {
        List<VttTextView> needRemoveList = new ArrayList<>();
        for (VttTextView view : mVttSubtitleView) {
            if (view.getSubtitleId() == subtitleId) {
                Logger.d(TAG, "dismiss subtitle removeView begin: " + subtitleId);
                this.removeView(view);
                Logger.d(TAG, "dismiss subtitle removeView finished: " + subtitleId);
                this.mVttResolver.dismiss(view);
                needRemoveList.add(view);
            }
        }
        this.mVttSubtitleView.removeAll(needRemoveList);
    }

    public void setFontTypeMap(Map<String, Typeface> fontTypeMap) {
        mVttResolver.setFontTypeMap(fontTypeMap);
    }

    public synchronized void setVideoRenderSize(int width, int height) {
        // The same size is a no-op; otherwise the layout params, the resolver's display size and
        // the visible cues are all updated.
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params != null) {
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
                    params1.width = videoWidth;
                    params1.height = videoHeight;
                    params = params1;
                } else if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) params;
                    params1.width = videoWidth;
                    params1.height = videoHeight;
                    params = params1;
                } else {
                    params.width = videoWidth;
                    params.height = videoHeight;
                }
                // Re-applying the params makes the parent lay the view out at the new size; with
                // no params only the resolver is told.
                this.setLayoutParams(params);
            }

            this.mVttResolver.setVideoDisplaySize(videoWidth, videoHeight);

            // Re-create the current subtitles so they are laid out for the new size
            List<VttTextView> oldViewList = new ArrayList<>();
            // A copy is iterated because the loop and show modify mVttSubtitleView; show is
            // synchronized on this object, and the lock is re-entrant, so calling it while
            // holding it works.
            oldViewList.addAll(this.mVttSubtitleView);
            for (VttTextView vttTextView : oldViewList) {
                long subtitleId = vttTextView.getSubtitleId();
                String content = vttTextView.getContent();
                this.removeView(vttTextView);
                this.mVttResolver.dismiss(vttTextView);
                this.mVttSubtitleView.remove(vttTextView);
                this.show(subtitleId, content);
            }
        }
    }

    public void setVttHeader(String content) {
        this.mVttResolver.setVttHeader(content);
    }

    public synchronized void show(Long id, String content) {
        // When the resolver returns null, nothing is added or tracked, though the view is still
        // invalidated.
        VttTextView subtitle = this.mVttResolver.setVttDialogue(content);
        if (subtitle != null) {
            subtitle.setSubtitleId(id);
            Logger.d(TAG, "show subtitle addView begin: " + content + " id: " + id);
            this.addView(subtitle);
            Logger.d(TAG, "show subtitle addView finished: " + content + " id: " + id);
            this.mVttSubtitleView.add(subtitle);
        }
        this.invalidate();
        Logger.d(TAG, "show subtitle invalidate: " + content + " id: " + id);
    }
}
