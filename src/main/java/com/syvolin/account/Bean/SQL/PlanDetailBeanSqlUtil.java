/*
 * Gives singleton access to PlanDetailBean rows kept in the "PlanDetailBean_db" database file: it
 * inserts, updates and deletes them and looks them up by exact or partial savetime. Call
 * initDbHelp before any other method, because that is where the DAO is created. Since savetime is
 * unique in PLAN_DETAIL_BEAN, an exact savetime lookup returns one row or none. The search methods
 * print query failures and turn them into null or an empty list. The write methods, delByID and
 * searchAll let failures through to the caller.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailBeanSqlUtil {
    /**
     * Built at class load, so every caller shares one DAO field.
     */
    private static final PlanDetailBeanSqlUtil ourInstance = new PlanDetailBeanSqlUtil();
    /**
     * Null until initDbHelp runs; each initDbHelp call opens a new helper and replaces it.
     */
    private PlanDetailBeanDao mPlanDetailBeanDao;


    //getInstance计划详情__SQLite获得实例
    public static PlanDetailBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PlanDetailBeanSqlUtil() {
    }

    //initDbHelp计划详情__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "PlanDetailBean_db", null);
        // Getting the writable database creates the file and tables if needed.
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster
                = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mPlanDetailBeanDao = daoSession.getPlanDetailBeanDao();
    }

    //add计划详情__SQLite添加方法，传PlanDetailBean
    public void add(PlanDetailBean planDetailBean) {
        // A bean whose savetime is already stored replaces that row rather than failing on the
        // unique column.
        mPlanDetailBeanDao.insertOrReplace(planDetailBean);
    }

    //添加集合
    public void addList(List<PlanDetailBean> list) {
        // The whole list is written in one transaction.
        mPlanDetailBeanDao.insertOrReplaceInTx(list);
    }

    //update计划详情__SQLite
    public void update(PlanDetailBean planDetailBean) {
        // Finds the row by id only, so the bean must carry the id assigned at insert or load.
        mPlanDetailBeanDao.update(planDetailBean);
    }

    //delByID计划详情__SQLite按savetime删除
    public void delByID(String word) {
        // Deletes by savetime; the unique column means at most one row goes.
        ArrayList<PlanDetailBean> dels = (ArrayList<PlanDetailBean>) mPlanDetailBeanDao.queryBuilder().where(PlanDetailBeanDao.Properties.Savetime.eq(word)).list();
        if (dels.size() > 0) {
            mPlanDetailBeanDao.deleteInTx(dels);
        }
    }


    //删除全部数据
    public void delAll() {
        try {
            // Reads all rows, then deletes them in one transaction; any error is only printed.
            List<PlanDetailBean> outs = mPlanDetailBeanDao.queryBuilder().build().list();
            mPlanDetailBeanDao.deleteInTx(outs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //searchOne计划详情__SQLite按savetime查询
    public PlanDetailBean searchOne(String word) {
        ArrayList<PlanDetailBean> outs = new ArrayList<>();
        try {
            // Returns the single matching row, or null on no match or error.
            outs = (ArrayList<PlanDetailBean>) mPlanDetailBeanDao.queryBuilder().where(PlanDetailBeanDao.Properties.Savetime.eq(word)).list();
            if (outs != null && outs.size() > 0) {
                return outs.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }


    //searchList计划详情__SQLite按savetime精确查询
    public List<PlanDetailBean> searchList(String word) {
        ArrayList<PlanDetailBean> outs = new ArrayList<>();
        try {

            outs = (ArrayList<PlanDetailBean>) mPlanDetailBeanDao.queryBuilder().where(PlanDetailBeanDao.Properties.Savetime.eq(word)).list();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The return in finally makes the method hand back the starting empty list when the
            // query throws.
            if (outs == null) {
                return new ArrayList<>();
            } else {
                return outs;
            }
        }
    }


    //searchListByLike计划详情__SQLite按savetime模糊查询
    public List<PlanDetailBean> searchListByLike(String word) {
        ArrayList<PlanDetailBean> outs = new ArrayList<>();
        try {
            // "%" on both sides gives a substring match, e.g. "12" matches "a12b"; a null word
            // searches for the text "null".
            outs = (ArrayList<PlanDetailBean>) mPlanDetailBeanDao.queryBuilder().where(PlanDetailBeanDao.Properties.Savetime.like("%" + word + "%")).list();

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

    //searchAll计划详情__SQLite查询所有
    public List<PlanDetailBean> searchAll() {
        // No exception handling here, so a failed query is thrown to the caller.
        List<PlanDetailBean> outs = mPlanDetailBeanDao.queryBuilder().build().list();


        if (outs == null) {
            return new ArrayList<>();
        } else {
            return outs;
        }
    }

}
