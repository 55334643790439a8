/*
 * Shares an image, a mini program card or a web page to WeChat, either to a chat or to the
 * timeline. Each of the six methods creates an API handle, shows a toast and returns when WeChat
 * is not installed, wraps the content in a WXMediaMessage and sends it as a SendMessageToWX
 * request. The methods differ only in content type and in scene, where 0 targets a chat session
 * and 1 the timeline.
 */
package com.miterix.PhoenixHealth.utils;

import android.graphics.Bitmap;

import com.miterix.PhoenixHealth.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxShareUtils {
    public static void shareImageToSession(BaseActivity activity, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // sendReq is reached only when WeChat is installed; otherwise the user sees a toast and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        // The bitmap itself becomes the message payload, and no thumbnail is set for image shares.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request so that WeChat's response can be matched to it;
        // image shares use img.
        req.transaction = "img";
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    public static void shareImageToTimeline(BaseActivity activity, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img";
        req.message = msg;
        // Scene 1 posts to the timeline instead of a chat; the rest matches shareImageToSession.
        req.scene = 1;
        api.sendReq(req);
    }

    public static void shareMiniProgramToSession(BaseActivity activity, String url, Bitmap bp, String title, String desc, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // webpageUrl is the page WeChat falls back to when the mini program can't be opened.
        miniProgram.webpageUrl = url;
        // Type 0 selects the released version of the mini program.
        miniProgram.miniprogramType = 0;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        miniProgram.path = path; // 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title; // 小程序消息title
        msg.description = desc; // 小程序消息desc
        msg.setThumbImage(bp); // 小程序消息封面图片

        // No transaction is set for mini program shares, unlike image and web page shares.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    public static void shareMiniProgramToTimeline(BaseActivity activity, String url, Bitmap bp, String title, String desc, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = 0;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        miniProgram.path = path; // 小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title; // 小程序消息title
        msg.description = desc; // 小程序消息desc
        msg.setThumbImage(bp); // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Same card as shareMiniProgramToSession, posted with scene 1 to the timeline.
        req.scene = 1;
        api.sendReq(req);
    }

    public static void shareWebpageToSession(BaseActivity activity, String url, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        // The link travels in a WXWebpageObject, and the title, description and thumbnail form its
        // preview card.
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Web page shares are tagged webpage so that the response can be matched.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    public static void shareWebpageToTimeline(BaseActivity activity, String url, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // Scene 1 sends the same preview card to the timeline instead of a chat.
        req.scene = 1;
        api.sendReq(req);
    }
}
