/*
 * Builds a PopupWindow around a given content view and shows it at once. Each popup gets a
 * resource background colour, dismissal on outside touch, focus and the bottom-bar animation. The
 * first two methods have identical bodies: a full-size window shown as a drop-down below the
 * anchor. The third wraps its content height and sits at the bottom of the anchor's window. Each
 * method returns the shown window so the caller can dismiss it later.
 */
package com.obnotia.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.obnotia.R;

public class MyPopupWindow {
	
	/**
	 * 生成PopupWindow窗体
	 * @param act
	 * @param contentView 窗体中的布局
	 * @param item 窗体依赖控件
	 * @return
	 */
	public static PopupWindow createPopupWindow(Activity act, View contentView, View item){
		PopupWindow pw = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw.setBackgroundDrawable(new ColorDrawable(act.getResources().getColor(R.color.popwindowbgto)));
		// With a background drawable set, touches outside the window dismiss it. Focus lets the
		// content take input and lets Back dismiss the popup.
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setAnimationStyle(R.style.anim_menu_bottombar);
		// A view can have only one parent, so clearing its previous container lets a reused
		// content view be shown again without an exception. Every child of that container is
		// removed, not just this view.
		if (contentView!=null && contentView.getParent()!=null){
			((ViewGroup) contentView.getParent()).removeAllViews();
		}
		pw.showAsDropDown(item);;
		return pw;
	}

	/**
	 * 生成PopupWindow窗体
	 * @param act
	 * @param contentView
	 * @param item
	 * @return
	 */
	public static PopupWindow createPopupWindowBelow(Activity act, View contentView, View item){
		PopupWindow pw = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw.setBackgroundDrawable(new ColorDrawable(act.getResources().getColor(R.color.popwindowbgto)));
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setAnimationStyle(R.style.anim_menu_bottombar);
		if (contentView!=null && contentView.getParent()!=null){
			((ViewGroup) contentView.getParent()).removeAllViews();
		}
		pw.showAsDropDown(item);;
		return pw;
	}
	
	public static PopupWindow createPopupWindowto(Activity act, View contentView, View item){
		// Wrap-content height keeps this popup only as tall as its content.
		PopupWindow pw = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pw.setBackgroundDrawable(new ColorDrawable(act.getResources().getColor(R.color.popwindowbgto)));
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
		pw.setAnimationStyle(R.style.anim_menu_bottombar);
		// The anchor supplies only the window token; Gravity.BOTTOM places the popup at the bottom
		// of that window.
		pw.showAtLocation(item, Gravity.BOTTOM, 0, 0);
		return pw;
	}
}
