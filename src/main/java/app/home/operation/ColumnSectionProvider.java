/*
 * Binds a column section card: a vertical list of the item's content with a "view all" footer. The
 * footer opens the column page, and each row routes by its content type.
 */
package app.home.operation;

import com.miterix.PhoenixHealth.R;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;

import model.HomeItem;

public final class ColumnSectionProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        HomeItem item = (HomeItem) object;
        RecyclerView recyclerView = helper.findView(R.id.column_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Each bind builds a fresh adapter and footer, so a recycled holder never keeps the
        // previous item's rows or gains a second footer.
        BaseQuickAdapter adapter = new ColumnAdapter(item.contentList);
        recyclerView.setAdapter(adapter);
        // Inflated against the list's parent only to get layout params and not attached here,
        // because addFooterView attaches it.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_column_all, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footerView);
        com.miterix.PhoenixHealth.view.Button moreButton = footerView.findViewById(R.id.view_all);
        moreButton.setTitle("查看全部");
        // Larger text in care mode
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            moreButton.setTextSize(16);
        } else {
            moreButton.setTextSize(14);
        }
        moreButton.setOnClickListener(new ColumnMoreClickListener(this, item));
        adapter.setOnItemClickListener(new ColumnRouteClickListener(this, item));
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches HomeItem entries of view type 25 to this provider.
        return 25;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_column_section;
    }

}
