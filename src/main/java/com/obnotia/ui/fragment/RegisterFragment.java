/*
 * Runs a registration screen with phone, SMS-code and password fields. Each field's watcher
 * updates a flag, and the submit button is enabled only while all three fields hold non-whitespace
 * text. Tapping get-code checks the phone number, disables itself, starts a 60-second countdown on
 * its own label and enqueues the code request. Tapping submit checks all fields before calling
 * RegisterModel. Both callbacks return early when fragmentIsDetached() is true, then post their
 * handling through ThreadHelper.runOnUiThread to show toasts, and a successful registration is
 * reported to the host LoginActivity.
 */
package com.obnotia.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.ThreadHelper;
import com.obnotia.model.LoginModel;
import com.obnotia.model.RegisterModel;
import com.obnotia.service.WeakReferenceFragmentCallback2;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.utils.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterFragment extends Fragment {
    private final String TAG = getClass().getSimpleName();
    private final boolean DEBUG = false;

    private EditText mPhoneNumberView;
    private EditText mVerificationCodeView;
    private EditText mPasswordView;
    private Button mSubmitView;
    private TextView mGetCodeView;

    /**
     * The flags record whether each field's trimmed text is non-empty; they start false, so the
     * submit button begins disabled.
     */
    private boolean mWatchPhoneValid;
    private boolean mWatchCodeValid;
    private boolean mWatchPswValid;

    /**
     * Created lazily on the first get-code tap and reused for later countdowns; onDestroy cancels
     * it and clears the reference.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * The builder and colour span are made on the first tick and reused on every tick that
     * follows, rather than allocated once per second.
     */
    private SpannableStringBuilder mSSB;
    private ForegroundColorSpan mColorSpan;

    public RegisterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // Runs after initView so mSubmitView exists; with all three flags still false, this
        // disables the submit button.
        changeBtnState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls, which would otherwise keep writing to
        // mGetCodeView and reading resources after the fragment is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void initView(View view) {
        mPhoneNumberView = ((EditText) view.findViewById(R.id.phone));
        mVerificationCodeView = ((EditText) view.findViewById(R.id.msg_code));
        mPasswordView = ((EditText) view.findViewById(R.id.psw));
        mSubmitView = ((Button) view.findViewById(R.id.submit));
        mGetCodeView = ((TextView) view.findViewById(R.id.get_code));

        mGetCodeView.setOnClickListener(mClickListener);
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
                // Validity only changes at the empty/non-empty boundary, so the flag and button
                // are refreshed only when that empty/non-empty state changes.
                int inputLength = s.toString().trim().length();
                // For example, typing a single space gives a trimmed length of 0, so the flag
                // stays false and the button is not refreshed.
                if ((inputLength > 0) != mWatchPhoneValid) {
                    mWatchPhoneValid = inputLength > 0;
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
                // Same boundary rule as the phone field: the flag is recomputed only when the
                // empty/non-empty state changes.
                int inputLength = s.toString().trim().length();
                if ((inputLength > 0) != mWatchPswValid) {
                    mWatchPswValid = inputLength > 0;
                    changeBtnState();
                }
            }
        });

        mVerificationCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same boundary rule as the phone field: the flag is recomputed only when the
                // empty/non-empty state changes.
                int inputLength = s.toString().trim().length();
                if ((inputLength > 0) != mWatchCodeValid) {
                    mWatchCodeValid = inputLength > 0;
                    changeBtnState();
                }
            }
        });
    }

    /**
     * The button is enabled only when all three flags are true; with phone and code filled but the
     * password blank, it stays disabled.
     */
    private void changeBtnState() {
        mSubmitView.setEnabled(mWatchPhoneValid && mWatchCodeValid && mWatchPswValid);
    }

    private void startCountDownTimer() {
        // A later tap reuses the same timer, and start() begins again from the full 60 seconds.
        // The click handler keeps the view disabled until onFinish, so a restart only happens
        // after the previous countdown has ended.
        if (mCountDownTimer == null) {
            // Runs for 60000 ms and ticks every 1000 ms. The remaining seconds come from integer
            // division, so 59400 ms shows as 59.
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int second =(int)(millisUntilFinished /1000);

                    if (mSSB == null) {
                        mSSB = new SpannableStringBuilder();
                        int color = getResources().getColor(R.color.colorPrimary);
                        mColorSpan = new ForegroundColorSpan(color);
                    }

                    String timeText = getString(R.string.activity_login_get_code_after_time_format, second);
                    // clear() drops the previous text and its spans, so the shared colour span has
                    // to be set again on every tick.
                    mSSB.clear();
                    mSSB.append(timeText);
                    // Colour the text up to the first space
                    int startIndex = timeText.indexOf(' ');
                    // The span covers the characters from index 0 up to, but not including, the
                    // first space in the formatted text.
                    mSSB.setSpan(mColorSpan, 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mGetCodeView.setText(mSSB);
                }

                @Override
                public void onFinish() {
                    // Re-enables the view that the click handler disabled and puts back the normal
                    // get-code label.
                    mGetCodeView.setEnabled(true);
                    mGetCodeView.setText(R.string.activity_login_get_code);
                }
            };
        }
        mCountDownTimer.start();
    }

    /**
     * Returns the trimmed phone number, or null after showing a toast. Empty input gets the "input
     * phone" message and input rejected by Utils.isPhoneLegal gets the format error, so callers
     * only need to test the result for emptiness.
     */
    private String getPhoneEditTextString() {
        String phoneNumber = mPhoneNumberView.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getContext(), R.string.activity_login_input_phone_please,
                    Toast.LENGTH_SHORT).show();
            phoneNumber = null;
        } else if (!Utils.isPhoneLegal(phoneNumber)) {
            Toast.makeText(getContext(), R.string.phone_format_error, Toast.LENGTH_SHORT).show();
            phoneNumber = null;
        }
        return phoneNumber;
    }

    /**
     * The JSON body from LoginModel.getCodeAddBody is turned into a string and merged with
     * RetrofitHelper's base parameters into one map. The call is enqueued asynchronously, so the
     * result arrives later in CodeCallback.
     */
    private void requestVerificationCode(String phoneNumber) {
        LoginModel.GetCodeService codeService = RetrofitHelper.newRetrofitPrintLogInstance(
                false).create(LoginModel.GetCodeService.class);

        JSONObject body = LoginModel.getCodeAddBody(phoneNumber);
        Map<String, String> params = RetrofitHelper.bodyAddBaseParams(body.toString());
        Call<ResponseBody> call = codeService.getCode(params);
        call.enqueue(new CodeCallback(this));
    }

    private static class CodeCallback extends WeakReferenceFragmentCallback2<ResponseBody> {
        private CodeCallback(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
            // Nothing is shown once the fragment is detached. Otherwise the handling is posted to
            // the UI thread, where the toasts are created.
            if (fragmentIsDetached()) return;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onResponseOnUiThread(response);
                }
            });
        }

        private void onResponseOnUiThread(Response<ResponseBody> response) {
            ResponseBody body = response.body();
            ResponseBody errorBody = response.errorBody();
            // For a non-2xx response Retrofit leaves body() null and puts the server's reply in
            // errorBody().
            if (body == null) {// Toast error
                handleErrorBody(errorBody);
            } else {// Toast success or fail
                handleBody(body, errorBody);
            }
        }

        private void handleBody(ResponseBody body, ResponseBody errorBody) {
            try {
                // string() consumes the body stream, so the text is read once and parsed from this
                // copy.
                String deString = body.string();
                if (!TextUtils.isEmpty(deString)) {
                    JSONObject rootObject = new JSONObject(deString);
                    // optBoolean returns false when "msg" is missing or not a boolean, so
                    // {"msg":true} shows success while {} or {"msg":"x"} shows the fail message.
                    boolean status = rootObject.optBoolean("msg");
                    if (status) {
                        Toast.makeText(getActivity(), R.string.activity_login_get_code_success, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty success body falls back to the error body, which may be null; in
                    // that case nothing is shown.
                    handleErrorBody(errorBody);
                }
            } catch (IOException | JSONException e) {
                // A body that cannot be read or is not valid JSON is reported with the same fail
                // message as a false "msg".
                Toast.makeText(getActivity(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows the raw error text as it is; a null body, empty text or a read failure shows
         * nothing.
         */
        private void handleErrorBody(ResponseBody errorBody) {
            if (errorBody != null) {
                try {
                    String errorMsg = errorBody.string();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Transport failures, such as no connection, are reported with the generic network
            // error message.
            if (fragmentIsDetached()) return;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * One listener is shared by the submit and get-code views and dispatches on the clicked view's
     * id.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.submit:
                    submit();
                    break;
                case R.id.get_code:
                    String phoneNumber = getPhoneEditTextString();
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // The view is disabled before the timer starts and the request is sent, so
                        // repeated taps cannot send another request during the countdown. The
                        // countdown runs whatever the request's outcome, and only onFinish enables
                        // the view again.
                        v.setEnabled(false);
                        startCountDownTimer();
                        requestVerificationCode(phoneNumber);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checks run in this order and stop at the first failure, each showing its own toast: phone
     * (through getPhoneEditTextString), non-empty code, non-empty password, then password length.
     */
    private void submit() {
        String phone = getPhoneEditTextString();
        if (TextUtils.isEmpty(phone)) return;
        String code = mVerificationCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(getContext(), R.string.input_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }

        String psw = mPasswordView.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(getContext(), R.string.activity_login_input_psw_please,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        int length = psw.length();
        // The bounds are inclusive and apply to the trimmed password: "12345" (5 characters) is
        // rejected, while 6 or 18 characters pass.
        if (length < 6 || length > 18) {
            Toast.makeText(getContext(), R.string.psw_rule_illegal,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        register(phone, psw, code);
    }

    private void register(String phone, String psw, String code) {
        // The argument order is phone, password, code, unlike this method's own parameter order.
        RegisterModel.requestRegister(phone, psw, code, new RegisterCallback(this));
    }

    private static class RegisterCallback extends WeakReferenceFragmentCallback2<ResponseBody> {

        private RegisterCallback(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
            if (fragmentIsDetached()) return;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onResponseOnUiThread(response);
                }
            });
        }

        /**
         * A body containing "msg" decides success or failure. Otherwise an "errorMessage" field is
         * shown as its text. A JSON object with neither key shows nothing, and an empty body falls
         * back to the error body.
         */
        private void onResponseOnUiThread(Response<ResponseBody> response) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    String deString = body.string();
                    if (TextUtils.isEmpty(deString)) {
                        parseErrorBody(response);
                    } else {
                        JSONObject rootObject = new JSONObject(deString);
                        if (rootObject.has("msg")) {
                            boolean status = rootObject.optBoolean("msg");
                            if (status) {
                                // After the toast, the host activity is cast to LoginActivity, so
                                // this fragment must be hosted by that activity for the success
                                // path to work.
                                Toast.makeText(getActivity(), R.string.activity_login_register_success, Toast.LENGTH_SHORT).show();
                                ((LoginActivity) getActivity()).registerSuccess();
                            } else {
                                Toast.makeText(getActivity(), R.string.activity_login_register_fail, Toast.LENGTH_SHORT).show();
                            }
                        } else if (rootObject.has("errorMessage")) {
                            String errormsg = rootObject.optString("errorMessage");
                            if (!TextUtils.isEmpty(errormsg)) {
                                Toast.makeText(getActivity(), errormsg,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (IOException | JSONException e) {
                    // An unreadable body or invalid JSON is reported as a registration failure.
                    Toast.makeText(getActivity(), R.string.activity_login_register_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                parseErrorBody(response);
            }
        }

        /**
         * Prefers the "errorMessage" field of a JSON error body, and otherwise shows the raw text.
         * For example, {"errorMessage":"taken"} shows "taken", while plain "Bad Request" fails to
         * parse and is shown as it is. If reading the body fails, both values stay null and
         * nothing is shown.
         */
        private void parseErrorBody(Response<ResponseBody> response) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                String errorMsg = null;
                String string = null;
                try {
                    string = errorBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    errorMsg = jsonObject.optString("errorMessage");
                } catch (IOException | JSONException e) {
                }
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(string)) {
                    Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // As with the code request, a transport failure while the fragment is still attached
            // shows the generic network error message.
            if (fragmentIsDetached()) return;
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
