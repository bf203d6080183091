package app.proto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.log.LogUtil;

/**
 * Last link of the clean chain: compacts the file; if it is still larger than
 * DbCleanConfig.maxDbSize only the newest keepRows rows are kept.
 */
public class CleanFinishOperation extends DatabaseManager.DbOperation {
    public final int keepRows;

    public CleanFinishOperation(String filePath, int keepRows) {
        super(filePath);
        this.keepRows = keepRows;
    }

    public static CleanFinishOperation create(Context context, String filePath, int keepRows) {
        CleanFinishOperation op = new CleanFinishOperation(filePath, keepRows);
        op.contextRef = new java.lang.ref.WeakReference<>(context);
        return op;
    }

    @Override
    public void execute(Context context, SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("VACUUM");
        if (FileUtils.getFileSize(this.filePath) > DbCleanConfig.maxDbSize) {
            sQLiteDatabase.execSQL("DELETE FROM " + this.table + " WHERE rowid NOT IN (SELECT rowid FROM " + this.table
                    + " ORDER BY rowid DESC LIMIT ?)", new Object[]{keepRows});
            sQLiteDatabase.execSQL("VACUUM");
        }
        LogUtil.logVerbose("=====> clean db finished, size " + FileUtils.getFileSize(this.filePath));
    }
}
