/*
 * Robolectric tests drive the home tab, the preferential tab, HotActivity, the city chooser and
 * the web page screen against the test server's data, and check what they list and which intents
 * their clicks start. startMain runs StartActivity first, so that the city list and the ad task
 * are loaded, and then builds MainActivity from the intent the splash started. click, next and
 * shown then step the main looper and inspect started activities and visible fragments. The tests
 * share process-wide state (GlobalParams, App's city list, the IAd instance, shared preferences),
 * so launches reset the city list and the ad instance before they start. BeijingGeocoder is
 * registered through @Config as a Robolectric shadow and answers every address lookup with one
 * address.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.obnotia.adapter.AdvertViewPagerAdapter;
import com.obnotia.global.App;
import com.obnotia.global.GlobalParams;
import com.obnotia.interfaces.IAd;
import com.obnotia.ui.activity.HotActivity;
import com.obnotia.ui.activity.HouseListActivity;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.SearchActivity;
import com.obnotia.ui.activity.StartActivity;
import com.obnotia.utils.PrefUtils;
import com.obnotia.view.activity.CityChooseActivity;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.webs.CommonWebViewClient;
import com.obnotia.webs.WebViewConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home tab, the preferential tab and HotActivity, the city choice, the web pages. */
public class HomeTest extends AppTestBase {

    /**
     * BeijingGeocoder turns locate's fix into 北京, so the search intent carries 1002. The brand
     * list keeps the default city, 1001.
     */
    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void homeTabShowsServerAdvertsAndHotApartmentsAndOpensThem() throws Exception {
        // an earlier search for 北京 (the search screen keeps its cities in "save"), and the device is in 北京
        App.get().getSharedPreferences("save", Context.MODE_PRIVATE).edit().putString("path0", "北京").apply();
        // The fix is set before any screen starts, so a location lookup during the start already
        // finds it.
        locate();
        MainActivity main = startMain();
        RecyclerView hot = main.findViewById(R.id.content_hotrecommend);
        // Also waiting for the loading view to leave VISIBLE keeps the count from being read while
        // the list is still loading.
        waitFor(() -> hot.getAdapter() != null && main.findViewById(R.id.layout_loading).getVisibility() != android.view.View.VISIBLE);
        // six of 北京's apartments, the first opening its detail with its id
        assertEquals(6, hot.getAdapter().getItemCount());
        assertTrue(texts(hot).contains("望京SOHO旁精装一居"));
        // The click goes to the image inside the first row's holder, not to the row itself.
        click(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_viewpager_fragment));
        Intent detail = next(main, NewDetailActivity.class);
        assertEquals(1, detail.getIntExtra(NewDetailActivity.KEY_ID, -1));

        // the brand apartments of the app's default city (上海, 1001)
        RecyclerView brand = main.findViewById(R.id.content_brandApartment);
        // The brand list fills on its own schedule, so this waits for at least one item rather
        // than reusing the earlier wait.
        waitFor(() -> brand.getAdapter() != null && brand.getAdapter().getItemCount() > 0);
        assertTrue(texts(brand).contains("南京西路梅龙镇一居"));

        // the hot adverts of ad.json (isHot 1), each opening its page with its title
        ViewGroup ads = main.findViewById(R.id.ll_hot_activity);
        assertEquals(2, ads.getChildCount());
        click(ads.getChildAt(1));
        WebViewConfig page = next(main, CommonWebViewActivity.class).getParcelableExtra("data");
        assertEquals("新人专享", page.title);
        // The page URL is the test server's base URL plus the advert's path, here /h5/activity/2
        // for the second advert.
        assertEquals(server.url() + "/h5/activity/2", page.url);

        // the search bar opens the search in the located city, "look more" the brand list and the activities
        click(main.findViewById(R.id.tool_bar));
        assertEquals(1002, next(main, SearchActivity.class).getIntExtra("cityId", 0));
        click(main.findViewById(R.id.look_more_tv));
        Intent list = next(main, HouseListActivity.class);
        assertEquals("pinpaigongyu", list.getStringExtra("isFromHuodong"));
        // The brand list passes the default city 1001, not the located 1002 that the search bar
        // passed above.
        assertEquals(1001, list.getIntExtra("cityId", 0));
        click(main.findViewById(R.id.huodong_lookmore_tv));
        next(main, HotActivity.class);
    }

    /**
     * Building MainActivity directly skips the splash, so the ad task never runs; with the IAd
     * instance cleared, the home tab must fetch its two hot adverts itself.
     */
    @Test
    public void homeLoadsAdvertsItselfUntilTheAdTaskHasThem() throws Exception {
        IAd.Instance.setInstance(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup ads = main.findViewById(R.id.ll_hot_activity);
        waitFor(() -> ads.getChildCount() == 2);
        // the preferential tab has only the ad task's adverts: none yet
        click(main.findViewById(R.drawable.selector_activity_main_spec));
        assertNull(((ViewPager) main.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void preferentialTabListsServerArticlesAndAdvertsAndOpensThem() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.drawable.selector_activity_main_spec));
        ListView articles = main.findViewById(R.id.list_huodong);
        waitFor(() -> articles.getAdapter() != null);
        // populateItems makes the ListView create its child views, so getChildAt returns rows
        // rather than null.
        shadowOf(articles).populateItems();
        // state 1 before state 2, the newest first within a state
        assertEquals(3, articles.getAdapter().getCount());
        assertTrue(texts(articles.getChildAt(0)).contains("春季租房节"));
        assertTrue(texts(articles.getChildAt(1)).contains("新人专享礼包"));
        assertTrue(texts(articles.getChildAt(2)).contains("元旦特惠"));
        shadowOf(articles).performItemClick(1);
        WebViewConfig page = next(main, CommonWebViewActivity.class).getParcelableExtra("data");
        assertEquals("新人专享礼包", page.title);
        // The URL is a data URL, and everything after its first comma is the percent-encoded
        // article body, so decoding that part gives the article's text.
        assertEquals("注册即可绑定新人券XINREN50。", Uri.decode(page.url.substring(page.url.indexOf(',') + 1)));

        // the ad task's three adverts in the pager; a page opens its advert
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter() instanceof AdvertViewPagerAdapter);
        // The indicator row ll_point holds one dot per advert, so three dots means three adverts
        // in the pager.
        assertEquals(3, ((ViewGroup) shown(main).getView().findViewById(R.id.ll_point)).getChildCount());
        click(pager.getChildAt(0));
        page = next(main, CommonWebViewActivity.class).getParcelableExtra("data");
        assertTrue(page.url.startsWith(server.url() + "/h5/activity/"));
        // a tile of category type 2 opens the brand apartments
        click(main.findViewById(R.id.rl_pinpaigongyu));
        assertEquals("pinpaigongyu", next(main, HouseListActivity.class).getStringExtra("isFromHuodong"));
    }

    @Test
    public void hotActivityArticleOpensAsWebPageWithItsTitle() throws Exception {
        // HotActivity is built on its own, without the main screen or the splash.
        HotActivity hot = Robolectric.buildActivity(HotActivity.class).setup().get();
        ListView articles = hot.findViewById(R.id.list_huodong);
        waitFor(() -> articles.getAdapter() != null);
        shadowOf(articles).performItemClick(2);
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class,
                next(hot, CommonWebViewActivity.class)).setup().get();
        assertTrue(texts(web).contains("元旦特惠"));
        // Only the root's direct children are searched for the WebView.
        WebView view = findWebView((ViewGroup) web.findViewById(R.id.root));
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url.startsWith("data:text/html"));
        assertEquals("元旦期间短租8.5折。", Uri.decode(url.substring(url.indexOf(',') + 1)));
        // The page must use the app's CommonWebViewClient and have JavaScript on.
        assertTrue(shadowOf(view).getWebViewClient() instanceof CommonWebViewClient);
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void choosingACityStoresItAndHandsItBack() throws Exception {
        startMain(); // the start queues the open-city task
        CityChooseActivity choose = openCityChoice();
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // head (current city 上海, hot 北京 上海), then 广州 under its letter
        assertEquals(java.util.Arrays.asList("上海", "热门城市", "北京", "上海", "G", "广州"), texts(list));
        // the current city hands back nothing
        click(hotCity(list, 1));
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choose).getResultCode());
        assertEquals(1001, GlobalParams.getCurrentCityId());

        // GlobalParams outlives each chooser, so every pick below changes the city that the next
        // chooser starts from.
        choose = openCityChoice();
        // Of the outer list's three items (head, letter G, 广州), child 2 is the 广州 row, which
        // stores 1003.
        click(((RecyclerView) choose.findViewById(R.id.recycler_view)).getChildAt(2));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("广州", GlobalParams.getCurrentCityName());
        assertEquals(1003, GlobalParams.getCurrentCityId());

        choose = openCityChoice();
        // Hot position 0 is 北京, so the stored city changes from 1003 to 1002.
        click(hotCity((RecyclerView) choose.findViewById(R.id.recycler_view), 0));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("北京", GlobalParams.getCurrentCityName());
        assertEquals(1002, GlobalParams.getCurrentCityId());
    }

    /** Its caller (HomeVM, CityChooseActivity.startActivityForResult) sends a plain intent. */
    private static CityChooseActivity openCityChoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityChooseActivity.class);
        CityChooseActivity choose = Robolectric.buildActivity(CityChooseActivity.class, intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // Three adapter items means the head, the letter G and 广州 are all present.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Running the main-looper tasks due within the next 100 ms lets posted layout work finish
        // before the test looks up rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return choose;
    }

    private static android.view.View hotCity(RecyclerView list, int position) {
        // The hot grid is a RecyclerView nested in the head row, with the same id; searching from
        // the head's itemView finds the inner one.
        RecyclerView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The launcher as on a later start: its tasks and base data run, then MainActivity opens. */
    private MainActivity startMain() throws Exception {
        // With isFirst false, the splash takes its later-start path.
        PrefUtils.putBoolean("isFirst", false);
        // The city list and the ad instance are cleared so that the wait below needs fresh values,
        // not ones left by an earlier test.
        App.setCitylist(null);
        IAd.Instance.setInstance(null);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> App.getCitylist() != null && IAd.Instance.getInstance() != null);
        // This advances the main looper's clock by 3.1 s, so delayed splash tasks due by then run
        // before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup().get();
    }

    /** A click, then the main looper runs (ButterKnife's click debounce re-enables there). */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This returns the first visible fragment the manager lists, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Reading the intent consumes it, so a second call sees the activity started after it. If
        // nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The device's last known fix; the location stand-in asks Android's Geocoder for its city. */
    private static void locate() {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application, so location calls made through
        // any context pass the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.99);
        fix.setLongitude(116.47);
        // The fix is stamped with the current time, so it reads as fresh rather than old.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Android's address service, as a test sets it: every place lies in 北京市. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Answering true makes any availability check on Geocoder pass under the test.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; every lookup yields this single address.
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京市");
            return Collections.singletonList(address);
        }
    }

    /**
     * This returns the first direct child of the group that is a WebView, or null; nested views
     * are not searched.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
        }
        return null;
    }
}
