/*
 * Keeps one process-wide greenDAO session over a SQLite database named green3733-db, which
 * initDatabase opens for writing through the nested open helper. Until initDatabase has run,
 * getSession and getDaoSession return null, so callers that read the session when they are built,
 * such as MakeGoldManager, need it to run first. When the schema version changes, the helper's
 * onUpgrade passes the listed DAO tables to MigrationHelper. MigrationHelper drops and recreates
 * every table through the listener and carries over the rows of the listed tables. The other
 * helper methods drop or create single tables, or the whole schema.
 */
package app.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.a3733.gamebox.bean.BeanIPDao;
import com.a3733.gamebox.bean.BeanMakeGoldDao;
import com.a3733.gamebox.bean.BeanPushAdDao;
import com.a3733.gamebox.bean.BeanUserDao;
import com.a3733.gamebox.bean.DaoMaster;
import com.a3733.gamebox.bean.DaoSession;
import com.a3733.gamebox.bean.local.BeanUserLoginDao;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearchDao;
import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

import app.util2.LogUtils;

public class AppDatabase {

    public static final String TAG = "GreenDaoMagic";

    public static final boolean DEBUG = false;
    public static final int VERSION = 15;

    public DaoSession session;
    public static final String dbKey = "YOUR_DB_KEY";
    /**
     * Created eagerly when the class loads; its session stays null until initDatabase fills it.
     */
    public static AppDatabase instance = new AppDatabase();

    public static AppDatabase getInstance() {
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }

    public void initDatabase(Context context) {
        // DaoMaster.OpenHelper creates all tables on a fresh file and calls onUpgrade below when
        // the stored schema version differs.
        DaoMaster.OpenHelper helper = new DbOpenHelper(context, "green3733-" + "db");
        // Creation or upgrade happens inside getWritableDb, before it returns, so the session
        // built next sees the current schema.
        Database database = helper.getWritableDb();
        // Each call builds a new helper and replaces the session.
        session = new DaoMaster(database).newSession();
    }

    public static class DbOpenHelper extends DaoMaster.OpenHelper {

        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }


        /**
         * 创建搜索游戏表.
         */
        public final void recreateGameSearchTable(Database database) {
            // Passing false means plain CREATE TABLE, so this throws if the table already exists.
            LBeanXiaoHaoGameSearchDao.createTable(database, false);
        }

        /**
         * 清空所有表并重新创建.
         */
        public final void recreateAllTables(Database database) {
            LogUtils.error(TAG, "Destroying all old data.");
            database.beginTransaction();
            try {
                // The drop with ifExists true tolerates missing tables, and the create with false
                // can rely on them all being gone.
                DaoMaster.dropAllTables(database, true);
                DaoMaster.createAllTables(database, false);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                // A failure here skips setTransactionSuccessful, so endTransaction rolls back both
                // the drop and the create and the old tables remain; the error is only printed.
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }

        /**
         * 重建用户表.
         */
        public final void recreateUserTable(Database database) {
            // Dropping before creating discards every stored user row.
            BeanUserDao.dropTable(database, true);
            BeanUserDao.createTable(database, false);
        }

        /**
         * 创建赚钱游戏表.
         */
        public final void createMakeGoldTable(Database database) {
            BeanMakeGoldDao.createTable(database, false);
        }

        /**
         * 重建推送广告表.
         */
        public final void recreatePushAdTable(Database database) {
            BeanPushAdDao.dropTable(database, true);
            BeanPushAdDao.createTable(database, false);
        }

        /**
         * 创建用户登录表.
         */
        public final void createUserLoginTable(Database database) {
            BeanUserLoginDao.createTable(database, false);
        }

        /**
         * 重建用户表并创建IP表.
         */
        public final void recreateUserAndIpTables(Database database) {
            BeanUserDao.dropTable(database, true);
            BeanUserDao.createTable(database, false);
            // The IP table is created without IF NOT EXISTS, so this throws when it is already
            // present.
            BeanIPDao.createTable(database, false);
        }

        /**
         * 什么都不做
         */
        public final void noop(Database database) {

        }

        @Override
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
            // In the migrate call below, only the six listed DAO classes keep their rows; any
            // other table is recreated empty by the listener.
            LogUtils.warn(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ".");

            /**
             * 代码方式进行数据库升级
             */
            MigrationHelper.migrate(database, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }
            }, BeanUserDao.class, BeanPushAdDao.class, BeanIPDao.class, BeanMakeGoldDao.class, BeanUserLoginDao.class, LBeanXiaoHaoGameSearchDao.class);
        }
    }

    /**
     * Same result as getSession, null before initDatabase.
     */
    public DaoSession getDaoSession() {
        return getSession();
    }
}
