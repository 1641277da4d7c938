/*
 * Caches one extra profile record per uid in MOREINFO_TABLE: identity, verification details, three
 * star counts and a last-update time. save flattens the verification object to JSON and fills in
 * defaults, and parseMoreInfo reverses that when reading. saveOrUpdate replaces a record by
 * deleting every row with that uid before inserting. Each method that reads or writes opens a
 * handle from dbHelper and closes it before returning.
 */
package tv.vellator.heiba.dao.impl;

import zaltavia.log.Log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.dao.MoreInfoDao;
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.IdentityVerify;
import tv.vellator.heiba.protocol.clazz.usermoreinfo.More;

public class MoreInfoDaoImpl extends BaseDaoImpl implements MoreInfoDao {

	/**
	 * Static, so every instance reads and writes the same table.
	 */
	public static String TABLE = "MOREINFO_TABLE";

	public MoreInfoDaoImpl(Context context, DBHelper dbHelper) {
		super(context, dbHelper);
	}

	/**
	 * Returns the first row with this uid, or null when none exists.
	 */
	@Override
	public More queryById(String id) {

		More uinfo = null;

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.query(TABLE, null, "uid = ?", new String[] { id }, null, null, null, null);

		if (cursor.moveToNext()) {

			uinfo = parseMoreInfo(cursor);

		}

		cursor.close();
		db.close();
		return uinfo;
	}

	/**
	 * Reads the current cursor row. identityVerify is stored as JSON text and parsed back into an
	 * IdentityVerify.
	 */
	private More parseMoreInfo(Cursor cursor) {

		long uid = cursor.getLong(cursor.getColumnIndex("uid"));
		int starBad = cursor.getInt(cursor.getColumnIndex("starBad"));
		int starGood = cursor.getInt(cursor.getColumnIndex("starGood"));
		int starSoso = cursor.getInt(cursor.getColumnIndex("starSoso"));
		int identity = cursor.getInt(cursor.getColumnIndex("identity"));
		long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
		IdentityVerify identityVerify = JSON.parseObject(cursor.getString(cursor.getColumnIndex("identityVerify")), IdentityVerify.class);

		return new More(identity, identityVerify, starBad, starGood, starSoso, uid, lastTime);
	}

	@Override
	public List<More> queryAll() {

		List<More> uinfos = new ArrayList<>();

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.query(TABLE, null, null, null, null, null, null, null);

		while (cursor.moveToNext()) {

			More uinfo = parseMoreInfo(cursor);

			uinfos.add(uinfo);
		}

		cursor.close();

		db.close();

		return uinfos;
	}

	/**
	 * Paging and the query methods below, up to selectWithListParam, are not backed by the
	 * database. They return null, or 0 for getTotalNumber.
	 */
	@Override
	public List<More> queryByPage(PageModel pm) {
		return null;
	}

	/**
	 * Deletes before inserting, so any existing rows for the uid are removed first. After this
	 * call the uid has exactly one row, under a new row id.
	 */
	@Override
	public long saveOrUpdate(More entity) {

		More uinfo = queryById(entity.getUid().toString());

		if (uinfo != null) {
			delete(entity);
		}

		return save(entity);
	}

	/**
	 * Removes every row with the entity's uid and returns how many were removed.
	 */
	@Override
	public int delete(More entity) {

		// 取得数据库操作实例
		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		int index = db.delete(TABLE, "uid = ?", new String[] { entity.getUid().toString() });

		db.close();

		return index;
	}

	@Override
	public void flush() {

	}

	@Override
	public int getTotalNumber(PageModel pm) {
		return 0;
	}

	@Override
	public Object selectByHql(String hql, PageModel pm) {
		return null;
	}

	@Override
	public Object selectBySql(String sql, PageModel pm) {
		return null;
	}

	@Override
	public Long selectBySql(String sql) {
		return null;
	}

	@Override
	public List<Map<String, Object>> queryDataBySql(String sql) {
		return null;
	}

	@Override
	public Object selectWithListParam(String hql, List values) {
		return null;
	}

	@Override
	public long save(More entity) {

		long uid = entity.getUid();
		int identity = entity.getIdentity();
		// Null star counts are stored as 0.
		int starBad = entity.getStarBad() == null ? 0 : entity.getStarBad();
		int starGood = entity.getStarGood() == null ? 0 : entity.getStarGood();
		int starSoso = entity.getStarSoso() == null ? 0 : entity.getStarSoso();
		IdentityVerify identityVerify = entity.getIdentityVerify();
		long lastTime = entity.getLastTime();

		// A lastTime of 0 is replaced by the application's clock at save time, so a record saved
		// without a time gets the current one.
		if (lastTime == 0) {
			lastTime = HeibaApplication.getInstance().currentTimeMillis();
		}

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		// 实例ContentValues
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("identity", identity);
		values.put("starBad", starBad);
		values.put("starGood", starGood);
		values.put("starSoso", starSoso);
		values.put("identityVerify", JSON.toJSONString(identityVerify));
		values.put("lastTime", lastTime);

		// Returns the new row id, or -1 if SQLiteDatabase.insert fails.
		long rowId = db.insert(TABLE, null, values);

		Log.d("tv.vellator.heiba", "INSERT -" + TABLE + "---" + rowId + "---" + lastTime);

		db.close();

		return rowId;
	}
}
