/*
 * Reads and writes the notice table through one shared instance and SqlHelper.db(). searchOne
 * finds a notice by its num, delAll empties the table, and add inserts one row.
 */
package com.syvolin.recognize.Bean.Sql;

import android.content.ContentValues;
import android.database.Cursor;

public class NoticeBeanSqlUtil {
    private static final NoticeBeanSqlUtil INSTANCE = new NoticeBeanSqlUtil();

    public static NoticeBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public NoticeBean searchOne(String num) {
        Cursor cursor = SqlHelper.db().rawQuery("SELECT id, title, num, detail FROM notice WHERE num = ?", new String[]{num});
        try {
            // Only the first matching row is returned, and the result is null when no row has that
            // num.
            return cursor.moveToFirst() ? new NoticeBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)) : null;
        } finally {
            cursor.close();
        }
    }

    public void delAll() {
        SqlHelper.db().delete("notice", null, null);
    }

    public void add(NoticeBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("title", bean.title);
        values.put("num", bean.num);
        values.put("detail", bean.detail);
        // A plain insert does not replace: with a duplicate id, insert returns -1 and does not
        // throw. A null id lets SQLite assign one.
        SqlHelper.db().insert("notice", null, values);
    }
}
