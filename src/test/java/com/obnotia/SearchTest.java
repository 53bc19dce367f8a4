/*
 * Drives the search screens as a user would, through real activities built by Robolectric. start
 * rebuilds the screen a caller just launched from the caller's own recorded intent, and back hands
 * that screen's result code and data to the caller. Together they chain form, calendar, count,
 * place and destination screens through one form. Checks read adapter data rather than drawn
 * views, or first lay a view out at 1080 by 1920 so its RecyclerView binds rows. Expected names
 * and counts are those of the apartments the app loads in the test environment, and waitFor polls
 * until asynchronous loads land.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ListAdapter;

import com.obnotia.global.App;
import com.obnotia.view.activity.NewHotelActivity;
import com.obnotia.viewmodel.activity.NewHotelViewModel;
import com.obnotia.bean.response.SimpleHotelInfo;
import com.obnotia.global.DbHelper;
import com.obnotia.greendao.traffic.TrafficStationDao;
import com.obnotia.mvvm.BindingAdapter;
import com.obnotia.bean2.PlaceMenu2;
import com.obnotia.ui.activity.StartActivity;
import com.obnotia.global.GlobalParams;
import com.obnotia.view.activity.SearchResultActivity;
import com.obnotia.viewmodel.fragment.SearchResultViewModel;
import com.obnotia.viewmodel.fragment.FuzzySearchViewModel;
import com.obnotia.bean.response.FuzzySearchResp;
import com.obnotia.model.searchinfo.SearchInfo;
import com.obnotia.ui.activity.CalendarActivity;
import com.obnotia.ui.activity.DestinationActivity;
import com.obnotia.ui.activity.HouseListActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.SearchActivity;
import com.obnotia.ui.activity.SearchContenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The old search form and list, the new keyword search, results and new lists. */
public class SearchTest extends AppTestBase {

    @Test
    public void formChoicesReachTheHouseList() throws Exception {
        SearchActivity form = searchForm("北京");
        // Check-in is three days ahead and check-out two days after that, so both fall in the
        // calendar's future range.
        LocalDate in = LocalDate.now().plusDays(3), out = in.plusDays(2);
        form.findViewById(R.id.current_time).performClick();
        CalendarActivity calendar = start(form, CalendarActivity.class);
        tapDay(calendar, in);
        tapDay(calendar, out);
        // back asserts that the calendar is finishing, so this click must close the calendar with
        // the chosen stay as its result.
        calendar.findViewById(R.id.ll_tishi).performClick();
        back(form, calendar);

        form.findViewById(R.id.current_count).performClick();
        Activity count = start(form, com.obnotia.ui.activity.ChoosePersonCountActivity.class);
        // back also requires the count screen to be finishing after this single pick.
        count.findViewById(R.id.count4).performClick();
        back(form, count);

        form.findViewById(R.id.current_housename).performClick();
        SearchContenActivity place = start(form, SearchContenActivity.class);
        place.findViewById(R.id.ll_sure).performClick(); // an empty keyword is refused
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(place.isFinishing());
        AdapterView<?> areas = place.findViewById(R.id.subwaylistitem);
        areas.performItemClick(null, 2, 0); // row 0 is "不限": 2 = the city's second area, 海淀区
        back(form, place);

        form.findViewById(R.id.bt_search).performClick();
        HouseListActivity list = start(form, HouseListActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.xlistView_liebiao);
        // The list loads asynchronously, and names counts only rows whose item is a SearchInfo.
        waitFor(() -> names(rows).size() > 0);
        assertEquals(Arrays.asList("知春路地铁口两居"), names(rows));
        // The stay label is month and day without padding, joined by " - ", and it is looked for
        // among every text on the list screen.
        String stay = in.getMonthValue() + "." + in.getDayOfMonth() + " - " + out.getMonthValue() + "." + out.getDayOfMonth();
        assertTrue(texts(list).toString(), texts(list).contains(stay));
    }

    @Test
    public void calendarBlankCellOfAnotherMonthChoosesNoDay() throws Exception {
        SearchActivity form = searchForm("北京");
        form.findViewById(R.id.current_time).performClick();
        CalendarActivity calendar = start(form, CalendarActivity.class);
        TextView in = calendar.findViewById(R.id.text_ruzhuday);
        String shown = in.getText().toString();
        // the first month after this one whose grid has a blank cell, before its 1st or after its last day
        ListView months = calendar.findViewById(R.id.calendar_list);
        // Row 1 is the month after the current one, matching tapDay's mapping where row 0 is the
        // current month.
        for (int row = 1; ; row++) {
            GridView grid = months.getAdapter().getView(row, null, months).findViewById(R.id.calendar_grid);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                // A blank cell is one whose day text is empty, lying before the month's 1st or
                // after its last day.
                if (((TextView) cell.findViewById(R.id.tvtext)).getText().length() == 0) {
                    // Clicks the Rl_state child, the same view tapDay clicks for a real day.
                    cell.findViewById(R.id.Rl_state).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    // The check-in label is unchanged, so tapping the blank chose nothing.
                    assertEquals(shown, in.getText().toString());
                    return;
                }
            }
        }
    }

    @Test
    public void monthWheelEndsTheStayAfterTheTappedMonths() throws Exception {
        SearchActivity form = searchForm("北京");
        LocalDate in = LocalDate.now().plusDays(3);
        form.findViewById(R.id.current_time).performClick();
        CalendarActivity calendar = start(form, CalendarActivity.class);
        tapDay(calendar, in);
        ((AdapterView<?>) calendar.findViewById(R.id.view)).performItemClick(null, 0, 0); // the first label, "1个月"
        calendar.findViewById(R.id.text_sure).performClick();
        // endTime is compared in LocalDate's ISO form, and plusMonths clamps to the month's end: a
        // check-in on day 31 plus one month gives the next month's last day.
        assertEquals(in.plusMonths(1).toString(), shadowOf(calendar).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void sortAndQuickBookingChangeTheHouseList() throws Exception {
        SearchActivity form = searchForm("上海");
        form.findViewById(R.id.bt_search).performClick();
        HouseListActivity list = start(form, HouseListActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.xlistView_liebiao);
        // Seven rows is the full 上海 list before any sort or filter.
        waitFor(() -> names(rows).size() == 7);

        tab(list, "推荐排序").performClick();
        AdapterView<?> sorts = list.findViewById(R.id.listview);
        sorts.performItemClick(null, 1, 1); // 价格低到高
        waitFor(() -> sortedByPrice(rows, 1));
        // After a sort is picked, its tab shows the chosen label, so the tab is found again under
        // its new text.
        tab(list, "价格低到高").performClick();
        sorts.performItemClick(null, 2, 2); // 价格高到低
        waitFor(() -> sortedByPrice(rows, -1));

        list.findViewById(R.id.tv_2).performClick(); // 极速预定
        // Quick booking narrows the list to four rows, and the descending price order must survive
        // the filter.
        waitFor(() -> names(rows).size() == 4);
        assertEquals(new HashSet<>(Arrays.asList("南京西路梅龙镇一居", "静安寺精致开间", "徐家汇天钥桥一居", "人民广场三居家庭房")), new HashSet<>(names(rows)));
        assertTrue(sortedByPrice(rows, -1));

        View row = rows.getAdapter().getView(1, null, rows);
        // The row's view is built first and passed along, so the click handler gets a real view
        // for position 1.
        rows.performItemClick(row, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen must receive the clicked item's own id under KEY_ID.
        assertEquals(((SearchInfo) rows.getAdapter().getItem(1)).getPermisesId(), detail.getIntExtra(NewDetailActivity.KEY_ID, 0));
    }

    @Test
    public void historyCityDropsTheAreaOfTheCityBefore() throws Exception {
        SearchActivity form = searchForm("上海");
        form.findViewById(R.id.bt_search).performClick(); // 上海 enters the history
        start(form, HouseListActivity.class);
        form.findViewById(R.id.search_desitination).performClick();
        DestinationActivity dest = start(form, DestinationActivity.class);
        waitFor(() -> ((AdapterView<?>) dest.findViewById(R.id.list_view)).getAdapter() != null);
        AdapterView<?> cities = dest.findViewById(R.id.list_view);
        cities.performItemClick(null, indexOfCity(cities, "北京"), 0);
        back(form, dest);
        form.findViewById(R.id.current_housename).performClick();
        SearchContenActivity place = start(form, SearchContenActivity.class);
        ((AdapterView<?>) place.findViewById(R.id.subwaylistitem)).performItemClick(null, 2, 0); // 海淀区
        back(form, place);

        AdapterView<?> history = form.findViewById(R.id.listview_history);
        // The latest search sits at the top of the history, even though the destination has since
        // changed to 北京 with an area.
        assertEquals("上海", history.getAdapter().getItem(0));
        // Picking 上海 from history must clear the 北京 area; otherwise the area would narrow the 上海
        // results.
        history.performItemClick(null, 0, 0);
        form.findViewById(R.id.bt_search).performClick();
        HouseListActivity list = start(form, HouseListActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.xlistView_liebiao);
        waitFor(() -> names(rows).size() == 7); // all of 上海, no area of 北京
    }

    @Test
    public void subwayAfterAnAreaListsTheFirstLinesStations() throws Exception {
        SearchActivity form = searchForm("北京");
        form.findViewById(R.id.current_housename).performClick();
        SearchContenActivity place = start(form, SearchContenActivity.class);
        ((AdapterView<?>) place.findViewById(R.id.subwaylistitem)).performItemClick(null, 2, 0); // 海淀区
        back(form, place);
        // The place screen reopens with the area already chosen, and the subway tab must replace
        // it with station rows.
        form.findViewById(R.id.current_housename).performClick(); // reopens on 海淀区
        SearchContenActivity again = start(form, SearchContenActivity.class);
        ((AdapterView<?>) again.findViewById(R.id.position_list)).performItemClick(null, 2, 2); // 地铁
        ListAdapter stations = ((ListView) again.findViewById(R.id.subwaylistitem)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 1; i < stations.getCount(); i++) { // row 0 is 不限
            names.add(((com.obnotia.model.basedata.SubwayInfos) stations.getItem(i)).getSubwaySiteName());
        }
        assertEquals(Arrays.asList("团结湖", "知春路"), names); // 10号线
    }

    @Test
    public void keywordSearchKeepsCityHistoryAndOpensResults() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        com.obnotia.view.activity.SearchActivity search = Robolectric.buildActivity(com.obnotia.view.activity.SearchActivity.class,
                new Intent(app, com.obnotia.view.activity.SearchActivity.class)).setup().get();
        EditText edit = search.findViewById(R.id.edit_text);
        edit.setText("静安");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the suggestions wait 300 ms for more typing
        waitFor(() -> suggested(search.findViewById(R.id.recycler_view_hosue)).contains("静安寺精致开间"));
        // The search action on the keyboard opens the result screen with the typed keyword.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        waitFor(() -> hotelNames(result).size() == 3);
        assertEquals(new HashSet<>(Arrays.asList("南京西路梅龙镇一居", "静安寺愚园路老洋房", "静安寺精致开间")), new HashSet<>(hotelNames(result)));
        // Laying out makes the RecyclerView create and bind its rows, so their texts can be read.
        List<String> rows = texts(laidOut(result.findViewById(R.id.recycler_view)));
        assertTrue(rows.toString(), rows.contains("随时入住") && !rows.contains("IMMEDIATELY_RENTAL")); // the tags by name

        com.obnotia.view.activity.SearchActivity again = Robolectric.buildActivity(com.obnotia.view.activity.SearchActivity.class,
                new Intent(app, com.obnotia.view.activity.SearchActivity.class)).setup().get();
        waitFor(() -> true);
        // A new search screen lists the keyword just used as history for the current city.
        assertTrue(texts(again).toString(), texts(again).contains("静安"));
        // History is kept per city, so in 北京 the 上海 keyword 静安 must not show.
        GlobalParams.setCurrentCity(1002, "北京");
        com.obnotia.view.activity.SearchActivity beijing = Robolectric.buildActivity(com.obnotia.view.activity.SearchActivity.class,
                new Intent(app, com.obnotia.view.activity.SearchActivity.class)).setup().get();
        waitFor(() -> true);
        assertFalse(texts(beijing).toString(), texts(beijing).contains("静安"));
    }

    @Test
    public void keywordSuggestionsStayWhenOnlyASpaceFollowsQuickly() throws Exception {
        com.obnotia.view.activity.SearchActivity search = Robolectric.buildActivity(com.obnotia.view.activity.SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.obnotia.view.activity.SearchActivity.class)).setup().get();
        EditText edit = search.findViewById(R.id.edit_text);
        edit.setText("静安");
        // idleFor advances only Robolectric's looper clock; the sleep on the next line advances
        // the wall clock by the same amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100); // the space comes 100 ms later, on either clock
        edit.append(" ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The input now differs only by a trailing space, and the matching suggestion must still
        // be listed 300 ms later.
        waitFor(() -> suggested(search.findViewById(R.id.recycler_view_hosue)).contains("静安寺精致开间"));
    }

    @Test
    public void keywordSuggestionsShowAfterTheSearchScreenIsRecreated() throws Exception {
        ActivityController<com.obnotia.view.activity.SearchActivity> controller = Robolectric.buildActivity(com.obnotia.view.activity.SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.obnotia.view.activity.SearchActivity.class)).setup();
        ((EditText) controller.get().findViewById(R.id.edit_text)).setText("静"); // the suggestions page is shown
        // The idle lets the suggestions page show before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        com.obnotia.view.activity.SearchActivity search = controller.recreate().get(); // e.g. a rotation
        ((EditText) search.findViewById(R.id.edit_text)).setText("静安");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The recreated screen must still run the delayed lookup and fill its suggestions list.
        waitFor(() -> suggested(search.findViewById(R.id.recycler_view_hosue)).contains("静安寺精致开间"));
    }

    @Test
    public void subwayFilterListsTheLineStationsTheStartTaskStored() throws Exception {
        // The start screen's work runs over 3100 ms of looper time, which lets it store the city's
        // stations in the local database.
        Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // Polls the local database until four stations are stored for city 1001.
        waitFor(() -> DbHelper.getCityTrafficDao().queryBuilder().where(TrafficStationDao.Properties.CityId.eq(1001)).count() == 4);

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)).setup().get();
        waitFor(() -> hotelNames(result).size() == 7);
        result.findViewById(R.id.menu_place).performClick();
        // The place menu opens as a popup window, found as the application's latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The subway entry becomes visible only after the station data has loaded.
        waitFor(() -> popup.findViewById(R.id.subway_item).getVisibility() == View.VISIBLE);
        popup.findViewById(R.id.subway_item).performClick();
        // laidOut is called first, so the line names are bound as rows before texts searches them.
        waitFor(() -> !texts(laidOut(popup)).isEmpty() && texts(popup).contains("1号线"));
        clickText(popup, "2号线");
        waitFor(() -> true);
        List<String> stations = new ArrayList<>();
        // Reads the sub-menu adapter's data list directly, giving every station of the tapped line
        // whether or not it is drawn.
        for (Object m : ((BindingAdapter<?, ?>) ((RecyclerView) popup.findViewById(R.id.sub_menu_recycler_view)).getAdapter()).getDataList()) {
            stations.add(((PlaceMenu2) m).name);
        }
        // Stations of 2号线 must include these two and exclude 人民广场.
        assertTrue(stations.toString(), stations.containsAll(Arrays.asList("南京西路", "静安寺")));
        assertFalse(stations.toString(), stations.contains("人民广场"));
    }

    @Test
    public void moreTagPickedBeforeReopeningFiltersOnConfirm() throws Exception {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)).setup().get();
        waitFor(() -> hotelNames(result).size() == 7);
        View menu = result.findViewById(R.id.menu_more);
        menu.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks a tag in the more menu without confirming it.
        clickText(popup, "独立厨房");
        menu.performClick(); // closed by its menu, not confirmed
        // 400 ms of looper time lets the closing finish before the menu is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        menu.performClick();
        popup.findViewById(R.id.go_hotel_detail).performClick();
        // Confirming after reopening must apply the tag picked earlier, leaving five of the seven
        // apartments.
        waitFor(() -> hotelNames(result).size() == 5);
        assertEquals(new HashSet<>(Arrays.asList("南京西路梅龙镇一居", "徐家汇港汇两居", "徐家汇天钥桥一居", "人民广场来福士公寓", "人民广场三居家庭房")),
                new HashSet<>(hotelNames(result)));
    }

    @Test
    public void newAndFullHouseListsShowTheServersApartments() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get(); // the home tab's activity
        // Type 2 opens the full-house list; type 1 below opens the new list.
        NewHotelActivity.startActivity(home, 2);
        NewHotelActivity full = Robolectric.buildActivity(NewHotelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> newHotels(full).size() > 0);
        assertEquals(Arrays.asList("静安寺精致开间"), newHotels(full)); // 上海, rent up to 4000

        // in 北京, its 11 published apartments only, the newest first
        GlobalParams.setCurrentCity(1002, "北京");
        NewHotelActivity.startActivity(home, 1);
        NewHotelActivity fresh = Robolectric.buildActivity(NewHotelActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> newHotels(fresh).size() > 0);
        assertEquals(11, newHotels(fresh).size());
        // The first three names show the newest-first order.
        assertEquals(Arrays.asList("三里屯太古里开间", "望京SOHO旁精装一居", "五道口学区温馨开间"), newHotels(fresh).subList(0, 3));
    }

    /**
     * Lists the names in the new-list adapter's data; a null data list gives an empty result, so
     * waitFor keeps polling.
     */
    private static List<String> newHotels(Activity activity) {
        List<String> out = new ArrayList<>();
        List<SimpleHotelInfo> l = ((NewHotelViewModel.Adapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getDataList();
        for (int i = 0; l != null && i < l.size(); i++) {
            out.add(l.get(i).getHotelName());
        }
        return out;
    }

    /**
     * An exact 1080 by 1920 measure and layout makes RecyclerViews inside v create their rows; v
     * itself is returned so calls can be chained.
     */
    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // When no view shows the text, get(0) throws before the walk starts; otherwise the walk
        // climbs parents until it reaches one that is not a View.
        for (View v = found.get(0); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to click for " + text);
    }

    /**
     * A null view or a null data list both give an empty list, so polling continues until
     * suggestions arrive.
     */
    private static List<String> suggested(RecyclerView houses) {
        List<String> out = new ArrayList<>();
        List<FuzzySearchResp.HotelSearchInfo> l = houses == null ? null : ((FuzzySearchViewModel.HouseAdapter) houses.getAdapter()).getDataList();
        for (int i = 0; l != null && i < l.size(); i++) {
            out.add(l.get(i).getHotelName());
        }
        return out;
    }

    /** The hotels the new result list shows. */
    private static List<String> hotelNames(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Until the result adapter is set, the list is empty; rows with null data are skipped, so
        // only hotel rows count.
        if (list != null && list.getAdapter() instanceof SearchResultViewModel.Adapter) {
            for (SearchResultViewModel.DataWithType row : ((SearchResultViewModel.Adapter) list.getAdapter()).getDataList()) {
                if (row.data != null) {
                    out.add(row.data.getHotelName());
                }
            }
        }
        return out;
    }

    /** From the home tab's search bar to the form, with a destination picked from the city list. */
    private SearchActivity searchForm(String city) throws Exception {
        // The home screen's toolbar click opens the old search form, which start then rebuilds
        // from its intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tool_bar).performClick();
        SearchActivity form = start(main, SearchActivity.class);
        form.findViewById(R.id.search_desitination).performClick();
        DestinationActivity dest = start(form, DestinationActivity.class);
        waitFor(() -> ((AdapterView<?>) dest.findViewById(R.id.list_view)).getAdapter() != null);
        AdapterView<?> cities = dest.findViewById(R.id.list_view);
        // The destination list hands back the picked city, and back delivers it to the form.
        cities.performItemClick(null, indexOfCity(cities, city), 0);
        back(form, dest);
        return form;
    }

    /**
     * Returns the first view showing the text that has a click listener, which tells the clickable
     * tab apart from other views with the same label.
     */
    private static TextView tab(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.hasOnClickListeners()) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    /**
     * sign 1 checks ascending prices and -1 descending, comparing each neighbouring pair from
     * items 1 and 2 on; item 0 is never compared. Pairs where either item is not a SearchInfo are
     * skipped. For example, with prices 200 then 300, sign 1 gives a negative product and the pair
     * passes, while sign -1 makes it positive and fails. More than one house is also required, so
     * an empty list or a single row never counts as sorted.
     */
    private static boolean sortedByPrice(AdapterView<?> rows, int sign) {
        ListAdapter a = (ListAdapter) rows.getAdapter();
        for (int i = 2; i < a.getCount(); i++) {
            if (a.getItem(i) instanceof SearchInfo && a.getItem(i - 1) instanceof SearchInfo
                    && sign * ((SearchInfo) a.getItem(i - 1)).getDayPrice().compareTo(((SearchInfo) a.getItem(i)).getDayPrice()) > 0) {
                return false;
            }
        }
        return names(rows).size() > 1;
    }

    /** Taps a day in the calendar's month grid, as a finger on the cell would. */
    private static void tapDay(CalendarActivity calendar, LocalDate day) throws Exception {
        ListView months = calendar.findViewById(R.id.calendar_list);
        // The row is the month offset from the current month: a day in month 2 of next year, seen
        // from month 11, gives 12 + 2 - 11 = 3.
        int row = (day.getYear() - LocalDate.now().getYear()) * 12 + day.getMonthValue() - LocalDate.now().getMonthValue();
        GridView grid = months.getAdapter().getView(row, null, months).findViewById(R.id.calendar_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Takes the first cell whose text is the unpadded day number; blank cells have empty
            // text and never match.
            if (String.valueOf(day.getDayOfMonth()).equals(((TextView) cell.findViewById(R.id.tvtext)).getText().toString())) {
                cell.findViewById(R.id.Rl_state).performClick();
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** The list row of a city: three header rows, then the cities as the screen sorted them. */
    private static int indexOfCity(AdapterView<?> cities, String name) {
        // Position is the city's index in App.getCitylist() plus 3, so the city at index 0 is row
        // 3.
        for (int i = 0; i < App.getCitylist().size(); i++) {
            if (name.equals(App.getCitylist().get(i).getCityName())) {
                return i + 3;
            }
        }
        throw new AssertionError("no city " + name);
    }

    private static List<String> names(AdapterView<?> rows) {
        List<String> out = new ArrayList<>();
        ListAdapter a = (ListAdapter) rows.getAdapter();
        // Only SearchInfo items count, named by getPermisesName; a null adapter gives an empty
        // list.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof SearchInfo) {
                out.add(((SearchInfo) a.getItem(i)).getPermisesName());
            }
        }
        return out;
    }

    /** Starts the activity the caller started last, with the caller's own intent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Activity caller, Class<T> type) throws Exception {
        waitFor(() -> true);
        // If the caller's last start was for a result, the intent is taken from that queue;
        // otherwise it comes from the plain started queue.
        ShadowActivity.IntentForResult r = shadowOf(caller).peekNextStartedActivityForResult();
        Intent intent = r != null ? shadowOf(caller).getNextStartedActivityForResult().intent : shadowOf(caller).getNextStartedActivity();
        // Fails at once if the caller opened a different screen than the test expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result to its caller. */
    private static void back(Activity caller, Activity done) throws Exception {
        // The finished screen must already be finishing; its result code and data are then
        // delivered to the caller. The request intent names the finished screen's class, which
        // receiveResult uses to find the caller's pending request for that screen.
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(new Intent(done, done.getClass()), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        waitFor(() -> true);
    }
}
