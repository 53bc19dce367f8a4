package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obnotia.ui.activity.CollectionListActivity;
import com.obnotia.ui.activity.CouponActivity;
import com.obnotia.ui.activity.InvoiceManagerActivity;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.SettingActivity;
import com.obnotia.ui.activity.UserInfoDetailActivity;
import com.obnotia.ui.activity.WatchRoomListActivity;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.view.activity.NewPointActivity;
import com.obnotia.view.activity.ResidentManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J22-J27: the user tab and the screens its menu opens. */
public class UserCentreTest extends AppTestBase {

    @Test
    public void userTabShowsUserAndEachMenuItemOpensItsScreen() throws Exception {
        loginSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.drawable.selector_activity_main_user).performClick();
        waitFor(() -> texts(main).contains("小明"));
        assertTrue(texts(main).contains("500"));

        int[] items = {R.mipmap.bitmap_setting, R.mipmap.bitmap_user_watch_house_list, R.mipmap.bitmap_user_favourite,
                R.mipmap.bitmap_resident_manager, R.mipmap.bitmap_invoice_manager, R.mipmap.bitmap_credit_auth,
                R.id.layout_point, R.id.layout_coupon, R.id.avatar};
        Class<?>[] screens = {SettingActivity.class, WatchRoomListActivity.class, CollectionListActivity.class,
                ResidentManagerActivity.class, InvoiceManagerActivity.class, CommonWebViewActivity.class,
                NewPointActivity.class, CouponActivity.class, UserInfoDetailActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].getSimpleName(), !screen.isFinishing());
            screen.finish();
        }
    }
}
