/*
 * Caches per-session user and invoice state in one lazily created instance. The model-form user is
 * built from the other manager's current bean by a Gson round trip in convert. That bean is kept
 * beside the model so getUserInfo hands back the same object until the bean changes, and
 * setUserInfo fills both halves of the pair before passing the bean on. The default invoice and
 * the invoice list are plain fields read and written under LOCK, and two flags stop the IfYet
 * request methods from starting another fetch.
 */
package com.obnotia.global;

import com.google.gson.Gson;
import com.obnotia.interfaces.Callback;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.model.UserInfo;
import com.obnotia.services.intentservice.CommonIntentService;
import com.obnotia.services.intentservice.InvoiceInfoListService;
import com.obnotia.services.intentservice.Task;

import java.util.List;

/**
 * Description:管理登录用户信息用的单例类
 * The login state (token, user record and its broadcasts) is held by managers.UserInfoManager;
 * this one delegates to it and gives the record in the model.UserInfo form of the ui.* screens.
 */

public class UserInfoManager {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;
    private static UserInfoManager sUserStatusManager;
    private final Object LOCK = new Object();
    private UserInfo mUserInfo;
    // the managers.UserInfoManager record mUserInfo was made from
    private com.obnotia.bean.response.UserInfo mUserInfoSource;
    //个人中心用户信息是否请求过
    private boolean mIsRequestUserInfo;
    //发票管理的默认发票已选信息
    private InvoiceInfo mDefaultInvoiceInfo;
    //发票管理的已选发票信息列表
    private List<InvoiceInfo> mInvoiceInfoList;
    //发票管理的发票列表是否请求过
    private boolean mIsRequestInvoiceInfo;

    private UserInfoManager() {
    }

    /**
     * Lazily creates the single instance, checking again inside a class-level lock so that only
     * one caller constructs it.
     */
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

    /**
     * Reads the other manager's record on every call, so a record replaced there shows up here on
     * the next call without any notification.
     */
    public UserInfo getUserInfo() {
        return toModel(com.obnotia.managers.UserInfoManager.getUserInfo());
    }

    /**
     * The model form of a record; the same object while that record is the current one.
     */
    public UserInfo toModel(com.obnotia.bean.response.UserInfo source) {
        synchronized (LOCK) {
            // A hit is decided by reference comparison; a null source against an empty cache also
            // matches and returns null.
            if (source == mUserInfoSource) {
                return mUserInfo;
            }
            UserInfo userInfo = convert(source, UserInfo.class);
            // Only the current record is cached, so converting an older one returns a fresh copy
            // without displacing the cached pair.
            if (source == com.obnotia.managers.UserInfoManager.getUserInfo()) {
                mUserInfoSource = source;
                mUserInfo = userInfo;
            }
            return userInfo;
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        // The Gson copy runs outside LOCK, which keeps the locked section to field writes. A null
        // userInfo converts to a null bean and also clears mIsRequestUserInfo, so the next
        // requestUserInfoIfYet fetches again.
        com.obnotia.bean.response.UserInfo source = convert(userInfo, com.obnotia.bean.response.UserInfo.class);
        synchronized (LOCK) {
            if (userInfo == null) {
                mIsRequestUserInfo = false;
            }
            this.mUserInfo = userInfo;
            this.mUserInfoSource = source;
        }
        // The cache pair is already set when the bean is handed on, so a toModel call with this
        // same bean object returns userInfo itself.
        com.obnotia.managers.UserInfoManager.getInstance().setUserInfo(source);
    }

    public String getToken() {
        return com.obnotia.managers.UserInfoManager.getInstance().getToken();
    }

    public void setToken(String token) {
        com.obnotia.managers.UserInfoManager.getInstance().setToken(token);
    }


    /**
     * The flag is set before the service starts, so repeated calls start one TASK_USER_INFO
     * request until setUserInfo(null) clears the flag.
     */
    public void requestUserInfoIfYet() {
        if (!mIsRequestUserInfo) {
            mIsRequestUserInfo = true;
            CommonIntentService.startIntentService(Task.TASK_USER_INFO.TASK_VALUE);
        }
    }

    /**
     * Starts the same task without checking the flag and leaves the flag unchanged.
     */
    public void forceRequestUserInfo() {
        CommonIntentService.startIntentService(Task.TASK_USER_INFO.TASK_VALUE);
    }

    public InvoiceInfo getDefaultInvoiceInfo() {
        synchronized (LOCK) {
            return mDefaultInvoiceInfo;
        }
    }

    public void setDefaultInvoiceInfo(InvoiceInfo defaultInvoiceInfo) {
        synchronized (LOCK) {
            this.mDefaultInvoiceInfo = defaultInvoiceInfo;
        }
    }

    public List<InvoiceInfo> getInvoiceInfoList() {
        synchronized (LOCK) {
            return mInvoiceInfoList;
        }
    }

    public void setInvoiceInfoList(List<InvoiceInfo> invoiceInfoList) {
        synchronized (LOCK) {
            this.mInvoiceInfoList = invoiceInfoList;
        }
    }

    /**
     * Nothing in this class clears mIsRequestInvoiceInfo, so callbacks passed after the first call
     * are never used.
     */
    public void requestInvoiceInfoListIfYet(Callback<InvoiceInfoListService.InvoiceInfoBean> callback) {
        if (!mIsRequestInvoiceInfo) {
            mIsRequestInvoiceInfo = true;
            InvoiceInfoListService.requestData(callback);
        }
    }

    /**
     * Passes a null callback, so no caller callback receives the result directly.
     */
    public void forceRequestInvoiceInfoList() {
        InvoiceInfoListService.requestData(null);
    }

    /**
     * Edits the very list given to setInvoiceInfoList, not a copy. Only the first entry whose
     * receiptInfoId matches is removed; later entries with the same id stay, and a null, empty or
     * non-matching list is left as is.
     */
    public void deleteInvoiceFromList(int receiptInoId) {
        if (mInvoiceInfoList != null && !mInvoiceInfoList.isEmpty()) {
            InvoiceInfo deleteBean = null;
            for (InvoiceInfo bean : mInvoiceInfoList) {
                int id = bean.getReceiptInfoId();
                if (id == receiptInoId) {
                    deleteBean = bean;
                    break;
                }
            }
            if (deleteBean != null) {
                mInvoiceInfoList.remove(deleteBean);
            }
        }
    }

    /**
     * Copies a user record into the other class by its JSON fields (the same names in both).
     */
    private static <T> T convert(Object source, Class<T> type) {
        // Fields are matched by JSON name: a field the target lacks is dropped, and one the source
        // lacks keeps its default.
        if (source == null || type.isInstance(source)) {
            return type.cast(source);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), type);
    }
}
