package com.obnotia.global;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换工具: the main-thread Handler, a worker pool, and one lazily started HandlerThread for
 * serial delayed work (the fuzzy search debounce).
 */
public final class ThreadHelper {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sWorkExecutor = Executors.newCachedThreadPool();
    private static Handler sSingletonHandler;

    private ThreadHelper() {
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when already on the UI thread, else posts it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isUiThread()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    public static void runOnWorkThread(Runnable runnable) {
        sWorkExecutor.execute(runnable);
    }

    /**
     * All these runnables run one after another on the same background thread.
     */
    public static void runOnSingletonHandlerThreadDelay(Runnable runnable, long delayMillis) {
        synchronized (ThreadHelper.class) {
            if (sSingletonHandler == null) {
                HandlerThread thread = new HandlerThread("ThreadHelper-singleton");
                thread.start();
                sSingletonHandler = new Handler(thread.getLooper());
            }
        }
        sSingletonHandler.postDelayed(runnable, delayMillis);
    }
}
