/*
 * Persists MasterInfo records in MASTERINFO_TABLE, with rows matched by mid, in the same pattern
 * as the group DAO. queryById and queryAll turn cursor rows into entities through parseMasterInfo.
 * save flattens an entity into ContentValues and inserts it, and saveOrUpdate deletes any row with
 * the same mid before calling save. Every method opens its own database from dbHelper and closes
 * it before returning.
 */
package tv.vellator.heiba.dao.impl;

import zaltavia.log.Log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.dao.MasterInfoDao;
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.protocol.clazz.bai.MasterInfo;

public class MasterInfoDaoImpl extends BaseDaoImpl implements MasterInfoDao{

	public static String TABLE = "MASTERINFO_TABLE";

	public MasterInfoDaoImpl(Context context, DBHelper dbHelper) {
		super(context, dbHelper);
	}

	@Override
	public MasterInfo queryById(String id) {
		MasterInfo entity = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "mid = ?";
		Cursor cursor = db.query(TABLE, null, sql, new String[] { id }, null,
				null, null, null);
		// Only the first row with this mid is parsed, and entity stays null when there is none.
		while (cursor.moveToNext()) {
			entity = parseMasterInfo(cursor);
			break;
		}
		cursor.close();
		db.close();
		return entity;
	}

	/** Builds a MasterInfo from the current cursor row. */
	private MasterInfo parseMasterInfo(Cursor cursor) {

		// save writes mid, masterUid and uid as decimal strings, and getLong reads them back as
		// Long values, so "1007" becomes 1007L. status is boxed as an Integer instead.
		Number mid = cursor.getLong(cursor.getColumnIndex("mid"));
		Number masterUid = cursor.getLong(cursor.getColumnIndex("masterUid"));
		Number uid = cursor.getLong(cursor.getColumnIndex("uid"));
		Number status = cursor.getInt(cursor.getColumnIndex("status"));
		Number diamonds = cursor.getLong(cursor.getColumnIndex("diamonds"));
		Number totalDiamonds = cursor.getLong(cursor.getColumnIndex("totalDiamonds"));
		String ctime = cursor.getString(cursor.getColumnIndex("ctime"));
		String responseTime = cursor.getString(cursor.getColumnIndex("responseTime"));
		String quitTime = cursor.getString(cursor.getColumnIndex("quitTime"));
		// Never 0 for rows written by save, which replaces a zero lastTime with the application
		// clock.
		long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
		
		
		MasterInfo masterInfo = new MasterInfo(
				mid, 
				masterUid, 
				uid, 
				status, 
				diamonds, 
				totalDiamonds, 
				ctime, 
				responseTime, 
				quitTime,
				lastTime
				);
		
		return masterInfo;
	}
	
	@Override
	public List<MasterInfo> queryAll() {
		// Stays empty, not null, when the table has no rows.
		List<MasterInfo> masterInfos = new ArrayList<MasterInfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, null, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			MasterInfo entity = parseMasterInfo(cursor);
			masterInfos.add(entity);
		}
		cursor.close();
		db.close();
		return masterInfos;
	}

	@Override
	public List<MasterInfo> queryByPage(PageModel pm) {
		return null;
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
	public Object selectWithListParam(String hql, List listParam) {
		return null;
	}

	@Override
	public int getTotalNumber(PageModel pm) {
		return 0;
	}

	@Override
	public long saveOrUpdate(MasterInfo entity) {
		// mid must be non-null. An existing row is deleted and then reinserted, so the returned
		// rowId is the new row's id, not the old one.
		MasterInfo g = queryById(entity.getMid().toString());
		if (g != null) {
			delete(entity);
		}
		return save(entity);
	}

	@Override
	public long save(MasterInfo entity) {
		
		Number mid = entity.getMid();
		Number masterUid = entity.getMasterUid();
		Number uid = entity.getUid();
		Number status = entity.getStatus();
		Number diamonds = entity.getDiamonds();
		Number totalDiamonds = entity.getTotalDiamonds();
		String ctime = entity.getCtime();
		String responseTime = entity.getResponseTime();
		String quitTime = entity.getQuitTime();
		long lastTime = entity.getLastTime();
		
		// Zero means unset. For example, lastTime 0 is stored as the application's current
		// millisecond time.
		if (lastTime == 0) {
			lastTime = HeibaApplication.getInstance().currentTimeMillis();
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		// Every Number field must be non-null or this block throws NullPointerException. ctime,
		// responseTime and quitTime may be null and are then stored as NULL.
		values.put("mid", mid.toString());
		values.put("masterUid", masterUid.toString());
		values.put("uid", uid.toString());
		values.put("status", status.intValue());
		// diamonds and totalDiamonds are written through longValue, so any fractional part is
		// dropped: 12.9 is stored as 12.
		values.put("diamonds", diamonds.longValue());
		values.put("totalDiamonds", totalDiamonds.longValue());
		values.put("ctime", ctime);
		values.put("responseTime", responseTime);
		values.put("quitTime", quitTime);
		values.put("lastTime", lastTime);

		// Returns -1 when the insert fails instead of throwing.
		long rowId = db.insert(TABLE, null, values);
		Log.d("tv.vellator.heiba", "INSERT -" + TABLE + "---" + rowId+ "---" + lastTime);
		db.close();
		return rowId;
	}

	@Override
	public int delete(MasterInfo entity) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "mid = ?";
		// Deletes all rows with this mid and returns the count, which is 0 when none match.
		int index = db.delete(TABLE, sql, new String[] {
				entity.getMid().toString()
		});
		db.close();
		return index;
	}

	@Override
	public void flush() {
		
	}
}
