/*
 * Maps LBeanSearchHistory objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao: id in _id, the search key as text, and updatedAt as a required integer. Writes go
 * through bindValues, which fills statement slots 1 to 3 in column order. Reads go through readKey
 * and readEntity, which take the same columns from a cursor, starting at an offset the caller
 * gives. After an insert, updateKeyAfterInsert copies the new row id back into the entity, so
 * getKey and hasKey report it from then on. createTable must have run on the database before any
 * of these calls.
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
 * DAO for table "LBEAN_SEARCH_HISTORY": the game search history, ordered by updatedAt.
 */
public class LBeanSearchHistoryDao extends AbstractDao<LBeanSearchHistory, Long> {

    /**
     * Matches the quoted name inside the SQL of createTable and dropTable, so a rename must change
     * all three together.
     */
    public static final String TABLENAME = "LBEAN_SEARCH_HISTORY";

    /**
     * Properties of entity LBeanSearchHistory, used for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match both the column order in createTable and the cursor
         * offsets in readEntity; true marks id as the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchKey = new Property(1, String.class, "searchKey", false, "SEARCH_KEY");
        /**
         * updatedAt is a primitive long and can never be null, which is why its column is NOT NULL
         * and it is bound and read without a null check.
         */
        public final static Property UpdatedAt = new Property(2, long.class, "updatedAt", false, "UPDATED_AT");
    }

    public LBeanSearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public LBeanSearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so an insert that
        // leaves it unbound gets the next free id.
        db.execSQL("CREATE TABLE " + constraint + "\"LBEAN_SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"SEARCH_KEY\" TEXT," + // 1: searchKey
                "\"UPDATED_AT\" INTEGER NOT NULL);"); // 2: updatedAt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LBEAN_SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LBeanSearchHistory entity) {
        // The statement is reused across entities; clearing first resets every slot to NULL, so a
        // null id or key cannot keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and SQLite then assigns the rowid itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(2, searchKey);
        }
        stmt.bindLong(3, entity.getUpdatedAt());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android statement; the two must be
     * kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LBeanSearchHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(2, searchKey);
        }
        stmt.bindLong(3, entity.getUpdatedAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the reader work when this entity's columns start later in a wider row; with
        // offset 3, _id is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LBeanSearchHistory readEntity(Cursor cursor, int offset) {
        // The constructor order id, searchKey, updatedAt follows columns 0, 1 and 2.
        LBeanSearchHistory entity = new LBeanSearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchKey
                cursor.getLong(offset + 2) // updatedAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LBeanSearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdatedAt(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LBeanSearchHistory entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it lets a later update or delete
        // find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LBeanSearchHistory entity) {
        // A null entity yields null here, while hasKey dereferences the entity and throws on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LBeanSearchHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
