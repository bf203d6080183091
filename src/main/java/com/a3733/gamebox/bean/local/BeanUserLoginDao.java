/*
 * greenDAO data-access class that maps BeanUserLogin to SQLite rows. createTable and dropTable
 * manage the schema, bindValues copies an entity's fields into an insert or update statement, and
 * readEntity builds or refills an entity from a cursor row. Column positions must agree in four
 * places: the Properties ordinals, the CREATE TABLE order, the bind indexes (one higher, because
 * SQL parameters start at 1) and the cursor offsets. A new column must be added to all four in the
 * same position.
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
 * DAO for table "BEAN_USER_LOGIN": the accounts that logged in on this device, newest by loginMillis.
 */
public class BeanUserLoginDao extends AbstractDao<BeanUserLogin, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, since those statements spell
     * the name out instead of using this constant.
     */
    public static final String TABLENAME = "BEAN_USER_LOGIN";

    /**
     * Properties of entity BeanUserLogin, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. The Java property "id" maps to the "_id" column, not
         * "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property IvAvatar = new Property(3, String.class, "ivAvatar", false, "IV_AVATAR");
        public final static Property LoginMillis = new Property(4, long.class, "loginMillis", false, "LOGIN_MILLIS");
    }

    public BeanUserLoginDao(DaoConfig config) {
        super(config);
    }

    public BeanUserLoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. A schema change to an
        // existing table therefore needs a drop or a migration instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BEAN_USER_LOGIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"IV_AVATAR\" TEXT," + // 3: ivAvatar
                "\"LOGIN_MILLIS\" INTEGER NOT NULL);"); // 4: loginMillis
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEAN_USER_LOGIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BeanUserLogin entity) {
        // The statement is reused between entities, so bindings are cleared first. A null field is
        // then skipped and reaches SQL as NULL instead of carrying over the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Example: an entity with id null, username "a" and loginMillis 1000 binds only
            // parameters 2 and 5. _id stays NULL and SQLite picks the next row id, say 7, which
            // updateKeyAfterInsert then stores back in the entity.
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String ivAvatar = entity.getIvAvatar();
        if (ivAvatar != null) {
            stmt.bindString(4, ivAvatar);
        }
        // Always bound, because loginMillis is a primitive and its column is NOT NULL.
        stmt.bindLong(5, entity.getLoginMillis());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BeanUserLogin entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String ivAvatar = entity.getIvAvatar();
        if (ivAvatar != null) {
            stmt.bindString(4, ivAvatar);
        }
        stmt.bindLong(5, entity.getLoginMillis());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is 0 for a plain
        // query and larger when the cursor has other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BeanUserLogin readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. loginMillis, the last, is read without an
        // isNull check because its column is NOT NULL.
        BeanUserLogin entity = new BeanUserLogin( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ivAvatar
                cursor.getLong(offset + 4) // loginMillis
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BeanUserLogin entity, int offset) {
        // Refills an existing entity in place, for example when greenDAO refreshes one it already
        // holds, using the same column offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIvAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginMillis(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BeanUserLogin entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which makes it SQLite's row id, so the row id
        // returned by the insert is the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BeanUserLogin entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BeanUserLogin entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
