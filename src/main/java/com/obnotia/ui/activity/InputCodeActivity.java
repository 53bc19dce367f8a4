/*
 * Collects an SMS verification code for a phone number passed in by the caller, and exchanges it
 * for a login token. onCreate rejects a missing or invalid number, builds the views and starts a
 * 60-second countdown that keeps the resend link disabled. When the countdown ends the link
 * becomes clickable; tapping it requests a new code and restarts the countdown. Login sends the
 * phone and code through Retrofit. On a token reply, the activity returns the token to the caller
 * as the "data" extra with RESULT_OK and finishes. Both network callbacks hold the activity only
 * weakly and show errors as toasts on the UI thread.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.view.Code;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.LoginModel;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class InputCodeActivity extends ActionBarBaseActivity {
    private static final String KEY_PHONE = "phone";
    /**
     * Passed to the Retrofit factory as its log-printing flag, so request logging is off.
     */
    private final boolean DEBUG = false;


    /**
     * Launching from a fragment delivers the result to that fragment's onActivityResult. The phone
     * must pass the check in onCreate, or the new activity throws.
     */
    public static void startActivityForResult(Fragment fragment, String phone, int requestCode) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Fragment fragment, String phone) {
        // With a request code of -1, Android delivers no result, so this behaves as a plain start.
        startActivityForResult(fragment, phone, -1);
    }

    public static void startActivityForResult(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, InputCodeActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, String phone) {
        startActivityForResult(activity, phone, -1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        phone = getIntent().getStringExtra(KEY_PHONE);
        // An empty or malformed phone number raises an exception instead of an on-screen message,
        // so callers must validate the number first.
        if (TextUtils.isEmpty(phone) || !Utils.isPhoneLegal(phone)) {
            throw new IllegalArgumentException();
        }
        initView();
        // The timer starts at once because a code is taken to have just been sent; the resend link
        // stays disabled until the timer finishes.
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, so the timer no longer updates the views of a destroyed
        // activity.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private String phone;
    private TextView mResendView;
    private Code mCodeView;
    private View mLoginView;
    /**
     * mSsb and mColorSpan are shared by initView and the timer callbacks; mSsb is cleared and
     * refilled for each text it builds.
     */
    private SpannableStringBuilder mSsb;
    private ForegroundColorSpan mColorSpan;

    private void initView() {

        initActionBar(R.string.activity_login_dynamic_code);

        TextView sendToView = (TextView) findViewById(R.id.send_to);
        String sendToString = getString(R.string.activity_login_code_has_send, phone);
        mSsb = new SpannableStringBuilder();
        mSsb.clear();
        mSsb.append(sendToString);
        int color = getResources().getColor(R.color.colorPrimary);
        mColorSpan = new ForegroundColorSpan(color);
        // The colored span runs from the first newline to the end, so only the text after it is
        // highlighted. The resource text must contain a newline, since a start of -1 would make
        // setSpan throw.
        int lineIndex = sendToString.indexOf('\n');
        mSsb.setSpan(mColorSpan, lineIndex, sendToString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sendToView.setText(mSsb);

        mResendView = (TextView) findViewById(R.id.resend);
        mResendView.setOnClickListener(mClickListener);
        // The link stays disabled until the countdown's onFinish re-enables it.
        mResendView.setClickable(false);
        mCodeView = (Code) findViewById(R.id.code);
        mLoginView = findViewById(R.id.login);
        // The button stays disabled until the watcher below sees at least one character.
        mLoginView.setEnabled(false);
        mLoginView.setOnClickListener(mClickListener);

        mCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = mCodeView.getLength();
                // The login button is enabled exactly while the code is non-empty.
                mLoginView.setEnabled(length > 0);
            }
        });
    }


    /**
     * Runs 60 s in total, ticking every second. Its callbacks run only after start, by which time
     * initView has created mSsb and mColorSpan.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds the remaining time down; for example, 59400 ms shows 59.
            int s = (int) (millisUntilFinished / 1000);
            String s1 = getString(R.string.activity_login_get_code_after_time_format, s);
            mSsb.clear();
            mSsb.append(s1);
            // Colors the text before the first space. The formatted text must contain a space, or
            // index is -1 and setSpan throws.
            int index = s1.indexOf(" ");
            mSsb.setSpan(mColorSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mResendView.setText(mSsb);
        }

        @Override
        public void onFinish() {
            mSsb.clear();
            String s = getString(R.string.activity_login_resend);
            mSsb.append(s);
            mSsb.setSpan(mColorSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mResendView.setText(mSsb);
            // Only from this point can the user ask for another code.
            mResendView.setClickable(true);
        }
    };

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.login:
                    login();
                    break;
                case R.id.resend:
                    // The callback is created once and reused for later resends.
                    if (mCodeCallback == null) {
                        mCodeCallback = new CodeCallback(InputCodeActivity.this);
                    }
                    // Disabling the link and restarting the timer before the request blocks repeat
                    // taps while the new code is on its way; start runs the full 60 s again.
                    mResendView.setClickable(false);
                    mCountDownTimer.start();
                    LoginModel.requestVerificationCode(phone, mCodeCallback);
                    break;
            }
        }
    };


    private LoginCallback mLoginCallback;

    private void login() {
        // Empty input gets a prompt toast and sends no request.
        String code = mCodeView.getVerificationCode();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(InputCodeActivity.this, R.string.input_verification_code, Toast.LENGTH_SHORT).show();
        } else {
            LoginModel.CodeLoginService codeLocalService = RetrofitHelper.newRetrofitPrintLogInstance(DEBUG).create(LoginModel.CodeLoginService.class);
            JSONObject loginBody = LoginModel.generateCodeLoginBody(phone, code);
            String body = loginBody.toString();
            // Serializes the JSON body and merges it with RetrofitHelper's base parameters into
            // the parameter map that the login call sends.
            Map<String, String> pMap = RetrofitHelper.bodyAddBaseParams(body);
            Call<ResponseBody> call = codeLocalService.login(pMap);
            // One LoginCallback is created lazily and reused for every attempt.
            if (mLoginCallback == null) {
                mLoginCallback = new LoginCallback(this);
            }
            call.enqueue(mLoginCallback);
        }
    }

    /**
     * The class is static and holds the activity weakly, so a pending request does not keep the
     * activity alive.
     */
    private static class LoginCallback extends WeakReferenceActivityCallback2<ResponseBody> {
        private LoginCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String bodyString) {
            // The activity is read once from the weak reference and used both for the result and
            // for the failure toasts.
            final InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            try {
                JSONObject jo = new JSONObject(bodyString);
                // The presence of a "token" key is the success test; any other JSON reply counts
                // as a login failure.
                if (jo.has("token")) {
                    String token = jo.optString("token");
                    Intent intent = new Intent();
                    intent.putExtra("data", token);
                    // The token goes back to the caller as the "data" extra; this is the only path
                    // that finishes the activity.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.activity_login_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON shows the same login-failure toast.
                ThreadHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.activity_login_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void errorMsg(int code, final String bodyString) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(weakReference.get(), bodyString, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void serverError() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(weakReference.get(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void noNetwork() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(weakReference.get(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private CodeCallback mCodeCallback;

    /**
     * Handles replies to resend requests. Unlike LoginCallback, it never finishes the activity and
     * only shows toasts.
     */
    private static class CodeCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        private CodeCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String bodyString) {
            try {
                JSONObject jo = new JSONObject(bodyString);
                // A reply with no "msg" key, or one that is not valid JSON, shows nothing.
                if (jo.has("msg")) {
                    // optBoolean gives true for a boolean true or the string "true"; anything else
                    // counts as failure.
                    final boolean success = jo.optBoolean("msg");
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                Toast.makeText(weakReference.get(), R.string.activity_login_get_code_success, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(weakReference.get(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public void errorMsg(int code, final String bodyString) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(weakReference.get(), bodyString, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void serverError() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(weakReference.get(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void noNetwork() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(weakReference.get(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
