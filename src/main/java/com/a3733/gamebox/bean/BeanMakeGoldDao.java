/*
 * Maps BeanMakeGold objects to rows of a two-column SQLite table through greenDAO's AbstractDao,
 * with the game id itself serving as the primary key. The bindValues overloads copy an entity into
 * a prepared statement, readKey and readEntity rebuild it from a cursor, and updateKeyAfterInsert
 * stores the rowid returned by an insert. The schema, the Properties ordinals, the bind indexes
 * (ordinal plus one) and the cursor offsets all follow one column order, so they must change
 * together.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BEAN_MAKE_GOLD": one row per game id (the primary key) with the package name saved for it.
 */
public class BeanMakeGoldDao extends AbstractDao<BeanMakeGold, Long> {

    public static final String TABLENAME = "BEAN_MAKE_GOLD";

    /**
     * Properties of entity BeanMakeGold, used for referencing column names.
     */
    public static class Properties {
        /**
         * GAME_ID is the primary key and an INTEGER PRIMARY KEY rowid alias, so each game id
         * appears in at most one row and a null id is filled in by SQLite on insert.
         */
        public final static Property GameId = new Property(0, Long.class, "gameId", true, "GAME_ID");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public BeanMakeGoldDao(DaoConfig config) {
        super(config);
    }

    public BeanMakeGoldDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS "BEAN_MAKE_GOLD" (...), which leaves an
        // existing table untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_MAKE_GOLD\" (" + //
                "\"GAME_ID\" INTEGER PRIMARY KEY," + // 0: gameId
                "\"PACKAGE_NAME\" TEXT);"); // 1: packageName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_MAKE_GOLD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeanMakeGold entity) {
        // Statements are reused, so clearing first makes a null field below go in as NULL rather
        // than a value left from the previous entity.
        stmt.clearBindings();

        Long gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindLong(1, gameId);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; both overloads must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BeanMakeGold entity) {
        stmt.clearBindings();

        Long gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindLong(1, gameId);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start; with offset 4, the game id comes from
        // column 4 and the package name from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BeanMakeGold readEntity(Cursor cursor, int offset) {
        BeanMakeGold entity = new BeanMakeGold( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // gameId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // packageName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanMakeGold entity, int offset) {
        entity.setGameId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BeanMakeGold entity, long rowId) {
        // Stores the assigned rowid as the game id; when the caller supplied an id, SQLite returns
        // that same value as the rowid, so the entity is unchanged.
        entity.setGameId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeanMakeGold entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getGameId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanMakeGold entity) {
        return entity.getGameId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
