/*
 * Handles callbacks from the push SDK. When the SDK hands over a client id, that id is posted with
 * source "android" to the server's save-client-info endpoint. When a transmitted message arrives,
 * its JSON payload is parsed and, depending on clickType, either an in-app content screen or a web
 * page is started as a new task. Malformed or incomplete JSON ends handling silently, with nothing
 * opened. The online-state, command-result and notification callbacks take no visible action.
 */
package com.miterix.PhoenixHealth.service;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.miterix.PhoenixHealth.activity.discovery.CourseContentActivity;
import com.miterix.PhoenixHealth.activity.home.ArticleDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ComicDetailActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityActivity;
import com.miterix.PhoenixHealth.activity.home.CommunityContentActivity;
import com.miterix.PhoenixHealth.activity.home.PopListActivity;
import com.miterix.PhoenixHealth.activity.home.ProgramDetailActivity;
import com.miterix.PhoenixHealth.activity.home.ShortVideoActivity;
import com.miterix.PhoenixHealth.activity.other.WebDisplayActivity;
import com.miterix.PhoenixHealth.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiRequest;
import network.ApiCall;
import network.ResponseCallback;

public class PushIntentService extends GTIntentService {

    /**
     * Created on the first client-id callback and reused on later ones.
     */
    public ApiRequest client;

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("source", "android");
        // Lazy creation means repeated client-id callbacks share one request object.
        if (null == client) {
            client = new ApiRequest();
        }
        // The context is reassigned to this service on every call, before the request is built.
        client.context = this;
        // Builds a call to the save-client-info endpoint with the id and source params, with
        // BaseBean as the response type.
        ApiCall request = client.request("/user/save_client_info", false, params, BaseBean.class);
        // The success callback is empty, so the server's response is not used.
        request.executor.call(new ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
            }
        });
    }


    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        super.onReceiveMessageData(context, msg);
        // The bytes are decoded with the platform default charset, because no charset is given.
        byte[] payload = msg.getPayload();
        String string = new String(payload);
        try {
            // The expected shape is an outer object holding a nested "payload" object, e.g.
            // {"payload":{"clickType":2,"openH5Url":"..."}}. If either key is missing, a
            // JSONException is thrown, the catch block is reached, and nothing opens.
            JSONObject jsonObject = new JSONObject(string).getJSONObject("payload");
            // A clickType of 1 opens an in-app resource and 2 opens a URL. Any other value passes
            // both branches and does nothing.
            int intExtra = jsonObject.getInt("clickType");

            if (intExtra == 1) {
                // required field: a missing value aborts via JSONException
                int openResourceType = jsonObject.getInt("openResourceType");

                // This id is passed to whichever screen is chosen, under that screen's own extra
                // key.
                String string1 = jsonObject.getString("openResourceId");
                int a;
                // The target screen is chosen from this name, not from the numeric
                // openResourceType read above.
                String openResourceTypeName = jsonObject.getString("openResourceTypeName");

                // Maps each known name to an index from 0 to 7. For example, "VLOG" gives 3, which
                // opens ShortVideoActivity. An unknown name gives -1, which hits the default
                // branch and opens nothing.
                switch (openResourceTypeName) {
                    case "ARTICLE":
                        a = 0;
                        break;
                    case "COMIC":
                        a = 1;
                        break;
                    case "VIDEO":
                        a = 2;
                        break;
                    case "VLOG":
                        a = 3;
                        break;
                    case "COURSE":
                        a = 4;
                        break;
                    case "TOP_LIST":
                        a = 5;
                        break;
                    case "TOPIC":
                        a = 6;
                        break;
                    case "TOPIC_POST":
                        a = 7;
                        break;
                    default:
                        a = -1;
                }

                // Each case builds an explicit intent and puts the id under the key its target
                // reads: infoId, videoId, courseId, listId or id.
                switch (a) {
                    case 0:
                        Intent jumpIntent = new Intent(context, ArticleDetailActivity.class);
                        jumpIntent.putExtra("infoId", string1);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // service context rather than from an activity.
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(jumpIntent);

                        break;
                    case 1:
                        // Declared here and reassigned in the later cases, because all cases share
                        // one switch-block scope.
                        Intent intent = new Intent(context, ComicDetailActivity.class);
                        intent.putExtra("infoId", string1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);


                        break;
                    case 2:

                        intent = new Intent(context, ProgramDetailActivity.class);
                        intent.putExtra("infoId", string1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, ShortVideoActivity.class);
                        intent.putExtra("videoId", string1);
                        // The short-video screen opens at play index 0 and page index 0.
                        intent.putExtra("playIndex", 0);
                        intent.putExtra("pageIndex", 0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, CourseContentActivity.class);
                        intent.putExtra("courseId", string1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 5: //自定义列表
                        intent = new Intent(context, PopListActivity.class);
                        intent.putExtra("listId", string1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 6: //社区小组
                        intent = new Intent(context, CommunityActivity.class);
                        intent.putExtra("id", string1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 7: //社区帖子
                        intent = new Intent(context, CommunityContentActivity.class);
                        intent.putExtra("id", string1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }

            } else if (intExtra == 2) {
                // getString throws if openH5Url is absent, so no page opens in that case.
                String string1 = jsonObject.getString("openH5Url");

                Intent intent = new Intent(context, WebDisplayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // WebDisplayActivity receives the address under the "url" extra.
                intent.putExtra("url", string1);
                context.startActivity(intent);
            }


        } catch (JSONException e) {

        }
    }

    /**
     * Changes in online state are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        cmdMessage.toString();
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        String content = gtNotificationMessage.getContent();
        String taskId = gtNotificationMessage.getTaskId();
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        String content = gtNotificationMessage.getContent();
        String title = gtNotificationMessage.getTitle();
    }
}
