/*
 * Binds the footer row of a category group module. When the item's selected index points into its
 * category list, the "all" button is shown and wired to CategoryClickListener for that category;
 * otherwise the button is hidden.
 */
package app.home.operation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.OperationObject;

import model.HomeItem;

// 分类组模块底部：查看当前选中分类的全部内容
public final class CategoryProvider extends BaseItemProvider {

    @Override
    public final int getItemViewType() {
        // The multi-type adapter gives this provider the items whose type is 26.
        return 26;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_category;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        TextView allButton = helper.findView(R.id.tv_category_all);
        if (item.categoryList != null && item.selectTypeIndex < item.categoryList.size()) {
            OperationObject.OPCategoryObject category = item.categoryList.get(item.selectTypeIndex);
            allButton.setVisibility(View.VISIBLE);
            allButton.setOnClickListener(new CategoryClickListener(this, item, category));
        } else {
            // Hidden explicitly because holders are recycled and would otherwise keep a visible
            // button; for example, 3 categories with index 3 land here.
            allButton.setVisibility(View.GONE);
        }
    }
}
