/*
 * Counts the table's rows with one count(*) query and exposes the number through getResult, where
 * the next operation can take it up.
 */
package app.proto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * First link of the clean chain: counts the rows of the table; the count is its result and is
 * handed to the next link.
 */
public class CleanStartOperation extends DatabaseManager.DbOperation {
    public long rowCount = 0;

    public CleanStartOperation(String filePath) {
        super(filePath);
    }

    public static CleanStartOperation create(String filePath) {
        return new CleanStartOperation(filePath);
    }

    @Override
    public void execute(Context context, SQLiteDatabase db) {
        // Reset first so a repeated run never reports an earlier count; a null cursor or an empty
        // result leaves 0.
        rowCount = 0;
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + this.table, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                rowCount = cursor.getLong(0);
            }
            cursor.close();
        }
    }

    @Override
    public Object getResult() {
        // The long is autoboxed to a Long, matching the instanceof check in
        // CleanFollowOperation.onResult.
        return rowCount;
    }
}
