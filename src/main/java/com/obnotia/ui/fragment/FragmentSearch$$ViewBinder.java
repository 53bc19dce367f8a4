/*
 * Connects the views of an inflated FragmentSearch layout to that fragment's fields and its click
 * handler. bind looks up each id in source, requires the view to exist and casts it to the field's
 * type, using the quoted description in any error. Three of the views also forward clicks to
 * target.onClick. unbind clears the twelve view fields and leaves the click listeners on the
 * views.
 */
package com.obnotia.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

/**
 * The type parameter is bounded to FragmentSearch so this code can assign that class's
 * package-private view fields directly.
 */
public class FragmentSearch$$ViewBinder<T extends FragmentSearch> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView, so if the layout lacks any of these ids, bind
   * fails instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_brandApartment, "field 'mContent_brandApartment'");
    target.mContent_brandApartment = finder.castView(view, R.id.content_brandApartment, "field 'mContent_brandApartment'");
    view = finder.findRequiredView(source, R.id.content_hotrecommend, "field 'mContent_hotrecommend'");
    target.mContent_hotrecommend = finder.castView(view, R.id.content_hotrecommend, "field 'mContent_hotrecommend'");
    view = finder.findRequiredView(source, R.id.viewpager_autotrophy2, "field 'mViewPager_autotrophy2'");
    target.mViewPager_autotrophy2 = finder.castView(view, R.id.viewpager_autotrophy2, "field 'mViewPager_autotrophy2'");
    view = finder.findRequiredView(source, R.id.indicator_tv1, "field 'indicatorTv'");
    target.indicatorTv = finder.castView(view, R.id.indicator_tv1, "field 'indicatorTv'");
    view = finder.findRequiredView(source, R.id.indicator_tv2, "field 'indicatorTv2'");
    target.indicatorTv2 = finder.castView(view, R.id.indicator_tv2, "field 'indicatorTv2'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.ll_point, "field 'llPoint'");
    view = finder.findRequiredView(source, R.id.look_more_tv, "field 'look_more_tv' and method 'onClick'");
    target.look_more_tv = finder.castView(view, R.id.look_more_tv, "field 'look_more_tv'");
    // The debouncing wrapper ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.huodong_lookmore_tv, "field 'huodong_lookmore_tv' and method 'onClick'");
    target.huodong_lookmore_tv = finder.castView(view, R.id.huodong_lookmore_tv, "field 'huodong_lookmore_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_animation, "field 'mLoadingAnimationView'");
    target.mLoadingAnimationView = finder.castView(view, R.id.loading_animation, "field 'mLoadingAnimationView'");
    // No cast is needed here because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'mLoadingLayout'");
    target.mLoadingLayout = view;
    view = finder.findRequiredView(source, R.id.ll_hot_activity, "field 'll_hot_activity'");
    target.ll_hot_activity = finder.castView(view, R.id.ll_hot_activity, "field 'll_hot_activity'");
    view = finder.findRequiredView(source, R.id.ll_all_hotactivity, "field 'll_all_hotactivity'");
    target.ll_all_hotactivity = finder.castView(view, R.id.ll_all_hotactivity, "field 'll_all_hotactivity'");
    // The toolbar has no field and is looked up only to attach the click handler, but it is still
    // required to exist.
    view = finder.findRequiredView(source, R.id.tool_bar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are dropped; listeners set in bind stay on the views. FragmentSearch
   * therefore checks getView() before it touches these fields in late callbacks.
   */
  @Override public void unbind(T target) {
    target.mContent_brandApartment = null;
    target.mContent_hotrecommend = null;
    target.mViewPager_autotrophy2 = null;
    target.indicatorTv = null;
    target.indicatorTv2 = null;
    target.llPoint = null;
    target.look_more_tv = null;
    target.huodong_lookmore_tv = null;
    target.mLoadingAnimationView = null;
    target.mLoadingLayout = null;
    target.ll_hot_activity = null;
    target.ll_all_hotactivity = null;
  }
}
