/*
 * Exposes methods to JavaScript in a WebView page: it fetches ad data for ad images, opens a
 * tapped image in a viewer and routes tapped links. getAdObject must run for a key before
 * openSchemeUrl receives that same key, because the first caches the fetched ad in adObjects and
 * only the second looks it up. Links starting with miniprogram open a WeChat mini program, and
 * links without a cached ad go to a generic VIEW intent.
 */
package com.miterix.PhoenixHealth.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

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
import com.miterix.PhoenixHealth.activity.home.WebImageActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.base.BaseApplication;
import com.miterix.PhoenixHealth.bean.AdObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import network.ApiRequest;

public final class JsBridge {
    /**
     * Used for every activity launch and for the network and WeChat API calls.
     */
    public final Context context;
    // the ad of each ad image of the page, by the image's data-href
    public final HashMap<String, AdObject> adObjects = new HashMap<>();

    public JsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void getAdObject(String resourceInfo) {
        // Input is expected as prefix:id; any other count of colon-separated parts leaves the id
        // empty. Example: "ad:42" gives id 42 and path /ad/list/ad/show/42.
        String resourceId = "";
        String[] array = resourceInfo.split(":");
        if (array.length == 2)
            resourceId = array[1];

        SharedPreferences sharedPrefs = BaseApplication.context.getSharedPreferences("SP", 0);

        sharedPrefs.edit().apply();

        // The callback stores the ad under the full original string, not the id, because that
        // string is the key openSchemeUrl looks up. A later fetch for the same string replaces the
        // earlier ad.
        AdTracker.AdListener listener = new AdTracker.AdListener() {
            @Override
            public void adCallback(AdObject adObject) {
                adObjects.put(resourceInfo, adObject);
            }
        };
        String path = androidx.camera.core.StringJoins.join("/ad/list/ad/show/", resourceId);
        // The request is handed to enqueue with a callback rather than awaited, so the ad is
        // cached only once that callback delivers it.
        ApiRequest request = new ApiRequest<>();
        request.context = context;
        request.get(path, false, null, AdObject.class)
                .enqueue(new AdDataCallback(listener));
    }

    @JavascriptInterface
    public void openImage(String imgUrl) {
        // Passes a list holding only the tapped URL, with index 0 selecting it.
        Intent intent = new Intent(context, WebImageActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(imgUrl);
        intent.putStringArrayListExtra("imgUrls", urls);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openSchemeUrl(String schemeUrl) {
        // The link is split on colons: two parts set the mini program id, three parts also set the
        // page path, and any other count leaves both unset. Example: miniprogram:abc:pages/x gives
        // id abc and path pages/x.
        if (schemeUrl != null && schemeUrl.startsWith("miniprogram")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            String[] parts = schemeUrl.split(":");
            if (parts.length == 2) {
                req.userName = parts[1];
            } else if (parts.length == 3) {
                req.userName = parts[1];
                req.path = parts[2];
            }

            // Type 0 selects the released version of the mini program.
            req.miniprogramType = 0;
            api.sendReq(req);
        } else {
            // The whole link string is the key. It must equal a string earlier passed to
            // getAdObject and start with ad, otherwise the link is opened as a plain URI below.
            AdObject adObject = adObjects.get(schemeUrl);
            if (schemeUrl != null && schemeUrl.startsWith("ad") && adObject != null) {
                int oper = adObject.oper;
                String resourceType = adObject.resourceType;
                String resourceId = adObject.resourceId;
                String subResourceId = adObject.subResourceId;
                // Any non-zero operation first reports the click for the ad's id. With oper 0
                // nothing is reported or opened, and the method returns.
                if (oper != 0) {
                    new AdTracker(context).clickAd(adObject.id);
                }

                // resourceType maps to an index and the index to a target screen. An unknown type
                // keeps -1, so no screen opens even though the click was reported.
                int kind = -1;
                if (oper == 1) {
                    switch (resourceType) {
                        case "ACTIVITY":
                            kind = 0;
                            break;
                        case "TOP_LIST":
                            kind = 1;
                            break;
                        case "ARTICLE":
                            kind = 2;
                            break;
                        case "LIVE":
                            kind = 3;
                            break;
                        case "VLOG":
                            kind = 4;
                            break;
                        case "COMIC":
                            kind = 5;
                            break;
                        case "TOPIC":
                            kind = 6;
                            break;
                        case "VIDEO":
                            kind = 7;
                            break;
                        case "COLUMN_LIST":
                            kind = 8;
                            break;
                        case "COLUMN":
                            kind = 9;
                            break;
                        case "COURSE":
                            kind = 10;
                    }

                    switch (kind) {
                        case 0:
                            Intent operationsIntent = new Intent(context, OperationsActivity.class);
                            operationsIntent.putExtra("activityId", resourceId);
                            context.startActivity(operationsIntent);
                            break;
                        case 1:
                            Intent popListIntent = new Intent(context, PopListActivity.class);
                            popListIntent.putExtra("listId", resourceId);
                            context.startActivity(popListIntent);
                            break;
                        case 2:
                            Intent articleIntent = new Intent(context, ArticleDetailActivity.class);
                            articleIntent.putExtra("infoId", resourceId);
                            context.startActivity(articleIntent);
                            break;
                        case 3:
                            Intent liveIntent = new Intent(context, LiveDetailActivity.class);
                            liveIntent.putExtra("id", resourceId);
                            context.startActivity(liveIntent);
                            break;
                        case 4:
                            Intent videoIntent = new Intent(context, ShortVideoActivity.class);
                            videoIntent.putExtra("videoId", resourceId);
                            videoIntent.putExtra("playIndex", 0);
                            videoIntent.putExtra("pageIndex", 0);
                            context.startActivity(videoIntent);
                            break;
                        case 5:
                            Intent comicIntent = new Intent(context, ComicDetailActivity.class);
                            comicIntent.putExtra("infoId", resourceId);
                            context.startActivity(comicIntent);
                            break;
                        case 6:
                            Intent communityIntent = new Intent(context, CommunityActivity.class);
                            communityIntent.putExtra("id", resourceId);
                            context.startActivity(communityIntent);
                            break;
                        case 7:
                            Intent programIntent = new Intent(context, ProgramDetailActivity.class);
                            programIntent.putExtra("infoId", resourceId);
                            context.startActivity(programIntent);
                            break;
                        case 8:
                            Intent doctorColumnIntent = new Intent(context, DoctorColumnActivity.class);
                            doctorColumnIntent.putExtra("columnId", resourceId);
                            context.startActivity(doctorColumnIntent);
                            break;
                        case 9:
                            Intent columnIntent = new Intent(context, ColumnDetailActivity.class);
                            columnIntent.putExtra("id", resourceId);
                            context.startActivity(columnIntent);
                            break;
                        case 10:
                            // A course with a sub-resource id that is neither empty nor "0" opens
                            // that file; otherwise the course contents open.
                            if (!TextUtils.isEmpty(subResourceId) && !subResourceId.equals("0")) {
                                Intent courseFileIntent = new Intent(context, CourseFileActivity.class);
                                courseFileIntent.putExtra("courseId", resourceId);
                                courseFileIntent.putExtra("fileId", subResourceId);
                                context.startActivity(courseFileIntent);
                            } else {
                                Intent courseContentIntent = new Intent(context, CourseContentActivity.class);
                                courseContentIntent.putExtra("courseId", resourceId);
                                context.startActivity(courseContentIntent);
                            }
                    }
                } else if (oper == 2) {
                    // Operation 2 opens the ad's web page together with its remark text.
                    String url2 = adObject.openH5Url;
                    Intent webIntent = new Intent(context, WebDisplayActivity.class);
                    webIntent.putExtra("webTips", adObject.h5Remark);
                    webIntent.putExtra("url", url2);
                    context.startActivity(webIntent);
                } else if (oper == 3) {
                    // Operation 3 opens the ad's mini program and keeps its default page when no
                    // path is given.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = adObject.miniAppId;
                    String miniAppPath = adObject.miniAppPath;
                    if (miniAppPath != null) {
                        req.path = miniAppPath;
                    }

                    req.miniprogramType = 0;
                    iwxapi.sendReq(req);
                }

                // Returning here keeps an ad link from also being opened as a generic URI.
                return;
            }

            // Any other link is handed to the system. The BROWSABLE category limits matches to
            // activities that accept links from a browser, and clearing component and selector
            // leaves the target to intent resolution.
            Uri uri = Uri.parse(schemeUrl);
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            intent2.addCategory(Intent.CATEGORY_BROWSABLE);
            intent2.setComponent(null);
            intent2.setSelector(null);
            context.startActivity(intent2);
        }

    }
}
