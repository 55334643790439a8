package app.home.operation;

import java.util.ArrayList;

import entity.HomeItem;
import h1.a_2;

public final class HomeItemTypeProvider implements a_2 {
    public final ArrayList items;

    public HomeItemTypeProvider(ArrayList items) {
        this.items = items;
    }

    @Override
    public int a(int position) {
        HomeItem item = (HomeItem) items.get(position);
        return item.itemType;
    }
}
