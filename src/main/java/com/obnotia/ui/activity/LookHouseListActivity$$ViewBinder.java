/*
 * Binds the activity's views by resource id. It finds the back button, the title bar layout and
 * the list, and casts each one to its field's type. Clicks on the back button go through a
 * debouncing listener to onViewClicked. unbind clears the three fields so the activity no longer
 * holds the views.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;
import com.obnotia.common.view.XListView;

public class LookHouseListActivity$$ViewBinder<T extends LookHouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The description string names
    // the field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_user_title, "field 'rlUserTitle'");
    target.rlUserTitle = (RelativeLayout) finder.castView(view, R.id.rl_user_title, "field 'rlUserTitle'");
    view = (View) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (XListView) finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.rlUserTitle = null;
    target.list = null;
  }
}
