package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obnotia.bean.HotelDetail;
import com.obnotia.bean.request.SearchCondition;
import com.obnotia.common.update.UpdateActivity;
import com.obnotia.common.util.TimeUtil;
import com.obnotia.model.InvoiceInfo;
import com.obnotia.model.OrderDetailInfo;
import com.obnotia.model.SearchModel;
import com.obnotia.model.UserInfo;
import com.obnotia.model.WatchRoomListModel;
import com.obnotia.model.premisesdetail.HouseInfo;
import com.obnotia.model.premisesdetail.PremisesImage;
import com.obnotia.model.premisesdetail.ProductInfo;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.ui.DetailAllImageViewModel;
import com.obnotia.ui.activity.*;
import com.obnotia.utils.DateUtil;
import com.obnotia.view.activity.AccountActivity;
import com.obnotia.view.activity.ChangeAvatarActivity;
import com.obnotia.view.activity.CityChooseActivity;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.view.activity.DayOrderActivity;
import com.obnotia.view.activity.DayOrderDetailActivity;
import com.obnotia.view.activity.FavouriteActivity;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.view.activity.HotelImageActivity;
import com.obnotia.view.activity.HotelImageBrowseActivity;
import com.obnotia.view.activity.MapActivity;
import com.obnotia.view.activity.ModifyInvoiceActivity;
import com.obnotia.view.activity.NewHotelActivity;
import com.obnotia.view.activity.NewPointActivity;
import com.obnotia.view.activity.OrderActivity;
import com.obnotia.view.activity.PapersName;
import com.obnotia.view.activity.PointRuleActivity;
import com.obnotia.view.activity.RefundActivity;
import com.obnotia.view.activity.ResetPasswordActivity;
import com.obnotia.view.activity.ResetPswActivity;
import com.obnotia.view.activity.ResidentManagerActivity;
import com.obnotia.view.activity.SearchResultActivity;
import com.obnotia.view.activity.UnbindWeChatActivity;
import com.obnotia.view.fragment.FuzzySearchFragment;
import com.obnotia.view.fragment.NotLoginPayResultFragment;
import com.obnotia.view.fragment.RecentSearchFragment;
import com.obnotia.view.fragment.SignUpActivity;
import com.obnotia.wxapi.WXEntryActivity;
import com.obnotia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.lang.reflect.Field;

/** Every declared screen opens from the intent its caller sends (StartTest covers the start and MainActivity). */
public class ScreensTest extends AppTestBase {

    interface Launch {
        void start(FragmentActivity host, Fragment fragment) throws Exception;
    }

    /** Screens without a layout of their own: a base that sets none, and the photo picker relay. */
    private static final List<String> NO_CONTENT = Arrays.asList(
            ".ui.activity.ConnectActivity", ".ui.activity.LookHistoryActivity", ".view.activity.ChangeAvatarActivity");
    private final List<String> failures = new ArrayList<>();

    @Test
    public void firstGenerationScreensOpen() throws Exception {
        long in = DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime01());
        long out = DateUtil.yearMonthDayToMills(TimeUtil.getDefaultTime02());
        String start = DateUtil.DataToData(TimeUtil.getDefaultTime01());
        String end = DateUtil.DataToData(TimeUtil.getDefaultTime02());
        WatchRoomListModel.HousePlansBean.HousePlan plan = new WatchRoomListModel.HousePlansBean.HousePlan();
        plan.setHousePlanId(1);
        SearchModel model = new SearchModel();
        model.setBrandInfoId("1&2&3&4&5&6&7&8&9");
        openAll(
                (h, f) -> h.startActivity(new Intent(h, UpdateActivity.class)),
                (h, f) -> AppointmentActivity.startActivity(h, new HouseInfo(), in, out, "house"),
                (h, f) -> com.obnotia.ui.activity.BindPhoneActivity.startActivity(h, "union"),
                (h, f) -> h.startActivity(new Intent(h, CalendarActivity.class).putExtra("startTime", start).putExtra("endTime", end)),
                (h, f) -> ChoosePersonCountActivity.startActivityForResult(h, 1, 1),
                (h, f) -> h.startActivity(new Intent(h, CollectionListActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, ConnectActivity.class)),
                (h, f) -> CouponActivity.startActivity(h, 0),
                (h, f) -> h.startActivity(new Intent(h, DestinationActivity.class).putExtra("re_code", 12)),
                (h, f) -> DetailImageBrowseActivity.startActivity(h, 1, new ArrayList<>(Arrays.asList(
                        new DetailAllImageViewModel.DataType<>(DetailAllImageViewModel.Adapter.TYPE_TITLE, null, "外景"),
                        new DetailAllImageViewModel.DataType<>(DetailAllImageViewModel.Adapter.TYPE_EXTERIOR, new PremisesImage(), null)))),
                (h, f) -> h.startActivity(new Intent(h, ForgetPasswordActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, HomeAdvertListActivity.class).putExtra("url", "http://m.rental-app.example/booking-h5-web/activity/20170607")),
                (h, f) -> h.startActivity(new Intent(h, HotActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, HouseListActivity.class).putExtra("msearchModel", model)
                        .putExtra("startTime", start).putExtra("endTime", end).putExtra("isFromHuodong", "pinpaigongyu").putExtra("cityId", 1001)),
                (h, f) -> HousePlanDetailActivity.startActivity(h, plan),
                (h, f) -> InputCodeActivity.startActivityForResult(f, SEED_MOBILE, 1),
                (h, f) -> InvoiceManagerActivity.startActivity(h, 1),
                (h, f) -> JifenActivity.startActivityForResult(h, 0, 100, 1),
                (h, f) -> h.startActivity(new Intent(h, LoginActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, LookHistoryActivity.class)),
                (h, f) -> h.startActivity(new Intent(h, LookHouseListActivity.class)),
                (h, f) -> ModifyResidentActivity.startActivity(h, 0, null),
                (h, f) -> NewDetailActivity.startActivity(h, 13, in, out, null, null),
                (h, f) -> OrderDetailActivity.startActivityForResult(f, 1L, 13, "1", in, out, 1),
                (h, f) -> h.startActivity(new Intent(h, SearchActivity.class).putExtra("cityId", 1001)),
                (h, f) -> h.startActivity(new Intent(h, SearchContenActivity.class).putExtra("select", 0).putExtra("Id", 0).putExtra("subitemId", 0).putExtra("cityId", 1001)),
                (h, f) -> h.startActivity(new Intent(h, SettingActivity.class)),
                (h, f) -> UserInfoDetailActivity.fragmentStartActivityForResult(f, new UserInfo(), 1),
                (h, f) -> h.startActivity(new Intent(h, WatchRoomListActivity.class)),
                (h, f) -> WriteOrderActivity.startActivity(h, new ProductInfo(), "house", "pre", null, in, out),
                (h, f) -> h.startActivity(new Intent(h, XuqiuActivity.class)),
                (h, f) -> OrderSuccessActivity.startActivity(h, 1L),
                (h, f) -> PayActivity.startActivityForResult(h, new OrderDetailInfo(), 1));
    }

    @Test
    public void secondGenerationScreensOpen() throws Exception {
        ArrayList<HotelDetail.HotelImage> images = new ArrayList<>(Arrays.asList(new HotelDetail.HotelImage()));
        openAll(
                (h, f) -> com.obnotia.view.activity.BindPhoneActivity.startActivity(h, "union"),
                (h, f) -> {
                    ChangeAvatarActivity.newChangeAvatarPopVM(h).showChoosePopupWindow(h.getWindow().getDecorView());
                    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose).performClick();
                },
                (h, f) -> com.obnotia.view.activity.CouponActivity.startActivity(h, 0),
                (h, f) -> h.startActivity(new Intent(h, DayOrderActivity.class)),
                (h, f) -> DayOrderDetailActivity.startActivity(f, 1L),
                (h, f) -> h.startActivity(new Intent(h, FavouriteActivity.class)),
                (h, f) -> HotelDetailActivity.startActivity(h, 13L),
                (h, f) -> ModifyInvoiceActivity.startActivityForResult(h, (InvoiceInfo) null, 1, false),
                (h, f) -> com.obnotia.view.activity.ModifyResidentActivity.startActivityForResult(h, 0, null, 1),
                (h, f) -> NewHotelActivity.startActivity(h, 1),
                (h, f) -> NewHotelActivity.startActivity(h, 2),
                (h, f) -> h.startActivity(new Intent(h, PapersName.class)),
                (h, f) -> h.startActivity(new Intent(h, PointRuleActivity.class)),
                (h, f) -> ResetPasswordActivity.startActivity(h, SEED_MOBILE, "1234"),
                (h, f) -> com.obnotia.view.activity.SearchActivity.startActivity(h),
                (h, f) -> SearchResultActivity.startActivity(h, null),
                (h, f) -> SearchResultActivity.startActivity(h, new SearchCondition.Builder(1).setLabelSubway(true).build()),
                (h, f) -> ResidentManagerActivity.startActivity(h, ResidentManagerActivity.FROM_USER),
                (h, f) -> UnbindWeChatActivity.startActivityForResult(h, SEED_MOBILE, 1),
                (h, f) -> com.obnotia.view.activity.OrderDetailActivity.startActivity(h, "1"),
                (h, f) -> h.startActivity(new Intent(h, ResetPswActivity.class)),
                (h, f) -> CityChooseActivity.startActivityForResult(f, 1),
                (h, f) -> OrderActivity.startActivity(h, 13L, "FULL"),
                (h, f) -> CommonWebViewActivity.startActivity(h, "关于", "http://m.rental-app.example/about"),
                (h, f) -> RefundActivity.startActivity(h, "1"),
                (h, f) -> AccountActivity.startActivityForResult(h, 1),
                (h, f) -> h.startActivity(new Intent(h, NewPointActivity.class)),
                (h, f) -> MapActivity.startActivity(h, 121.47, 31.23, "上海"),
                (h, f) -> com.obnotia.view.activity.InputCodeActivity.startActivityForResult(f, SEED_MOBILE, 1),
                (h, f) -> HotelImageActivity.startActivity(h, images),
                (h, f) -> HotelImageBrowseActivity.startActivity(h, images),
                (h, f) -> SignUpActivity.startActivityForResult(f, 1));
    }

    /** Logged out, the order screen shows the pay result fragment; typing a keyword swaps in the fuzzy search. */
    @Test
    public void screensSwapInTheirOtherFragments() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.obnotia.view.activity.OrderDetailActivity.startActivity(host, "1");
        FragmentActivity detail = build(shadowOf(host).getNextStartedActivity());
        assertTrue(shown(detail) instanceof NotLoginPayResultFragment);

        com.obnotia.view.activity.SearchActivity.startActivity(host);
        FragmentActivity search = build(shadowOf(host).getNextStartedActivity());
        assertTrue(shown(search) instanceof RecentSearchFragment);
        ((EditText) search.findViewById(R.id.edit_text)).setText("上海");
        waitFor(() -> shown(search) instanceof FuzzySearchFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        waitFor(() -> true);
    }

    private static FragmentActivity build(Intent intent) throws Exception {
        FragmentActivity a = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        waitFor(() -> true);
        return a;
    }

    private static Fragment shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The WeChat SDK starts these with its own intents; they finish once they handed the answer on. */
    @Test
    public void weChatEntriesOpen() throws Exception {
        for (Class<? extends Activity> c : Arrays.asList(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup();
        }
    }

    private void openAll(Launch... launches) throws Exception {
        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(() -> UserInfoManager.getUserInfo() != null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < launches.length; i++) {
            String name = "#" + i;
            try {
                while (app.getNextStartedActivity() != null) { }
                launches[i].start(host, fragment);
                Intent intent = app.getNextStartedActivity();
                name = intent.getComponent().getShortClassName();
                ActivityController<?> c = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                for (int k = 0; k < 10; k++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    runStartedServices();
                    Thread.sleep(20);
                }
                for (ViewPager pager : pagers(c.get().getWindow().getDecorView(), new ArrayList<>())) {
                    for (int p = 0; pager.getAdapter() != null && p < pager.getAdapter().getCount(); p++) {
                        pager.setCurrentItem(p);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                }
                ViewGroup content = c.get().findViewById(android.R.id.content);
                if (c.get().isFinishing() || content.getChildCount() == 0 && !NO_CONTENT.contains(name)) {
                    failures.add(name + ": finishing or no content");
                }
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
        Field keys = Class.forName("android.databinding.DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
        keys.setAccessible(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Map.Entry<String, Integer> e : ((Map<String, Integer>) keys.get(null)).entrySet()) {
            try {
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
