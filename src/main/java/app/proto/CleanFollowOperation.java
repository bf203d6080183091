/*
 * Removes the oldest half of the table by rowid, using a row count that arrives through onResult.
 * execute needs that count delivered first, since the default of 0 deletes nothing.
 */
package app.proto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Second link of the clean chain: deletes the older half of the rows counted by the first link
 * (oldest by rowid).
 */
public class CleanFollowOperation extends DatabaseManager.DbOperation {
    public long rowCount = 0;

    public CleanFollowOperation(String filePath) {
        super(filePath);
    }

    public static CleanFollowOperation create(String filePath) {
        return new CleanFollowOperation(filePath);
    }

    @Override
    public void onResult(Context context, Object result) {
        // Only a Long is taken, which is the type CleanStartOperation.getResult boxes its count
        // into; any other result leaves rowCount unchanged.
        if (result instanceof Long) {
            rowCount = (Long) result;
        }
        super.onResult(context, result);
    }

    @Override
    public void execute(Context context, SQLiteDatabase db) {
        // Integer halving: 7 rows gives 3 deletions, and a count of 0 or 1 skips the statement.
        long deleteCount = rowCount / 2;
        if (deleteCount > 0) {
            db.execSQL("DELETE FROM " + this.table + " WHERE rowid IN (SELECT rowid FROM " + this.table
                    + " ORDER BY rowid ASC LIMIT ?)", new Object[]{deleteCount});
        }
    }
}
