/*
 * Routes a ShareParams to the helper for its channel: the three WeChat channels go to a fresh
 * WxShare, and QQ goes to QQShare, the only route that needs the Activity.
 */
package com.obnotia.third.share;

import android.app.Activity;

final public class OneKeyShare {

    /**
     * Unknown channels throw IllegalArgumentException, though ShareParams.Builder already rejects
     * any value other than the four constants.
     */
    public static void share(Activity activity, ShareParams params) {
        if (params.channel == ShareParams.SHARE_CHANNEL_WX_FRIENDS_CIRCLE) {
            shareWxFriendsCircle(params);
        } else if (params.channel == ShareParams.SHARE_CHANNEL_WX_FRIENDS) {
            shareWxFriends(params);
        } else if (params.channel == ShareParams.SHARE_CHANNEL_QQ) {
            shareQQ(activity, params);
        } else if (params.channel == ShareParams.SHARE_CHANNEL_MINI_PROGRAM) {
            shareWxMiniProgram(params);
        } else {
            throw new IllegalArgumentException();
        }
    }

    private static void shareWxFriendsCircle(ShareParams params) {
        WxShare wxShare = new WxShare();
        wxShare.webFriendsCircleShare(params.clickUrl, params.title, params.description, params.bitmap);
    }

    private static void shareWxFriends(ShareParams params) {
        WxShare wxShare = new WxShare();
        wxShare.webFriendsShare(params.clickUrl, params.title, params.description, params.bitmap);
    }

    private static void shareWxMiniProgram(ShareParams params) {
        WxShare wxShare = new WxShare();
        // The mini-program route passes miniProgramPath as the page path and hands clickUrl over
        // as the webpage URL alongside it.
        wxShare.miniProgramShareAsync(params.clickUrl, params.title, params.description, params.bitmap, params.miniProgramPath);
    }

    private static void shareQQ(Activity activity, ShareParams params) {
        QQShare.share(activity, params.clickUrl, params.title, params.imageUrl, params.description);
    }
}
