/*
 * Records the tapped position of an adapter list in the HomeItem as selectTypeIndex. It then posts
 * a FirstPageRefreshEvent carrying the card's operationIndex and that position, and leaves the
 * refresh itself to EventBus subscribers.
 */
package app.home.operation;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import model.HomeItem;
import app.event.FirstPageRefreshEvent;

public final class ItemClickListener implements OnItemClickListener {

    public final HomeItem item;

    public ItemClickListener(HomeItem item) {
        this.item = item;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The index is written before the event is posted, so subscribers and later binds see the
        // new selection on the item.
        item.selectTypeIndex = position;
        EventBus.getDefault().post(new FirstPageRefreshEvent(item.operationIndex, position));
    }

}
