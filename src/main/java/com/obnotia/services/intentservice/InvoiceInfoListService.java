/*
 * Fetches the user's invoice list and caches it in UserInfoManager before passing the reply on.
 * When a body arrives, requestData sorts the list so the default invoice comes first, then stores
 * that default and the whole list. It then forwards the reply to the caller's callback. Every
 * failure path clears the stored default invoice but leaves the cached list as it was, and
 * forwards the error unchanged.
 */
package com.obnotia.services.intentservice;

import android.support.annotation.NonNull;

import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.interfaces.Callback;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.service.WeakReferenceBaseCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public final class InvoiceInfoListService {

    /**
     * mCallback may be null; the cache in UserInfoManager is still updated either way.
     */
    public static void requestData(final Callback<InvoiceInfoBean> mCallback) {
        InvoiceListService service = RetrofitHelper.newRetrofitInstance().create(InvoiceListService.class);
        // The request carries no fields of its own: an empty JSON object is turned by
        // bodyAddBaseParams into the form fields that are sent.
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(new JSONObject().toString());
        Call<InvoiceInfoBean> call = service.getDataList(params);
        call.enqueue(new WeakReferenceBaseCallback<InvoiceInfoBean>() {
            @Override
            public void body(@NonNull InvoiceInfoBean body, String json) {

                List<InvoiceInfo> receiptInfoList = body.getReceiptInfoList();
                // An empty or missing list means there is no default, yet the list itself is still
                // stored below, possibly as null.
                if (receiptInfoList == null || receiptInfoList.isEmpty()) {
                    UserInfoManager.getInstance().setDefaultInvoiceInfo(null);
                } else {
                    // Collections.sort is stable. With isDefault values 0, 1, 0, the default entry
                    // moves to the front and the other two keep their order.
                    Collections.sort(receiptInfoList, COMPARATOR);
                    InvoiceInfo defaultInvoice = findDefaultInvoice(receiptInfoList);
                    UserInfoManager.getInstance().setDefaultInvoiceInfo(defaultInvoice);
                }
                UserInfoManager.getInstance().setInvoiceInfoList(receiptInfoList);

                if (mCallback != null) {
                    mCallback.body(body, json);
                }
            }

            @Override
            public void errorMsg(int code, String msg) {
                UserInfoManager.getInstance().setDefaultInvoiceInfo(null);
                if (mCallback != null) {
                    mCallback.errorMsg(code, msg);
                }
            }

            @Override
            public void serverError() {
                UserInfoManager.getInstance().setDefaultInvoiceInfo(null);
                if (mCallback != null) {
                    mCallback.serverError();
                }
            }

            @Override
            public void noNetwork() {
                UserInfoManager.getInstance().setDefaultInvoiceInfo(null);
                if (mCallback != null) {
                    mCallback.noNetwork();
                }
            }

            @Override
            protected boolean isActive() {
                return true;
            }
        });
    }

    /**
     * Returns the first non-null entry whose isDefault is 1. Returns null when no entry matches or
     * when the list is null or empty.
     */
    private static InvoiceInfo findDefaultInvoice(List<InvoiceInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (InvoiceInfo info : list) {
                if (info == null) {
                    continue;
                }
                if (info.getIsDefault() == 1) {
                    return info;
                }
            }
        }
        return null;
    }

    // 默认发票排在前面
    private static final Comparator<InvoiceInfo> COMPARATOR = new Comparator<InvoiceInfo>() {
        // Only isDefault == 1 counts as default. A default first argument sorts ahead whatever the
        // second is. Otherwise a default second argument sorts ahead, and two non-defaults compare
        // equal.
        @Override
        public int compare(InvoiceInfo sourceInvoice, InvoiceInfo targetInvoice) {
            int res;
            if (sourceInvoice.getIsDefault() == 1) {
                res = -1;
            } else if (targetInvoice.getIsDefault() == 1) {
                res = 1;
            } else {
                res = 0;
            }
            return res;
        }
    };

    public interface InvoiceListService {
        @FormUrlEncoded
        @POST("booking-api/receipt/list/")
        Call<InvoiceInfoBean> getDataList(@FieldMap Map<String, String> params);
    }

    /**
     * Reply model for the list endpoint. Only receiptInfoList drives the cache; errorCode and
     * errorMessage are not read in this class.
     */
    public static class InvoiceInfoBean {
        private List<InvoiceInfo> receiptInfoList;
        private int errorCode;
        private String errorMessage;

        public List<InvoiceInfo> getReceiptInfoList() {
            return receiptInfoList;
        }

        public void setReceiptInfoList(List<InvoiceInfo> receiptInfoList) {
            this.receiptInfoList = receiptInfoList;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
