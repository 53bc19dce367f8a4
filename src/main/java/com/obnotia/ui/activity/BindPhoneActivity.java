/*
 * Binds a phone number to the account whose union id is passed in the intent. Requesting a
 * verification code starts a 60-second countdown on the request button, driven by a Runnable that
 * re-posts itself. Login validates the phone, the code and the terms toggle before bindPhone calls
 * the bind service. On success, the returned token is stored through UserInfoManager, user info is
 * re-requested and the activity finishes; one specific server message opens a notice dialog
 * instead.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnotia.R;
import com.obnotia.common.util.ToastUtils;
import com.obnotia.global.UserInfoManager;
import com.obnotia.network.NetRequestCallBack;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.UnionIdBindService;
import com.obnotia.service.getChodeService;
import com.obnotia.utils.Utils;

public class BindPhoneActivity extends  Activity implements android.view.View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindphone);
		
	    // Reads the union id stored by startActivity, under the same key as KEY_UNION_ID.
	    unionid=(String) this.getIntent().getExtras().get("unionid");
		initView();
	}
	private EditText edit_username;
	private EditText edit_password;
	private ImageView iv_deal;
	private boolean state_agree=false;
	private TextView text_getchode;
	private AlertDialog dialog;
	private static final String KEY_UNION_ID = "unionid";
	public static void startActivity(Context activity,String unionId){
		Intent intent=new Intent(activity,BindPhoneActivity.class);
		intent.putExtra(KEY_UNION_ID,unionId);
		// Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, because there is no
		// calling task to join.
		if(!(activity instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		activity.startActivity(intent);
		
	}
	private void initView() {
		edit_username = (EditText) findViewById(R.id.edit_username);
		edit_password = (EditText) findViewById(R.id.edit_password);
		text_getchode = (TextView) findViewById(R.id.text_getchode);
		Button btn_login=(Button) findViewById(R.id.btn_login);
		TextView tv_yanzheng=(TextView) findViewById(R.id.tv_yanzheng);
		iv_deal=(ImageView)findViewById(R.id.iv_deal);
		ImageView back=(ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		iv_deal.setOnClickListener(this);
		tv_yanzheng.setOnClickListener(this);
		text_getchode.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		iv_deal.setOnClickListener(this);
	}
	

	private void showCancleOrderDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind,null);
		view.findViewById(R.id.btn_cancle).setOnClickListener(this);
		view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		((TextView) view.findViewById(R.id.context)).setText("提示");
		AlertDialog.Builder bulider=new AlertDialog.Builder(this);
		// The dialog is kept in a field so the cancel button can dismiss it. Each call builds a
		// new dialog.
		dialog = bulider.create();
		dialog.setView(view,0,0,0,0);
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.btn_login:
			Login();
			break;
		case R.id.text_getchode:
			getChode();
			break;
		case R.id.iv_deal:
			// Tapping the terms icon flips the agreement flag and swaps its image; Login refuses
			// to bind until the flag is true.
			state_agree=!state_agree;
			if(state_agree){
				iv_deal.setImageResource(R.mipmap.deal_select);
			}else{
				iv_deal.setImageResource(R.mipmap.deal_default);
			}
			
			break;
		}
	}
	private void Login() {
		// Only the first failing check is reported, in this order: empty phone, phone rejected by
		// Utils.isPhoneLegal, empty code, terms not accepted.
		if(TextUtils.isEmpty(edit_username.getText().toString())){
			Toast.makeText(BindPhoneActivity.this, "手机号不能为空", Toast.LENGTH_LONG).show();
     	}else if(!Utils.isPhoneLegal(edit_username.getText().toString())){
     		Toast.makeText(BindPhoneActivity.this, "手机格式不正确", Toast.LENGTH_LONG).show();
     	}else if(TextUtils.isEmpty(edit_password.getText().toString())){
     		Toast.makeText(BindPhoneActivity.this, "验证码不能为空", Toast.LENGTH_LONG).show();
     	}else if(!state_agree){
     		Toast.makeText(BindPhoneActivity.this, "请同意sampleapp用户服务协议", Toast.LENGTH_LONG).show();
     	}else{
     		bindPhone();
     	}
	}
    private void bindPhone(){
    	UnionIdBindService.unionIdBind(this, unionid,edit_username.getText().toString(), edit_password.getText().toString(), new NetRequestCallBack() {
			private String token;
			private String code;
			private Long userId;
			
			@Override
			public void onResult(int status, Object obj) {
				// Known server errors arrive as plain message texts and are matched exactly. Any
				// other successful, non-empty result is parsed as JSON carrying the token.
				if("验证码不正确".equals(obj)){
					Toast.makeText(BindPhoneActivity.this, (String)obj, Toast.LENGTH_SHORT).show();
				}else if("验证码已过期".equals(obj)){
					Toast.makeText(BindPhoneActivity.this, (String)obj, Toast.LENGTH_SHORT).show();
				}else if("该手机号已经绑定其它微信".equals(obj)){
					BindPhoneActivity.this.showCancleOrderDialog();
				}else if(!(obj instanceof String) || TextUtils.isEmpty((String)obj)){
					// Nothing to show or parse.
				}else if(status!=ResponseStatus.SUCCESS){
					// A non-success status with any other non-empty message shows that message as
					// is.
					Toast.makeText(BindPhoneActivity.this, (String)obj, Toast.LENGTH_SHORT).show();
				}else {
					JSONObject msg = JSON.parseObject((String)obj);
					 token = msg.getString("token");
					 code = msg.getString("code");
					 userId = msg.getLong("userId");
					 // The token is stored first, then user info is force-requested, and only then
					 // does the activity finish.
					 UserInfoManager.getInstance().setToken(token);
				     setUserInfo();
					 ToastUtils.showToast(getApplicationContext(),"绑定成功");
					 finish();
				}
			}
		});
    }
    protected void setUserInfo(){
		//获取用户信息
		UserInfoManager.getInstance().forceRequestUserInfo();
	}
	private void getChode() {
		if(TextUtils.isEmpty(edit_username.getText().toString())){
	       	 Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();;
	       	 return;
        }
		if(!Utils.isPhoneLegal(edit_username.getText().toString())){
			Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();;
			return;
		}
		// The button is greyed out and made unclickable before the request is sent, so taps are
		// ignored until the countdown ends. The first tick is posted one second later.
		text_getchode.setTextColor(getResources().getColor(R.color.text_color_grayto));
		text_getchode.setClickable(false);
        time=60;
		text_getchode.setText(time+" 秒后重新获取");
		text_getchode.postDelayed(run, 1000);
	    // Only failures are reported to the user; the countdown keeps running even when the
	    // request fails.
	    getChodeService.getChode(this, edit_username.getText().toString(), 9, new NetRequestCallBack() {
			@Override
			public void onResult(int status, final Object obj) {
				if(status!=ResponseStatus.SUCCESS){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(BindPhoneActivity.this, (String)obj, Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}
	private int time;
	private Runnable run = new Runnable() {
		
		@Override
		public void run() {
				// Each tick decrements and redraws the text, so 60 becomes 59 after the first
				// second. When it reaches 0, the text shows 0, the button turns blue and clickable
				// again, and no further tick is posted.
				time--;				
				text_getchode.setText(time+" 秒后重新获取");
				if(time>0){
					text_getchode.postDelayed(this, 1000);
				}else{
					text_getchode.setTextColor(getResources().getColor(R.color.blue));
					text_getchode.setClickable(true);
				}
		}
	} ;
	private String unionid;

    
}
