/*
 * Keeps one shared PlanBeanDao over the "PlanBean_db" database file and offers add, update, delete
 * and savetime-based lookups on PlanBean rows. initDbHelp has to be called before anything else,
 * since it alone assigns the DAO field. Because PLAN_BEAN declares savetime UNIQUE, savetime acts
 * as a second key, and an exact lookup finds at most one row.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PlanBeanSqlUtil {
    private static final PlanBeanSqlUtil ourInstance = new PlanBeanSqlUtil();
    /**
     * Stays null until initDbHelp runs.
     */
    private PlanBeanDao mPlanBeanDao;


    //getInstance计划__SQLite获得实例
    public static PlanBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private PlanBeanSqlUtil() {
    }

    //initDbHelp计划__SQLite数据库初始化：传context
    public void initDbHelp(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "PlanBean_db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster
                = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mPlanBeanDao = daoSession.getPlanBeanDao();
    }

    //add计划__SQLite添加方法，传PlanBean
    public void add(PlanBean planBean) {
        // If another row already has this savetime, INSERT OR REPLACE removes it and writes this
        // one; with a null id the new row gets a fresh id rather than the old one.
        mPlanBeanDao.insertOrReplace(planBean);
    }

    //添加集合
    public void addList(List<PlanBean> list) {
        // Runs in one transaction; a list with two entries sharing a savetime leaves only the
        // later one stored.
        mPlanBeanDao.insertOrReplaceInTx(list);
    }

    //update计划__SQLite
    public void update(PlanBean planBean) {
        // Needs a non-null id that names an existing row; savetime is not used to find the row.
        mPlanBeanDao.update(planBean);
    }

    //delByID计划__SQLite按savetime删除
    public void delByID(String word) {
        // Removes by savetime, not by id; since savetime is unique, at most one row goes.
        ArrayList<PlanBean> dels = (ArrayList<PlanBean>) mPlanBeanDao.queryBuilder().where(PlanBeanDao.Properties.Savetime.eq(word)).list();
        if (dels.size() > 0) {
            mPlanBeanDao.deleteInTx(dels);
        }
    }

    //删除全部数据
    public void delAll() {
        try {
            // Errors here are printed and swallowed.
            List<PlanBean> outs = mPlanBeanDao.queryBuilder().build().list();
            mPlanBeanDao.deleteInTx(outs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //searchOne计划__SQLite按savetime查询
    public PlanBean searchOne(String word) {
        ArrayList<PlanBean> outs = new ArrayList<>();
        try {
            // At most one row can match because the column is unique; null means no match or a
            // failed query.
            outs = (ArrayList<PlanBean>) mPlanBeanDao.queryBuilder().where(PlanBeanDao.Properties.Savetime.eq(word)).list();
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

    //searchList计划__SQLite按savetime精确查询
    public List<PlanBean> searchList(String word) {
        ArrayList<PlanBean> outs = new ArrayList<>();
        try {

            outs = (ArrayList<PlanBean>) mPlanBeanDao.queryBuilder().where(PlanBeanDao.Properties.Savetime.eq(word)).list();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back the empty list built above if the query threw.
            if (outs == null) {
                return new ArrayList<>();
            } else {
                return outs;
            }
        }
    }


    //searchListByLike计划__SQLite按savetime模糊查询
    public List<PlanBean> searchListByLike(String word) {
        ArrayList<PlanBean> outs = new ArrayList<>();
        try {
            // Substring match on savetime; the characters % and _ in word are treated as
            // wildcards.
            outs = (ArrayList<PlanBean>) mPlanBeanDao.queryBuilder().where(PlanBeanDao.Properties.Savetime.like("%" + word + "%")).list();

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

    //searchAll计划__SQLite查询所有
    public List<PlanBean> searchAll() {
        // Not wrapped in try, so query errors propagate to the caller.
        List<PlanBean> outs = mPlanBeanDao.queryBuilder().build().list();


        if (outs == null) {
            return new ArrayList<>();
        } else {
            return outs;
        }
    }

}
