package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.model.CouponModel;
import com.obnotia.model.WriteOrederRequestInfo;
import com.obnotia.service.ModifyInvoiceModel;
import com.obnotia.service.WriteOrderService;
import com.obnotia.ui.activity.CouponActivity;
import com.obnotia.ui.activity.JifenActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.OrderSuccessActivity;
import com.obnotia.ui.activity.WriteOrderActivity;
import com.obnotia.view.activity.OrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

/** The old booking (WriteOrderActivity) and the new booking (OrderActivity) with payment. */
public class BookingTest extends AppTestBase {

    /** Old booking: a room of the old detail is booked with a coupon and points; the server's price follows the rules. */
    @Test
    public void oldBookingWithCouponAndPointsIsPlacedAtTheRulesPrice() throws Exception {
        loginWithInfo();
        bindCoupon("ZHEKOU85");
        WriteOrderActivity order = openWriteOrder(13);
        waitFor(() -> texts(order).contains("1张可用"));

        // coupon: 8.5 off 820 is 123, capped at 100
        order.findViewById(R.id.ll_youhuhuiquan).performClick();
        CouponActivity coupons = start(order, CouponActivity.class);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.order_detail_recycler_view);
        list.getChildAt(0).performClick();
        deliver(order, coupons);
        assertTrue(texts(order).contains("¥720"));

        // points: 300 of the 500 the user owns, 3 yuan
        order.findViewById(R.id.ll_jifen).performClick();
        JifenActivity points = start(order, JifenActivity.class);
        ((EditText) points.findViewById(R.id.et_dikoupoint)).setText("300");
        points.findViewById(R.id.tv_point_bufendikou).performClick();
        deliver(order, points);
        assertTrue(texts(order).contains("¥717"));

        submit(order);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        OrderSuccessActivity success = start(order, OrderSuccessActivity.class);
        JSONObject stored = placed();
        assertEquals(717.0, stored.getDoubleValue("total"), 0.001);
        assertEquals(100.0, stored.getDoubleValue("couponMoney"), 0.001);
        assertEquals(300, stored.getIntValue("usedPoints"));
        assertEquals("WAIT_PAY", stored.getString("status"));
        assertTrue(texts(success).contains("预订成功"));
        success.findViewById(R.id.order_list).performClick();
        assertEquals(2, shadowOf(success).getNextStartedActivity().getIntExtra("key.index", -1));
    }

    /** Old booking: with an invoice chosen where the premises issue none, the app adds the invoice fee and the server stores that total. */
    @Test
    public void oldBookingWithInvoiceWherePremisesIssueNoneCarriesTheFee() throws Exception {
        WriteOrderActivity order = openWriteOrderWithInvoice();
        waitFor(() -> texts(order).contains("¥339.2")); // 320 and 6% of it
        submit(order);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        start(order, OrderSuccessActivity.class);
        JSONObject stored = placed();
        assertEquals(339.2, stored.getDoubleValue("total"), 0.001);
        assertEquals(19.2, stored.getDoubleValue("taxFee"), 0.001);
    }

    /** Old booking: with the default invoice chosen and points bringing the payment to 0, the server refuses: the app's hint, no order. */
    @Test
    public void oldBookingWithInvoiceAtZeroPaymentIsRefused() throws Exception {
        WriteOrderActivity order = openWriteOrderWithInvoice();
        // points to cover 320 yuan: a paid two-month order of room 1901 earns 33600
        WriteOrederRequestInfo month = new WriteOrederRequestInfo();
        month.houseId = 1901;
        month.productInfoId = 19012;
        month.checkInTime = 20300101;
        month.checkOutTime = 20300301;
        month.orderAnName = "张三";
        month.orderAnMobile = SEED_MOBILE;
        month.total = 33600;
        long[] paidId = {0};
        WriteOrderService.WriteOrder(order, month, (status, id) -> paidId[0] = (Long) id);
        waitFor(() -> paidId[0] != 0);
        server.markPaid(String.valueOf(paidId[0]));
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(() -> UserInfoManager.getInstance().getUserInfo().getPoint() == 34100);

        order.findViewById(R.id.ll_jifen).performClick();
        JifenActivity points = start(order, JifenActivity.class);
        points.findViewById(R.id.tv_point_quandikou).performClick();
        deliver(order, points);
        assertTrue(texts(order).contains("¥0"));
        submit(order);
        waitFor(() -> "实付金额为0元,不支持开具发票,请移除已选择发票后再次提交订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().getJSONArray("orders").size());
        assertEquals(null, shadowOf(order).peekNextStartedActivity());
    }

    /** The app's user manager is static: the next test starts with no invoices, as a fresh process would. */
    @After
    public void forgetInvoices() {
        UserInfoManager.getInstance().setDefaultInvoiceInfo(null);
        UserInfoManager.getInstance().setInvoiceInfoList(null);
    }

    /** New booking: Alipay answers unpaid: the status query says so, the fail dialog shows, the server keeps the order unpaid. */
    @Test
    public void newBookingUnpaidShowsFailDialogAndStaysUnpaid() throws Exception {
        OrderActivity book = placeNewOrderWithAlipay();
        waitFor(() -> failDialogShown(book));
        JSONObject order = server.state().getJSONArray("orders").getJSONObject(0);
        assertEquals("YES_SUBMIT_UNPAID", order.getString("order_status"));
        assertEquals("ALIPAYAPP", order.getString("pay_channel"));
        assertEquals(null, shadowOf(book).peekNextStartedActivity());
    }

    /** New booking, paid: the status query reports paid and the order detail opens and shows it. */
    @Test
    @Config(shadows = PaidPayTask.class)
    public void newBookingPaidOpensOrderDetailShowingPaid() throws Exception {
        OrderActivity book = placeNewOrderWithAlipay();
        // the client says paid before the payment notice reached the server: the query says unpaid
        waitFor(() -> failDialogShown(book));
        String orderId = server.state().getJSONArray("orders").getJSONObject(0).getString("order_id");
        server.markPaid(orderId);
        ShadowDialog.getLatestDialog().findViewById(R.id.complete_pay).performClick();
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        assertEquals(book.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(book.isFinishing());
        com.obnotia.view.activity.OrderDetailActivity detail = start(book, com.obnotia.view.activity.OrderDetailActivity.class);
        assertEquals("ORDER_CONFIRM", server.order(orderId).getString("order_status"));
        settle(() -> texts(detail).toString().contains("已确认"));
    }

    /** New booking: the screen recreated (e.g. turned) shows one booking form for the apartment, loaded again. */
    @Test
    public void newBookingRecreatedKeepsOneForm() throws Exception {
        loginWithInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("data", 13L).putExtra("data.second", "FULL");
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, intent).setup();
        waitFor(() -> texts(controller.get()).contains("南京西路梅龙镇一居"));
        OrderActivity book = controller.recreate().get();
        waitFor(() -> texts(book).contains("南京西路梅龙镇一居"));
        assertEquals(1, ((ViewGroup) book.findViewById(R.id.fragment_container)).getChildCount());
    }

    /** Test code only: Alipay answers that the order is paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    /** Opens the booking the detail's "order now" opens for apartment 13 with full payment, fills the contact and pays with Alipay. */
    private OrderActivity placeNewOrderWithAlipay() throws Exception {
        loginWithInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("data", 13L).putExtra("data.second", "FULL");
        OrderActivity book = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        waitFor(() -> texts(book).contains("南京西路梅龙镇一居"));
        EditText mobile = (EditText) book.findViewById(R.id.edit_text);
        ViewGroup box = (ViewGroup) mobile.getParent();
        ((EditText) box.getChildAt(box.indexOfChild(mobile) - 1)).setText("张三");
        mobile.setText(SEED_MOBILE);
        book.findViewById(R.id.pay_now).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.zfb_payment).performClick();
        return book;
    }

    private static boolean failDialogShown(Activity activity) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing()
                && texts(d.getWindow().getDecorView()).contains(activity.getString(R.string.a_order_book_pay_failed_dialog_ali));
    }

    private void loginWithInfo() throws Exception {
        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);
    }

    private void bindCoupon(String code) throws Exception {
        JSONObject body = new JSONObject();
        body.put("id", code);
        assertTrue(RetrofitHelper.newRetrofitInstance().create(CouponModel.BindCouponService.class)
                .bindCoupon(RetrofitHelper.bodyAddBaseParams(body.toString())).execute().body().string().contains("true"));
    }

    /** The seeded user with a default invoice 示例公司 books apartment 7 (2 nights at 160; the premises issue no invoice). */
    private WriteOrderActivity openWriteOrderWithInvoice() throws Exception {
        loginWithInfo();
        JSONObject invoice = new JSONObject();
        invoice.put("receiptTitle", "示例公司");
        invoice.put("receiver", "张三");
        invoice.put("isDefault", 1);
        RetrofitHelper.newRetrofitInstance().create(ModifyInvoiceModel.AddInvoiceService.class)
                .add(RetrofitHelper.bodyAddBaseParams(invoice.toString())).execute();
        UserInfoManager.getInstance().forceRequestInvoiceInfoList();
        waitFor(() -> UserInfoManager.getInstance().getDefaultInvoiceInfo() != null);
        WriteOrderActivity order = openWriteOrder(7);
        waitFor(() -> texts(order).contains("示例公司"));
        return order;
    }

    /** Fills the resident and the phone and books. */
    private static void submit(WriteOrderActivity order) {
        ((EditText) order.findViewById(R.id.layout_input_user_info).findViewById(R.id.edit_text)).setText("张三");
        ((EditText) order.findViewById(R.id.edit_phone)).setText(SEED_MOBILE);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        order.findViewById(R.id.ll_lijiyuding).performClick();
    }

    /** The order just placed, as the server stored it. */
    private JSONObject placed() {
        return server.state().getJSONArray("orders").getJSONObject(0);
    }

    /** Opens the old detail of an apartment for next Monday to Wednesday and books its first room's product. */
    private WriteOrderActivity openWriteOrder(int apartmentId) throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.DATE, 7);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DATE, 1);
        long in = c.getTimeInMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class)
                .putExtra(NewDetailActivity.KEY_ID, apartmentId).putExtra(NewDetailActivity.KEY_CHECK_IN_TIME, in)
                .putExtra(NewDetailActivity.KEY_CHECK_OUT_TIME, in + 2 * 86400000L).putExtra(NewDetailActivity.KEY_MAIN_IMG_URL, "");
        NewDetailActivity detail = Robolectric.buildActivity(NewDetailActivity.class, intent).setup().get();
        RecyclerView rooms = (RecyclerView) detail.findViewById(R.id.house_list_recycler_view);
        settle(() -> rooms.getChildCount() > 0);
        rooms.getChildAt(0).performClick();
        settle(() -> rooms.getChildCount() > 1);
        rooms.getChildAt(1).findViewById(R.id.not_full_layout).performClick();
        return start(detail, WriteOrderActivity.class);
    }

    /** waitFor that also lets delayed main-thread posts run. */
    private static void settle(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void deliver(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(sent.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
