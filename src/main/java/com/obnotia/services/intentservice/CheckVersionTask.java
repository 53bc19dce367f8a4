/*
 * Fetches the app's version answer and shares it through static state. onRun sends the request;
 * its callback stores the answer, registers it for the older screens, broadcasts it locally and
 * runs any parked dialog runnable. checkVersion shows the dialog at once when an answer is held,
 * otherwise parks a runnable and starts the queue task if no request is pending.
 */
package com.obnotia.services.intentservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.obnotia.bean.response.VersionResp;
import com.obnotia.global.App;
import com.obnotia.global.DeviceParams;
import com.obnotia.global.RetrofitHelper;
import com.obnotia.interfaces.ICheckVersion;
import com.obnotia.net.ServerBean;
import com.obnotia.service.WeakReferenceActivityRunnable;
import com.obnotia.net.WeakReferenceCallback;
import com.obnotia.viewmodel.dialog.UpgradeVM;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CheckVersionTask extends BaseTaskInfo {
    private static final boolean DEBUG = false;
    private static final String TAG = "CheckVersionTask";
    private static final int NO_DATA = 0;
    private static final int RUNNING = 1;
    private static final int GET_DATA = 2;
    /**
     * Request state shared by every instance: NO_DATA until an answer is held or after an empty
     * one, RUNNING while a request is pending, GET_DATA once an answer is stored.
     */
    private static int sGetVersionData = NO_DATA;
    private static VersionResp sVersionResp;
    private static NotifyUpdateRunnable sNotifyUpdateRunnable;

    CheckVersionTask(int taskQueue, int task) {
        super(taskQueue, task);
    }

    @Override
    protected void onRun() {
        // A pending request already covers this run, so no second call is sent.
        if (sGetVersionData == RUNNING) {
            return;
        }
        sGetVersionData = RUNNING;
        VersionControlService service = RetrofitHelper.getLogRetrofit("https://globalapi.homestay.example/",
                null).create(VersionControlService.class);
        Map<String, String> parameters = new ArrayMap<>();
        RetrofitHelper.getMethodPublicQueryMap(parameters);
        Call<ServerBean<VersionResp>> version = service.check(parameters);
        // enqueue returns at once, so the base class moves on to the next queued task before this
        // answer arrives.
        version.enqueue(new Callback(null));
    }

    public static VersionResp getVersionInfo() {
        return sVersionResp;
    }

    public static void checkVersion(Context context) {
        // Runs at most once while the device flag stays set, even when the earlier check got no
        // answer.
        if (DeviceParams.everCheckVersion()) {
            return;
        }
        DeviceParams.setEverCheckVersion(true);

        NotifyUpdateRunnable runnable = new NotifyUpdateRunnable(context);
        if (sGetVersionData == GET_DATA) {
            runnable.run();
            return;
        }
        sNotifyUpdateRunnable = runnable;
        // While RUNNING, the callback runs the parked runnable, so only NO_DATA starts the queue
        // task.
        if (sGetVersionData != NO_DATA) {
            return;
        }
        CommonIntentService.startIntentService(Task.TASK_CHECK_VERSION.TASK_VALUE);
    }

    private static class Callback extends WeakReferenceCallback<VersionResp, Activity> {
        private Callback(Activity ref) {
            super(ref, 0);
        }

        @Override
        public void body(VersionResp data) {
            sVersionResp = data;
        }

        @Override
        public boolean handleDataWithoutContext() {
            return true;
        }

        @Override
        public void onEnd(int resultCode, Boolean success) {
            // An empty answer returns the state to NO_DATA so a later onRun may ask again.
            sGetVersionData = (sVersionResp == null ? NO_DATA : GET_DATA);
            // The older update screen and service take the same answer, kept and sent here.
            ICheckVersion.Instance.setInstance(CHECKER);
            Intent intent = new Intent("com.obnotia.action.check.version.data");
            // The flag is true only for a FORCE or REMIND answer; an answer with no upgrade on
            // offer also sends false and a null payload.
            intent.putExtra("key.is.success.get.data", CHECKER.getVersionInfo() != null);
            intent.putExtra("key.local.broadcast.data", CHECKER.getVersionInfo());
            LocalBroadcastManager.getInstance(App.get()).sendBroadcast(intent);
            if (sNotifyUpdateRunnable != null && sVersionResp != null) {
                sNotifyUpdateRunnable.run();
            }
            // Cleared even when nothing was run, so a runnable parked before a failed request is
            // dropped.
            sNotifyUpdateRunnable = null;
        }
    }

    /**
     * The answer in the older screens' form: none unless an upgrade is offered; state "1" when it
     * may be skipped (REMIND). The answer names no version, so ver stays null.
     */
    private static final ICheckVersion CHECKER = new ICheckVersion() {
        @Override
        public VersionInfo getVersionInfo() {
            VersionResp resp = sVersionResp;
            if (resp == null || !(TextUtils.equals("FORCE", resp.getUpgrade()) || TextUtils.equals("REMIND", resp.getUpgrade()))) {
                return null;
            }
            return new VersionInfo(null, resp.getMsg(), TextUtils.equals("REMIND", resp.getUpgrade()) ? "1" : "0", resp.getUrl());
        }
    };

    private interface VersionControlService {
        @GET("https://globalapi.homestay.example/"
                + "app/version/check/")
        Call<ServerBean<VersionResp>> check(@QueryMap Map<String, String> parameters);
    }

    private static class NotifyUpdateRunnable extends WeakReferenceActivityRunnable {
        private NotifyUpdateRunnable(Context ref) {
            super(ref instanceof Activity ? (Activity) ref : null);
        }

        @Override
        public void run() {
            VersionResp versionResp = getVersionInfo();
            if (versionResp == null) {
                return;
            }
            String upgrade = versionResp.getUpgrade();
            // Only a FORCE or REMIND upgrade with a still-active activity opens the dialog; any
            // other value is ignored.
            if ((TextUtils.equals("FORCE", upgrade) || TextUtils.equals
                    ("REMIND", upgrade)) && isActive()) {
                new UpgradeVM((Activity) weakReference.get());
            }
        }
    }
}
