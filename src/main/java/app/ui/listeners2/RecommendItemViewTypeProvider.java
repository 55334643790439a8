package app.ui.listeners2;

import com.miterix.PhoenixHealth.ui.home.RecommendFragment;

import listener.ItemTypeProvider;

public final class RecommendItemViewTypeProvider implements ItemTypeProvider {

    private final RecommendFragment fragment;

    public RecommendItemViewTypeProvider(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemType(int position) {
        return fragment.items.get(position).itemType;
    }

}
