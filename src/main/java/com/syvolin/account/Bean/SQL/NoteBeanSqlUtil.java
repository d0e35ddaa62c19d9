/*
 * Opens a greenDAO session on its own note database and offers add, lookup, listing and delete by
 * noteID over NoteBeanDao. The one instance is created when the class loads, but mNoteBeanDao
 * stays null until initDbHelp has run, so calling any other method first throws a
 * NullPointerException.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own NoteBean_db file. initDbHelp must run before any other method.
 */
public class NoteBeanSqlUtil {
    private static final NoteBeanSqlUtil ourInstance = new NoteBeanSqlUtil();
    private NoteBeanDao mNoteBeanDao;

    public static NoteBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private NoteBeanSqlUtil() {
    }

    //initDbHelp速记__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "NoteBean_db", null);
        // Opens the database file for writing and creates the file on first use.
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mNoteBeanDao = daoSession.getNoteBeanDao();
    }

    //add速记__SQLite添加方法：noteID 已存在则替换那一行
    public void add(NoteBean noteBean) {
        mNoteBeanDao.insertOrReplace(noteBean);
    }

    //searchByID速记__SQLite按noteID查询，没有时返回null
    public NoteBean searchByID(String noteID) {
        List<NoteBean> outs = mNoteBeanDao.queryBuilder().where(NoteBeanDao.Properties.NoteID.eq(noteID)).list();
        // Only the first match is returned; since NOTE_ID is UNIQUE, a non-null id matches at most
        // one row.
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //searchAll速记__SQLite查询所有
    public List<NoteBean> searchAll() {
        return mNoteBeanDao.loadAll();
    }

    //delByID速记__SQLite按noteID删除
    public void delByID(String noteID) {
        // Collects every matching row and deletes them in one transaction; with no match the list
        // is empty and nothing is deleted.
        mNoteBeanDao.deleteInTx(mNoteBeanDao.queryBuilder().where(NoteBeanDao.Properties.NoteID.eq(noteID)).list());
    }
}
