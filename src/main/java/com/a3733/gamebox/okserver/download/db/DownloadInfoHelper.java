/*
 * Opens the SQLite file that holds download records, creating download_table from DownloadInfo's
 * column constants the first time it is opened. Its constructor takes no context argument because
 * it gets the application from Utils.
 */
package com.a3733.gamebox.okserver.download.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.blankj.utilcode.util.Utils;

/**
 * The download database: one table, download_table, with one row per task key.
 */
public class DownloadInfoHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "okserver_download.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "download_table";

    public DownloadInfoHelper() {
        super(Utils.getApp(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on the task key enforces the one-row rule: inserting a second row
        // with an existing key raises a constraint conflict in SQLite.
        db.execSQL("CREATE TABLE " + TABLE_NAME + "("
                + DownloadInfo.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DownloadInfo.TASK_KEY + " TEXT UNIQUE, "
                + DownloadInfo.URL + " TEXT, "
                + DownloadInfo.TARGET_FOLDER + " TEXT, "
                + DownloadInfo.TARGET_PATH + " TEXT, "
                + DownloadInfo.FILE_NAME + " TEXT, "
                + DownloadInfo.PROGRESS + " REAL, "
                + DownloadInfo.TOTAL_LENGTH + " INTEGER, "
                + DownloadInfo.DOWNLOAD_LENGTH + " INTEGER, "
                + DownloadInfo.NETWORK_SPEED + " INTEGER, "
                + DownloadInfo.STATE + " INTEGER, "
                + DownloadInfo.TYPE + " INTEGER, "
                + DownloadInfo.CREATE_TIME + " INTEGER, "
                + DownloadInfo.UPDATE_TIME + " INTEGER, "
                + DownloadInfo.GAME_INFO + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops the table, so every saved download record is lost; raising
        // DB_VERSION is destructive.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
