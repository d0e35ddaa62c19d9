/*
 * Wraps a greenDAO FamousBeanDao in a single shared instance that opens the "FamousBean_db"
 * database and offers insert, update, delete and lookup calls. Every delete and search except
 * searchAll filters on the Author column. Callers get the object through getInstance() and must
 * call initDbHelp first, because every other method uses mFamousBeanDao, which stays null until
 * then.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FamousBeanSqlUtil {
	private static final FamousBeanSqlUtil ourInstance = new FamousBeanSqlUtil();
	private FamousBeanDao mFamousBeanDao;

	public static FamousBeanSqlUtil getInstance() {
		return ourInstance;
	}

	private FamousBeanSqlUtil() {
	}

	//调用此方法 初始化数据库操作对象
	public  void initDbHelp(Context context){
		// Each call builds a new helper, opens a writable connection and replaces the DAO, so the
		// most recent call decides which session all later operations use.
		DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "FamousBean_db", null);
		SQLiteDatabase db = mHelper.getWritableDatabase();
		DaoMaster mDaoMaster = new DaoMaster(db);
		DaoSession mDaoSession = mDaoMaster.newSession();
		mFamousBeanDao = mDaoSession.getFamousBeanDao();
	}


	public void add(FamousBean item) {
		mFamousBeanDao.insertOrReplace(item);
	}

	public void addList(List<FamousBean> list) {
		mFamousBeanDao.insertOrReplaceInTx(list);
	}

	public void update(FamousBean item) {
		mFamousBeanDao.update(item);
	}

	public void delByID(String id) {
		// Matches rows by the Author column, not by the primary key. The size check skips
		// deleteInTx when no row matches.
		ArrayList<FamousBean> itemlist = (ArrayList<FamousBean>) mFamousBeanDao.queryBuilder().where(FamousBeanDao.Properties.Author.eq(id)).list();
		if (itemlist.size()>0){
			mFamousBeanDao.deleteInTx(itemlist);
		}
	}

	public void delAll() {
		try {
			// Loads every row and then deletes them in one transaction. Any exception is printed
			// and swallowed, so callers cannot tell whether the delete succeeded.
			List<FamousBean> itemlist = mFamousBeanDao.queryBuilder().build().list();
			mFamousBeanDao.deleteInTx(itemlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the first row whose Author equals id. It returns null when nothing matches or when
	 * the query throws.
	 */
	public FamousBean searchOne(String id) {
		FamousBean bean = null;
		ArrayList<FamousBean> itemlist = new ArrayList<FamousBean>();
		try {
			itemlist = (ArrayList<FamousBean>) mFamousBeanDao.queryBuilder().where(FamousBeanDao.Properties.Author.eq(id)).list();
			if (itemlist!=null&&itemlist.size()>0){
				bean = itemlist.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	public List<FamousBean> searchList(String id) {
		// If the query throws, this empty list is what gets returned, so callers always receive a
		// non-null list.
		ArrayList<FamousBean> itemlist = new ArrayList<FamousBean>();
		try {
			itemlist = (ArrayList<FamousBean>) mFamousBeanDao.queryBuilder().where(FamousBeanDao.Properties.Author.eq(id)).list();
			if (itemlist == null) {
				itemlist = new ArrayList<FamousBean>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemlist;
	}

	public List<FamousBean> searchListByLike(String id) {
		ArrayList<FamousBean> itemlist = new ArrayList<FamousBean>();
		try {
			// The id is wrapped in % wildcards, so this is a substring match: "abc" matches
			// "xabcy". A % or _ inside id also acts as a wildcard.
			itemlist = (ArrayList<FamousBean>) mFamousBeanDao.queryBuilder().where(FamousBeanDao.Properties.Author.like("%"+id+"%")).list();
			if (itemlist == null) {
				itemlist = new ArrayList<FamousBean>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemlist;
	}

	public List<FamousBean> searchAll() {
		// Unlike the other searches, this has no try block, so query errors reach the caller.
		List<FamousBean> itemlist = mFamousBeanDao.queryBuilder().build().list();
		if (itemlist == null) {
			itemlist = new ArrayList<FamousBean>();
		}
		return itemlist;
	}
}
