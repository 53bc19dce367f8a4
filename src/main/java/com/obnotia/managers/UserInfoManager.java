/*
 * Process-wide holder of the logged-in user, the auth token and the display language. User info
 * and the token are read and written under one lock. The token and the language are loaded from
 * preferences when empty and written back when changed. Setting a different user info object sends
 * a local broadcast plus the UserInfoTask broadcast, and setting null also clears the token.
 */
package com.obnotia.managers;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.services.intentservice.CommonIntentService;
import com.obnotia.services.intentservice.Task;
import com.obnotia.services.intentservice.UserInfoTask;
import com.obnotia.utils.PrefUtils;

public class UserInfoManager {


    public static final String ACTION_USER_INFO_CHANGED = "com.obnotia.action.user.info.changed";

    private UserInfo mUserInfo;
    private String mLanguage;
    private String mToken;

    private static UserInfoManager sUserStatusManager;
    /**
     * Guards mUserInfo and mToken; mLanguage is not read or written under it.
     */
    private final Object LOCK = new Object();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        if (sUserStatusManager == null) {
            synchronized (UserInfoManager.class) {
                if (sUserStatusManager == null) {
                    sUserStatusManager = new UserInfoManager();
                }
            }

        }
        return sUserStatusManager;
    }

    public static UserInfo getUserInfo() {
        UserInfoManager instance = getInstance();
        synchronized (instance.LOCK) {
            return instance.mUserInfo;
        }
    }

    public static boolean isLogin() {
        UserInfoManager instance = getInstance();
        synchronized (instance.LOCK) {
            return instance.mUserInfo != null;
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        UserInfo before;
        synchronized (LOCK) {
            before = mUserInfo;
            mUserInfo = userInfo;
        }
        if (userInfo == null) {
            setToken(null);
        }
        // Compared by reference: a new object with equal content still broadcasts, while the same
        // instance set again does not.
        if (before != userInfo) {
            sendUserInfoChangedBroadcast();
        }
    }

    public String getLanguage() {
        if (TextUtils.isEmpty(mLanguage)) {
            // Falls back to ZH_CN when nothing is stored.
            mLanguage = PrefUtils.getString("key.language", "ZH_CN");
        }
        return mLanguage;
    }

    public void setLanguage(String language) {
        // Only EN_US and ZH_CN are accepted; anything else, null included, throws.
        if (!TextUtils.equals(language, "EN_US") && !TextUtils.equals(language, "ZH_CN")) {
            throw new IllegalArgumentException();
        } else if (!TextUtils.equals(language, mLanguage)) {
            mLanguage = language;
            PrefUtils.putString("key.language", mLanguage);
        }
    }

    public String getToken() {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(mToken)) {
                mToken = PrefUtils.getString("Token");

            }
            return mToken;
        }
    }

    public void setToken(String token) {
        synchronized (LOCK) {
            // getToken first loads any stored token, so the comparison is against the persisted
            // value. Re-entering LOCK from the same thread is allowed.
            if (!TextUtils.equals(token, getToken())) {
                mToken = token;
                PrefUtils.putString("Token", token);
            }
        }
    }

    public void forceRequestUserInfo() {
        CommonIntentService.startIntentService(Task.TASK_USER_INFO.TASK_VALUE);
    }

    private void sendUserInfoChangedBroadcast() {
        // The intent carries no extras, so receivers read the new state through getUserInfo.
        Intent intent = new Intent(ACTION_USER_INFO_CHANGED);
        LocalBroadcastManager.getInstance(App.get()).sendBroadcast(intent);
        // the ui.* screens listen to the other name, which carries the record
        UserInfoTask.sendBroadcast(getUserInfo());
    }
}
