/*
 * Maps BeanConfigKefu objects to rows of a two-column SQLite table through greenDAO. createTable
 * and dropTable manage the schema, the bindValues overloads copy an object into a statement, and
 * the readEntity methods copy a cursor row back. The key type is Void, so every key hook returns
 * null or false, and a row has no identity beyond its values. Column positions must agree
 * everywhere: Property index 0 is cursor offset + 0 and bind slot 1.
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
 * DAO for table "BEAN_CONFIG_KEFU": the customer-service contacts of the home config. No primary key.
 */
public class BeanConfigKefuDao extends AbstractDao<BeanConfigKefu, Void> {

    public static final String TABLENAME = "BEAN_CONFIG_KEFU";

    /**
     * Properties of entity BeanConfigKefu, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column order used by createTable and readEntity; the last
         * argument is the column name as it appears in SQL.
         */
        public final static Property Qq = new Property(0, String.class, "qq", false, "QQ");
        public final static Property QqUrl = new Property(1, String.class, "qqUrl", false, "QQ_URL");
    }

    public BeanConfigKefuDao(DaoConfig config) {
        super(config);
    }

    public BeanConfigKefuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so a second call on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_KEFU\" (" + //
                "\"QQ\" TEXT," + // 0: qq
                "\"QQ_URL\" TEXT);"); // 1: qqUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_KEFU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeanConfigKefu entity) {
        // Clearing comes first because greenDAO reuses statements: a null qq then leaves slot 1
        // unbound, which is NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(1, qq);
        }

        String qqUrl = entity.getQqUrl();
        if (qqUrl != null) {
            stmt.bindString(2, qqUrl);
        }
    }

    /**
     * This is the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. The two must stay in step, or rows written by the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BeanConfigKefu entity) {
        stmt.clearBindings();

        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(1, qq);
        }

        String qqUrl = entity.getQqUrl();
        if (qqUrl != null) {
            stmt.bindString(2, qqUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BeanConfigKefu readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so qq is at offset and qqUrl
        // at offset + 1. SQL NULL becomes a null field.
        BeanConfigKefu entity = new BeanConfigKefu( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // qq
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // qqUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanConfigKefu entity, int offset) {
        entity.setQq(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQqUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * No key column exists, so the insert's rowid is dropped and nothing is written back to the
     * entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(BeanConfigKefu entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(BeanConfigKefu entity) {
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigKefu entity) {
        // Unsupported or missing PK type
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
