/*
 * Backs a phone-number login screen that asks the server to send a verification code, then opens
 * the code-entry screen for that number. A tap on the send button sets a busy flag and swaps the
 * button text for a progress view, and the callback clears both once the reply is handled. The
 * callback holds this view model only weakly. Bound UI state lives in the nested LiveData, which
 * is fed by the text watcher and the request steps. Results from the code-entry or sign-up screens
 * close the host activity when they report success.
 */
package com.obnotia.viewmodel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceFragmentCallback2;
import com.obnotia.view.activity.InputCodeActivity;
import com.obnotia.view.fragment.SignUpActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginWithCodeVM {
    /**
     * Bound by the layout; holds the typed mobile number and the button and progress state.
     */
    public final LiveData liveData = new LiveData();
    private final Fragment fragment;
    /**
     * True from the moment a code is requested until the callback ends the request; extra taps in
     * between are ignored.
     */
    private boolean requesting;
    /**
     * Request codes passed when starting other screens for a result, and matched in
     * onActivityResult.
     */
    private static final int REQUEST_INPUT_CODE = 1, REQUEST_SIGN_UP_CODE = 2;

    public LoginWithCodeVM(Fragment af) {
        this.fragment = af;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // Drops repeat taps while a code request is still running, so only one request is
                // sent at a time.
                if (requesting) {
                    return;
                }
                requestData(liveData.getMobile());
                break;
            case R.id.fast_sign_up:
                SignUpActivity.startActivityForResult(fragment, REQUEST_SIGN_UP_CODE);
                break;
        }
    }

    /**
     * Either screen returning RESULT_OK means login or sign-up is done, so the host activity is
     * closed; any other result keeps this screen open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_INPUT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                fragment.getActivity().finish();
            }
        } else if (requestCode == REQUEST_SIGN_UP_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                fragment.getActivity().finish();
            }
        }
    }

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The send button is enabled once the field holds at least one character; no format
            // check is done here.
            liveData.setEnable(s.length() > 0);
        }
    };

    private void requestData(String mobile) {
        // The flag and the visibility swap are set before the call starts, so a fast reply still
        // finds them set when it clears them.
        requesting = true;
        liveData.setRequest(true);
        // The mobile number is passed to the callback as well, so the code screen later gets the
        // exact number the code was sent to.
        LoginModel.requestVerificationCode(mobile, new DynamicCodeCallback(this, mobile));
    }

    /**
     * Resets both the tap guard and the button/progress visibility together.
     */
    private void endRequest() {
        requesting = false;
        liveData.setRequest(false);
    }

    /**
     * The fragment is held by the base class, and the view model is held weakly too. The account
     * is captured at request time, so the code screen gets the number the code was sent to even if
     * the field changes later.
     */
    private static class DynamicCodeCallback extends WeakReferenceFragmentCallback2<ResponseBody> {
        private final String TAG = this.getClass().getSimpleName();
        private final boolean DEBUG = false;

        private final String account;
        private final WeakReference<LoginWithCodeVM> vm;

        private DynamicCodeCallback(LoginWithCodeVM vm, String account) {
            super(vm.fragment);
            this.account = account;
            this.vm = new WeakReference<>(vm);
        }

        private void endRequest() {
            // The view model may already be collected; in that case there is no state left to
            // reset.
            LoginWithCodeVM vm = this.vm.get();
            if (vm != null) {
                vm.endRequest();
            }
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // When the base class reports the fragment detached, the reply is dropped before any
            // toast or screen start, and endRequest is not called.
            if (fragmentIsDetached()) {
                return;
            }
            onResponseOnUiThread(response);
            // Runs after the reply is handled, whatever branch was taken, because exceptions are
            // caught inside onResponseOnUiThread.
            endRequest();
        }

        private void onResponseOnUiThread(Response<ResponseBody> response) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    String string = responseBody.string();
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = new JSONObject(string);
                        // A true "msg" field means the code was sent; a missing or non-boolean
                        // field counts as false and shows the failure toast.
                        if (jsonObject.optBoolean("msg")) {
                            // Started from the fragment held by the base class, with
                            // REQUEST_INPUT_CODE, so the outcome comes back to onActivityResult.
                            InputCodeActivity.startActivityForResult(weakReference.get(), account, REQUEST_INPUT_CODE);
                        } else {
                            Toast.makeText(getActivity(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException | JSONException e) {
                    Toast.makeText(getActivity(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null body means a non-success HTTP reply; the message is then read from the
                // error body.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String errorMessage = null;
                    try {
                        String string = errorBody.string();
                        JSONObject jsonObject = new JSONObject(string);
                        errorMessage = jsonObject.optString("errorMessage");
                        // The outer "errorMessage" field holds a JSON text of its own, and the
                        // toast shows its "mobile" entry. If that field is absent, optString gives
                        // "", parsing fails and no toast appears. If it holds plain text, parsing
                        // fails after the assignment, so that plain text is shown instead.
                        jsonObject = new JSONObject(errorMessage);
                        errorMessage = jsonObject.getString("mobile");
                    } catch (IOException e) {
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    public static class LiveData extends BaseObservable {
        @Bindable
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            // Notifies bindings only when the value really changes; TextUtils.equals treats two
            // nulls as equal.
            if (!TextUtils.equals(this.mobile, mobile)) {
                this.mobile = mobile;
                notifyPropertyChanged(BR.mobile);
            }
        }

        private String mobile;
        private boolean enable = false;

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

        /**
         * The idle state shows the button text and hides the progress view.
         */
        private int textVisible = View.VISIBLE, progressVisible = View.GONE;

        @Bindable
        public int getTextVisible() {
            return textVisible;
        }

        private void setTextVisible(int textVisible) {
            if (this.textVisible != textVisible) {
                this.textVisible = textVisible;
                notifyPropertyChanged(BR.textVisible);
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
         * Keeps the two views opposite: true hides the text and shows progress, false does the
         * reverse.
         */
        private void setRequest(boolean request) {
            setTextVisible(request ? View.GONE : View.VISIBLE);
            setProgressVisible(request ? View.VISIBLE : View.GONE);
        }
    }
}
