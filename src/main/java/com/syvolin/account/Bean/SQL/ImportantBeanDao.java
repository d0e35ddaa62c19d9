/*
 * Maps ImportantBean objects to the IMPORTANT_BEAN table for greenDAO. The Properties list, the
 * CREATE TABLE column order, the bind positions and the cursor offsets all use one fixed order
 * (id, savetime, important). Editing one of them means editing all of them. The base AbstractDao
 * calls bindValues when writing, readEntity when loading and updateKeyAfterInsert after an insert,
 * so the id on each entity follows the table's row id.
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
 * DAO for table "IMPORTANT_BEAN".
*/
public class ImportantBeanDao extends AbstractDao<ImportantBean, Long> {

    public static final String TABLENAME = "IMPORTANT_BEAN";

    /**
     * Properties of entity ImportantBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset and is one less
         * than the bind index in bindValues, so Important is ordinal 2, read at offset+2 and bound
         * at position 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Savetime = new Property(1, String.class, "savetime", false, "SAVETIME");
        public final static Property Important = new Property(2, boolean.class, "important", false, "IMPORTANT");
    }


    public ImportantBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImportantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SAVETIME is UNIQUE. An insert-or-replace of an entity whose savetime already exists
        // therefore replaces that row instead of adding a second one. Several rows with a null
        // savetime are still allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"IMPORTANT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SAVETIME\" TEXT UNIQUE ," + // 1: savetime
                "\"IMPORTANT\" INTEGER NOT NULL );"); // 2: important
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMPORTANT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImportantBean entity) {
        // Clearing first matters because null fields are skipped below. Without it, a value bound
        // for a previous entity would stay in that slot; with it, the column is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
        // The boolean is stored as 1 or 0 because the column is an INTEGER NOT NULL.
        stmt.bindLong(3, entity.getImportant() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImportantBean entity) {
        // Same binding as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String savetime = entity.getSavetime();
        if (savetime != null) {
            stmt.bindString(2, savetime);
        }
        stmt.bindLong(3, entity.getImportant() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start partway through a cursor row. The key is column offset+0,
        // and a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImportantBean readEntity(Cursor cursor, int offset) {
        ImportantBean entity = new ImportantBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // savetime
            cursor.getShort(offset + 2) != 0 // important
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImportantBean entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSavetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImportant(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImportantBean entity, long rowId) {
        // Writes SQLite's new row id back into the entity, so a later update or delete can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImportantBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImportantBean entity) {
        // A null id marks an entity that has not been inserted yet. This method expects a non-null
        // entity, whereas getKey checks for null first.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
