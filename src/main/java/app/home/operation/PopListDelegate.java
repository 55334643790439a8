/*
 * Binds a horizontally scrolling strip built from item.contentList and attaches a
 * PopListClickListener for taps on its entries.
 */
package app.home.operation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.PopListAdapter;
import com.miterix.PhoenixHealth.adapter.decoration.SpacesItemDecoration;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class PopListDelegate extends BaseItemProvider {
    /**
     * Built on the first bind and then shared by every row this delegate binds, so all strips use
     * the same decoration object.
     */
    public SpacesItemDecoration decoration;
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        RecyclerView rv = helper.findView(R.id.rv_pop_list);
        // Orientation 0 is horizontal, and false keeps the normal left-to-right order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        rv.setLayoutManager(layoutManager);
        if (this.decoration == null) {
            // The dp values are turned into pixels by adding 0.5 and then truncating toward zero.
            // At density 3, 6 dp gives 18 px and -2 dp gives -5 px, not -6.
            this.decoration = (new SpacesItemDecoration((int) (-2f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (6f * getContext().getResources().getDisplayMetrics().density + 0.5F)));
        }
        // A recycled RecyclerView already carries the decoration, so it is added only when none is
        // present; adding it on every bind would stack the spacing.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(decoration);
        }
        BaseQuickAdapter mAdapter = new PopListAdapter(item.contentList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PopListClickListener(this, item));
    }
    
    @Override
    public final int getItemViewType() {
        return 3;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_pop_list;
    }
}
