/*
 * Maps SecretBean to the two-column SECRET_BEAN table, with _id as the key and SECRET as a unique
 * text column. bindValues writes the fields at bind indexes 1 and 2, and readEntity reads them
 * back from offset and offset plus one, matching the column order in createTable.
 */
package com.syvolin.account.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SECRET_BEAN". SECRET is UNIQUE, so insertOrReplace with a stored secret
 * replaces that row.
 */
public class SecretBeanDao extends AbstractDao<SecretBean, Long> {

    public static final String TABLENAME = "SECRET_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Secret = new Property(1, String.class, "secret", false, "SECRET");
    }

    public SecretBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Several rows with a NULL SECRET can exist side by side, because SQLite treats NULLs as
        // distinct under UNIQUE.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SECRET_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SECRET\" TEXT UNIQUE);"); // 1: secret
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECRET_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecretBean entity) {
        // 语句会复用，先清空；为 null 的字段不绑定，存为 NULL
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving _id unbound when id is null lets SQLite assign it; after a replace, the row gets
        // a new _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.secret != null) {
            stmt.bindString(2, entity.secret);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecretBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SecretBean readEntity(Cursor cursor, int offset) {
        // 参数顺序即列顺序，也是 SecretBean 构造方法的顺序
        return new SecretBean(readKey(cursor, offset),
                cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, SecretBean entity, int offset) {
        // Reads into a new object and copies both fields over, so the caller's instance is
        // refreshed in place.
        SecretBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.secret = read.secret;
    }

    @Override
    protected final Long updateKeyAfterInsert(SecretBean entity, long rowId) {
        // Copies the row id from the insert into the entity, so later calls on it target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SecretBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SecretBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
