/*
 * Backs a sign-up screen through a bindable `LiveData` holding the phone, code and password
 * fields, the button state, progress visibility, the password masking and the code-button label.
 * Three text watchers enable submit only while all three fields are non-empty. Get-code checks the
 * phone, disables its button and asks for a code; on success a 60-second countdown rewrites the
 * label every second and re-enables the button at the end, and every failure path re-enables it at
 * once. Submit checks all fields and sets `requesting`, then registers; a successful registration
 * logs in with the same phone and password. The login callback stores the token and finishes the
 * activity, and a cleared `requesting` flag is what allows submit again.
 */
package com.obnotia.viewmodel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.RegisterModel;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册vm
 */

public class SignUpVM {
    /**
     * A single instance shared by the layout bindings, the text watchers, the countdown and all
     * callbacks.
     */
    public final LiveData liveData = new LiveData();
    private final Activity activity;
    /**
     * True from `requestData` until a callback calls `endRequest`. While it is true, submit taps
     * are ignored.
     */
    private boolean requesting;
    /**
     * Each flag means only that its field is non-empty; it is set by its watcher. The stricter
     * format and length checks happen in `submit`.
     */
    private boolean phoneValid, codeValid, pswValid;
    private CountDownTimer mCountDownTimer;
    public final TextWatcher mobileTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing "1" as the phone while code and password are empty leaves the
            // button disabled. It turns on only once every field has at least one character.
            phoneValid = s.length() > 0;
            liveData.setEnable(phoneValid && pswValid && codeValid);
        }
    };

    public final TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            codeValid = s.length() > 0;
            liveData.setEnable(phoneValid && pswValid && codeValid);
        }
    };
    public final TextWatcher pswTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            pswValid = s.length() > 0;
            liveData.setEnable(phoneValid && pswValid && codeValid);
        }
    };

    public SignUpVM(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (requesting) return;
                submit();
                break;
            case R.id.go_login:
                // Finishing returns to whatever screen started this activity.
                activity.finish();
                break;
            case R.id.show_password:
                // Flipping `showPsw` also swaps the password transformation inside `setShowPsw`.
                liveData.setShowPsw(!liveData.isShowPsw());
                break;
            case R.id.get_code:
                String phone = liveData.getMobile();

                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(activity, R.string.enter_mobile_please, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Utils.isPhoneLegal(phone)) {
                    Toast.makeText(activity, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled before the request goes out, so repeated taps cannot send several code
                // requests. On failure `CodeCallback` re-enables it; on success the countdown's
                // `onFinish` does.
                liveData.setCountDownEnable(false);
                LoginModel.requestVerificationCode(phone,new CodeCallback(this));

                break;
        }
    }

    private void submit() {
        String phone = liveData.getMobile();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, R.string.activity_login_input_phone_please, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isPhoneLegal(phone)) {
            Toast.makeText(activity, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String code = liveData.getCode();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, R.string.input_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }
        String psw = liveData.getPsw();
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(activity, R.string.activity_login_input_psw_please, Toast.LENGTH_SHORT).show();
            return;
        }
        // The bounds are inclusive: 5 or 19 characters are rejected, while 6 and 18 are accepted.
        int length = psw.length();
        if (length < 6 || length > 18) {
            Toast.makeText(activity, R.string.psw_rule_illegal, Toast.LENGTH_SHORT).show();
            return;
        }

        requestData(phone, psw, code);
    }

    private void requestData(String phone, String psw, String code) {
        // The flag and the progress view are set before the network call, so a fast callback
        // cannot be overwritten by them.
        requesting = true;
        liveData.setRequest(true);

        RegisterModel.requestRegister(phone, psw, code, new RegisterCallback(this,phone,psw));
    }

    private void endRequest() {
        requesting = false;
        liveData.setRequest(false);
    }

    private void startCountDownTimer() {
        // Created once and reused. Calling `start` again runs a full 60 seconds from the
        // beginning.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDown(60 * 1000, 1000,this);
        }
        mCountDownTimer.start();
    }


    /**
     * Cancelling stops further ticks from touching the label after the screen goes away. Nulling
     * it makes a later `startCountDownTimer` build a new timer.
     */
    public void destroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Rewrites the shared code-button label in place every second, then restores it and re-enables
     * the button at the end.
     */
    private static class CountDown extends CountDownTimer {
        private ForegroundColorSpan mColorSpan;
        private final SignUpVM vm;
        private final Resources r;

        private CountDown(long millisInFuture, long countDownInterval, SignUpVM vm) {
            super(millisInFuture, countDownInterval);
            this.vm = vm;
            r = vm.activity.getResources();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,999 ms shows as 59.
            int seconds = (int) (millisUntilFinished / 1000);

            // The span is created on the first tick and reused. Setting the same span object again
            // just moves it to the new range.
            if (mColorSpan == null) {
                int color = r.getColor(R.color.colorPrimary);
                mColorSpan = new ForegroundColorSpan(color);
            }
            // This is the same builder object that `LiveData` exposes. It is edited in place and
            // the binding is then told through `setCodeCountDown`.
            SpannableStringBuilder spanString = vm.liveData.getCodeCountDown();
            String string = r.getString(R.string.activity_login_get_code_after_time_format, seconds);
            spanString.clear();
            spanString.append(string);
            // Colours the formatted text from its start up to the first space.
            int index_space = string.indexOf(' ');
            spanString.setSpan(mColorSpan, 0,
                    index_space, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            vm.liveData.setCodeCountDown();
        }

        @Override
        public void onFinish() {
            SpannableStringBuilder spanString = vm.liveData.getCodeCountDown();
            spanString.clear();

            // Puts back the plain get-code text that `LiveData` started with.
            spanString.append(r.getString(R.string.activity_login_get_code));
            vm.liveData.setCodeCountDown();

            vm.liveData.setCountDownEnable(true);
        }
    }

    /**
     * Every setter notifies the binding only when the value actually changes, so repeated
     * identical updates cause no redraws.
     */
    public static class LiveData extends BaseObservable {
        private int loginVisible = View.VISIBLE, progressVisible = View.GONE;
        private boolean enable;
        private String mobile, code, psw;

        private boolean showPsw;

        /**
         * Starts masked, which matches `showPsw` starting false.
         */
        private TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();

        private final SpannableStringBuilder codeCountDown;
        /**
         * The initial label comes from the application's resources, because no activity is
         * available here.
         */
        public LiveData() {
            codeCountDown = new SpannableStringBuilder();
            codeCountDown.append(App.get().getResources().getString(R.string.activity_login_get_code));
        }

        /**
         * True while the get-code button may be tapped.
         */
        private boolean countDownEnable = true;

        @Bindable
        public boolean isCountDownEnable() {
            return countDownEnable;
        }

        public void setCountDownEnable(boolean countDownEnable) {
            if (countDownEnable!=this.countDownEnable) {
                this.countDownEnable = countDownEnable;
                notifyPropertyChanged(BR.countDownEnable);
            }
        }

        @Bindable
        public SpannableStringBuilder getCodeCountDown() {
            return codeCountDown;
        }

        /**
         * Takes no value, because the builder is changed in place. It only tells the binding to
         * re-read it.
         */
        public void setCodeCountDown() {
            notifyPropertyChanged(BR.codeCountDown);
        }

        @Bindable
        public TransformationMethod getTransformationMethod() {
            return transformationMethod;
        }

        private void setTransformationMethod(TransformationMethod transformationMethod) {
            if (this.transformationMethod != transformationMethod) {
                this.transformationMethod = transformationMethod;
                notifyPropertyChanged(BR.transformationMethod);
            }
        }

        @Bindable
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            if (this.enable != enable) {
                this.enable = enable;
                notifyPropertyChanged(BR.enable);
            }
        }

        @Bindable
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            // `TextUtils.equals` treats two nulls as equal, so setting null over null sends no
            // notification.
            if (!TextUtils.equals(this.mobile, mobile)) {
                this.mobile = mobile;
                notifyPropertyChanged(BR.mobile);
            }
        }

        @Bindable
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            if (!TextUtils.equals(this.code, code)) {
                this.code = code;
                notifyPropertyChanged(BR.code);
            }
        }

        @Bindable
        public String getPsw() {
            return psw;
        }

        public void setPsw(String psw) {
            if (!TextUtils.equals(this.psw, psw)) {
                this.psw = psw;
                notifyPropertyChanged(BR.psw);
            }
        }

        @Bindable
        public boolean isShowPsw() {
            return showPsw;
        }

        public void setShowPsw(boolean showPsw) {
            if (this.showPsw != showPsw) {
                this.showPsw = showPsw;
                // Showing uses `HideReturnsTransformationMethod` (plain text) and hiding uses
                // `PasswordTransformationMethod`. Both notifications fire.
                setTransformationMethod(showPsw ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance());
                notifyPropertyChanged(BR.showPsw);
            }
        }

        @Bindable
        public int getLoginVisible() {
            return loginVisible;
        }

        private void setLoginVisible(int loginVisible) {
            if (loginVisible != this.loginVisible) {
                this.loginVisible = loginVisible;
                notifyPropertyChanged(BR.loginVisible);
            }
        }

        @Bindable
        public int getProgressVisible() {
            return progressVisible;
        }

        private void setProgressVisible(int progressVisible) {
            if (this.progressVisible != progressVisible) {
                this.progressVisible = progressVisible;
                notifyPropertyChanged(BR.progressVisible);
            }
        }

        /**
         * Shows either the submit button or the progress view, never both.
         */
        public void setRequest(boolean isRequest) {
            setLoginVisible(isRequest ? View.GONE : View.VISIBLE);
            setProgressVisible(isRequest ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handles the reply to a verification code request. It starts the countdown on success and
     * re-enables the get-code button on every other outcome.
     */
    private static class CodeCallback extends WeakReferenceActivityCallback2<ResponseBody>{
        private final SignUpVM vm;
        private CodeCallback(SignUpVM vm) {
            super(vm.activity);
            this.vm = vm;
        }

        @Override
        public void body(@NonNull ResponseBody value, String body) {
            // Stays false for an empty body, a JSON error, or a `"msg"` field that is false or
            // absent, because `optBoolean` defaults to false.
            boolean success = false;

            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    success = jsonObject.optBoolean("msg");
                    Context context = weakReference.get();
                    if (success) {
                        Toast.makeText(context, R.string.activity_login_get_code_success, Toast.LENGTH_SHORT).show();
                        vm.startCountDownTimer();
                    } else {
                        Toast.makeText(context, R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(weakReference.get(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
                }
            }
            // One shared re-enable step for every path that did not start the countdown.
            if (!success) {
                vm.liveData.setCountDownEnable(true);
            }
        }

        @Override
        public void errorMsg(int code, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
            }
            // A server-provided message is shown only when non-empty. The button comes back either
            // way.
            vm.liveData.setCountDownEnable(true);
        }

        @Override
        public void serverError() {
            vm.liveData.setCountDownEnable(true);
        }

        @Override
        public void noNetwork() {
            Toast.makeText(weakReference.get(), R.string.net_error, Toast.LENGTH_SHORT).show();
            vm.liveData.setCountDownEnable(true);
        }
    }

    /**
     * Holds the submitted phone and password so a successful registration can log in without
     * asking again.
     */
    private static class RegisterCallback extends WeakReferenceActivityCallback2<ResponseBody>{
        private final String account,password;
        private final SignUpVM vm;
        private RegisterCallback(SignUpVM vm,String account,String password) {
            super(vm.activity);
            this.vm = vm;
            this.account = account;
            this.password = password;
        }

        /**
         * On success, registration moves straight to login with the same phone and password. The
         * return skips endRequest, so requesting stays true until PasswordCallback ends it. A
         * missing "msg" ends the request with no toast; bad JSON shows the failure toast.
         */
        @Override
        public void body(@NonNull ResponseBody value, String body) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.has("msg")) {
                    boolean success = jsonObject.optBoolean("msg");
                    Context context = weakReference.get();
                    if (success) {
                        Toast.makeText(context, R.string.activity_login_register_success, Toast.LENGTH_SHORT).show();
                        LoginModel.requestLogin(account,password,1,new PasswordCallback(vm));
                       return;
                    } else {
                        Toast.makeText(context, R.string.activity_login_register_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (JSONException e){
                Toast.makeText(weakReference.get(), R.string.activity_login_register_fail, Toast.LENGTH_SHORT).show();
            }
            vm.endRequest();
        }

        @Override
        public void errorMsg(int code, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
            }
            vm.endRequest();
        }

        @Override
        public void serverError() {
            vm.endRequest();
        }

        @Override
        public void noNetwork() {
            Toast.makeText(weakReference.get(), R.string.net_error, Toast.LENGTH_SHORT).show();
            vm.endRequest();
        }
    }

    /**
     * Ends the sign-up flow after the automatic login. Each callback ends the request and finishes
     * the activity, and `RESULT_OK` is set only when a token arrives.
     */
    private static class PasswordCallback extends WeakReferenceActivityCallback2<ResponseBody>{
        private final SignUpVM vm;
        private PasswordCallback(SignUpVM vm) {
            super(vm.activity);
            this.vm = vm;
        }

        @Override
        public void body(@NonNull ResponseBody value, String body) {
            Activity a = weakReference.get();
            try {
                JSONObject jsonObject = new JSONObject(body);
                // Without a token, no result is set, but the activity still finishes below.
                if (jsonObject.has("token")) {
                    String token = jsonObject.optString("token");

                    // The token is stored before the user-info refresh is requested.
                    UserInfoManager.getInstance().setToken(token);
                    UserInfoManager.getInstance().forceRequestUserInfo();

                    a.setResult(Activity.RESULT_OK);
                }
            } catch (JSONException ignored) {
            }
            // The request state is reset before the activity finishes.
            vm.endRequest();
            a.finish();
        }

        @Override
        public void errorMsg(int code, String msg) {
            Activity context = weakReference.get();
            // Unlike the other callbacks, the message is shown here without an emptiness check.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            vm.endRequest();
            context.finish();
        }

        @Override
        public void serverError() {
            vm.endRequest();
            weakReference.get().finish();
        }

        @Override
        public void noNetwork() {
            vm.endRequest();
            weakReference.get().finish();
        }
    }
}
