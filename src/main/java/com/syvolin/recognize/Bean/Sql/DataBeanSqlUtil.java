/*
 * Reads and writes the data table in the database SqlHelper opens, through one shared instance.
 * searchAll returns every row as a DataBean, ordered by id, and addList writes a list back. Both
 * call SqlHelper.db(), so SqlHelper.init must have run before either is used.
 */
package com.syvolin.recognize.Bean.Sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataBeanSqlUtil {
    private static final DataBeanSqlUtil INSTANCE = new DataBeanSqlUtil();

    public static DataBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public List<DataBean> searchAll() {
        List<DataBean> list = new ArrayList<>();
        // Columns are read by position, so this SELECT order must match the indexes 0 to 5 used
        // below. An empty table gives an empty list, not null.
        Cursor cursor = SqlHelper.db().rawQuery("SELECT id, type, title, english, detail, imgPath FROM data ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                DataBean bean = new DataBean();
                bean.id = cursor.getLong(0);
                bean.type = cursor.getString(1);
                bean.title = cursor.getString(2);
                bean.english = cursor.getString(3);
                bean.detail = cursor.getString(4);
                bean.imgPath = cursor.getString(5);
                list.add(bean);
            }
        } finally {
            // The cursor is closed in finally, so a read that throws still releases it.
            cursor.close();
        }
        return list;
    }

    /**
     * A row whose id is already stored replaces it.
     */
    public void addList(List<DataBean> list) {
        SQLiteDatabase db = SqlHelper.db();
        for (DataBean bean : list) {
            ContentValues values = new ContentValues();
            values.put("id", bean.id);
            values.put("type", bean.type);
            values.put("title", bean.title);
            values.put("english", bean.english);
            values.put("detail", bean.detail);
            values.put("imgPath", bean.imgPath);
            // CONFLICT_REPLACE drops any row with the same primary key and inserts the new one, so
            // a list downloaded again updates rows in place. A null id lets SQLite assign one.
            // Each insert commits on its own, so if one fails partway, the rows written before it
            // stay stored. An empty list writes nothing.
            db.insertWithOnConflict("data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
