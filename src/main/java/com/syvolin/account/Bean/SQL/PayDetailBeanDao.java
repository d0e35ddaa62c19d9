/*
 * Maps PayDetailBean objects to the PAY_DETAIL_BEAN table for greenDAO. Ten columns keep one fixed
 * order throughout: the Properties ordinals, the CREATE TABLE list, the bind positions (ordinal
 * plus one) and the cursor offsets (offset plus ordinal). Adding or moving a field means changing
 * all four together. The base AbstractDao calls bindValues on writes, readEntity on loads and
 * updateKeyAfterInsert after inserts, which keeps each entity's id in step with SQLite's row id.
 */
package com.syvolin.account.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAY_DETAIL_BEAN".
*/
public class PayDetailBeanDao extends AbstractDao<PayDetailBean, Long> {

    public static final String TABLENAME = "PAY_DETAIL_BEAN";

    /**
     * Properties of entity PayDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the first argument. Paymoney, for example, is ordinal 7, bound at
         * position 8 and read from cursor column offset+7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property MethodType = new Property(2, String.class, "methodType", false, "METHOD_TYPE");
        public final static Property Paydate = new Property(3, String.class, "paydate", false, "PAYDATE");
        public final static Property Paytime = new Property(4, String.class, "paytime", false, "PAYTIME");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Allmoney = new Property(6, String.class, "allmoney", false, "ALLMONEY");
        public final static Property Paymoney = new Property(7, String.class, "paymoney", false, "PAYMONEY");
        public final static Property Allpaymoney = new Property(8, String.class, "allpaymoney", false, "ALLPAYMONEY");
        public final static Property Num = new Property(9, int.class, "num", false, "NUM");
    }


    public PayDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PayDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only SAVETIME carries a UNIQUE constraint. An insert-or-replace with an existing
        // savetime therefore overwrites that row rather than adding a new one. NUM is the only NOT
        // NULL column apart from the key.
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_DETAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE ," + // 1: savetime
                "\"METHOD_TYPE\" TEXT," + // 2: methodType
                "\"PAYDATE\" TEXT," + // 3: paydate
                "\"PAYTIME\" TEXT," + // 4: paytime
                "\"TITLE\" TEXT," + // 5: title
                "\"ALLMONEY\" TEXT," + // 6: allmoney
                "\"PAYMONEY\" TEXT," + // 7: paymoney
                "\"ALLPAYMONEY\" TEXT," + // 8: allpaymoney
                "\"NUM\" INTEGER NOT NULL );"); // 9: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PayDetailBean entity) {
        // Bindings are cleared first because null fields below are simply not bound. Any slot left
        // unbound goes to the database as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // With no id bound, SQLite's AUTOINCREMENT assigns one on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
 
        String methodType = entity.getMethodType();
        if (methodType != null) {
            stmt.bindString(3, methodType);
        }
 
        String paydate = entity.getPaydate();
        if (paydate != null) {
            stmt.bindString(4, paydate);
        }
 
        String paytime = entity.getPaytime();
        if (paytime != null) {
            stmt.bindString(5, paytime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String allmoney = entity.getAllmoney();
        if (allmoney != null) {
            stmt.bindString(7, allmoney);
        }
 
        String paymoney = entity.getPaymoney();
        if (paymoney != null) {
            stmt.bindString(8, paymoney);
        }
 
        String allpaymoney = entity.getAllpaymoney();
        if (allpaymoney != null) {
            stmt.bindString(9, allpaymoney);
        }
        // num is an int, so it is always bound. This matches the NOT NULL constraint on NUM.
        stmt.bindLong(10, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PayDetailBean entity) {
        // Same binding as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement. Any change to one overload has to be copied to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
 
        String methodType = entity.getMethodType();
        if (methodType != null) {
            stmt.bindString(3, methodType);
        }
 
        String paydate = entity.getPaydate();
        if (paydate != null) {
            stmt.bindString(4, paydate);
        }
 
        String paytime = entity.getPaytime();
        if (paytime != null) {
            stmt.bindString(5, paytime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String allmoney = entity.getAllmoney();
        if (allmoney != null) {
            stmt.bindString(7, allmoney);
        }
 
        String paymoney = entity.getPaymoney();
        if (paymoney != null) {
            stmt.bindString(8, paymoney);
        }
 
        String allpaymoney = entity.getAllpaymoney();
        if (allpaymoney != null) {
            stmt.bindString(9, allpaymoney);
        }
        stmt.bindLong(10, entity.getNum());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor row. A NULL id comes
        // back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PayDetailBean readEntity(Cursor cursor, int offset) {
        // Every text column is null-checked before reading, so a NULL stored value comes back as a
        // Java null rather than a string.
        PayDetailBean entity = new PayDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // methodType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paydate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // paytime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // allmoney
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // paymoney
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // allpaymoney
            cursor.getInt(offset + 9) // num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PayDetailBean entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMethodType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPaydate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPaytime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAllmoney(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaymoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAllpaymoney(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNum(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PayDetailBean entity, long rowId) {
        // Copies the new row id into the entity so later update and delete calls can locate the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PayDetailBean entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PayDetailBean entity) {
        // A null id means the row was never inserted. Unlike getKey, this does not check whether
        // the entity itself is null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write ids back into entities after insert and refresh
        // existing objects in place.
        return true;
    }
    
}
