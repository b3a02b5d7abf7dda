package com.eldetix.eldetix_sdk.Manager;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    /**
     * Bound to the main Looper, so that whichever thread loads this class, runnables run on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        mHandler.post(runnable);
    }
}
