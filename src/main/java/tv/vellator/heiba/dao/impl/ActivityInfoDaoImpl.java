/*
 * Persists ActivityDetaile records in one SQLite table through the shared DBHelper, writing one
 * row per save call. The nested Location, Uinfo and Logo objects are turned into JSON text with
 * fastjson and parsed back on read. queryById and queryAll pass each cursor row to
 * parseActivityDetail, which rebuilds the entity column by column. saveOrUpdate combines the
 * others: it looks the aid up with queryById, deletes matching rows with delete, then inserts
 * through save. Each read and delete opens a database handle from the helper and closes it before
 * returning.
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
import tv.vellator.heiba.dao.ActivityInfoDao;
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.activity.ActivityDetaile;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;

public class ActivityInfoDaoImpl extends BaseDaoImpl implements ActivityInfoDao {

	/**
	 * Name of the table that every query, delete and insert in this class uses.
	 */
	public static String TABLE = "ACTIVITYINFO_TABLE";

	public ActivityInfoDaoImpl(Context context, DBHelper dbHelper) {
		super(context, dbHelper);
	}

	@Override
	public ActivityDetaile queryById(String id) {
		ActivityDetaile activityDetaile = null;
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query(TABLE, null, "aid = ?",new String[]{id}, null, null, null, null);
		if (cursor.moveToNext()) {
			activityDetaile = parseActivityDetail(cursor);
		}
		cursor.close();
		sqLiteDatabase.close();
		return activityDetaile;
	}

	/**
	 * Rebuilds one entity from the row the cursor is currently on, so callers must have moved the
	 * cursor to a row first. Columns are found by name, so their order in the table does not
	 * matter.
	 */
	private ActivityDetaile parseActivityDetail(Cursor cursor) {
		Number aid = cursor.getLong(cursor.getColumnIndex("aid"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String detail = cursor.getString(cursor.getColumnIndex("detail"));
		Number typeId = cursor.getLong(cursor.getColumnIndex("typeId"));
		Number albumId = cursor.getLong(cursor.getColumnIndex("albumId"));
		Number clubId = cursor.getLong(cursor.getColumnIndex("clubId"));
		Number type = cursor.getInt(cursor.getColumnIndex("type"));
		Number signerLimit = cursor.getInt(cursor.getColumnIndex("signerLimit"));
		Integer payType = cursor.getInt(cursor.getColumnIndex("payType"));
		int payValue = cursor.getInt(cursor.getColumnIndex("payValue"));
		Integer payMode = cursor.getInt(cursor.getColumnIndex("payMode"));
		Integer ladyFree = cursor.getInt(cursor.getColumnIndex("ladyFree"));
		Integer maxNum = cursor.getInt(cursor.getColumnIndex("maxNum"));
		String beginTime = cursor.getString(cursor.getColumnIndex("beginTime"));
		String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
		// The location, creator and logo columns hold the JSON strings written by save and are
		// parsed back into their object types.
		Location location = JSON.parseObject(cursor.getString(cursor.getColumnIndex("location")), Location.class);
		Integer curNum = cursor.getInt(cursor.getColumnIndex("curNum"));
		String ctime = cursor.getString(cursor.getColumnIndex("ctime"));
		Number createUid = cursor.getLong(cursor.getColumnIndex("createUid"));
		Integer status = cursor.getInt(cursor.getColumnIndex("status"));
		Number pstatus = cursor.getInt(cursor.getColumnIndex("pstatus"));
		Integer report = cursor.getInt(cursor.getColumnIndex("report"));
		Uinfo creator = JSON.parseObject(cursor.getString(cursor.getColumnIndex("creator")), Uinfo.class);
		Logo logo = JSON.parseObject(cursor.getString(cursor.getColumnIndex("logo")), Logo.class);
		int during = cursor.getInt(cursor.getColumnIndex("during"));
		String summary = cursor.getString(cursor.getColumnIndex("summary"));
		int dynamicNum = cursor.getInt(cursor.getColumnIndex("dynamicNum"));
        long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));

		ActivityDetaile activityDetaile = new ActivityDetaile(aid, title, detail, typeId, albumId, clubId, type,
				signerLimit, payType, payValue, payMode, ladyFree, maxNum, beginTime, endTime, location, curNum,
				ctime, createUid, status, pstatus, report, creator, logo, during, summary, dynamicNum, lastTime);
		return activityDetaile;
	}

	@Override
	public List<ActivityDetaile> queryAll() {
		List<ActivityDetaile> info = new ArrayList<ActivityDetaile>();
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = sqLiteDatabase.query(TABLE, null, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			info.add(parseActivityDetail(cursor));
		}
		cursor.close();
		sqLiteDatabase.close();
		return info;
	}

	@Override
	public List<ActivityDetaile> queryByPage(PageModel pm) {
		return null;
	}

	@Override
	public long saveOrUpdate(ActivityDetaile entity) {
		ActivityDetaile info = queryById(entity.getAid().toString());
		if (info != null) {
			delete(entity);
		}
		return save(entity);
	}

	@Override
	public int delete(ActivityDetaile entity) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		// Removes every row whose aid matches and returns how many were removed, 0 when none
		// matched.
		int index = sqLiteDatabase.delete(TABLE, "aid = ?", new String[]{entity.getAid().toString()});
		sqLiteDatabase.close();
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
	public Object selectWithListParam(String hql, List list) {
		return null;
	}

	@Override
	public long save(ActivityDetaile entity) {
		Number aid = entity.getAid();
		String title = entity.getTitle();
		String detail = entity.getDetail();
		Number typeId = entity.getTypeId();
		Number albumId = entity.getAlbumId();
		Number clubId = entity.getClubId();
		Number type = entity.getType();
		Number signerLimit = entity.getSignerLimit();
		Number payType = entity.getPayType();
		int payValue = entity.getPayValue();
		Number payMode = entity.getPayMode();
		Number ladyFree = entity.getLadyFree();
		Number maxNum = entity.getMaxNum();
		String beginTime = entity.getBeginTime();
		String endTime = entity.getEndTime();
		Location location = entity.getLocation();
		Number curNum = entity.getCurNum();
		String ctime = entity.getCtime();
		Number createUid = entity.getCreateUid();
		Number status = entity.getStatus();
		Number pstatus = entity.getPstatus();
		Number report = entity.getReport();
		Uinfo creator = entity.getCreator();
		Logo logo = entity.getLogo();
		int during = entity.getDuring();
		String summary = entity.getSummary();
		int dynamicNum = entity.getDynamicNum();
        long lastTime = entity.getLastTime();
        // A lastTime of 0 counts as unset and is replaced with the application's current time, so
        // a record saved without one is stamped at the moment of saving.
        if (lastTime == 0) {
            lastTime = HeibaApplication.getInstance().currentTimeMillis();
        }
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Id-like values (aid, typeId, albumId, clubId, curNum, createUid) are stored through
		// toString. The type, status and other flag fields go through intValue, which narrows any
		// long value to int.
		values.put("aid ", aid.toString());
		values.put("title ", title);
		values.put("detail", detail);
		values.put("typeId ", typeId.toString());
		values.put("albumId ", albumId.toString());
		values.put("clubId ", clubId.toString());
		values.put("type ", type.intValue());
		values.put("signerLimit ", signerLimit.intValue());
		values.put("payType ", payType.intValue());
		values.put("payValue ", payValue);
		values.put("ladyFree ", ladyFree.intValue());
		values.put("payMode ", payMode.intValue());
		values.put("maxNum ", maxNum.intValue());
		values.put("beginTime ", beginTime);
		values.put("endTime ", endTime);
		values.put("location", JSON.toJSONString(location));
		values.put("curNum ", curNum.toString());
		values.put("ctime ", ctime);
		values.put("createUid ", createUid.toString());
		values.put("status ", status.intValue());
		values.put("pstatus ", pstatus.intValue());
		values.put("report ", report.intValue());
		values.put("creator ", JSON.toJSONString(creator));
		values.put("logo ", JSON.toJSONString(logo));
		values.put("during ", during);
		values.put("summary ", summary);
		values.put("dynamicNum ", dynamicNum);
		values.put("lastTime", lastTime);
		// insert does not check for an existing row with the same aid, so calling save twice
		// stores two rows. The new rowid, or -1 on failure, is returned unchanged.
		long rowid = sqLiteDatabase.insert(TABLE, null, values);
		Log.d("tv.vellator.heiba", "INSERT -"+TABLE+"---"+rowid+"---"+lastTime);
		return rowid;
	}
}
