/*
 * Binds the daily recommendation card as a vertical list, whose row taps are reported and routed
 * by DayRecommendClickListener.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import network.ApiRequest;

public final class ColumnProvider extends BaseItemProvider {
    /**
     * Shared with DayRecommendClickListener, which creates it on first use and reuses it for every
     * click report.
     */
    public ApiRequest request;

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object object) {
        HomeItem item = (HomeItem) object;
        RecyclerView recyclerView = holder.findView(R.id.recommend_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A new layout manager and adapter on each bind keep a recycled holder from showing the
        // previous item's rows.
        BaseQuickAdapter adapter = new ColumnAdapter(item.contentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DayRecommendClickListener(this, item));
    }

    @Override
    public void onClick(@NonNull BaseViewHolder holder, @NonNull View view, Object object, int position) {
        HomeItem homeItem = (HomeItem) object;
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches HomeItem entries of view type 16 to this provider.
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_day_recommend;
    }

}
