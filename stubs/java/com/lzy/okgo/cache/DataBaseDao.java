// Stand-in for OkGo (com.lzy.okgo, not served on Maven Central): requests run over okhttp, and
// DataBaseDao keeps beans in an SQLite table.
package com.lzy.okgo.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Keeps beans of type T in one table of the helper's database; the subclass maps the rows. */
public abstract class DataBaseDao<T> {
    protected final SQLiteOpenHelper helper;

    public DataBaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract String getTableName();

    public abstract T parseCursorToBean(Cursor cursor);

    public abstract ContentValues getContentValues(T t);

    protected final SQLiteDatabase openReader() {
        return helper.getReadableDatabase();
    }

    protected final SQLiteDatabase openWriter() {
        return helper.getWritableDatabase();
    }

    public int count() {
        try (Cursor cursor = openReader().rawQuery("SELECT COUNT(*) FROM " + getTableName(), null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Inserts a row; the new row id, or -1. */
    public long create(T t) {
        return openWriter().insert(getTableName(), null, getContentValues(t));
    }

    /** Inserts or replaces the row with the same key; the row id, or -1. */
    public long replace(T t) {
        return openWriter().replace(getTableName(), null, getContentValues(t));
    }

    /** The number of rows updated. */
    public int update(T t, String whereClause, String[] whereArgs) {
        return openWriter().update(getTableName(), getContentValues(t), whereClause, whereArgs);
    }

    /** The number of rows deleted. */
    public int delete(String whereClause, String[] whereArgs) {
        return openWriter().delete(getTableName(), whereClause, whereArgs);
    }

    /** The number of rows deleted. */
    public int deleteAll() {
        return delete("1", null);
    }

    public List<T> getAll() {
        return get(null, null);
    }

    public List<T> get(String selection, String[] selectionArgs) {
        return get(null, selection, selectionArgs, null, null, null, null);
    }

    public List<T> get(String[] columns, String selection, String[] selectionArgs, String groupBy,
                       String having, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = openReader().query(getTableName(), columns, selection, selectionArgs, groupBy,
                having, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add(parseCursorToBean(cursor));
            }
        }
        return list;
    }
}
