/*
 * Opens screens that have no other test, each started by the same call its caller makes, and
 * checks that each one comes up with content. openAll drains any leftover started intents, runs
 * one launch, and builds the activity named by the intent it captures. It then pumps the main
 * looper and started services, pages through every ViewPager, and tears the screen down. Problems
 * are collected in the failures list and asserted empty once at the end, so every screen is tried.
 * Two further tests send WeChat SDK responses to the pay and share entries, and inflate every
 * layout the data binding mapper lists.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnotia.bean.HotelDetail;
import com.obnotia.common.update.UpdateActivity;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.ui.activity.*;
import com.obnotia.view.activity.HotelImageActivity;
import com.obnotia.view.activity.ResetPswActivity;
import com.obnotia.view.fragment.SignUpActivity;
import com.obnotia.wxapi.WXEntryActivity;
import com.obnotia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The declared screens that no other test drives open from the intent their callers send. */
public class ScreensTest extends AppTestBase {

    /**
     * Gets both the host activity and a fragment attached to it, so a launch can start a screen
     * from either, as the fragment-based startActivityForResult calls need.
     */
    interface Launch {
        void start(FragmentActivity host, Fragment fragment) throws Exception;
    }

    /** Screens without a layout of their own: a base that sets none. */
    private static final List<String> NO_CONTENT = Arrays.asList(".ui.activity.ConnectActivity", ".ui.activity.LookHistoryActivity");
    /**
     * Each test adds here, and it is joined into one assertion message at the end; JUnit makes a
     * new instance per test method, so each test starts with an empty list.
     */
    private final List<String> failures = new ArrayList<>();

    @Test
    public void screensNoOtherTestDrivesOpen() throws Exception {
        // One default image keeps the image screen's list non-empty.
        ArrayList<HotelDetail.HotelImage> images = new ArrayList<>(Arrays.asList(new HotelDetail.HotelImage()));
        // Order does not matter: openAll clears leftover started intents before every launch, so
        // each one is judged only by the intent it starts.
        openAll(
                (h, f) -> h.startActivity(new Intent(h, UpdateActivity.class)),
                (h, f) -> com.obnotia.ui.activity.BindPhoneActivity.startActivity(h, "union"),
                (h, f) -> h.startActivity(new Intent(h, ConnectActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, HomeAdvertListActivity.class).putExtra("url", "http://m.rental-app.example/booking-h5-web/activity/20170607")),
                (h, f) -> h.startActivity(new Intent(h, LookHistoryActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, LookHouseListActivity.class)),
                (h, f) -> ModifyResidentActivity.startActivity(h, 0, null),
                (h, f) -> h.startActivity(new Intent(h, XuqiuActivity.class)),
                (h, f) -> com.obnotia.view.activity.BindPhoneActivity.startActivity(h, "union"),
                (h, f) -> com.obnotia.view.activity.CouponActivity.startActivity(h, 0),
                (h, f) -> h.startActivity(new Intent(h, ResetPswActivity.class)),
                (h, f) -> com.obnotia.view.activity.InputCodeActivity.startActivityForResult(f, SEED_MOBILE, 1),
                (h, f) -> HotelImageActivity.startActivity(h, images),
                (h, f) -> SignUpActivity.startActivityForResult(f, 1));
    }

    /** WeChat's pay answer goes out as the broadcast the pay screen waits for, its share answer as a toast; both entries close. */
    @Test
    public void weChatAnswersReachTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> sent = new ArrayList<>();
        // The receiver records every local broadcast with the pay result action, so the test can
        // read the extras the pay entry sends.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter(WXPayEntryActivity.ACTION_PAY_RESULT));
        PayResp pay = new PayResp();
        // getIntExtra returns the default 0 when the extra is absent, and the assertion compares
        // against this code.
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        pay.prepayId = "prepay-1";
        Activity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, pay)).setup().get();
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, sent.get(0).getIntExtra("data", 0));
        assertEquals("prepay-1", sent.get(0).getStringExtra("data.second"));
        assertTrue(payEntry.isFinishing());

        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, share)).setup().get();
        // No looper idle comes before this check, so the share entry must show its toast during
        // setup itself.
        assertEquals(app.getString(R.string.success_share), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    /** The intent the WeChat client answers with; the SDK makes its checksum. */
    private static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Bundle answer = new Bundle();
        // toBundle writes the response's error code and type-specific fields, such as prepayId,
        // into the extras the entry reads.
        resp.toBundle(answer);
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
    }

    private void openAll(Launch... launches) throws Exception {
        // The seed user is logged in and its info fetched first, so screens that read
        // UserInfoManager.getUserInfo find a value.
        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(() -> UserInfoManager.getUserInfo() != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the headless fragment at once, because a fragment has to be attached
        // before it can start an activity for a result.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < launches.length; i++) {
            // Until an intent is captured, failures are reported by launch index, such as "#3".
            String name = "#" + i;
            try {
                // Drains intents started by earlier screens or the host, so the next intent read
                // is the one this launch starts.
                while (app.getNextStartedActivity() != null) { }
                launches[i].start(host, fragment);
                Intent intent = app.getNextStartedActivity();
                name = intent.getComponent().getShortClassName();
                // The class is loaded from the intent's component name and given the intent
                // itself, so the screen gets its extras exactly as sent.
                ActivityController<?> c = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                // Ten rounds of idle, services and a 20 ms wall-clock sleep let work on other
                // threads post back to the main looper and run, about 200 ms in all.
                for (int k = 0; k < 10; k++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    runStartedServices();
                    Thread.sleep(20);
                }
                // Selecting each page and idling makes each pager build every page, not just the
                // first.
                for (ViewPager pager : pagers(c.get().getWindow().getDecorView(), new ArrayList<>())) {
                    for (int p = 0; pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
                        pager.setCurrentItem(p);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                ViewGroup content = c.get().findViewById(android.R.id.content);
                // && binds tighter than ||, so a finishing screen always fails, while empty
                // content fails only for screens outside NO_CONTENT; names are the short class
                // names, such as ".ui.activity.ConnectActivity".
                if (c.get().isFinishing() || content.getChildCount() == 0 && !NO_CONTENT.contains(name)) {
                    failures.add(name + ": finishing or no content");
                }
                // Tearing each screen down keeps its lifecycle and pending work from running into
                // the next launch.
                c.pause().stop().destroy();
            } catch (Throwable t) {
                failures.add(name + ": " + t);
                t.printStackTrace();
            }
        }
        assertEquals("", String.join("\n", failures));
    }

    /** Pages of every ViewPager on the screen, so each tab's fragment is opened as a swipe opens it. */
    private static List<ViewPager> pagers(View view, List<ViewPager> out) {
        if (view instanceof ViewPager) {
            out.add((ViewPager) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pagers(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Every layout the data binding mapper knows inflates through its generated binding class. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyBindingLayoutInflatesThroughItsBinding() throws Exception {
        // Reads the static key map of the generated mapper's inner lookup class by reflection;
        // each value is used as a layout id and each key as the label in failures.
        Field keys = Class.forName("android.databinding.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Map.Entry<String, Integer> e : ((Map<String, Integer>) keys.get(null)).entrySet()) {
            try {
                // The throwaway FrameLayout only supplies layout params, since attachToParent is
                // false; a null result means no binding class was found for that id.
                if (DataBindingUtil.inflate(LayoutInflater.from(host), e.getValue(), new FrameLayout(host), false) == null) {
                    failures.add(e.getKey() + ": no binding");
                }
            } catch (Throwable t) {
                failures.add(e.getKey() + ": " + t);
            }
        }
        assertEquals("", String.join("\n", failures));
    }
}
