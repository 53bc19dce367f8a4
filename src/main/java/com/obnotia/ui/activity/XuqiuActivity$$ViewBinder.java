/*
 * Connects the views of XuqiuActivity's layout to its fields and sends their clicks to its single
 * onClick method. bind looks up each id in source and casts it into the matching field. The back
 * button, the four option rows and the submit button also get a debouncing listener that forwards
 * to target.onClick, while the text field and the four indicator images get none. unbind sets
 * every bound field back to null.
 */
package com.obnotia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

public class XuqiuActivity$$ViewBinder<T extends XuqiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for every lookup, so each listener must be attached right after
    // its own lookup and before view is reassigned.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so binding needs all eleven ids to be present.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wu, "field 'mRlWu' and method 'onClick'");
    target.mRlWu = finder.castView(view, R.id.rl_wu, "field 'mRlWu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kuandai, "field 'mRlKuandai' and method 'onClick'");
    target.mRlKuandai = finder.castView(view, R.id.rl_kuandai, "field 'mRlKuandai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gaolou, "field 'mRlGaolou' and method 'onClick'");
    target.mRlGaolou = finder.castView(view, R.id.rl_gaolou, "field 'mRlGaolou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xiangjin, "field 'mRlXiangjin' and method 'onClick'");
    target.mRlXiangjin = finder.castView(view, R.id.rl_xiangjin, "field 'mRlXiangjin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field has no click handler; its text is only read when the submit button is tapped.
    view = finder.findRequiredView(source, R.id.qita, "field 'mQita'");
    target.mQita = finder.castView(view, R.id.qita, "field 'mQita'");
    view = finder.findRequiredView(source, R.id.btn_tijiao, "field 'mBtnTijiao' and method 'onClick'");
    target.mBtnTijiao = finder.castView(view, R.id.btn_tijiao, "field 'mBtnTijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four indicator images get no listener; the activity swaps their images when the matching
    // row is tapped.
    view = finder.findRequiredView(source, R.id.img_wu, "field 'mImgWu'");
    target.mImgWu = finder.castView(view, R.id.img_wu, "field 'mImgWu'");
    view = finder.findRequiredView(source, R.id.img_kuandai, "field 'mImgKuandai'");
    target.mImgKuandai = finder.castView(view, R.id.img_kuandai, "field 'mImgKuandai'");
    view = finder.findRequiredView(source, R.id.img_gaolou, "field 'mImgGaolou'");
    target.mImgGaolou = finder.castView(view, R.id.img_gaolou, "field 'mImgGaolou'");
    view = finder.findRequiredView(source, R.id.img_xiangjin, "field 'mImgXiangjin'");
    target.mImgXiangjin = finder.castView(view, R.id.img_xiangjin, "field 'mImgXiangjin'");
  }

  @Override public void unbind(T target) {
    // After unbind, any use of these fields sees null until bind runs again.
    target.mImgBack = null;
    target.mRlWu = null;
    target.mRlKuandai = null;
    target.mRlGaolou = null;
    target.mRlXiangjin = null;
    target.mQita = null;
    target.mBtnTijiao = null;
    target.mImgWu = null;
    target.mImgKuandai = null;
    target.mImgGaolou = null;
    target.mImgXiangjin = null;
  }
}
