/*
 * Maps LBeanXiaoHaoGameSearch objects to a three-column SQLite table through greenDAO's
 * AbstractDao: _id, the searched text in SEARCH_XIAO_HAO_GAME, and a required UPDATED_AT integer.
 * Writing binds the fields to slots 1 to 3 in bindValues; reading takes cursor columns offset,
 * offset plus 1 and offset plus 2 in readEntity. updateKeyAfterInsert stores the SQLite row id in
 * the entity after an insert, which is what makes hasKey true from then on. createTable must have
 * created the table before either path runs.
 */
package com.a3733.gamebox.bean.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.a3733.gamebox.bean.DaoSession;

/**
 * DAO for table "LBEAN_XIAO_HAO_GAME_SEARCH": the search history of the trade-account game search, ordered by updatedAt.
 */
public class LBeanXiaoHaoGameSearchDao extends AbstractDao<LBeanXiaoHaoGameSearch, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LBEAN_XIAO_HAO_GAME_SEARCH";

    /**
     * Properties of entity LBeanXiaoHaoGameSearch, used for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 must stay aligned with the CREATE TABLE column order and the
         * readEntity cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchXiaoHaoGame = new Property(1, String.class, "searchXiaoHaoGame", false, "SEARCH_XIAO_HAO_GAME");
        /**
         * A primitive long, so never null; the column is NOT NULL to match.
         */
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
    }

    public LBeanXiaoHaoGameSearchDao(DaoConfig config) {
        super(config);
    }

    public LBeanXiaoHaoGameSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, making repeated creation a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets one
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"LBEAN_XIAO_HAO_GAME_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"SEARCH_XIAO_HAO_GAME\" TEXT," + // 1: searchXiaoHaoGame
                "\"UPDATED_AT\" INTEGER NOT NULL);"); // 2: updatedAt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // false omits IF EXISTS, so execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LBEAN_XIAO_HAO_GAME_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LBeanXiaoHaoGameSearch entity) {
        // The same statement object is reused for many entities; clearing sets all slots to NULL
        // so skipped null fields are not filled from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchXiaoHaoGame = entity.getSearchXiaoHaoGame();
        // A null search text leaves slot 2 NULL, which the TEXT column accepts.
        if (searchXiaoHaoGame != null) {
            stmt.bindString(2, searchXiaoHaoGame);
        }
        stmt.bindLong(3, entity.getUpdatedAt());
    }

    /**
     * Identical binding for the Android SQLiteStatement overload; keep both versions matching.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LBeanXiaoHaoGameSearch entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchXiaoHaoGame = entity.getSearchXiaoHaoGame();
        if (searchXiaoHaoGame != null) {
            stmt.bindString(2, searchXiaoHaoGame);
        }
        stmt.bindLong(3, entity.getUpdatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of _id in the cursor; a NULL value gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LBeanXiaoHaoGameSearch readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the constructor order id, searchXiaoHaoGame, updatedAt, which is
        // also the column order.
        LBeanXiaoHaoGameSearch entity = new LBeanXiaoHaoGameSearch( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchXiaoHaoGame
                cursor.getLong(offset + 2) // updatedAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LBeanXiaoHaoGameSearch entity, int offset) {
        // In-place variant: overwrites all three fields of an existing entity from the same
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchXiaoHaoGame(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LBeanXiaoHaoGameSearch entity, long rowId) {
        // Stores the row id SQLite returned for the insert so the entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LBeanXiaoHaoGameSearch entity) {
        // A null entity gives null instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LBeanXiaoHaoGameSearch entity) {
        // Dereferences entity, so passing null throws; an entity not yet inserted has a null id
        // and returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
