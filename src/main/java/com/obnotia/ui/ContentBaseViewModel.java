/*
 * Fills the header of a premises detail screen: title, a row of feature tags, a sesame credit
 * line, a login prompt and a promotion strip. The constructor looks up every child view once
 * through init, so loadView can be called repeatedly on the same root. Each loadView rebuilds the
 * tag row from the premises flags and switches the credit, login and promotion views according to
 * the login flag. The caller's click listener is shared by the credit and login views, and
 * loadView attaches it to or removes it from the credit view depending on the user's score.
 */
package com.obnotia.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.R;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.premisesdetail.PremisesInfo;

public class ContentBaseViewModel {

    /**
     * Shared with the login view for its whole life, but loadView removes it from the credit view
     * whenever the stored score is positive and reattaches it otherwise.
     */
    private final View.OnClickListener CLICK_LISTENER;

    private Context mContext;

    private Resources mResource;

    private View mRootView;

    private TextView mBaseTitle;

    private ViewGroup mTagLayout;

    private TextView mSesameCreditView;

    private TextView mPromotionView;

    private FrameLayout mFlPromotion;

    private View mLinePromotion;

    private TextView mLoginView;

    public ContentBaseViewModel(Context context, View rootView, View.OnClickListener listener) {
        mContext = context;
        mResource = mContext.getResources();
        mRootView = rootView;
        CLICK_LISTENER = listener;
        init();
    }

    /**
     * id is a string resource shown as the tag text; size 12 is in sp.
     */
    public static TextView initTagTextView(Context context, int id) {
        // The params are LinearLayout ones, so the tag assumes a LinearLayout parent; matching the
        // parent's height gives every tag in the row the same height.
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.shape_tag_bg);
        Resources r = context.getResources();
        tv.setTextColor(r.getColor(R.color.color_47b8e0));
        tv.setTextSize(12.0F);
        // Horizontal padding only, so tags hug the row's height.
        int pixelSize = r.getDimensionPixelSize(R.dimen.dp_3);
        tv.setPadding(pixelSize, 0, pixelSize, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setText(id);
        return tv;
    }

    private void init() {
        mBaseTitle = (TextView) mRootView.findViewById(R.id.base_title);
        mBaseTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTagLayout = (ViewGroup) mRootView.findViewById(R.id.tag_layout);

        mSesameCreditView = (TextView) mRootView.findViewById(R.id.sesame_credit);
        mSesameCreditView.setOnClickListener(CLICK_LISTENER);

        mPromotionView = (TextView) mRootView.findViewById(R.id.promotion);
        mFlPromotion = (FrameLayout) mRootView.findViewById(R.id.fl_promotion);
        mLinePromotion = mRootView.findViewById(R.id.line_promotion);

        mLoginView = (TextView) mRootView.findViewById(R.id.login);
        mLoginView.setOnClickListener(CLICK_LISTENER);
    }

    public void loadView(boolean isLogin, PremisesInfo premisesInfo) {
        mBaseTitle.setText(premisesInfo.getPermisesName());
        // Clearing first keeps repeated loadView calls from stacking duplicate tags; tags are then
        // added in a fixed order: long lease, door lock, film, speed booking, sesame credit.
        mTagLayout.removeAllViews();
        if (premisesInfo.isLong()) {
            TextView textView = initTagTextView(mContext, R.string.activity_detail_tag_offer);
            mTagLayout.addView(textView);
        }

        if (premisesInfo.isDoorLock()) {
            TextView tv = initTagTextView(mContext, R.string.activity_detail_tag_door_lock);
            mTagLayout.addView(tv);
        }

        if (premisesInfo.isToFilm()) {
            TextView tv = initTagTextView(mContext, R.string.activity_detail_tag_film);
            mTagLayout.addView(tv);
        }

        if (premisesInfo.isSpeedBooking()) {
            TextView tv = initTagTextView(mContext, R.string.activity_detail_tag_booking);
            mTagLayout.addView(tv);
        }

        if (premisesInfo.isZhimaxinyong()) {
            TextView tv = initTagTextView(mContext, R.string.activity_detail_tag_sesame_credit);
            mTagLayout.addView(tv);
        }

        if (isLogin) {

            // The score comes from the global user info and is cast to int, which truncates, so
            // 649.9 becomes 649 and takes the lower format below.
            int zmPoint = (int) UserInfoManager.getInstance().getUserInfo().getZmPoint();

            // A positive score makes the credit line read-only by removing the listener; zero or a
            // negative score falls to the branch that restores it.
            if (zmPoint > 0) {
                mSesameCreditView.setOnClickListener(null);
                mSesameCreditView.setTextColor(mResource.getColor(R.color.color_47b8e0));
                // 650 itself uses the first format; 649 or less uses the format for the lower
                // range.
                if (zmPoint >= 650) {
                    mSesameCreditView.setText(mResource.getString(R.string.sesame_credit_format, zmPoint));
                } else {
                    mSesameCreditView.setText(mResource.getString(R.string.sesame_credit_unable_share_format, zmPoint));
                }
                mSesameCreditView.setTextColor(mResource.getColor(R.color.color_47c1bf));
            } else {
                mSesameCreditView.setOnClickListener(CLICK_LISTENER);
                mSesameCreditView.setTextColor(mResource.getColor(R.color.colorPrimary));
                mSesameCreditView.setText(R.string.activity_detail_auth_sesame_credit_yet);
            }

            // When logged in, the promotion strip and its divider appear only for preferential
            // premises, with the logged-in slogan.
            mLoginView.setVisibility(View.GONE);
            if (premisesInfo.isPreferential()) {
                mFlPromotion.setVisibility(View.VISIBLE);
                mLinePromotion.setVisibility(View.VISIBLE);
                mPromotionView.setText(premisesInfo.getDiscountSloganLogin());
            } else {
                mFlPromotion.setVisibility(View.GONE);
                mLinePromotion.setVisibility(View.GONE);
            }


        } else {
            // When logged out, the promotion strip is shown whatever isPreferential says, with the
            // no-login slogan, and the credit line always shows the unauthorised text with the
            // listener attached.
            mLoginView.setVisibility(View.VISIBLE);
            mSesameCreditView.setOnClickListener(CLICK_LISTENER);
            mFlPromotion.setVisibility(View.VISIBLE);
            mLinePromotion.setVisibility(View.VISIBLE);
            mSesameCreditView.setTextColor(mResource.getColor(R.color.colorPrimary));
            mSesameCreditView.setText(R.string.activity_detail_auth_sesame_credit_yet);
            mPromotionView.setText(premisesInfo.getDiscountSloganNologin());
        }
    }
}
