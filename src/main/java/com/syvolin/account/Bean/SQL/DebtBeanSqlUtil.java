/*
 * Keeps one DebtBeanDao, opened on the DebtBean_db file, and offers add, lookups by savetime or by
 * title, a full listing, and delete by savetime. initDbHelp builds the open helper, database,
 * master and session, and keeps only the DAO. All the other methods go through that field.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own DebtBean_db file. initDbHelp must run before any other method.
 */
public class DebtBeanSqlUtil {
    private static final DebtBeanSqlUtil ourInstance = new DebtBeanSqlUtil();
    /**
     * Null until initDbHelp runs; calling another method first throws a NullPointerException.
     */
    private DebtBeanDao mDebtBeanDao;

    public static DebtBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DebtBeanSqlUtil() {
    }

    //initDbHelp负债__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DebtBean_db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mDebtBeanDao = daoSession.getDebtBeanDao();
    }

    //add负债__SQLite添加方法：savetime 已存在则替换那一行
    public void add(DebtBean debtBean) {
        // If the entity's id is null and its savetime is already stored, the old row is removed
        // and the new row takes a fresh row id.
        mDebtBeanDao.insertOrReplace(debtBean);
    }

    //searchOne负债__SQLite按savetime查询，没有时返回null
    public DebtBean searchOne(String savetime) {
        List<DebtBean> outs = mDebtBeanDao.queryBuilder().where(DebtBeanDao.Properties.Savetime.eq(savetime)).list();
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //searchTitle负债__SQLite按标题查询，没有时返回null
    public DebtBean searchTitle(String title) {
        List<DebtBean> outs = mDebtBeanDao.queryBuilder().where(DebtBeanDao.Properties.Title.eq(title)).list();
        // TITLE has no UNIQUE constraint, so several debts may share a title. Only the first
        // element of the list is returned, and an empty list gives null.
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //searchAll负债__SQLite查询所有
    public List<DebtBean> searchAll() {
        // loadAll applies no ORDER BY.
        return mDebtBeanDao.loadAll();
    }

    //delByID负债__SQLite按savetime删除
    public void delByID(String savetime) {
        // Deletes the found entities in one transaction. A savetime with no row deletes nothing.
        mDebtBeanDao.deleteInTx(mDebtBeanDao.queryBuilder().where(DebtBeanDao.Properties.Savetime.eq(savetime)).list());
    }
}
