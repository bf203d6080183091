/*
 * Maps BeanIP objects to rows of a two-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the bindValues overloads copy an entity into a
 * prepared statement, and readKey and readEntity turn cursor rows back into objects. The schema
 * order, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor offsets
 * (offset plus ordinal) all describe the same column order, so they must change together.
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
 * DAO for table "BEAN_IP": the client IPs the server reported.
 */
public class BeanIPDao extends AbstractDao<BeanIP, Long> {

    public static final String TABLENAME = "BEAN_IP";

    /**
     * Properties of entity BeanIP, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key; "_id" is declared INTEGER PRIMARY KEY, so it aliases
         * SQLite's rowid and a row inserted with a null id gets one assigned.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ip = new Property(1, String.class, "ip", false, "IP");
    }

    public BeanIPDao(DaoConfig config) {
        super(config);
    }

    public BeanIPDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS "BEAN_IP" (...), which does nothing when
        // the table already exists instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_IP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"IP\" TEXT);"); // 1: ip
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_IP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeanIP entity) {
        // Statements are reused, so clearing first makes a null field below go in as NULL rather
        // than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(2, ip);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BeanIP entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(2, ip);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 2, the id is read
        // from column 2 and the ip from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BeanIP readEntity(Cursor cursor, int offset) {
        BeanIP entity = new BeanIP( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // ip
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanIP entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BeanIP entity, long rowId) {
        // Writes the rowid SQLite chose back into the entity, so later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeanIP entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanIP entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
