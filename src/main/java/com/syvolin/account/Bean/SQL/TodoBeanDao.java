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
 * DAO for table "TODO_BEAN". TODO_ID is UNIQUE, so insertOrReplace with a stored todoID
 * replaces that row.
 */
public class TodoBeanDao extends AbstractDao<TodoBean, Long> {

    public static final String TABLENAME = "TODO_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is the key column "_id", typed Long to match the DAO's key parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TodoID = new Property(1, String.class, "todoID", false, "TODO_ID");
        public final static Property TodoName = new Property(2, String.class, "todoName", false, "TODO_NAME");
        public final static Property S1 = new Property(3, String.class, "s1", false, "S1");
        public final static Property S2 = new Property(4, String.class, "s2", false, "S2");
        public final static Property S3 = new Property(5, String.class, "s3", false, "S3");
        public final static Property S4 = new Property(6, String.class, "s4", false, "S4");
        public final static Property S5 = new Property(7, String.class, "s5", false, "S5");
        public final static Property S6 = new Property(8, String.class, "s6", false, "S6");
        public final static Property Num = new Property(9, int.class, "num", false, "NUM");
        public final static Property Time = new Property(10, String.class, "time", false, "TIME");
        public final static Property HasDone = new Property(11, boolean.class, "hasDone", false, "HAS_DONE");
        public final static Property B1 = new Property(12, boolean.class, "b1", false, "B1");
        public final static Property B2 = new Property(13, boolean.class, "b2", false, "B2");
        public final static Property B3 = new Property(14, boolean.class, "b3", false, "B3");
        public final static Property IsExpan = new Property(15, boolean.class, "isExpan", false, "IS_EXPAN");
        /**
         * String, not a list, because the column holds the converter's JSON text.
         */
        public final static Property ActionList = new Property(16, String.class, "actionList", false, "ACTION_LIST");
    }

    /**
     * Shared by every bind and read; the converter keeps no state between calls.
     */
    private final TodoBean.DetailConverter actionListConverter = new TodoBean.DetailConverter();

    public TodoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TODO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TODO_ID\" TEXT UNIQUE," + // 1: todoID
                "\"TODO_NAME\" TEXT," + // 2: todoName
                "\"S1\" TEXT," + // 3: s1
                "\"S2\" TEXT," + // 4: s2
                "\"S3\" TEXT," + // 5: s3
                "\"S4\" TEXT," + // 6: s4
                "\"S5\" TEXT," + // 7: s5
                "\"S6\" TEXT," + // 8: s6
                "\"NUM\" INTEGER NOT NULL," + // 9: num
                "\"TIME\" TEXT," + // 10: time
                "\"HAS_DONE\" INTEGER NOT NULL," + // 11: hasDone
                "\"B1\" INTEGER NOT NULL," + // 12: b1
                "\"B2\" INTEGER NOT NULL," + // 13: b2
                "\"B3\" INTEGER NOT NULL," + // 14: b3
                "\"IS_EXPAN\" INTEGER NOT NULL," + // 15: isExpan
                "\"ACTION_LIST\" TEXT);"); // 16: actionList
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoBean entity) {
        // 语句会复用，先清空；为 null 的字段不绑定，存为 NULL
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.todoID != null) {
            stmt.bindString(2, entity.todoID);
        }
        if (entity.todoName != null) {
            stmt.bindString(3, entity.todoName);
        }
        if (entity.s1 != null) {
            stmt.bindString(4, entity.s1);
        }
        if (entity.s2 != null) {
            stmt.bindString(5, entity.s2);
        }
        if (entity.s3 != null) {
            stmt.bindString(6, entity.s3);
        }
        if (entity.s4 != null) {
            stmt.bindString(7, entity.s4);
        }
        if (entity.s5 != null) {
            stmt.bindString(8, entity.s5);
        }
        if (entity.s6 != null) {
            stmt.bindString(9, entity.s6);
        }
        // num and the five booleans are bound on every call because their columns are NOT NULL;
        // each boolean becomes 1 or 0.
        stmt.bindLong(10, entity.num);
        if (entity.time != null) {
            stmt.bindString(11, entity.time);
        }
        stmt.bindLong(12, entity.hasDone ? 1L : 0L);
        stmt.bindLong(13, entity.b1 ? 1L : 0L);
        stmt.bindLong(14, entity.b2 ? 1L : 0L);
        stmt.bindLong(15, entity.b3 ? 1L : 0L);
        // Example: isExpan has ordinal 15, so it binds at index 16 and is read back from offset
        // plus 15.
        stmt.bindLong(16, entity.isExpan ? 1L : 0L);
        // A null list leaves index 17 unbound, which stores NULL; an empty list is bound as "[]".
        String actionList = actionListConverter.convertToDatabaseValue(entity.actionList);
        if (actionList != null) {
            stmt.bindString(17, actionList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoBean entity) {
        // Wraps the Android statement so both overloads share the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TodoBean readEntity(Cursor cursor, int offset) {
        // 参数顺序即列顺序，也是 TodoBean 构造方法的顺序
        return new TodoBean(readKey(cursor, offset),
                cursor.getString(offset + 1),
                cursor.getString(offset + 2),
                cursor.getString(offset + 3),
                cursor.getString(offset + 4),
                cursor.getString(offset + 5),
                cursor.getString(offset + 6),
                cursor.getString(offset + 7),
                cursor.getString(offset + 8),
                cursor.getInt(offset + 9),
                cursor.getString(offset + 10),
                cursor.getShort(offset + 11) != 0,
                cursor.getShort(offset + 12) != 0,
                cursor.getShort(offset + 13) != 0,
                cursor.getShort(offset + 14) != 0,
                cursor.getShort(offset + 15) != 0,
                actionListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
    }

    @Override
    public void readEntity(Cursor cursor, TodoBean entity, int offset) {
        // Reads into a new object and copies every field onto the given one, refreshing that
        // instance in place for whoever holds it.
        TodoBean read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.todoID = read.todoID;
        entity.todoName = read.todoName;
        entity.s1 = read.s1;
        entity.s2 = read.s2;
        entity.s3 = read.s3;
        entity.s4 = read.s4;
        entity.s5 = read.s5;
        entity.s6 = read.s6;
        entity.num = read.num;
        entity.time = read.time;
        entity.hasDone = read.hasDone;
        entity.b1 = read.b1;
        entity.b2 = read.b2;
        entity.b3 = read.b3;
        entity.isExpan = read.isExpan;
        entity.actionList = read.actionList;
    }

    @Override
    protected final Long updateKeyAfterInsert(TodoBean entity, long rowId) {
        // Puts SQLite's row id into the entity after insert, so later updates or deletes on it hit
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TodoBean entity) {
        // A null entity yields null instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TodoBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
