/*
 * Attaches JifenActivity's views to its fields and its click handling. bind looks up each of
 * eleven ids in source through the finder, casts each view to its field's type and stores it on
 * the target. For the back button and the three option rows, it also installs a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind sets the same eleven
 * fields back to null. bind has to run after the activity's content view is set, because every
 * lookup here is a required one.
 */
package com.obnotia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

/**
 * T is bounded by JifenActivity, so the binder can assign the activity's package-visible fields
 * directly; sharing the package is what lets it write them.
 */
public class JifenActivity$$ViewBinder<T extends com.obnotia.ui.activity.JifenActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method; the finder uses it in its
    // message when no view with this id exists.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // DebouncingOnClickListener drops clicks that follow too soon after one it has just handled,
    // so a fast double tap reaches target.onClick once rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method, such as the total text, are only looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.tv_point_total, "field 'mTvPointTotal'");
    target.mTvPointTotal = finder.castView(view, R.id.tv_point_total, "field 'mTvPointTotal'");
    view = finder.findRequiredView(source, R.id.tv_point_budikou, "field 'mTvPointBudikou' and method 'onClick'");
    target.mTvPointBudikou = finder.castView(view, R.id.tv_point_budikou, "field 'mTvPointBudikou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_quandikou, "field 'mTvPointQuandikou' and method 'onClick'");
    target.mTvPointQuandikou = finder.castView(view, R.id.tv_point_quandikou, "field 'mTvPointQuandikou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img3, "field 'mImg3'");
    target.mImg3 = finder.castView(view, R.id.img3, "field 'mImg3'");
    view = finder.findRequiredView(source, R.id.et_dikoupoint, "field 'mEtDikoupoint'");
    target.mEtDikoupoint = finder.castView(view, R.id.et_dikoupoint, "field 'mEtDikoupoint'");
    view = finder.findRequiredView(source, R.id.tv_point_bufendikou, "field 'mTvPointBufendikou' and method 'onClick'");
    target.mTvPointBufendikou = finder.castView(view, R.id.tv_point_bufendikou, "field 'mTvPointBufendikou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dikou_quanbu_tishi, "field 'mDikouQuanbuTishi'");
    target.mDikouQuanbuTishi = finder.castView(view, R.id.dikou_quanbu_tishi, "field 'mDikouQuanbuTishi'");
    view = finder.findRequiredView(source, R.id.dikou_bufen_tishi, "field 'mDikouBufenTishi'");
    target.mDikouBufenTishi = finder.castView(view, R.id.dikou_bufen_tishi, "field 'mDikouBufenTishi'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'mIvImg1'");
    target.mIvImg1 = finder.castView(view, R.id.iv_img1, "field 'mIvImg1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'mIvImg2'");
    target.mIvImg2 = finder.castView(view, R.id.iv_img2, "field 'mIvImg2'");
  }

  /**
   * After this the activity's bound fields read null, so any of its code that touches them later
   * sees null; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvPointTotal = null;
    target.mTvPointBudikou = null;
    target.mTvPointQuandikou = null;
    target.mImg3 = null;
    target.mEtDikoupoint = null;
    target.mTvPointBufendikou = null;
    target.mDikouQuanbuTishi = null;
    target.mDikouBufenTishi = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
  }
}
