/*
 * Click handler that calls the fragment's postOperationPage on every click, whichever view was
 * clicked.
 */
package app.ui.listeners2;

import android.view.View;

import com.miterix.PhoenixHealth.ui.home.OperationFragment;

public final class OperationClickListener implements View.OnClickListener {
    public final OperationFragment fragment;

    public OperationClickListener(OperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.postOperationPage();
    }
}
