/*
 * Runs one Alipay payment for a prepared order string and hands the outcome back on the UI thread.
 * `run` does the payment call on whatever thread executes it; `OneKeyPayVM` posts it to a work
 * thread. Afterwards it reduces the status to a success flag that is true only for 9000. A cancel
 * (6001) only shows a toast. Any other status sends the flag to the view model's `loadData` under
 * the stored request id, or, when built without a view model, to the `PayResultCallback`. The
 * activity is held weakly, and `run` does nothing once that activity is gone or finishing.
 */
package com.obnotia.viewmodel.other;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.obnotia.R;
import com.obnotia.global.ThreadHelper;
import com.obnotia.utils.ContextUtils;
import com.obnotia.viewmodel.CommonVM;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AliPayRunnable implements Runnable {
    /**
     * 支付结果来源自支付宝客户端
     */
    public static final String KEY_RESULT_STATUS = "resultStatus";
    public static final String RESULT_STATUS_9000 = "9000";            // 订单支付成功
    public static final String RESULT_STATUS_8000 = "8000";            // 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
    public static final String RESULT_STATUS_4000 = "4000";            // 订单支付失败
    public static final String RESULT_STATUS_5000 = "5000";            // 重复请求
    public static final String RESULT_STATUS_6001 = "6001";            // 用户中途取消
    public static final String RESULT_STATUS_6002 = "6002";            // 网络连接出错
    public static final String RESULT_STATUS_6004 = "6004";            // 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态

    private static final String KEY_RESULT = "result";
    private static final String KEY_MEMO = "memo";

    private final boolean DEBUG = false;

    /**
     * Held weakly so a queued or running payment does not keep the page alive; `run` and the
     * UI-thread block each re-check it before use.
     */
    private final WeakReference<Activity> activity;
    /**
     * Non-null only when built from a view model, and then it takes precedence over `callback`
     * when the result is delivered.
     */
    private final CommonVM<?> vm;
    private final String orderInfo;
    /**
     * {@link CommonVM#loadData(int, Object)}
     */
    private final int requestId;
    /**
     * Set only by the activity constructor and may be null, in which case a non-cancel result is
     * silently dropped.
     */
    private final PayResultCallback callback;

    public AliPayRunnable(Activity activity, String orderInfo, PayResultCallback callback) {
        this.activity = new WeakReference<>(activity);
        this.vm = null;
        this.orderInfo = orderInfo;
        this.requestId = 0;
        this.callback = callback;
    }

    /**
     * `vm.af` must be an Activity or Fragment. For a fragment the host activity is taken; if that
     * is null, `run` later returns at once because the weak reference holds nothing.
     */
    public AliPayRunnable(CommonVM<?> vm, String orderInfo, int requestId) {
        Object af = vm.af;
        ContextUtils.assertActivityOrFragment(af);

        this.vm = vm;
        if (af instanceof Activity) {
            Activity activity = (Activity) af;
            this.activity = new WeakReference<>(activity);
        } else {
            FragmentActivity activity = ((Fragment) af).getActivity();
            this.activity = new WeakReference<>(activity);
        }
        this.orderInfo = orderInfo;
        this.requestId = requestId;
        this.callback = null;
    }

    @Override
    public void run() {
        if (activity.get() == null || activity.get().isFinishing()) return;

        // 构造PayTask 对象
        PayTask payTask = new PayTask(activity.get());
        // 调用支付接口，获取支付结果
        Map<String, String> payResultMap = payTask.payV2(orderInfo, true);
        // Null when the map lacks the key; null matches neither 9000 nor 6001, so it is reported
        // as a failure.
        final String resultStatus = payResultMap.get(KEY_RESULT_STATUS);

        // The unknown-outcome codes 8000 and 6004 also give false here, so confirming the real
        // state is left to the receiver of the flag.
        final boolean success = RESULT_STATUS_9000.equals(resultStatus);
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A user cancel only shows the toast; neither the view model nor the callback
                // hears about it.
                if (RESULT_STATUS_6001.equals(resultStatus)) {
                    Activity current = activity.get();
                    if (current != null) {
                        Toast.makeText(current, R.string.cancel_pay, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (vm != null) {
                        vm.loadData(requestId, success);
                    } else {
                        if (callback != null) {
                            callback.payResult(success);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives true only when the client reported 9000.
     */
    public interface PayResultCallback {
        void payResult(boolean resultStatus);
    }
}
