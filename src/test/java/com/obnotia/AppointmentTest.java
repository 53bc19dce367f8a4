/*
 * Books viewings as the logged-in seed user by walking from an apartment detail's room popup into
 * the booking screen, then checks what the server stored and what the list and detail screens
 * show. Dialog pickers are set directly and their positive button pressed, followed by a looper
 * idle. Each test gets a fresh server, so the first stored plan is the one just booked.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.ui.activity.AppointmentActivity;
import com.obnotia.ui.activity.HousePlanDetailActivity;
import com.obnotia.ui.activity.NewDetailActivity;
import com.obnotia.ui.activity.WatchRoomListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** Book a viewing from a room of the old detail; My viewings and the viewing's detail. */
public class AppointmentTest extends AppTestBase {

    @Test
    public void bookedViewingAppearsInMyViewingsAndItsDetail() throws Exception {
        loginSeedUser();
        AppointmentActivity appoint = openAppointment();
        pickTomorrow(appoint);
        fill(appoint, R.id.layout_name, "李四");
        fill(appoint, R.id.layout_phone, SEED_MOBILE);
        appoint.findViewById(R.id.submit).performClick();
        waitFor(appoint::isFinishing);
        assertEquals(appoint.getString(R.string.activity_appointment_success), ShadowToast.getTextOfLatestToast());
        // Plan 0 is this booking because each test's server starts with no plans; the room clicked
        // in openAppointment is expected to be house 1301.
        JSONObject plan = server.state().getJSONArray("plans").getJSONObject(0);
        assertEquals("李四", plan.getString("name"));
        assertEquals(1301L, plan.getLongValue("houseId"));
        // The stored viewing time is read back so the list and detail can be checked against the
        // exact string sent.
        String day = plan.getString("homeTime");

        WatchRoomListActivity list = Robolectric.buildActivity(WatchRoomListActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The list loads asynchronously; rows exist only after its response is bound.
        waitFor(() -> rv.getChildCount() > 0);
        assertTrue(texts(rv).contains("楼盘：南京西路梅龙镇一居"));
        assertTrue(texts(rv).contains("看房时间：" + day));
        rv.getChildAt(0).performClick();
        // Clicking the first row is expected to open HousePlanDetailActivity, which is then built
        // from that recorded intent.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HousePlanDetailActivity.class.getName(), next.getComponent().getClassName());
        HousePlanDetailActivity detail = Robolectric.buildActivity(HousePlanDetailActivity.class, next).setup().get();
        waitFor(() -> texts(detail).contains("李四"));
        assertTrue(texts(detail).contains("南京西路梅龙镇一居-整套1室1厅"));
        assertTrue(texts(detail).contains(day));
    }

    @Test
    public void viewingIsBookedAfterTheScreenIsRecreated() throws Exception {
        loginSeedUser();
        Intent intent = openAppointment().getIntent();
        // recreate() destroys and rebuilds the screen before any input, so the house id must
        // survive that for the stored plan to still carry 1301.
        AppointmentActivity appoint = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().recreate().get(); // e.g. a rotation
        pickTomorrow(appoint);
        fill(appoint, R.id.layout_name, "李四");
        fill(appoint, R.id.layout_phone, SEED_MOBILE);
        appoint.findViewById(R.id.submit).performClick();
        waitFor(appoint::isFinishing);
        assertEquals(1301L, server.state().getJSONArray("plans").getJSONObject(0).getLongValue("houseId"));
    }

    @Test
    public void viewingTimeSentKeepsThePickedHourAndMinute() throws Exception {
        loginSeedUser();
        AppointmentActivity appoint = openAppointment();
        pickTomorrow(appoint);
        // Reopening the time field shows the dialog again; hour and minute are set on its
        // TimePicker after the date chosen earlier.
        appoint.findViewById(R.id.layout_appointment_time).findViewById(R.id.user_text_view_value).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog(); // the same pickers, at tomorrow
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setHour(15);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill(appoint, R.id.layout_name, "李四");
        fill(appoint, R.id.layout_phone, SEED_MOBILE);
        appoint.findViewById(R.id.submit).performClick();
        waitFor(appoint::isFinishing);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // %tF gives the date as year-month-day with dashes, so the expected value is tomorrow's
        // date followed by the picked 15:30.
        assertEquals(String.format("%tF 15:30", c), server.state().getJSONArray("plans").getJSONObject(0).getString("homeTime"));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        loginSeedUser();
        AppointmentActivity appoint = openAppointment();
        pickTomorrow(appoint);
        fill(appoint, R.id.layout_phone, SEED_MOBILE);
        // The refusal is checked right after the click without waitFor, so it must happen before
        // any request; no plan reaches the server.
        appoint.findViewById(R.id.submit).performClick();
        assertEquals(appoint.getString(R.string.activity_appointment_error_name), ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().getJSONArray("plans").isEmpty());
    }

    /** The old detail of apartment 13 for a month's stay (a long lease): a room's image opens its popup, whose "make an appointment" opens the booking. */
    private AppointmentActivity openAppointment() throws Exception {
        // Check-in is seven days ahead (86400000 ms is a day) and check-out thirty days after
        // that; the main image URL is empty.
        long in = System.currentTimeMillis() + 7 * 86400000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class)
                .putExtra(NewDetailActivity.KEY_ID, 13).putExtra(NewDetailActivity.KEY_CHECK_IN_TIME, in)
                .putExtra(NewDetailActivity.KEY_CHECK_OUT_TIME, in + 30 * 86400000L).putExtra(NewDetailActivity.KEY_MAIN_IMG_URL, "");
        NewDetailActivity detail = Robolectric.buildActivity(NewDetailActivity.class, intent).setup().get();
        RecyclerView rooms = (RecyclerView) detail.findViewById(R.id.house_list_recycler_view);
        // idleFor also advances the looper clock by 200 ms each round, letting delayed posts run
        // until the room list has rows.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return rooms.getChildCount() > 0;
        });
        rooms.getChildAt(0).findViewById(R.id.img).performClick();
        // The room image's click shows a PopupWindow, taken here as the latest one the application
        // showed.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.make_an_appointment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AppointmentActivity.class, next).setup().get();
    }

    private static void pickTomorrow(AppointmentActivity appoint) {
        appoint.findViewById(R.id.layout_appointment_time).findViewById(R.id.user_text_view_value).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Adding a day rolls over month and year ends; DatePicker and Calendar both count months
        // from 0, so Calendar.MONTH passes straight through.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted so the chosen date is applied before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(Activity activity, int row, String text) {
        // Each form row is a layout holding a user_edit_text_value field; the row id picks which
        // one is filled.
        View layout = activity.findViewById(row);
        ((EditText) layout.findViewById(R.id.user_edit_text_value)).setText(text);
    }
}
