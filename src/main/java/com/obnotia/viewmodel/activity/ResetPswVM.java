/*
 * Drives a reset-password screen: it checks the typed mobile, verification code and password, then
 * resets the password through two chained requests. Asking for a code disables the button and
 * requests one; on success a 60-second CountDown writes the remaining seconds into the LiveData
 * span and re-enables the button when it ends, and any failure re-enables it at once. Submitting
 * sets the requesting flag and the progress state, then asks the server to check the code with
 * VerifyCallback. On success VerifyCallback sends the reset with Callback, which finishes the
 * activity if the reset succeeds. Every other outcome calls endRequest. The three TextWatchers
 * keep the enable flag in step with the fields.
 */
package com.obnotia.viewmodel.activity;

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
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.utils.Utils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPswVM {
	private final Activity activity;
	/**
	 * The watchers, the callbacks and CountDown all write to this one instance.
	 */
	public final LiveData liveData = new LiveData();
	private CountDownTimer mCountDownTimer;
	/**
	 * Set by requestData and cleared only by endRequest; while it is true, submit clicks are
	 * ignored.
	 */
	private boolean requesting;
	/**
	 * The three flags record only whether each field is non-empty. They drive the enable state,
	 * while the real format and length checks wait for submit.
	 */
	private boolean phoneValid;
	private boolean pswValid;
	private boolean codeValid;

	public ResetPswVM(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.get_code) {
			String mobile = liveData.getMobile();
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(activity, R.string.enter_mobile_please,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!Utils.isPhoneLegal(mobile)) {
				Toast.makeText(activity, R.string.phone_format_error,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The button is disabled before the request and stays so until CodeCallback re-enables
			// it on failure or the countdown finishes, which blocks repeated code requests
			// meanwhile.
			liveData.setCountDownEnable(false);
			LoginModel.requestVerificationCode(mobile, new CodeCallback(this));
		} else if (id == R.id.submit) {
			if (requesting) return;
			submit();
		} else if (id == R.id.go_login) {
			activity.finish();
		} else if (id == R.id.show_password) {
			liveData.setShowPsw(!liveData.isShowPsw());
		}
	}

	/**
	 * The checks run in this order: mobile present, mobile format, code present, password present,
	 * password length. The first failure shows its toast and stops.
	 */
	private void submit() {
		String mobile = liveData.getMobile();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(activity, R.string.activity_login_input_phone_please,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!Utils.isPhoneLegal(mobile)) {
			Toast.makeText(activity, R.string.phone_format_error,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String code = liveData.getCode();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, R.string.input_verification_code,
					Toast.LENGTH_SHORT).show();
			return;
		}
		String psw = liveData.getPsw();
		if (TextUtils.isEmpty(psw)) {
			Toast.makeText(activity, R.string.activity_login_input_psw_please,
					Toast.LENGTH_SHORT).show();
			return;
		}
		int length = psw.length();
		// The length must be 6 to 18 inclusive: a 5-character password is rejected and an
		// 18-character one passes.
		if (length < 6 || length > 18) {
			Toast.makeText(activity, R.string.psw_rule_illegal,
					Toast.LENGTH_SHORT).show();
			return;
		}
		requestData(mobile,psw,code);
	}


	private void requestData(String mobile, String psw,String code) {
		// The flag is set before the call so that a second tap during verification is dropped by
		// onClick.
		requesting = true;
		liveData.setRequest(true);
		LoginModel.requestCodeValid(mobile, code, new VerifyCallback(this, mobile, psw, code));
	}

	/**
	 * Every non-success path in both request callbacks ends here, which restores the submit view
	 * and hides the progress.
	 */
	private void endRequest() {
		requesting = false;
		liveData.setRequest(false);
	}

	private void startCountDownTimer() {
		// The timer is built once and reused; start restarts it from 60000 ms, ticking every 1000
		// ms.
		if (null == mCountDownTimer) {
			mCountDownTimer = new CountDown(60000, 1000, this);
		}
		mCountDownTimer.start();
	}

	/**
	 * Cancelling stops further ticks from writing into liveData after the screen goes away; a
	 * later code success would then build a new timer.
	 */
	public void destroy() {
		if (null != mCountDownTimer) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
	}

	public final TextWatcher mobileTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only emptiness is checked here; the phone format is checked on submit.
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

	/**
	 * Keeps the phone, password and code so the reset request can be sent with the same values
	 * once the code is confirmed.
	 */
	private static class VerifyCallback extends WeakReferenceActivityCallback2<ResponseBody> {
		private final String phone;
		private final String psw;
		private final String code;
		private ResetPswVM vm;

		private VerifyCallback(ResetPswVM vm, String phone, String psw, String code) {
			super(vm.activity);
			this.vm = vm;
			this.phone = phone;
			this.psw = psw;
			this.code = code;
		}

		@Override
		public void body(@NonNull ResponseBody responseBody, String string) {
			try {
				JSONObject json = new JSONObject(string);
				// optBoolean yields false when msg is missing or not a boolean, so such replies
				// are treated as a wrong code.
				boolean success = json.optBoolean("msg");
				if (success) {
					// Returns without calling endRequest, so the progress state stays on until
					// Callback handles the reset reply.
					LoginModel.requestResetPsw(phone, psw,code, new Callback(vm));
					return;
				}else{
					Toast.makeText(weakReference.get(), R.string.verification_code_error, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException ignored) {
			}
			// Reached on a wrong code or on unparseable JSON; the JSON case shows no toast.
			vm.endRequest();
		}

		@Override
		public void errorMsg(int status, String msg) {
			Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
			vm.endRequest();
		}

		@Override
		public void serverError() {
			Toast.makeText(weakReference.get(), R.string.server_error,
					Toast.LENGTH_SHORT).show();
			vm.endRequest();
		}

		@Override
		public void noNetwork() {
			Toast.makeText(weakReference.get(), R.string.net_error,
					Toast.LENGTH_SHORT).show();
			vm.endRequest();
		}
	}

	private static class Callback extends WeakReferenceActivityCallback2<ResponseBody> {
		private final ResetPswVM vm;

		private Callback(ResetPswVM vm) {
			super(vm.activity);
			this.vm = vm;
		}

		@Override
		public void body(@NonNull ResponseBody responseBody, String string) {
			try {
				JSONObject json = new JSONObject(string);
				// A reply without msg shows no toast but still ends the request.
				if (json.has("msg")) {
					boolean success = json.optBoolean("msg");
					Activity activity = weakReference.get();
					if (success) {
						Toast.makeText(activity, R.string.activity_login_change_psw_success, Toast.LENGTH_SHORT).show();
						// On success the screen finishes and the method returns, so endRequest is
						// skipped.
						activity.finish();
						return;
					} else {
						Toast.makeText(activity, R.string.activity_login_change_psw_failed, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException ignored) {
			}
			vm.endRequest();
		}

		@Override
		public void errorMsg(int status, String msg) {
			if (!TextUtils.isEmpty(msg)) {
				Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
			}
			vm.endRequest();
		}

		@Override
		public void serverError() {
			// Server and network failures end the request without a toast.
			vm.endRequest();
		}

		@Override
		public void noNetwork() {
			vm.endRequest();
		}
	}


	private static class CodeCallback extends WeakReferenceActivityCallback2<ResponseBody> {
		private final ResetPswVM vm;

		private CodeCallback(ResetPswVM vm) {
			super(vm.activity);
			this.vm = vm;
		}

		@Override
		public void body(@NonNull ResponseBody responseBody, String string) {
			// An empty body skips parsing and only re-enables the button.
			if (!TextUtils.isEmpty(string)) {
				try {
					JSONObject json = new JSONObject(string);
					boolean success = json.optBoolean("msg");
					Context context = weakReference.get();
					if (success) {
						Toast.makeText(context, R.string.activity_login_get_code_success, Toast.LENGTH_SHORT)
								.show();
						// On success the button stays disabled; CountDown.onFinish enables it
						// again.
						vm.startCountDownTimer();
						return;
					} else {
						Toast.makeText(context, R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					Toast.makeText(weakReference.get(), R.string.activity_login_get_code_fail, Toast.LENGTH_SHORT).show();
				}
			}
			vm.liveData.setCountDownEnable(true);
		}

		@Override
		public void errorMsg(int status, String msg) {
			if (!TextUtils.isEmpty(msg)) {
				Toast.makeText(weakReference.get(), msg, Toast.LENGTH_SHORT).show();
			}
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


	private static class CountDown extends CountDownTimer {
		private final ResetPswVM vm;
		private ForegroundColorSpan mColorSpan;
		private final Resources resources;

		private CountDown(long millisInFuture, long countDownInterval, ResetPswVM vm) {
			super(millisInFuture, countDownInterval);
			this.vm = vm;
			this.resources = vm.activity.getResources();
		}

		@Override
		public void onTick(long l) {
			// Integer division truncates: 59400 ms left gives 59.
			int seconds = (int) (l / 1000);
			// The span is built on the first tick and reused on every later one.
			if (null == mColorSpan) {
				int color = resources.getColor(R.color.colorPrimary);
				mColorSpan =
						new ForegroundColorSpan(color);
			}
			// The same builder instance is edited in place, so setCodeCountDown must be called to
			// notify the bindings.
			SpannableStringBuilder builder = vm.liveData.getCodeCountDown();
			String str = resources.getString(R.string.activity_login_get_code_after_time_format, seconds);
			builder.clear();
			builder.append(str);
			// colour the part before the first space
			int end = str.indexOf(' ');
			// The span runs from 0 up to the first space, so the formatted text needs a space for
			// the range to be valid. For example, with the first space at index 2, characters 0
			// and 1 are coloured.
			builder.setSpan(mColorSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			vm.liveData.setCodeCountDown();
		}

		@Override
		public void onFinish() {
			SpannableStringBuilder builder = vm.liveData.getCodeCountDown();
			builder.clear();
			builder.append(resources.getString(R.string.activity_login_get_code));
			vm.liveData.setCodeCountDown();
			// The button becomes usable again only when the full 60 seconds have run out.
			vm.liveData.setCountDownEnable(true);
		}
	}

	/**
	 * Every setter notifies only when its value actually changes, except setCodeCountDown, which
	 * always notifies.
	 */
	public static class LiveData extends BaseObservable {
		private String mobile;
		private String code;
		private String psw;
		private boolean showPsw;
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

		/**
		 * Starts VISIBLE with progress GONE, matching the state when no request is running.
		 */
		private int loginVisible = View.VISIBLE;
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

		private int progressVisible = View.GONE;

		/**
		 * Keeps the submit view and the progress view exclusive: true gives GONE and VISIBLE,
		 * false gives VISIBLE and GONE.
		 */
		public void setRequest(boolean requesting) {
			setLoginVisible(requesting ? View.GONE : View.VISIBLE);
			setProgressVisible(requesting ? View.VISIBLE : View.GONE);
		}

		@Bindable
		public boolean isShowPsw() {
			return showPsw;
		}

		/**
		 * Also swaps the transformation: HideReturnsTransformationMethod shows the text, while
		 * PasswordTransformationMethod masks it.
		 */
		public void setShowPsw(boolean showPsw) {
			if (this.showPsw != showPsw) {
				this.showPsw = showPsw;
				setTransformationMethod(showPsw ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
				notifyPropertyChanged(BR.showPsw);
			}
		}

		/**
		 * Starts masked, matching the initial showPsw of false.
		 */
		private TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();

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
		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			if (!TextUtils.equals(this.mobile, mobile)) {
				this.mobile = mobile;
				notifyPropertyChanged(BR.mobile);
			}
		}

		private boolean enable;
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
		public TransformationMethod getTransformationMethod() {
			return transformationMethod;
		}

		private void setTransformationMethod(TransformationMethod transformationMethod) {
			// A reference comparison is enough because both methods come from getInstance
			// singletons.
			if (this.transformationMethod != transformationMethod) {
				this.transformationMethod = transformationMethod;
				notifyPropertyChanged(BR.transformationMethod);
			}
		}

		private final SpannableStringBuilder codeCountDown = new SpannableStringBuilder();
		private boolean countDownEnable = true;

		/**
		 * Seeds the label with the get-code text, so App.get() must already return the application
		 * when LiveData is built.
		 */
		public LiveData() {
			codeCountDown.append(App.get().getResources()
					.getString(R.string.activity_login_get_code));
		}

		@Bindable
		public boolean isCountDownEnable() {
			return countDownEnable;
		}

		public void setCountDownEnable(boolean countDownEnable) {
			if (countDownEnable != this.countDownEnable) {
				this.countDownEnable = countDownEnable;
				notifyPropertyChanged(BR.countDownEnable);
			}
		}

		@Bindable
		public SpannableStringBuilder getCodeCountDown() {
			return codeCountDown;
		}

		/**
		 * Takes no value because the builder is mutated in place; this only tells bindings to
		 * reread it.
		 */
		public void setCodeCountDown() {
			notifyPropertyChanged(BR.codeCountDown);
		}
	}

}
