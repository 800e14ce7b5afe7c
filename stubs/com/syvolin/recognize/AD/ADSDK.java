// Stand-in for the ad service, which is not rebuilt here: it shows no ad and reports result(false).
package com.syvolin.recognize.AD;

import android.app.Activity;

public class ADSDK {
    /**
     * Off here, so the screens take their ordinary paths.
     */
    public static boolean isCheck = false;
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Activity activity, boolean flag, OnADFinishListener onADFinishListener) {
        onADFinishListener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
