package app.home.operation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.v_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.discovery.CourseFileActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.LiveDetailActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;

import entity.HomeItem;
import h1.c_2;
import network.ApiRequest;

public final class DayRecommendClickListener implements c_2 {
    public final ColumnProvider host;
    public final HomeItem item;

    public DayRecommendClickListener(ColumnProvider host, HomeItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        OperationObject.OperationContent operationContent = item.contents.get(position);
        String resourceType = operationContent.resourceTypeName;
        String sourceId = operationContent.resourceId;
        String subSourceId = operationContent.subSourceId;
        String url = v_2.e("/day_recommend/click/", operationContent.id);
        if (host.request == null) {
            host.request = new ApiRequest<>();
        }
        host.request.context = host.c();
        // Reports the click; the response is not used
        host.request.get(url, false, null, BaseBean.class).enqueue(new ActionCallback());
        switch (resourceType) {
            case "VLOG":
                Intent intent1 = new Intent(host.c(), ShortVideoActivity.class);
                intent1.putExtra("videoId", sourceId);
                intent1.putExtra("playIndex", 0);
                intent1.putExtra("pageIndex", 0);
                host.c().startActivity(intent1);
                break;
            case "TOPIC":
                Intent intent2 = new Intent(host.c(), CommunityActivity.class);
                intent2.putExtra("id", sourceId);
                host.c().startActivity(intent2);
                break;
            case "ARTICLE":
                Intent intent3 = new Intent(host.c(), ArticleDetailActivity.class);
                intent3.putExtra("infoId", sourceId);
                host.c().startActivity(intent3);
                break;
            case "VIDEO":
                Intent intent4 = new Intent(host.c(), ProgramDetailActivity.class);
                intent4.putExtra("infoId", sourceId);
                host.c().startActivity(intent4);
                break;
            case "TOP_LIST":
                Intent intent5 = new Intent(host.c(), PopListActivity.class);
                intent5.putExtra("listId", sourceId);
                host.c().startActivity(intent5);
                break;
            case "COMIC":
                Intent intent6 = new Intent(host.c(), ComicDetailActivity.class);
                intent6.putExtra("infoId", sourceId);
                host.c().startActivity(intent6);
                break;
            case "LIVE":
                Intent intent7 = new Intent(host.c(), LiveDetailActivity.class);
                intent7.putExtra("id", sourceId);
                host.c().startActivity(intent7);
                break;
            case "COURSE":
                if (TextUtils.isEmpty(subSourceId) || subSourceId.equals("0")) {
                    Intent intent = new Intent(host.c(), CourseContentActivity.class);
                    intent.putExtra("courseId", sourceId);
                    host.c().startActivity(intent);
                } else {
                    Intent intent = new Intent(host.c(), CourseFileActivity.class);
                    intent.putExtra("courseId", sourceId);
                    intent.putExtra("fileId", subSourceId);
                    host.c().startActivity(intent);
                }
                break;
        }
    }

}
