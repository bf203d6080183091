/*
 * Maps BeanPushAd objects to rows of a ten-column SQLite table through greenDAO's AbstractDao, and
 * maps rows back. Properties fixes each field's ordinal. That ordinal is the field's cursor offset
 * in readEntity, and the ordinal plus one is its bind index in bindValues; createTable lists the
 * columns in the same order. AbstractDao calls bindValues when writing and readEntity when
 * reading. The key methods all answer null or false because the table has no key column.
 * createTable has to run on a database before any insert or query reaches this DAO.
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
 * DAO for table "BEAN_PUSH_AD": the pushed ads saved for display. No primary key.
 */
public class BeanPushAdDao extends AbstractDao<BeanPushAd, Void> {

    public static final String TABLENAME = "BEAN_PUSH_AD";

    /**
     * Properties of entity BeanPushAd, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 must stay in step with three other places: the CREATE TABLE column
         * order, bind indexes 1 to 10 and the cursor offsets in both readEntity methods, so adding
         * a field means shifting all of them together. The false argument marks every property as
         * not a primary key.
         */
        public final static Property Action = new Property(0, int.class, "action", false, "ACTION");
        public final static Property Desc = new Property(1, String.class, "desc", false, "DESC");
        public final static Property DisplayTime = new Property(2, long.class, "displayTime", false, "DISPLAY_TIME");
        /**
         * Id is an ordinary nullable TEXT column here, not a key, so two rows may hold the same
         * id.
         */
        public final static Property Id = new Property(3, String.class, "id", false, "ID");
        public final static Property IsFullScreen = new Property(4, boolean.class, "isFullScreen", false, "IS_FULL_SCREEN");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property TuiCate = new Property(6, String.class, "tuiCate", false, "TUI_CATE");
        public final static Property TuiType = new Property(7, String.class, "tuiType", false, "TUI_TYPE");
        public final static Property TuiTypeId = new Property(8, String.class, "tuiTypeId", false, "TUI_TYPE_ID");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
    }

    public BeanPushAdDao(DaoConfig config) {
        super(config);
    }

    public BeanPushAdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns backed by Java primitives (ACTION, DISPLAY_TIME, IS_FULL_SCREEN) are NOT
        // NULL because bindValues always binds them. The TEXT columns accept NULL because null
        // strings are left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_PUSH_AD\" (" + //
                "\"ACTION\" INTEGER NOT NULL," + // 0: action
                "\"DESC\" TEXT," + // 1: desc
                "\"DISPLAY_TIME\" INTEGER NOT NULL," + // 2: displayTime
                "\"ID\" TEXT," + // 3: id
                "\"IS_FULL_SCREEN\" INTEGER NOT NULL," + // 4: isFullScreen
                "\"TITLE\" TEXT," + // 5: title
                "\"TUI_CATE\" TEXT," + // 6: tuiCate
                "\"TUI_TYPE\" TEXT," + // 7: tuiType
                "\"TUI_TYPE_ID\" TEXT," + // 8: tuiTypeId
                "\"URL\" TEXT);"); // 9: url
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that isn't there makes execSQL fail; true makes
        // the call a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_PUSH_AD\"";
        db.execSQL(sql);
    }

    /**
     * Writes the ten fields into stmt at 1-based indexes, each one the property ordinal plus one;
     * for example, title (ordinal 5) goes to index 6. The boolean is bound as 1 or 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BeanPushAd entity) {
        // Resets every parameter to NULL first. Statements are reused across entities, so without
        // this reset a null desc would keep the previous entity's desc.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAction());

        String desc = entity.getDesc();
        // A null desc is skipped, which leaves parameter 2 as the NULL set by clearBindings; every
        // String below follows the same rule.
        if (desc != null) {
            stmt.bindString(2, desc);
        }
        stmt.bindLong(3, entity.getDisplayTime());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        // isFullScreen is stored as INTEGER: true binds 1L and false binds 0L, which matches the
        // getShort(...) != 0 test in readEntity.
        stmt.bindLong(5, entity.getIsFullScreen() ? 1L : 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String tuiCate = entity.getTuiCate();
        if (tuiCate != null) {
            stmt.bindString(7, tuiCate);
        }

        String tuiType = entity.getTuiType();
        if (tuiType != null) {
            stmt.bindString(8, tuiType);
        }

        String tuiTypeId = entity.getTuiTypeId();
        if (tuiTypeId != null) {
            stmt.bindString(9, tuiTypeId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement. The two overloads must change together, or rows written through one path
     * will differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BeanPushAd entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAction());

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
        stmt.bindLong(3, entity.getDisplayTime());

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(4, id);
        }
        stmt.bindLong(5, entity.getIsFullScreen() ? 1L : 0L);

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }

        String tuiCate = entity.getTuiCate();
        if (tuiCate != null) {
            stmt.bindString(7, tuiCate);
        }

        String tuiType = entity.getTuiType();
        if (tuiType != null) {
            stmt.bindString(8, tuiType);
        }

        String tuiTypeId = entity.getTuiTypeId();
        if (tuiTypeId != null) {
            stmt.bindString(9, tuiTypeId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
    }

    /**
     * Returns null for every row because there is no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new BeanPushAd from ten consecutive cursor columns starting at offset, so a caller
     * can skip columns placed before this table's. With offset 2, action comes from column 2 and
     * url from column 11. Nullable TEXT columns go through isNull so that NULL becomes a Java
     * null; the NOT NULL numeric columns are read directly.
     */
    @Override
    public BeanPushAd readEntity(Cursor cursor, int offset) {
        BeanPushAd entity = new BeanPushAd( //
                cursor.getInt(offset + 0), // action
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // desc
                cursor.getLong(offset + 2), // displayTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // id
                cursor.getShort(offset + 4) != 0, // isFullScreen
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tuiCate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tuiType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tuiTypeId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // url
        );
        return entity;
    }

    /**
     * Refills an existing entity in place, using the same columns and offsets as the constructing
     * readEntity; the two readers must keep the same column order.
     */
    @Override
    public void readEntity(Cursor cursor, BeanPushAd entity, int offset) {
        entity.setAction(cursor.getInt(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayTime(cursor.getLong(offset + 2));
        entity.setId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value reads back as true, so 1, or any other integer, gives a
        // full-screen ad.
        entity.setIsFullScreen(cursor.getShort(offset + 4) != 0);
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTuiCate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTuiType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTuiTypeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * There is no key field to copy the new rowId into, so rowId is dropped and null returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(BeanPushAd entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * Always null, because an entity carries no key this DAO can report.
     */
    @Override
    public Void getKey(BeanPushAd entity) {
        return null;
    }

    /**
     * False for every entity, since BeanPushAd has no key field.
     */
    @Override
    public boolean hasKey(BeanPushAd entity) {
        // Unsupported or missing PK type
        return false;
    }

    /**
     * Always true; AbstractDao checks this to decide whether entities of this type may be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
