/*
 * Click handler bound to one recommend item; each click posts that item's category id on the
 * default EventBus, reaching any subscriber registered for that id's type.
 */
package app.ui.listeners2;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import model.RecommendItem;

public final class FeedItemClickListener implements View.OnClickListener {

    private final RecommendItem item;

    public FeedItemClickListener(RecommendItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(item.categoryId);
    }

}
