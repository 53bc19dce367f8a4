/*
 * Process-wide singleton over the private "BTINFO" preferences that caches one User, stored as
 * JSON under a single key. getmUser parses the stored JSON on first use and setmUser replaces the
 * cache and writes it back with a synchronous commit.
 */
package com.obnotia.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obnotia.model.User;

public class BTPreferences {

	private static final String KEY_USERINFO = "UserInfoBean";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private static BTPreferences instance = null;
	private User mUser;
	
	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized BTPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new BTPreferences(context);
		}
		return instance;
	}

	private BTPreferences(Context context) {
		preferences = context.getSharedPreferences("BTINFO", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}
	
	public User getmUser() {
		if(mUser == null){
			String userInfo = preferences.getString(KEY_USERINFO, "");
			if(!TextUtils.isEmpty(userInfo)){
				mUser = JSON.parseObject(userInfo,User.class);
			}else{
				// The empty User is cached but is not written to storage until setmUser is called.
				mUser = new User();
			}
		}
		
		return mUser;
	}

	public void setmUser(User mUser) {
		this.mUser = mUser;
		String userInfo = JSON.toJSONString(mUser);
		editor.putString(KEY_USERINFO, userInfo);
		editor.commit();
	}
	
}
