package app.home.operation;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import entity.HomeItem;
import event.ItemSelectedEvent;

public final class ItemClickListener implements h1.c_2 {

    public final HomeItem item;

    public ItemClickListener(HomeItem item) {
        this.item = item;
    }

    @Override
    public final void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        item.selectedIndex = position;
        r6.c_2.b().e(new ItemSelectedEvent(item.groupId, position));
    }

}
