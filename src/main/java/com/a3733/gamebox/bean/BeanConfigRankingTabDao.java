/*
 * Maps BeanConfigRankingTab objects to rows of a two-column SQLite table through greenDAO.
 * createTable and dropTable manage the schema, the bindValues overloads copy an object into a
 * statement, and the readEntity methods copy a cursor row back. The key type is Void, so the key
 * hooks return null or false, and rows are told apart only by their values. Column positions must
 * match everywhere: Property index 0 is cursor offset + 0 and bind slot 1.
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
 * DAO for table "BEAN_CONFIG_RANKING_TAB": the ranking tabs of the home config. No primary key.
 */
public class BeanConfigRankingTabDao extends AbstractDao<BeanConfigRankingTab, Void> {

    public static final String TABLENAME = "BEAN_CONFIG_RANKING_TAB";

    /**
     * Properties of entity BeanConfigRankingTab, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 give the column order shared by createTable, bindValues and readEntity;
         * the last argument is the SQL column name.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Order = new Property(1, String.class, "order", false, "ORDER");
    }

    public BeanConfigRankingTabDao(DaoConfig config) {
        super(config);
    }

    public BeanConfigRankingTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every name is double-quoted. That is required for ORDER, an SQL keyword that would
        // otherwise make the statement fail, and harmless for the others.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_RANKING_TAB\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"ORDER\" TEXT);"); // 1: order
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists the statement becomes DROP TABLE IF EXISTS, so dropping a table that is
        // not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_RANKING_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeanConfigRankingTab entity) {
        // Clearing first matters because greenDAO reuses statements: a null title or order leaves
        // its slot NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
    }

    /**
     * This repeats the DatabaseStatement overload on Android's SQLiteStatement. Both must bind the
     * same slots, or the two write paths would store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BeanConfigRankingTab entity) {
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BeanConfigRankingTab readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, title at offset and order at offset + 1. A NULL
        // column becomes a null field.
        BeanConfigRankingTab entity = new BeanConfigRankingTab( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // order
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanConfigRankingTab entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOrder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The table has no key column, so the insert's rowid is discarded and never written to the
     * entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(BeanConfigRankingTab entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(BeanConfigRankingTab entity) {
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigRankingTab entity) {
        // Unsupported or missing PK type
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
