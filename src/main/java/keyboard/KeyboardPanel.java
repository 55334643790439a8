package keyboard;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.miterix.PhoenixHealth.utils.keyboardControl.callback.RootViewDeferringInsetsCallback;

/**
 * Installs a RootViewDeferringInsetsCallback on a root view, so the views it names follow the
 * keyboard.
 */
public final class KeyboardPanel {
    public final View rootView;
    public final RootViewDeferringInsetsCallback callback;

    public KeyboardPanel(View rootView, RootViewDeferringInsetsCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
    }

    public void attach() {
        ViewCompat.setWindowInsetsAnimationCallback(rootView, callback);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, callback);
    }
}
