/*
 * Binds a card that lists column entries in a vertical nested RecyclerView, with a footer "more"
 * button under the list. Each bind builds a fresh layout manager and ColumnAdapter over the
 * HomeItem's contentList. It also wires two listeners bound to this provider and the item: one for
 * the footer button, one for taps on list rows.
 */
package app.home.operation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.view.Button;
import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class ColumnListDelegate extends BaseItemProvider {

    @Override
    public int getItemViewType() {
        return 15;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_card_column;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem homeItem = (HomeItem) data;
        RecyclerView recyclerView = helper.findView(R.id.rv_column);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built on the same contentList that OperationItemClickListener indexes by
        // position; no header is added, so row positions match list indexes.
        ColumnAdapter adapter = new ColumnAdapter(homeItem.contentList);
        recyclerView.setAdapter(adapter);
        // Inflated against the list's parent only to get matching layout params; attachToRoot is
        // false because addFooterView attaches it.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.more_colum, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footView);
        Button moreBtn = footView.findViewById(R.id.btn_more);
        // The old_mode flag in the "SP" preferences, false when absent, picks the larger footer
        // text size.
        boolean oldMode = BaseApplication.appContext.getSharedPreferences("SP", 0).getBoolean("old_mode", false);
        if (oldMode) {
            moreBtn.setTextSize(14);
        } else {
            moreBtn.setTextSize(12);
        }
        moreBtn.setOnClickListener(new ColumnItemClickListener(this, homeItem));
        adapter.setOnItemClickListener(new OperationItemClickListener(this, homeItem));
    }
}
