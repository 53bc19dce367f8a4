/*
 * Shows one hotel's detail screen and ties a collapsing app bar to several floating views.
 * `onCreate` reads the hotel id from the launching intent, inflates the data-bound layout and
 * builds a `HotelDetailVM` from that id. `initView` works out each view's start and end margins
 * from the screen width. It then registers an offset listener that cross-fades white and black
 * action-bar views around the halfway point and slides the views between those margins. Activity
 * results are passed on to the view model, and two non-scrolling grids display the view model's
 * adapters.
 */
package com.obnotia.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;

import com.obnotia.R;
import com.obnotia.databinding.ActivityHotelDetailBinding;
import com.obnotia.global.DeviceParams;
import com.obnotia.viewmodel.activity.HotelDetailVM;

public class HotelDetailActivity extends AppCompatActivity {
    /**
     * Intent extra key shared by both `startActivity` overloads and `handleIntent`; if the extra
     * is missing, the hotel id is read as 0.
     */
    private static final String KEY_HOTEL_ID = "key.hotel.id";

    private static final boolean DEBUG = false;
    private static final String TAG = "HotelDetailActivity";

    private long hotelId;
    private HotelDetailVM vm;
    private View rootView;

    public static void startActivity(final Activity activity, final long hotelId) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra(KEY_HOTEL_ID, hotelId);
        activity.startActivity(intent);
    }

    /**
     * The fragment must be attached, because the intent is built from and started through
     * `fragment.getContext()`.
     */
    public static void startActivity(final Fragment fragment, final long hotelId) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra(KEY_HOTEL_ID, hotelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the view model is built, because `HotelDetailVM` receives `hotelId`,
        // which is set here.
        handleIntent(getIntent());
        ActivityHotelDetailBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_hotel_detail);
        vm = new HotelDetailVM(this, hotelId);
        // Runs before the view model is bound; it wires the grids to `vm.supportServicesAdapter`
        // and `vm.nearByHotelAdapter`.
        initView(binding, vm);
        binding.setHotelDetailVM(vm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `vm` is assigned in `onCreate`, so results arrive only after the activity has been
        // created.
        vm.onActivityResult(requestCode, resultCode, data);
    }

    private void handleIntent(@NonNull final Intent intent) {
        hotelId = intent.getLongExtra(KEY_HOTEL_ID, 0L);
    }

    private void initView(@NonNull final ActivityHotelDetailBinding binding,
                          final HotelDetailVM vm) {
        rootView = binding.coordinatorLayout;
        final int deviceWidth = DeviceParams.getScreenWidth();
        // The bottom phone view takes 30% of the screen width; for example, 1080 px gives 324 px.
        // The same value later sets how far it slides off to the left.
        final int bottomPhoneWidth = (int) (deviceWidth * 0.3F);
        final View bottomPhone = binding.bottomPhone;
        bottomPhone.getLayoutParams().width = bottomPhoneWidth;

        // calculate the margin left of orderNow
        final View orderNow = binding.orderNow;
        // `orderNow` slides between two left margins. At the start it overlaps the bottom phone by
        // `dp_25`; at the end its `dp_120` width sits flush with the right edge. For example, with
        // a width of 324, an overlap of 75 and a view width of 360, the range is 249 to 720 on a
        // 1080 px screen.
        final int orderNowViewOverlap = getResources().getDimensionPixelSize(R.dimen.dp_25);
        final int orderNowViewWidth = getResources().getDimensionPixelSize(R.dimen.dp_120);
        orderNowViewMinML = bottomPhoneWidth - orderNowViewOverlap;
        orderNowViewMaxML = deviceWidth - orderNowViewWidth;
        ((MarginLayoutParams) orderNow.getLayoutParams()).leftMargin = orderNowViewMinML;

        // calculate the top margin of top layout
        final View topHiddenLayout = binding.actionBarLayout.topHiddenLayout;
        MarginLayoutParams topHiddenLayoutParams =
                (MarginLayoutParams) topHiddenLayout.getLayoutParams();
        // A negative top margin equal to the view's height hides the layout above its slot.
        // `topLayoutMT` keeps that value so scrolling can bring it back to 0.
        topHiddenLayoutParams.topMargin = -topHiddenLayoutParams.height;
        topLayoutMT = -topHiddenLayoutParams.height;

        // calculate the right margin of float phone
        final View floatPhone = binding.floatPhone;
        // The float phone's width is unknown until it is measured. This listener waits for a
        // pre-draw with a positive width, then pushes the view fully off the right edge. It also
        // removes itself and returns false so this frame is skipped and laid out again with the
        // new margin.
        floatPhone.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                .OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                floatPhoneWidth = floatPhone.getMeasuredWidth();
                if (floatPhoneWidth > 0) {
                    floatPhone.getViewTreeObserver().removeOnPreDrawListener(this);
                    MarginLayoutParams layoutParams =
                            (MarginLayoutParams) floatPhone.getLayoutParams();
                    layoutParams.rightMargin = -floatPhoneWidth;
                    floatPhone.requestLayout();
                    return false;
                }
                return true;
            }
        });

        // change the alpha when scrolling
        AppBarLayout appBarLayout = binding.topLayout.appBarLayout;
        final View whiteBack = binding.actionBarLayout.whiteBack;
        final View collapsingBlack = binding.actionBarLayout.collapsingBlack;
        final View actionBarRightWhite = binding.actionBarLayout.actionBarRightWhite;
        final View actionBarRightBlack = binding.actionBarLayout.actionBarRightBlack;
        // `offsetPercent` runs from 0 when the bar is fully expanded to 1 when it is fully
        // collapsed.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // No animation happens when the screen is narrower than `orderNow`, since then there
            // is no room for it to slide.
            if (orderNowViewMaxML <= 0) return;
            int totalScrollRange = appBarLayout1.getTotalScrollRange();
            // `verticalOffset` goes from 0 down to `-totalScrollRange`, so its absolute value over
            // the range gives the fraction collapsed.
            float offsetPercent = Math.abs(verticalOffset) / (float) totalScrollRange;

            // In the first half only the white views show, fading from 1 to 0; for example, 0.25
            // gives an alpha of 0.5. The visibility and alpha checks avoid setting values that are
            // already in place.
            if (offsetPercent < 0.5F) {
                if (collapsingBlack.getVisibility() != View.GONE)
                    collapsingBlack.setVisibility(View.GONE);
                if (actionBarRightBlack.getVisibility() != View.GONE)
                    actionBarRightBlack.setVisibility(View.GONE);
                if (whiteBack.getVisibility() != View.VISIBLE)
                    whiteBack.setVisibility(View.VISIBLE);
                if (actionBarRightWhite.getVisibility() != View.VISIBLE)
                    actionBarRightWhite.setVisibility(View.VISIBLE);

                float alpha = 1 - offsetPercent * 2; // 1 - 0 (0 ~ 0.5 * totalScrollRange)
                whiteBack.setAlpha(alpha);
                if (collapsingBlack.getAlpha() != 0)
                    collapsingBlack.setAlpha(0);
                actionBarRightWhite.setAlpha(alpha);
                if (actionBarRightBlack.getAlpha() != 0)
                    actionBarRightBlack.setAlpha(0);
            } else {
                // In the second half only the black views show, fading in from 0 to 1; for
                // example, 0.75 gives an alpha of 0.5.
                if (whiteBack.getVisibility() != View.GONE)
                    whiteBack.setVisibility(View.GONE);
                if (collapsingBlack.getVisibility() != View.VISIBLE)
                    collapsingBlack.setVisibility(View.VISIBLE);
                if (actionBarRightWhite.getVisibility() != View.GONE)
                    actionBarRightWhite.setVisibility(View.GONE);
                if (actionBarRightBlack.getVisibility() != View.VISIBLE)
                    actionBarRightBlack.setVisibility(View.VISIBLE);

                if (whiteBack.getAlpha() != 0)
                    whiteBack.setAlpha(0);
                if (actionBarRightWhite.getAlpha() != 0)
                    actionBarRightWhite.setAlpha(0);

                // 0 ~ 1 (0.5 * totalScrollRange ~ 1 * totalScrollRange)
                float alpha = offsetPercent * 2 - 1;
                collapsingBlack.setAlpha(alpha);
                actionBarRightBlack.setAlpha(alpha);
            }

            // The margins are interpolated linearly. For example, at 0.5 with the range 249 to
            // 720, `orderNow`'s left margin is (int)(471 × 0.5) + 249 = 484, and the top layout is
            // half revealed.
            float reversePercent = 1 - offsetPercent;
            setMarginTop(topHiddenLayout, (int) (topLayoutMT * reversePercent));
            setMarginLeft(orderNow, (int) ((orderNowViewMaxML - orderNowViewMinML)
                    * offsetPercent) + orderNowViewMinML);
            // The bottom phone slides left by up to its full width, so it is completely off screen
            // when the bar is collapsed.
            setMarginLeft(bottomPhone, -(int) (bottomPhoneWidth * offsetPercent));
            // The float phone goes from hidden at the right (margin −width) to fully shown (margin
            // 0). Until the pre-draw listener stores the width, this computes 0.
            setMarginRight(floatPhone, -(int) (floatPhoneWidth * reversePercent));
        });

        RecyclerView deviceRecyclerView = binding.otherDetailLayout.deviceRecyclerView;
        // Five columns, with scrolling turned off on both axes, so the grid itself never scrolls.
        deviceRecyclerView.setLayoutManager(new UnableScrollGridLayoutManager(this, 5));
        deviceRecyclerView.setAdapter(vm.supportServicesAdapter);

        RecyclerView nearByRecyclerView = binding.otherDetailLayout.nearByRecyclerView;
        nearByRecyclerView.setLayoutManager(new UnableScrollGridLayoutManager(this, 2));
        int marginHorizontal = getResources().getDimensionPixelSize(R.dimen.dp_10);
        nearByRecyclerView.setLayoutFrozen(false);
        // Splits a `dp_10` gap between the two columns of nearby hotels.
        nearByRecyclerView.addItemDecoration(new NearByItemDecoration(marginHorizontal));
        nearByRecyclerView.setAdapter(vm.nearByHotelAdapter);
    }

    // state used while scrolling
    private float topLayoutMT;
    /**
     * Written once by `initView` and the pre-draw listener, then read on every app bar offset
     * change.
     */
    private float orderNowViewMaxML;
    private int orderNowViewMinML;
    private int floatPhoneWidth;

    /**
     * Like the left and right variants below, this requests a layout only when the margin actually
     * changes. The offset callback often repeats the same value.
     */
    private void setMarginTop(View view, int marginTop) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams.topMargin != marginTop) {
            marginLayoutParams.topMargin = marginTop;
            view.requestLayout();
        }
    }

    private void setMarginLeft(View view, int marginLeft) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams.leftMargin != marginLeft) {
            marginLayoutParams.leftMargin = marginLeft;
            view.requestLayout();
        }
    }

    private void setMarginRight(View view, int marginRight) {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams.rightMargin != marginRight) {
            marginLayoutParams.rightMargin = marginRight;
            view.requestLayout();
        }
    }

    /**
     * The coordinator layout is null until `onCreate` has run `initView`.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * A grid manager that reports it cannot scroll in either direction.
     */
    private static class UnableScrollGridLayoutManager extends GridLayoutManager {
        private UnableScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    private static class NearByItemDecoration extends RecyclerView.ItemDecoration {
        private final int horizontalDistance;

        private NearByItemDecoration(int horizontalDistance) {
            this.horizontalDistance = horizontalDistance;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Span count is 2, so even positions fall in the left column and odd ones in the
            // right. For example, with 10 px the left item gets 5 on its right and the right item
            // gets 5 on its left. With 11 the split is 5 and 6, so the gap always adds up to the
            // full distance.
            if (adapterPosition % 2 == 0) {
                outRect.set(0, 0, horizontalDistance / 2, 0);
            } else {
                outRect.set(horizontalDistance - horizontalDistance / 2, 0, 0, 0);
            }
        }
    }
}
