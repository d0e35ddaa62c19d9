/*
 * Maps PlanBean objects to rows of the PLAN_BEAN SQLite table for greenDAO, which calls these
 * methods from its generic insert, query and update code. Properties gives each column an ordinal.
 * That ordinal is also the column's cursor offset and, plus one, its statement bind position, so
 * the column order in createTable, bindValues and readEntity must stay in step. After an insert
 * the base class calls updateKeyAfterInsert, which writes the new row id back into the entity so
 * later updates and key checks find the row.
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
 * DAO for table "PLAN_BEAN".
 */
public class PlanBeanDao extends AbstractDao<PlanBean, Long> {

    /**
     * Table name used by the base class; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "PLAN_BEAN";

    /**
     * Properties of entity PlanBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * Id is marked as the key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Savetime is the property the SqlUtil lookups filter on; the column is declared UNIQUE
         * below.
         */
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property Day = new Property(2, String.class, "day", false, "DAY");
        public final static Property PlanTitle = new Property(3, String.class, "planTitle", false, "PLAN_TITLE");
        public final static Property PlanDetail = new Property(4, String.class, "planDetail", false, "PLAN_DETAIL");
    };


    public PlanBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PlanBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table, so it can run on every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT gives each new row an id larger than any used before. The UNIQUE savetime
        // makes a second row with the same savetime conflict, and insertOrReplace resolves that by
        // deleting the older row.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE ," + // 1: savetime
                "\"DAY\" TEXT," + // 2: day
                "\"PLAN_TITLE\" TEXT," + // 3: planTitle
                "\"PLAN_DETAIL\" TEXT);"); // 4: planDetail
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanBean entity) {
        // Statements are reused between entities, so old bindings are cleared first; a null field
        // is then simply left unbound and SQLite stores NULL for it.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based: id goes to 1, savetime 2, day 3, planTitle 4 and
            // planDetail 5, matching the column order in createTable.
            stmt.bindLong(1, id);
        }
 
        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(3, day);
        }
 
        String planTitle = entity.getPlanTitle();
        if (planTitle != null) {
            stmt.bindString(4, planTitle);
        }
 
        String planDetail = entity.getPlanDetail();
        if (planDetail != null) {
            stmt.bindString(5, planDetail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(3, day);
        }
 
        String planTitle = entity.getPlanTitle();
        if (planTitle != null) {
            stmt.bindString(4, planTitle);
        }
 
        String planDetail = entity.getPlanDetail();
        if (planDetail != null) {
            stmt.bindString(5, planDetail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a wider cursor row; the id sits
        // at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanBean readEntity(Cursor cursor, int offset) {
        // Column offsets 0 to 4 are read in the same order as the five-argument PlanBean
        // constructor, with SQL NULL mapped to Java null.
        PlanBean entity = new PlanBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // day
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // planDetail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanBean entity, int offset) {
        // Refills an existing entity in place rather than creating a new one, using the same
        // offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDay(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlanDetail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlanBean entity, long rowId) {
        // Stores the database row id as the entity's key, e.g. the third successful insert into a
        // new table gives id 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PlanBean entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that loaded entities may be updated in place.
        return true;
    }
    
}
