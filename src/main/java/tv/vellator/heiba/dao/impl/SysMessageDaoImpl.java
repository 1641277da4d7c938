/*
 * Stores and reads one user's system messages in a per-user SQLite table, where each row is keyed
 * by smid and grouped by modid. Each method that touches the table opens its own connection from
 * the helper and runs its query. It turns rows into message objects through parseModuleMessage,
 * then closes the cursor and then the database before returning. Writes replace rather than
 * update: saveOrUpdate and the batch save delete any row with the same smid, then insert through
 * saveSysMessage. saveSysMessage leaves the connection open, so the batch save can keep its whole
 * loop in one transaction. Paged reads use SQLite's offset,count limit.
 */
package tv.vellator.heiba.dao.impl;

import zaltavia.log.Log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.dao.SysMessageDao;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.im.sysmessage.DefaultSysModuleMessage;

public class SysMessageDaoImpl extends BaseDaoImpl implements SysMessageDao {
	/**
	 * Each instance keeps its own user's table.
	 */
	public String TABLE = "SYSMESSAGE_PEOPLE_";

	public SysMessageDaoImpl(Context context, DBHelper dbHelper, String uid) {
		super(context, dbHelper);

		dbHelper = new DBHelper(context);
		// The uid is appended to the prefix, so uid "1024" gives SYSMESSAGE_PEOPLE_1024, and every
		// query in this class uses that name.
		TABLE = "SYSMESSAGE_PEOPLE_" + uid;
	}

	/**
	 * Returns one page of messages for a module id, newest smid first, or an empty list when
	 * nothing matches.
	 */
	@Override
	public List<DefaultSysModuleMessage> findMessageByUid(int start, int pageSize, int type) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<DefaultSysModuleMessage> megs = new ArrayList<DefaultSysModuleMessage>();
		Cursor cursor;
		switch (type) {
			// these module ids are queried together as one group
			case 1:
			case 11:
			case 12:
			case 13:
			case 16:
			case 17:
				// Any of the six grouped ids selects rows of all six, so type 12 and type 1 return
				// the same page. The limit start,pageSize is SQLite's offset,count, so start 20
				// and pageSize 10 give the 21st to 30th rows.
				cursor = db.query(TABLE, null, "modid = ? or modid = ? or modid = ? or modid = ? or modid = ? or modid = ? ",
						new String[]{"1", "11", "12", "13", "16", "17"}, null, null, "smid desc", start + "," + pageSize);
				break;
			default:
				// Any other type matches only its own modid, bound as text.
				cursor = db.query(TABLE, null, "modid = ? ", new String[]{type + ""}, null, null, "smid desc", start + "," + pageSize);
		}


		while (cursor.moveToNext()) {
			megs.add(parseModuleMessage(cursor));
		}
		// The cursor is closed before the database it reads from.
		cursor.close();
		db.close();
		return megs;
	}

	/**
	 * Returns the row with the highest smid for the given modid, or null when that module has no
	 * rows; the limit 0,1 keeps only the first row of the descending order.
	 */
	@Override
	public DefaultSysModuleMessage findLastMesgByUid(String modid) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "modid = ?", new String[]{modid}, null, null, "smid desc", "0,1");

		DefaultSysModuleMessage message = null;

		if (cursor.moveToNext()) {
			message = parseModuleMessage(cursor);
			zaltavia.log.Log.d("tv.vellator.heiba", message.getModid() + "--最后一条系统消息-" + message.getSmid());
		}

		cursor.close();
		db.close();

		return message;

	}

	/**
	 * Sets resultStatus on rows whose smid equals mid and returns how many rows changed, which is
	 * 0 when none match.
	 */
	@Override
	public int updateById(final long mid, final int state) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("resultStatus", state);
		int index = db.update(TABLE, values, "smid = ?", new String[]{"" + mid});
		db.close();
		return index;
	}


	/**
	 * Looks a message up by its smid given as text and returns null when no row matches.
	 */
	@Override
	public DefaultSysModuleMessage queryById(String id) {
		DefaultSysModuleMessage ModuleMessage = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "smid = ?", new String[]{id}, null, null, null, null);
		if (cursor.moveToNext()) {
			ModuleMessage = parseModuleMessage(cursor);
		}
		cursor.close();
		db.close();
		return ModuleMessage;
	}

	/**
	 * Each column is read by name, so the table's column order does not matter. The constructor
	 * takes ctime before content, title and params, which is not the order they are read in here.
	 */
	private DefaultSysModuleMessage parseModuleMessage(Cursor cursor) {

		long nid = cursor.getLong(cursor.getColumnIndex("nid"));
		int modid = cursor.getInt(cursor.getColumnIndex("modid"));
		long smid = cursor.getLong(cursor.getColumnIndex("smid"));
		int type = cursor.getInt(cursor.getColumnIndex("type"));
		String targetId = cursor.getString(cursor
				.getColumnIndex("targetId"));
		int resultStatus = cursor.getInt(cursor
				.getColumnIndex("resultStatus"));
		String extraId = cursor.getString(cursor
				.getColumnIndex("extraId"));
		String params = cursor.getString(cursor.getColumnIndex("params"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String ctime = cursor.getString(cursor.getColumnIndex("ctime"));

		return new DefaultSysModuleMessage(nid, modid, smid, type, targetId, resultStatus, extraId, ctime, content, title, params);
	}

	/**
	 * Returns every row in table order, with no sorting.
	 */
	@Override
	public List<DefaultSysModuleMessage> queryAll() {
		List<DefaultSysModuleMessage> ModuleMessages = new ArrayList<DefaultSysModuleMessage>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor = db.query(TABLE, null, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			ModuleMessages.add(parseModuleMessage(cursor));
		}
		cursor.close();
		db.close();
		return ModuleMessages;
	}

	@Override
	public List<DefaultSysModuleMessage> queryByPage(PageModel pm) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, String> whereMap = pm.getAliasMap();
		String whereKey = "";
		ArrayList<String> whereValue = new ArrayList<String>();
		// Each map entry is joined as key=? with and, and its value is added in the same step so
		// keys and values stay paired. For example, {modid=1, resultStatus=0} gives modid=? and
		// resultStatus=? with values 1 and 0, in the map's iteration order. An empty map leaves
		// the selection empty, which applies no filter.
		for (Iterator<Entry<String, String>> it = whereMap.entrySet()
				.iterator(); it.hasNext(); ) {
			Entry<String, String> entry = it.next();
			if (!TextUtils.isEmpty(whereKey))
				whereKey += " and ";
			whereKey += entry.getKey() + "=?";
			whereValue.add(entry.getValue());
		}
		Cursor cursor;
		// Unlike the other reads, this sorts by nid, and the two page values go into SQLite's
		// limit, which reads them as offset,count.
		if (pm.isPage())
			cursor = db.query(TABLE, null, whereKey, whereValue
					.toArray(new String[whereValue.size()]), null, null, "nid desc", pm.getPageStartRow()
					+ "," + pm.getPageEndRow());
		else
			cursor = db.query(TABLE, null, whereKey, whereValue
					.toArray(new String[whereValue.size()]), null, null, "nid desc");

		List<DefaultSysModuleMessage> ModuleMessages = new ArrayList<DefaultSysModuleMessage>();
		while (cursor.moveToNext()) {
			ModuleMessages.add(parseModuleMessage(cursor));
		}
		cursor.close();
		db.close();
		return ModuleMessages;
	}

	/**
	 * Replaces by smid: any existing row is deleted and then the entity is inserted. The three
	 * calls each open their own connection rather than sharing one transaction. Returns the new
	 * row id, or -1 if the insert fails.
	 */
	@Override
	public long saveOrUpdate(DefaultSysModuleMessage entity) {
		DefaultSysModuleMessage ModuleMessage = queryById(entity.getSmid() + "");
		if (ModuleMessage != null) {
			delete(entity);
		}
		return save(entity);
	}

	/**
	 * Removes every row with the entity's smid and returns the count removed.
	 */
	@Override
	public int delete(DefaultSysModuleMessage entity) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		int index = db.delete(TABLE, "smid = ?", new String[]{"" + entity.getSmid()});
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
	 * Opens a writable connection, inserts through saveSysMessage and closes the connection
	 * afterwards.
	 */
	@Override
	public long save(DefaultSysModuleMessage entity) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowid = saveSysMessage(entity, db);
		db.close();
		return rowid;
	}

	/**
	 * Inserts one row on the caller's open connection and leaves it open, which lets the batch
	 * save run many inserts inside one transaction; smid is stored as text.
	 */
	private long saveSysMessage(DefaultSysModuleMessage entity, SQLiteDatabase db) {
		long nid = entity.getNid();
		int modid = entity.getModid();
		String smid = "" + entity.getSmid();
		int type = entity.getType();
		String targetId = entity.getTargetId();
		int resultStatus = entity.getResultStatus();
		String extraId = entity.getExtraId();
		String params = entity.getParams();
		String content = entity.getContent();
		String title = entity.getTitle();
		String ctime = entity.getCtime();

		ContentValues values = new ContentValues();

		values.put("nid", nid);
		values.put("modid", modid);
		values.put("smid", smid);
		values.put("type", type);
		values.put("targetId", targetId);
		values.put("resultStatus", resultStatus);
		values.put("extraId", extraId);
		values.put("ctime", ctime);
		values.put("content", content);
		values.put("title", title);
		values.put("params", params);


		long rowid = db.insert(TABLE, null, values);
		Log.d("tv.vellator.heiba", "INSERT -" + TABLE + "---" + nid + "---" + smid);
		return rowid;
	}

	/**
	 * Filters on exact modid and resultStatus with no module grouping, so type 11 returns only
	 * modid 11 rows with that status.
	 */
	@Override
	public List<DefaultSysModuleMessage> findMessageByUidForStatus(int start, int pageSize, int type, int status) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<DefaultSysModuleMessage> megs = new ArrayList<DefaultSysModuleMessage>();

		Cursor cursor = db.query(TABLE, null, "modid = ? and resultStatus = ?", new String[]{type + "", status + ""}, null, null, "smid desc", start + "," + pageSize);

		while (cursor.moveToNext()) {
			megs.add(parseModuleMessage(cursor));
		}
		cursor.close();
		db.close();
		return megs;
	}

	@Override
	public void save(List<DefaultSysModuleMessage> messages) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Every delete and insert of the batch commits together at endTransaction, because
		// setTransactionSuccessful runs only after the loop ends.
		db.beginTransaction();

		for (DefaultSysModuleMessage message : messages) {
			// Querying inside the transaction sees rows inserted earlier in this loop, so two
			// messages with the same smid leave only the later one.
			Cursor cursor = db.query(TABLE, null, "smid = ?", new String[]{message.getSmid() + ""}, null, null, null, null);
			if (cursor.moveToNext()) {
				db.delete(TABLE, "smid = ?", new String[]{message.getSmid() + ""});
			}
			cursor.close();
			saveSysMessage(message, db);
		}

		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
	}

	/**
	 * Returns the highest-smid message across all modules, or null when the table is empty.
	 */
	@Override
	public DefaultSysModuleMessage findLastMesgByUid() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, null, null, null, null, "smid desc", "0,1");

		DefaultSysModuleMessage message = null;

		if (cursor.moveToNext()) {
			message = parseModuleMessage(cursor);
			zaltavia.log.Log.d("tv.vellator.heiba", message.getModid() + "--最后一条系统消息-" + message.getSmid());
		}

		cursor.close();
		db.close();

		return message;
	}

}
