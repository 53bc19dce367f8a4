/*
 * Connects HomeAdvertListActivity's annotated views: bind looks up the back image and the title
 * text by id, stores them in the target's fields and routes back-image clicks to target.onClick;
 * unbind clears both fields.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeAdvertListActivity$$ViewBinder<T extends HomeAdvertListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // The debouncing listener drops taps that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
  }

  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTextTitle = null;
  }
}
