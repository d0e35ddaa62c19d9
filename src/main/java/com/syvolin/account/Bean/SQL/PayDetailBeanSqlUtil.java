/*
 * Wraps a greenDAO DAO for PayDetailBean rows in a process-wide singleton that stores them in the
 * "PayDetailBean_db" database file. initDbHelp must run first, because it is the only place the
 * DAO field is set. Every other method uses that field and would throw a NullPointerException
 * before it is set. Writes go straight to the DAO. The lookup methods match on the savetime or
 * title column and turn query failures into null or an empty list.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PayDetailBeanSqlUtil {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares the same DAO field.
     */
    private static final PayDetailBeanSqlUtil ourInstance = new PayDetailBeanSqlUtil();
    /**
     * Null until initDbHelp runs; calling initDbHelp again replaces it with a DAO over a newly
     * opened helper.
     */
    private PayDetailBeanDao mPayDetailBeanDao;


    //getInstance支出详情__SQLite获得实例
    public static PayDetailBeanSqlUtil getInstance() {
        return ourInstance;
    }
    private PayDetailBeanSqlUtil() {
    }

    //initDbHelp支出详情__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "PayDetailBean_db", null);
        // Opening the writable database here creates the file and tables on first use, so later
        // calls only run queries.
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster
                = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mPayDetailBeanDao = daoSession.getPayDetailBeanDao();
    }

    //add支出详情__SQLite添加方法，传PayDetailBean
    public void add(PayDetailBean payDetailBean) {
        // Uses SQLite INSERT OR REPLACE: a row that clashes on the key or a unique column is
        // deleted and this entity is written in its place, instead of the insert failing.
        mPayDetailBeanDao.insertOrReplace(payDetailBean);
    }
    //添加集合
    public void addList(List<PayDetailBean> list) {
        // All rows are written in one transaction, so either the whole list is stored or none of
        // it.
        mPayDetailBeanDao.insertOrReplaceInTx(list);
    }
    //update支出详情__SQLite
    public void update(PayDetailBean payDetailBean) {
        // Updates the row whose primary key equals the entity's id, so the entity must carry the
        // id it was stored or loaded with.
        mPayDetailBeanDao.update(payDetailBean);
    }

    //delByID支出详情__SQLite按savetime支出详情删除
    public void delByID(String word) {
        // Matches on the savetime column rather than the id; there is no exception handling here,
        // so query errors reach the caller.
        ArrayList<PayDetailBean> dels = (ArrayList<PayDetailBean>) mPayDetailBeanDao.queryBuilder().where(PayDetailBeanDao.Properties.Savetime.eq(word)).list();
        // Skips opening a delete transaction when nothing matched.
        if (dels.size() > 0) {
            mPayDetailBeanDao.deleteInTx(dels);
        }
    }
    //delByTitle支出详情__SQLite按title支出详情删除
    public void delByTitle(String word) {
        // Works like delByID but keyed on title; every row with exactly that title is removed.
        ArrayList<PayDetailBean> dels = (ArrayList<PayDetailBean>) mPayDetailBeanDao.queryBuilder().where(PayDetailBeanDao.Properties.Title.eq(word)).list();
        if (dels.size() > 0) {
            mPayDetailBeanDao.deleteInTx(dels);
        }
    }
    //删除全部数据
    public void delAll(){
        try {
            // Loads every row into memory and deletes them in one transaction; any error is
            // printed and swallowed, so the caller cannot tell whether rows remain.
            List<PayDetailBean> outs = mPayDetailBeanDao.queryBuilder().build().list();
            mPayDetailBeanDao.deleteInTx(outs);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //searchOne支出详情__SQLite按savetime支出详情查询
    public PayDetailBean searchOne(String word) {
        ArrayList<PayDetailBean> outs = new ArrayList<>();
        try {
            outs = (ArrayList<PayDetailBean>) mPayDetailBeanDao.queryBuilder().where(PayDetailBeanDao.Properties.Savetime.eq(word)).list();
            if (outs != null && outs.size() > 0) {
                // When several rows share the savetime, the first in query order is returned; no
                // match and any error both give null.
                return outs.get(0);
            }else{
                return  null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }
    //searchList支出详情__SQLite按savetime精确查询
    public List<PayDetailBean> searchList(String word) {
        ArrayList<PayDetailBean> outs = new ArrayList<>();
        try {

            outs = (ArrayList<PayDetailBean>) mPayDetailBeanDao.queryBuilder().where(PayDetailBeanDao.Properties.Savetime.eq(word)).list();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outs == null) {
                return new ArrayList<>();
            } else {
                return outs;
            }
        }
    }
    //searchTitle支出详情__SQLite按title查询
    public PayDetailBean searchTitle(String word) {
        ArrayList<PayDetailBean> outs = new ArrayList<>();
        try {
            outs = (ArrayList<PayDetailBean>) mPayDetailBeanDao.queryBuilder().where(PayDetailBeanDao.Properties.Title.eq(word)).list();
            if (outs != null && outs.size() > 0) {
                // Matches title exactly and returns the first hit, or null on no match or error.
                return outs.get(0);
            }else{
                return  null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }
    //searchListByLike支出详情__SQLite按savetime模糊查询
    public List<PayDetailBean> searchListByLike(String word) {
        ArrayList<PayDetailBean> outs = new ArrayList<>();
        try {
            // The word is wrapped in % so any savetime containing it matches, e.g. "05" matches
            // "a05b"; % or _ inside the word also act as wildcards, and a null word becomes the
            // text "%null%".
            outs = (ArrayList<PayDetailBean>) mPayDetailBeanDao.queryBuilder().where(PayDetailBeanDao.Properties.Savetime.like("%"+word+"%")).list();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outs == null) {
                return new ArrayList<>();
            } else {
                return outs;
            }
        }
    }

    //searchAll支出详情__SQLite查询所有
    public List<PayDetailBean> searchAll() {
        // Unlike the search methods, this one has no try block, so a query error is thrown to the
        // caller.
        List<PayDetailBean> outs = mPayDetailBeanDao.queryBuilder().build().list();



        if (outs == null) {
            return new ArrayList<>();
        } else {
            return outs;
        }
    }

}
