/*
 * Binds a full-width banner image on the home list and turns a tap on it into navigation. Binding
 * sizes the image view to keep the image's aspect ratio, then loads the image. A tap first reports
 * the click to the server, then branches on the content's operateType: open an in-app screen
 * chosen by resource type, open a web page, or launch a WeChat mini program. Both the binding and
 * the tap read the same OperationContent from the HomeItem's content field.
 */
package app.home.operation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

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
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.BaseBean;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.utils.IgnoredBeanCallback;
import com.miterix.PhoenixHealth.utils.UserPrefs;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import model.HomeItem;
import network.ApiRequest;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public final class BannerDelegate extends BaseItemProvider {

    @Override
    public int getItemViewType() {
        // The multi-type adapter picks this provider for items whose type equals this value, so it
        // must differ from the values the other providers return (12, 15, 24 and 0 in this
        // package).
        return 14;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_banner;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem homeItem = (HomeItem) data;
        MLImageView bannerView = helper.findView(R.id.iv_banner);
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        int screenWidth = DisplayUtils.getScreenWidth();
        // Available width is the screen width minus 20dp, converted to pixels with +0.5F rounding;
        // e.g. a 1080px screen at density 3 gives 20*3+0.5 = 60.5, cast to 60, so width = 1020.
        int width = screenWidth - (int) (20.0F * BaseApplication.appContext.getResources().getDisplayMetrics().density + 0.5F);
        OperationObject.OperationContent content = homeItem.content;
        // Scales the height by the image's height/width ratio; multiplying before dividing keeps
        // integer precision, e.g. 1020 * 300 / 750 = 408 for a 750x300 image.
        params.height = width * content.imageHeight / content.imageWidth;
        bannerView.setLayoutParams(params);
        // Loads at the full screen width, not the reduced width used for the height.
        bannerView.loadImage(screenWidth, 6, homeItem.content.imagePath);
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        HomeItem homeItem = (HomeItem) data;
        OperationObject.OperationContent content = homeItem.content;
        Context context = getContext();
        new UserPrefs();
        // The click is reported to /banner/click/{id} before any navigation; its response goes to
        // IgnoredBeanCallback and nothing below depends on it, so a failed report still lets the
        // tap navigate.
        String url = "/banner/click/" + content.id;
        ApiRequest request = new ApiRequest();
        request.context = context;
        request.send(url, false, null, BaseBean.class).callback(new IgnoredBeanCallback());
        String operateType = content.operateType;
        String resourceType = content.resourceTypeName;
        String resourceId = content.resourceId;
        String clickId = content.subSourceId;
        // Any operateType other than the three handled here leaves the tap with only the click
        // report.
        if (operateType.equals("TYPE_INTENT")) {
            // Within TYPE_INTENT, a resourceTypeName not matched by any case opens nothing.
            switch (resourceType) {
                case "TOP_LIST":
                    Intent popIntent = new Intent(getContext(), PopListActivity.class);
                    // Each destination reads its id from its own extra key (listId, infoId, id,
                    // courseId, videoId, columnId, activityId); renaming a key here without the
                    // receiving screen breaks the link.
                    popIntent.putExtra("listId", resourceId);
                    getContext().startActivity(popIntent);
                    break;
                case "COMIC":
                    Intent comicIntent = new Intent(getContext(), ComicDetailActivity.class);
                    comicIntent.putExtra("infoId", resourceId);
                    getContext().startActivity(comicIntent);
                    break;
                case "ARTICLE":
                    Intent articleIntent = new Intent(getContext(), ArticleDetailActivity.class);
                    articleIntent.putExtra("infoId", resourceId);
                    getContext().startActivity(articleIntent);
                    break;
                case "VIDEO":
                    Intent videoIntent = new Intent(getContext(), ProgramDetailActivity.class);
                    videoIntent.putExtra("infoId", resourceId);
                    getContext().startActivity(videoIntent);
                    break;
                case "TOPIC":
                    Intent topicIntent = new Intent(getContext(), CommunityActivity.class);
                    topicIntent.putExtra("id", resourceId);
                    getContext().startActivity(topicIntent);
                    break;
                case "COURSE":
                    // A subSourceId that is empty or "0" means no specific file: the course
                    // overview opens. Any other value, e.g. "57", opens that file inside the
                    // course, passed as fileId.
                    if (TextUtils.isEmpty(clickId) || clickId.equals("0")) {
                        Intent intent = new Intent(getContext(), CourseContentActivity.class);
                        intent.putExtra("courseId", resourceId);
                        getContext().startActivity(intent);
                        break;
                    } else {
                        Intent intent = new Intent(getContext(), CourseFileActivity.class);
                        intent.putExtra("courseId", resourceId);
                        intent.putExtra("fileId", clickId);
                        getContext().startActivity(intent);
                        break;
                    }
                case "VLOG":
                    Intent vlogIntent = new Intent(getContext(), ShortVideoActivity.class);
                    vlogIntent.putExtra("videoId", resourceId);
                    // The short-video screen starts at index 0 for both playIndex and pageIndex.
                    vlogIntent.putExtra("playIndex", 0);
                    vlogIntent.putExtra("pageIndex", 0);
                    getContext().startActivity(vlogIntent);
                    break;
                case "COLUMN_LIST":
                    Intent columnListIntent = new Intent(getContext(), DoctorColumnActivity.class);
                    columnListIntent.putExtra("columnId", resourceId);
                    getContext().startActivity(columnListIntent);
                    break;
                case "COLUMN":
                    Intent columnIntent = new Intent(getContext(), ColumnDetailActivity.class);
                    columnIntent.putExtra("id", resourceId);
                    getContext().startActivity(columnIntent);
                    break;
                case "LIVE":
                    Intent liveIntent = new Intent(getContext(), LiveDetailActivity.class);
                    liveIntent.putExtra("id", resourceId);
                    getContext().startActivity(liveIntent);
                    break;
                case "ACTIVITY":
                    Intent operateIntent = new Intent(getContext(), OperationsActivity.class);
                    operateIntent.putExtra("activityId", resourceId);
                    getContext().startActivity(operateIntent);
                    break;
            }
        } else if (operateType.equals("TYPE_URL")) {
            // mediaUrl is the page to open and h5Remark is passed along as webTips.
            String jumpUrl = content.mediaUrl;
            Intent intent = new Intent(getContext(), WebDisplayActivity.class);
            intent.putExtra("webTips", content.h5Remark);
            intent.putExtra("url", jumpUrl);
            getContext().startActivity(intent);
        } else if (operateType.equals("MINI_APP")) {
            // Mini program launch goes through the WeChat open SDK: the request's userName carries
            // the mini program id from the content.
            IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = content.miniAppId;
            String path = content.miniAppPath;
            // The path is set only when present; with no path the request carries no page path.
            if (path != null) {
                req.path = path;
            }
            // 0 is the SDK's release mini program type.
            req.miniprogramType = 0;
            api.sendReq(req);
        }
    }
}
