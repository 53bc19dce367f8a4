/*
 * Tests the user tab of MainActivity and the screens its menu leads to, driving real activities
 * under Robolectric and checking both the screens and the server's stored state. Screens are
 * chained by hand: a click records an intent, start builds the next activity from it, and
 * receiveResult hands results back as Android would, after which list screens reload. Every test
 * logs the seeded user in first, directly or through logIn. addInvoice, type and bindCoupon put
 * data in place or fill forms the same way across tests.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.global.UserInfoManager;
import com.obnotia.mvvm.model.activity.ModifyInvoiceModel;
import com.obnotia.model.ResidentInfo;

import com.obnotia.ui.activity.CollectionListActivity;
import com.obnotia.ui.activity.CouponActivity;
import com.obnotia.ui.activity.InvoiceManagerActivity;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.SettingActivity;
import com.obnotia.ui.activity.UserInfoDetailActivity;
import com.obnotia.ui.activity.WatchRoomListActivity;
import com.obnotia.view.activity.ChangeAvatarActivity;
import com.obnotia.view.activity.CommonWebViewActivity;
import com.obnotia.view.activity.NewPointActivity;
import com.obnotia.view.activity.ModifyInvoiceActivity;
import com.obnotia.view.activity.ModifyResidentActivity;
import com.obnotia.view.activity.PapersName;
import com.obnotia.view.activity.PointRuleActivity;
import com.obnotia.view.activity.ResidentManagerActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user tab and the screens its menu opens. */
public class UserCentreTest extends AppTestBase {

    @Test
    public void userTabShowsUserAndEachMenuItemOpensItsScreen() throws Exception {
        // logIn also fetches the user record, so the tab can show the name and the 500 points
        // balance.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.drawable.selector_activity_main_user).performClick();
        waitFor(() -> texts(main).contains("小明"));
        assertTrue(texts(main).contains("500"));

        // items and screens are parallel arrays: clicking the i-th view must start the i-th
        // activity.
        int[] items = {R.mipmap.bitmap_setting, R.mipmap.bitmap_user_watch_house_list, R.mipmap.bitmap_user_favourite,
                R.mipmap.bitmap_resident_manager, R.mipmap.bitmap_invoice_manager, R.mipmap.bitmap_credit_auth,
                R.id.layout_point, R.id.layout_coupon, R.id.avatar};
        Class<?>[] screens = {SettingActivity.class, WatchRoomListActivity.class, CollectionListActivity.class,
                ResidentManagerActivity.class, InvoiceManagerActivity.class, CommonWebViewActivity.class,
                NewPointActivity.class, CouponActivity.class, UserInfoDetailActivity.class};
        // Each screen is built from the intent it was given, and it must not finish itself once
        // the looper is idle. It is then finished before the next click.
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

    @Test
    public void residentAddedShowsCanBeChosenAndDeleted() throws Exception {
        loginSeedUser();
        // A bare Activity serves as caller so that the static startActivity helpers can be used
        // and their intent read off it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResidentManagerActivity.startActivity(host, ResidentManagerActivity.FROM_USER);
        ResidentManagerActivity list = start(host, ResidentManagerActivity.class);
        // The button on the resident list opens an empty ModifyResidentActivity for adding.
        list.findViewById(R.id.button).performClick();
        ModifyResidentActivity add = start(list, ModifyResidentActivity.class);
        type(add, R.id.layout_name, "李雷");
        type(add, R.id.layout_phone, "13900001111");
        // The certificate type comes from PapersName: its first row is tapped, and its result
        // intent is delivered to the add screen for the request the add screen made.
        add.findViewById(R.id.layout_type_certificate).performClick();
        PapersName papers = start(add, PapersName.class);
        ListView types = papers.findViewById(R.id.papersnameList);
        types.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(papers).getResultIntent());
        type(add, R.id.layout_number_certificate, "110101199001011234");
        // Save finishes the screen only after the server answers, and the stored record must carry
        // the name and the type text of the first PapersName row.
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        JSONObject stored = server.state().getJSONArray("residents").getJSONObject(0);
        assertEquals("李雷", stored.getString("name"));
        assertEquals(types.getItemAtPosition(0), stored.getString("papersName"));
        // Returning OK to the list makes it reload from the server, so the new resident appears.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> texts(list).contains("李雷"));

        // a caller (WriteOrderActivity) chooses one
        ResidentManagerActivity.startActivityForResult(host, 7, -1, ResidentManagerActivity.FROM_CHOOSE);
        // In choose mode, tapping a row finishes at once with RESULT_OK and the chosen
        // ResidentInfo under the data extra.
        ResidentManagerActivity choose = start(host, ResidentManagerActivity.class);
        waitFor(() -> texts(choose).contains("李雷"));
        RecyclerView rows = choose.findViewById(R.id.recycler_view);
        rows.getChildAt(0).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("李雷", ((ResidentInfo) shadowOf(choose).getResultIntent().getParcelableExtra("data")).getName());

        // from the user menu a row opens it for editing, and delete removes it
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The row in the user-menu list opens the same form in edit mode; delete empties the
        // server's residents, and the list drops the row after the OK result.
        ModifyResidentActivity edit = start(list, ModifyResidentActivity.class);
        edit.findViewById(R.id.delete).performClick();
        waitFor(edit::isFinishing);
        assertTrue(server.state().getJSONArray("residents").isEmpty());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> !texts(list).contains("李雷"));
    }

    @Test
    public void invoiceAddedEditedAndDeletedIsKeptByServer() throws Exception {
        loginSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceManagerActivity.startActivity(host, InvoiceManagerActivity.FROM_USER);
        InvoiceManagerActivity list = start(host, InvoiceManagerActivity.class);
        list.findViewById(R.id.button).performClick();
        ModifyInvoiceActivity add = start(list, ModifyInvoiceActivity.class);
        type(add, R.id.layout_title, "示例科技有限公司");
        type(add, R.id.layout_receiver, "韩梅梅");
        type(add, R.id.layout_phone, "13900002222");
        type(add, R.id.layout_detail_address, "中山路1号");
        // The area is chosen in a wheel popup; confirming takes whatever it preselects, so the
        // displayed text is read back and compared with the stored address.
        add.findViewById(R.id.layout_area).performClick();
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        wheels.findViewById(R.id.text_sure).performClick();
        String area = ((TextView) add.findViewById(R.id.value_area)).getText().toString();
        add.findViewById(R.id.save).performClick();
        waitFor(add::isFinishing);
        // The server field for the title is receiptTitle, and the address field holds the area
        // text.
        JSONObject stored = server.state().getJSONArray("invoices").getJSONObject(0);
        assertEquals("示例科技有限公司", stored.getString("receiptTitle"));
        assertEquals(area, stored.getString("address"));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> texts(list).contains("示例科技有限公司"));

        // Tapping the row opens the edit form. After saving, the edit screen's own result intent
        // is handed to the list, which must then show the new title.
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.getChildAt(0).performClick();
        ModifyInvoiceActivity edit = start(list, ModifyInvoiceActivity.class);
        type(edit, R.id.layout_title, "示例网络有限公司");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("示例网络有限公司", server.state().getJSONArray("invoices").getJSONObject(0).getString("receiptTitle"));
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> texts(list).contains("示例网络有限公司"));

        // The same RecyclerView is reused because the list activity stays alive; after the delete
        // it must hold no rows.
        rows.getChildAt(0).performClick();
        ModifyInvoiceActivity delete = start(list, ModifyInvoiceActivity.class);
        delete.findViewById(R.id.delete).performClick();
        waitFor(delete::isFinishing);
        assertTrue(server.state().getJSONArray("invoices").isEmpty());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> rows.getChildCount() == 0);
    }

    @Test
    public void invoiceBelowADeletedOneIsDeletedNextAndTheListOpensEmpty() throws Exception {
        loginSeedUser();
        // Both invoices are stored through the API before the list opens, so the list's first load
        // returns two rows.
        addInvoice("甲公司");
        addInvoice("乙公司");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceManagerActivity.startActivity(host, InvoiceManagerActivity.FROM_USER);
        InvoiceManagerActivity list = start(host, InvoiceManagerActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 2);
        for (int left = 1; left >= 0; left--) { // the top row each time: the second was below the first
            rows.getChildAt(0).performClick();
            ModifyInvoiceActivity delete = start(list, ModifyInvoiceActivity.class);
            delete.findViewById(R.id.delete).performClick();
            waitFor(delete::isFinishing);
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, null);
            // Copies left into a final local, since the lambda cannot capture the loop variable.
            int count = left;
            waitFor(() -> rows.getChildCount() == count);
        }
        // Two deletions through the top row must leave nothing on the server.
        assertTrue(server.state().getJSONArray("invoices").isEmpty());

        waitFor(() -> UserInfoManager.getInstance().getInvoiceInfoList().isEmpty()); // as a user comes back later
        // The adapter is read without waiting, so the reopened list must start empty and must not
        // show rows kept from earlier.
        InvoiceManagerActivity.startActivity(host, InvoiceManagerActivity.FROM_USER);
        InvoiceManagerActivity again = start(host, InvoiceManagerActivity.class);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void invoiceDeletedWhileTheListIsRecreatedLeavesTheList() throws Exception {
        loginSeedUser();
        addInvoice("甲公司");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceManagerActivity.startActivity(host, InvoiceManagerActivity.FROM_USER);
        // The controller is kept, rather than only the activity, so that the list can be recreated
        // later; peekNextStartedActivity leaves the intent queued.
        ActivityController<InvoiceManagerActivity> controller = Robolectric.buildActivity(InvoiceManagerActivity.class,
                shadowOf(host).peekNextStartedActivity()).setup();
        RecyclerView rows = controller.get().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // The edit intent is saved because the recreated list must receive the result for it.
        Intent toEdit = shadowOf(controller.get()).getNextStartedActivity();
        ModifyInvoiceActivity delete = Robolectric.buildActivity(ModifyInvoiceActivity.class, toEdit).setup().get();
        InvoiceManagerActivity list = controller.recreate().get(); // e.g. a rotation while the edit screen is open
        delete.findViewById(R.id.delete).performClick();
        waitFor(delete::isFinishing);
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, null);
        // recreate builds a new view tree, so the RecyclerView is looked up again on the new
        // activity.
        RecyclerView shown = list.findViewById(R.id.recycler_view);
        waitFor(() -> shown.getChildCount() == 0);
        assertTrue(server.state().getJSONArray("invoices").isEmpty());
    }

    @Test
    public void knownCouponCodeIsBoundToUnusedListExpiredOneToExpiredListAndUnknownCodeFails() throws Exception {
        loginSeedUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponActivity.startActivity(host, CouponActivity.FROM_USER);
        CouponActivity coupons = start(host, CouponActivity.class);
        // An unknown code must show the failure toast, and a known one the success toast along
        // with one stored coupon.
        bindCoupon(coupons, "NOSUCH");
        waitFor(() -> "兑换失败".equals(ShadowToast.getTextOfLatestToast()));
        bindCoupon(coupons, "xinren50");
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state().getJSONArray("coupons").size());
        bindCoupon(coupons, "GUOQI20"); // past its end
        // The expired code is still bound: the server count rises to 2.
        waitFor(() -> server.state().getJSONArray("coupons").size() == 2);

        // A reopened screen must list the unused coupon with its condition and amount on the first
        // tab, and the expired one only under the third tab (index 2).
        CouponActivity.startActivity(host, CouponActivity.FROM_USER);
        CouponActivity again = start(host, CouponActivity.class);
        waitFor(() -> texts(again).contains("满200元可用"));
        assertTrue(texts(again).contains("¥50"));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.view_pager)).getAdapter();
        waitFor(() -> texts(tabs.getItem(2).getView()).contains("¥20")); // 已过期
        assertFalse(texts(tabs.getItem(0).getView()).contains("¥20"));
    }

    @Test
    public void pointsScreenShowsServerBalanceAndHistoryAndOpensRules() throws Exception {
        logIn();
        NewPointActivity points = Robolectric.buildActivity(NewPointActivity.class).setup().get();
        // The label and the balance share one TextView, separated by two line breaks; the history
        // must show the registration reward with +500.
        waitFor(() -> texts(points).contains("总积分数\n\n500"));
        waitFor(() -> texts(points).contains("注册奖励"));
        assertTrue(texts(points).contains("+500"));

        // The rules menu item must start PointRuleActivity, which start asserts.
        shadowOf(points).clickMenuItem(R.id.menu_rule);
        start(points, PointRuleActivity.class);
    }

    @Test
    public void newAvatarIsUploadedStoredAndShown() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.drawable.selector_activity_main_user).performClick();
        waitFor(() -> texts(main).contains("小明"));
        main.findViewById(R.id.avatar).performClick();
        // The detail intent is peeked, not taken, so it can be handed back with the detail
        // screen's result at the end.
        Intent detailIntent = shadowOf(main).peekNextStartedActivity();
        UserInfoDetailActivity detail = start(main, UserInfoDetailActivity.class);

        // Choose in the avatar popup must start a gallery pick with ACTION_GET_CONTENT; its
        // returned URI must be passed unchanged to the crop step.
        detail.findViewById(R.id.layout_avatar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(detail).getNextStartedActivity();
        assertEquals("content://media/external/images/media/7", crop.getDataString());
        // A 300x300 red bitmap acts as the cropped image, returned as the data extra the crop step
        // is read for; the dialog that follows confirms the upload.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);

        // The stored URL may name another host, so only its path is requested from the server,
        // which must serve a non-empty file.
        String url = server.user(SEED_MOBILE).getString("headPortrait");
        HttpURLConnection file = (HttpURLConnection) new URL(server.url() + new URL(url).getPath()).openConnection();
        assertEquals(200, file.getResponseCode());
        assertTrue(file.getContentLength() > 0);
        // The user tab must show exactly the uploaded bitmap once it gets the detail screen's
        // result.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        ImageView avatar = main.findViewById(R.id.avatar);
        assertTrue(((BitmapDrawable) avatar.getDrawable()).getBitmap().sameAs(photo));
    }

    @Test
    public void newGenerationAvatarScreenUploadsAndStoresTheAvatar() throws Exception {
        logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The pop-up is shown on the host's decor view; choose then starts ChangeAvatarActivity,
        // which gets a gallery result and then a crop result.
        ChangeAvatarActivity.newChangeAvatarPopVM(host).showChoosePopupWindow(host.getWindow().getDecorView());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose).performClick();
        ChangeAvatarActivity change = start(host, ChangeAvatarActivity.class);
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(change::isFinishing);
        String file = com.obnotia.managers.UserInfoManager.getUserInfo().getHeadPortrait();
        assertEquals("http://static.cdn.example/" + file, server.user(SEED_MOBILE).getString("headPortrait"));
        assertEquals(200, ((HttpURLConnection) new URL(server.url() + "/" + file).openConnection()).getResponseCode());
    }

    /**
     * Opens the add dialog, types the code and confirms; the outcome shows up only as a toast or
     * on the server.
     */
    private static void bindCoupon(CouponActivity coupons, String code) {
        coupons.findViewById(R.id.add_coupon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(code);
        dialog.findViewById(R.id.ok).performClick();
    }

    /** The seeded user logs in, and the user record is fetched as after a login on the login screen. */
    private void logIn() throws Exception {
        // Fetches the user record the way a login on the login screen does, waiting until it is
        // present.
        loginSeedUser();
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);
    }

    /** Stores an invoice of the logged-in user through the add request the app sends. */
    private static void addInvoice(String title) throws Exception {
        // execute runs synchronously, so the invoice is stored before the caller opens any list.
        RetrofitHelper.newRetrofitInstance().create(ModifyInvoiceModel.AddInvoiceService.class).add(RetrofitHelper.bodyAddBaseParams(
                ModifyInvoiceModel.putAddBodyParams(0, "上海市", "中山路1号", "13900002222", title, "韩梅梅").toString())).execute();
    }

    /** Builds the activity the given one started last, from the intent it sent. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // peekNextStartedActivity leaves the intent queued, so a later getNextStartedActivity on
        // the same activity can still pass it to receiveResult.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Types into the value field of a key/value row. */
    private static void type(Activity activity, int row, String text) {
        ((EditText) activity.findViewById(row).findViewById(R.id.value)).setText(text);
    }
}
