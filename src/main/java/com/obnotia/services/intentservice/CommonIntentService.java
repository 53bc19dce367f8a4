/*
 * Runs queued background tasks one per intent on the IntentService worker thread. The pending
 * tasks travel as one int bit mask; onHandleIntent runs the task of the highest set bit, and that
 * task restarts the service with its bit cleared, so tasks run one after another.
 */
package com.obnotia.services.intentservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.obnotia.global.App;

public class CommonIntentService extends IntentService {
    private static final String KEY_TASKS = "key.tasks";
    private final boolean DEBUG = false;
    private final String TAG = this.getClass().getSimpleName();

    public CommonIntentService() {
        super("CommonIntentService");
    }

    public static void startIntentService(int tasks) {
        Context context = App.get();
        Intent intent = new Intent(context, CommonIntentService.class);
        intent.putExtra(KEY_TASKS, tasks);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, which ends the chain.
        int tasks = intent.getIntExtra(KEY_TASKS, 0);
        if (tasks == 0) {
            return;
        }
        // the highest set bit is the task to run next
        int task = Integer.highestOneBit(tasks);
        Runnable runnable = null;
        // E.g. TASK_CHECK_VERSION | TASK_TRAFFIC = 32768 | 8192 = 40960 runs the version check
        // first, then traffic on the next intent.
        if (task == Task.TASK_CHECK_VERSION.TASK_VALUE) {
            runnable = new CheckVersionTask(tasks, task);
        } else if (task == Task.TASK_LOCATION.TASK_VALUE) {
            runnable = new LocationTask(tasks, task);
        } else if (task == Task.TASK_TRAFFIC.TASK_VALUE) {
            runnable = new CityTrafficTask(tasks, task);
        } else if (task == Task.TASK_USER_INFO.TASK_VALUE) {
            runnable = new UserInfoTask(tasks, task);
        } else if (task == Task.TASK_OPEN_CITY.TASK_VALUE) {
            runnable = new OpenCityTask(tasks, task);
        } else if (task == Task.TASK_AD.TASK_VALUE) {
            runnable = new AdTask(tasks, task);
        }
        // A bit matching no task leaves runnable null, so the chain stops and lower bits never
        // run.
        if (runnable != null) {
            runnable.run();
        }
    }
}
