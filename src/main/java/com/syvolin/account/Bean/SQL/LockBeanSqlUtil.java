/*
 * Keeps one LockBeanDao, opened on the LockBean_db file, so callers can lock a day, check whether
 * it is locked, and unlock it. initDbHelp must run first, because every other method uses the DAO
 * field it sets.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own LockBean_db file. initDbHelp must run before any other method.
 */
public class LockBeanSqlUtil {
    private static final LockBeanSqlUtil ourInstance = new LockBeanSqlUtil();
    /**
     * Null until initDbHelp runs.
     */
    private LockBeanDao mLockBeanDao;

    public static LockBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private LockBeanSqlUtil() {
    }

    //initDbHelp日记锁__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "LockBean_db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mLockBeanDao = daoSession.getLockBeanDao();
    }

    //add日记锁__SQLite添加方法：time 已存在则替换那一行
    public void add(LockBean lockBean) {
        mLockBeanDao.insertOrReplace(lockBean);
    }

    //searchOne日记锁__SQLite按time查询，没有时返回null
    public LockBean searchOne(String time) {
        List<LockBean> outs = mLockBeanDao.queryBuilder().where(LockBeanDao.Properties.Time.eq(time)).list();
        // A non-null result means the day is locked; null means there is no row for that time.
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //delByID日记锁__SQLite按time删除
    public void delByID(String time) {
        // Removing the row unlocks the day. If there is no row, nothing is deleted.
        mLockBeanDao.deleteInTx(mLockBeanDao.queryBuilder().where(LockBeanDao.Properties.Time.eq(time)).list());
    }
}
