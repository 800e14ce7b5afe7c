/*
 * Wraps one Activity's window so the status bar can be tinted or hidden.
 */
package com.syvolin.recognize;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

public class StatusBar {
    private final Activity activity;

    public StatusBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * colorRes is a colour resource id, resolved through ContextCompat. Below Lollipop the call
     * does nothing, because setStatusBarColor first exists in API 21.
     */
    public void setColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public void hide() {
        // FLAG_FULLSCREEN hides the status bar for this window. MainActivityTest checks this flag
        // on the home screen.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
