/*
 * Maps BeanConfigCardTab objects to the BEAN_CONFIG_CARD_TAB SQLite table for greenDAO, with two
 * text columns and no primary key, hence the Void key type. The ordinals in Properties fix a
 * column order that the rest of the class depends on. createTable declares TITLE then CLASS_ID,
 * bindValues binds at index ordinal+1 because SQLite bind slots start at 1, and readEntity reads
 * cursor column offset+ordinal. Changing a column means updating all of these together.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BeanConfigCardTabDao extends AbstractDao<BeanConfigCardTab, Void> {

    public static final String TABLENAME = "BEAN_CONFIG_CARD_TAB";

    /**
     * Properties of entity BeanConfigCardTab.
     */
    public static class Properties {
        /**
         * Constructor arguments are ordinal, Java type, property name, primary-key flag (false
         * here) and SQL column name.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property ClassId = new Property(1, String.class, "classId", false, "CLASS_ID");
    }


    public BeanConfigCardTabDao(DaoConfig config) {
        super(config);
    }

    public BeanConfigCardTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS "BEAN_CONFIG_CARD_TAB"
        // ("TITLE" TEXT,"CLASS_ID" TEXT);, so calling it again does nothing; with false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_CARD_TAB\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"CLASS_ID\" TEXT);"); // 1: classId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_CARD_TAB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanConfigCardTab entity) {
        // Null fields are skipped below rather than bound, so this clear is what makes them NULL.
        // On a reused statement, a null title would otherwise insert the previous entity's title.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BeanConfigCardTab entity) {
        // Same steps as the DatabaseStatement overload; keep the two identical.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(2, classId);
        }
    }

    /**
     * The table has no key column, so no key is read; getKey and hasKey likewise report none.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BeanConfigCardTab readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 0, title comes
        // from column 0 and classId from column 1. The isNull checks turn SQL NULL into Java null
        // instead of calling getString.
        BeanConfigCardTab entity = new BeanConfigCardTab( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // classId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanConfigCardTab entity, int offset) {
        // Refills an existing instance in place using the same column mapping as the constructing
        // overload.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * rowId is discarded, so the entity holds no row id after an insert.
     */
    @Override
    public final Void updateKeyAfterInsert(BeanConfigCardTab entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(BeanConfigCardTab entity) {
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigCardTab entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
