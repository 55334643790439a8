// Stand-in for the Aliyun player's AliyunRenderView (the player's sample view, not served by any
// registry; the app's TextureRenderView names it in this package): holds the player a render view
// hands its surface to, and the weak reference the render view keeps to it.
package com.miterix.PhoenixHealth.AliPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aliyun.player.IPlayer;

import java.lang.ref.WeakReference;

public class AliyunRenderView extends FrameLayout {
    public IPlayer player;

    public AliyunRenderView(Context context) {
        super(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ViewReference implements RenderView.RenderListener {
        public final WeakReference<AliyunRenderView> reference;

        public ViewReference(AliyunRenderView view) {
            reference = new WeakReference<>(view);
        }
    }
}
