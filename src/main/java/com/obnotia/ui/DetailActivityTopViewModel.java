/*
 * Fills the header of a premises detail screen from a PremisesInfo and keeps its favourite button
 * in step with network results. The constructor sizes the root view to two-thirds of the screen
 * width, finds the child views and sends back, main-image and favourite taps to the caller's
 * listener. loadView fills the title, favourite state, price line and image count, while
 * loadMainImgView loads the large image on its own. The nested AddCallback and CancelCallback
 * reach this view model through NewDetailActivity.getDetailTopVM(). They set the favourite view's
 * selected state when the response reports success, and each of their handlers makes that view
 * clickable again.
 */
package com.obnotia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnotia.R;
import com.obnotia.common.util.ImageLoaderUtils;
import com.obnotia.global.Global;
import com.obnotia.model.premisesdetail.PremisesInfo;
import com.obnotia.service.WeakReferenceActivityCallback2;
import com.obnotia.ui.activity.NewDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class DetailActivityTopViewModel {

    private Resources mResource;

    private View mRootView;
    private int mRootHeight;

    private ImageView mMainImgView;

    private TextView mTitleView;
    private View mTitleLine;

    private TextView mLJCertification;

    private View mFavouriteView;

    private TextView mLowestPrice;

    private TextView mImgSizeView;

    private final View.OnClickListener CLICK_LISTENER;

    /**
     * Keeps the resources and listener, then runs init, so every view field is set once
     * construction returns.
     */
    public DetailActivityTopViewModel(Context context, View rootView, View.OnClickListener clickListener) {
        mResource = context.getResources();
        mRootView = rootView;
        CLICK_LISTENER = clickListener;
        init();
    }

    private void init() {
        float screenWidth = Global.getScreenWidth();
        // The header is a 3:2 box, e.g. a 1080px-wide screen gives a height of 720px.
        mRootHeight = (int) (0.66666667f * screenWidth);
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // A view with no layout params gets new ones with full width, so the computed height is
        // applied either way.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRootHeight);
        } else {
            layoutParams.height = mRootHeight;
        }
        mRootView.setLayoutParams(layoutParams);

        mMainImgView = mRootView.findViewById(R.id.main_img);
        mTitleView = mRootView.findViewById(R.id.title);
        mTitleLine = mRootView.findViewById(R.id.title_line);
        mFavouriteView = mRootView.findViewById(R.id.favourite);
        mLowestPrice = mRootView.findViewById(R.id.lowest_month);
        mImgSizeView = mRootView.findViewById(R.id.img_size);
        mLJCertification = mRootView.findViewById(R.id.l_j_certification);

        // The back button, the main image and the favourite view all report to the one
        // caller-supplied listener, so it has to tell them apart by the clicked view.
        mRootView.findViewById(R.id.back).setOnClickListener(CLICK_LISTENER);
        mMainImgView.setOnClickListener(CLICK_LISTENER);
        mFavouriteView.setOnClickListener(CLICK_LISTENER);
    }

    /**
     * Returns the height worked out in init, which is fixed once the object is built.
     */
    public int getTopRootViewHeight() {
        return mRootHeight;
    }

    public void loadView(PremisesInfo premisesInfo, int imgTotalSize) {
        String title = premisesInfo.getPermisesName();
        boolean isFavourite = premisesInfo.isFavorite();
        int lowestPrice = premisesInfo.getMinPrice();
        // Only the exact value "LONG" picks the monthly price format; any other lease type, null
        // included, gets the daily one.
        boolean isLong = android.text.TextUtils.equals("LONG", premisesInfo.getLeaseTypeEnum());

        // 是否联家认证
        boolean isLJCertification = false;
        // Tags are compared with the localized resource text, so a tag only counts when it equals
        // that string exactly.
        final String LJ_CERTIFICATION = mResource.getString(R.string.activity_detail_l_j_certification);
        List<String> tags = premisesInfo.getTags();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                if (TextUtils.equals(tag, LJ_CERTIFICATION)) {
                    isLJCertification = true;
                    break;
                }
            }
        }
        // The badge is only ever made visible here; when no tag matches it keeps whatever
        // visibility the layout gave it.
        if (isLJCertification) {
            mLJCertification.setVisibility(View.VISIBLE);
        }

        mTitleView.setText(title);
        mFavouriteView.setSelected(isFavourite);
        int lowestPriceFormatResId = isLong ? R.string.a_detail_month_lowest_price_format : R.string.a_detail_day_lowest_price_format;
        String lowestPriceStr = mResource.getString(lowestPriceFormatResId, lowestPrice);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(lowestPriceStr);
        int spanSize = mResource.getDimensionPixelSize(R.dimen.sp_10);
        AbsoluteSizeSpan spanAbsoluteSize = new AbsoluteSizeSpan(spanSize);
        // The price format is expected to hold a newline; the text from that newline to the end is
        // drawn at the sp_10 size, so the line after the price is smaller.
        int leasePriceSpiltPosition = lowestPriceStr.indexOf('\n');
        spannableString.setSpan(spanAbsoluteSize, leasePriceSpiltPosition, lowestPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLowestPrice.setText(spannableString);
        // The count comes from the caller, for example the total returned by the all-images view
        // model, and is not worked out here.
        mImgSizeView.setText(mResource.getString(R.string.a_detail_img_size_format, imgTotalSize));
    }

    public void loadMainImgView(String mainImgUrl) {
        ImageLoader.getInstance().displayImage(mainImgUrl, mMainImgView, ImageLoaderUtils.options);
    }

    /**
     * The title and its divider line always fade together by the same alpha.
     */
    public void setTitleAlpha(float alpha) {
        mTitleView.setAlpha(alpha);
        mTitleLine.setAlpha(alpha);
    }

    public void destroy() {

    }

    /**
     * Handles the result of removing a favourite; as a nested class it can reach the outer class's
     * private mFavouriteView.
     */
    public static class CancelCallback extends WeakReferenceActivityCallback2<ResponseBody> {
        public CancelCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String value) {
            // The activity comes from the base class's weak reference and is cast to
            // NewDetailActivity, so only that activity may create this callback.
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            try {
                // A body that is not valid JSON lands in the empty catch, which leaves the
                // selected state alone and shows no toast.
                JSONObject json = new JSONObject(value);
                boolean success = json.optBoolean("success");
                if(success) {
                    activity.getDetailTopVM().mFavouriteView.setSelected(false);
                } else {
                    Toast.makeText(activity, R.string.favourite_cancel_failed, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ignored) {
            }
            // Runs on every path through body, so the favourite view can be tapped again whatever
            // the response said.
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }

        /**
         * Shows the server's own message and ignores rCode.
         */
        @Override
        public void errorMsg(int rCode, String rMsg) {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            Toast.makeText(activity, rMsg, Toast.LENGTH_SHORT).show();
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }

        @Override
        public void serverError() {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }

        @Override
        public void noNetwork() {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }
    }

    /**
     * Mirrors CancelCallback, except that success marks the favourite view as selected and failure
     * shows the add-failed message.
     */
    public static class AddCallback extends WeakReferenceActivityCallback2<ResponseBody> {
        public AddCallback(Activity activity) {
            super(activity);
        }

        @Override
        public void body(@NonNull ResponseBody body, String value) {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            try {
                JSONObject json = new JSONObject(value);
                boolean success = json.optBoolean("success");
                if(success) {
                    activity.getDetailTopVM().mFavouriteView.setSelected(true);
                } else {
                    Toast.makeText(activity, R.string.favourite_add_failed, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException ignored) {
            }
            // As in CancelCallback, this runs even after a JSON parse failure.
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }

        @Override
        public void errorMsg(int rCode, String rMsg) {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            Toast.makeText(activity, rMsg, Toast.LENGTH_SHORT).show();
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }

        @Override
        public void serverError() {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }

        @Override
        public void noNetwork() {
            NewDetailActivity activity = (NewDetailActivity) weakReference.get();
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            activity.getDetailTopVM().mFavouriteView.setClickable(true);
        }
    }

}
