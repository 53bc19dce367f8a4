/*
 * Binding adapters that push bound values into views, most of them comparing against the view's
 * current state first so a rebind with unchanged data makes no call. Image loading goes through
 * loadImage or loadFixImage, which both assert that the host object is an Activity or Fragment
 * before realLoadImage starts a Glide request scoped to that host. loadFixImage waits until the
 * view has a measured size, then lets formatImageUrl add size parameters to the URL for known
 * image hosts. The nested listener retries a failed load once, with the query string removed.
 */
package com.obnotia.helper;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obnotia.utils.ContextUtils;
import com.obnotia.viewmodel.other.TagAdapter;

import java.util.List;

/**
 * databing的属性辅助类
 */
public class DataBindingHelper {
	@BindingAdapter("selected")
	public static void setSelected(View view, boolean isSelected) {
		if (view.isSelected() != isSelected) view.setSelected(isSelected);
	}
	
	
	@BindingAdapter("enabled")
	public static void setEnabled(View view, boolean value) {
		if (view.isEnabled() != value) view.setEnabled(value);
	}
	
	
	@BindingAdapter("image_level")
	public static void setImageLevel(ImageView iv, int level) {
		iv.setImageLevel(level);
	}
	
	
	@BindingAdapter({"af", "loadImage", "options"})
	public static void loadImage(final ImageView iv, final Object af, final String url, final RequestOptions options) {
		// realLoadImage relies on this check, because it casts anything that is not an Activity to
		// Fragment.
		ContextUtils.assertActivityOrFragment(af);
		
		realLoadImage(iv, af, url, options);
	}
	
	
	@BindingAdapter({"af", "loadFixImage", "options"})
	public static void loadFixImage(final ImageView iv, final Object af, final String url, final RequestOptions options) {
		ContextUtils.assertActivityOrFragment(af);
		
		// An empty URL has no size to add, so it goes straight to Glide with the given options.
		if (TextUtils.isEmpty(url)) {
			realLoadImage(iv, af, url, options);
		} else {
			int width = iv.getMeasuredWidth();
			int height = iv.getMeasuredHeight();
			// The wait only happens when both sides are zero or less; if just one side is zero,
			// the load starts now with that zero in the URL. The placeholder is shown while
			// waiting, and options must not be null here.
			if (width <= 0 && height <= 0) {
				int resId = options.getPlaceholderId();
				if (resId > 0) {
					iv.setImageResource(resId);
				}
				
				iv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						int width = iv.getMeasuredWidth();
						int height = iv.getMeasuredHeight();
						// Returning false cancels this drawing pass and keeps the listener
						// registered, so the check runs again on the next pre-draw.
						if (width == 0 && height == 0) {
							return false;
						}
						
						// The listener is removed before loading so that only one request is made
						// after measurement.
						iv.getViewTreeObserver().removeOnPreDrawListener(this);
						
						realLoadImage(iv, af, formatImageUrl(url, width, height), options);
						
						return false;
					}
				});
			} else {
				realLoadImage(iv, af, formatImageUrl(url, width, height), options);
			}
		}
	}
	
	
	/**
	 * For the first two prefixes, a URL ending in pic.jpg with width 200 and height 100 becomes
	 * one ending in pic_mob.jpg?imageView2/5/w/200/h/100. For the third prefix, resize parameters
	 * are appended. Null, empty or other URLs come back unchanged.
	 */
	private static String formatImageUrl(String url, int width, int height) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		
		if (url.startsWith("http://assets.example/") || url.startsWith("http://bucket.example/")) {
			// The last dot in the URL is taken as the start of the extension, and the suffix goes
			// in front of it.
			int dotIndex = url.lastIndexOf(".");
			String front = url.substring(0, dotIndex);
			String last = url.substring(dotIndex, url.length());
			return front + "_mob" + last + "?imageView2/5/w/" + width + "/h/" + height;
		} else if (url.startsWith("http://images.example/")) {
			return url + "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width;
		} else {
			return url;
		}
	}
	
	
	private static void realLoadImage(final ImageView iv, final Object af, final String url, final RequestOptions options) {
		// Scoping the request to the Activity or Fragment ties it to that host's lifecycle, so
		// Glide pauses or clears it with the host.
		if (af instanceof Activity) {
			Glide.with(((Activity) af))
					.load(url)
					.apply(options)
					.into(iv);
		} else {
			Glide.with(((Fragment) af))
					.load(url)
					.apply(options)
					.into(iv);
		}
	}
	
	
	/**
	 * On failure, the request is retried for the same target with everything from the first "?"
	 * removed, for example pic_mob.jpg?imageView2/5/w/200/h/100 becomes pic_mob.jpg.
	 */
	private static class MyRequestListener implements RequestListener<Drawable> {
		private final Object af;
		private final RequestOptions options;
		
		private MyRequestListener(Object af, RequestOptions options) {
			this.af = af;
			this.options = options;
		}
		
		
		@Override
		public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			if (model != null && model instanceof String) {
				String url = ((String) model);
				int index = url.indexOf("?");
				// A retried URL no longer contains "?", so a second failure does not trigger
				// another retry.
				if (index > 0) {
					String temp = url.substring(0, index);
					
					if (af instanceof Activity) {
						Glide.with(((Activity) af))
								.load(temp)
								.apply(options)
								.into(target);
					} else {
						Glide.with(((Fragment) af))
								.load(temp)
								.apply(options)
								.into(target);
					}
				}
			}
			
			
			// Returning false lets Glide go on with its normal failure handling, such as setting
			// an error drawable on the target.
			return false;
		}
		
		
		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			return false;
		}
	}
	
	
	@BindingAdapter({"expanded", "expandedAnimal"})
	public static void setExpanded(final AppBarLayout appbar, boolean expanded, boolean expandedAnimal) {
		appbar.setExpanded(expanded, expandedAnimal);
	}
	
	
	@BindingAdapter({"scrollToX", "scrollToY"})
	public static void scrollTo(View view, int x, int y) {
		view.scrollTo(x, y);
	}
	
	
	@BindingAdapter("refreshing")
	public static void setRefreshing(final SwipeRefreshLayout srl, boolean refreshing) {
		if (srl.isRefreshing() != refreshing) {
			srl.setRefreshing(refreshing);
		}
	}
	
	
	@BindingAdapter("tagList")
	public static void addTag(ViewGroup container, List<String> tagList) {
		// The old tags are cleared first, so each rebind replaces them instead of adding to them.
		// A null or empty list leaves the container empty.
		container.removeAllViews();
		
		if (tagList == null || tagList.isEmpty()) {
			return;
		}
		
		for (String str : tagList) {
			TagAdapter.addView(container, str);
		}
	}
	
	
	@BindingAdapter("height")
	public static void setHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Views without layout params are left alone. Layout is requested only when the height
		// actually changes.
		if (lp != null && lp.height != height) {
			lp.height = height;
			view.requestLayout();
		}
	}
	
	
	@BindingAdapter("transformationMethod")
	public static void setTransformationMethod(EditText et, TransformationMethod transformationMethod) {
		et.setTransformationMethod(transformationMethod);
		
		//让光标到最后
		Editable etext = et.getText();
		// A null text puts the cursor at position 0.
		et.setSelection(etext != null ? etext.toString().length() : 0);
	}
}
