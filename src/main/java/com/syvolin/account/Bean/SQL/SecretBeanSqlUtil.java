/*
 * Keeps a single SecretBeanDao over its own database and offers add, lookup by value and listing.
 * The instance exists from class load, yet mSecretBeanDao is null until initDbHelp runs, so
 * calling anything before it throws a NullPointerException.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own SecretBean_db file. initDbHelp must run before any other method.
 */
public class SecretBeanSqlUtil {
    private static final SecretBeanSqlUtil ourInstance = new SecretBeanSqlUtil();
    private SecretBeanDao mSecretBeanDao;

    public static SecretBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SecretBeanSqlUtil() {
    }

    //initDbHelp日记密码__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "SecretBean_db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mSecretBeanDao = daoSession.getSecretBeanDao();
    }

    //add日记密码__SQLite添加方法：secret 已存在则替换那一行
    public void add(SecretBean secretBean) {
        mSecretBeanDao.insertOrReplace(secretBean);
    }

    //searchOne日记密码__SQLite按secret查询，没有时返回null
    public SecretBean searchOne(String secret) {
        List<SecretBean> outs = mSecretBeanDao.queryBuilder().where(SecretBeanDao.Properties.Secret.eq(secret)).list();
        // Returns the first match or null; the UNIQUE column allows at most one match for a
        // non-null value.
        return outs.size() > 0 ? outs.get(0) : null;
    }

    //searchAll日记密码__SQLite查询所有
    public List<SecretBean> searchAll() {
        // Returns every stored row; an empty table gives an empty list.
        return mSecretBeanDao.loadAll();
    }
}
