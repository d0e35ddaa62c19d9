/*
 * Wraps a greenDAO ImportantBeanDao in a single shared instance that opens the "ImportantBean_db"
 * database and offers insert, update, delete and lookup calls. Every delete and search except
 * searchAll filters on the Savetime column. Callers get the object through getInstance() and must
 * call initDbHelp first, because every other method uses mImportantBeanDao, which is null until
 * then.
 */
package com.syvolin.account.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ImportantBeanSqlUtil {

	private static final ImportantBeanSqlUtil ourInstance = new ImportantBeanSqlUtil();
	private ImportantBeanDao mImportantBeanDao;

	public static ImportantBeanSqlUtil getInstance() {
		return ourInstance;
	}

	private ImportantBeanSqlUtil() {
	}

	/**
	 * 调用此方法 初始化数据库操作对象
	 */
	public void initDbHelp(Context context) {
		// Each call opens a new writable connection and session and replaces the DAO. Later
		// operations go through whichever connection was opened last.
		DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, "ImportantBean_db", null);
		SQLiteDatabase db = mHelper.getWritableDatabase();
		DaoMaster mDaoMaster = new DaoMaster(db);
		DaoSession mDaoSession = mDaoMaster.newSession();
		mImportantBeanDao = mDaoSession.getImportantBeanDao();
	}


	public void add(ImportantBean item) {
		mImportantBeanDao.insertOrReplace(item);
	}

	public void addList(List<ImportantBean> list) {
		mImportantBeanDao.insertOrReplaceInTx(list);
	}

	public void update(ImportantBean item) {
		mImportantBeanDao.update(item);
	}

	public void delByID(String id) {
		// Despite the parameter name, id is compared with the Savetime column. That column is
		// UNIQUE, so at most one non-null match is deleted. The size check avoids an empty
		// deleteInTx.
		ArrayList<ImportantBean> itemlist = (ArrayList<ImportantBean>) mImportantBeanDao.queryBuilder().where(ImportantBeanDao.Properties.Savetime.eq(id)).list();
		if (itemlist.size()>0){
			mImportantBeanDao.deleteInTx(itemlist);
		}
	}

	public void delAll() {
		try {
			// Loads every row and then deletes them in one transaction. Exceptions are printed and
			// not rethrown.
			List<ImportantBean> itemlist = mImportantBeanDao.queryBuilder().build().list();
			mImportantBeanDao.deleteInTx(itemlist);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Because Savetime is UNIQUE, this returns the only row with that savetime. It returns null
	 * when there is none or when the query throws.
	 */
	public ImportantBean searchOne(String id) {
		ImportantBean bean = null;
		ArrayList<ImportantBean> itemlist = new ArrayList<ImportantBean>();
		try {
			itemlist = (ArrayList<ImportantBean>) mImportantBeanDao.queryBuilder().where(ImportantBeanDao.Properties.Savetime.eq(id)).list();
			if (itemlist!=null&&itemlist.size()>0){
				bean = itemlist.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	public List<ImportantBean> searchList(String id) {
		// This empty list is returned if the query throws, so the result is never null.
		ArrayList<ImportantBean> itemlist = new ArrayList<ImportantBean>();
		try {
			itemlist = (ArrayList<ImportantBean>) mImportantBeanDao.queryBuilder().where(ImportantBeanDao.Properties.Savetime.eq(id)).list();
			if (itemlist == null) {
				itemlist = new ArrayList<ImportantBean>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemlist;
	}

	public List<ImportantBean> searchListByLike(String id) {
		ArrayList<ImportantBean> itemlist = new ArrayList<ImportantBean>();
		try {
			// Wrapping id in % wildcards makes this a substring search on savetime: "12" matches
			// "2012" and "120". A % or _ inside id also acts as a wildcard.
			itemlist = (ArrayList<ImportantBean>) mImportantBeanDao.queryBuilder().where(ImportantBeanDao.Properties.Savetime.like("%"+id+"%")).list();
			if (itemlist == null) {
				itemlist = new ArrayList<ImportantBean>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return itemlist;
	}

	public List<ImportantBean> searchAll() {
		// There is no try block here, so query failures propagate to the caller, unlike in the
		// other searches.
		List<ImportantBean> itemlist = mImportantBeanDao.queryBuilder().build().list();
		if (itemlist == null) {
			itemlist = new ArrayList<ImportantBean>();
		}
		return itemlist;
	}
}
