/*
 * Opens the single app database, recognize.db at version 1, and creates its notice and data tables
 * the first time the file is made. db() reads the static instance, which stays null until init
 * runs. init keeps only the application context, so no Activity is held.
 */
package com.syvolin.recognize.Bean.Sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database behind NoticeBeanSqlUtil and DataBeanSqlUtil.
 */
public class SqlHelper extends SQLiteOpenHelper {
    private static SqlHelper instance;

    public static void init(Context context) {
        instance = new SqlHelper(context.getApplicationContext());
    }

    static SQLiteDatabase db() {
        // On the first call this opens the file and runs onCreate if the file is new; later calls
        // return the same open database.
        return instance.getWritableDatabase();
    }

    private SqlHelper(Context context) {
        super(context, "recognize.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notice (id INTEGER PRIMARY KEY, title TEXT, num TEXT, detail TEXT)");
        db.execSQL("CREATE TABLE data (id INTEGER PRIMARY KEY, type TEXT, title TEXT, english TEXT, detail TEXT, imgPath TEXT)");
    }

    /**
     * At version 1 there is no upgrade step to run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
