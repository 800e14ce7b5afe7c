/*
 * Runs a callback once on the main thread after a delay.
 */
package com.syvolin.recognize.Util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    /**
     * Calls result(true) on the main thread after delayMs.
     */
    public static void start(long delayMs, final OnTimeResult onTimeResult) {
        // A new main-looper Handler is made on each call, so a caller on any thread gets the
        // callback on the main thread. The Handler is not returned, so the callback cannot be
        // cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeResult.result(true);
            }
        }, delayMs);
    }

    /**
     * HandlerUtil always passes true here.
     */
    public interface OnTimeResult {
        void result(boolean isSuccess);
    }
}
