package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Eager singleton over its own TodoBean_db file. initDbHelp must run before any other method.
 */
public class TodoBeanSqlUtil {
    private static final TodoBeanSqlUtil ourInstance = new TodoBeanSqlUtil();
    private TodoBeanDao mTodoBeanDao;

    public static TodoBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private TodoBeanSqlUtil() {
    }

    //initDbHelp待办__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        // greenDAO's DevOpenHelper drops and recreates its tables when the schema version changes,
        // so rows stored under an older schema do not survive that upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "TodoBean_db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mTodoBeanDao = daoSession.getTodoBeanDao();
    }

    //add待办__SQLite添加方法：todoID 已存在则替换那一行
    public void add(TodoBean todoBean) {
        mTodoBeanDao.insertOrReplace(todoBean);
    }

    //searchAll待办__SQLite查询所有
    public List<TodoBean> searchAll() {
        return mTodoBeanDao.loadAll();
    }

    //delByID待办__SQLite按todoID删除
    public void delByID(String todoID) {
        mTodoBeanDao.deleteInTx(mTodoBeanDao.queryBuilder().where(TodoBeanDao.Properties.TodoID.eq(todoID)).list());
    }
}
