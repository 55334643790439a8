package app.home.operation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;

import entity.HomeItem;
import k1.a_2;
import network.ApiRequest;

public final class ColumnProvider extends a_2 {
    public ApiRequest request;

    @Override
    public void a(@NonNull BaseViewHolder holder, Object object) {
        HomeItem item = (HomeItem) object;
        RecyclerView recyclerView = holder.findView(2131362712);
        recyclerView.setLayoutManager(new LinearLayoutManager(c(), RecyclerView.VERTICAL, false));
        BaseQuickAdapter adapter = new ColumnAdapter(item.contents);
        recyclerView.setAdapter(adapter);
        adapter.h = new DayRecommendClickListener(this, item);
    }

    @Override
    public void f(@NonNull BaseViewHolder holder, @NonNull View view, Object object, int position) {
        HomeItem homeItem = (HomeItem) object;
    }

    @Override
    public int d() {
        return 16;
    }

    @Override
    public int e() {
        return 2131558694;
    }

}
