package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.OperationFragment;

import adapterlisteners.ItemTypeProvider;

public final class OperationItemTypeResolver implements ItemTypeProvider {
    public final OperationFragment fragment;

    public OperationItemTypeResolver(OperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemType(int i10) {
        return fragment.itemList.get(i10).itemType;
    }
}
