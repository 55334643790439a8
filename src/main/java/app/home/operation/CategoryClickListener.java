/*
 * Opens the list screen that matches a category group's content type when one category in the
 * group is tapped. The listener holds the provider only for its Context, reads the resource type
 * from the HomeItem, and sends the HomeItem's group id and the category's id. It maps in two
 * steps: first the type string becomes a small code, then the code selects the activity. Every
 * launched Intent carries "source" = "category_group" together with "groupId" and "categoryId".
 */
package app.home.operation;

import android.content.Intent;
import android.view.View;

import model.HomeItem;

import com.miterix.PhoenixHealth.activity.home.ArticleListActivity;
import com.miterix.PhoenixHealth.activity.home.ComicListActivity;
import com.miterix.PhoenixHealth.activity.home.CourseListActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramListActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoListActivity;
import com.miterix.PhoenixHealth.bean.OperationObject;

// 按分组内容类型打开对应的分类列表
public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Supplies the Context that builds and starts the Intent.
     */
    public final CategoryProvider provider;
    public final HomeItem item;
    /**
     * Supplies the "categoryId" extra; the HomeItem supplies "groupId" and the type.
     */
    public final OperationObject.OPCategoryObject category;

    public CategoryClickListener(CategoryProvider categoryProvider, HomeItem homeItem, OperationObject.OPCategoryObject oPCategoryObject) {
        this.provider = categoryProvider;
        this.item = homeItem;
        this.category = oPCategoryObject;
    }

    /**
     * Example: categoryResourceType "VIDEO" sets c1 to 4, which starts ProgramListActivity, and
     * "VLOG" sets c1 to 2, which starts ShortVideoListActivity.
     */
    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null type would make the string switch throw a NullPointerException, so the item must
        // carry a type.
        String imgType = this.item.categoryResourceType;
        // The sentinel matches no case in the second switch, so a type outside the six listed
        // makes the tap do nothing.
        char c1 = '\uffff';
        switch (imgType) {
            case "SPECIALIST":
                c1 = 0;
                break;
            case "ARTICLE":
                c1 = 1;
                break;
            case "VLOG":
                c1 = 2;
                break;
            case "COMIC":
                c1 = 3;
                break;
            case "VIDEO":
                c1 = 4;
                break;
            case "COURSE":
                c1 = 5;
                break;
        }
        // Codes map as follows: 0 doctor, 1 article, 3 comic, 5 course; 2 and 4 are the video
        // cases in the example above.
        switch (c1) {
            case 0:
                Intent intent = new Intent(this.provider.getContext(), DoctorListActivity.class);
                intent.putExtra("source", "category_group");
                intent.putExtra("groupId", this.item.categoryGroupId);
                intent.putExtra("categoryId", this.category.id);
                this.provider.getContext().startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent(this.provider.getContext(), ArticleListActivity.class);
                intent2.putExtra("source", "category_group");
                intent2.putExtra("groupId", this.item.categoryGroupId);
                intent2.putExtra("categoryId", this.category.id);
                this.provider.getContext().startActivity(intent2);
                break;
            case 2:
                // Extras are keyed by name, so the different order of puts in this branch has no
                // effect on the receiver.
                Intent intent6 = new Intent(this.provider.getContext(), ShortVideoListActivity.class);
                intent6.putExtra("source", "category_group");
                intent6.putExtra("categoryId", this.category.id);
                intent6.putExtra("groupId", this.item.categoryGroupId);
                this.provider.getContext().startActivity(intent6);
                break;
            case 3:
                Intent intent3 = new Intent(this.provider.getContext(), ComicListActivity.class);
                intent3.putExtra("source", "category_group");
                intent3.putExtra("groupId", this.item.categoryGroupId);
                intent3.putExtra("categoryId", this.category.id);
                this.provider.getContext().startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(this.provider.getContext(), ProgramListActivity.class);
                intent4.putExtra("source", "category_group");
                intent4.putExtra("groupId", this.item.categoryGroupId);
                intent4.putExtra("categoryId", this.category.id);
                this.provider.getContext().startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(this.provider.getContext(), CourseListActivity.class);
                intent5.putExtra("source", "category_group");
                intent5.putExtra("groupId", this.item.categoryGroupId);
                intent5.putExtra("categoryId", this.category.id);
                this.provider.getContext().startActivity(intent5);
                break;
        }
    }
}
