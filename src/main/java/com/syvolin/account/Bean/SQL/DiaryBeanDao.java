/*
 * Maps DiaryBean objects to the DIARY_BEAN table for greenDAO. Properties gives the column
 * ordinals, bindValues writes them at ordinal plus one, and readEntity reads them at cursor offset
 * plus ordinal. Adding a column therefore means changing all three, and the DiaryBean constructor,
 * together. The row id is the key and is written back into the bean after insert.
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
 * DAO for table "DIARY_BEAN". TIME is UNIQUE, so insertOrReplace with a stored time
 * replaces that row.
 */
public class DiaryBeanDao extends AbstractDao<DiaryBean, Long> {

    public static final String TABLENAME = "DIARY_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Condition on the TIME column; DiaryBeanSqlUtil looks entries up and deletes them by it.
         */
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Week = new Property(2, String.class, "week", false, "WEEK");
        public final static Property Weather = new Property(3, String.class, "weather", false, "WEATHER");
        public final static Property Detail = new Property(4, String.class, "detail", false, "DETAIL");
    }

    public DiaryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // UNIQUE on TIME allows one row per day string. A plain insert of a second row with the
        // same time fails, while insertOrReplace removes the old row first.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DIARY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" TEXT UNIQUE," + // 1: time
                "\"WEEK\" TEXT," + // 2: week
                "\"WEATHER\" TEXT," + // 3: weather
                "\"DETAIL\" TEXT);"); // 4: detail
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIARY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiaryBean entity) {
        // 语句会复用，先清空；为 null 的字段不绑定，存为 NULL
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound id is NULL, which lets SQLite pick the row id.
            stmt.bindLong(1, id);
        }
        if (entity.time != null) {
            stmt.bindString(2, entity.time);
        }
        if (entity.week != null) {
            stmt.bindString(3, entity.week);
        }
        if (entity.weather != null) {
            stmt.bindString(4, entity.weather);
        }
        if (entity.detail != null) {
            // A null detail is stored as NULL and comes back as null from Cursor.getString.
            stmt.bindString(5, entity.detail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiaryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the start offset. NULL gives a null key, so hasKey reports the entity as
        // not stored.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DiaryBean readEntity(Cursor cursor, int offset) {
        // 参数顺序即列顺序，也是 DiaryBean 构造方法的顺序
        return new DiaryBean(readKey(cursor, offset),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2),
                cursor.getString(offset + 3),
                cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DiaryBean entity, int offset) {
        // Refills the given entity in place from the row, keeping the caller's object.
        DiaryBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.time = read.time;
        entity.week = read.week;
        entity.weather = read.weather;
        entity.detail = read.detail;
    }

    @Override
    protected final Long updateKeyAfterInsert(DiaryBean entity, long rowId) {
        // Stores the assigned row id so that later updates or deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DiaryBean entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DiaryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
