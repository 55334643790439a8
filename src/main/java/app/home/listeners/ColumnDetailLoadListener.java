/*
 * Takes the first string of the returned WebUrlObject's pageData and stores it as the activity's
 * columnId. It then calls loadColumnSummary, which therefore runs with the new id already in
 * place.
 */
package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.bean.WebUrlObject;

import network.ResponseCallback;

public final class ColumnDetailLoadListener extends ResponseCallback {

    public final ColumnDetailActivity activity;

    public ColumnDetailLoadListener(ColumnDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        WebUrlObject object = (WebUrlObject) result;
        String url = object.pageData.get(0);
        activity.columnId = url;
        activity.loadColumnSummary();
    }

}
