package com.syvolin.recognize;

import android.app.Application;

import com.syvolin.recognize.Bean.Sql.SqlHelper;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * Hands the app context to what the screens later call without one.
 */
public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SqlHelper.init(this);
        YYSDK.init(this);
        YYPerUtils.init(this);
    }
}
