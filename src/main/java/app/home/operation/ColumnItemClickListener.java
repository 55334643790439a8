/*
 * Opens ColumnDetailActivity for the card's columnId, sent under the extra key id, when a column
 * list card is tapped. The owning ColumnListDelegate only supplies the Context used to start it.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;

import model.HomeItem;

public final class ColumnItemClickListener implements View.OnClickListener {

    public final HomeItem item;
    public final ColumnListDelegate owner;

    public ColumnItemClickListener(ColumnListDelegate owner, HomeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), ColumnDetailActivity.class);
        intent.putExtra("id", item.columnId);
        owner.getContext().startActivity(intent);
    }
}
