/*
 * Defines schema version 1 for every database file this package opens: eleven tables, each created
 * and dropped through its DAO's static helpers. The same eleven DAO classes are registered so that
 * greenDAO holds a config per class. A DaoMaster wraps an already open SQLiteDatabase, and
 * newSession passes that database and the config map to a DaoSession, which builds the DAO
 * instances. DevOpenHelper opens the file and decides when tables are created or rebuilt.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of all DAOs: every *_db file gets every table.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to AbstractDaoMaster. Raising it makes
     * DevOpenHelper.onUpgrade drop and recreate every table in existing files, so their stored
     * rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists false, a table that already exists makes execSQL fail. onCreate passes
     * false because SQLiteOpenHelper calls it only for a newly created file.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ImportantBeanDao.createTable(db, ifNotExists);
        PayDetailBeanDao.createTable(db, ifNotExists);
        PlanBeanDao.createTable(db, ifNotExists);
        PlanDetailBeanDao.createTable(db, ifNotExists);
        NoteBeanDao.createTable(db, ifNotExists);
        TodoBeanDao.createTable(db, ifNotExists);
        DiaryBeanDao.createTable(db, ifNotExists);
        LockBeanDao.createTable(db, ifNotExists);
        SecretBeanDao.createTable(db, ifNotExists);
        DebtBeanDao.createTable(db, ifNotExists);
        AccountBeanDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, onUpgrade does not fail on a file that lacks some of these tables.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ImportantBeanDao.dropTable(db, ifExists);
        PayDetailBeanDao.dropTable(db, ifExists);
        PlanBeanDao.dropTable(db, ifExists);
        PlanDetailBeanDao.dropTable(db, ifExists);
        NoteBeanDao.dropTable(db, ifExists);
        TodoBeanDao.dropTable(db, ifExists);
        DiaryBeanDao.dropTable(db, ifExists);
        LockBeanDao.dropTable(db, ifExists);
        SecretBeanDao.dropTable(db, ifExists);
        DebtBeanDao.dropTable(db, ifExists);
        AccountBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // StandardDatabase adapts the Android database to greenDAO's Database interface, which the
        // DAOs and sessions work against.
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Each registration builds a DaoConfig from the DAO class. DaoSession.config looks these
        // configs up by class, so a DAO left out here has no entry to clone.
        registerDaoClass(ImportantBeanDao.class);
        registerDaoClass(PayDetailBeanDao.class);
        registerDaoClass(PlanBeanDao.class);
        registerDaoClass(PlanDetailBeanDao.class);
        registerDaoClass(NoteBeanDao.class);
        registerDaoClass(TodoBeanDao.class);
        registerDaoClass(DiaryBeanDao.class);
        registerDaoClass(LockBeanDao.class);
        registerDaoClass(SecretBeanDao.class);
        registerDaoClass(DebtBeanDao.class);
        registerDaoClass(AccountBeanDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in this session gives the same object.
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables; an upgrade drops them and starts again. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping first leaves no tables behind, so onCreate can then run with ifNotExists
            // false without a conflict.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
