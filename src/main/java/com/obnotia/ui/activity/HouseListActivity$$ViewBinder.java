/*
 * Binds HouseListActivity's five view fields by id when ButterKnife binds that activity, and
 * clears them in unbind. Every lookup is required, so the layout must hold all five ids. No click
 * listeners are set here.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obnotia.R;
import com.obnotia.widget.DropDownMenu;

public class HouseListActivity$$ViewBinder<T extends com.obnotia.ui.activity.HouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.ll_tilte, "field 'll_tilte'");
    target.ll_tilte = finder.castView(view, R.id.ll_tilte, "field 'll_tilte'");
    // line_view is stored as the plain View the lookup returns, without a cast, so its field only
    // needs the type View.
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view = view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'mDropDownMenu'");
    target.mDropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'mDropDownMenu'");
  }

  /**
   * Nulling the fields releases the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.ll_tilte = null;
    target.line_view = null;
    target.mTextTitle = null;
    target.mDropDownMenu = null;
  }
}
