/*
 * Copies views from the inflated layout into the activity's package-visible fields, and sends
 * clicks on the back area and the two bottom buttons to the activity's single onClick method.
 * ButterKnife.bind calls bind with a Finder and a source. The Finder looks up each id, casts the
 * view to the field's type and uses the quoted description in its message if either step fails.
 * unbind clears every field that bind set, so the activity no longer holds those views.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

/**
 * Generic over T so one binder serves the activity and any subclass of it; fields are written
 * directly, which is why the activity declares them without private.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.obnotia.ui.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup reuses the local variable view, so a listener must be attached right after its
     * own lookup and before the next findRequiredView overwrites it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, when the layout has no view
        // with this id; castView likewise fails when the view is not an ImageView, so layout and
        // field types must stay in step.
        view = finder.findRequiredView(source, R.id.arrowbackblack, "field 'mArrowbackblack'");
        target.mArrowbackblack = (ImageView) finder.castView(view, R.id.arrowbackblack, "field 'mArrowbackblack'");
        // This description names both the field and onClick, because the same view also gets a
        // click listener below.
        view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = (LinearLayout) finder.castView(view, R.id.img_back, "field 'mImgBack'");
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself
        // on the main thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // Passes the clicked view so the activity can switch on its id; all three listeners
            // call the same method.
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.img_houseurl, "field 'mImgHouseurl'");
        target.mImgHouseurl = (ImageView) finder.castView(view, R.id.img_houseurl, "field 'mImgHouseurl'");
        view = finder.findRequiredView(source, R.id.text_prename, "field 'mTextPrename'");
        target.mTextPrename = (TextView) finder.castView(view, R.id.text_prename, "field 'mTextPrename'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
        target.mTextTime = (TextView) finder.castView(view, R.id.text_time, "field 'mTextTime'");
        view = finder.findRequiredView(source, R.id.text_housename, "field 'mTextHousename'");
        target.mTextHousename = (TextView) finder.castView(view, R.id.text_housename, "field 'mTextHousename'");
        view = finder.findRequiredView(source, R.id.text_roomunum, "field 'mTextRoomunum'");
        target.mTextRoomunum = (TextView) finder.castView(view, R.id.text_roomunum, "field 'mTextRoomunum'");
        view = finder.findRequiredView(source, R.id.ordernum, "field 'mOrdernum'");
        target.mOrdernum = (TextView) finder.castView(view, R.id.ordernum, "field 'mOrdernum'");
        view = finder.findRequiredView(source, R.id.ordertime, "field 'mOrdertime'");
        target.mOrdertime = (TextView) finder.castView(view, R.id.ordertime, "field 'mOrdertime'");
        view = finder.findRequiredView(source, R.id.payway, "field 'mPayway'");
        target.mPayway = (TextView) finder.castView(view, R.id.payway, "field 'mPayway'");
        view = finder.findRequiredView(source, R.id.bill, "field 'mBill'");
        target.mBill = (TextView) finder.castView(view, R.id.bill, "field 'mBill'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = (TextView) finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.receviveperson, "field 'mReceviveperson'");
        target.mReceviveperson = (TextView) finder.castView(view, R.id.receviveperson, "field 'mReceviveperson'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = (TextView) finder.castView(view, R.id.phone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
        target.mCoupon = (TextView) finder.castView(view, R.id.coupon, "field 'mCoupon'");
        view = finder.findRequiredView(source, R.id.jifen, "field 'mJifen'");
        target.mJifen = (TextView) finder.castView(view, R.id.jifen, "field 'mJifen'");
        view = finder.findRequiredView(source, R.id.cancelpolicy, "field 'mCancelpolicy'");
        target.mCancelpolicy = (TextView) finder.castView(view, R.id.cancelpolicy, "field 'mCancelpolicy'");
        view = finder.findRequiredView(source, R.id.orderprice, "field 'mOrderprice'");
        target.mOrderprice = (TextView) finder.castView(view, R.id.orderprice, "field 'mOrderprice'");
        view = finder.findRequiredView(source, R.id.billprice, "field 'mBillprice'");
        target.mBillprice = (TextView) finder.castView(view, R.id.billprice, "field 'mBillprice'");
        view = finder.findRequiredView(source, R.id.actuallyprice, "field 'mActuallyprice'");
        target.mActuallyprice = (TextView) finder.castView(view, R.id.actuallyprice, "field 'mActuallyprice'");
        // The cancel button is a TextView in the layout; this cast must match the field type
        // declared on the activity.
        view = finder.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onClick'");
        target.mBtnCancle = (TextView) finder.castView(view, R.id.btn_cancle, "field 'mBtnCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
        target.mBtnPay = (TextView) finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        // The status banner is bound last; the order has no effect because each lookup is
        // independent of the others.
        view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
        target.mStatus = (TextView) finder.castView(view, R.id.status, "field 'mStatus'");
      }

      /**
       * Nulls exactly the 24 fields that bind assigned, so the activity stops referencing the
       * views; the click listeners set in bind are not removed here.
       */
      @Override public void unbind(T target) {
        target.mArrowbackblack = null;
        target.mImgBack = null;
        target.mRlTitle = null;
        target.mImgHouseurl = null;
        target.mTextPrename = null;
        target.mTextTime = null;
        target.mTextHousename = null;
        target.mTextRoomunum = null;
        target.mOrdernum = null;
        target.mOrdertime = null;
        target.mPayway = null;
        target.mBill = null;
        target.mAddress = null;
        target.mReceviveperson = null;
        target.mPhone = null;
        target.mCoupon = null;
        target.mJifen = null;
        target.mCancelpolicy = null;
        target.mOrderprice = null;
        target.mBillprice = null;
        target.mActuallyprice = null;
        target.mBtnCancle = null;
        target.mBtnPay = null;
        target.mStatus = null;
      }
}
