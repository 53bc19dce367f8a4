/*
 * Drives a login screen that shows either a password form or a verification-code form as fragments
 * in one container, and starts a WeChat login. onClick routes three views: the two tabs update the
 * bindable LiveData flags and swap fragments, and the bottom layout sends an auth request at most
 * once per ten seconds. A successful request registers a local broadcast receiver that waits for a
 * union id. The receiver asks the server whether a phone must be bound; IsBindingPhoneCallback
 * then either opens the binding screen or chains WxLoginCallback, which stores the token,
 * refreshes user info and closes the activity. destroy unregisters a receiver that is still
 * waiting.
 */
package com.obnotia.viewmodel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.net.WeakReferenceActivityCallback2;
import com.obnotia.third.login.WxLogin;
import com.obnotia.view.activity.BindPhoneActivity;
import com.obnotia.view.fragment.LoginWithCodeFragment;
import com.obnotia.view.fragment.LoginWithPswFragment;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVM
{

	private static final String TAG = "LoginVM";
	private static final boolean DEBUG = false;

	private final Activity activity;
	private final FragmentManager fm;
	private BroadcastReceiver mReceiver;

	public final LiveData liveData = new LiveData();
	/**
	 * -1 means no fragment is shown yet, so the constructor's switch to 0 never matches it and
	 * always adds the password form.
	 */
	private int currentIndex = -1;

	/**
	 * 微信登录防止连续点击
	 */
	private long mWeChatLoginClickTime;
	/**
	 * Ten seconds in milliseconds; a click within this time of the last accepted one is dropped
	 * without resetting the timer.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 10 * 1000;

	public LoginVM(Activity activity, FragmentManager fm)
	{
		this.activity = activity;
		this.fm = fm;
		switchFragment(currentIndex, 0);
	}

	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.login_with_psw:
				liveData.setLoginType(0);
				switchFragment(currentIndex, 0);
				break;
			case R.id.login_with_code:
				liveData.setLoginType(1);
				switchFragment(currentIndex, 1);
				break;
			case R.id.layout_bottom:
				long now = System.currentTimeMillis();
				// The stored time starts at zero, so the first click always passes; a second click
				// 4000 ms later fails because 4000 is not above 10000.
				if (now - mWeChatLoginClickTime > MIN_CLICK_DELAY_TIME)
				{
					mWeChatLoginClickTime = now;
					sendAuthRequest();
				}
				break;
		}
	}

	private void switchFragment(int curIndex, int index)
	{
		// The requested form is already showing, so no transaction is needed.
		if (curIndex == index)
		{
			return;
		}
		FragmentTransaction transaction = fm.beginTransaction();
		// hide
		String curTag = generateTag(curIndex);
		// On the first call the tag ends in "_-1", which no fragment carries, so nothing is
		// hidden.
		Fragment curFrag = fm.findFragmentByTag(curTag);
		if (curFrag != null)
		{
			// Both flags are cleared along with hide so the fragment treats itself as not visible.
			curFrag.setUserVisibleHint(false);
			curFrag.setMenuVisibility(false);
			transaction.hide(curFrag);
		}
		// show
		String dstTag = generateTag(index);
		Fragment dstFrag = fm.findFragmentByTag(dstTag);
		// Forms are created on first selection and found by tag afterwards, so each form keeps its
		// state across switches.
		if (dstFrag == null)
		{
			switch (index)
			{
				case 0:
					dstFrag = new LoginWithPswFragment();
					break;
				case 1:
					dstFrag = new LoginWithCodeFragment();
					break;
				default:
					// Only indices 0 and 1 map to a form.
					throw new IllegalArgumentException();
			}
			transaction.add(R.id.layout_content, dstFrag, dstTag);
		}
		else
		{
			dstFrag.setMenuVisibility(true);
			dstFrag.setUserVisibleHint(true);
			transaction.show(dstFrag);
		}
		// This commit still goes through after the activity's state has been saved, but the switch
		// is then not kept if that state is restored.
		transaction.commitAllowingStateLoss();
		// Recorded only after commit, so the next switch hides this fragment.
		this.currentIndex = index;
	}

	private String generateTag(int type)
	{
		return TAG + "_login_type_" + type;
	}

	/**
	 * index starts at 0, which matches loginWithPsw starting true, so the two flags are never both
	 * true or both false.
	 */
	public static class LiveData extends BaseObservable
	{
		private int index;
		private boolean loginWithPsw = true;
		private boolean loginWithCode;

		@Bindable
		public boolean isLoginWithPsw()
		{
			return loginWithPsw;
		}

		private void setLoginWithPsw(boolean loginWithPsw)
		{
			if (this.loginWithPsw != loginWithPsw)
			{
				this.loginWithPsw = loginWithPsw;
				notifyPropertyChanged(BR.loginWithPsw);
			}
		}

		@Bindable
		public boolean isLoginWithCode()
		{
			return loginWithCode;
		}

		private void setLoginWithCode(boolean loginWithCode)
		{
			if (this.loginWithCode != loginWithCode)
			{
				this.loginWithCode = loginWithCode;
				notifyPropertyChanged(BR.loginWithCode);
			}
		}

		private void setLoginType(int type)
		{
			// A tap on the tab that is already active changes nothing and fires no notification.
			if (this.index != type)
			{
				this.index = type;
				setLoginWithPsw(type == 0);
				setLoginWithCode(type == 1);
			}
		}
	}

	private void sendAuthRequest()
	{
		// A receiver is registered only when the request reports success and none is pending, so
		// repeated requests share one receiver.
		if (WxLogin.sendAuthRequest() && mReceiver == null)
		{
			mReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					// Unregistering first makes the receiver fire once; clearing the field lets a
					// later click register a new one.
					LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
					mReceiver = null;
					String unionId = intent.getStringExtra("data");
					LoginModel.requestIsBindingPhone(unionId, new IsBindingPhoneCallback(activity, unionId));
				}
			};
			LocalBroadcastManager.getInstance(activity).registerReceiver(mReceiver,
					new IntentFilter("com.obnotia_wx_union_id"));
		}
	}

	private static class IsBindingPhoneCallback extends WeakReferenceActivityCallback2<ResponseBody>
	{

		private final String unionId;

		private IsBindingPhoneCallback(Activity activity, String unionId)
		{
			super(activity);
			this.unionId = unionId;
		}

		@Override
		public void body(@NonNull ResponseBody body, String responseString)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseString);
				// optBoolean gives false when "msg" is missing or not a boolean, so such a reply
				// goes straight to the WeChat login request.
				if (jsonObject.optBoolean("msg"))
				{
					// 需要绑定手机号
					BindPhoneActivity.startActivity(weakReference.get(), unionId);
				}
				else
				{
					LoginModel.requestWxLogin(unionId, new WxLoginCallback(weakReference.get()));
				}
			}
			catch (JSONException e)
			{
			}
		}

		@Override
		public void errorMsg(int code, String msg)
		{
		}

		@Override
		public void serverError()
		{
		}

		@Override
		public void noNetwork()
		{
		}
	}

	private static class WxLoginCallback extends WeakReferenceActivityCallback2<ResponseBody>
	{
		private WxLoginCallback(Activity activity)
		{
			super(activity);
		}

		@Override
		public void body(@NonNull ResponseBody body, String responseString)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(responseString);
				// getString throws when "token" is absent, which skips storing the token and
				// closing the screen.
				final String token = jsonObject.getString("token");
				UserInfoManager.getInstance().setToken(token);
				// 强制刷新一下
				UserInfoManager.getInstance().forceRequestUserInfo();
				weakReference.get().finish();
			}
			catch (JSONException e)
			{
			}
		}

		@Override
		public void errorMsg(int code, String msg)
		{
			// do nothing
		}

		@Override
		public void serverError()
		{
			// do nothing
		}

		@Override
		public void noNetwork()
		{
			// do nothing
		}
	}

	public void destroy()
	{
		// Only a receiver that is still waiting for a union id has to be removed here.
		if (mReceiver != null)
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(mReceiver);
	}

}
