/*
 * Maps LocalBeanNewsTime objects to a three-column SQLite table through greenDAO's AbstractDao:
 * _id, BEAN_NEWS_ID text and a required USER_CLICK_TIME integer. bindValues puts the fields into
 * statement slots 1 to 3; readKey and readEntity take them back from cursor columns starting at
 * the given offset. After an insert, updateKeyAfterInsert copies the row id into the entity, so
 * getKey and hasKey see it. createTable must run first so the table exists.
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
 * DAO for table "LOCAL_BEAN_NEWS_TIME": when the user last opened each news item.
 */
public class LocalBeanNewsTimeDao extends AbstractDao<LocalBeanNewsTime, Long> {

    /**
     * The same name is quoted in the create and drop SQL; rename all together.
     */
    public static final String TABLENAME = "LOCAL_BEAN_NEWS_TIME";

    /**
     * Properties of entity LocalBeanNewsTime, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make id the primary key column _id; ordinals 0 to 2 must
         * match column order and cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeanNewsId = new Property(1, String.class, "beanNewsId", false, "BEAN_NEWS_ID");
        /**
         * A primitive long, hence the NOT NULL column and the unchecked getLong in readEntity.
         */
        public final static Property UserClickTime = new Property(2, long.class, "userClickTime", false, "USER_CLICK_TIME");
    }

    public LocalBeanNewsTimeDao(DaoConfig config) {
        super(config);
    }

    public LocalBeanNewsTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the create is skipped when the table already exists; with false an existing
        // table makes it fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY is SQLite's rowid alias, so omitting the id on insert lets
        // SQLite assign it.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_BEAN_NEWS_TIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"BEAN_NEWS_ID\" TEXT," + // 1: beanNewsId
                "\"USER_CLICK_TIME\" INTEGER NOT NULL);"); // 2: userClickTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_BEAN_NEWS_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalBeanNewsTime entity) {
        // Sets every slot to NULL so that a null id or news id is stored as NULL rather than the
        // last entity's value on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String beanNewsId = entity.getBeanNewsId();
        if (beanNewsId != null) {
            stmt.bindString(2, beanNewsId);
        }
        stmt.bindLong(3, entity.getUserClickTime());
    }

    /**
     * Same slot binding for Android's SQLiteStatement; both overloads must stay the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalBeanNewsTime entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String beanNewsId = entity.getBeanNewsId();
        if (beanNewsId != null) {
            stmt.bindString(2, beanNewsId);
        }
        stmt.bindLong(3, entity.getUserClickTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // For offset 0 and a non-NULL _id this returns that id; a NULL _id returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalBeanNewsTime readEntity(Cursor cursor, int offset) {
        // Constructor order id, beanNewsId, userClickTime matches columns 0, 1, 2 from offset.
        LocalBeanNewsTime entity = new LocalBeanNewsTime( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // beanNewsId
                cursor.getLong(offset + 2) // userClickTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalBeanNewsTime entity, int offset) {
        // Refills an existing entity using the same column positions and null rules as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeanNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserClickTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalBeanNewsTime entity, long rowId) {
        // Saves the inserted row's id in the entity so later calls can find that row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalBeanNewsTime entity) {
        // Null-tolerant, unlike hasKey, which throws on a null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalBeanNewsTime entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to run updates for this entity.
        return true;
    }

}
