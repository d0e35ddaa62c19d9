/*
 * Wraps one AccountBeanDao, opened on the AccountBean_db file, behind a single process-wide
 * instance so callers can add, look up, list and delete account entries by their time text.
 * initDbHelp builds the chain DevOpenHelper, writable SQLiteDatabase, DaoMaster and DaoSession,
 * and keeps only the DAO. Every other method reads that field, so calling one of them before
 * initDbHelp throws a NullPointerException.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own AccountBean_db file. initDbHelp must run before any other method.
 */
public class AccountBeanSqlUtil {
    private static final AccountBeanSqlUtil ourInstance = new AccountBeanSqlUtil();
    /**
     * Null until initDbHelp runs. A second initDbHelp call replaces it with a DAO from a newly
     * built helper.
     */
    private AccountBeanDao mAccountBeanDao;

    public static AccountBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private AccountBeanSqlUtil() {
    }

    //initDbHelp账单__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "AccountBean_db", null);
        // Opening the file writable runs DevOpenHelper.onCreate on a new file. That creates every
        // table of the schema, not only the account table.
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mAccountBeanDao = daoSession.getAccountBeanDao();
    }

    //add账单__SQLite添加方法：time 已存在则替换那一行
    public void add(AccountBean accountBean) {
        mAccountBeanDao.insertOrReplace(accountBean);
    }

    //searchOne账单__SQLite按time查询，没有时返回null
    public AccountBean searchOne(String time) {
        List<AccountBean> outs = mAccountBeanDao.queryBuilder().where(AccountBeanDao.Properties.Time.eq(time)).list();
        // An empty list gives null. With several matches, only the first element of the list is
        // returned.
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //searchListType2账单__SQLite按收支（收入/支出）和类别查询
    public List<AccountBean> searchListType2(String type, String type2) {
        return mAccountBeanDao.queryBuilder().where(AccountBeanDao.Properties.Type.eq(type),
                AccountBeanDao.Properties.Type2.eq(type2)).list();
    }

    //searchAll账单__SQLite查询所有，按时间排序，同月的账单挨在一起
    public List<AccountBean> searchAll() {
        return mAccountBeanDao.queryBuilder().orderAsc(AccountBeanDao.Properties.Time).list();
    }

    //delByID账单__SQLite按time删除
    public void delByID(String time) {
        // Loads the matching rows as entities first, then deletes them in one transaction. A time
        // with no row deletes nothing.
        mAccountBeanDao.deleteInTx(mAccountBeanDao.queryBuilder().where(AccountBeanDao.Properties.Time.eq(time)).list());
    }
}
