package app.home.operation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.adapter.ColumnAdapter;
import com.miterix.PhoenixHealth.base.BaseApplication;

import entity.HomeItem;

public final class ColumnSectionProvider extends k1.a_2 {

    @Override
    public void a(BaseViewHolder helper, Object object) {
        HomeItem item = (HomeItem) object;
        RecyclerView recyclerView = helper.findView(2131362059);
        recyclerView.setLayoutManager(new LinearLayoutManager(c(), RecyclerView.VERTICAL, false));
        BaseQuickAdapter adapter = new ColumnAdapter(item.contents);
        recyclerView.setAdapter(adapter);
        View footerView = LayoutInflater.from(c()).inflate(2131558509, (ViewGroup) recyclerView.getParent(), false);
        adapter.c(footerView);
        com.miterix.PhoenixHealth.view.Button moreButton = footerView.findViewById(2131363069);
        moreButton.setTitle("查看全部");
        // Larger text in care mode
        if (androidx.appcompat.widget.a_2.m(BaseApplication.context.getSharedPreferences("SP", 0), "old_mode", false)) {
            moreButton.setTextSize(16);
        } else {
            moreButton.setTextSize(14);
        }
        moreButton.setOnClickListener(new ColumnMoreClickListener(this, item));
        adapter.h = new ColumnRouteClickListener(this, item);
    }

    @Override
    public int d() {
        return 25;
    }

    @Override
    public int e() {
        return 2131558687;
    }

}
