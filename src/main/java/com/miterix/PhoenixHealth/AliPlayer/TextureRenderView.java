/*
 * Hands a TextureView's drawing surface to the player of the AliyunRenderView reached through the
 * listener. Each constructor registers the view as its own SurfaceTextureListener, so the
 * callbacks below run no matter how the view is inflated. When the texture becomes available, it
 * is wrapped in a Surface and given to the player. A size change only notifies the player. On
 * destroy, the Surface is released and the player's surface is cleared. Each callback follows
 * listener, then reference, then view, then player, and stops at the first null, so setListener
 * has to run before the texture appears for the player to get the Surface.
 */
package com.miterix.PhoenixHealth.AliPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.aliyun.player.IPlayer;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
    /**
     * Declared as RenderListener, but the callbacks cast it to AliyunRenderView.ViewReference, so
     * it must only ever hold one; setListener assigns it that way.
     */
    public RenderView.RenderListener listener;

    /**
     * Created when the texture becomes available and released when it is destroyed; in between, it
     * is the Surface the player draws into.
     */
    public Surface surface;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is built each time the texture becomes available, because the one from the
        // last cycle was released in onSurfaceTextureDestroyed.
        surface = new Surface(surfaceTexture);
        if (listener != null) {
            AliyunRenderView view = ((AliyunRenderView.ViewReference) listener).reference.get();
            if (view != null) {
                IPlayer player = view.player;
                if (player != null) {
                    player.setSurface(surface);
                }
            }
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (listener != null) {
            AliyunRenderView view = ((AliyunRenderView.ViewReference) listener).reference.get();
            if (view != null) {
                IPlayer player = view.player;
                if (player != null) {
                    player.surfaceChanged();
                }
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface is released before the player is detached; the player is then given null so
        // it no longer holds the released Surface.
        surface.release();
        if (listener != null) {
            AliyunRenderView view = ((AliyunRenderView.ViewReference) listener).reference.get();
            if (view != null) {
                IPlayer player = view.player;
                if (player != null) {
                    player.setSurface(null);
                }
            }
        }
        // Returning true lets TextureView release the SurfaceTexture itself, since no one keeps it
        // after this point.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public final void setListener(AliyunRenderView.ViewReference renderViewProvider) {
        listener = renderViewProvider;
    }
}
