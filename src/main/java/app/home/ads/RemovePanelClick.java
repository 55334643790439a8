/*
 * Click handler that removes the stored view from its layout and leaves the shared alert flag
 * unchanged.
 */
package app.home.ads;

import android.view.View;
import android.widget.RelativeLayout;

public final class RemovePanelClick implements View.OnClickListener {

    public final RelativeLayout layout;
    public final View view;

    public RemovePanelClick(RelativeLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        this.layout.removeView(this.view);
    }
}
