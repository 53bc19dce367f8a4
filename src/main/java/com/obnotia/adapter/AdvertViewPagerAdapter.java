/*
 * Shows adverts in a ViewPager that scrolls endlessly: with more than one advert the count is
 * Integer.MAX_VALUE, and each position is folded onto a small pool of views and onto the advert
 * list with modulo. The constructor inflates the pool once. instantiateItem reuses a pooled view,
 * loads that advert's image into it, attaches it to the pager if it is detached and sets a click
 * that opens the advert link in a web page screen. destroyItem does nothing, so pooled views stay
 * attached and are reused.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.interfaces.IAd;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdvertViewPagerAdapter extends PagerAdapter {
	private List<View> vps = new ArrayList<>();
	private Context context;
	private List<IAd.AdvertMessage.AdvertList> urllist;
	private View view;

	public AdvertViewPagerAdapter(Context context,final List<IAd.AdvertMessage.AdvertList> urllist) {
		this.context = context;
		this.urllist = urllist;
		// With exactly two adverts, four views are inflated so that the current page and its
		// neighbours are distinct view objects; for example, positions 0 to 3 use views 0 to 3 but
		// adverts 0, 1, 0, 1.
		for (int i = 0; i < (urllist.size() == 2 ? 4 : urllist.size()); i++) {
			view = LayoutInflater.from(context).inflate(R.layout.item_videoviewpager, null);
			vps.add(view);
		}
	}

	@Override
	public int getCount() {
		// One advert gives a count of 1 and an empty list gives 0, so neither case loops.
		return urllist.size() > 1 ? Integer.MAX_VALUE : urllist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// The view and the advert are picked by separate modulos; with three adverts, position 7
		// uses view 1 and advert 1.
		View view = vps.get(position % vps.size());
		String url = urllist.get(position % urllist.size()).getAd_img();
		ImageView img = (ImageView) view.findViewById(R.id.image);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getWidth();
		ImageLoader.getInstance().displayImage(url, img, ImageLoaderUtils.options);
		if (view.getParent() == null) {
			((ViewPager) container).addView(view);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured here is the one from instantiateItem, so the click opens
				// the advert whose image the view showed when it was bound.
				String url =urllist.get(position % urllist.size()).getAd_url();
				// Clicks on one fixed address do nothing.
				if ("http://mob.rental-app.example/happy2017?app=1".equals(url))return;

				CommonWebViewActivity.startActivity(context, urllist.get(position % urllist.size()).getAd_title(), url);
			}
		});
		try {
			((ViewGroup) container).addView(vps.get(position % vps.size()));
		} catch (Exception e) {
		}
		return vps.get(position % vps.size());
	}
}
