/*
 * Builds the greenDAO schema for the app's local SQLite database and is the entry point for
 * getting DAO sessions. The constructor registers one DAO class per table, and greenDAO builds a
 * DaoConfig for each into daoConfigMap; newSession passes that map to DaoSession, which clones
 * each config. The static createAllTables and dropAllTables touch the same tables, and OpenHelper
 * and DevOpenHelper call them when the database is created or its stored version differs from
 * SCHEMA_VERSION. The table lists in all three places must stay in step.
 */
package com.a3733.gamebox.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.a3733.gamebox.bean.local.BeanUserLoginDao;
import com.a3733.gamebox.bean.local.LBeanSearchHistoryDao;
import com.a3733.gamebox.bean.local.LBeanUpdateAlertDao;
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearchDao;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 15): knows all DAOs and makes the sessions that hold them.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to every open helper as the database version. A database stored with a lower number
     * triggers onUpgrade, which in DevOpenHelper drops and rebuilds every table, so any change to
     * an entity's columns needs this number raised.
     */
    public static final int SCHEMA_VERSION = 15;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each table is created only if absent, so calling this on an
        // existing database leaves data alone; with false a table that already exists makes the
        // statement fail.
        BeanUserDao.createTable(db, ifNotExists);
        BeanConfigCardTabDao.createTable(db, ifNotExists);
        BeanConfigHotSearchDao.createTable(db, ifNotExists);
        BeanConfigKefuDao.createTable(db, ifNotExists);
        BeanConfigRankingTabDao.createTable(db, ifNotExists);
        BeanIPDao.createTable(db, ifNotExists);
        BeanMakeGoldDao.createTable(db, ifNotExists);
        BeanPushAdDao.createTable(db, ifNotExists);
        BeanUserLoginDao.createTable(db, ifNotExists);
        LBeanSearchHistoryDao.createTable(db, ifNotExists);
        LBeanUpdateAlertDao.createTable(db, ifNotExists);
        LBeanXiaoHaoGameSearchDao.createTable(db, ifNotExists);
        LocalBeanNewsTimeDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a table that was never created is skipped instead of raising an
        // error; rows in every listed table are lost.
        BeanUserDao.dropTable(db, ifExists);
        BeanConfigCardTabDao.dropTable(db, ifExists);
        BeanConfigHotSearchDao.dropTable(db, ifExists);
        BeanConfigKefuDao.dropTable(db, ifExists);
        BeanConfigRankingTabDao.dropTable(db, ifExists);
        BeanIPDao.dropTable(db, ifExists);
        BeanMakeGoldDao.dropTable(db, ifExists);
        BeanPushAdDao.dropTable(db, ifExists);
        BeanUserLoginDao.dropTable(db, ifExists);
        LBeanSearchHistoryDao.dropTable(db, ifExists);
        LBeanUpdateAlertDao.dropTable(db, ifExists);
        LBeanXiaoHaoGameSearchDao.dropTable(db, ifExists);
        LocalBeanNewsTimeDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named database file and runs onCreate or onUpgrade as
        // needed before the master is built. Because the helper is DevOpenHelper, a version change
        // deletes all stored rows.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase so the same registration path
     * below is used.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Every table that DaoSession looks up must be registered here. If one is missing, its
        // config lookup in DaoSession returns null and cloning it throws a NullPointerException.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BeanUserDao.class);
        registerDaoClass(BeanConfigCardTabDao.class);
        registerDaoClass(BeanConfigHotSearchDao.class);
        registerDaoClass(BeanConfigKefuDao.class);
        registerDaoClass(BeanConfigRankingTabDao.class);
        registerDaoClass(BeanIPDao.class);
        registerDaoClass(BeanMakeGoldDao.class);
        registerDaoClass(BeanPushAdDao.class);
        registerDaoClass(BeanUserLoginDao.class);
        registerDaoClass(LBeanSearchHistoryDao.class);
        registerDaoClass(LBeanUpdateAlertDao.class);
        registerDaoClass(LBeanXiaoHaoGameSearchDao.class);
        registerDaoClass(LocalBeanNewsTimeDao.class);
    }

    public DaoSession newSession() {
        // The Session scope keeps one entity object per key for the session's lifetime, so loading
        // the same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching mode; for example, IdentityScopeType.None builds
        // objects anew on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is used because onCreate runs only on a fresh database, where no tables exist
            // yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops first, tolerating missing tables, and then recreates through onCreate, so
            // after an upgrade every table exists at the current schema but is empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
