/*
 * Handles "more" on a home module header. It picks a list activity from the module's content type,
 * adds extras that point the list at a category, and starts the activity. For a CATEGORY_GROUP
 * module the type comes from its categoryResourceType; otherwise it comes from elementTypeName
 * itself.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.activity.home.ComicListActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityListActivity;
import com.miterix.PhoenixHealth.activity.home.CourseListActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;

import model.HomeItem;

// 模块标题栏“更多”：打开该模块类型的列表页
public final class MoreClickListener implements View.OnClickListener {
    public final OperationCardDelegate delegate;
    public final HomeItem item;

    public MoreClickListener(OperationCardDelegate delegate, HomeItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = delegate.getContext();
        boolean group = item.elementTypeName.equals("CATEGORY_GROUP");
        String type = group ? item.categoryResourceType : item.elementTypeName;
        Intent intent;
        // For example, a CATEGORY_GROUP item whose categoryResourceType is "VLOG" opens
        // ShortVideoListActivity, and the three course types share CourseListActivity.
        switch (type) {
            case "ARTICLE":
                intent = new Intent(context, ArticleListActivity.class);
                break;
            case "COMIC":
                intent = new Intent(context, ComicListActivity.class);
                break;
            case "VIDEO":
                intent = new Intent(context, ProgramListActivity.class);
                break;
            case "VLOG":
                intent = new Intent(context, ShortVideoListActivity.class);
                break;
            case "SPECIALIST":
                intent = new Intent(context, DoctorListActivity.class);
                break;
            case "COURSE":
            case "TOPIC_COURSE":
            case "DAY_COURSE":
                intent = new Intent(context, CourseListActivity.class);
                break;
            case "TOPIC":
                intent = new Intent(context, CommunityListActivity.class);
                break;
            default:
                // An unrecognised type opens nothing.
                return;
        }
        // Group modules always send source "category_all" along with their group id and
        // showAllCategoryId, whatever those hold.
        if (group) {
            intent.putExtra("source", "category_all");
            intent.putExtra("groupId", item.categoryGroupId);
            intent.putExtra("categoryId", item.showAllCategoryId);
        } else if (type.equals("SPECIALIST") && item.showAllCategoryId != null) {
            intent.putExtra("source", "category");
            intent.putExtra("categoryId", item.showAllCategoryId);
        } else if (item.columnId != null) {
            intent.putExtra("source", "category");
            intent.putExtra("categoryId", item.columnId);
        }
        context.startActivity(intent);
    }
}
