/*
 * Binds a home operation banner and, on tap, records the click and opens the screen for the
 * banner's resource type. convert sets only the title, with a larger size in old mode, and the
 * image. onClick first sends a request to "/layout/emma/plus_click" with a QuietBeanCallback, then
 * picks the target from resourceTypeName and passes layout.id under the key that target uses.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import model.HomeItem;
import network.ApiRequest;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ColumnDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.DoctorColumnActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.OperationsActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.miterix.PhoenixHealth.utils.QuietBeanCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;

// 运营位卡片：点击后按资源类型跳转
public final class OperationItemProvider extends BaseItemProvider {
    @Override
    public final int getLayoutId() {
        return R.layout.card_home_operation;
    }

    @Override
    public final int getItemViewType() {
        return 1;
    }

    /**
     * Reads the same "old_mode" flag as the course card, giving a 17 sp title in old mode and 15
     * sp otherwise.
     */
    @Override
    public final void convert(@NonNull final BaseViewHolder helper, Object obj) {
        HomeItem item = (HomeItem) obj;
        TextView mLayoutTitle = (TextView) helper.findView(R.id.layout_iv_title);
        if (BaseApplication.context.getSharedPreferences("SP", 0).getBoolean("old_mode", false)) {
            mLayoutTitle.setTextSize(17);
        } else {
            mLayoutTitle.setTextSize(15);
        }
        OperationObject.OperationContent layout = item.content;
        mLayoutTitle.setText(layout.title);
        MLImageView mLayoutIv = (MLImageView) helper.findView(R.id.layout_iv);
        // The image is loaded with the fixed arguments 300 and 6 rather than values derived from
        // the screen density.
        mLayoutIv.loadImage(300, 6, layout.imagePath);
    }

    /**
     * The request is enqueued before the switch runs, so it is sent even when the type matches no
     * case and nothing opens.
     */
    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object obj, int position) {
        HomeItem item = (HomeItem) obj;
        final OperationObject.OperationContent layout = item.content;

        Context mContext = getContext();
        new UserPrefs();
        ApiRequest request = new ApiRequest<>();
        request.context = mContext;
        // The request is built against the provider's Context, with false and a null third
        // argument, and BaseBean is the response type.
        request.newCall("/layout/emma/plus_click", false, null, BaseBean.class).enqueue(new QuietBeanCallback());

        // A null resourceTypeName makes the string switch throw after the request has been
        // enqueued. An unknown name opens nothing.
        switch (layout.resourceTypeName) {
            case "TOP_LIST":
                Intent intent = new Intent(getContext(), PopListActivity.class);
                intent.putExtra("listId", layout.id);
                intent.putExtra("listTitle", layout.title);
                getContext().startActivity(intent);
                break;
            case "COLUMN":
                Intent intent0 = new Intent(getContext(), ColumnDetailActivity.class);
                intent0.putExtra("id", layout.id);
                getContext().startActivity(intent0);
                break;
            case "COLUMN_LIST":
                Intent intent1 = new Intent(getContext(), DoctorColumnActivity.class);
                intent1.putExtra("columnId", layout.id);
                getContext().startActivity(intent1);
                break;
            case "TOPIC":
                Intent intent2 = new Intent(getContext(), CommunityActivity.class);
                intent2.putExtra("id", layout.id);
                getContext().startActivity(intent2);
                break;
            case "ARTICLE":
                Intent intent3 = new Intent(getContext(), ArticleDetailActivity.class);
                intent3.putExtra("infoId", layout.id);
                getContext().startActivity(intent3);
                break;
            case "VIDEO":
                Intent intent4 = new Intent(getContext(), ProgramDetailActivity.class);
                intent4.putExtra("infoId", layout.id);
                getContext().startActivity(intent4);
                break;
            // A course may point to a single file. subSourceId selects which page opens.
            case "COURSE":
                String sid = layout.subSourceId;
                // Example: subSourceId "0", "" or null opens the course page with only "courseId".
                // A value such as "12" opens the file page with "courseId" and "fileId" = "12".
                if (!TextUtils.isEmpty(sid) && !sid.equals("0")) {
                    Intent intent5 = new Intent(getContext(), CourseFileActivity.class);
                    intent5.putExtra("courseId", layout.id);
                    intent5.putExtra("fileId", sid);
                    getContext().startActivity(intent5);

                } else {
                    Intent intent6 = new Intent(getContext(), CourseContentActivity.class);
                    intent6.putExtra("courseId", layout.id);
                    getContext().startActivity(intent6);
                }

                break;
            // The short-video screen starts at playIndex 0 and pageIndex 0.
            case "VLOG":
                Intent intent7 = new Intent(getContext(), ShortVideoActivity.class);
                intent7.putExtra("videoId", layout.id);
                intent7.putExtra("playIndex", 0);
                intent7.putExtra("pageIndex", 0);
                getContext().startActivity(intent7);
                break;
            case "COMIC":
                Intent intent8 = new Intent(getContext(), ComicDetailActivity.class);
                intent8.putExtra("infoId", layout.id);
                getContext().startActivity(intent8);
                break;
            case "ACTIVITY":
                Intent intent9 = new Intent(getContext(), OperationsActivity.class);
                intent9.putExtra("activityId", layout.id);
                getContext().startActivity(intent9);
                break;
            case "LIVE":
                Intent intent10 = new Intent(getContext(), LiveDetailActivity.class);
                intent10.putExtra("id", layout.id);
                getContext().startActivity(intent10);
                break;

        }
    }
}
