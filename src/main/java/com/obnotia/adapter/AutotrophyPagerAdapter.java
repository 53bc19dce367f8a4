/*
 * Shows two fixed banners in a ViewPager that loops by reporting Integer.MAX_VALUE pages. Each
 * page is inflated fresh, and the position's parity picks the image and the click action. Even
 * positions open an advert list screen with a fixed address. Odd positions open a credit
 * certification page in a web page screen; that page's query carries the user id and a signature
 * when a user is logged in. destroyItem removes each page, so views are created and discarded as
 * the pager moves.
 */
package com.obnotia.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.common.util.ActivityJump;
import com.obnotia.common.util.MD5;
import com.obnotia.global.UserInfoManager;
import com.obnotia.interfaces.IAd;
import com.obnotia.model.UserInfo;
import com.obnotia.ui.activity.HomeAdvertListActivity;
import com.obnotia.view.activity.CommonWebViewActivity;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class AutotrophyPagerAdapter extends PagerAdapter {
	private Context context;
	private List<IAd.AdvertMessage.AdvertList> urllist;
	private List<View> vps = new ArrayList<>();
	private View view;

	public AutotrophyPagerAdapter(Context context,List<IAd.AdvertMessage.AdvertList> urllist) {
		this.context = context;
		this.urllist = urllist;
	}

	@Override
	public int getCount() {
		// The count does not depend on urllist; only position parity matters, so every page
		// alternates between the two banners.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflating with the container but without attaching lets the layout params apply, and the
		// view is added by hand below.
		View view = LayoutInflater.from(context).inflate(
				R.layout.viewpager_auto, container, false);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.viewpager_adapter_image);
		if (position%2==0){
			imageView.setImageResource(R.mipmap.home_banner_1);
		}else if (position%2==1){
			imageView.setImageResource(R.mipmap.home_banner_2);
		}

		if (position%2==0){
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bun = new Bundle();
					String url ="http://m.rental-app.example/booking-h5-web/activity/20170607";
					bun.putString("url",url);
					ActivityJump.jumpActivity((Activity)context, HomeAdvertListActivity.class,bun);
				}
			});

		}else if (position%2==1) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UserInfo info = UserInfoManager.getInstance().getUserInfo();
					// With no logged-in user, the id stays 0, and the hash below is still computed
					// from 0.
					long userId=0;
					if (info!=null){
					userId = info.getUserId();
					}
					String Md=null;
					try {
						 // The signature is MD5.MD5Encode applied to the user id joined with a
						 // salt constant. If the algorithm is missing, Md stays null and would
						 // appear as "null" in the address.
						 Md = MD5.MD5Encode(userId + "<SIGN_SALT>");
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					}
					String url ;
					// The user info is read a second time here. A null user gets the address
					// without the userId and sign parameters.
					if (UserInfoManager.getInstance().getUserInfo()==null){
						url="http://m.rental-app.example/booking-h5-web/zmxy/certification?";
					}else {
						url="https://m.rental-app.example/booking-h5-web/zmxy/certification?userId="+userId+"&sign="+Md;
					}
					if ("http://mob.rental-app.example/happy2017?app=1".equals(url))return;
					CommonWebViewActivity.startActivity(context, context.getString(R.string.sesame_credit_auth), url);
				}
			});
		}

		container.addView(view);
		return view;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the page here matches the fresh inflate in instantiateItem, so no view is ever
		// added twice.
		container.removeView((View) object);
	}
}
