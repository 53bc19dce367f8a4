/*
 * Runs the login screen's three sign-in routes: phone plus password, phone plus SMS code, and
 * WeChat authorization. Text watchers and the login-type toggle feed changeBtnState, which enables
 * the submit button. Submit either sends a password request handled by PasswordCallback or asks
 * for a code through DynamicCodeCallback, which opens InputCodeActivity; the code screen's result
 * returns through onActivityResult. The WeChat route registers a local broadcast receiver, sends
 * the auth request, and on receiving a union id checks binding before logging in. Each successful
 * route ends in the host LoginActivity's handleLoginResult, so the fragment must be hosted by
 * LoginActivity.
 */
package com.obnotia.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.LoginModel;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.IsBindingService;
import com.obnotia.service.UnionIdLoginService;
import com.obnotia.service.WeakReferenceFragmentCallback2;
import com.obnotia.third.login.WxLogin;
import com.obnotia.ui.activity.BindPhoneActivity;
import com.obnotia.ui.activity.ForgetPasswordActivity;
import com.obnotia.ui.activity.InputCodeActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginFragment extends Fragment {
    /**
     * mLoginType starts at its default 0, so a new fragment opens in password mode.
     */
    private final int TYPE_LOGIN_PASSWORD = 0;
    private final int TYPE_LOGIN_DYNAMIC = 1;

    /**
     * Milliseconds that must pass between accepted taps on the WeChat area; 10000 ms is ten
     * seconds.
     */
    private final int MIN_CLICK_DELAY_TIME = 10000;

    /**
     * Request code used by DynamicCodeCallback when it starts InputCodeActivity and checked by
     * onActivityResult when matching the reply.
     */
    private static final int REQUEST_CODE_VERIFICATION_CODE = 1;

    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private EditText mPhoneNumberView;
    private EditText mPasswordView;
    private Button mSubmitView;
    private View mPasswordLayoutView;
    private TextView mDynamicCodeView;

    /**
     * Holds TYPE_LOGIN_PASSWORD or TYPE_LOGIN_DYNAMIC; toggleLoginType is the only place that
     * changes it, while changeBtnState and submit branch on it.
     */
    private int mLoginType;

    /**
     * Created once per fragment instance and released in onDestroy; the null check in initWXAPI
     * keeps a recreated view from registering the app again.
     */
    private IWXAPI mWeChatAPI;
    /**
     * Pending receiver for the WeChat union id broadcast; non-null means it is registered and has
     * not yet received a union id.
     */
    private BroadcastReceiver mReceiver;

    private boolean mSupportWeChatLogin;

    /**
     * Cached emptiness of the trimmed phone and password fields, kept by the text watchers so the
     * button is recomputed only when a field changes between empty and non-empty.
     */
    private boolean mWatchPhoneValid;
    private boolean mWatchPswValid;

    /**
     * Time of the last accepted WeChat tap; starting at 0 means the first tap always passes the
     * delay check.
     */
    private long mWeChatLoginClickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before changeBtnState, which reads mSubmitView; with both watch flags
        // still false, the button starts disabled.
        initView(view);
        changeBtnState();
        initWXAPI();
    }

    private void initWXAPI() {
        if (mWeChatAPI == null) {
            final String appId = "YOUR_WX_APP_ID";
            mWeChatAPI = WXAPIFactory.createWXAPI(getContext(), appId, true);
            mWeChatAPI.registerApp(appId);
        }

        // Re-evaluated each time the view is created, so installing or updating WeChat is picked
        // up when the view is rebuilt.
        mSupportWeChatLogin = isWXAppInstalledAndSupported();
    }

    private boolean isWXAppInstalledAndSupported() {
        // Support needs both an installed app and a reported API level of at least the SDK's
        // MIN_SDK_INT; an installed but older app counts as unsupported.
        return mWeChatAPI.isWXAppInstalled() && mWeChatAPI.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT;
    }

    private void initView(View view) {
        mPhoneNumberView = (EditText) view.findViewById(R.id.phone);
        mPasswordView = (EditText) view.findViewById(R.id.psw);
        mPasswordLayoutView = view.findViewById(R.id.layout_psw);
        mSubmitView = (Button) view.findViewById(R.id.submit);
        final View bottomLayoutView = view.findViewById(R.id.layout_bottom);
        mDynamicCodeView = (TextView) view.findViewById(R.id.dynamic_code);
        final View showPasswordView = view.findViewById(R.id.show_password);
        final View forgetPswView = view.findViewById(R.id.forget_psw);

        mDynamicCodeView.setOnClickListener(mClickListener);
        showPasswordView.setOnClickListener(mClickListener);
        forgetPswView.setOnClickListener(mClickListener);
        bottomLayoutView.setOnClickListener(mClickListener);
        mSubmitView.setOnClickListener(mClickListener);

        mPhoneNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a field holding only spaces count as empty, matching the trim
                // applied in submit.
                final int length = s.toString().trim().length();
                // Only react when the field switches between empty and non-empty
                if (mWatchPhoneValid != (length > 0)) {
                    mWatchPhoneValid = length > 0;
                    changeBtnState();
                }
            }
        });

        mPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final int length = s.toString().trim().length();
                // Only react when the field switches between empty and non-empty
                if (mWatchPswValid != (length > 0)) {
                    mWatchPswValid = length > 0;
                    changeBtnState();
                }
            }
        });
    }

    private void changeBtnState() {
        // Password mode needs both fields non-empty; code mode hides the password and needs only
        // the phone. Example: phone filled and password empty gives a disabled button in password
        // mode but an enabled one after toggling to code mode.
        if (mLoginType == TYPE_LOGIN_PASSWORD) {
            mSubmitView.setEnabled(mWatchPhoneValid && mWatchPswValid);
        } else if (mLoginType == TYPE_LOGIN_DYNAMIC) {
            mSubmitView.setEnabled(mWatchPhoneValid);
        }
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            switch (id) {
                case R.id.dynamic_code:
                    toggleLoginType();
                    break;
                case R.id.submit:
                    submit();
                    break;
                case R.id.forget_psw:
                    startActivity(new Intent(getContext(), ForgetPasswordActivity.class));
                    break;
                case R.id.layout_bottom:
                    // When WeChat is available, taps within 10 s of the last accepted one are
                    // dropped: accepted at 0 s, ignored at 4 s, accepted again at 10.5 s.
                    if (mSupportWeChatLogin) {
                        final long now = System.currentTimeMillis();
                        if (now - mWeChatLoginClickTime > MIN_CLICK_DELAY_TIME) {
                            mWeChatLoginClickTime = now;
                            toWXLogin();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.activity_login_unsupport_wechat,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.show_password:
                    // Selected means the password is currently shown as plain text; each tap flips
                    // both the transformation and the selected state.
                    final boolean selected = v.isSelected();
                    if (selected) {
                        mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    v.setSelected(!selected);
                    break;
            }
        }
    };

    /**
     * Checks the phone first, so an empty phone is reported in both modes. Password mode also
     * checks the password before calling login, while code mode asks the server for a code and
     * leaves the next step to DynamicCodeCallback.
     */
    private void submit() {
        final String account = mPhoneNumberView.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getContext(), R.string.activity_login_input_phone_please,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (mLoginType == TYPE_LOGIN_PASSWORD) {
            final String psw = mPasswordView.getText().toString().trim();
            if (TextUtils.isEmpty(psw)) {
                Toast.makeText(getContext(), R.string.activity_login_input_psw_please,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            login(account, psw, 1);
        } else if (mLoginType == TYPE_LOGIN_DYNAMIC) {
            LoginModel.requestVerificationCode(account, new DynamicCodeCallback(this, account));
        }
    }

    /**
     * Switches the link text, button label and password row visibility together with mLoginType,
     * then recomputes the button so its enabled state follows the new mode's rule.
     */
    private void toggleLoginType() {
        if (mLoginType == TYPE_LOGIN_PASSWORD) {
            mDynamicCodeView.setText(R.string.activity_login_password_login);
            mSubmitView.setText(R.string.activity_login_get_dynamic_code);
            mPasswordLayoutView.setVisibility(View.GONE);
            mLoginType = TYPE_LOGIN_DYNAMIC;
        } else {
            mDynamicCodeView.setText(R.string.activity_login_dynamic_code_login);
            mSubmitView.setText(R.string.login);
            mPasswordLayoutView.setVisibility(View.VISIBLE);
            mLoginType = TYPE_LOGIN_PASSWORD;
        }

        changeBtnState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from InputCodeActivity that carries an Intent is handled; its
        // "data" extra goes straight to LoginActivity.handleLoginResult.
        if (requestCode == REQUEST_CODE_VERIFICATION_CODE && resultCode == Activity.RESULT_OK &&
                data != null) {
            final String resp = data.getStringExtra("data");

            ((LoginActivity) getActivity()).handleLoginResult(resp);
        }
    }

    /**
     * Handles the reply to a code request: a true "msg" opens InputCodeActivity for the same
     * phone, and other outcomes show a toast. Being static and holding the fragment through a weak
     * reference keeps the pending request from holding on to the fragment.
     */
    private static class DynamicCodeCallback extends WeakReferenceFragmentCallback2<ResponseBody> {
        private final String TAG = getClass().getSimpleName();
        private final boolean DEBUG = false;

        private final String ACCOUNT;

        private DynamicCodeCallback(Fragment fragment, String account) {
            super(fragment);
            ACCOUNT = account;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
            // The detached check is made before the work is handed to ThreadHelper.runOnUiThread,
            // not again inside the runnable.
            if (fragmentIsDetached()) return;

            final Runnable command = new Runnable() {
                @Override
                public void run() {
                    onResponseOnUiThread(response);
                }
            };

            ThreadHelper.runOnUiThread(command);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (fragmentIsDetached()) return;

            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.activity_login_get_code_fail,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        private void onResponseOnUiThread(Response<ResponseBody> response) {
            final ResponseBody body = response.body();

            if (body != null) {
                try {
                    // body.string() consumes the body, so it is read once and parsed from the
                    // saved string; an empty string ends processing with no message.
                    final String str = body.string();
                    if (!TextUtils.isEmpty(str)) {
                        final JSONObject json = new JSONObject(str);
                        // optBoolean yields false when "msg" is missing or is not a boolean, which
                        // is treated as a failed request.
                        final boolean res = json.optBoolean("msg");

                        if (res) {
                            // The fragment from weakReference.get() starts InputCodeActivity, so
                            // the result comes back to this fragment's onActivityResult.
                            InputCodeActivity.startActivityForResult(weakReference.get(),
                                    ACCOUNT, REQUEST_CODE_VERIFICATION_CODE);
                        } else {
                            Toast.makeText(getActivity(), R.string.activity_login_get_code_fail,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException | JSONException e) {
                    Toast.makeText(getActivity(), R.string.activity_login_get_code_fail,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                final ResponseBody errorBody = response.errorBody();

                if (errorBody == null) return;

                String errorMessage = null;
                try {
                    final String str = errorBody.string();
                    // The outer "errorMessage" is stored before the nested parse, so that text
                    // survives if a later step fails.
                    final JSONObject json = new JSONObject(str);
                    errorMessage = json.optString("errorMessage");

                    // The error message may itself be a JSON object keyed by field
                    final JSONObject jsonObject = new JSONObject(errorMessage);
                    // If the inner text is not JSON or has no "mobile" key, the exception leaves
                    // errorMessage at the outer value; for example, a plain-text "errorMessage" is
                    // shown as it is.
                    errorMessage = jsonObject.getString("mobile");
                } catch (IOException e) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Nothing is shown when no message could be read, for example when the error body
                // was not JSON.
                if (!TextUtils.isEmpty(errorMessage))
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the reply to a password login, passing a returned token to LoginActivity or showing
     * the server's error message.
     */
    private static class PasswordCallback extends WeakReferenceFragmentCallback2<ResponseBody> {
        private final boolean DEBUG = false;

        private PasswordCallback(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
            if (fragmentIsDetached()) return;

            final Runnable command = new Runnable() {
                @Override
                public void run() {
                    onResponseOnUiThread(response);
                }
            };

            ThreadHelper.runOnUiThread(command);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (fragmentIsDetached()) return;
        }

        private void onResponseOnUiThread(Response<ResponseBody> response) {
            final ResponseBody body = response.body();

            if (body != null) {
                try {
                    final String json = body.string();
                    final JSONObject jsonObject = new JSONObject(json);

                    // A body holding "token" completes login and one holding only "errorMessage"
                    // shows that message; a body with neither, or one that is not valid JSON,
                    // shows nothing.
                    if (jsonObject.has("token")) {
                        String token = jsonObject.optString("token");
                        ((LoginActivity) getActivity()).handleLoginResult(token);
                    } else if (jsonObject.has("errorMessage")) {
                        String errorMessage = jsonObject.optString("errorMessage");

                        if (!TextUtils.isEmpty(errorMessage))
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException | JSONException e) {
                }
            } else {
                // When there is no body, "errorMessage" is read from the error body and shown as a
                // toast if it is non-empty.
                final ResponseBody errorBody = response.errorBody();

                if (errorBody == null) return;

                String errorMessage = null;
                try {
                    final String str = errorBody.string();
                    final JSONObject json = new JSONObject(str);
                    errorMessage = json.optString("errorMessage");
                } catch (IOException e) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(errorMessage))
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registers the receiver for WxLogin's union id broadcast before sending the auth request, so
     * the result cannot arrive with no listener. Returns whether sendReq accepted the request.
     */
    private boolean sendAuthRequest() {
        // The null check keeps repeated taps from registering a second receiver while one is still
        // pending.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        final String unionId = intent.getStringExtra("data");
                        // A missing union id keeps the receiver registered, so a later attempt
                        // can still finish the login.
                        if (!TextUtils.isEmpty(unionId)) {
                            LocalBroadcastManager.getInstance(getContext()).
                                    unregisterReceiver(this);

                            // Cleared so onDestroy does not unregister it again and the next
                            // WeChat tap registers a fresh receiver.
                            mReceiver = null;

                            unionIdLogin(unionId);
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter(WxLogin.ACTION_WX_UNION_ID);
            LocalBroadcastManager.getInstance(getContext()).
                    registerReceiver(mReceiver, filter);
        }

        // WxLogin sends the request with the state its getOpenId checks.
        return WxLogin.sendAuthRequest();
    }

    /**
     * A union id without a bound phone goes to BindPhoneActivity; a bound one logs in.
     */
    private void unionIdLogin(final String unionId) {
        // Asks whether the union id needs binding, then either sends the user to BindPhoneActivity
        // and closes the login screen, or logs in with the union id.
        IsBindingService.getIsBinding(getActivity(), unionId, new NetRequestCallBack() {
            @Override
            public void onResult(int status, Object obj) {
                // Non-success statuses and replies that arrive after the activity is gone are
                // dropped without a message.
                if (getActivity() == null || status != ResponseStatus.SUCCESS) return;
                // Both replies are parsed as JSON strings with fastjson; the binding check reads
                // the boolean "msg" and the login reply reads "token".
                if (JSON.parseObject((String) obj).getBooleanValue("msg")) {
                    BindPhoneActivity.startActivity(getActivity(), unionId);
                    getActivity().finish();
                } else {
                    UnionIdLoginService.unionIdLogin(getActivity(), unionId, new NetRequestCallBack() {
                        @Override
                        public void onResult(int status, Object obj) {
                            if (getActivity() != null && status == ResponseStatus.SUCCESS)
                                ((LoginActivity) getActivity()).handleLoginResult(JSON.parseObject((String) obj).getString("token"));
                        }
                    });
                }
            }
        });
    }

    private void toWXLogin() {
        // The result of sendAuthRequest is not used, so a rejected request shows nothing.
        sendAuthRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the WeChat registration and any receiver still waiting for a union id, so no
        // broadcast reaches the fragment after it is destroyed.
        if (mWeChatAPI != null) mWeChatAPI.unregisterApp();
        if (mReceiver != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    /**
     * Builds the Retrofit service on each call, wraps the JSON body from LoginModel.loginAddBody
     * with the base parameters, and enqueues the call so PasswordCallback handles the reply
     * asynchronously.
     */
    private void login(String phone, String psw, int type) {
        final LoginModel.PasswordLoginService service = RetrofitHelper.
                newRetrofitPrintLogInstance(DEBUG).create(LoginModel.PasswordLoginService.class);

        final JSONObject body = LoginModel.loginAddBody(phone, psw, type);
        final Map<String, String> params = RetrofitHelper.bodyAddBaseParams(body.toString());
        final Call<ResponseBody> call = service.login(params);
        call.enqueue(new PasswordCallback(this));
    }

}
