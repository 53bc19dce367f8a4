/*
 * Drives a password login screen: it keeps the submit button enabled only while both fields hold
 * text, toggles password masking, and sends the login request. A successful reply carrying a token
 * stores it in the user-info manager, asks that manager to reload user info, and closes the host
 * activity. Server error messages are shown as toasts. The callback holds the view model weakly
 * and clears the busy state after each reply or failure. A sign-up started from here also closes
 * the activity when it returns success.
 */
package com.obnotia.viewmodel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceFragmentCallback2;
import com.obnotia.view.activity.ResetPswActivity;
import com.obnotia.view.fragment.SignUpActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginWithPswVM {
    public final LiveData liveData = new LiveData();
    private final Fragment fragment;
    private static final int REQUEST_CODE_SIGN_UP = 1;

    public LoginWithPswVM(Fragment af) {
        this.fragment = af;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_password:
                // Flips the masking flag; setShowPsw also swaps the bound transformation method.
                liveData.setShowPsw(!liveData.isShowPsw());
                break;
            case R.id.forget_psw:
                Context context = fragment.getContext();
                // Opens the reset screen as a plain start, so its outcome does not come back to
                // onActivityResult.
                context.startActivity(new Intent(context, ResetPswActivity.class));
                break;
            case R.id.submit:
                // Ignores taps while a login request is still running.
                if (requesting) {
                    return;
                }
                requestData(liveData.getMobile(), liveData.getPsw());
                break;
            case R.id.fast_sign_up:
                SignUpActivity.startActivityForResult(fragment, REQUEST_CODE_SIGN_UP);
                break;
        }
    }

    /**
     * True from requestData until the callback calls endRequest.
     */
    private boolean requesting;

    private void requestData(String mobile, String psw) {
        requesting = true;
        liveData.setRequest(true);
        // Sends the current field values as bound in LiveData, not read from the views.
        LoginModel.requestLogin(mobile, psw, 1, new PasswordCallback(this));
    }

    private void endRequest() {
        requesting = false;
        liveData.setRequest(false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful sign-up closes the activity; other codes and results do nothing.
        if (requestCode == REQUEST_CODE_SIGN_UP && resultCode == Activity.RESULT_OK) {
            fragment.getActivity().finish();
        }
    }

    /**
     * The fragment is held by the base class, and the view model is held weakly too. Responses
     * after the fragment detaches are dropped.
     */
    private static class PasswordCallback extends WeakReferenceFragmentCallback2<ResponseBody> {
        private final WeakReference<LoginWithPswVM> vm;

        private PasswordCallback(LoginWithPswVM vm) {
            super(vm.fragment);
            this.vm = new WeakReference<>(vm);
        }

        private void endRequest() {
            LoginWithPswVM vm = this.vm.get();
            if (vm != null) {
                vm.endRequest();
            }
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Replies that arrive after the base class reports the fragment detached are dropped
            // without resetting the busy state.
            if (fragmentIsDetached()) {
                return;
            }
            onResponseOnUiThread(response);
            // Always follows handling of the reply, as parse errors are caught inside
            // onResponseOnUiThread.
            endRequest();
        }

        private void onResponseOnUiThread(Response<ResponseBody> response) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    // A "token" key is checked first, so a reply holding both keys is treated as a
                    // success.
                    if (jsonObject.has("token")) {
                        String token = jsonObject.optString("token");
                        //保存token
                        UserInfoManager.getInstance().setToken(token);
                        // The new token is stored before the reload is requested.
                        UserInfoManager.getInstance().forceRequestUserInfo();
                        // Closes the login activity right after the token is saved.
                        getActivity().finish();
                    } else if (jsonObject.has("errorMessage")) {
                        String errorMessage = jsonObject.optString("errorMessage");
                        if (!TextUtils.isEmpty(errorMessage)) {
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException | JSONException e) {
                }
            } else {
                // A null body means a non-success HTTP reply; its "errorMessage" field is shown if
                // present and non-empty.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorMessage = null;
                    try {
                        String string = errorBody.string();
                        JSONObject jsonObject = new JSONObject(string);
                        errorMessage = jsonObject.optString("errorMessage");
                    } catch (IOException | JSONException e) {
                    }
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (fragmentIsDetached()) {
                return;
            }
            endRequest();
        }
    }

    /**
     * Each watcher updates its own flag and then recomputes the enabled state from both, so the
     * order the fields are edited in does not matter.
     */
    private boolean accountValid, pswValid;
    public final TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            accountValid = s.length() > 0;
            // Example: account "5", password empty gives true && false, so the button stays
            // disabled until the password gets a character.
            liveData.setEnable(accountValid && pswValid);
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
            liveData.setEnable(accountValid && pswValid);
        }
    };

    public static class LiveData extends BaseObservable {
        private boolean enable;

        @Bindable
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            // Notifies bindings only when the value actually changes.
            if (this.enable != enable) {
                this.enable = enable;
                notifyPropertyChanged(BR.enable);
            }
        }

        private String mobile;

        @Bindable
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            if (!TextUtils.equals(this.mobile, mobile)) {
                this.mobile = mobile;
                notifyPropertyChanged(BR.mobile);
            }
        }

        private String psw;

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

        private boolean showPsw;

        @Bindable
        public boolean isShowPsw() {
            return showPsw;
        }

        public void setShowPsw(boolean showPsw) {
            if (this.showPsw != showPsw) {
                this.showPsw = showPsw;
                // The bound method is swapped before the flag change is announced:
                // HideReturnsTransformationMethod shows the text plainly,
                // PasswordTransformationMethod masks it.
                setTransformationMethod(showPsw ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                notifyPropertyChanged(BR.showPsw);
            }
        }

        private int loginVisible = View.VISIBLE;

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

        private int progressVisible = View.GONE;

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
         * Keeps the login text and the progress view opposite: true shows progress, false shows
         * the text.
         */
        public void setRequest(boolean request) {
            setLoginVisible(request ? View.GONE : View.VISIBLE);
            setProgressVisible(request ? View.VISIBLE : View.GONE);
        }

        /**
         * Starts masked, which matches showPsw starting false.
         */
        private TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();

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
    }
}
