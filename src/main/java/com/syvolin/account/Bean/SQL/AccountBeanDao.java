/*
 * Maps AccountBean to and from the ACCOUNT_BEAN table for greenDAO. Each field's Properties
 * ordinal is its column position and its cursor offset from the base; adding one gives its bind
 * index. createTable, bindValues and readEntity all rely on that one order. After an insert the
 * generated row id is written back to the entity, and that id is the key greenDAO uses for updates
 * and deletes.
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
 * DAO for table "ACCOUNT_BEAN". TIME is UNIQUE, so insertOrReplace with a stored time
 * replaces that row.
 */
public class AccountBeanDao extends AbstractDao<AccountBean, Long> {

    public static final String TABLENAME = "ACCOUNT_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Type2 = new Property(3, String.class, "type2", false, "TYPE2");
        public final static Property Money = new Property(4, String.class, "money", false, "MONEY");
        public final static Property Detail = new Property(5, String.class, "detail", false, "DETAIL");
    }

    public AccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the statement does nothing if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // TIME is UNIQUE: a plain insert with an existing time fails. SQLite's replace deletes the
        // old row and inserts a new one, which gets a fresh _id when the entity's id is null.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ACCOUNT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT UNIQUE," + // 1: time
                "\"TYPE\" TEXT," + // 2: type
                "\"TYPE2\" TEXT," + // 3: type2
                "\"MONEY\" TEXT," + // 4: money
                "\"DETAIL\" TEXT);"); // 5: detail
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBean entity) {
        // 语句会复用，先清空；为 null 的字段不绑定，存为 NULL
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the column ordinal, so id binds at 1 and
            // detail at 6.
            stmt.bindLong(1, id);
        }
        if (entity.time != null) {
            stmt.bindString(2, entity.time);
        }
        if (entity.type != null) {
            stmt.bindString(3, entity.type);
        }
        if (entity.type2 != null) {
            stmt.bindString(4, entity.type2);
        }
        if (entity.money != null) {
            stmt.bindString(5, entity.money);
        }
        if (entity.detail != null) {
            stmt.bindString(6, entity.detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null, matching an entity that has not been inserted.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AccountBean readEntity(Cursor cursor, int offset) {
        // 参数顺序即列顺序，也是 AccountBean 构造方法的顺序
        return new AccountBean(readKey(cursor, offset),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2),
                cursor.getString(offset + 3),
                cursor.getString(offset + 4),
                cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, AccountBean entity, int offset) {
        // Refreshes the caller's instance in place by reading a fresh bean and copying each field
        // over.
        AccountBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.time = read.time;
        entity.type = read.type;
        entity.type2 = read.type2;
        entity.money = read.money;
        entity.detail = read.detail;
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountBean entity, long rowId) {
        // Storing rowId on the entity is what lets a later update or delete find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountBean entity) {
        // False for a bean built with a null id, as AddAccountActivity builds it, until it has
        // been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
