/*
 * Runs database operations, each tied to a database file path, on one background thread. A cg
 * object per path is built through the DbHelperFactory on first use, cached in helpers and bound
 * to the operation before it runs. Operations reach the executor three ways: dispatch submits at
 * once, dispatchBatch wraps them per path in a BatchOperation, and enqueue parks them in
 * pendingOps and schedules a PendingOperationsTask. An operation's run passes its work to
 * LockingTask.execute with a lock file beside its database, and runChain hands control to the next
 * linked operation.
 */
package app.proto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.push.core.PushConfig;

import com.xiaomi.push.cg;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DatabaseManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile DatabaseManager instance;
    /**
     * One cached cg per file path; every write to it happens while holding the map's own lock.
     */
    public final HashMap<String, cg> helpers = new HashMap<>();
    public Context context;
    /**
     * dispatch, dispatchBatch and enqueue throw IllegalStateException while this is null, so it
     * must be assigned before any of them is called.
     */
    public DbHelperFactory dbHelper;
    /**
     * One thread and an unbounded queue, so submitted operations run one at a time in submission
     * order.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue());
    public final ArrayList<DbOperation> pendingOps = new ArrayList();

    /**
     * Subclasses implement execute against the database; helper, table and contextRef stay unset
     * until bind runs.
     */
    public static abstract class DbOperation implements Runnable {
        public String filePath;
        public cg helper = null;
        public DbOperation next;
        public int retryCount = 0;
        public Random random = new Random();
        public WeakReference<Context> contextRef;
        /**
         * Set by bind from helper.a(); DeleteOp, InsertOp and QueryOp pass it as the table name.
         */
        public String table;

        public abstract void execute(Context context, SQLiteDatabase db);

        public DbOperation(String filePath) {
            this.filePath = filePath;
        }

        public void setNext(DbOperation dbOperation) {
            this.next = dbOperation;
        }

        /**
         * Needs bind first, since helper is null before it; QueryOp overrides this to ask for a
         * readable database.
         */
        public SQLiteDatabase getDatabase() {
            return this.helper.getWritableDatabase();
        }

        public Object getResult() {
            return null;
        }

        public String getFilePath() {
            return this.filePath;
        }

        /**
         * Passes getResult() to the next operation, then calls this operation's onFinish. With the
         * defaults, next's onResult just enqueues it, so a chain advances through pendingOps one
         * operation at a time.
         */
        public void runChain(Context context) {
            if (this.next != null) {
                this.next.onResult(context, getResult());
            }
            onFinish(context);
        }

        public void onFinish(Context context) {
        }

        /**
         * The result is ignored by default; enqueue rebinds this operation and parks it for later.
         */
        public void onResult(Context context, Object result) {
            DatabaseManager.getInstance(context).enqueue(this);
        }

        public void bind(cg helper, Context context) {
            this.helper = helper;
            this.table = helper.a();
            this.contextRef = new WeakReference(context);
        }

        /**
         * True until bind has run with a helper whose a() gives a non-empty string; dispatchBatch
         * binds only operations for which this holds.
         */
        public boolean isInvalid() {
            return this.helper == null || TextUtils.isEmpty(this.table) || this.contextRef == null;
        }

        /**
         * Does nothing unless the context is still reachable, has a files directory, the operation
         * is bound and filePath is non-empty. The lock file sits in the database file's directory,
         * named by DbFileUtils.getLockFileName from the absolute path.
         */
        @Override
        public final void run() {
            WeakReference weakReference = this.contextRef;
            if (weakReference != null) {
                Context context = (Context) weakReference.get();
                if (context != null && context.getFilesDir() != null && this.helper != null) {
                    if (!TextUtils.isEmpty(this.filePath)) {
                        File file = new File(this.filePath);
                        LockingTask.execute(context, new File(file.getParentFile(), DbFileUtils.getLockFileName(file.getAbsolutePath())), new LockedOperationRunner(this, context));
                    }
                }
            }
        }
    }

    /**
     * Runs several operations for one file path as a single unit, on one database handle, in list
     * order.
     */
    public static class BatchOperation extends DbOperation {
        public ArrayList<DbOperation> operations = new ArrayList();

        public BatchOperation(String filePath, ArrayList<DbOperation> operations) {
            super(filePath);
            // Copies the references into its own list, so later changes to the caller's list do
            // not alter the batch.
            this.operations.addAll(operations);
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            Iterator it = this.operations.iterator();
            while (it.hasNext()) {
                DbOperation dbOperation = (DbOperation) it.next();
                if (dbOperation != null) {
                    dbOperation.execute(context, db);
                }
            }
        }

        /**
         * The batch's own chain runs first, then each member's, so every member's next operation
         * still gets its result. Batches built by dispatchBatch have no next, so the first call
         * only triggers onFinish.
         */
        @Override
        public final void runChain(Context context) {
            super.runChain(context);
            Iterator it = this.operations.iterator();
            while (it.hasNext()) {
                DbOperation dbOperation = (DbOperation) it.next();
                if (dbOperation != null) {
                    dbOperation.runChain(context);
                }
            }
        }
    }

    public static class DeleteOp extends DbOperation {
        public String whereClause;
        public String[] whereArgs;

        public DeleteOp(String filePath, String whereClause, String[] whereArgs) {
            super(filePath);
            this.whereClause = whereClause;
            this.whereArgs = whereArgs;
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            // A null whereClause deletes every row in the table.
            db.delete(this.table, this.whereClause, this.whereArgs);
        }
    }

    public static class InsertOp extends DbOperation {
        public ContentValues values;

        public InsertOp(String filePath, ContentValues values) {
            super(filePath);
            this.values = values;
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            // The returned row id (or -1 on failure) is ignored.
            db.insert(this.table, null, this.values);
        }
    }

    public static abstract class QueryOp<T> extends DbOperation {
        public String groupBy;
        public String having;
        public int limit;
        public String orderBy;
        public String selection;
        public String[] selectionArgs;
        /**
         * Reused between runs: execute clears it first, so a list kept from onRowsLoaded is
         * emptied by the next execution.
         */
        public List<T> rows = new ArrayList();
        public List<String> columns;

        public abstract T parseRow(Context context, Cursor cursor);

        public abstract void onRowsLoaded(Context context, List<T> list);

        public QueryOp(String filePath, List<String> columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, int limit) {
            super(filePath);
            this.columns = columns;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            this.groupBy = groupBy;
            this.having = having;
            this.orderBy = orderBy;
            this.limit = limit;
        }

        @Override
        public SQLiteDatabase getDatabase() {
            return this.helper.getReadableDatabase();
        }

        @Override
        public void execute(Context context, SQLiteDatabase db) {
            this.rows.clear();
            String[] projection = null;
            // A null or empty columns list leaves projection null, which SQLiteDatabase.query
            // treats as all columns.
            if (this.columns != null && this.columns.size() > 0) {
                projection = new String[this.columns.size()];
                this.columns.toArray(projection);
            }
            // A limit of zero or below means no LIMIT; a limit of 20 is passed as "20".
            Cursor cursor = db.query(this.table, projection, this.selection, this.selectionArgs, this.groupBy, this.having, this.orderBy, this.limit > 0 ? String.valueOf(this.limit) : null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        T row = parseRow(context, cursor);
                        // parseRow may return null to drop a row from the result.
                        if (row != null) {
                            this.rows.add(row);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // Also called when the cursor is null or has no rows, and then the list is empty.
            onRowsLoaded(context, this.rows);
        }
    }

    public static ArrayList getPendingOps(DatabaseManager manager) {
        return manager.pendingOps;
    }

    public String getDbPath(String filePath) {
        return getHelper(filePath).a();
    }

    /**
     * Returns the cached cg for the path, or builds one through the factory and stores it under
     * the map's lock.
     */
    public final cg getHelper(String filePath) {
        cg helper = this.helpers.get(filePath);
        if (helper == null) {
            synchronized (this.helpers) {
                if (helper == null) {
                    helper = this.dbHelper.createHelper(this.context, filePath);
                    this.helpers.put(filePath, helper);
                }
            }
        }
        return helper;
    }

    public DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Lazily builds the single shared instance; the first caller's context is kept for its whole
     * lifetime, and later callers' contexts are ignored.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends the operation straight to the executor, bypassing pendingOps. A null operation is
     * ignored. After shutdown the helper is still created and cached, but the operation is neither
     * bound nor run.
     */
    public void dispatch(DbOperation dbOperation) {
        if (dbOperation != null) {
            if (this.dbHelper == null) {
                throw new IllegalStateException("should exec init method first!");
            }
            String filePath = dbOperation.getFilePath();
            cg dbHelper;
            synchronized (this.helpers) {
                dbHelper = this.helpers.get(filePath);
                if (dbHelper == null) {
                    dbHelper = this.dbHelper.createHelper(this.context, filePath);
                    this.helpers.put(filePath, dbHelper);
                }
            }
            if (!this.executor.isShutdown()) {
                dbOperation.bind(dbHelper, this.context);
                runInBackground(dbOperation);
            }
        }
    }

    public void runInBackground(Runnable runnable) {
        if (!this.executor.isShutdown()) {
            this.executor.execute(runnable);
        }
    }

    /**
     * Schedules one PendingOperationsTask through JobScheduler.scheduleOnce, with the
     * StatDataProcessFrequency setting as the delay argument and 5 as its fallback.
     */
    public final void scheduleClean() {
        JobScheduler.getInstance(this.context).scheduleOnce(new PendingOperationsTask(this), PushConfig.getInstance(this.context).getIntValue(PushSetting.StatDataProcessFrequency.getValue(), 5));
    }

    /**
     * Groups operations by file path and submits one BatchOperation per path. Input order holds
     * within a path; order between paths follows HashMap iteration and is unspecified. For
     * example, operations on paths a, b, a give two batches: [a1, a2] and [b1]. An empty list
     * submits nothing.
     */
    public void dispatchBatch(ArrayList<DbOperation> operations) {
        if (this.dbHelper == null) {
            throw new IllegalStateException("should exec setDbHelperFactory method first!");
        }
        HashMap byPath = new HashMap();
        if (!this.executor.isShutdown()) {
            Iterator it = operations.iterator();
            while (it.hasNext()) {
                DbOperation dbOperation = (DbOperation) it.next();
                if (dbOperation.isInvalid()) {
                    dbOperation.bind(getHelper(dbOperation.getFilePath()), this.context);
                }
                ArrayList group = (ArrayList) byPath.get(dbOperation.getFilePath());
                if (group == null) {
                    group = new ArrayList();
                    byPath.put(dbOperation.getFilePath(), group);
                }
                group.add(dbOperation);
            }
            for (String filePath : (Set<String>) byPath.keySet()) {
                ArrayList group = (ArrayList) byPath.get(filePath);
                if (group != null && group.size() > 0) {
                    DbOperation batchOperation = new BatchOperation(filePath, group);
                    // The batch takes the first member's helper, so it runs against that member's
                    // database.
                    batchOperation.bind(((DbOperation) group.get(0)).helper, this.context);
                    this.executor.execute(batchOperation);
                }
            }
        }
    }

    /**
     * Parks the operation in pendingOps instead of running it, and calls scheduleClean on every
     * call.
     */
    public void enqueue(DbOperation dbOperation) {
        if (dbOperation != null) {
            if (this.dbHelper == null) {
                throw new IllegalStateException("should exec init method first!");
            }
            String filePath = dbOperation.getFilePath();
            cg dbHelper;
            synchronized (this.helpers) {
                dbHelper = this.helpers.get(filePath);
                if (dbHelper == null) {
                    dbHelper = this.dbHelper.createHelper(this.context, filePath);
                    this.helpers.put(filePath, dbHelper);
                }
            }
            if (!this.executor.isShutdown()) {
                dbOperation.bind(dbHelper, this.context);
                // Adding and scheduling share one lock, so the list already holds the operation
                // when scheduleClean runs.
                synchronized (this.pendingOps) {
                    this.pendingOps.add(dbOperation);
                    scheduleClean();
                }
            }
        }
    }
}
