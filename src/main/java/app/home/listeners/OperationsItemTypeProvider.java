package app.home.listeners;

import com.miterix.PhoenixHealth.activity.home.OperationsActivity;

import h1.a_2;

public final class OperationsItemTypeProvider implements a_2 {
    public final OperationsActivity activity;

    public OperationsItemTypeProvider(OperationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a(int position) {
        return (activity.itemList.get(position)).type;
    }
}
