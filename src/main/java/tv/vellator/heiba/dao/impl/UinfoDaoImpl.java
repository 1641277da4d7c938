/*
 * Caches user profile records in one shared SQLite table keyed by uid. save flattens a profile
 * into columns and writes the logo, icon and background objects and the role lists as fastjson
 * text. parseUinfo rebuilds a profile from those columns, parsing the JSON back into objects and
 * lists. saveOrUpdate replaces a profile by deleting any row with its uid before inserting. Each
 * read or write opens and closes its own connection from the helper.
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
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.dao.UinfoDao;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Logo;
import tv.vellator.heiba.protocol.clazz.aaclaz.uinfo.Uinfo;
import tv.vellator.heiba.protocol.clazz.photologoadd.IconImg;

public class UinfoDaoImpl extends BaseDaoImpl implements UinfoDao {
	/**
	 * Static, so every instance shares one table name, unlike the per-user system message table.
	 */
	public static String TABLE = "UINFO_TABLE";

	public UinfoDaoImpl(Context context, DBHelper dbHelper) {
		super(context, dbHelper);
	}

	/**
	 * Returns the first row whose uid matches the given text, or null when there is none.
	 */
	@Override
	public Uinfo queryById(String id) {
		Uinfo uinfo = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "uid = ?", new String[] { id }, null, null, null, null);
		if (cursor.moveToNext()) {
			uinfo = parseUinfo(cursor);
		}
		cursor.close();
		db.close();
		return uinfo;
	}

	/**
	 * Columns are read by name. Note that the icon image lives in the column icoImg while the
	 * variable is iconImg, and save writes to the same icoImg column.
	 */
	private Uinfo parseUinfo(Cursor cursor) {
		String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
		String city = cursor.getString(cursor.getColumnIndex("city"));
		String ctime = cursor.getString(cursor.getColumnIndex("ctime"));
		int curDid = cursor.getInt(cursor.getColumnIndex("curDid"));
		int curRole = cursor.getInt(cursor.getColumnIndex("curRole"));
		String email = cursor.getString(cursor.getColumnIndex("email"));
		int gender = cursor.getInt(cursor.getColumnIndex("gender"));

		String logo = cursor.getString(cursor.getColumnIndex("logo"));
		String iconImg = cursor.getString(cursor.getColumnIndex("icoImg"));
		String bgImg = cursor.getString(cursor.getColumnIndex("bgImg"));

		int logoAlbumId = cursor.getInt(cursor.getColumnIndex("logoAlbumId"));
		String nick = cursor.getString(cursor.getColumnIndex("nick"));
		String oid = cursor.getString(cursor.getColumnIndex("oid"));

		String roles = cursor.getString(cursor.getColumnIndex("roles"));
		String state = cursor.getString(cursor.getColumnIndex("state"));
		int vellatorLevel = cursor.getInt(cursor.getColumnIndex("vellatorLevel"));
		int vellatorLevel_self = cursor.getInt(cursor.getColumnIndex("vellatorLevel_self"));
		int iconPid = cursor.getInt(cursor.getColumnIndex("iconPid"));
		int bgPid = cursor.getInt(cursor.getColumnIndex("bgPid"));
		Long uid = cursor.getLong(cursor.getColumnIndex("uid"));
		int vip = cursor.getInt(cursor.getColumnIndex("vip"));
		int visity = cursor.getInt(cursor.getColumnIndex("visity"));
		String vipExpire = cursor.getString(cursor.getColumnIndex("vipExpire"));
		int diamond = cursor.getInt(cursor.getColumnIndex("diamond"));
		long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));

		String introAid = cursor.getString(cursor.getColumnIndex("introAid"));

		String dateWantTime = cursor.getString(cursor.getColumnIndex("dateWantTime"));
		String finishTime = cursor.getString(cursor.getColumnIndex("finishTime"));
		String introAidUrl = cursor.getString(cursor.getColumnIndex("introAidUrl"));

		// The role columns hold JSON arrays: socialRoles is parsed into integers and
		// socialRoleNames into strings.
		List<Integer> socialRoles = JSON.parseArray(cursor.getString(cursor.getColumnIndex("socialRoles")), Integer.class);;
		List<String> socialRoleNames = JSON.parseArray(cursor.getString(cursor.getColumnIndex("socialRoleNames")), String.class);;

		int vipFuc = cursor.getInt(cursor.getColumnIndex("vipFuc"));



		// The logo, icon and background JSON text is parsed inline here into Logo and IconImg
		// objects, and roles into a list of integers.
		Uinfo uinfo = new Uinfo(birthday, city, ctime, curDid, curRole, email, gender, JSON.parseObject(logo, Logo.class), JSON.parseObject(iconImg, IconImg.class), JSON.parseObject(bgImg, IconImg.class),
				logoAlbumId, nick, oid, JSON.parseArray(roles, Integer.class), state, vellatorLevel, vellatorLevel_self, iconPid, bgPid, uid, vip, visity, vipExpire, diamond, lastTime, introAid, dateWantTime, finishTime, introAidUrl, socialRoles, socialRoleNames, vipFuc);

		return uinfo;
	}

	/**
	 * Returns every cached profile in table order, with no sorting.
	 */
	@Override
	public List<Uinfo> queryAll() {
		List<Uinfo> uinfos = new ArrayList<Uinfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			uinfos.add(parseUinfo(cursor));
		}
		cursor.close();
		db.close();
		return uinfos;
	}

	@Override
	public List<Uinfo> queryByPage(PageModel pm) {
		return null;
	}

	/**
	 * Deletes any row with the same uid and then inserts the entity, so a profile is replaced
	 * whole rather than merged. getUid must not be null, since toString is called on it. Returns
	 * the insert's row id.
	 */
	@Override
	public long saveOrUpdate(Uinfo entity) {
		Uinfo uinfo = queryById(entity.getUid().toString());
		if (uinfo != null) {
			delete(entity);
		}
		return save(entity);
	}

	/**
	 * Removes every row with the entity's uid and returns how many were removed.
	 */
	@Override
	public int delete(Uinfo entity) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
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
	public Object selectWithListParam(String hql, List ListParams) {
		return null;
	}

	/**
	 * Copies each field into a column and inserts one row, returning the new row id or -1 if the
	 * insert fails.
	 */
	@SuppressWarnings("unused")
	@Override
	public long save(Uinfo entity) {
		String birthday = entity.getBirthday();
		String city = entity.getCity();
		String ctime = entity.getCtime();
		int curDid = entity.getCurDid();
		int curRole = entity.getCurRole();
		String email = entity.getEmail();
		int gender = entity.getGender();
		Logo logo = entity.getLogo();
		IconImg iconImg = entity.getIconImg();
		IconImg bgImg = entity.getBgImg();
		int logoAlbumId = entity.getLogoAlbumId();
		String nick = entity.getNick();
		String oid = entity.getOid();
		List<Integer> roles = entity.getRoles();
		String state = entity.getState();
		int vellatorLevel = entity.getVellatorLevel();
		Number vellatorLevel_self = entity.getVellatorLevel_self();
		int iconPid = entity.getIconPid();
		int bgPid = entity.getBgPid();
		long uid = entity.getUid().longValue();
		int vip = entity.getVip();
		int visity = entity.getVisity();
		int vipFuc = entity.getVipFuc();
		String vipExpire = entity.getVipExpire();
		Integer diamond = entity.getDiamond();
		String introAid = entity.getIntroAid();
		String dateWantTime = entity.getDateWantTime();
		String finishTime = entity.getFinishTime();
		String introAidUrl = entity.getIntroAidUrl();
		List<String> socialRoleNames = entity.getSocialRoleNames();

		// A lastTime of 0 is taken as unset and replaced by the application's current time, so a
		// stored row gets a time even when the profile has none.
		long lastTime = entity.getLastTime();
		if (lastTime == 0) {
			lastTime = HeibaApplication.getInstance().currentTimeMillis();
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("birthday", birthday);
		values.put("city", city);
		values.put("ctime", ctime);
		values.put("curDid", curDid);
		values.put("curRole", curRole);
		values.put("email", email);
		values.put("gender", gender);

		// These objects and the role lists are serialized to JSON text, the form parseUinfo parses
		// back.
		values.put("logo", JSON.toJSONString(logo));
		values.put("icoImg", JSON.toJSONString(iconImg));
		values.put("bgImg", JSON.toJSONString(bgImg));

		values.put("logoAlbumId", logoAlbumId);
		values.put("nick", nick);
		values.put("oid", oid);

		values.put("roles", JSON.toJSONString(roles));
		values.put("socialRoleNames", JSON.toJSONString(socialRoleNames));

		values.put("state", state);
		values.put("vellatorLevel", vellatorLevel);
		// When vellatorLevel_self is null, null is stored; otherwise it is narrowed to its int
		// value, so 3.7 would become 3.
		values.put("vellatorLevel_self", vellatorLevel_self == null ? null : vellatorLevel_self.intValue());
		values.put("iconPid", iconPid);
		values.put("bgPid", bgPid);
		values.put("uid", uid);
		values.put("vip", vip);
		values.put("visity", visity);
		values.put("vipExpire", vipExpire);
		// diamond is an Integer, so a null value is stored as a null column rather than a number.
		values.put("diamond", diamond);
		values.put("introAid", introAid);
		values.put("dateWantTime", dateWantTime);
		values.put("finishTime", finishTime);
		values.put("introAidUrl", introAidUrl);
		values.put("lastTime", lastTime);
		values.put("vipFuc", vipFuc);

		long rowid = db.insert(TABLE, null, values);
		Log.d("tv.vellator.heiba", "INSERT -" + TABLE + "---" + rowid + "---" + lastTime);
		db.close();
		return rowid;
	}

}
