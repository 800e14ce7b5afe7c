// Stand-in for the permission library (com.youyi.yypermissionlibrary), which no registry serves: no
// device prompt can be had, so it reports whether the app holds the external storage permission.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class YYPerUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void sd(OnPerListener listener) {
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        listener.result(granted, granted ? "" : "no storage permission");
    }
}
