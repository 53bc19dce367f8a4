/*
 * Sends web pages and mini-program cards to WeChat. Each entry method checks the thread: on the UI
 * thread it hands the work to ThreadHelper's worker thread, and on any other thread it runs at
 * once. The private builders wrap the URL in a media message, attach the bitmap as thumbnail bytes
 * when one is present, and send the message through an IWXAPI created for each call.
 */
package com.obnotia.third.share;

import android.graphics.Bitmap;

import com.obnotia.global.App;
import com.obnotia.global.ThreadHelper;
import com.obnotia.utils.BitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

class WxShare {

    /**
     * Sends to a WeChat chat (WXSceneSession); the circle variant below differs only in using
     * WXSceneTimeline.
     */
    void webFriendsShare(String webpageUrl, String title, String description, Bitmap bitmap) {
        if (ThreadHelper.isUiThread()) {
            ThreadHelper.runOnWorkThread(() -> webShare(webpageUrl, title, description, bitmap, SendMessageToWX.Req.WXSceneSession));
        } else {
            webShare(webpageUrl, title, description, bitmap, SendMessageToWX.Req.WXSceneSession);
        }
    }

    void webFriendsCircleShare(String webpageUrl, String title, String description, Bitmap bitmap) {
        if (ThreadHelper.isUiThread()) {
            ThreadHelper.runOnWorkThread(() -> webShare(webpageUrl, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline));
        } else {
            webShare(webpageUrl, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /**
     * Runs asynchronously only when called from the UI thread; from any other thread it sends
     * before returning.
     */
    void miniProgramShareAsync(String webpageUrl, String title, String description, Bitmap bitmap, String path) {
        if (ThreadHelper.isUiThread()) {
            ThreadHelper.runOnWorkThread(() -> miniProgramShare(webpageUrl, title, description, bitmap, path));
        } else {
            miniProgramShare(webpageUrl, title, description, bitmap, path);
        }
    }

    /**
     * Builds a mini-program card carrying a webpage URL next to the page path. It always goes to a
     * chat scene, through an IWXAPI registered with a different app id from webShare's.
     */
    private void miniProgramShare(String webpageUrl, String title, String description, Bitmap bitmap, String path) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.userName = "YOUR_WX_MINI_PROGRAM_ORIGIN_ID";
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        // A null bitmap leaves thumbData unset, so the message goes without a thumbnail.
        if (bitmap != null) {
            msg.thumbData = BitmapUtil.bmToByteArray(bitmap, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(App.get(), "YOUR_WX_MINI_PROGRAM_APP_ID");
        api.sendReq(req);
    }

    private void webShare(String webpageUrl, String title, String description, Bitmap bitmap, int scene) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            msg.thumbData = BitmapUtil.bmToByteArray(bitmap, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(App.get(), "YOUR_WX_APP_ID");
        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" becomes "webpage"
     * followed by the millisecond digits; a null type yields just the digits. Two calls in the
     * same millisecond get the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
