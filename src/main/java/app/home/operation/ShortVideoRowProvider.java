package app.home.operation;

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
    public SpacesItemDecoration spacesDecoration;

    @Override
    public final int getItemViewType() {
        return 9;
    }

    @Override
    public final int getLayoutId() {
        return 2131558703;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.findView(2131362093);
        // the last item of the VLOG section gets its own background
        if (homeItem.position != homeItem.contentList.size() - 1 || !homeItem.elementTypeName.equals("VLOG")) {
            linearLayout.setBackgroundColor(getContext().getResources().getColor(2131099952));
        } else {
            linearLayout.setBackground(getContext().getResources().getDrawable(2131231047));
        }
        RecyclerView recyclerView = (RecyclerView) linearLayout.findViewById(2131363062);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // one shared decoration, removed before re-adding so it is not stacked on rebinding
        SpacesItemDecoration spacesItemDecoration = this.spacesDecoration;
        if (spacesItemDecoration == null) {
            this.spacesDecoration = new SpacesItemDecoration((int) (3.0f * getContext().getResources().getDisplayMetrics().density + 0.5F), (int) (12.0f * getContext().getResources().getDisplayMetrics().density + 0.5F));
        } else {
            recyclerView.removeItemDecoration(spacesItemDecoration);
        }
        recyclerView.addItemDecoration(this.spacesDecoration);
        BaseQuickAdapter shortVideoHorAdapter = new ShortVideoHorAdapter(homeItem.contentList);
        recyclerView.setAdapter(shortVideoHorAdapter);
        shortVideoHorAdapter.setOnItemClickListener(new ShortVideoClickListener(this, homeItem));
    }
}
