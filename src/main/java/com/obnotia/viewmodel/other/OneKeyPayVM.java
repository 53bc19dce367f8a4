/*
 * Drives a one-tap payment for an order. `pay` either places a new order or asks again for payment
 * on an existing order id, and shows a non-cancelable progress dialog. The server reply reaches
 * `loadData` as `ID_PLACE_ORDER`. It passes the pay string either to Alipay, run as
 * `AliPayRunnable` on a work thread that reports back as `ID_PAY`, or to WeChat, whose outcome
 * arrives through a local broadcast. Either client outcome is then checked with the server. The
 * `ID_NOTIFY_RESULT` reply decides between `FinalPayResult.success` and a retry dialog. `orderId`,
 * `payType`, `prePayId` and `clientPaySuccess` carry state between these steps. `pay` must run
 * first because it creates the progress dialog that later steps show and dismiss.
 */
package com.obnotia.viewmodel.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.bean.request.OrderBookRequest;
import com.obnotia.bean.request.OrderPayAgainRequest;
import com.obnotia.bean.response.NotifyPayResultResp;
import com.obnotia.bean.response.PlaceOrderResult;
import com.obnotia.global.App;
import com.obnotia.global.ThreadHelper;
import com.obnotia.mvvm.model.fragment.OrderBookModel;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.viewmodel.CommonVM;
import com.obnotia.viewmodel.dialog.PayFailDialogVM;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyPayVM<AF> extends CommonVM<AF> {
    /**
     * Request ids passed through `WeakReferenceCallback` and `AliPayRunnable`, and matched in
     * `loadData` and `onEnd` to tell which step answered.
     */
    private static final int ID_PLACE_ORDER = 1;
    private static final int ID_PAY = 2;
    private static final int ID_NOTIFY_RESULT = 3;

    public interface FinalPayResult {
        void success(String orderId);
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface PayType {
    }

    private String orderId;
    private int payType;
    private BroadcastReceiver mReceiver;
    private ProgressDialog progressDialog;
    private FinalPayResult finalPayResult;
    /**
     * Prepay id of the WeChat request in flight; the broadcast receiver ignores results carrying
     * any other id.
     */
    private String prePayId;
    /**
     * Blocks a second `pay` while an order request is outstanding; set in `pay` and cleared in
     * `onEnd` for `ID_PLACE_ORDER`.
     */
    private boolean ordering;
    private PayFailDialogVM payFailDialogVM;
    /**
     * Last client-side outcome, kept so the retry button in the fail dialog can resend the same
     * notification.
     */
    private boolean clientPaySuccess;

    public OneKeyPayVM(AF af) {
        super(af);
    }

    @Override
    public void requestData() {
    }

    @Override
    public void loadData(int id, Object data) {
        if (id == ID_PLACE_ORDER) {
            PlaceOrderResult resp = (PlaceOrderResult) data;
            String orderId = resp.getOrderId();
            // An empty id in the reply keeps the one already stored, so the pay-again path still
            // uses the id given to `pay`.
            if (!TextUtils.isEmpty(orderId)) {
                this.orderId = orderId;
            }

            if (!TextUtils.isEmpty(this.orderId)) {
                String result = resp.getResult();
                // With no pay string the flow stops here; `onEnd` still clears `ordering` and the
                // dialog.
                if (TextUtils.isEmpty(result)) return;

                if (payType == 2) { // 支付宝
                    // The runnable reports back through `loadData(ID_PAY, Boolean)`, which lands
                    // in the `ID_PAY` branch below.
                    ThreadHelper.runOnWorkThread(new AliPayRunnable(this, result, ID_PAY));
                } else if (payType == 1) { // 微信
                    PayReq payReq = getWeChatPayReq(result);
                    if (payReq != null) {
                        IWXAPI api = WXAPIFactory.createWXAPI(App.get(), null);
                        api.registerApp(payReq.appId);
                        // Registered before `sendReq` so the client's result broadcast has a
                        // listener when it comes. If `getWeChatPayReq` returned null, nothing is
                        // sent.
                        createWeChatClientPayResultReceiver();
                        api.sendReq(payReq);
                    }
                }
            }
        } else if (id == ID_PAY) {
            confirmResultFromServer((boolean) data);
        } else if (id == ID_NOTIFY_RESULT) {
            String orderStatus = ((NotifyPayResultResp) data).getOrderStatus();
            // Both spellings count as paid; any other status, including null, goes to the fail
            // dialog.
            boolean isSuccess = "TRADE_SUCCESS".equals(orderStatus) || "SUCCESS".equals(orderStatus);
            if (isSuccess) {
                paySuccess();
            } else {
                payFailed();
            }
        }
    }

    @Override
    public void onEnd(int id, Boolean success) {
        if (id == ID_PLACE_ORDER) {
            ordering = false;
            progressDialog.dismiss();
        } else if (id == ID_NOTIFY_RESULT) {
            progressDialog.dismiss();
            if (success != null && !success) payFailed();
        }
    }

    @Override
    public void destroy() {
        // Drops a pending WeChat result receiver so it cannot call back into this view model after
        // teardown.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(App.get()).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void createWeChatClientPayResultReceiver() {
        // At most one receiver exists at a time; a second WeChat payment reuses the registered
        // one.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String prePayId = intent.getStringExtra("data.second");
                    if (!TextUtils.equals(OneKeyPayVM.this.prePayId, prePayId)) {
                        return;
                    }

                    // Unregistered after the first matching result so each payment is confirmed
                    // once, and cleared so the next payment can register again.
                    LocalBroadcastManager.getInstance(App.get()).unregisterReceiver(this);
                    mReceiver = null;

                    // 数据来源自微信客户端，并非实际支付结果
                    int dataFromClient = intent.getIntExtra("data", -1);
                    if (dataFromClient == -2) { // 用户取消
                        Toast.makeText(context, R.string.cancel_pay, Toast.LENGTH_LONG).show();
                    } else {
                        // Only 0 counts as client success. For example, a missing extra gives the
                        // default -1, which is sent to the server as a failure.
                        confirmResultFromServer(dataFromClient == 0);
                    }
                }
            };

            IntentFilter intentFilter = new IntentFilter("ACTION.WE.CHAT.CLIENT.PAY.RESULT");
            LocalBroadcastManager.getInstance(App.get()).registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * The server's order status, not the client's report, decides the final outcome. The dialog
     * shown here is dismissed in `onEnd` for `ID_NOTIFY_RESULT`.
     */
    private void confirmResultFromServer(boolean clientPaySuccess) {
        this.clientPaySuccess = clientPaySuccess;
        progressDialog.show();
        OrderBookModel.requestNotifyPayResult(this.orderId, this.clientPaySuccess, new WeakReferenceCallback(this, ID_NOTIFY_RESULT));
    }

    private static final String KEY_NONCE_STR = "noncestr";
    private static final String KEY_APP_ID = "appid";
    private static final String KEY_PARTNER_ID = "partnerid";
    private static final String KEY_TIME_STAMP = "timestamp";
    private static final String KEY_PREPAY_ID = "prepayid";
    private static final String KEY_SIGN = "sign";
    private static final String KEY_PACKAGE = "package";

    /**
     * `optString` yields empty strings for absent fields. A missing `prepayid` makes `getString`
     * throw, and that, like malformed JSON, returns null. On success it also records `prePayId`
     * for matching the result broadcast.
     */
    private PayReq getWeChatPayReq(String result) {
        if (TextUtils.isEmpty(result)) return null;

        String noncestr;
        String appid;
        String partnerid;
        String timestamp;
        String sign;
        String packageStr;
        String prepayid;
        try {
            JSONObject jsonObject = new JSONObject(result);
            noncestr = jsonObject.optString(KEY_NONCE_STR);
            appid = jsonObject.optString(KEY_APP_ID);
            partnerid = jsonObject.optString(KEY_PARTNER_ID);
            timestamp = jsonObject.optString(KEY_TIME_STAMP);
            sign = jsonObject.optString(KEY_SIGN);
            packageStr = jsonObject.optString(KEY_PACKAGE);
            prepayid = jsonObject.getString(KEY_PREPAY_ID);
        } catch (JSONException e) {
            return null;
        }

        PayReq payReq = new PayReq();
        payReq.appId = appid;
        payReq.partnerId = partnerid;
        payReq.timeStamp = timestamp;
        payReq.sign = sign;
        payReq.packageValue = packageStr;
        payReq.nonceStr = noncestr;
        payReq.prepayId = prepayid;

        prePayId = prepayid;

        return payReq;
    }

    private void paySuccess() {
        if (finalPayResult != null) {
            finalPayResult.success(orderId);
        }
    }

    /**
     * The fail dialog is built once and reused. Its positive button resends the notification with
     * the stored order id and client outcome, and every button closes it.
     */
    private void payFailed() {
        if (payFailDialogVM == null) {
            Activity activity;
            if (af instanceof Fragment) {
                activity = ((Fragment) af).getActivity();
            } else {
                activity = (Activity) af;
            }
            payFailDialogVM = new PayFailDialogVM(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        OrderBookModel.requestNotifyPayResult(orderId, clientPaySuccess, new WeakReferenceCallback(OneKeyPayVM.this, ID_NOTIFY_RESULT));
                    }

                    dialog.dismiss();
                }
            });
        }

        payFailDialogVM.show(payType);
    }

    /**
     * Places a new order. A null request throws, and a call while `ordering` is set only shows a
     * toast.
     */
    public void pay(int payType, OrderBookRequest request, FinalPayResult finalPayResult) {
        if (request == null) {
            throw new NullPointerException();
        }

        if (ordering) {
            Toast.makeText(App.get(), R.string.a_order_book_ordering, Toast.LENGTH_LONG).show();
            return;
        }

        ordering = true;
        this.payType = payType;
        this.finalPayResult = finalPayResult;
        createDialogIfYet();
        OrderBookModel.requestPlaceOrder(request, new WeakReferenceCallback(this, ID_PLACE_ORDER));
        progressDialog.show();
    }

    /**
     * Asks again for payment on an existing order. The channel follows `payType`: 1 gives
     * `WEIXINAPP`, and any other value gives `ALIPAYAPP`. An empty id throws.
     */
    public void pay(int payType, String orderId, FinalPayResult finalPayResult) {
        if (TextUtils.isEmpty(orderId)) {
            throw new NullPointerException();
        }

        if (ordering) {
            Toast.makeText(App.get(), R.string.a_order_book_ordering, Toast.LENGTH_LONG).show();
            return;
        }

        ordering = true;
        this.payType = payType;
        this.orderId = orderId;
        this.finalPayResult = finalPayResult;
        String channel = (payType == 1) ? "WEIXINAPP" : "ALIPAYAPP";
        createDialogIfYet();
        OrderBookModel.requestPayAgain(new OrderPayAgainRequest(orderId, channel), new WeakReferenceCallback(this, ID_PLACE_ORDER));
        progressDialog.show();
    }

    /**
     * Builds the progress dialog once, on the activity itself or the fragment's host. It is
     * non-cancelable, so the user cannot dismiss it while a request is running.
     */
    private void createDialogIfYet() {
        if (progressDialog == null) {
            Activity activity;
            if (af instanceof Activity) {
                activity = (Activity) af;
            } else {
                activity = ((Fragment) af).getActivity();
            }

            progressDialog = new ProgressDialog(activity, R.style.progressBarDialog);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activity.getString(R.string.hold_please));
        }
    }
}
