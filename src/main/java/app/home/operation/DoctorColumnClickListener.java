/*
 * Opens DoctorColumnActivity for the bound item's columnId when clicked. The id is sent under the
 * extra key columnId, not the id key that the column detail screen reads, and the owner supplies
 * the Context.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;

import model.HomeItem;

public final class DoctorColumnClickListener implements View.OnClickListener {

    public final HomeItem item;
    public final OperationCardDelegate owner;

    public DoctorColumnClickListener(OperationCardDelegate owner, HomeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), DoctorColumnActivity.class);
        intent.putExtra("columnId", item.columnId);
        owner.getContext().startActivity(intent);
    }
}
