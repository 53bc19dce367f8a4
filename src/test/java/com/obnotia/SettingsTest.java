/*
 * Drives the settings screen, the account and WeChat unbind screens, and the start-up update check
 * under Robolectric, checking both what the screens show and what the server recorded. Tests reach
 * each screen by clicking through the real UI: settingsFromUserTab walks MainActivity's user tab
 * to SettingActivity, and visible finds the fragment on screen. startWithVersion replays a later
 * app start with a chosen upgrade answer. The user, preferences and version check live in static
 * state, so loggedOut and startWithVersion reset that state before each use.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.obnotia.global.DeviceParams;
import com.obnotia.global.UserInfoManager;
import com.obnotia.mvvm.model.fragment.LoginModel;
import com.obnotia.service.UnionIdBindService;
import com.obnotia.services.intentservice.CheckVersionTask;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.activity.SettingActivity;
import com.obnotia.ui.activity.StartActivity;
import com.obnotia.utils.PrefUtils;
import com.obnotia.view.activity.AccountActivity;
import com.obnotia.view.activity.UnbindWeChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Settings (log out, cache, account, unbind WeChat) and the update check at the start. */
public class SettingsTest extends AppTestBase {

    /**
     * Runs before each test, so each one starts logged out; tests that need a user call
     * loginSeedUser themselves before building any activity.
     */
    @Before
    public void loggedOut() {
        UserInfoManager.getInstance().setUserInfo(null);
    }

    @Test
    public void logoutInSettingsLeavesUserTabLoggedOut() throws Exception {
        // The login must come before MainActivity is built so that the user tab finds the seeded
        // user when it first loads.
        loginSeedUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SettingActivity setting = settingsFromUserTab(controller.get());
        // The exit row only asks for confirmation; the action runs on the dialog's positive
        // button, and idle lets the work posted to the main looper finish before the assertions.
        setting.findViewById(R.id.rl_exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());

        // The pause/resume cycle gives the user tab a chance to reload, and with the user gone it
        // must offer the login/register text instead of the user's name.
        controller.pause().resume();
        assertTrue(texts(visible(controller.get()).getView()).contains("登录/注册"));
        // Logout must clear both the stored Token preference and the token held by
        // com.obnotia.managers.UserInfoManager, a different class from the global UserInfoManager
        // reset in loggedOut.
        assertTrue(PrefUtils.getString("Token", "").isEmpty());
        assertNull(com.obnotia.managers.UserInfoManager.getInstance().getToken());
    }

    @Test
    public void settingsFromUserTabClearCacheAndOpenAccount() throws Exception {
        loginSeedUser();
        // Writing 2048 bytes into Glide's photo cache directory makes the cache size label read
        // 2KB (2048 / 1024 = 2); the label is filled in asynchronously, hence the waitFor.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "photo");
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity setting = settingsFromUserTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> texts(setting).contains("2KB"));
        setting.findViewById(R.id.clear).performClick();
        waitFor(() -> texts(setting).contains("0B"));
        assertFalse(cached.exists());

        // The account row starts AccountActivity for a result, and the recorded intent is kept so
        // that receiveResult can route the answer back to the settings screen.
        setting.findViewById(R.id.safe).performClick();
        Intent account = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        // leaving the account screen with OK (WeChat unbound) closes the settings too
        shadowOf(setting).receiveResult(account, Activity.RESULT_OK, null);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void callRowOpensTheDialerWithoutThePhonePermission() throws Exception {
        loginSeedUser();
        SettingActivity setting = settingsFromUserTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // With CALL_PHONE denied, the call row must still open the dialer through ACTION_DIAL,
        // which Android lets any app start without that permission.
        shadowOf(setting.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        setting.findViewById(R.id.rl_call).performClick();
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void updateCheckRemindClosableForceNotNoneNothing() throws Exception {
        // A REMIND answer shows a cancelable dialog, and tapping upgrade dismisses it and queues
        // the APK download.
        Dialog remind = startWithVersion("REMIND");
        assertTrue(shadowOf(remind).isCancelable());
        remind.findViewById(R.id.upgrade).performClick();
        assertFalse(remind.isShowing());
        // The DownloadManager shadow records each enqueued request, so exactly one request
        // pointing at the server's /apk/app-latest.apk is expected.
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals(server.url() + "/apk/app-latest.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        // Each startWithVersion call replays a whole start. FORCE must show a dialog that cannot
        // be cancelled, and NONE shows no new dialog, so the helper returns null.
        assertFalse(shadowOf(startWithVersion("FORCE")).isCancelable());
        assertNull(startWithVersion("NONE"));
    }

    @Test
    public void unbindWeChatRefusesAWrongCodeAndIsStoredByServer() throws Exception {
        // Setup binds a WeChat union id to the seeded user on the server. A code is requested
        // (Ignore drops the reply, because the code is read back from server.lastCode), the bind
        // is sent with it, and the user record is refetched so AccountActivity sees the binding.
        loginSeedUser();
        LoginModel.requestVerificationCode(SEED_MOBILE, new Ignore());
        waitFor(() -> server.lastCode(SEED_MOBILE) != null);
        UnionIdBindService.unionIdBind(null, "wx-union-1", SEED_MOBILE, server.lastCode(SEED_MOBILE), (s, o) -> { });
        waitFor(() -> server.user(SEED_MOBILE).containsKey("unionid"));
        UserInfoManager.getInstance().forceRequestUserInfo();
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The unbind button confirms first; the positive button then starts UnbindWeChatActivity
        // for a result, which is built here from that intent.
        account.findViewById(R.id.unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(account).getNextStartedActivityForResult().intent;
        UnbindWeChatActivity unbind = Robolectric.buildActivity(UnbindWeChatActivity.class, intent).setup().get();
        // The old code is saved before a new one is requested, and the wait ensures the server has
        // issued the new code, so oldCode is now stale.
        String oldCode = server.lastCode(SEED_MOBILE);
        unbind.findViewById(R.id.get_code).performClick();
        waitFor(() -> !oldCode.equals(server.lastCode(SEED_MOBILE)));
        ((EditText) unbind.findViewById(R.id.code)).setText(oldCode); // not the code just sent
        // A stale code must give the expired-code toast, leave the screen open and leave the
        // unionid on the server.
        unbind.findViewById(R.id.ok).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unbind.isFinishing());
        assertTrue(server.user(SEED_MOBILE).containsKey("unionid"));
        ((EditText) unbind.findViewById(R.id.code)).setText(server.lastCode(SEED_MOBILE));
        // With the code just sent, the screen finishes only after the server has removed the
        // unionid.
        unbind.findViewById(R.id.ok).performClick();
        waitFor(unbind::isFinishing);
        assertFalse(server.user(SEED_MOBILE).containsKey("unionid"));
        // Passing OK back makes AccountActivity set RESULT_OK for its own caller, which is what
        // closes the settings screen in settingsFromUserTabClearCacheAndOpenAccount.
        shadowOf(account).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    /** A later start of the app (no guide) with the server's answer set; the dialog shown on the home tab, or null. */
    private Dialog startWithVersion(String upgrade) throws Exception {
        // Setting isFirst to false skips the guide, and clearing the ever-checked flag lets this
        // start run the version check again after an earlier call.
        server.setVersion(upgrade);
        PrefUtils.putBoolean("isFirst", false);
        DeviceParams.setEverCheckVersion(false);
        // ShadowDialog keeps returning the last dialog ever shown, so the dialog from an earlier
        // call is remembered in order to tell whether this start showed a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The version info is static, so the wait matches this call's answer and not one left over
        // from a previous call.
        waitFor(() -> CheckVersionTask.getVersionInfo() != null && upgrade.equals(CheckVersionTask.getVersionInfo().getUpgrade()));
        // Advancing the main looper 3.1 s runs the splash's delayed work, after which the splash
        // has started MainActivity, whose intent is used on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog;
    }

    /** The user tab, once it shows the logged-in user, opens 设置. */
    private static SettingActivity settingsFromUserTab(MainActivity main) throws Exception {
        // Opens the user tab and waits for the user's name, so that the user record has loaded
        // before the settings entry is tapped.
        main.findViewById(R.drawable.selector_activity_main_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment user = visible(main);
        waitFor(() -> texts(user.getView()).contains("小明"));
        user.getView().findViewById(R.mipmap.bitmap_setting).performClick();
        // SettingActivity is built from the intent MainActivity recorded, the same way Android
        // would launch it.
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first visible fragment in the support fragment manager, or null when none is
     * visible.
     */
    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * No-op callback for requests whose only needed effect is on the server side.
     */
    private static class Ignore implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }
}
