/*
 * Click handler that calls the operations activity's loadOperations on every tap, whichever view
 * fired it.
 */
package app.home.listeners;

import android.view.View;

import com.miterix.PhoenixHealth.activity.home.OperationsActivity;

public final class OperationsClickListener implements View.OnClickListener {
    public final OperationsActivity activity;

    public OperationsClickListener(OperationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadOperations();
    }
}
