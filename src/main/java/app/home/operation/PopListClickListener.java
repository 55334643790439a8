/*
 * Opens PopListActivity for the entry tapped in a PopListDelegate strip, passing the entry's id as
 * "listId" and its title as "listTitle". The delegate supplies the context. homeItem.contentList
 * is the list the strip's adapter was built from, so the tap position indexes it directly.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import model.HomeItem;

public final class PopListClickListener implements OnItemClickListener {
    public final PopListDelegate popDelegate;
    public final HomeItem homeItem;
    
    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        OperationObject.OperationContent content = this.homeItem.contentList.get(position);
        Intent intent = new Intent(this.popDelegate.getContext(), PopListActivity.class);
        intent.putExtra("listId", content.id);
        intent.putExtra("listTitle", content.title);
        this.popDelegate.getContext().startActivity(intent);
    }
    
    public PopListClickListener(PopListDelegate popListDelegate, HomeItem homeItem) {
        super();
        this.popDelegate = popListDelegate;
        this.homeItem = homeItem;
    }
}
