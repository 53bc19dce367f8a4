package com.obnotia.global;

import android.text.TextUtils;

import com.obnotia.interfaces.Callback;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.model.UserInfo;
import com.obnotia.services.intentservice.BaseIntentService;
import com.obnotia.services.intentservice.CommonIntentService;
import com.obnotia.services.intentservice.InvoiceInfoListService;
import com.obnotia.utils.PrefUtils;

import java.util.List;

/**
 * Description:管理登录用户信息用的单例类
 */

public class UserInfoManager {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;
    private static UserInfoManager sUserStatusManager;
    private final Object LOCK = new Object();
    private UserInfo mUserInfo;
    private String mToken;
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
     * Creates the single instance on first call under the class lock; every later call returns
     * that same object.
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

    public UserInfo getUserInfo() {
        synchronized (LOCK) {
            return mUserInfo;
        }
    }

    /**
     * Passing null also clears the fetched flag, so the next requestUserInfoIfYet starts the task
     * again.
     */
    public void setUserInfo(UserInfo userInfo) {
        synchronized (LOCK) {
            if (userInfo == null) {
                mIsRequestUserInfo = false;
            }
            this.mUserInfo = userInfo;
        }
    }

    /**
     * Reads preferences only while the cached token is null or empty; a non-empty value then stays
     * in memory.
     */
    public String getToken() {
        synchronized (LOCK) {
            if (TextUtils.isEmpty(mToken)) {
                mToken = PrefUtils.getString(KeyPref.KEY_TOKEN);
            }
            return mToken;
        }
    }

    /**
     * Writes preferences only when the value differs, so setting the same token twice writes once.
     */
    public void setToken(String token) {
        synchronized (LOCK) {
            if (!TextUtils.equals(token, mToken)) {
                this.mToken = token;
                PrefUtils.putString(KeyPref.KEY_TOKEN, mToken);
            }
        }
    }


    /**
     * The flag is raised before the task starts; later calls do nothing until setUserInfo(null)
     * clears it.
     */
    public void requestUserInfoIfYet() {
        if (!mIsRequestUserInfo) {
            mIsRequestUserInfo = true;
            CommonIntentService.startIntentService(BaseIntentService.TASK_USER_INFO.TASK_VALUE);
        }
    }

    public void forceRequestUserInfo() {
        CommonIntentService.startIntentService(BaseIntentService.TASK_USER_INFO.TASK_VALUE);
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
     * Nothing here clears this flag, so only the first caller's callback is used and later calls
     * send nothing.
     */
    public void requestInvoiceInfoListIfYet(Callback<InvoiceInfoListService.InvoiceInfoBean> callback) {
        if (!mIsRequestInvoiceInfo) {
            mIsRequestInvoiceInfo = true;
            InvoiceInfoListService.requestData(callback);
        }
    }

    /**
     * Sends no callback and leaves the fetched flag as it is.
     */
    public void forceRequestInvoiceInfoList() {
        InvoiceInfoListService.requestData(null);
    }

    /**
     * Removes only the first entry with this id, after the loop ends, so the list is never changed
     * mid-iteration. A null or empty list or an unknown id changes nothing.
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
}
