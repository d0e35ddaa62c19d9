/*
 * Maps DebtBean objects to the DEBT_BEAN table for greenDAO. Properties lists the columns by
 * ordinal, createTable and dropTable issue the DDL, bindValues writes an entity into a prepared
 * statement, and the readEntity methods build or refill a bean from a cursor row. Column ordinal n
 * is bind position n+1 and cursor offset+n, so Properties, bindValues and readEntity must change
 * together. The id is the greenDAO key: it is filled from the row id after insert, and hasKey
 * tells the library whether the entity is stored.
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
 * DAO for table "DEBT_BEAN". SAVETIME is UNIQUE, so insertOrReplace with a stored savetime
 * replaces that row.
 */
public class DebtBeanDao extends AbstractDao<DebtBean, Long> {

    public static final String TABLENAME = "DEBT_BEAN";

    public static class Properties {
        /**
         * These are used in query conditions such as Savetime.eq. The first argument is the column
         * ordinal, and the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Allmoney = new Property(4, String.class, "allmoney", false, "ALLMONEY");
        public final static Property PayDate = new Property(5, String.class, "payDate", false, "PAY_DATE");
        public final static Property PayTime = new Property(6, String.class, "payTime", false, "PAY_TIME");
        public final static Property Paymoney = new Property(7, String.class, "paymoney", false, "PAYMONEY");
        public final static Property Allpaymoney = new Property(8, String.class, "allpaymoney", false, "ALLPAYMONEY");
        public final static Property Num = new Property(9, int.class, "num", false, "NUM");
    }

    public DebtBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT keeps row ids from being reused after deletes. The UNIQUE on SAVETIME is
        // what makes insertOrReplace replace a row by savetime and not only by id.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DEBT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE," + // 1: savetime
                "\"TYPE\" TEXT," + // 2: type
                "\"TITLE\" TEXT," + // 3: title
                "\"ALLMONEY\" TEXT," + // 4: allmoney
                "\"PAY_DATE\" TEXT," + // 5: payDate
                "\"PAY_TIME\" TEXT," + // 6: payTime
                "\"PAYMONEY\" TEXT," + // 7: paymoney
                "\"ALLPAYMONEY\" TEXT," + // 8: allpaymoney
                "\"NUM\" INTEGER NOT NULL);"); // 9: num
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DebtBean entity) {
        // 语句会复用，先清空；为 null 的字段不绑定，存为 NULL
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
        if (entity.savetime != null) {
            stmt.bindString(2, entity.savetime);
        }
        if (entity.type != null) {
            stmt.bindString(3, entity.type);
        }
        if (entity.title != null) {
            stmt.bindString(4, entity.title);
        }
        if (entity.allmoney != null) {
            stmt.bindString(5, entity.allmoney);
        }
        if (entity.payDate != null) {
            stmt.bindString(6, entity.payDate);
        }
        if (entity.payTime != null) {
            stmt.bindString(7, entity.payTime);
        }
        if (entity.paymoney != null) {
            stmt.bindString(8, entity.paymoney);
        }
        if (entity.allpaymoney != null) {
            stmt.bindString(9, entity.allpaymoney);
        }
        // num is a primitive, so position 10 is always bound and the NOT NULL constraint is met.
        stmt.bindLong(10, entity.num);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DebtBean entity) {
        // Wraps the raw Android statement so that both bind paths share one body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. A NULL _id gives a null
        // key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DebtBean readEntity(Cursor cursor, int offset) {
        // 参数顺序即列顺序，也是 DebtBean 构造方法的顺序
        return new DebtBean(readKey(cursor, offset),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2),
                cursor.getString(offset + 3),
                cursor.getString(offset + 4),
                cursor.getString(offset + 5),
                cursor.getString(offset + 6),
                cursor.getString(offset + 7),
                cursor.getString(offset + 8),
                cursor.getInt(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, DebtBean entity, int offset) {
        // Builds a temporary bean and copies its fields over. The passed entity keeps its object
        // identity while taking the row's values, which lets an existing object be refreshed from
        // the database.
        DebtBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.savetime = read.savetime;
        entity.type = read.type;
        entity.title = read.title;
        entity.allmoney = read.allmoney;
        entity.payDate = read.payDate;
        entity.payTime = read.payTime;
        entity.paymoney = read.paymoney;
        entity.allpaymoney = read.allpaymoney;
        entity.num = read.num;
    }

    @Override
    protected final Long updateKeyAfterInsert(DebtBean entity, long rowId) {
        // Writes the new row id back into the bean, so the same object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DebtBean entity) {
        // A null entity gives a null key here instead of throwing; hasKey dereferences the entity
        // directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DebtBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that the bean's fields may be changed, which updateKeyAfterInsert and the
        // refilling readEntity rely on.
        return true;
    }
}
