/*
 * Connects HotActivity's three annotated view fields to views found by id and sends back-button
 * clicks to the activity's onClick; unbind later clears those fields. The layout must already be
 * set and must contain every id used here.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;
import com.obnotia.common.view.NoScrollListView;

public class HotActivity$$ViewBinder<T extends com.obnotia.ui.activity.HotActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the id is absent, ButterKnife raises an error whose message
    // includes the quoted description.
    view = finder.findRequiredView(source, R.id.list_huodong, "field 'listHuodong'");
    target.listHuodong = finder.castView(view, R.id.list_huodong, "field 'listHuodong'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The listener is debounced, so rapid repeated taps are filtered before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
  }

  @Override public void unbind(T target) {
    target.listHuodong = null;
    target.mImgBack = null;
    target.mTextTitle = null;
  }
}
