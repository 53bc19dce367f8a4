/*
 * Lets a user link a phone number to the account named by a union id carried in the launching
 * intent. Tapping the code label checks the number, greys out and disables the label, starts a
 * 60-second countdown and asks the server for a verification code. Tapping the login button checks
 * the number, the code and the agreement toggle before sending the bind request. Replies arrive in
 * static callback classes that reach the activity through weakReference.get(). A successful bind
 * stores the returned token, refreshes user info and closes the screen.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends Activity implements View.OnClickListener {


    /**
     * Intent extra key under which the union id travels from startActivity to onCreate.
     */
    private static final String KEY_UNION_ID = "unionid";
    private EditText edit_username;
    private TextView text_getchode;
    private ImageView iv_deal;
    private EditText edit_password;
    /**
     * Seconds left before a new code may be requested; getChode sets it to 60 and run counts it
     * down.
     */
    private int time;
    /**
     * Agreement toggle flipped by taps on iv_deal; Login stops with a toast while it is false.
     */
    private boolean state_agree = false;
    private AlertDialog dialog;

    public static void startActivity(Context context, String unionid) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(KEY_UNION_ID, unionid);
        // A context that is not an Activity, such as the application, has no task to join, so
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Each tick decrements first, then reposts itself one second later while time is above zero.
     * Starting from 60, the first tick shows 59, and the sixtieth tick shows 0, turns the label
     * blue and makes it clickable again.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            time--;
            text_getchode.setText(time + " 秒后重新获取");
            if (time > 0) {
                text_getchode.postDelayed(run, 1000);
            } else {
                text_getchode.setTextColor(getResources().getColor(R.color.blue));
                text_getchode.setClickable(true);
            }
        }
    };
    private String unionid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bindphone);
        // The value is passed unchanged to the bind request; it is null if the intent carries no
        // such extra.
        unionid = getIntent().getStringExtra(KEY_UNION_ID);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the countdown stops reposting itself once the screen is
        // destroyed.
        text_getchode.removeCallbacks(run);
        super.onDestroy();
    }

    private void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_password = (EditText) findViewById(R.id.edit_password);
        text_getchode = (TextView) findViewById(R.id.text_getchode);
        Button btn_login = (Button) findViewById(R.id.btn_login);
        TextView tv_yanzheng = (TextView) findViewById(R.id.tv_yanzheng);
        ImageView back = (ImageView) findViewById(R.id.back);
        iv_deal = (ImageView) findViewById(R.id.iv_deal);
        back.setOnClickListener(this);
        iv_deal.setOnClickListener(this);
        tv_yanzheng.setOnClickListener(this);
        text_getchode.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        iv_deal.setOnClickListener(this);

    }


    // 显示对话框
    private void showCancleOrderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind, null);
        view.findViewById(R.id.btn_cancle).setOnClickListener(this);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tv = (TextView) view.findViewById(R.id.context);
        tv.setText("提示");
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.text_getchode:
                getChode();
                break;
            case R.id.iv_deal:
                // The flag and the icon change together, so the image always shows whether the
                // agreement is accepted.
                state_agree = !state_agree;
                if (state_agree) {
                    iv_deal.setImageResource(R.mipmap.deal_select);
                } else {
                    iv_deal.setImageResource(R.mipmap.deal_default);
                }
                break;

            case R.id.btn_login:
                Login();
                break;

            default:
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, malformed phone
     * per Utils.isPhoneLegal, empty code, agreement not accepted. Only when all four pass is
     * bindPhone called.
     */
    private void Login() {
        if (TextUtils.isEmpty(edit_username.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!Utils.isPhoneLegal(edit_username.getText().toString())) {
            Toast.makeText(this, "手机格式不正确", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(edit_password.getText().toString())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!state_agree) {
            Toast.makeText(this, "请同意Homelyn用户服务协议", Toast.LENGTH_LONG).show();
            return;
        }
        bindPhone();
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        // edit_password holds the verification code the user typed, which is sent with the union
        // id and phone number.
        LoginModel.requestBindingPhone(unionid,edit_username.getText().toString(),edit_password.getText().toString(), new BindPhoneCallback(this));
    }

    private void getChode() {
        if (TextUtils.isEmpty(edit_username.getText().toString())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isPhoneLegal(edit_username.getText().toString())) {
            Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // The label is disabled before the request is sent, so repeated taps cannot start parallel
        // countdowns. It stays disabled until the countdown ends, whatever the reply.
        text_getchode.setTextColor(getResources().getColor(R.color.text_color_grayto));
        text_getchode.setClickable(false);
        time = 60;
        text_getchode.setText(time + " 秒后重新获取");
        text_getchode.postDelayed(run, 1000);
        LoginModel.requestVerificationCode(edit_username.getText().toString(), new GetCodeCallback(this));
    }

    /**
     * Parses the raw bind reply as JSON and looks for a "token" field.
     */
    private static class BindPhoneCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        private BindPhoneCallback(Activity activity) {
            super(activity);
        }

        @Override public void noNetwork() {

        }

        @Override public void body(@NonNull ResponseBody body, String rawData) {
            // If parsing fails, a failure toast is shown and token stays null. optString yields an
            // empty string for a missing field, so in either case the screen stays open.
            String token = null;
            try {
                JSONObject jsonObject = new JSONObject(rawData);
                token = jsonObject.optString("token");
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(weakReference.get(), R.string.a_account_get_code_fail, Toast.LENGTH_SHORT).show();
            }
            if (!TextUtils.isEmpty(token)) {
                // The token is stored first, then user info is requested, then the activity is
                // finished.
                UserInfoManager.getInstance().setToken(token);
                UserInfoManager.getInstance().forceRequestUserInfo();
                Activity activity = weakReference.get();
                Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

        }

        @Override public void errorMsg(int code, String msg) {
            // Falls back to the generic failure string when the server sends no message text.
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(weakReference.get(), R.string.a_account_get_code_fail, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override public void serverError() {

        }
    }

    private static class GetCodeCallback extends WeakReferenceActivityCallback2<ResponseBody> {

        private GetCodeCallback(Activity activity) {
            super(activity);
        }

        @Override public void noNetwork() {

        }

        @Override public void body(@NonNull ResponseBody body, String rawData) {
            boolean success = false;
            // Success needs a non-empty JSON reply whose "msg" field is boolean true (optBoolean
            // also accepts the string "true"). Empty or unparsable data, or any other value, shows
            // the failure toast.
            if (!TextUtils.isEmpty(rawData)) {
                try {
                    JSONObject json = new JSONObject(rawData);
                    success = json.optBoolean("msg");
                } catch (JSONException ignore) {

                }
            }
            if (success) {
                Toast.makeText(weakReference.get(), R.string.a_account_get_code_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(weakReference.get(), R.string.a_account_get_code_fail, Toast.LENGTH_SHORT).show();
            }
        }

        @Override public void errorMsg(int code, String msg) {

        }

        @Override public void serverError() {

        }
    }
}
