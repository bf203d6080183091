/*
 * Maps BeanConfigHotSearch objects onto the BEAN_CONFIG_HOT_SEARCH SQLite table for greenDAO. The
 * table has three nullable text columns (keyword, game id, text colour) and no primary key, so the
 * key type is Void. The ordinals in Properties fix the column order used by createTable, by both
 * bindValues overloads and by readEntity's cursor offsets, so a new or moved column must be
 * changed in all of them at once. Rows carry no key: readKey, getKey and updateKeyAfterInsert all
 * return null, and hasKey returns false.
 */
package com.a3733.gamebox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BeanConfigHotSearchDao extends AbstractDao<BeanConfigHotSearch, Void> {

    public static final String TABLENAME = "BEAN_CONFIG_HOT_SEARCH";

    /**
     * Properties of entity BeanConfigHotSearch.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the CREATE TABLE column order and the cursor offsets. The false
         * argument marks each property as not a primary key, and the last argument is the SQL
         * column name.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", false, "KEYWORD");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property TextColor = new Property(2, String.class, "textColor", false, "TEXT_COLOR");
    }


    public BeanConfigHotSearchDao(DaoConfig config) {
        super(config);
    }

    public BeanConfigHotSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "BEAN_CONFIG_HOT_SEARCH"
        // ("KEYWORD" TEXT,"GAME_ID" TEXT,"TEXT_COLOR" TEXT);, which is harmless on an existing
        // table; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_CONFIG_HOT_SEARCH\" (" + //
                "\"KEYWORD\" TEXT," + // 0: keyword
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"TEXT_COLOR\" TEXT);"); // 2: textColor
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_CONFIG_HOT_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BeanConfigHotSearch entity) {
        // Null values are skipped below, never bound. For example, keyword "k", gameId null and
        // textColor "c" bind slots 1 and 3. Slot 2 is NULL only because of this clear; on a reused
        // statement it would otherwise keep the previous entity's gameId.
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(3, textColor);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must be kept identical, with bind index
     * equal to ordinal plus one.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BeanConfigHotSearch entity) {
        stmt.clearBindings();

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }

        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }

        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(3, textColor);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BeanConfigHotSearch readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+2. With offset 3, keyword comes from column 3,
        // gameId from 4 and textColor from 5. SQL NULL stays Java null through the isNull checks.
        BeanConfigHotSearch entity = new BeanConfigHotSearch( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // textColor
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanConfigHotSearch entity, int offset) {
        // Refills an existing instance through its setters, using the same offsets as the
        // constructing overload.
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTextColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * rowId is ignored, so the inserted entity gains no id.
     */
    @Override
    public final Void updateKeyAfterInsert(BeanConfigHotSearch entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(BeanConfigHotSearch entity) {
        return null;
    }

    @Override
    public boolean hasKey(BeanConfigHotSearch entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
