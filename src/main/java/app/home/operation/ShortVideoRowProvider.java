/*
 * Binds a horizontal row of short videos in the multi-type home list (view type 9). Each bind
 * gives the nested RecyclerView a new horizontal layout manager, a new ShortVideoHorAdapter over
 * the item's contentList, and a ShortVideoClickListener for that item. One spacing decoration,
 * created on the first bind, is shared by every row this provider binds.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.adapter.ShortVideoHorAdapter;
import com.miterix.PhoenixHealth.adapter.decoration.SpacesItemDecoration;

import model.HomeItem;

public final class ShortVideoRowProvider extends BaseItemProvider {
    /**
     * Created lazily in convert and kept for the provider's lifetime; the same instance is
     * attached to every nested list.
     */
    public SpacesItemDecoration spacesDecoration;

    @Override
    public final int getItemViewType() {
        return 9;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_short_video;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.findView(R.id.content_view);
        // the last item of the VLOG section gets its own background
        if (homeItem.position != homeItem.contentList.size() - 1 || !homeItem.elementTypeName.equals("VLOG")) {
            linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.user_card_bg));
        } else {
            linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.home_card_bottom_bg));
        }
        RecyclerView recyclerView = (RecyclerView) linearLayout.findViewById(R.id.video_short_recylerView);
        // Orientation 0 is RecyclerView.HORIZONTAL, and false keeps items running from the start
        // edge without reversal.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // one shared decoration, removed before re-adding so it is not stacked on rebinding
        SpacesItemDecoration spacesItemDecoration = this.spacesDecoration;
        if (spacesItemDecoration == null) {
            // The spacing values are 3 dp and 12 dp in pixels, rounded as dp × density + 0.5; at
            // density 3 they are 9 px and 36 px.
            this.spacesDecoration = new SpacesItemDecoration((int) (3.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (12.0f * getContext().getResources().getDisplayMetrics().density + 0.5F));
        } else {
            // Removing a decoration this RecyclerView does not hold does nothing. So both a
            // recycled view and a freshly bound view end up with exactly one copy.
            recyclerView.removeItemDecoration(spacesItemDecoration);
        }
        recyclerView.addItemDecoration(this.spacesDecoration);
        BaseQuickAdapter shortVideoHorAdapter = new ShortVideoHorAdapter(homeItem.contentList);
        recyclerView.setAdapter(shortVideoHorAdapter);
        // The listener is set on a fresh adapter, so a rebound row never keeps the previous item's
        // listener.
        shortVideoHorAdapter.setOnItemClickListener(new ShortVideoClickListener(this, homeItem));
    }
}
