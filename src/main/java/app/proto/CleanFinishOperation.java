/*
 * Deletes every row outside the newest keepRows of the table named by the inherited table field,
 * then logs the database file size; keepRows is fixed at construction and create does not keep its
 * Context.
 */
package app.proto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.log.LogUtil;

/**
 * Last link of the clean chain: keeps only the newest keepRows rows (by rowid). It runs inside the
 * operation's transaction, so the file is not compacted; SQLite reuses the freed pages, which
 * stops the file from growing further.
 */
public class CleanFinishOperation extends DatabaseManager.DbOperation {
    public final int keepRows;

    public CleanFinishOperation(String filePath, int keepRows) {
        super(filePath);
        this.keepRows = keepRows;
    }

    /** The context is bound later, when the previous link enqueues this one. */
    public static CleanFinishOperation create(Context context, String filePath, int keepRows) {
        return new CleanFinishOperation(filePath, keepRows);
    }

    @Override
    public void execute(Context context, SQLiteDatabase db) {
        // The subquery picks the keepRows largest rowids and deletes the rest: with rowids 1 to
        // 1000 and keepRows 200, rows 1 to 800 go. A keepRows of 0 empties the table.
        db.execSQL("DELETE FROM " + this.table + " WHERE rowid NOT IN (SELECT rowid FROM " + this.table
                + " ORDER BY rowid DESC LIMIT ?)", new Object[]{keepRows});
        LogUtil.logVerbose("=====> clean db finished, size " + FileUtils.getFileSize(this.filePath));
    }
}
