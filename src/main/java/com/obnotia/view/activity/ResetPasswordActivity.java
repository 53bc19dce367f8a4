/*
 * Lets the user set a new password for a phone number, with the phone and a code passed in as
 * intent extras by startActivity. Two password fields drive the submit button: each text watcher
 * flips a flag when its field changes between empty and non-empty, and changeBtnState enables
 * submit only when both flags are true. Submit checks the trimmed input locally, then sends phone,
 * password and code through LoginModel.requestResetPsw with a lazily made Callback. The Callback
 * finishes the activity on a true "msg" reply and toasts errors it builds from the server's JSON.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends ActionBarBaseActivity {
	private static final String KEY_PHONE = "mPhone";
	private static final String KEY_COE = "mCode";
	private View mSubmitView;
	/**
	 * True while the first field holds at least one character, spaces included. It starts false,
	 * which keeps submit disabled until both fields have been typed in.
	 */
	private boolean mPswValid1;
	private boolean mPswValid2;
	private EditText mFirstPswView;
	private EditText mSecondPswView;
	private String mPhone;
	private String mCode;

	public static void startActivity(Context context, String phone, String code) {
		Intent intent = new Intent(context, ResetPasswordActivity.class);
		intent.putExtra(KEY_PHONE, phone);
		intent.putExtra(KEY_COE, code);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		handleIntent();
		initView();
		// Must follow initView, which assigns mSubmitView. With both flags still false, this
		// starts submit disabled.
		changeBtnState();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		mPhone = intent.getStringExtra(KEY_PHONE);
		mCode = intent.getStringExtra(KEY_COE);
	}

	private void initView() {
		initActionBar(R.string.activity_login_change_psw);

		//第一次密码输入
		TextInputLayout input1 = (TextInputLayout) findViewById(R.id.first_psw);
		mFirstPswView = (EditText) input1.findViewById(R.id.edit_text);
		input1.setHint(getString(R.string.activity_login_input_psw));
		mFirstPswView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mFirstPswView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The flag updates whenever the field switches between empty and non-empty, so
				// mPswValid1 records empty versus non-empty; other edits leave it as it was.
				int length = s.length();
				// 输入在空与非空之间切换时改变提交按钮的可用状态
				if ((length > 0) == mPswValid1) {
					return;
				}
				mPswValid1 = length > 0;
				changeBtnState();
			}
		});

		//第二次密码输入
		TextInputLayout input2 = (TextInputLayout) findViewById(R.id.second_psw);
		input2.setHint(getString(R.string.activity_login_input_ensure_psw));
		mSecondPswView = (EditText) input2.findViewById(R.id.edit_text);
		mSecondPswView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mSecondPswView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = s.length();
				// 输入在空与非空之间切换时改变提交按钮的可用状态
				if ((length > 0) == mPswValid2) {
					return;
				}
				mPswValid2 = length > 0;
				changeBtnState();
			}
		});

		//提交按钮
		mSubmitView = findViewById(R.id.submit);
		mSubmitView.setOnClickListener(mClickListener);
		View showPsw1 = findViewById(R.id.show_password_1);
		View showPsw2 = findViewById(R.id.show_password_2);
		showPsw1.setOnClickListener(mClickListener);
		showPsw2.setOnClickListener(mClickListener);
	}

	/**
	 * Shared by submit and both eye toggles. A toggle's selected state tracks whether its field
	 * currently shows plain text, and it flips after each click.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.show_password_1:
				boolean selected1 = v.isSelected();
				changePswVisible(mFirstPswView, selected1);
				v.setSelected(!selected1);
				break;
			case R.id.show_password_2:
				boolean selected2 = v.isSelected();
				changePswVisible(mSecondPswView, selected2);
				v.setSelected(!selected2);
				break;
			case R.id.submit:
				submit();
				break;
			}
		}
	};

	/**
	 * visible is the toggle's state before the click. True means the text is shown, so it is
	 * masked again; false switches to HideReturnsTransformationMethod, which shows the characters.
	 */
	private void changePswVisible(EditText editText, boolean visible) {
		if (visible) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}

	private void changeBtnState() {
		mSubmitView.setEnabled(mPswValid1 && mPswValid2);
	}

	private void submit() {
		// Trimmed values are checked and sent. A field of only spaces therefore enables the button
		// but fails here with the please-enter toast.
		String psw1 = mFirstPswView.getText().toString().trim();
		String psw2 = mSecondPswView.getText().toString().trim();
		if (TextUtils.isEmpty(psw1) || TextUtils.isEmpty(psw2)) {
			Toast.makeText(this, R.string.activity_login_input_psw_please, Toast.LENGTH_SHORT).show();
			return;
		}
		int length = psw1.length();
		// Only psw1 is measured, since the equality check below forces psw2 to match it. For
		// example, a trimmed 5-character password fails, while 6 through 18 characters pass.
		if (length < 6 || length > 18) {
			Toast.makeText(this, R.string.psw_rule_illegal, Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.equals(psw1, psw2)) {
			Toast.makeText(this, R.string.activity_login_psw_not_same, Toast.LENGTH_SHORT).show();
			return;
		}

		// One Callback is made on the first submit and reused for later requests.
		if (mCallback == null) {
			mCallback = new Callback(this);
		}
		LoginModel.requestResetPsw(mPhone, psw1, mCode, mCallback);
	}

	private Callback mCallback;

	/**
	 * Static, so it reaches the activity only through the inherited weakReference field.
	 */
	private static class Callback extends WeakReferenceActivityCallback2<ResponseBody> {


		public Callback(Activity activity) {
			super(activity);
		}

		@Override
		public void body(@NonNull ResponseBody t, String str) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				// A reply without "msg", or text that is not JSON, shows nothing. A true value
				// reports success and closes the screen; false keeps the screen open with a
				// failure toast.
				if (jsonObject.has("msg")) {
					boolean msg = jsonObject.optBoolean("msg");
					ResetPasswordActivity activity = (ResetPasswordActivity) weakReference.get();
					if (msg) {
						Toast.makeText(activity, R.string.activity_login_change_psw_success, Toast.LENGTH_SHORT).show();
						activity.finish();
					} else {
						Toast.makeText(activity, R.string.activity_login_change_psw_failed, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException ignore) {
			}
		}

		@Override
		public void errorMsg(int code, String msg) {
			ResetPasswordActivity activity = (ResetPasswordActivity) weakReference.get();
			Resources resources = activity.getResources();
			// A non-zero code treats msg as JSON: {"mobile":"x"} becomes the phone-number label
			// plus x, and a "code" key adds the verification-code label, a comma and its value. If
			// neither key is present, the raw msg is used; if msg is not JSON, it becomes null and
			// no toast appears. With code 0, the raw msg is shown as it is.
			if (code != 0) {
				try {
					StringBuilder builder = new StringBuilder();
					JSONObject object = new JSONObject(msg);
					if (object.has("mobile")) {
						builder.append(resources.getString(R.string.phone_number));
						builder.append(object.optString("mobile"));
					}
					if (object.has("code")) {
						builder.append(resources.getString(R.string.verification_code));
						builder.append(',');
						builder.append(object.optString("code"));
					}
					if (TextUtils.isEmpty(builder.toString())) {
						builder.append(msg);
					}
					msg = builder.toString();
				} catch (JSONException e) {
					msg = null;
				}
			}
			if (!TextUtils.isEmpty(msg)) {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void noNetwork() {
		}

		@Override
		public void serverError() {
		}
	}
}
