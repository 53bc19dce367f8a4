/*
 * Shows a premises' images in a ViewPager that loops endlessly when more than one image exists. It
 * uses the same pooled-view scheme as the advert pager: views are inflated once, positions are
 * folded onto the pool and the image list by modulo, and destroyItem leaves views attached. Each
 * image address gets a size query before it is loaded.
 */
package com.obnotia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obnotia.R;
import com.obnotia.common.util.DpToPxUTil;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.model.premisesdetail.PremisesImage;

import java.util.ArrayList;
import java.util.List;

public class DetailViewPagerAdapter extends PagerAdapter {
	private List<View> vps = new ArrayList<>();
	private Context context;
	private List<PremisesImage> urllist;
	private View view;
	private int k;

	public DetailViewPagerAdapter(Context context, List<PremisesImage> urllist, int k) {
		this.context = context;
		this.urllist = urllist;
		this.k = k;
		// Two images get four pooled views, so neighbouring pages are distinct objects; any other
		// count gets one view per image, and an empty list gets none.
		for (int i = 0; i < (urllist.size() == 2 ? 4 : urllist.size()); i++) {
			view = LayoutInflater.from(context).inflate(R.layout.item_videoviewpager, null);
			vps.add(view);
		}
	}

	@Override
	public int getCount() {
		// With zero or one image the pager does not loop.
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
	public Object instantiateItem(View container, int position) {
		View view = vps.get(position % vps.size());
		String url = urllist.get(position % urllist.size()).getFilePath();
		ImageView img = (ImageView) view.findViewById(R.id.image);
		// The address is suffixed with a 160 by 120 dp size, converted to pixels, as in the
		// apartment list.
		ImageLoaderUtils.getInstance().displayImage(url+"?imageView2/1/w/"+DpToPxUTil.dip2px(context, 160)+"/h/"+DpToPxUTil.dip2px(context, 120), img, ImageLoaderUtils.options);

		// A pooled view that is still attached is not added again, since destroyItem never
		// detaches it.
		if (view.getParent() == null) {
			((ViewPager) container).addView(view);
		}
		try {
			((ViewGroup) container).addView(vps.get(position % vps.size()));
		} catch (Exception e) {
		}
		return vps.get(position % vps.size());
	}
}
