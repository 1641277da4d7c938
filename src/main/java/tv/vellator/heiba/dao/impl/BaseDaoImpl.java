/*
 * Holds the Context and DBHelper shared by DAO implementations, and closes the helper's database
 * on request.
 */
package tv.vellator.heiba.dao.impl;

import android.content.Context;

import tv.vellator.heiba.db.DBHelper;

public abstract class BaseDaoImpl {

	protected Context context;
	protected DBHelper dbHelper;


	public BaseDaoImpl(Context context, DBHelper dbHelper) {
		this.context = context;
		this.dbHelper = dbHelper;

	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		dbHelper.close();
	}

}
