/*
 * Keeps one DiaryBeanDao, opened on the DiaryBean_db file, and offers save, lookup by day, a full
 * listing and delete by day. initDbHelp must set the DAO field before anything else is called,
 * because every other method dereferences it.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own DiaryBean_db file. initDbHelp must run before any other method.
 */
public class DiaryBeanSqlUtil {
    private static final DiaryBeanSqlUtil ourInstance = new DiaryBeanSqlUtil();
    /**
     * Null until initDbHelp runs.
     */
    private DiaryBeanDao mDiaryBeanDao;

    public static DiaryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DiaryBeanSqlUtil() {
    }

    //initDbHelp日记__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DiaryBean_db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mDiaryBeanDao = daoSession.getDiaryBeanDao();
    }

    //add日记__SQLite添加方法：time 已存在则替换那一行
    public void add(DiaryBean diaryBean) {
        // Because TIME is UNIQUE, saving a second entry for the same day replaces the first one.
        mDiaryBeanDao.insertOrReplace(diaryBean);
    }

    //searchOne日记__SQLite按time查询，没有时返回null
    public DiaryBean searchOne(String time) {
        List<DiaryBean> outs = mDiaryBeanDao.queryBuilder().where(DiaryBeanDao.Properties.Time.eq(time)).list();
        // The UNIQUE on TIME means at most one row matches; no match gives null.
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //searchAll日记__SQLite查询所有
    public List<DiaryBean> searchAll() {
        // No ordering is requested, unlike the account listing.
        return mDiaryBeanDao.loadAll();
    }

    //delByID日记__SQLite按time删除
    public void delByID(String time) {
        mDiaryBeanDao.deleteInTx(mDiaryBeanDao.queryBuilder().where(DiaryBeanDao.Properties.Time.eq(time)).list());
    }
}
