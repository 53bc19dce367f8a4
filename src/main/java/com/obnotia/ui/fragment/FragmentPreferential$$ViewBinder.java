/*
 * Wires a FragmentPreferential to its inflated layout. bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the target. It also attaches click
 * listeners to the three tile layouts. unbind clears the same nine fields, so the fragment can use
 * them only between the two calls.
 */
package com.obnotia.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obnotia.R;
import com.obnotia.common.view.NoScrollListView;

public class FragmentPreferential$$ViewBinder<T extends FragmentPreferential> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every one of these ids
    // must exist in the inflated view; the string names the field in that error message.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.ll_point, "field 'llPoint'");
    // This view serves as both a bound field and a click source, which is why the message names
    // both.
    view = finder.findRequiredView(source, R.id.rl_shengxinzhu, "field 'rlShengxinzhu' and method 'onViewClicked'");
    target.rlShengxinzhu = finder.castView(view, R.id.rl_shengxinzhu, "field 'rlShengxinzhu'");
    // All three tiles route to the one onViewClicked method, which switches on the clicked view's
    // id; the debouncing listener drops a repeat click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pinpaigongyu, "field 'rlPinpaigongyu' and method 'onViewClicked'");
    target.rlPinpaigongyu = finder.castView(view, R.id.rl_pinpaigongyu, "field 'rlPinpaigongyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qiwuzhe, "field 'rlQiwuzhe' and method 'onViewClicked'");
    target.rlQiwuzhe = finder.castView(view, R.id.rl_qiwuzhe, "field 'rlQiwuzhe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_huodong, "field 'listHuodong'");
    target.listHuodong = finder.castView(view, R.id.list_huodong, "field 'listHuodong'");
    view = finder.findRequiredView(source, R.id.image_shengxinzhu, "field 'mImageShengxinzhu'");
    target.mImageShengxinzhu = finder.castView(view, R.id.image_shengxinzhu, "field 'mImageShengxinzhu'");
    view = finder.findRequiredView(source, R.id.image_pinpaigongyu, "field 'mImagePinpaigongyu'");
    target.mImagePinpaigongyu = finder.castView(view, R.id.image_pinpaigongyu, "field 'mImagePinpaigongyu'");
    view = finder.findRequiredView(source, R.id.image_zhekou, "field 'mImageZhekou'");
    target.mImageZhekou = finder.castView(view, R.id.image_zhekou, "field 'mImageZhekou'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views after its layout is gone; the click
   * listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.llPoint = null;
    target.rlShengxinzhu = null;
    target.rlPinpaigongyu = null;
    target.rlQiwuzhe = null;
    target.listHuodong = null;
    target.mImageShengxinzhu = null;
    target.mImagePinpaigongyu = null;
    target.mImageZhekou = null;
  }
}
