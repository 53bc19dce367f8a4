/*
 * Unbinds WeChat from the account after a code check. Tapping get-code disables that view and
 * starts a 60-second count down that labels it with the seconds left. The same tap asks for a code
 * for the mobile passed in the intent, and the view is enabled again when the count down finishes.
 * The ok button sends the trimmed code. Two weakly held callbacks report each outcome with a
 * toast, and the unbind callback closes the screen with RESULT_OK on success.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;

import okhttp3.ResponseBody;

/**
 * 解除微信绑定: a verification code is sent to the account's mobile, and the code entered unbinds
 * WeChat (user/unbundlingWechat). On success the result is RESULT_OK and the screen closes.
 */
public class UnbindWeChatActivity extends BaseActivity {

    private static final String KEY_MOBILE = "key.mobile";

    /**
     * The caller's mobile; it is shown in the message and is where the code request is sent.
     */
    private String mMobile;
    private EditText mCodeView;
    private TextView mGetCodeView;

    public static void startActivityForResult(Activity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, UnbindWeChatActivity.class);
        intent.putExtra(KEY_MOBILE, mobile);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_we_chat);
        initActionBar("解除微信绑定");
        mMobile = getIntent().getStringExtra(KEY_MOBILE);

        ((TextView) findViewById(R.id.msg)).setText("验证码将发送至 " + mMobile);
        mCodeView = (EditText) findViewById(R.id.code);
        mGetCodeView = (TextView) findViewById(R.id.get_code);
        // The view stays disabled for the whole count down even if the code request fails, since
        // only onFinish enables it again.
        mGetCodeView.setOnClickListener(v -> {
            // Disabled until the count down ends, so one code is asked at a time.
            mGetCodeView.setEnabled(false);
            mCountDownTimer.start();
            LoginModel.requestVerificationCode(mMobile, new CodeCallback(this));
        });
        findViewById(R.id.ok).setOnClickListener(v -> {
            String code = mCodeView.getText().toString().trim();
            // A code that is empty after trimming is rejected here and sends no request.
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, R.string.input_verification_code, Toast.LENGTH_SHORT).show();
                return;
            }
            LoginModel.requestUnbindWeChat(code, new UnbindCallback(this));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, which would otherwise keep changing the label of a destroyed activity
        // until the minute runs out.
        mCountDownTimer.cancel();
    }

    /**
     * 60 000 ms in 1 000 ms ticks. The field is set at construction, before onCreate, and its
     * callbacks touch mGetCodeView only after start, which happens once the view is found.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left by integer division, so 59 400 ms shows 59.
            mGetCodeView.setText(getString(R.string.activity_login_get_code_after_time_format,
                    String.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            mGetCodeView.setText(R.string.activity_login_get_code);
            mGetCodeView.setEnabled(true);
        }
    };

    /**
     * Shows msg, or the fallback text when msg is empty. The callbacks below run only while the
     * activity is not finishing, on the main thread (RetrofitHelper's callback executor).
     */
    private static void toast(Activity activity, String msg, int fallback) {
        Toast.makeText(activity, TextUtils.isEmpty(msg) ? activity.getString(fallback) : msg,
                Toast.LENGTH_SHORT).show();
    }

    private static class CodeCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        CodeCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String bodyString) {
            // A success has no message, so the fallback success text is shown.
            toast(weakReference.get(), null, R.string.a_account_get_code_success);
        }

        @Override
        public void errorMsg(int code, String msg) {
            // The server's message is shown; the fallback appears only when that message is empty.
            toast(weakReference.get(), msg, R.string.a_account_get_code_fail);
        }

        @Override
        public void serverError() {
            toast(weakReference.get(), null, R.string.server_error);
        }

        @Override
        public void noNetwork() {
            toast(weakReference.get(), null, R.string.net_error);
        }
    }

    private static class UnbindCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        UnbindCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String bodyString) {
            Activity activity = weakReference.get();
            // RESULT_OK tells the caller that the unbind went through; this is the only callback
            // that closes the screen.
            activity.setResult(RESULT_OK);
            activity.finish();
        }

        @Override
        public void errorMsg(int code, String msg) {
            toast(weakReference.get(), msg, R.string.a_account_unbind_error);
        }

        @Override
        public void serverError() {
            // Failures without a server message show the unbind-failure text, except when there is
            // no network, which has its own text.
            toast(weakReference.get(), null, R.string.a_account_unbind_error);
        }

        @Override
        public void noNetwork() {
            toast(weakReference.get(), null, R.string.net_error);
        }
    }
}
