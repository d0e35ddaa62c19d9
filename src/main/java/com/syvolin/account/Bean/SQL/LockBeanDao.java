/*
 * Maps LockBean to the two-column LOCK_BEAN table for greenDAO: an autoincrement _id and a unique
 * TIME. Properties, bindValues and readEntity share the ordinal layout, _id at 0 and TIME at 1,
 * with bind positions one higher. LockBeanSqlUtil only inserts, finds and deletes rows by TIME.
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
 * DAO for table "LOCK_BEAN". TIME is UNIQUE, so insertOrReplace with a stored time
 * replaces that row.
 */
public class LockBeanDao extends AbstractDao<LockBean, Long> {

    public static final String TABLENAME = "LOCK_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
    }

    public LockBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // UNIQUE on TIME keeps at most one lock per day string. Locking an already locked day
        // again with insertOrReplace swaps in a fresh row rather than adding a second one.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LOCK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT UNIQUE);"); // 1: time
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LockBean entity) {
        // 语句会复用，先清空；为 null 的字段不绑定，存为 NULL
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite assigns the row id.
            stmt.bindLong(1, id);
        }
        if (entity.time != null) {
            // A null time is stored as NULL. SQLite's UNIQUE allows many NULLs, so such rows never
            // conflict.
            stmt.bindString(2, entity.time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LockBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LockBean readEntity(Cursor cursor, int offset) {
        // 参数顺序即列顺序，也是 LockBean 构造方法的顺序
        return new LockBean(readKey(cursor, offset),
                cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, LockBean entity, int offset) {
        // Copies the row into the existing object, so the object keeps its identity.
        LockBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.time = read.time;
    }

    @Override
    protected final Long updateKeyAfterInsert(LockBean entity, long rowId) {
        // Writes the row id back into the bean for later calls by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LockBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LockBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
