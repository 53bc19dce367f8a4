/*
 * Wires the booking-form activity to its layout. bind looks up each required view by resource id
 * in the given source and stores it in the matching field of the target. For the clickable rows
 * and buttons it also installs a debounced listener that passes the clicked view to
 * target.onViewClicked, which then dispatches on the view id. unbind clears the same field
 * references so the target stops holding views after teardown. bind must run after the layout is
 * set on the target: every lookup is required, and ButterKnife raises an error naming the field
 * when an id is absent.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

/**
 * The bound on T lets bind write straight into the activity's fields without reflection, so those
 * fields have to stay non-private for this class to compile.
 */
public class WriteOrderActivity$$ViewBinder<T extends com.obnotia.ui.activity.WriteOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so each cast and listener call must use the
    // view fetched just before it.
    View view;
    // The quoted description appears only in the error ButterKnife raises when the id is missing
    // from the source or the view cannot be cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Every listener here routes to the same onViewClicked, so a new clickable view also needs a
    // case for its id there. The debouncing base class ignores further clicks on any debounced
    // view until a reset posted to the clicked view's queue has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minus button is only bound here; the activity sets its enabled state later and starts it
    // disabled, because the guest count begins at the minimum.
    view = finder.findRequiredView(source, R.id.img_minuspeople, "field 'mMinusNumView' and method 'onViewClicked'");
    target.mMinusNumView = finder.castView(view, R.id.img_minuspeople, "field 'mMinusNumView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_addpeople, "field 'imgAddpeople' and method 'onViewClicked'");
    target.imgAddpeople = finder.castView(view, R.id.img_addpeople, "field 'imgAddpeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_src, "field 'img_src'");
    target.img_src = finder.castView(view, R.id.img_src, "field 'img_src'");
    view = finder.findRequiredView(source, R.id.ll_youhuhuiquan, "field 'mCouponLayout' and method 'onViewClicked'");
    // Fields declared as plain View need no castView call, so the found view is assigned as is;
    // xuxian1 and xuxian2 below are handled the same way.
    target.mCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jifen, "field 'mPointLayout' and method 'onViewClicked'");
    target.mPointLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fapiao, "field 'mInvoiceLayout' and method 'onViewClicked'");
    target.mInvoiceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feiyongmingxi, "field 'llFeiyongmingxi' and method 'onViewClicked'");
    target.llFeiyongmingxi = finder.castView(view, R.id.ll_feiyongmingxi, "field 'llFeiyongmingxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lijiyuding, "field 'llLijiyuding' and method 'onViewClicked'");
    target.llLijiyuding = finder.castView(view, R.id.ll_lijiyuding, "field 'llLijiyuding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuidingxuzhi1, "field 'll_tuidingxuzhi1'");
    target.ll_tuidingxuzhi1 = finder.castView(view, R.id.ll_tuidingxuzhi1, "field 'll_tuidingxuzhi1'");
    view = finder.findRequiredView(source, R.id.ll_tuidingxuzhi2, "field 'll_tuidingxuzhi2'");
    target.ll_tuidingxuzhi2 = finder.castView(view, R.id.ll_tuidingxuzhi2, "field 'll_tuidingxuzhi2'");
    view = finder.findRequiredView(source, R.id.ll_tuidingxuzhi3, "field 'll_tuidingxuzhi3'");
    target.ll_tuidingxuzhi3 = finder.castView(view, R.id.ll_tuidingxuzhi3, "field 'll_tuidingxuzhi3'");
    view = finder.findRequiredView(source, R.id.text_peoplenum, "field 'textPeoplenum'");
    target.textPeoplenum = finder.castView(view, R.id.text_peoplenum, "field 'textPeoplenum'");
    view = finder.findRequiredView(source, R.id.bushiyong_yaoqiu, "field 'bushiyong_yaoqiu'");
    target.bushiyong_yaoqiu = finder.castView(view, R.id.bushiyong_yaoqiu, "field 'bushiyong_yaoqiu'");
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.text_prename, "field 'textPrename'");
    target.textPrename = finder.castView(view, R.id.text_prename, "field 'textPrename'");
    // Here the field name differs from the id, and the description string carries the field name,
    // so an error points at couponView rather than the layout id; total_price below follows the
    // same pattern.
    view = finder.findRequiredView(source, R.id.text_youhuimaoney, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.text_youhuimaoney, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.text_dayprice, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.text_dayprice, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.text_time, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.tuiding1, "field 'tuiding1'");
    target.tuiding1 = finder.castView(view, R.id.tuiding1, "field 'tuiding1'");
    view = finder.findRequiredView(source, R.id.tuiding2, "field 'tuiding2'");
    target.tuiding2 = finder.castView(view, R.id.tuiding2, "field 'tuiding2'");
    view = finder.findRequiredView(source, R.id.tuiding3, "field 'tuiding3'");
    target.tuiding3 = finder.castView(view, R.id.tuiding3, "field 'tuiding3'");
    view = finder.findRequiredView(source, R.id.jifen_bushiyong, "field 'jifen_bushiyong'");
    target.jifen_bushiyong = finder.castView(view, R.id.jifen_bushiyong, "field 'jifen_bushiyong'");
    view = finder.findRequiredView(source, R.id.text_housename, "field 'textHousename'");
    target.textHousename = finder.castView(view, R.id.text_housename, "field 'textHousename'");
    view = finder.findRequiredView(source, R.id.tv_fapiao_bushiyong, "field 'tv_fapiao_bushiyong'");
    target.tv_fapiao_bushiyong = finder.castView(view, R.id.tv_fapiao_bushiyong, "field 'tv_fapiao_bushiyong'");
    view = finder.findRequiredView(source, R.id.xuhao1, "field 'xuhao1'");
    target.xuhao1 = finder.castView(view, R.id.xuhao1, "field 'xuhao1'");
    view = finder.findRequiredView(source, R.id.xuhao2, "field 'xuhao2'");
    target.xuhao2 = finder.castView(view, R.id.xuhao2, "field 'xuhao2'");
    view = finder.findRequiredView(source, R.id.xuhao3, "field 'xuhao3'");
    target.xuhao3 = finder.castView(view, R.id.xuhao3, "field 'xuhao3'");
    view = finder.findRequiredView(source, R.id.xuxian1, "field 'xuxian1'");
    target.xuxian1 = view;
    view = finder.findRequiredView(source, R.id.xuxian2, "field 'xuxian2'");
    target.xuxian2 = view;
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    // This row gets only a listener and no field, because the activity reads nothing from it and
    // only reacts to its clicks.
    view = finder.findRequiredView(source, R.id.ll_tebieyaoqiu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; after this runs, the activity must not touch any of
   * these fields, or it will hit null.
   */
  @Override
  public void unbind(T target) {
    // Clearing follows the same order as binding, with one assignment per stored field;
    // ll_tebieyaoqiu has no entry because it was never stored.
    target.bottom = null;
    target.scrollView = null;
    target.btnLogin = null;
    target.mMinusNumView = null;
    target.imgAddpeople = null;
    target.img_src = null;
    target.mCouponLayout = null;
    target.mPointLayout = null;
    target.mInvoiceLayout = null;
    target.llFeiyongmingxi = null;
    target.llLijiyuding = null;
    target.ll_tuidingxuzhi1 = null;
    target.ll_tuidingxuzhi2 = null;
    target.ll_tuidingxuzhi3 = null;
    target.textPeoplenum = null;
    target.bushiyong_yaoqiu = null;
    target.rlLogin = null;
    target.textPrename = null;
    target.couponView = null;
    target.total_price = null;
    target.mTimeView = null;
    target.tuiding1 = null;
    target.tuiding2 = null;
    target.tuiding3 = null;
    target.jifen_bushiyong = null;
    target.textHousename = null;
    target.tv_fapiao_bushiyong = null;
    target.xuhao1 = null;
    target.xuhao2 = null;
    target.xuhao3 = null;
    target.xuxian1 = null;
    target.xuxian2 = null;
    target.editPhone = null;
  }
}
