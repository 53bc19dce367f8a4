/*
 * Drives a dismissible banner row in search results. loadData asks CopyWritingManager for the
 * banner list and loads the first image advert, scaling the row height to the screen width.
 * onClick hides the banner and clears the shared sShowBanner flag, so banner items created later
 * skip loading. Visibility lives in three bindable fields, height, banner image and close icon,
 * which change together.
 */
package com.obnotia.viewmodel.item;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.bean.response.TopAdResp;
import com.obnotia.global.DeviceParams;
import com.obnotia.managers.CopyWritingManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.viewmodel.fragment.SearchResultViewModel;

public class ItemSearchResultBannerVM extends CommonItemVM<SearchResultViewModel.DataWithType> {

    /**
     * Starts at WRAP_CONTENT; set to the scaled pixel height once the image arrives, or to 0 to
     * collapse the row.
     */
    public final ObservableInt height = new ObservableInt(ViewGroup.LayoutParams.WRAP_CONTENT);
    public final ObservableField<Drawable> bannerDrawable = new ObservableField<>();
    public final ObservableField<Drawable> closeDrawable = new ObservableField<>();
    /**
     * Loaded once per item and placed in closeDrawable only when a banner is actually shown.
     */
    private final Drawable close = ActivityCompat.getDrawable(getContext(), R.mipmap.bm_banner_close);

    public ItemSearchResultBannerVM(BindingAdapter<SearchResultViewModel.DataWithType, ?> adapter, SearchResultViewModel.DataWithType data) {
        super(adapter, data);
        loadData(data);
    }

    @Override
    public void loadData(SearchResultViewModel.DataWithType data) {
        this.data = data;
        // Checked here and again inside the callback, because onClick can clear the static flag
        // while the banner list is still being fetched.
        if (CopyWritingManager.sShowBanner) {
            CopyWritingManager.getBannerList(list -> {
                // A null or empty list leaves the row in its initial state, with no image and no
                // close icon.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first image advert is considered
                for (TopAdResp.Advert advert : list) {
                    if (TextUtils.equals(advert.getAdType(), "IMAGE")) {
                        String adHref = advert.getAdHref();
                        if (CopyWritingManager.sShowBanner && !TextUtils.isEmpty(adHref)) {
                            // Setting the close icon marks the banner as active, which onClick
                            // relies on.
                            closeDrawable.set(close);
                            loadImage(adHref);
                        }
                        break;
                    }
                }
            });
        }
    }

    /**
     * af is expected to be an Activity or a support Fragment, so Glide ties the request to that
     * lifecycle.
     */
    private void loadImage(String url) {
        (af instanceof Activity ? Glide.with((Activity) af) : Glide.with((Fragment) af))
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            if (width != 0 && height != 0) {
                                // The height keeps the aspect ratio across the screen width: a 750
                                // by 300 image on a 1080 pixel wide screen gives 300 * 1080 / 750
                                // = 432 pixels.
                                float h = (float) height * DeviceParams.getScreenWidth() / width;
                                ItemSearchResultBannerVM.this.height.set((int) h);
                                bannerDrawable.set(new BitmapDrawable(resource));
                            } else {
                                // Zero-sized bitmaps collapse the row instead of dividing by zero.
                                ItemSearchResultBannerVM.this.height.set(0);
                            }
                        } else {
                            bannerDrawable.set(null);
                        }
                    }
                });
    }

    public void onClick(View v) {
        // A missing close icon means no banner is showing, so taps are ignored.
        Drawable drawable = closeDrawable.get();
        if (drawable == null) {
            return;
        }
        // Static, so the dismissal holds for every banner item created afterwards in this process.
        CopyWritingManager.sShowBanner = false;
        height.set(0);
        bannerDrawable.set(null);
        closeDrawable.set(null);
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getVariableId() {
        return BR.itemSearchResultBannerVM;
    }
}
