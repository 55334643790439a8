package app.home.operation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.PopListAdapter;
import com.miterix.PhoenixHealth.adapter.decoration.SpacesItemDecoration;
import com.xiaomi.push.w0_2;

import model.HomeItem;
import provider.BaseItemProvider;

public final class PopListDelegate extends BaseItemProvider {
    public SpacesItemDecoration decoration;
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        RecyclerView rv = helper.findView(R.id.rv_pop_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        rv.setLayoutManager(layoutManager);
        if (this.decoration == null) {
            this.decoration = (new SpacesItemDecoration(w0_2.f(getContext(), -2f), w0_2.f(getContext(), 6f)));
            rv.addItemDecoration(decoration);
        }
        BaseQuickAdapter mAdapter = new PopListAdapter(item.items);
        rv.setAdapter(mAdapter);
        mAdapter.h = (new PopListClickListener(this, item));
    }
    
    @Override
    public final int getItemViewType() {
        return 3;
    }
    
    @Override
    public final int getLayoutId() {
        return 2131558702;
    }
}
