package com.eldetix.eldetix_sdk.Manager;

import android.os.Handler;

public class ThreadManager {

    /**
     * A Handler built without a Looper binds to the thread that loads this class, so it must first
     * be touched on the main thread.
     */
    private static Handler mHandler = new Handler();

    public static void runInUIThread(Runnable runnable) {
        mHandler.post(runnable);
    }
}
