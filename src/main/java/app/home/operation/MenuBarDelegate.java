/*
 * Renders a bar of menu entries in a wrapping layout and routes taps to the screen for each
 * entry's resource type. convert gives the row's RecyclerView a fresh FlexboxLayoutManager and a
 * MenuBarAdapter over item.contentList. It then attaches a MenuItemClickListener holding this
 * delegate and the item, so taps on single entries go there. onClick handles a tap on the row as a
 * whole and routes by item.content instead, using the same type-to-activity table.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicListActivity;
import com.miterix.PhoenixHealth.activity.home.CourseListActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.MenuH5Activity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;
import com.miterix.PhoenixHealth.adapter.MenuBarAdapter;
import com.miterix.PhoenixHealth.bean.OperationObject;

import model.HomeItem;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class MenuBarDelegate extends BaseItemProvider {
    
    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;
        RecyclerView rv = helper.findView(R.id.rv);
        // A new layout manager, adapter and listener are made on every bind, so a recycled row
        // never keeps the previous item's entries or click target.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Flexbox value 1 is wrap and 0 is row direction. Entries fill left to right and start a
        // new line when the width runs out.
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        rv.setLayoutManager(layoutManager);
        BaseQuickAdapter mAdapter = new MenuBarAdapter(item.contentList, item.source);
        rv.setAdapter(mAdapter);
        // The listener looks entries up by adapter position in item.contentList, the same list
        // handed to the adapter, so the indexes line up.
        mAdapter.setOnItemClickListener(new MenuItemClickListener(this, item));
    }
    
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem item = (HomeItem) data;
        OperationObject.OperationContent content = item.content;
        String resourceTypeName = content.resourceTypeName;
        String id = content.id;
        // Matching is exact and case-sensitive: "h5" is lower case while the other keys are upper
        // case. A type not listed starts nothing, and a null resourceTypeName makes the string
        // switch throw NullPointerException.
        switch(resourceTypeName) {
            // The list screens (SPECIALIST, ARTICLE, VLOG, COMIC, VIDEO, COLUMN, COURSE) get the
            // id as "menuId" plus "source" set to "menu". h5 gets only "menuId", LIVE gets "id"
            // and COLUMN_LIST gets "columnId".
            case "SPECIALIST":
            {
                Intent intent10 = new Intent(getContext(), DoctorListActivity.class);
                intent10.putExtra("menuId", id);
                getContext().startActivity(intent10.putExtra("source", "menu"));
                break;
            }
            case "ARTICLE":
            {
                Intent intent2 = new Intent(getContext(), ArticleListActivity.class);
                intent2.putExtra("menuId", id);
                getContext().startActivity(intent2.putExtra("source", "menu"));
                break;
            }
            case "h5":
            {
                Intent intent = new Intent(getContext(), MenuH5Activity.class);
                getContext().startActivity(intent.putExtra("menuId", id));
                break;
            }
            case "LIVE":
            {
                Intent intent12 = new Intent(getContext(), LiveDetailActivity.class);
                getContext().startActivity(intent12.putExtra("id", id));
                break;
            }
            case "VLOG":
            {
                Intent intent14 = new Intent(getContext(), ShortVideoListActivity.class);
                intent14.putExtra("menuId", id);
                getContext().startActivity(intent14.putExtra("source", "menu"));
                break;
            }
            case "COMIC":
            {
                Intent intent16 = new Intent(getContext(), ComicListActivity.class);
                intent16.putExtra("menuId", id);
                getContext().startActivity(intent16.putExtra("source", "menu"));
                break;
            }
            case "VIDEO":
            {
                Intent intent18 = new Intent(getContext(), ProgramListActivity.class);
                intent18.putExtra("menuId", id);
                getContext().startActivity(intent18.putExtra("source", "menu"));
                break;
            }
            case "COLUMN_LIST":
            {
                Intent intent8 = new Intent(getContext(), DoctorColumnActivity.class);
                getContext().startActivity(intent8.putExtra("columnId", id));
                break;
            }
            case "COLUMN":
            {
                Intent intent6 = new Intent(getContext(), ColumnDetailActivity.class);
                intent6.putExtra("menuId", id);
                getContext().startActivity(intent6.putExtra("source", "menu"));
                break;
            }
            case "COURSE":
            {
                Intent intent22 = new Intent(getContext(), CourseListActivity.class);
                intent22.putExtra("menuId", id);
                getContext().startActivity(intent22.putExtra("source", "menu"));
                break;
            }
        }
    }
    
    @Override
    public final int getItemViewType() {
        // 17 must equal the type the adapter gives menu-bar HomeItems, or this provider is never
        // chosen to bind them.
        return 17;
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.item_operation_menu_bar;
    }
}
