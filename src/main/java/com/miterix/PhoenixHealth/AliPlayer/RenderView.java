/*
 * Contract for a render view: it exposes its Android View and accepts an
 * AliyunRenderView.ViewReference as its listener.
 */
package com.miterix.PhoenixHealth.AliPlayer;

import android.view.View;

public interface RenderView {
    interface RenderListener {
    }

    void setListener(AliyunRenderView.ViewReference listener);

    View getView();
}
