package com.obnotia.services.intentservice;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obnotia.bean.response.UserInfo;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.network.NetRequest;
import com.obnotia.network.ResponseStatus;

/**
 * 获取登录用户的信息 (user/userInfo) and stores it in the one UserInfoManager, whose change
 * broadcasts reach every screen. Without a token there is nothing to fetch; when the server says
 * the token is no longer valid (-10007) the login state is cleared. Any other failure is sent as
 * ACTION_USER_INFO with KEY_SUCCESS false.
 */
public class UserInfoTask extends BaseTaskInfo {

    /* the older screens' broadcast: KEY_SUCCESS and KEY_DATA (a UserInfoBean) */
    public static final String ACTION_USER_INFO = "com.obnotia.action.user.info";
    public static final String KEY_SUCCESS = "key.success.get.data";
    public static final String KEY_DATA = "key.data";

    private static final String URL = "user/userInfo";
    private static final int CODE_NOT_LOGIN = -10007;

    UserInfoTask(int taskQueue, int task) {
        super(taskQueue, task);
    }

    @Override
    protected void onRun() {
        if (TextUtils.isEmpty(UserInfoManager.getInstance().getToken())) {
            return;
        }
        NetRequest.postWithSign(null, URL, "{}", new NetRequest.OnRespListener() {
            @Override
            public void onResponse(int status, String msg) {
                UserInfo userInfo = null;
                if (status == ResponseStatus.SUCCESS) {
                    try {
                        JsonObject obj = new Gson().fromJson(msg, JsonObject.class);
                        userInfo = new Gson().fromJson(obj.get("userInfo"), UserInfo.class);
                    } catch (RuntimeException ignored) {
                        // 数据格式不对, 当作失败
                    }
                }
                if (userInfo != null) {
                    UserInfoManager.getInstance().setUserInfo(userInfo);
                } else if (status == ResponseStatus.OTHERSERROR && errorCode(msg) == CODE_NOT_LOGIN) {
                    UserInfoManager.getInstance().setUserInfo(null);
                } else {
                    sendBroadcast(null);
                }
            }
        });
    }

    /**
     * Sends ACTION_USER_INFO: success with the record when userInfo is not null.
     */
    public static void sendBroadcast(UserInfo userInfo) {
        Intent intent = new Intent(ACTION_USER_INFO);
        intent.putExtra(KEY_SUCCESS, userInfo != null);
        intent.putExtra(KEY_DATA, new UserInfoBean(userInfo));
        LocalBroadcastManager.getInstance(App.get()).sendBroadcast(intent);
    }

    private static int errorCode(String msg) {
        try {
            JsonObject obj = new Gson().fromJson(msg, JsonObject.class);
            return obj != null && obj.has("errorCode") ? obj.get("errorCode").getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The user record carried by ACTION_USER_INFO; getUserInfo gives it in the form the older
     * screens use.
     */
    public static class UserInfoBean implements Parcelable {
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        private final UserInfo mUserInfo;

        UserInfoBean(UserInfo userInfo) {
            mUserInfo = userInfo;
        }

        public com.obnotia.model.UserInfo getUserInfo() {
            return com.obnotia.global.UserInfoManager.getInstance().toModel(mUserInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mUserInfo, flags);
        }
    }
}
