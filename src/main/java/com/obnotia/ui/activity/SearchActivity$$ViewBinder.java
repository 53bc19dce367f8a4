/*
 * Connects SearchActivity's view fields to the views of its layout and sends their clicks to the
 * activity's single onClick handler. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it on the target. Nine of the thirteen views also get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, which tells them apart
 * by id. unbind sets all thirteen fields back to null.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;
import com.obnotia.common.view.NoScrollListView;

/**
 * T may be SearchActivity or a subclass; the fields are written directly, so they must stay
 * non-private in the activity.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that quotes the description string when an id is missing
   * from source, so a layout without one of these ids fails during binding instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds that error message; it names both a field and a method
    // because this view is assigned and also given a click listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The debouncing wrapper drops a click that arrives while an earlier one is still pending, so
    // a quick double tap on back or search reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view; onClick switches on its id, which is why every listener can
        // forward to the same method.
        target.onClick(p0);
      }
    });
    // text_title, iv_search_location, tv_search_current_location and listview_history are only
    // assigned and get no click listener here.
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.search_desitination, "field 'mSearchDesitination' and method 'onClick'");
    target.mSearchDesitination = finder.castView(view, R.id.search_desitination, "field 'mSearchDesitination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search_location, "field 'mIvSearchLocation'");
    target.mIvSearchLocation = finder.castView(view, R.id.iv_search_location, "field 'mIvSearchLocation'");
    view = finder.findRequiredView(source, R.id.tv_search_current_location, "field 'mTvSearchCurrentLocation'");
    target.mTvSearchCurrentLocation = finder.castView(view, R.id.tv_search_current_location, "field 'mTvSearchCurrentLocation'");
    view = finder.findRequiredView(source, R.id.current_location, "field 'mCurrentLocation' and method 'onClick'");
    target.mCurrentLocation = finder.castView(view, R.id.current_location, "field 'mCurrentLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_time, "field 'mCurrentTime' and method 'onClick'");
    target.mCurrentTime = finder.castView(view, R.id.current_time, "field 'mCurrentTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_count, "field 'mCurrentCount' and method 'onClick'");
    target.mCurrentCount = finder.castView(view, R.id.current_count, "field 'mCurrentCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_housename, "field 'mCurrentHousename' and method 'onClick'");
    target.mCurrentHousename = finder.castView(view, R.id.current_housename, "field 'mCurrentHousename'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch' and method 'onClick'");
    target.mBtSearch = finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Taps on history items are set up by the activity itself with setOnItemClickListener in
    // initHistoryData, not here.
    view = finder.findRequiredView(source, R.id.listview_history, "field 'mListviewHistory'");
    target.mListviewHistory = finder.castView(view, R.id.listview_history, "field 'mListviewHistory'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'mLlHistory' and method 'onClick'");
    target.mLlHistory = finder.castView(view, R.id.ll_history, "field 'mLlHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Same thirteen fields as in bind; this drops the activity's references to the views, so any
   * later access must expect null.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTextTitle = null;
    target.mSearchDesitination = null;
    target.mIvSearchLocation = null;
    target.mTvSearchCurrentLocation = null;
    target.mCurrentLocation = null;
    target.mCurrentTime = null;
    target.mCurrentCount = null;
    target.mCurrentHousename = null;
    target.mBtSearch = null;
    target.mListviewHistory = null;
    target.mLlHistory = null;
    target.mTvDelete = null;
  }
}
