/*
 * Screen where the user enters a verification code for a phone number passed in the intent, and
 * may ask for a new code after a 60-second countdown. onCreate checks the number, wires the views
 * and starts the countdown; while it runs the resend label shows the seconds left and cannot be
 * clicked, and onFinish turns it into a colored, clickable resend label. Tapping resend disables
 * it and asks LoginModel for a new code; CodeCallback restarts the countdown on success or
 * re-enables the label on any failure. When the code field reaches six characters, login sends
 * phone and code behind a blocking progress dialog, and LoginCallback stores the token, sets
 * RESULT_OK and finishes, or shows the error.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;
import com.obnotia.widget.CodeInput;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InputCodeActivity extends BaseActivity {
    private static final String KEY_PHONE = "phone";
    private TextView mResendView;
    private String phone;
    /**
     * Reused builder for the resend label; cleared on each onFinish so the text does not pile up
     * across countdowns.
     */
    private final SpannableStringBuilder mSsb = new SpannableStringBuilder();
    /**
     * Created in initView, before the countdown can finish, because onFinish applies it.
     */
    private ForegroundColorSpan mColorSpan;
    /**
     * Counts 60 seconds with a tick each second; started in onCreate and again after each
     * successful resend.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time: 59,600 ms shows 59.
            int leftSec = (int) (millisUntilFinished / 1000L);
            final String text = getString(R.string.activity_login_get_code_after_time_format, leftSec);
            mResendView.setText(text);
        }

        @Override
        public void onFinish() {
            mSsb.clear();
            final String text = getString(R.string.activity_login_resend);
            mSsb.append(text);
            // Colors the whole resend text; EXCLUSIVE_EXCLUSIVE means text inserted later at
            // either end would not take the color.
            mSsb.setSpan(mColorSpan,
                    0,
                    text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mResendView.setText(mSsb);

            mResendView.setClickable(true);
        }
    };
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.resend:
                    // Disabled at once so repeated taps do not send several requests; every
                    // CodeCallback outcome except success turns it back on, and on success the
                    // restarted countdown re-enables it in onFinish.
                    v.setClickable(false);
                    LoginModel.requestVerificationCode(phone, new CodeCallback(InputCodeActivity.this));
                    break;
            }
        }
    };
    private CodeInput mCodeInputView;

    public static void startActivityForResult(Fragment fragment,
                                              String phone,
                                              int reqCode) {
        // The result comes back to this fragment's onActivityResult with reqCode.
        final Context context = fragment.getContext();
        final Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        fragment.startActivityForResult(intent, reqCode);
    }

    public static void startActivity(Fragment fragment,
                                     String phone) {
        // A negative request code makes startActivityForResult deliver no result, as with a plain
        // start.
        startActivityForResult(fragment, phone, -1);
    }

    public static void startActivityForResult(Activity activity,
                                              String phone,
                                              int reqCode) {

        final Intent intent = new Intent(activity, InputCodeActivity.class);
        intent.putExtra(KEY_PHONE, phone);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void startActivity(Activity activity,
                                     String phone) {
        startActivityForResult(activity, phone, -1);
    }

    private AlertDialog progressDialog;

    private void showLoginProgressDialog() {
        // Built once and reused; not cancelable, so the user cannot dismiss it while the login
        // request is pending.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_progress_login)
                    .setCancelable(false)
                    .create();
        }

        progressDialog.show();
    }

    private void dismissLoginProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_code);


        final Intent intent = getIntent();
        phone = intent.getStringExtra(KEY_PHONE);
        // A missing or invalid phone number ends the activity with an exception before any view is
        // set up.
        if (TextUtils.isEmpty(phone) || !Utils.isPhoneLegal(phone)) {
            throw new IllegalArgumentException();
        }

        initView();
        // Resend stays disabled, as set in initView, until this first countdown finishes.
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, which would otherwise keep writing to the label after the activity
        // is destroyed.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initView() {
        mColorSpan = new ForegroundColorSpan(ActivityCompat.getColor(this, R.color.colorPrimary));

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initActionBar("");

        TextView sendTo = (TextView) findViewById(R.id.send_to);
        sendTo.setText(getString(R.string.activity_login_code_has_send, phone));

        mResendView = (TextView) findViewById(R.id.resend);
        mResendView.setOnClickListener(mClickListener);
        mResendView.setClickable(false);

        mCodeInputView = (CodeInput) findViewById(R.id.code);
        mCodeInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int codeLength = mCodeInputView.getTotalLength();
                // Checked after every edit, so any edit that leaves six characters sends another
                // login request.
                if (codeLength == 6) {
                    login(mCodeInputView.getVerificationCode());
                }
            }
        });

    }

    private void login(String code) {
        // An empty code shows a prompt instead of a request.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(InputCodeActivity.this, R.string.input_verification_code, Toast.LENGTH_SHORT).show();
        } else {
            showLoginProgressDialog();
            LoginModel.requestCodeLogin(phone,
                    code,
                    new LoginCallback(InputCodeActivity.this));
        }
    }

    /**
     * Handles the resend-code response, reaching the activity only through weakReference so the
     * pending request does not keep it alive.
     */
    private static class CodeCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        private CodeCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody data,
                         String result) {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A "msg" key of true restarts the countdown; false or a missing key re-enables
                // resend.
                if (jsonObject.has("msg")) {
                    // optBoolean gives true for boolean true or the string "true" in any case, and
                    // false for anything else.
                    boolean msg = jsonObject.optBoolean("msg");
                    if (msg) {
                        Toast.makeText(weakReference.get(),
                                R.string.activity_login_get_code_success,
                                Toast.LENGTH_SHORT).show();
                        activity.mCountDownTimer.start();
                    } else {
                        Toast.makeText(weakReference.get(),
                                R.string.activity_login_get_code_fail,
                                Toast.LENGTH_SHORT).show();
                        activity.mResendView.setClickable(true);
                    }
                } else {
                    activity.mResendView.setClickable(true);
                }
            } catch (JSONException e) {
                // A body that is not a JSON object counts as a failed request.
                Toast.makeText(activity, R.string.activity_login_get_code_fail,
                        Toast.LENGTH_SHORT).show();
                activity.mResendView.setClickable(true);
            }
        }

        @Override
        public void errorMsg(int errorCode, String msg) {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            // A server-reported error shows the server's message and re-enables resend.
            activity.mResendView.setClickable(true);
        }

        @Override
        public void serverError() {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            Toast.makeText(activity,
                    R.string.server_error,
                    Toast.LENGTH_SHORT).show();
            activity.mResendView.setClickable(true);
        }

        @Override
        public void noNetwork() {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            Toast.makeText(activity,
                    R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            activity.mResendView.setClickable(true);
        }
    }

    /**
     * Handles the login response; each callback path shown, including success, ends by dismissing
     * the progress dialog.
     */
    private static class LoginCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        private LoginCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody data,
                         String result) {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A "token" key means success: its value is stored and a user-info refresh forced
                // before returning RESULT_OK to the caller; a reply without it shows a
                // login-failed message and the user can edit the code.
                if (jsonObject.has("token")) {
                    String token = jsonObject.optString("token");

                    UserInfoManager userInfoManager = UserInfoManager.getInstance();
                    userInfoManager.setToken(token);
                    userInfoManager.forceRequestUserInfo();

                    activity.setResult(RESULT_OK);
                    activity.finish();
                } else {
                    Toast.makeText(activity,
                            R.string.activity_login_fail,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ignore) {
            }

            // Runs after success too, closing the dialog as the activity finishes.
            activity.dismissLoginProgressDialog();
        }

        @Override
        public void errorMsg(int errorCode, String msg) {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            activity.dismissLoginProgressDialog();
        }

        @Override
        public void serverError() {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            Toast.makeText(activity,
                    R.string.server_error,
                    Toast.LENGTH_SHORT).show();
            activity.dismissLoginProgressDialog();
        }

        @Override
        public void noNetwork() {
            InputCodeActivity activity = (InputCodeActivity) weakReference.get();
            Toast.makeText(activity,
                    R.string.net_error,
                    Toast.LENGTH_SHORT).show();
            activity.dismissLoginProgressDialog();
        }
    }
}
