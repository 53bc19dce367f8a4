/*
 * Runs the forgot-password flow: the user enters a phone number, asks the server for an SMS code,
 * then types the code and submits it for verification. Two TextWatchers keep validity flags for
 * the phone and code fields and enable the submit button only when both hold non-blank text.
 * Tapping the get-code view disables it, validates the number, starts a 60-second countdown shown
 * in that view and sends the code request; the view becomes clickable again only on a validation
 * failure or when the countdown ends. Both network calls are asynchronous Retrofit requests whose
 * static callbacks reach the activity through a weak reference, and a successful verification
 * opens ResetPasswordActivity with the phone and code and closes this screen.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.LoginModel;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;
import com.obnotia.view.activity.ResetPasswordActivity;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 简介：(忘记密码)
 */
public class ForgetPasswordActivity extends ActionBarBaseActivity {
    private final boolean DEBUG = false;

    private TextView mGetCodeView;
    private EditText mPhoneView;
    private EditText mCodeView;
    private Button mSubmitView;

    /**
     * Created on the first successful get-code tap and reused afterwards; cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The builder and its gray span are created on the first tick and reused for every later tick.
     */
    private SpannableStringBuilder mSSB;
    private ForegroundColorSpan mColorSpan;

    /**
     * Last known validity of each field; the watchers call changeBtnState only when a flag flips,
     * not on every keystroke.
     */
    private boolean mWatchCodeValid;
    private boolean mWatchPhoneValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        // Both flags start false, so the submit button stays disabled until both fields hold text.
        changeBtnState();
    }

    private void initView() {
        initActionBar(R.string.activity_forget_password_title);

        TextInputLayout tipLayout = (TextInputLayout) findViewById(R.id.phone_layout);
        mPhoneView = (EditText) tipLayout.findViewById(R.id.edit_text);
        tipLayout.setHint(getString(R.string.activity_login_phone_number));
        mPhoneView.setInputType(InputType.TYPE_CLASS_PHONE);

        tipLayout = (TextInputLayout) findViewById(R.id.code_layout);
        tipLayout.setHint(getString(R.string.activity_login_msg_code));
        mCodeView = (EditText) tipLayout.findViewById(R.id.edit_text);
        mCodeView.setInputType(InputType.TYPE_CLASS_NUMBER);

        mGetCodeView = (TextView) findViewById(R.id.get_code);
        mGetCodeView.setOnClickListener(mClickListener);

        mSubmitView = (Button) findViewById(R.id.submit);
        mSubmitView.setOnClickListener(mClickListener);

        mPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces still counts as empty.
                int length = s.toString().trim().length();
                boolean valid = length > 0;
                if (valid != mWatchPhoneValid) {
                    mWatchPhoneValid = valid;
                    changeBtnState();
                }
            }
        });

        mCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().trim().length();
                boolean valid = length > 0;
                if (valid != mWatchCodeValid) {
                    mWatchCodeValid = valid;
                    changeBtnState();
                }
            }
        });

    }

    private void countDown() {
        if(mCountDownTimer == null) {
            // 60000 ms in total with a tick every 1000 ms; the get-code view stays unclickable
            // until onFinish.
            mCountDownTimer = new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies to millisUntilFinished before the division, so this is
                    // integer division truncating to whole seconds: 45300 ms gives 45.
                    String time = getString(R.string.activity_login_get_code_after_time_format,
                            (int) millisUntilFinished/1000);

                    if(mSSB == null) {
                        mSSB = new SpannableStringBuilder();
                        int color = getResources().getColor(R.color.text_gray);
                        mColorSpan = new ForegroundColorSpan(color);
                    }
                    mSSB.clear();
                    mSSB.append(time);
                    // The gray span covers the text from its first space to the end, so the format
                    // string is expected to contain a space.
                    int start = time.indexOf(' ');
                    int end = time.length();
                    mSSB.setSpan(mColorSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mGetCodeView.setText(mSSB);
                }

                @Override
                public void onFinish() {
                    mGetCodeView.setText(R.string.activity_login_get_code);
                    // Re-enables the view that the click listener disabled.
                    mGetCodeView.setClickable(true);
                }
            };
        }
        // start() restarts the same timer from the full 60 seconds.
        mCountDownTimer.start();
    }

    private void changeBtnState() {
        mSubmitView.setEnabled(mWatchPhoneValid && mWatchCodeValid);
    }

    /**
     * Rechecks both fields even though the button is only enabled when both are non-blank; the
     * phone is checked first, so at most one toast shows.
     */
    private void submit() {
        String code = mCodeView.getText().toString().trim();
        String phone = mPhoneView.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            Toast.makeText(this,R.string.activity_login_input_phone_please, Toast.LENGTH_SHORT).show();
        }
        else if(TextUtils.isEmpty(code)) {
            Toast.makeText(this,R.string.input_verification_code,Toast.LENGTH_SHORT).show();
        }
        else {
            requestCodeValid(phone,code);
        }

    }

    /**
     * Builds the JSON body from phone and code, merges it with the common parameters into a form
     * map and enqueues the call. VerifyCallback keeps the phone and code so it can forward them on
     * success.
     */
    private void requestCodeValid(String phone,String code) {
        LoginModel.VerifyCodeService retrofitService = RetrofitHelper.newRetrofitPrintLogInstance(false).create(LoginModel.VerifyCodeService.class);
        JSONObject jo = LoginModel.generateVerifyBody(phone,code);
        Map<String, String> map = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<ResponseBody> call = retrofitService.verify(map);
        call.enqueue(new VerifyCallback(this,phone,code));
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.submit:
                    submit();
                    break;
                case R.id.get_code:
                    // Disabled before validation to block repeated taps; getCode re-enables it on
                    // every failure path, and the countdown's onFinish does so after a request is
                    // sent.
                    mGetCodeView.setClickable(false);
                    getCode();
                    break;
            }
        }
    };


    private void getCode() {
        // Read without trimming, so surrounding spaces reach isPhoneLegal and the request exactly
        // as typed.
        String phone = mPhoneView.getText().toString();

        if(TextUtils.isEmpty(phone)) {
            Toast.makeText(this,R.string.activity_login_input_phone_please,Toast.LENGTH_SHORT).show();
            mGetCodeView.setClickable(true);
        }
        else {
            if(!Utils.isPhoneLegal(phone)) {
                Toast.makeText(this,R.string.phone_format_error,Toast.LENGTH_SHORT).show();
                mGetCodeView.setClickable(true);
            } else {
                // The countdown starts before the request is sent and runs whatever the server
                // answers.
                countDown();
                requestCode(phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        hideSoft(mPhoneView.getWindowToken());
    }

    private void requestCode(String phone) {
        LoginModel.GetCodeService retrofitService = RetrofitHelper.newRetrofitPrintLogInstance(false).create(LoginModel.GetCodeService.class);
        JSONObject jo = LoginModel.getCodeAddBody(phone);
        Map<String, String> map = RetrofitHelper.bodyAddBaseParams(jo.toString());
        Call<ResponseBody> call = retrofitService.getCode(map);
        call.enqueue(new CodeCallback(this));
    }

    /**
     * Static, so the pending call holds the activity only through the base class's weakReference.
     */
    private static class CodeCallback extends WeakReferenceActivityCallback2<ResponseBody> {
        private CodeCallback(Activity activity) {
            super(activity);
        }
        @Override
        public void body(@NonNull ResponseBody body, String t) {
            try {
                JSONObject jo = new JSONObject(t);
                // Success is signalled by a boolean under "msg". optBoolean yields false when the
                // key is missing or not a boolean, and a body that is not JSON is ignored, so
                // neither case shows a toast.
                boolean suc = jo.optBoolean("msg");
                if(suc) {
                    // Toasts are posted to the UI thread through ThreadHelper.
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText((Context) weakReference.get(),R.string.activity_login_get_code_success,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            catch (JSONException e) {

            }
        }
        @Override
        public void errorMsg(int code, final String msg) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText((Context) weakReference.get(),msg,Toast.LENGTH_SHORT).show();
                }
            });
        }
        @Override
        public void serverError() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText((Context) weakReference.get(),R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        @Override
        public void noNetwork() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText((Context) weakReference.get(),R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Carries the phone and code being verified so they can be passed on to the reset screen.
     */
    private static class VerifyCallback extends WeakReferenceActivityCallback2<ResponseBody> {
        private String PHONE;
        private String CODE;
        private VerifyCallback(Activity activity,String phone,String code) {
            super(activity);
            this.PHONE = phone;
            this.CODE = code;
        }
        @Override
        public void body(@NonNull ResponseBody body, String t) {
            try {
                JSONObject jo = new JSONObject(t);
                boolean suc = jo.optBoolean("msg");
                if(suc) {
                    // On success the reset screen is opened with the verified phone and code, and
                    // this activity finishes so back navigation skips it.
                    ResetPasswordActivity.startActivity(weakReference.get(),PHONE,CODE);
                    weakReference.get().finish();
                } else {
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText((Context) weakReference.get(),R.string.verification_code_error,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
            catch (JSONException e) {

            }
        }
        @Override
        public void errorMsg(final int code, final String msg) {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String showS = msg;
                    // For codes other than 0 and CODE_ERROR_BODY_UNKNOWN, msg is read as a JSON
                    // object and its "mobile" field, if present, replaces it. Example: msg
                    // {"mobile":"X"} shows X, while a msg that is not JSON or lacks "mobile" is
                    // shown unchanged.
                    if(code != 0 && code != CODE_ERROR_BODY_UNKNOWN) {
                        try {
                            JSONObject jo = new JSONObject(msg);
                            if(jo.has("mobile")) {
                                showS = jo.optString("mobile");
                            }
                        }
                        catch (JSONException e) {

                        }
                    }
                    Toast.makeText((Context) weakReference.get(),showS,Toast.LENGTH_SHORT).show();
                }
            });
        }
        @Override
        public void serverError() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText((Context) weakReference.get(),R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
        @Override
        public void noNetwork() {
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText((Context) weakReference.get(),R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
