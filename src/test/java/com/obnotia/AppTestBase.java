package com.obnotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnotia.global.App;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.managers.UserInfoManager;
import com.obnotia.services.intentservice.CommonIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import stubserver.StubServer;

/** Starts the stand-in server on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String SEED_MOBILE = "13800138000";
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("obnotia.server", server.url());
        // the app's static state outlives a test: start each one as a fresh process would
        UserInfoManager.getInstance().setUserInfo(null);
        com.obnotia.global.UserInfoManager.getInstance().setInvoiceInfoList(null);
        App.setCitylist(null);
    }

    @After
    public void stopServer() throws Exception {
        // requests still on their way answer within this test, not in the next one
        Dispatcher dispatcher = RetrofitHelper.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("obnotia.server");
        server.stop();
    }

    /** The seeded user 13800138000 (password 123456) logs in as the login screens would store it. */
    protected String loginSeedUser() {
        String token = server.login(SEED_MOBILE);
        UserInfoManager.getInstance().setToken(token);
        return token;
    }

    /** Runs the main looper, and the services the app started, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Robolectric doesn't run services: hand each started CommonIntentService its intent. */
    protected static void runStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (CommonIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(CommonIntentService.class, intent).create().handleIntent();
            }
        }
    }

    /** Texts of the shown TextViews under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
