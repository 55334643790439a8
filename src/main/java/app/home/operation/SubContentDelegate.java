/*
 * Shows the first sub-content of an item and reports taps on it through the default EventBus
 * rather than starting an activity itself.
 */
package app.home.operation;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.OperationObject;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class SubContentDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        // Only index 0 is read, so subContentList must hold at least one entry; an empty list
        // makes get(0) throw.
        OperationObject.OperationContent.OperationSubContent subContent = item.content.subContentList.get(0);
        TextView t_next_study = helper.findView(R.id.tv_name);
        String str = subContent.title;
        t_next_study.setText(str);
    }
    
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        OperationObject.OperationContent.OperationSubContent subContent = item.content.subContentList.get(0);
        String id = item.content.id;
        String subId = subContent.id;
        // The event carries the parent content id and the sub-content id. Whatever subscriber is
        // registered on the default bus acts on it.
        EventBus.getDefault().post(new SubContentClickEvent(id, subId));
    }
    
    @Override
    public final int getItemViewType() {
        return 2;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_sub_content;
    }
}
