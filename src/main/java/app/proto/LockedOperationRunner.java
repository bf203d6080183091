/*
 * Runs one database operation inside a transaction and then continues its chain, whether or not
 * the operation succeeded.
 */
package app.proto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.log.LogUtil;

/**
 * The part of a database operation that runs under the file lock: execute on the operation's
 * database, then hand its result down the chain.
 */
public class LockedOperationRunner implements Runnable {
    public final DatabaseManager.DbOperation operation;
    public final Context context;

    public LockedOperationRunner(DatabaseManager.DbOperation operation, Context context) {
        this.operation = operation;
        this.context = context;
    }

    @Override
    public void run() {
        SQLiteDatabase db = null;
        try {
            db = operation.getDatabase();
            if (db != null && db.isOpen()) {
                // Only an open database is used; otherwise execute is skipped, but the chain still
                // runs.
                db.beginTransaction();
                operation.execute(context, db);
                // Marked successful only after execute returns; if execute throws, endTransaction
                // below rolls the changes back.
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
        } finally {
            try {
                if (db != null && db.isOpen() && db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception e) {
                LogUtil.logThrowableError(e);
            }
        }
        // Outside the try, so the next step runs even after a failure or a skipped operation.
        operation.runChain(context);
    }
}
