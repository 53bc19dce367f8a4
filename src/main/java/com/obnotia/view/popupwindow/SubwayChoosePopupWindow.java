/*
 * Wraps a PlaceChooseVM in a translucent popup window for choosing a place in the current city.
 * The constructor builds the view model, routes its choose and dismiss callbacks to the caller,
 * and creates the popup from the view model's root view. The remaining methods either pass through
 * to the view model or show and hide the popup.
 */
package com.obnotia.view.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.obnotia.bean2.PlaceAction;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.bean2.PlaceSelect;
import com.obnotia.global.GlobalParams;
import com.obnotia.utils.PopupWindowUtil;
import com.obnotia.viewmodel.popupwindow.PlaceChooseVM;

public class SubwayChoosePopupWindow {

    private final PlaceChooseVM vm;
    private final PopupWindow mPopupWindow;

    public SubwayChoosePopupWindow(Activity activity, PlaceChooseVM.PlaceChooseCallback callback) {
        vm = new PlaceChooseVM(activity, GlobalParams.getCurrentCityId());
        // This wrapper callback closes the popup itself when the view model asks to dismiss, then
        // tells the caller. A null caller callback is accepted and simply skipped.
        vm.setCallback(new PlaceChooseVM.PlaceChooseCallback() {
            @Override
            public void choose(PlaceAction placeAction) {
                if (callback != null) {
                    callback.choose(placeAction);
                }
            }

            @Override
            public void dismiss() {
                PopupWindowUtil.dismissUp(SubwayChoosePopupWindow.this.mPopupWindow);
                if (callback != null) {
                    callback.dismiss();
                }
            }
        });
        mPopupWindow = PopupWindowUtil.createTranslucentPopupWindow(vm.getRootView());
    }

    public void init(PlaceSelect selected) {
        vm.init(selected);
    }

    /**
     * This acts as a toggle: a call while the popup is showing dismisses it instead of showing it
     * again. vm.show runs before the popup appears.
     */
    public void show(View anchor) {
        if (mPopupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(mPopupWindow);
        } else {
            vm.show();
            PopupWindowUtil.showAsDropDownDown(mPopupWindow, anchor, 0, 0);
        }
    }

    /**
     * Closes at once through PopupWindow.dismiss, bypassing the PopupWindowUtil dismissal that
     * dismiss uses.
     */
    public void dismissDirect() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            PopupWindowUtil.dismissUp(mPopupWindow);
        }
    }

    public void removePlaceMenu2(PlaceMenu2 placeMenu2) {
        vm.removePlaceMenu2(placeMenu2);
    }

    public void clear() {
        vm.clear();
    }

}
