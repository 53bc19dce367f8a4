/*
 * Robolectric tests that drive the old apartment detail (NewDetailActivity) and the new one
 * (HotelDetailActivity), together with the map, the photo browsers, the share popup and
 * favourites. Each test opens a detail through a helper that sends the intent its callers use and
 * waits until apartment 13's name shows. It then clicks views and checks the intents the shadows
 * recorded, the toasts, and the user state the server stored. The login tests first see the login
 * screen started, then log the seeded user in through the static UserInfoManager before toggling
 * the favourite.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotia.managers.UserInfoManager;
import com.obnotia.ui.activity.CalendarActivity;
import com.obnotia.ui.activity.CollectionListActivity;
import com.obnotia.ui.activity.DetailImageBrowseActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.WriteOrderActivity;
import com.obnotia.view.activity.FavouriteActivity;
import com.obnotia.view.activity.HotelDetailActivity;
import com.obnotia.view.activity.HotelImageBrowseActivity;
import com.obnotia.view.activity.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The old and new apartment detail, the map, the photos, sharing and favourites. */
public class DetailTest extends AppTestBase {
    /**
     * Apartment 13's name as the server returns it; the detail helpers wait for it as the sign of
     * a loaded screen, and the favourite tests look for it in the list screens.
     */
    private static final String NAME_13 = "南京西路梅龙镇一居";

    @Test
    public void oldDetailShowsPremisesRoomsSurroundingsAndSimilar() throws Exception {
        NewDetailActivity detail = oldDetail(13);
        List<String> shown = texts(detail);
        assertTrue(shown.contains("上海静安区南京西路路101号"));
        // The expected text holds a line break inside one shown entry, so it is searched in the
        // joined list, which also serves as the failure message.
        assertTrue(shown.toString(), shown.toString().contains("整套1室1厅\n50㎡ |"));
        // the 交通 tab lists the stops within 3 km the server found around the apartment
        waitFor(() -> pageText(detail, 0).contains("距离"));
        assertTrue(pageText(detail, 0).contains("上海静安区南京西路附近"));
        assertFalse(pageText(detail, 0).contains("徐家汇"));
        RecyclerView similar = detail.findViewById(R.id.similar_recycler_view);
        waitFor(() -> similar.getAdapter().getItemCount() > 0);
        // The list is measured and laid out first, because until then it has no rows to read;
        // entry 0 is the first row, the nearest apartment.
        assertTrue(texts(laidOut(similar)).get(0).endsWith("静安寺精致开间")); // the nearest first

        detail.findViewById(R.id.check_in).performClick();
        // The calendar is started for a result, so its intent sits in the for-result queue rather
        // than in the plain started queue.
        Intent calendar = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertNotNull(calendar.getStringExtra("startTime"));

        View room = find(detail.findViewById(R.id.house_list_recycler_view), R.id.root1);
        // The first click opens the room's products; the idle lets that change run so the product
        // row with not_full_layout exists for the next lookup.
        room.performClick();
        idle(100);
        find(detail.findViewById(R.id.house_list_recycler_view), R.id.not_full_layout).performClick();
        assertEquals(WriteOrderActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oldDetailLogsInForFavouriteAndTheFavouriteListFollowsTheToggle() throws Exception {
        NewDetailActivity detail = oldDetail(13);
        View favourite = detail.findViewById(R.id.favourite);
        favourite.performClick();
        // Logged out, the click only starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        // The login prompt going away shows that the detail has noticed the login.
        waitFor(() -> detail.findViewById(R.id.login).getVisibility() == View.GONE);

        favourite.performClick();
        waitFor(favourite::isSelected);
        assertTrue(server.user(SEED_MOBILE).getJSONArray("favourites").contains(13));
        assertTrue(texts(listed(CollectionListActivity.class)).contains(NAME_13));

        favourite.performClick();
        // Both the unselected and the clickable state are awaited before the server's favourites
        // are checked.
        waitFor(() -> !favourite.isSelected() && favourite.isClickable());
        assertFalse(server.user(SEED_MOBILE).getJSONArray("favourites").contains(13));
        assertFalse(texts(listed(CollectionListActivity.class)).contains(NAME_13));
    }

    @Test
    public void newDetailShowsHotelAndNearbyAndItsMapListsPoisByCategory() throws Exception {
        HotelDetailActivity detail = newDetail(13);
        waitFor(() -> texts(detail).contains("静安寺精致开间"));
        List<String> shown = texts(detail);
        assertTrue(shown.contains("上海静安区南京西路路101号"));
        assertTrue(shown.contains("无线网络"));

        detail.findViewById(R.id.address).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        ViewGroup categories = map.findViewById(R.id.poi_layout);
        // The map offers seven POI categories; the test uses the first and the last.
        assertEquals(7, categories.getChildCount());
        categories.getChildAt(0).performClick();
        // The short idle lets the markers for the chosen category be added before they are read.
        idle(10);
        List<String> markers = markers(map);
        assertTrue(markers.toString(), markers.contains("人民广场地铁站") && markers.contains("陆家嘴地铁站"));
        // The first marker is the nearest station, so the list must be sorted by distance.
        assertEquals("nearest first", "静安寺地铁站", markers.get(0));
        categories.getChildAt(6).performClick();
        idle(10);
        assertTrue(markers(map).contains("中国银行(静安支行)"));
        assertFalse(markers(map).contains("静安寺地铁站"));
    }

    @Test
    public void photosSwitchByCategory() throws Exception {
        HotelDetailActivity detail = newDetail(13);
        detail.findViewById(R.id.image_cover).performClick();
        HotelImageBrowseActivity browse = Robolectric.buildActivity(HotelImageBrowseActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView indicator = browse.findViewById(R.id.indicator);
        // The cover is the second of three photos; picking the 卫生间 tab jumps to the third.
        assertEquals("2/3", indicator.getText().toString()); // the cover, in 客厅 after 卧室
        ViewGroup tabs = (ViewGroup) laidOut(browse.findViewById(R.id.recycler_view));
        assertEquals(Arrays.asList("卧室", "客厅", "卫生间"), texts(tabs));
        textView(tabs, "卫生间").performClick();
        idle(10);
        assertEquals("3/3", indicator.getText().toString());

        NewDetailActivity old = oldDetail(13);
        // The old detail's photo strip opens a different browser, of which only the class and some
        // shown text are checked.
        find(old.findViewById(R.id.image_list_recycler_view), R.id.item_view).performClick();
        Intent intent = shadowOf(old).getNextStartedActivity();
        assertEquals(DetailImageBrowseActivity.class.getName(), intent.getComponent().getClassName());
        DetailImageBrowseActivity oldBrowse = Robolectric.buildActivity(DetailImageBrowseActivity.class, intent).setup().get();
        assertTrue(texts(oldBrowse).toString(), texts(oldBrowse).size() > 0);
    }

    @Test
    public void sharingWithoutWeChatOrQqShowsTheAppsMessageAndQqGetsTheLowestRent() throws Exception {
        HotelDetailActivity detail = newDetail(13);
        detail.findViewById(R.id.share_white).performClick();
        // The share menu is a popup window, so it is reached through the application shadow's
        // latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.share_friends).performClick();
        assertEquals(detail.getString(R.string.not_install_wx), ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.share_qq).performClick();
        assertEquals(detail.getString(R.string.not_install_qq), ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package with QQ's name in the shadow package manager makes the app treat
        // QQ as installed, so the next share starts an intent instead of showing the toast.
        shadowOf(detail.getPackageManager()).installPackage(qq);
        popup.findViewById(R.id.share_qq).performClick();
        String text = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("¥8800/月起")); // the lowest monthly rent
    }

    @Test
    public void newFavouriteNeedsLoginThenIsStoredAndListed() throws Exception {
        HotelDetailActivity detail = newDetail(13);
        detail.findViewById(R.id.favourite).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(UserInfoManager::isLogin);
        // A wall-clock pause, because the detail reloads for the logged-in user through requests
        // the test cannot await directly.
        settle(1500); // the detail loads again for the user
        detail.findViewById(R.id.favourite).performClick();
        waitFor(() -> server.user(SEED_MOBILE).getJSONArray("favourites").contains(13));
        waitFor(() -> detail.getString(R.string.a_favourite_success).equals(ShadowToast.getTextOfLatestToast()));
        idle(100); // the binding redraws on the next frame
        // The favourite icon's drawable level is 1 when the apartment is a favourite and 0 when it
        // is not.
        assertEquals(1, ((ImageView) detail.findViewById(R.id.favourite)).getDrawable().getLevel());
        assertTrue(texts(listed(FavouriteActivity.class)).contains(NAME_13));

        detail.findViewById(R.id.favourite).performClick();
        waitFor(() -> !server.user(SEED_MOBILE).getJSONArray("favourites").contains(13));
        waitFor(() -> detail.getString(R.string.a_favourite_cancel).equals(ShadowToast.getTextOfLatestToast()));
        idle(100); // the binding redraws on the next frame
        assertEquals(0, ((ImageView) detail.findViewById(R.id.favourite)).getDrawable().getLevel());
        assertFalse(texts(listed(FavouriteActivity.class)).contains(NAME_13));
    }

    // ---------------------------------------------------------------- helpers

    /** The old detail as its callers start it (NewDetailActivity.startActivity), loaded. */
    private NewDetailActivity oldDetail(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class);
        intent.putExtra(NewDetailActivity.KEY_ID, id);
        // Check-in is now and check-out is 86400000 ms, one day, later.
        intent.putExtra(NewDetailActivity.KEY_CHECK_IN_TIME, System.currentTimeMillis());
        intent.putExtra(NewDetailActivity.KEY_CHECK_OUT_TIME, System.currentTimeMillis() + 86400000L);
        NewDetailActivity detail = Robolectric.buildActivity(NewDetailActivity.class, intent).setup().get();
        waitFor(() -> {
            idle(200); // the detail shows its data a second after the answer
            return texts(detail).contains(NAME_13);
        });
        return detail;
    }

    /** The new detail as HotelDetailActivity.startActivity starts it, loaded. */
    private HotelDetailActivity newDetail(long id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailActivity.class);
        // The new detail takes the id as a long under this key.
        intent.putExtra("key.hotel.id", id);
        HotelDetailActivity detail = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail).contains(NAME_13));
        return detail;
    }

    /** A list screen started with its callers' plain intent, once it shows its first page. */
    private static Activity listed(Class<? extends Activity> screen) throws Exception {
        // No intent is passed, matching the plain start its callers use; the fixed settle gives
        // the list time to load its first page.
        Activity list = Robolectric.buildActivity(screen).setup().get();
        settle(1500);
        return list;
    }

    /** Runs the looper and the services for a while (answers to requests the test can't see end). */
    private static void settle(long ms) throws Exception {
        // The end time is taken from the wall clock; for example, with ms 1500, waitFor keeps
        // polling until 1.5 s have passed.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String pageText(NewDetailActivity detail, int page) {
        ViewPager pager = detail.findViewById(R.id.content_location_layout).findViewById(R.id.view_pager);
        // Each pager page is expected to be a single TextView; page 0 is the transport tab.
        return ((TextView) pager.getChildAt(page)).getText().toString();
    }

    /** The titles of the markers the map screen shows. */
    private static List<String> markers(MapActivity map) {
        List<String> out = new ArrayList<>();
        ViewGroup mapView = map.findViewById(R.id.map_view);
        for (int i = 0; i < mapView.getChildCount(); i++) {
            // Children without a content description are not markers and are skipped; the order of
            // the children is kept, so distance order stays visible.
            CharSequence title = mapView.getChildAt(i).getContentDescription();
            if (title != null) out.add(title.toString());
        }
        return out;
    }

    /** The list laid out (the detail's scrolling body leaves it unmeasured under the JVM). */
    private static View laidOut(View list) {
        // The width is fixed at exactly 1080 and the height is capped at 4000, then the list is
        // laid out at its measured height so the RecyclerView creates its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The first view with this id under a laid-out list. */
    private static View find(View list, int id) {
        // A missing view fails the test here rather than with a null pointer at the click.
        View found = laidOut(list).findViewById(id);
        assertNotNull(found);
        return found;
    }

    private static TextView textView(View view, String text) {
        // A depth-first search returning the first TextView whose text equals the string;
        // contentEquals lets a styled CharSequence match, and null comes back when nothing under
        // the view matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
