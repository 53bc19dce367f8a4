/*
 * Robolectric tests cover day orders, through MainActivity's order tab and the ui.activity
 * OrderDetailActivity, and monthly orders, through the view.activity OrderDetailActivity,
 * RefundActivity and DayOrderActivity. Orders are placed against the test server through the app's
 * own services, WriteOrderService and OrderBookModel. The screens are then driven by clicks, and
 * the server's stored order (server.order) is checked after each step. The user manager is reset
 * in @Before, and logIn restores a session where a test needs one. detailIntent links
 * openDayDetail to deliverResult, so a detail screen's result can reach the page only after
 * openDayDetail has stored the intent that opened it.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnotia.bean.request.OrderBookRequest;
import com.obnotia.bean.response.PlaceOrderResult;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.model.CheckPersons;
import com.obnotia.model.WriteOrederRequestInfo;
import com.obnotia.mvvm.model.fragment.OrderBookModel;
import com.obnotia.net.ServerBean;
import com.obnotia.service.CancleOrderService;
import com.obnotia.service.WriteOrderService;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.PayActivity;
import com.obnotia.ui.fragment.OrderFragment;
import com.obnotia.ui.fragment.OrderItemFragment;
import com.obnotia.view.activity.DayOrderActivity;
import com.obnotia.view.activity.DayOrderDetailActivity;
import com.obnotia.view.activity.OrderDetailActivity;
import com.obnotia.view.activity.RefundActivity;
import com.obnotia.view.fragment.MonthOrderDetailFragment;
import com.obnotia.view.fragment.NotLoginPayResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The day order list and detail (cancel, delete), the monthly order detail (cancel, refund, delete). */
public class OrdersTest extends AppTestBase {

    /** The user manager is a process-wide singleton: start each case logged out. */
    @Before
    public void loggedOut() {
        UserInfoManager.getInstance().setUserInfo(null);
    }

    /** Order list: each tab lists the server's orders of its states; a logged-out user is sent to login and back. */
    @Test
    public void dayOrderTabsListServerOrdersByStateAfterLogin() throws Exception {
        // The user is still logged out here, so the first page shows its login prompt.
        MainActivity main = orderTab(main());
        OrderItemFragment all = page(main, 0);
        View loginView = all.getView().findViewById(R.id.layout_login_now);
        assertEquals(View.VISIBLE, loginView.getVisibility());
        all.getView().findViewById(R.id.login_now).performClick();
        // The login request is kept so that its answer can be delivered later, after orders exist
        // on the server.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        logIn();
        // The expected rows run in reverse order of placing: the desk order first, then the paid
        // one, then the unpaid one.
        String unpaid = placeDayOrder(main, 101, 310, "ONLINE");
        String paid = placeDayOrder(main, 301, 350, "ONLINE");
        server.markPaid(paid);
        String desk = placeDayOrder(main, 501, 180, "DESK");
        // Answering the login request with DATA_RESULT true makes the page load its orders and
        // hide the prompt.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra(LoginActivity.DATA_RESULT, true));
        shows(all, desk, paid, unpaid);
        assertEquals(View.GONE, loginView.getVisibility());
        assertTrue(texts(all.getView()).contains("¥310"));

        // Tab 1 shows the two orders that were not marked paid.
        shows(select(main, 1), desk, unpaid);
        assertTrue(texts(page(main, 1).getView()).contains("立即支付"));
        assertTrue(texts(page(main, 1).getView()).contains("剩余支付时间29分钟"));
        // 立即支付 opens the order's detail; its pay button opens PayActivity, where Alipay answers unpaid
        ((RecyclerView) page(main, 1).getView().findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.state_pay).performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Long.parseLong(unpaid), toDetail.getLongExtra("orderId", 0));
        // The fully qualified name is needed because the imported OrderDetailActivity is the
        // monthly screen from view.activity.
        com.obnotia.ui.activity.OrderDetailActivity detail = Robolectric.buildActivity(com.obnotia.ui.activity.OrderDetailActivity.class, toDetail).setup().get();
        waitFor(() -> texts(detail).contains("请在29分钟内完成支付!"));
        detail.findViewById(R.id.btn_pay).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // The pay screen shows the order number, the apartment with its layout, and the amount
        // with one decimal place, 310.0.
        assertTrue(texts(pay).contains("订单号: " + unpaid + "\n房源: 望京SOHO旁精装一居 整套1室1厅\n应付: ¥310.0"));
        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> "支付失败，请重试".equals(((TextView) pay.findViewById(R.id.msg)).getText().toString()));
        // After the failure, the pay button stays visible for a retry, and the server still holds
        // the order as WAIT_PAY.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay).getVisibility());
        assertEquals("WAIT_PAY", server.order(unpaid).getString("status"));
        shows(select(main, 2), paid);
        OrderItemFragment done = select(main, 3);
        // Tab 3 has no orders here, so the wait is for its no_data view rather than for rows.
        waitFor(() -> done.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    /** Day order detail: the detail of a desk-paid order shows the server's order; cancel moves it to the cancelled tab, delete removes it. */
    @Test
    public void dayOrderDetailCancelThenDelete() throws Exception {
        logIn();
        MainActivity main = main();
        String id = placeDayOrder(main, 101, 310, "DESK");
        orderTab(main);
        OrderItemFragment all = page(main, 0);
        shows(all, id);

        com.obnotia.ui.activity.OrderDetailActivity detail = openDayDetail(main, all);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains(id));
        LocalDate in = nextMonday(), out = in.plusDays(1);
        assertTrue(shown.contains("望京SOHO旁精装一居"));
        // The stay reads as month.day with the weekday for check-in and check-out, then the night
        // count 1晚.
        assertTrue(shown.contains(in.getMonthValue() + "." + in.getDayOfMonth() + "  (周一)  至  "
                + out.getMonthValue() + "." + out.getDayOfMonth() + "  (周二)  1晚"));
        assertTrue(shown.contains(server.order(id).getString("createTime")));
        assertTrue(shown.contains("预定套数: 1套"));
        assertTrue(shown.contains("订单价格: ¥ 310.0"));
        assertTrue(shown.contains("订单正在处理中,客服会尽快确认并通知您"));
        detail.findViewById(R.id.btn_cancle).performClick();
        waitFor(detail::isFinishing);
        assertEquals("CANCEL", server.order(id).getString("status"));
        // The cancel reason comes from the screen's own cancel flow, not from this test.
        assertEquals("testResonId", server.order(id).getString("cancelReason"));
        // The detail's result has to be handed back, or the main screen's pages are not told about
        // the cancel.
        deliverResult(main, detail);

        OrderItemFragment cancelled = select(main, 4);
        shows(cancelled, id);
        // 再次预订 opens the apartment's page
        ((RecyclerView) cancelled.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.state_pay).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra(NewDetailActivity.KEY_ID, 0));
        detail = openDayDetail(main, cancelled);
        assertTrue(texts(detail).contains("订单已取消!"));
        // For a cancelled order the same button now deletes the order.
        assertEquals("删除订单", ((TextView) detail.findViewById(R.id.btn_cancle)).getText().toString());
        detail.findViewById(R.id.btn_cancle).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.order(id).getBooleanValue("deleted"));
        deliverResult(main, detail);
        // The deleted order leaves the cancelled tab empty.
        waitFor(() -> cancelled.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
    }

    /** Day order detail, error path: the server refuses a cancel (the order was cancelled meanwhile) and its message is shown. */
    @Test
    public void dayOrderCancelRefusedByServerShowsItsMessage() throws Exception {
        logIn();
        MainActivity main = main();
        String id = placeDayOrder(main, 101, 310, "DESK");
        orderTab(main);
        OrderItemFragment all = page(main, 0);
        shows(all, id);
        com.obnotia.ui.activity.OrderDetailActivity detail = openDayDetail(main, all);

        Object[] done = new Object[1];
        // Cancelling through the service first leaves the order cancelled on the server with the
        // reason 行程变更, before the screen tries to cancel it.
        CancleOrderService.CancleOrder(main, "行程变更", Long.valueOf(id), (code, obj) -> done[0] = obj);
        waitFor(() -> done[0] != null);
        detail.findViewById(R.id.btn_cancle).performClick();
        waitFor(() -> "订单当前状态不可取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the detail open, and the earlier reason is not overwritten.
        assertFalse(detail.isFinishing());
        assertEquals("行程变更", server.order(id).getString("cancelReason"));
    }

    /** Monthly order: cancelling a paid monthly order asks first, opens the refund result, tells the lists; then the order is deleted. */
    @Test
    public void paidMonthOrderCancelShowsRefundThenDelete() throws Exception {
        logIn();
        String id = placeMonthOrder();
        server.markPaid(id);
        List<String> refreshed = new ArrayList<>();
        // Each refresh broadcast's string array is collected, so the test can see which lists were
        // told to reload.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed.addAll(Arrays.asList(intent.getStringArrayExtra("data")));
            }
        }, new IntentFilter("com.obnotia_action.refresh"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("key.liveData", id)).setup().get();
        waitFor(() -> texts(detail).contains("已确认"));
        assertTrue(texts(detail).contains(id));
        detail.findViewById(R.id.cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling a paid order first asks for confirmation; the positive button goes ahead.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !refreshed.isEmpty());
        assertEquals("ORDER_CANCELED", server.order(id).getString("order_status"));
        assertEquals("REFUND_PROCESSING", server.order(id).getString("current_refund_status"));
        // The broadcast carried two entries, null and ORDER_BEING_PROCESS.
        assertEquals(Arrays.asList(null, "ORDER_BEING_PROCESS"), refreshed);

        Fragment fragment = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(fragment instanceof MonthOrderDetailFragment);
        // The refund screen is started for a result, so the detail can react when it closes.
        ShadowActivity.IntentForResult refundIntent = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(RefundActivity.class.getName(), refundIntent.intent.getComponent().getClassName());
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, refundIntent.intent).setup().get();
        // The refund number is read from the server's first refund record for the order.
        String refundNo = server.order(id).getJSONArray("refunds").getJSONObject(0).getString("refund_number");
        waitFor(() -> texts(refund).contains(refundNo));
        assertTrue(texts(refund).contains("退款中"));
        assertTrue(texts(refund).contains("¥17600.00"));

        refund.finish();
        // Handing the refund screen's result back, with no data, makes the detail offer deletion.
        shadowOf(detail).receiveResult(refundIntent.intent, shadowOf(refund).getResultCode(), null);
        waitFor(() -> "删除订单".equals(((TextView) detail.findViewById(R.id.cancel)).getText().toString()));
        detail.findViewById(R.id.cancel).performClick();
        waitFor(detail::isFinishing);
        assertTrue(server.order(id).getBooleanValue("deleted"));
        assertEquals(detail.getString(R.string.f_order_pay_result_delete_order_success), ShadowToast.getTextOfLatestToast());
    }

    /** Monthly order: paying an unpaid monthly order again: the pay-type dialog, then Alipay answers unpaid; the order stays unpaid. */
    @Test
    public void unpaidMonthOrderPayAgainStaysUnpaid() throws Exception {
        logIn();
        String id = placeMonthOrder();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("key.liveData", id)).setup().get();
        waitFor(() -> texts(detail).contains("待支付"));
        detail.findViewById(R.id.pay).performClick();
        // Choosing the zfb_payment entry in the pay-type dialog starts the payment, which answers
        // unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.zfb_payment).performClick();
        String failed = detail.getString(R.string.a_order_book_pay_failed_dialog_ali);
        // The failure appears in a newer dialog, so the wait checks the latest dialog's text.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(failed));
        assertEquals("YES_SUBMIT_UNPAID", server.order(id).getString("order_status"));
        assertTrue(texts(detail).contains("待支付"));
    }

    /** Monthly order: logged out, the monthly detail shows the not-logged-in screen; Up opens MainActivity on tab 1. */
    @Test
    public void monthOrderDetailLoggedOutOffersLogin() {
        // @Before left the user logged out, so any id will do here.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("key.liveData", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof NotLoginPayResultFragment);
        // Up is sent as the android.R.id.home options item. It opens MainActivity with key.index
        // 1, the tab the assertion expects.
        detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent up = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(1, up.getIntExtra("key.index", -1));

        detail.findViewById(R.id.login_view_order).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Asking to log in also finishes the detail.
        assertTrue(detail.isFinishing());
    }

    /** Order list, newer port: DayOrderActivity (as MonthOrderFragment starts it) lists the orders; a row opens DayOrderDetailActivity. */
    @Test
    public void dayOrderActivityListsOrdersAndOpensDetail() throws Exception {
        logIn();
        MainActivity main = main();
        String id = placeDayOrder(main, 101, 310, "ONLINE");
        // DayOrderActivity is started with a plain intent, without extras.
        DayOrderActivity list = Robolectric.buildActivity(DayOrderActivity.class, new Intent(main, DayOrderActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_sub);
        waitFor(() -> rows.getChildCount() == 1);
        // The row label uses a full-width colon before the order id.
        assertTrue(texts(list).contains("订单号：" + id));
        rows.getChildAt(0).performClick();
        DayOrderDetailActivity detail = Robolectric.buildActivity(DayOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(detail).contains(id));
        assertTrue(texts(detail).contains("望京SOHO旁精装一居"));
    }

    // ---------------------------------------------------------------- helpers

    private void logIn() throws Exception {
        // The seed user's session is set first, then user info is fetched; isLogin turning true
        // marks that fetch as done.
        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(UserInfoManager::isLogin);
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** Opens the orders tab of the main screen, as its bottom menu does. */
    private static MainActivity orderTab(MainActivity main) {
        // The bottom menu item whose view id is R.drawable.selector_activity_main_order switches
        // to the orders tab.
        main.findViewById(R.drawable.selector_activity_main_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static OrderItemFragment page(MainActivity main, int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    // Pages are matched by their key.type argument, not by their position in the
                    // fragment manager. When none matches, the AssertionError below names the
                    // index.
                    if (p.getArguments().getInt("key.type") == index) {
                        return (OrderItemFragment) p;
                    }
                }
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static OrderItemFragment select(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        return page(main, index);
    }

    /** Order ids of the rows a page shows, after its request has answered. */
    private static List<String> rows(OrderItemFragment page) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        List<String> ids = new ArrayList<>();
        // A hidden list counts as no rows, so an empty page returns an empty list.
        if (list.getVisibility() != View.VISIBLE) {
            return ids;
        }
        // lay every row out, not only those of the test screen's height
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = ((TextView) list.getChildAt(i).findViewById(R.id.order_id)).getText().toString();
            // Every non-digit is dropped, so a label like 订单号：123 yields 123.
            ids.add(text.replaceAll("\\D", ""));
        }
        return ids;
    }

    /**
     * The intent that opened the current day detail, stored by openDayDetail and read by
     * deliverResult.
     */
    private Intent detailIntent;

    /** Clicks a page's first row and starts the detail screen with the intent the page sent. */
    /** Waits until a page lists exactly these orders, in this order. */
    private static void shows(OrderItemFragment page, String... ids) throws Exception {
        // The rows are read again on each check until they equal the ids in this order.
        waitFor(() -> rows(page).equals(Arrays.asList(ids)));
    }

    private com.obnotia.ui.activity.OrderDetailActivity openDayDetail(MainActivity main, OrderItemFragment page) throws Exception {
        ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        detailIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        com.obnotia.ui.activity.OrderDetailActivity detail = Robolectric.buildActivity(
                com.obnotia.ui.activity.OrderDetailActivity.class, detailIntent).setup().get();
        // A non-empty order number shows that the detail's request has answered.
        waitFor(() -> ((TextView) detail.findViewById(R.id.ordernum)).getText().length() > 0);
        return detail;
    }

    /** Hands the closed detail screen's result back to the page that started it. */
    private void deliverResult(MainActivity main, Activity detail) {
        // The result goes to the intent that openDayDetail stored, so the latest detail's result
        // is the one delivered.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LocalDate nextMonday() {
        // TemporalAdjusters.next never returns today, so when today is Monday this is a week
        // later. Either way the stay is one weekday night.
        return LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
    }

    /** Places a one-night day order (next Monday: the room's weekday price) as WriteOrderActivity sends it; returns its id. */
    private static String placeDayOrder(Activity activity, int houseId, float price, String modePayment) throws Exception {
        LocalDate in = nextMonday();
        DateTimeFormatter ymd = DateTimeFormatter.ofPattern("yyyyMMdd");
        WriteOrederRequestInfo info = new WriteOrederRequestInfo();
        // Dates are sent as yyyyMMdd integers, eight digits each, and check-out is the day after
        // check-in.
        info.checkInTime = Integer.parseInt(in.format(ymd));
        info.checkOutTime = Integer.parseInt(in.plusDays(1).format(ymd));
        info.houseId = houseId;
        // The product id is derived from the house id: house 101 gives 1011.
        info.productInfoId = houseId * 10L + 1;
        info.rommNum = 1;
        CheckPersons person = new CheckPersons();
        person.name = "张三";
        info.checkPersons = Arrays.asList(person);
        info.orderAnName = "张三";
        info.orderAnMobile = SEED_MOBILE;
        info.modePayment = modePayment;
        info.orderType = "SHORT";
        info.total = price;
        Object[] id = new Object[1];
        WriteOrderService.WriteOrder(activity, info, (status, obj) -> id[0] = obj);
        waitFor(() -> id[0] != null);
        // A non-Long answer fails here with the answer itself as the message.
        assertTrue(String.valueOf(id[0]), id[0] instanceof Long);
        return String.valueOf(id[0]);
    }

    /** Places a monthly order (apartment 13, FULL, Alipay) through the booking model; returns its id. */
    private static String placeMonthOrder() throws Exception {
        // Check-in is eight days ahead: 8 × 86400000 ms.
        OrderBookRequest request = new OrderBookRequest(13, System.currentTimeMillis() + 8 * 86400000L, "张三", SEED_MOBILE,
                "FULL", "ALIPAYAPP", "", 1, null);
        String[] id = new String[1];
        OrderBookModel.requestPlaceOrder(request, new Callback<ServerBean<PlaceOrderResult>>() {
            @Override
            public void onResponse(Call<ServerBean<PlaceOrderResult>> call, Response<ServerBean<PlaceOrderResult>> response) {
                id[0] = response.body().getBizResponse().getOrderId();
            }

            @Override
            public void onFailure(Call<ServerBean<PlaceOrderResult>> call, Throwable t) {
                // A failure stores its text as the id, so the wait still ends and the failure
                // shows up wherever the id is used.
                id[0] = t.toString();
            }
        });
        waitFor(() -> id[0] != null);
        return id[0];
    }
}
