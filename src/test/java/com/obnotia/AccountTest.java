/*
 * Drives the account screens through real clicks against the server started by AppTestBase, whose
 * @Before runs before this class's own. Each flow types into fields and presses buttons, then uses
 * waitFor because requests answer on other threads; results are checked on toasts, the server's
 * recorded codes and users, and UserInfoManager. Fragments switch on tab clicks followed by a
 * main-looper idle, after which visible() picks the one shown.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.obnotia.common.view.Code;
import com.obnotia.global.UserInfoManager;
import com.obnotia.ui.activity.ForgetPasswordActivity;
import com.obnotia.ui.activity.InputCodeActivity;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.ui.activity.MainActivity;
import com.obnotia.ui.fragment.FragmentUser;
import com.obnotia.utils.PrefUtils;
import com.obnotia.view.activity.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sign up, password and code login, reset password, from the user tab's login screen. */
public class AccountTest extends AppTestBase {
    /**
     * Not a seeded user, so sign-up can create it; its last four digits reappear in the expected
     * display name.
     */
    private static final String NEW_MOBILE = "13912345678";

    /**
     * Clears the user held by this UserInfoManager so each test starts signed out.
     */
    @Before
    public void loggedOut() {
        UserInfoManager.getInstance().setUserInfo(null);
    }

    @Test
    public void signUpThenPasswordLoginShowsUserOnUserTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view with this drawable id is clicked; the idle lets the fragment switch commit, so
        // the cast to FragmentUser below holds.
        main.findViewById(R.drawable.selector_activity_main_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentUser user = (FragmentUser) visible(main);
        user.getView().findViewById(R.id.name).performClick();
        // The login screen is built from the intent the name click started, which Robolectric
        // records instead of launching.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        login.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment register = visible(login);
        type(register, R.id.phone, NEW_MOBILE);
        register.getView().findViewById(R.id.get_code).performClick();
        // The code request is asynchronous; the code typed is whatever the server recorded for
        // this number.
        waitFor(() -> server.lastCode(NEW_MOBILE) != null);
        type(register, R.id.msg_code, server.lastCode(NEW_MOBILE));
        type(register, R.id.psw, "abc12345");
        register.getView().findViewById(R.id.submit).performClick();
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.user(NEW_MOBILE));

        // The same login screen switches to its password tab, and a successful login finishes it.
        passwordLogin(login, NEW_MOBILE, "abc12345");
        waitFor(login::isFinishing);
        // The token held in memory must also be persisted under the "Token" preference.
        assertEquals(UserInfoManager.getInstance().getToken(), PrefUtils.getString("Token"));
        // The user tab already on screen is expected to show the new user's name without being
        // rebuilt.
        waitFor(() -> texts(user.getView()).contains("用户5678"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(login, SEED_MOBILE, "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!login.isFinishing() && UserInfoManager.getInstance().getUserInfo() == null);
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No number is typed, so the refusal must come before any request: it is checked right
        // after the click without waitFor, and the server holds no code for the empty number.
        visible(login).getView().findViewById(R.id.get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode(""));
    }

    @Test
    public void codeLoginLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fragment fragment = visible(login);
        // Switches the visible fragment to code login; its submit sends a code and opens
        // InputCodeActivity for a result.
        fragment.getView().findViewById(R.id.dynamic_code).performClick();
        type(fragment, R.id.phone, SEED_MOBILE);
        fragment.getView().findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(InputCodeActivity.class.getName(), intent.getComponent().getClassName());

        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        Code code = input.findViewById(R.id.code);
        int box = 0;
        // The Code view mixes EditText boxes with other children; each code digit goes into the
        // next EditText, skipping the rest.
        for (char c : server.lastCode(SEED_MOBILE).toCharArray()) {
            while (!(code.getChildAt(box) instanceof EditText)) box++;
            ((EditText) code.getChildAt(box++)).setText(String.valueOf(c));
        }
        input.findViewById(R.id.login).performClick();
        waitFor(input::isFinishing);
        // Separately built activities do not exchange results, so the input screen's result intent
        // is handed to the login screen, which must then finish.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        assertTrue(login.isFinishing());
        // User info arrives after the result, so it is awaited; the seeded user's name is expected
        // to be 小明.
        waitFor(() -> UserInfoManager.getInstance().getUserInfo() != null);
        assertEquals("小明", UserInfoManager.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void resetPasswordWorksForNextLoginAndOldOneFails() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        visible(login).getView().findViewById(R.id.forget_psw).performClick();
        // Submitting the forget-password form finishes it and starts ResetPasswordActivity, whose
        // intent is taken from the forget screen's shadow.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        EditText phone = forget.findViewById(R.id.phone_layout).findViewById(R.id.edit_text);
        phone.setText(SEED_MOBILE);
        forget.findViewById(R.id.get_code).performClick();
        waitFor(() -> server.lastCode(SEED_MOBILE) != null);
        ((EditText) forget.findViewById(R.id.code_layout).findViewById(R.id.edit_text)).setText(server.lastCode(SEED_MOBILE));
        forget.findViewById(R.id.submit).performClick();
        waitFor(forget::isFinishing);

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(forget).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.first_psw).findViewById(R.id.edit_text)).setText("newpw789");
        ((EditText) reset.findViewById(R.id.second_psw).findViewById(R.id.edit_text)).setText("newpw789");
        reset.findViewById(R.id.submit).performClick();
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The old seed password must now fail and the new one succeed, both on the same login
        // screen.
        passwordLogin(login, SEED_MOBILE, "123456");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        passwordLogin(login, SEED_MOBILE, "newpw789");
        waitFor(login::isFinishing);
    }

    /** A new password pasted whole into both fields enables the reset's submit button. */
    @Test
    public void resetPasswordSubmitIsEnabledForPastedPasswords() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Starts the reset screen directly with a number and code, with no server call; only the
        // submit button's enabled state is checked.
        ResetPasswordActivity.startActivity(forget, SEED_MOBILE, "123456");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(forget).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.first_psw).findViewById(R.id.edit_text)).setText("newpw789");
        ((EditText) reset.findViewById(R.id.second_psw).findViewById(R.id.edit_text)).setText("newpw789");
        assertTrue(reset.findViewById(R.id.submit).isEnabled());
    }

    /** Types into the login tab and presses its submit button. */
    private static void passwordLogin(LoginActivity login, String mobile, String password) {
        // Selects the password tab and idles so its fragment is the visible one before typing.
        login.findViewById(R.id.login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = visible(login);
        type(fragment, R.id.phone, mobile);
        type(fragment, R.id.psw, password);
        fragment.getView().findViewById(R.id.submit).performClick();
    }

    /**
     * setText runs the field's text watchers in one step, as a paste would, not key by key.
     */
    private static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    private static Fragment visible(android.support.v4.app.FragmentActivity activity) {
        // Returns the first visible fragment in the manager's list, or null when none is visible.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
