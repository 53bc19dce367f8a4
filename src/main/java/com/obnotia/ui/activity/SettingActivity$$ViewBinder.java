/*
 * Binds SettingActivity's annotated views by resource id and routes clicks from four of them to
 * its onViewClicked. bind finds each view under the given source, casts it into the matching field
 * and, for the about, call, rating and exit rows, attaches a click listener that forwards the
 * tapped view. The lookups are "required", so bind must run after the layout holding all eight ids
 * is in place, or ButterKnife reports the missing field. unbind clears the same eight fields.
 */
package com.obnotia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;

public class SettingActivity$$ViewBinder<T extends com.obnotia.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrow_about, "field 'arrowAbout'");
    target.arrowAbout = finder.castView(view, R.id.arrow_about, "field 'arrowAbout'");
    view = finder.findRequiredView(source, R.id.text_version, "field 'textVersion'");
    target.textVersion = finder.castView(view, R.id.text_version, "field 'textVersion'");
    view = finder.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = finder.castView(view, R.id.about, "field 'about'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the first one
    // has been handled, so a double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_jifen, "field 'arrowJifen'");
    target.arrowJifen = finder.castView(view, R.id.arrow_jifen, "field 'arrowJifen'");
    view = finder.findRequiredView(source, R.id.text_jifen, "field 'textJifen'");
    target.textJifen = finder.castView(view, R.id.text_jifen, "field 'textJifen'");
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onViewClicked'");
    target.rlCall = finder.castView(view, R.id.rl_call, "field 'rlCall'");
    // Same forwarding as the about row; onViewClicked tells the rows apart by view id, so all four
    // can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pingfen, "field 'rlPingfen' and method 'onViewClicked'");
    target.rlPingfen = finder.castView(view, R.id.rl_pingfen, "field 'rlPingfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rlExit' and method 'onViewClicked'");
    target.rlExit = finder.castView(view, R.id.rl_exit, "field 'rlExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views,
   * which go away with the activity's layout.
   */
  @Override
  public void unbind(T target) {
    target.arrowAbout = null;
    target.textVersion = null;
    target.about = null;
    target.arrowJifen = null;
    target.textJifen = null;
    target.rlCall = null;
    target.rlPingfen = null;
    target.rlExit = null;
  }
}
