/*
 * Holds a share popup for one hotel. The constructor inflates the panel and sends every button to
 * one click listener. show() fills in the hotel id, title and description, starts a thumbnail
 * download and opens the popup. The two WX buttons can share only once the thumbnail bitmap
 * exists. Until then they set needNoticeWhenLoaded and leave the popup open, and the Glide
 * callback later stores the bitmap and shows a 'loaded' toast. The share_qq button sends the image
 * URL instead of a bitmap, so it never waits, and all state lives in fields reused across show()
 * calls.
 */
package com.obnotia.viewmodel.popupwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obnotia.R;
import com.obnotia.bean.HotelDetail;
import com.obnotia.global.App;
import com.obnotia.third.share.OneKeyShare;
import com.obnotia.third.share.ShareParams;
import com.obnotia.utils.PopupWindowUtil;
import com.obnotia.viewmodel.activity.HotelDetailVM;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享PopVM
 */
public class SharePopVM {

    private long hotelId;
    /**
     * Title and description are filled only while empty, so after the first show() they keep the
     * first hotel's text even if later calls pass other data.
     */
    private String shareTitle;
    private String shareMessage;
    /**
     * URL of the thumbnail that is loaded or loading; show() compares it with the new URL to
     * decide whether another download is needed.
     */
    private String imageUrl;
    /**
     * The 90x90 thumbnail for the WX buttons; it is null while a download is pending, and that is
     * what makes those buttons wait.
     */
    private Bitmap bitmap;
    private Activity activity;
    private final PopupWindow popupWindow;
    /**
     * Set when a WX button is tapped before the bitmap is ready; the load callback then shows one
     * toast and clears it.
     */
    private boolean needNoticeWhenLoaded;

    public SharePopVM(final Activity activity) {
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null, false);
        popupWindow = PopupWindowUtil.createTranslucentPopupWindow(contentView);
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.share_friends_circle:
                    // An IWXAPI is created on each tap only to check that the WX app is installed;
                    // if it is not, the popup closes after the toast.
                    IWXAPI api = WXAPIFactory.createWXAPI(App.get(), "YOUR_WX_APP_ID");
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(activity, R.string.not_install_wx, Toast.LENGTH_SHORT).show();
                        PopupWindowUtil.dismissDown(popupWindow);
                    } else if (bitmap == null) {
                        needNoticeWhenLoaded = true;
                        Toast.makeText(activity, R.string.share_bitmap_loading, Toast.LENGTH_LONG).show();
                        // Returns before dismissing, so the popup stays open and the user can tap
                        // again after the 'loaded' toast.
                        return;
                    } else {
                        PopupWindowUtil.dismissDown(popupWindow);
                        // The two WX branches differ only in the channel code given to
                        // ShareParams.Builder (0 here, 1 below); the click URL ends with the
                        // hotelId set by the most recent show().
                        final ShareParams shareParams = new ShareParams.Builder(0)
                                .setClickUrl("http://m.site.example/app-h5-web/hotel/detail/" + hotelId)
                                .setTitle(shareTitle)
                                .setDescription(shareMessage)
                                .setBitmap(bitmap)
                                .build();
                        OneKeyShare.share(activity, shareParams);
                    }
                    break;
                case R.id.share_friends:
                    IWXAPI api1 = WXAPIFactory.createWXAPI(App.get(), "YOUR_WX_APP_ID");
                    if (!api1.isWXAppInstalled()) {
                        Toast.makeText(activity, R.string.not_install_wx, Toast.LENGTH_SHORT).show();
                        PopupWindowUtil.dismissDown(popupWindow);
                    } else if (bitmap == null) {
                        needNoticeWhenLoaded = true;
                        Toast.makeText(activity, R.string.share_bitmap_loading, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        PopupWindowUtil.dismissDown(popupWindow);
                        final ShareParams shareParams = new ShareParams.Builder(1)
                                .setClickUrl("http://m.site.example/app-h5-web/hotel/detail/" + hotelId)
                                .setTitle(shareTitle)
                                .setDescription(shareMessage)
                                .setBitmap(bitmap)
                                .build();
                        OneKeyShare.share(activity, shareParams);
                    }
                    break;
                case R.id.share_qq:
                    PopupWindowUtil.dismissDown(popupWindow);
                    // This channel takes imageUrl rather than a bitmap, so it shares at once even
                    // while the thumbnail is still downloading.
                    final ShareParams shareParams = new ShareParams.Builder(2)
                            .setClickUrl("http://m.site.example/app-h5-web/hotel/detail/" + hotelId)
                            .setTitle(shareTitle)
                            .setDescription(shareMessage)
                            .setImageUrl(imageUrl)
                            .build();
                    OneKeyShare.share(activity, shareParams);

                    break;
                // Reached by the cancel and space views, which just close the popup.
                default:
                    PopupWindowUtil.dismissDown(popupWindow);
                    break;
            }
        };
        contentView.findViewById(R.id.share_friends_circle).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.share_friends).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.share_qq).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.space).setOnClickListener(onClickListener);
    }

    public void show(View anchorView, HotelDetail.HotelBaseInfo data, String imageUrl) {
        // A null hotel leaves the popup closed and every field unchanged.
        if (data == null) return;

        hotelId = data.hotel_id;

        Resources resources = App.get().getResources();

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = resources.getString(R.string.share_title_format, data.hotel_name);
        }
        if (TextUtils.isEmpty(shareMessage)) {
            // The format receives the room layout text, the area with an 'm²' suffix, and the
            // monthly rent cut to an int, e.g. 3500.8 becomes "3500".
            shareMessage = resources.getString(R.string.share_msg_format,
                    HotelDetailVM.formatHotelRoomInfo(data.bed_room, data.hall_num,
                            data.kitchen, data.bath_room),
                    data.hotel_area + "m²",
                    (int) data.monthly_least_rental + "");
        }

        // Downloads only when no bitmap is held or the URL differs; reopening with the same URL
        // reuses the bitmap already held.
        if (bitmap == null || !TextUtils.equals(this.imageUrl, imageUrl)) {
            // Clearing the bitmap first means WX taps during the new download take the waiting
            // branch instead of sharing the previous hotel's image.
            bitmap = null;
            this.imageUrl = imageUrl;
            // Glide center-crops and scales the image to 90x90 pixels, which keeps the shared
            // thumbnail small.
            RequestOptions requestOptions = new RequestOptions().centerCrop().override(90, 90);
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    // A null resource comes from onLoadFailed below; the launcher icon replaces
                    // it, so the WX buttons are not left waiting after a failed download.
                    if (resource == null) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                    }
                    if (needNoticeWhenLoaded) {
                        Toast.makeText(activity, R.string.share_bitmap_loaded, Toast.LENGTH_SHORT).show();
                        needNoticeWhenLoaded = false;
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failure reuses the success path with a null bitmap, which triggers the
                    // launcher-icon fallback and any pending toast.
                    onResourceReady(null, null);
                }
            };
            Glide.with(activity)
                    .asBitmap()
                    .load(this.imageUrl)
                    .apply(requestOptions)
                    .into(simpleTarget);
        }

        // The popup opens right away, without waiting for the download.
        PopupWindowUtil.showAtLocationUp(popupWindow, anchorView);
    }

}
