/*
 * Opens the live detail screen for the first entry of the bound card's contentList, using the
 * Context of the owning OperationCardDelegate.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import model.HomeItem;

public final class LiveDetailClickListener implements View.OnClickListener {

    public final HomeItem item;
    public final OperationCardDelegate owner;

    public LiveDetailClickListener(OperationCardDelegate owner, HomeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only entry 0 is used, whatever was tapped; an empty contentList throws
        // IndexOutOfBoundsException.
        OperationObject.OperationContent content = item.contentList.get(0);

        Intent intent = new Intent(owner.getContext(), LiveDetailActivity.class);
        // The content's own id goes under the id extra.
        intent.putExtra("id", content.id);
        owner.getContext().startActivity(intent);
    }
}
