/*
 * Handles taps on single entries inside the menu bar built by MenuBarDelegate. It holds the
 * delegate only to reach its context, and the HomeItem whose contentList backs the bar's adapter.
 * onItemClick takes the entry at the tapped position and starts the activity matching its
 * resourceTypeName with the entry's id. The type-to-activity table repeats
 * MenuBarDelegate.onClick, so a change to one does not reach the other.
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.miterix.PhoenixHealth.bean.OperationObject;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import model.HomeItem;

public final class MenuItemClickListener implements OnItemClickListener {
    /**
     * Used for getContext(), which supplies the context for each Intent and for startActivity.
     */
    public final MenuBarDelegate menuDelegate;
    /**
     * Its contentList must be the same list given to MenuBarAdapter, because the adapter position
     * indexes into it directly.
     */
    public final HomeItem homeItem;
    
    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The entry is looked up by the adapter's position. If contentList changed after the
        // adapter was built, the index may point at a different entry or past the end.
        OperationObject.OperationContent content = this.homeItem.contentList.get(position);
        String resourceTypeName = content.resourceTypeName;
        String id = content.id;
        // This follows the same rules as the bar-level switch: exact, case-sensitive keys, unknown
        // types do nothing, and a null type throws. For example, an entry of type "COURSE" with id
        // "42" opens CourseListActivity with menuId "42" and source "menu".
        switch(resourceTypeName) {
            case "SPECIALIST":
            {
                Intent intent10 = new Intent(this.menuDelegate.getContext(), DoctorListActivity.class);
                intent10.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent10.putExtra("source", "menu"));
                break;
            }
            case "ARTICLE":
            {
                Intent intent2 = new Intent(this.menuDelegate.getContext(), ArticleListActivity.class);
                intent2.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent2.putExtra("source", "menu"));
                break;
            }
            case "h5":
            {
                Intent intent = new Intent(this.menuDelegate.getContext(), MenuH5Activity.class);
                this.menuDelegate.getContext().startActivity(intent.putExtra("menuId", id));
                break;
            }
            case "LIVE":
            {
                Intent intent12 = new Intent(this.menuDelegate.getContext(), LiveDetailActivity.class);
                this.menuDelegate.getContext().startActivity(intent12.putExtra("id", id));
                break;
            }
            case "VLOG":
            {
                Intent intent14 = new Intent(this.menuDelegate.getContext(), ShortVideoListActivity.class);
                intent14.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent14.putExtra("source", "menu"));
                break;
            }
            case "COMIC":
            {
                Intent intent16 = new Intent(this.menuDelegate.getContext(), ComicListActivity.class);
                intent16.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent16.putExtra("source", "menu"));
                break;
            }
            case "VIDEO":
            {
                Intent intent18 = new Intent(this.menuDelegate.getContext(), ProgramListActivity.class);
                intent18.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent18.putExtra("source", "menu"));
                break;
            }
            case "COLUMN_LIST":
            {
                // COLUMN_LIST passes the id as "columnId" and sends no "source" extra.
                Intent intent8 = new Intent(this.menuDelegate.getContext(), DoctorColumnActivity.class);
                this.menuDelegate.getContext().startActivity(intent8.putExtra("columnId", id));
                break;
            }
            case "COLUMN":
            {
                Intent intent6 = new Intent(this.menuDelegate.getContext(), ColumnDetailActivity.class);
                intent6.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent6.putExtra("source", "menu"));
                break;
            }
            case "COURSE":
            {
                Intent intent22 = new Intent(this.menuDelegate.getContext(), CourseListActivity.class);
                intent22.putExtra("menuId", id);
                this.menuDelegate.getContext().startActivity(intent22.putExtra("source", "menu"));
                break;
            }
        }
    }
    
    /**
     * Both references are kept for the listener's lifetime. MenuBarDelegate creates a new listener
     * on each bind, each tied to that bind's item.
     */
    public MenuItemClickListener(MenuBarDelegate menuBarDelegate, HomeItem homeItem) {
        super();
        this.menuDelegate = menuBarDelegate;
        this.homeItem = homeItem;
    }
}
