/*
 * Menu row built from a Pair of drawable resource id and title. The constructor resolves both
 * once; loadData is empty, so they never change afterwards. A click sends logged-out users to
 * LoginActivity. Otherwise it finds the title's position in the user_menu_array resource and opens
 * the screen mapped to that position. The order of that array and the index chain in
 * itemActionByIndex must therefore match.
 */
package com.obnotia.viewmodel.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.obnotia.BR;
import com.obnotia.R;
import com.obnotia.global.App;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.view.activity.CouponActivity;
import com.obnotia.view.activity.FavouriteActivity;
import com.obnotia.ui.activity.InvoiceManagerActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.view.activity.NewPointActivity;
import com.obnotia.view.activity.ResidentManagerActivity;
import com.obnotia.viewmodel.CommonItemVM;
import com.obnotia.webs.SesameCreditConfig;

public class ItemUserMenu extends CommonItemVM<Pair<Integer, String>> {

    public final Drawable menuIcon;
    public final String menuTitle;

    public ItemUserMenu(BindingAdapter<Pair<Integer, String>, ?> adapter,
                        Pair<Integer, String> data) {
        super(adapter, data);
        // data.first must be a valid drawable resource id; it is resolved against the App context
        // rather than the view's context.
        menuIcon = ActivityCompat.getDrawable(App.get(), data.first);
        menuTitle = data.second;
    }

    @Override
    public int getVariableId() {
        return BR.itemUserMenuVM;
    }

    @Override
    public void loadData(Pair<Integer, String> data) {

    }

    public void onClick(View view) {
        // The login check runs before any lookup, so every entry needs login.
        if (!UserInfoManager.isLogin()) {
            jumpLoginActivity();
            return;
        }
        String[] strings = App.get().getResources().getStringArray(R.array.user_menu_array);
        int index = 0;
        // Matches on exact title text, and the first match wins. For example, a title equal to the
        // third array entry gives index 2 and opens InvoiceManagerActivity. A title missing from
        // the array does nothing.
        for (String s : strings) {
            if (TextUtils.equals(s, menuTitle)) {
                itemActionByIndex(index);
                break;
            }
            index++;
        }
    }

    private void jumpLoginActivity() {
        Context context = getContext();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Only indices 0 to 5 lead anywhere. Indices 1 and 2 cast the context to Activity, so they
     * require getContext to return one.
     */
    private void itemActionByIndex(int index) {
        Context context = getContext();
        if (index == 0) {
            context.startActivity(new Intent(context, FavouriteActivity.class));
        } else if (index == 1) {
            ResidentManagerActivity.startActivity((Activity) context, ResidentManagerActivity.FROM_USER);
        } else if (index == 2) {
            InvoiceManagerActivity.startActivity((Activity) context, InvoiceManagerActivity.FROM_USER);
        } else if (index == 3) {
            CouponActivity.startActivity(context, CouponActivity.FROM_USER);
        } else if (index == 4) {
            context.startActivity(new Intent(context, NewPointActivity.class));
        } else if (index == 5) {
            // Opens the web view with the configuration from
            // SesameCreditConfig.getSesameWebViewConfig.
            CommonWebViewActivity.startActivity(context, SesameCreditConfig.getSesameWebViewConfig());
        }
    }

    @Override
    public void destroy() {

    }
}
