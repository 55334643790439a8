/*
 * Removes the held view from the held RelativeLayout on click; a view that is no longer a child is
 * left alone.
 */
package app.home.operation;

import android.view.View;
import android.widget.RelativeLayout;

public final class DismissViewListener implements View.OnClickListener {
    public final RelativeLayout container;
    public final View targetView;

    public DismissViewListener(RelativeLayout relativeLayout, View view) {
        this.container = relativeLayout;
        this.targetView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.container.removeView(this.targetView);
    }
}
