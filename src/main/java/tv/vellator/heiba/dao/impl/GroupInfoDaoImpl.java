/*
 * Stores and loads GroupInfo records in the SQLite table GINFO_TABLE, with rows matched by gid.
 * Nested objects are kept as fastjson text columns: the creator, draft, location, logo, icon and
 * background images, and the admin uid list. Both queryById and queryAll rebuild entities through
 * parseGroupInfo. On the write side, save flattens an entity into ContentValues and inserts it,
 * while saveOrUpdate deletes any row with the same gid before calling save. Each method takes its
 * own database from dbHelper and closes it before returning, so no open connection is shared
 * between calls.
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
import tv.vellator.heiba.dao.GroupInfoDao;
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.DraftInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.GroupInfo;
import tv.vellator.heiba.protocol.clazz.discoverynearbylistgroup.Location;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

public class GroupInfoDaoImpl extends BaseDaoImpl implements GroupInfoDao{

	/**
	 * Table name used by every query, insert and delete in this class.
	 */
	public static String TABLE = "GINFO_TABLE";
	
	public GroupInfoDaoImpl(Context context, DBHelper dbHelper) {
		super(context, dbHelper);
	}

	@Override
	public GroupInfo queryById(String id) {
		// Stays null when no row has this gid.
		GroupInfo entity = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "gid = ?";
		Cursor cursor = db.query(TABLE, null, sql, new String[] { id }, null,
				null, null, null);
		// Only the first matching row is parsed, because the loop breaks after one pass.
		while (cursor.moveToNext()) {
			entity = parseGroupInfo(cursor);
			break;
		}
		cursor.close();
		db.close();
		return entity;
	}

	/** Builds a GroupInfo from the current cursor row; JSON columns are deserialized with fastjson. */
	private GroupInfo parseGroupInfo(Cursor cursor) {

		// Each column name must exist in the table: getColumnIndex gives -1 for an absent name,
		// and the getter that follows then fails.
		List<String> adminUids = JSON.parseArray(cursor.getString(cursor.getColumnIndex("adminUids")), String.class);
		// save writes albumId and createUid as decimal strings, and they are read back here with
		// getLong, so "42" comes back as 42L.
		Number albumId = cursor.getLong(cursor.getColumnIndex("albumId"));
		Number createUid = cursor.getLong(cursor.getColumnIndex("createUid"));
		Uinfo creator = JSON.parseObject(cursor.getString(cursor.getColumnIndex("creator")), Uinfo.class);
		String ctime = cursor.getString(cursor.getColumnIndex("ctime"));
		// save truncates distance to an int, so a stored 1234.7 reads back here as 1234.
		Number distance = cursor.getLong(cursor.getColumnIndex("distance"));
		DraftInfo draftInfo = JSON.parseObject(cursor.getString(cursor.getColumnIndex("draftInfo")), DraftInfo.class);
		Integer gid = cursor.getInt(cursor.getColumnIndex("gid"));
		String intro = cursor.getString(cursor.getColumnIndex("intro"));
		Integer level = cursor.getInt(cursor.getColumnIndex("level"));
		int type = cursor.getInt(cursor.getColumnIndex("type"));

		Integer status = cursor.getInt(cursor.getColumnIndex("status"));
		Integer privacy = cursor.getInt(cursor.getColumnIndex("privacy"));
		String name = cursor.getString(cursor.getColumnIndex("name"));

		Integer myrelation = cursor.getInt(cursor.getColumnIndex("myrelation"));
		Integer memberNumMax = cursor.getInt(cursor.getColumnIndex("memberNumMax"));
		Integer memberNum = cursor.getInt(cursor.getColumnIndex("memberNum"));
		Logo logo = JSON.parseObject(cursor.getString(cursor.getColumnIndex("logo")), Logo.class);
		Location location = JSON.parseObject(cursor.getString(cursor.getColumnIndex("location")), Location.class);
		
		// Rows written by save never hold 0 here, because save substitutes the application clock
		// for a zero lastTime.
		long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
		
		IconImg iconImg = JSON.parseObject(cursor.getString(cursor.getColumnIndex("iconImg")), IconImg.class);
		IconImg bgImg = JSON.parseObject(cursor.getString(cursor.getColumnIndex("bgImg")), IconImg.class);

		// Arguments are positional and several share the type Integer, so their order must follow
		// the GroupInfo constructor exactly; a swapped pair would still compile.
		GroupInfo groupInfo = new GroupInfo(
				adminUids, 
				albumId, 
				createUid, 
				creator, 
				ctime, 
				distance, 
				draftInfo, 
				gid, 
				intro, 
				level, 
				location, 
				logo, 
				iconImg, 
				bgImg, 
				memberNum, 
				memberNumMax, 
				myrelation, 
				name, 
				privacy, 
				status, 
				type,
				lastTime
				);
		
		return groupInfo;
	}
	
	@Override
	public List<GroupInfo> queryAll() {
		// Returns an empty list rather than null when the table has no rows.
		List<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, null, null, null,
				null, null, null);
		while (cursor.moveToNext()) {
			GroupInfo entity = parseGroupInfo(cursor);
			groupInfos.add(entity);
		}
		cursor.close();
		db.close();
		return groupInfos;
	}

	@Override
	public List<GroupInfo> queryByPage(PageModel pm) {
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
	public long saveOrUpdate(GroupInfo entity) {
		// gid must be non-null. This lookup, the delete and the insert each open and close their
		// own database. A replaced row is reinserted, so it gets a new rowId, and that value is
		// what the caller receives.
		GroupInfo g = queryById(entity.getGid().toString());
		if (g != null) {
			delete(entity);
		}
		return save(entity);
	}

	@Override
	public long save(GroupInfo entity) {
		List<String> adminUids = entity.getAdminUids();
		String albumId = entity.getAlbumId().toString();
		String createUid = entity.getCreateUid().toString();
		Uinfo creator = entity.getCreator();
		String ctime = entity.getCtime();
		// distance is the only numeric field with a null guard. albumId, createUid, gid, level,
		// memberNum, memberNumMax, myrelation, privacy and status must all be non-null, or
		// toString and intValue throw NullPointerException.
		int distance = entity.getDistance() == null ? 0 : entity.getDistance().intValue();
		DraftInfo draftInfo = entity.getDraftInfo();
		String gid = entity.getGid().toString();
		String intro = entity.getIntro();
		int level = entity.getLevel().intValue();
		Location location = entity.getLocation();
		Logo logo = entity.getLogo();
		
		int memberNum = entity.getMemberNum().intValue();
		int memberNumMax = entity.getMemberNumMax().intValue();
		int myrelation = entity.getMyrelation().intValue();
		String name = entity.getName();
		int privacy = entity.getPrivacy().intValue();
		int status = entity.getStatus().intValue();
		int type = entity.getType();
		
		long lastTime = entity.getLastTime();
		
		IconImg icoImg = entity.getIconImg();
		IconImg bgImg = entity.getBgImg();
		
		// A lastTime of 0 means unset. For example, an entity built with lastTime 0 is stored with
		// the application's current millisecond time instead.
		if (lastTime == 0) {
			lastTime = HeibaApplication.getInstance().currentTimeMillis();
		}
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		// Nested objects go in as JSON text, and parseGroupInfo reads each one back into the same
		// class.
		values.put("adminUids", JSON.toJSONString(adminUids));
		values.put("albumId", albumId);
		values.put("createUid", createUid);
		values.put("creator", JSON.toJSONString(creator));
		values.put("ctime", ctime);
		values.put("distance", distance);
		values.put("draftInfo", JSON.toJSONString(draftInfo));
		values.put("gid", gid);
		values.put("intro", intro);
		values.put("level", level);
		values.put("location", JSON.toJSONString(location));
		values.put("logo", JSON.toJSONString(logo));
		values.put("iconImg", JSON.toJSONString(icoImg));
		values.put("bgImg", JSON.toJSONString(bgImg));
		
		values.put("memberNum", memberNum);
		values.put("memberNumMax", memberNumMax);
		values.put("myrelation", myrelation);
		values.put("name", name);
		values.put("privacy", privacy);
		values.put("status", status);
		values.put("type", type);
		

		values.put("lastTime", lastTime);

		// SQLiteDatabase.insert returns -1 on failure rather than throwing, and that value passes
		// straight back to the caller.
		long rowId = db.insert(TABLE, null, values);
		Log.d("tv.vellator.heiba", "INSERT -" + TABLE + "---" + rowId+ "---" + lastTime);
		db.close();
		return rowId;
	}

	@Override
	public int delete(GroupInfo entity) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "gid = ?";
		// Removes every row with this gid and returns how many were removed, which is 0 when none
		// match.
		int index = db.delete(TABLE, sql, new String[] {
				entity.getGid().toString()
		});
		db.close();
		return index;
	}

	@Override
	public void flush() {
		
	}
}
