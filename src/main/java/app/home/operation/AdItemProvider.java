/*
 * Renders one full-width advertisement card and handles taps on it. convert sizes the image from
 * the ad's stored dimensions and shows or hides the two ad badge views. onClick reports the click
 * to the server and then acts on the ad's operateType and resourceTypeName. Each of the three
 * operateType branches (in-app screen, web page, mini program) sends the same click report before
 * acting; any other operateType does nothing at all, not even the report.
 */
package app.home.operation;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.miterix.PhoenixHealth.utils.AdClickCallback;
import com.miterix.PhoenixHealth.utils.DisplayUtils;
import com.miterix.PhoenixHealth.view.MLImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import model.HomeItem;
import network.ApiRequest;

/**
 * Holds no state of its own: every bind and tap reads what it needs from the HomeItem it is given,
 * so one instance serves every ad row.
 */
public final class AdItemProvider extends BaseItemProvider {
    @Override
    public final int getItemViewType() {
        // The multi-type adapter routes items of view type 23 to this provider, so this value must
        // agree with the type the feed assigns to ad items.
        return 23;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_ad;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object data) {
        HomeItem item = (HomeItem) data;

        MLImageView img = (MLImageView) helper.findView(R.id.image_ad);
        // Only the height is recomputed here; the width stays whatever the item_ad layout gives
        // the image.
        ViewGroup.LayoutParams params = img.getLayoutParams();
        int width = DisplayUtils.getScreenWidth();
        // The usable width is the screen width less 20dp converted to pixels and rounded. With a
        // 1080px screen at density 3.0 that is 1080 - (int) 60.5 = 1020.
        int screenWidth = width - (int) (20.0F * BaseApplication.context.getResources().getDisplayMetrics().density + 0.5F);
        // The height keeps the image's aspect ratio at that width, so a 750x300 image gives 1020 *
        // 300 / 750 = 408px. Integer division truncates, and an imageWidth of 0 throws
        // ArithmeticException.
        params.height = (screenWidth * item.content.imageHeight) / item.content.imageWidth;
        img.setLayoutParams(params);
        img.loadImage(width, 6, item.content.imagePath);

        TextView click = helper.findView(R.id.game_ad_click);
        TextView logo = helper.findView(R.id.game_ad_logo);

        // Each badge shows only when its flag is exactly 1. Any other value, 0 included, sets it
        // to GONE, so it takes no space.
        if (item.content.isShowAdClickSign == 1) {
            click.setVisibility(View.VISIBLE);
        } else {
            click.setVisibility(View.GONE);
        }
        if (item.content.isShowAdLogo == 1) {
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(@NonNull BaseViewHolder helper, @NonNull View view, Object data, int position) {
        // The target comes from the bound HomeItem's content, not from the clicked view, so view
        // and position play no part.
        OperationObject.OperationContent opObj = ((HomeItem) data).content;

        String operateType = opObj.operateType;
        String resourceTypeName = opObj.resourceTypeName;
        String resourceId = opObj.resourceId;
        String subSourceId = opObj.subSourceId;

        // A null operateType throws NullPointerException here. An unrecognised value matches no
        // branch, so nothing is reported or opened.
        if (operateType.equals("TYPE_INTENT")) {

            Context context = getContext();
            BaseApplication.context.getSharedPreferences("SP", 0);
            // The report path carries the ad's own id, not resourceId, so id 42 gives
            // /ad/list/ad/click/42.
            String clickPath = "/ad/list/ad/click/" + opObj.id;
            // A fresh ApiRequest is made per tap, and its public context field is set before build
            // is called.
            ApiRequest apiRequest = new ApiRequest<>();
            apiRequest.context = context;
            // The reply goes to AdClickCallback, and the navigation below is started right after
            // the request is issued.
            apiRequest.build(clickPath, false, null, BaseBean.class).execute(new AdClickCallback());

            // A null resourceTypeName throws NullPointerException in this switch. A name not
            // listed here opens nothing, although the click has already been reported.
            switch (resourceTypeName) {
                case "ACTIVITY":
                    Intent activity = new Intent(getContext(), OperationsActivity.class);
                    activity.putExtra("activityId", resourceId);
                    getContext().startActivity(activity);
                    break;
                case "ARTICLE":
                    Intent article = new Intent(getContext(), ArticleDetailActivity.class);
                    article.putExtra("infoId", resourceId);
                    getContext().startActivity(article);
                    break;
                case "LIVE":
                    Intent live = new Intent(getContext(), LiveDetailActivity.class);
                    live.putExtra("id", resourceId);
                    getContext().startActivity(live);
                    break;
                case "VLOG":
                    Intent vlog = new Intent(getContext(), ShortVideoActivity.class);
                    vlog.putExtra("videoId", resourceId);
                    // Both indexes start at 0, so the short-video screen opens at its first entry.
                    vlog.putExtra("playIndex", 0);
                    vlog.putExtra("pageIndex", 0);
                    getContext().startActivity(vlog);
                    break;
                case "VIDEO":
                    // Each case uses the extra key its target activity reads. That is infoId here
                    // and for articles and comics, id for live, topic and column, and listId,
                    // columnId, videoId or activityId for the other types.
                    Intent intent = new Intent(getContext(), ProgramDetailActivity.class);
                    intent.putExtra("infoId", resourceId);
                    getContext().startActivity(intent);
                    break;
                case "TOP_LIST":
                    Intent listIntent = new Intent(getContext(), PopListActivity.class);
                    listIntent.putExtra("listId", resourceId);
                    getContext().startActivity(listIntent);
                    break;
                case "TOPIC":
                    Intent topicIntent = new Intent(getContext(), CommunityActivity.class);
                    topicIntent.putExtra("id", resourceId);
                    getContext().startActivity(topicIntent);
                    break;
                case "COLUMN_LIST":
                    Intent columnListIntent = new Intent(getContext(), DoctorColumnActivity.class);
                    columnListIntent.putExtra("columnId", resourceId);
                    getContext().startActivity(columnListIntent);
                    break;
                case "COMIC":
                    Intent comicIntent = new Intent(getContext(), ComicDetailActivity.class);
                    comicIntent.putExtra("infoId", resourceId);
                    getContext().startActivity(comicIntent);
                    break;
                case "COLUMN":
                    Intent columnIntent = new Intent(getContext(), ColumnDetailActivity.class);
                    columnIntent.putExtra("id", resourceId);
                    getContext().startActivity(columnIntent);
                    break;
                case "COURSE":
                    // A course ad opens a single file when subSourceId names one. "15" opens
                    // CourseFileActivity with both courseId and fileId, while null, empty or "0"
                    // opens CourseContentActivity with only courseId.
                    if (!TextUtils.isEmpty(subSourceId) && !subSourceId.equals("0")) {
                        Intent courseIntent = new Intent(getContext(), CourseFileActivity.class);
                        courseIntent.putExtra("courseId", resourceId);
                        courseIntent.putExtra("fileId", subSourceId);
                        getContext().startActivity(courseIntent);
                    } else {
                        Intent courseIntent = new Intent(getContext(), CourseContentActivity.class);
                        courseIntent.putExtra("courseId", resourceId);
                        getContext().startActivity(courseIntent);
                    }
                    break;
            }
        } else if (operateType.equals("TYPE_URL")) {
            // Web ads send the same click report, then open WebDisplayActivity with mediaUrl as
            // the page and h5Remark as its tip text.
            Context context = getContext();
            BaseApplication.context.getSharedPreferences("SP", 0);
            String clickPath = "/ad/list/ad/click/" + opObj.id;
            ApiRequest apiRequest = new ApiRequest<>();
            apiRequest.context = context;
            apiRequest.build(clickPath, false, null, BaseBean.class).execute(new AdClickCallback());
            String url = opObj.mediaUrl;
            Intent intent = new Intent(getContext(), WebDisplayActivity.class);
            intent.putExtra("webTips", opObj.h5Remark);
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        } else if (operateType.equals("MINI_APP")) {
            Context context = getContext();
            BaseApplication.context.getSharedPreferences("SP", 0);
            String clickPath = "/ad/list/ad/click/" + opObj.id;
            ApiRequest apiRequest = new ApiRequest<>();
            apiRequest.context = context;
            apiRequest.build(clickPath, false, null, BaseBean.class).execute(new AdClickCallback());

            // A new API object is created on every tap, from the current context.
            IWXAPI wxAPI = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = opObj.miniAppId; // 填小程序原始id
            if (opObj.miniAppPath != null) {
                req.path = opObj.miniAppPath; // 拉起小程序页面的可带参路径
            }
            // In the OpenSDK, 0 is the release mini-program type.
            req.miniprogramType = 0;
            wxAPI.sendReq(req);
        }
    }
}
