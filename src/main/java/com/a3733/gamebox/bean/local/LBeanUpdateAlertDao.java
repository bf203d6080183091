/*
 * Maps LBeanUpdateAlert objects to a four-column SQLite table through greenDAO's AbstractDao: _id,
 * UPDATE_ID text, and two required integers for the count and the last-alert time. bindValues
 * writes the fields into statement slots 1 to 4, readEntity rebuilds them from cursor columns
 * offset to offset plus 3, and readKey reads only the id. Once a row is inserted,
 * updateKeyAfterInsert stores the SQLite row id in the entity so hasKey becomes true. The table
 * must exist, through createTable, before any read or write.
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
 * DAO for table "LBEAN_UPDATE_ALERT": how often and when an app update was last announced, per update id.
 */
public class LBeanUpdateAlertDao extends AbstractDao<LBeanUpdateAlert, Long> {

    /**
     * Used unquoted here but quoted inside the SQL below; all copies must agree.
     */
    public static final String TABLENAME = "LBEAN_UPDATE_ALERT";

    /**
     * Properties of entity LBeanUpdateAlert, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 double as column positions in createTable and as cursor offsets in
         * readEntity, so any added column must keep all three aligned.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UpdateId = new Property(1, String.class, "updateId", false, "UPDATE_ID");
        /**
         * alertCount is an int but is stored in an INTEGER column and bound with bindLong, which
         * widens it without loss.
         */
        public final static Property AlertCount = new Property(2, int.class, "alertCount", false, "ALERT_COUNT");
        public final static Property LastAlertAt = new Property(3, long.class, "lastAlertAt", false, "LAST_ALERT_AT");
    }

    public LBeanUpdateAlertDao(DaoConfig config) {
        super(config);
    }

    public LBeanUpdateAlertDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE TABLE fail if the table already exists; passing true avoids
        // that on repeated setup.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only UPDATE_ID may hold NULL; the count and timestamp columns reject NULL, matching
        // their primitive Java types.
        db.execSQL("CREATE TABLE " + constraint + "\"LBEAN_UPDATE_ALERT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"UPDATE_ID\" TEXT," + // 1: updateId
                "\"ALERT_COUNT\" INTEGER NOT NULL," + // 2: alertCount
                "\"LAST_ALERT_AT\" INTEGER NOT NULL);"); // 3: lastAlertAt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LBEAN_UPDATE_ALERT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LBeanUpdateAlert entity) {
        // Resets every slot to NULL first, because the statement is reused and unbound slots would
        // otherwise keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving slot 1 unbound for a new entity lets SQLite pick the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String updateId = entity.getUpdateId();
        if (updateId != null) {
            stmt.bindString(2, updateId);
        }
        // Bound on every call, with no null check, since a primitive cannot be null.
        stmt.bindLong(3, entity.getAlertCount());
        stmt.bindLong(4, entity.getLastAlertAt());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's own statement type; both must bind
     * the same slots in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LBeanUpdateAlert entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String updateId = entity.getUpdateId();
        if (updateId != null) {
            stmt.bindString(2, updateId);
        }
        stmt.bindLong(3, entity.getAlertCount());
        stmt.bindLong(4, entity.getLastAlertAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 and a NULL _id this returns null; otherwise the stored row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LBeanUpdateAlert readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order id, updateId, alertCount, lastAlertAt, the same
        // as columns 0 to 3; getInt narrows the stored integer back to int.
        LBeanUpdateAlert entity = new LBeanUpdateAlert( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // updateId
                cursor.getInt(offset + 2), // alertCount
                cursor.getLong(offset + 3) // lastAlertAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LBeanUpdateAlert entity, int offset) {
        // Refills an entity the caller already holds instead of allocating a new one; the null
        // rules match the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlertCount(cursor.getInt(offset + 2));
        entity.setLastAlertAt(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LBeanUpdateAlert entity, long rowId) {
        // Writes the generated key back so later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LBeanUpdateAlert entity) {
        // Tolerates a null entity and returns null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LBeanUpdateAlert entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update path rewrite rows of this entity.
        return true;
    }

}
