/*
 * Stores one user's chat messages in a per-uid SQLite table and turns rows back into typed message
 * objects. Writes go through saveMessage, which flattens each message subtype's content into a
 * text column. Reads go through paserMessage, which picks the subtype from msgType and parses that
 * column back. Rows are grouped by gid and ordered by _sn, and most lookups, updates and deletes
 * key on gid plus _sn or on mid. A state of -1 marks a soft delete: delete sets it, while
 * deleteNor, clearMesgByGid, deleteMsg and deleteMsgBefore remove rows outright.
 */
package tv.vellator.heiba.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.dao.MessageDao;
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.im.message.AudioInfo;
import tv.vellator.heiba.im.message.AudioMessage;
import tv.vellator.heiba.im.message.DefaultMessage;
import tv.vellator.heiba.im.message.ImageMessage;
import tv.vellator.heiba.im.message.ImgInfo;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.im.message.ModuleBean;
import tv.vellator.heiba.im.message.ModuleMessage;
import tv.vellator.heiba.im.message.VideoInfo;
import tv.vellator.heiba.im.message.VideoMessage;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;

public class MessageDaoImpl extends BaseDaoImpl implements MessageDao {

	/**
	 * Fixed at construction and concatenated into the SQL text, because SQLite binds only values,
	 * not table names, through ? arguments.
	 */
	private String TABLE;

	public MessageDaoImpl(Context context, DBHelper dbHelper, String uid) {
		super(context, dbHelper);
		// The table name is the uid appended to MESSAGE_PEOPLE_, e.g. uid 42 gives
		// MESSAGE_PEOPLE_42. Each instance keeps its own table.
		TABLE = "MESSAGE_PEOPLE_" + uid;
	}

	/**
	 * True as soon as one row in conversation gid has form 0, and the limit stops the scan at that
	 * first match. The form column holds the value saved from getFrom.
	 */
	@Override
	public boolean checkMsgFormMe(String gid) {

		boolean res = false;

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " WHERE gid = ? and form=0 limit 0,1", new String[] { gid });

		if (cursor.moveToNext()) {
			res = true;
			cursor.close();
			db.close();
		} else {
			cursor.close();
			db.close();
		}

		return res;
	}

	/**
	 * Opens a writable handle, inserts through saveMessage and closes the handle. The returned id
	 * is -1 when SQLiteDatabase.insert fails, and the same value is stored on the entity.
	 */
	@Override
	public long save(Message entity) {

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		long rowId = saveMessage(entity, db);

		db.close();

		return rowId;
	}

	/**
	 * Both save overloads share this method. It uses the caller's handle and never closes it, so
	 * the list overload can run every insert inside one transaction.
	 */
	private long saveMessage(Message entity, SQLiteDatabase db) {

		ContentValues values = new ContentValues(); // 实例ContentValues

		String mid = entity.getMid();
		String tagrgetId = entity.getTargetId();
		// name and icoImg are always written empty, and paserMessage reads them back as stored.
		String name = "";
		String icoImg = "";
		String ctime = entity.getCtime();
		String sendUid = entity.getSendUid();
		String gid = entity.getGid();
		String stage = entity.getStage();
		int msgType = entity.getMsgType();
		int status = entity.getStatus();
		int from = entity.getFrom();

		long _sn = entity.get_sn();

		// Content is flattened by subtype. DefaultMessage text is stored as is, and image, video
		// and audio payloads are stored as JSON. A ModuleBean is stored as its own content string
		// when that is non-empty, otherwise as the whole bean in JSON. Any other subtype stores an
		// empty string.
		String content = "";
		if (entity instanceof DefaultMessage) {
			content = ((DefaultMessage) entity).getContent();
		} else if (entity instanceof ImageMessage) {
			content = JSON.toJSONString(((ImageMessage) entity).getContent());
		} else if (entity instanceof VideoMessage) {
			content = JSON.toJSONString(((VideoMessage) entity).getContent());
		} else if (entity instanceof AudioMessage) {
			content = JSON.toJSONString(((AudioMessage) entity).getContent());
		} else if (entity instanceof ModuleMessage) {
			ModuleBean moduleBean = ((ModuleMessage) entity).getContent();
			if (!TextUtils.isEmpty(moduleBean.getContent())) {
				content = moduleBean.getContent();
			} else {
				content = JSON.toJSONString(moduleBean);
			}
		}

		values.put("mid", mid);
		values.put("targetId", tagrgetId);
		values.put("name", name);
		values.put("icoImg", icoImg);
		values.put("ctime", ctime);
		values.put("sendUid", sendUid);
		values.put("gid", gid);
		values.put("stage", stage);
		values.put("msgType", msgType);
		values.put("status", status);
		// state is derived from status, so a message saved with status -2 is stored already
		// soft-deleted (state -1), while status 1 gives state 0. paserMessage maps state -1 back
		// to Message.STATUS_DELETE.
		values.put("state", status == -2 ? -1 : 0);
		values.put("form", from);
		values.put("content", content);
		values.put("_sn", _sn);

		long rowId = db.insert(TABLE, null, values);

		entity.setRowId(rowId);

		Log.d("tv.vellator.heiba", "MESSAGE INSERT -" + "rowId" + rowId + "---" + TABLE + "---" + gid + "---" + rowId + "--sn--" + _sn + "--mid---" + mid);
		return rowId;
	}

	/*
	 * 查询当前用户的聊天消息
	 */
	@Override
	public List<Message> findMessageByUid(int start, int pageSize, String gid) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		List<Message> megs = new ArrayList<>();

		// The limit string is offset, count. For example, start 20 and pageSize 20 give "20,20",
		// which skips 20 rows and returns up to 20, newest _sn first.
		Cursor cursor = db.query(TABLE, null, "gid = ? ", new String[] { gid }, null, null, "_sn desc", start + "," + pageSize);

		while (cursor.moveToNext()) {
			megs.add(paserMessage(cursor));
		}

		cursor.close();
		db.close();

		return megs;
	}

	/**
	 * Counts rows in gid that have form 1, a status other than 2, and are not soft-deleted. COUNT
	 * always yields one row, so the -1 default survives only if the cursor is empty.
	 */
	@Override
	public long findReceiveButNotReadByUid(String gid) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery("SELECT COUNT(1) FROM " + TABLE + " WHERE gid = ? and status != ? and state !=-1 and form =1", new String[] { gid, "2" });

		long res = -1;

		if (cursor.moveToNext()) {
			res = cursor.getLong(0);
		}

		cursor.close();
		db.close();

		return res;
	}

	/*
	 * 查询当前用户的最后一条聊天消息
	 */
	@Override
	public Message findLastMesgByUid(String gid) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Message message = null;

		// Returns the row with the highest _sn in gid, even if it is soft-deleted, or null when
		// the conversation has no rows.
		Cursor cursor = db.query(TABLE, null, "gid = ?", new String[] { gid }, null, null, " _sn desc ", "0,1");

		if (cursor.moveToNext()) {
			message = paserMessage(cursor);
			Log.d("tv.vellator.heiba", message.getGid() + "--最后一条消息-" + message.get_sn());
		}

		cursor.close();
		db.close();

		return message;
	}

	/**
	 * Looks up by the id column, which paserMessage also stores as the message's rowId. Returns
	 * null when no row matches.
	 */
	@Override
	public Message findByRownum(long rowid) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery("SELECT * FROM " + this.TABLE + " WHERE id=? ", new String[] { rowid + "" });

		Message message = null;

		if (cursor.moveToNext()) {
			message = paserMessage(cursor);
		}

		cursor.close();
		db.close();

		return message;
	}

	/**
	 * Returns null when no row matches, and soft-deleted rows are included. saveOrUpdate uses this
	 * to find a row to replace.
	 */
	@Override
	public Message findBySn(String gid, long sn) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		// sn is matched against _sn within the conversation.
		Cursor cursor = db.rawQuery("SELECT * FROM " + this.TABLE + " WHERE _sn=? and gid=? ", new String[] { sn + "", gid });

		Message message = null;

		if (cursor.moveToNext()) {
			message = paserMessage(cursor);
		}

		cursor.close();
		db.close();

		return message;
	}

	/**
	 * Writes the state argument into the status column, not the state column, for every row with
	 * this mid. Returns the number of rows changed.
	 */
	@Override
	public int updateById(String mid, int state) {

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		// 准备一个容器，存放即将更新的值
		ContentValues values = new ContentValues();
		// 指明要插进去的值放到status列里面
		values.put("status", state);
		// 真正执行数据库的update方法
		int index = db.update(this.TABLE, values, "mid = ?", new String[] { mid });
		Log.d("xxx", "更新状态000---" + mid + "---" + state);
		db.close();
		return index;
	}

	@Override
	public int getMaxPage(String gid, int pageSize) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT COUNT(1) FROM " + TABLE + " WHERE gid = ? and state !=-1", new String[] { gid });
		cursor.moveToNext();
		long num = cursor.getLong(0);
		// Ceiling of the non-deleted row count over pageSize. For example, 45 rows with pageSize
		// 20 give 2 + 1 = 3 pages, and 40 rows give exactly 2.
		int maxPage = (int) num / pageSize + ((num % pageSize != 0 ? 1 : 0));
		cursor.close();
		db.close();
		return maxPage;
	}

	/**
	 * The rowid argument is matched against _sn. Setting status 2 skips rows whose status is
	 * already 1, and any other value overwrites unconditionally.
	 */
	@Override
	public void updateStateByRowid(String gid, long rowid, int state) {

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		if (state == 2) {
			db.execSQL("UPDATE " + this.TABLE + " SET status = ? WHERE _sn = ? and gid=? and status !=?", new String[] { state + "", rowid + "", gid, "1" });
		} else {
			db.execSQL("UPDATE " + this.TABLE + " SET status = ? WHERE _sn = ? and gid=?", new String[] { state + "", rowid + "", gid });
		}

		db.close();
	}

	/**
	 * A null or empty id returns null without opening the database. Otherwise returns the first
	 * row whose mid equals id.
	 */
	@Override
	public Message queryById(String id) {

		Message message = null;
		if (!TextUtils.isEmpty(id)) {

			SQLiteDatabase db = this.dbHelper.getReadableDatabase();

			Cursor cursor = db.query(TABLE, null, "mid = ?", new String[] { id }, null, null, null, "0,1");

			if (cursor.moveToNext()) {
				message = paserMessage(cursor);
			}

			cursor.close();
			db.close();
		}
		return message;
	}

	/**
	 * Returns every row of this user's table across all conversations, in storage order,
	 * soft-deleted rows included.
	 */
	@Override
	public List<Message> queryAll() {

		List<Message> messages = new ArrayList<>();

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.query(TABLE, null, null, null, null, null, null, null);

		while (cursor.moveToNext()) {

			Message message = paserMessage(cursor);

			messages.add(message);
		}

		cursor.close();
		db.close();

		return messages;
	}

	/**
	 * Returns all non-deleted rows of one conversation, newest _sn first.
	 */
	@Override
	public List<Message> queryAll(String gid) {

		List<Message> messages = new ArrayList<>();

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.query(TABLE, null, "gid =? and state !=-1", new String[] { gid }, null, null, "_sn desc", null);

		while (cursor.moveToNext()) {

			Message message = paserMessage(cursor);

			messages.add(message);
		}

		cursor.close();
		db.close();

		return messages;
	}

	@Override
	public List<Message> queryByPage(PageModel pm) {

		List<Message> messages = new ArrayList<>();

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		// The page number is read from getTotalPages, and the offset is (page - 1) * pageSize. For
		// example, page 3 with size 20 gives "40,20", and page 1 gives "0,20". Rows span every
		// conversation, newest _sn first.
		int page = pm.getTotalPages();
		int pageSize = pm.getPageSize();

		Cursor cursor = db.query(TABLE, null, "state !=-1", null, null, null, "_sn desc", (page == 1 ? "0," + pageSize : (page - 1) * pageSize + "," + pageSize));

		while (cursor.moveToNext()) {

			Message message = paserMessage(cursor);

			messages.add(message);
		}

		cursor.close();
		db.close();

		return messages;
	}

	/**
	 * Rebuilds a typed message from the current cursor row, with msgType choosing the subclass and
	 * how content is parsed. Text types keep plain text, and image, audio and video parse JSON
	 * into ImgInfo, AudioInfo or VideoInfo. Module types build a ModuleBean that
	 * ChatMessageProxy.parseModuleBean then refines. An unknown msgType yields a DefaultMessage
	 * carrying a fixed notice instead of the stored content.
	 */
	private Message paserMessage(Cursor cursor) {

		String mid = cursor.getString(cursor.getColumnIndex("mid"));
		String tagrgetId = cursor.getString(cursor.getColumnIndex("targetId"));
		String name = cursor.getString(cursor.getColumnIndex("name"));
		String icoImg = cursor.getString(cursor.getColumnIndex("icoImg"));
		String ctime = cursor.getString(cursor.getColumnIndex("ctime"));
		String sendUid = cursor.getString(cursor.getColumnIndex("sendUid"));
		long _sn = cursor.getLong(cursor.getColumnIndex("_sn"));
		String gid = cursor.getString(cursor.getColumnIndex("gid"));
		String stage = cursor.getString(cursor.getColumnIndex("stage"));
		int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
		int status = cursor.getInt(cursor.getColumnIndex("status"));
		int state = cursor.getInt(cursor.getColumnIndex("state"));
		int from = cursor.getInt(cursor.getColumnIndex("form"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		long rowId = cursor.getLong(cursor.getColumnIndex("id"));

		Message message = null;

		switch (msgType) {
		case Message.MSGTYPE_VIPAUTO:
		case Message.MSGTYPE_TXT:
		case Message.MSGTYPE_MYSELF:
			message = new DefaultMessage(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from, content);
			break;
		case Message.MSGTYPE_IMG:
			message = new ImageMessage(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from, JSON.parseObject(content, ImgInfo.class));
			break;
		case Message.MSGTYPE_AUDIO:
			message = new AudioMessage(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from, JSON.parseObject(content, AudioInfo.class));
			break;
		case Message.MSGTYPE_VIDEO:
			message = new VideoMessage(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from, JSON.parseObject(content, VideoInfo.class));
			break;
		case Message.MSGTYPE_SERVERDEFINE:
		case Message.MSGTYPE_LOCALDEFINE:
		case Message.MSGTYPE_LOCALCONTROL:
			ModuleBean moduleBean = JSON.parseObject(content, ModuleBean.class);
			moduleBean = ChatMessageProxy.parseModuleBean(content, moduleBean);
			message = new ModuleMessage(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from, moduleBean);
			break;
		default:
			String msgContent = "[无法显示此消息，您目前使用的嘿吧版本暂时不支持此类型的信息]";
			message = new DefaultMessage(mid, tagrgetId, name, icoImg, ctime, sendUid, _sn, gid, stage, msgType, status, from, msgContent);
			break;
		}

		// 软删除的消息以状态 -2 返回
		if (state == -1) {
			message.setStatus(Message.STATUS_DELETE);
		}

		// rowId comes from the id column, so it matches what findByRownum looks up.
		message.setRowId(rowId);

		return message;
	}

	/**
	 * Replaces any row with the same gid and _sn by hard-deleting it and inserting the entity. The
	 * new row gets a new id, and a soft-deleted old copy is removed too.
	 */
	@Override
	public long saveOrUpdate(Message entity) {

		Message message = findBySn(entity.getGid(), entity.get_sn());

		if (message != null) {
			deleteNor(message);
		}

		return save(entity);
	}

	/**
	 * Physically removes rows matching _sn and gid, unlike delete, which only marks them. Returns
	 * the number of rows removed.
	 */
	public int deleteNor(Message entity) {

		// 取得数据库操作实例
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		int index = db.delete(TABLE, "_sn = ? and gid=?", new String[] { entity.get_sn() + "", entity.getGid() });

		db.close();

		return index;
	}

	@Override
	public int delete(Message entity) {

		// 取得数据库操作实例
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();

		// Soft delete: the row stays in the table. getMaxPage, queryAll(gid), queryByPage and the
		// unread count skip it. Other queries still return it, with status -2.
		values.put("state", -1);

		int index = db.update(TABLE, values, "_sn = ? and gid=?", new String[] { entity.get_sn() + "", entity.getGid() });

		db.close();

		return index;
	}

	@Override
	public void flush() {

	}

	/**
	 * Returns a page count, not a row count. Each alias-map key is a WHERE fragment joined with "
	 * and ", and its value is bound in the same loop order, so each key needs exactly one ?
	 * placeholder. For example, {"gid = ?": "7"} counts rows of gid 7, and an empty map counts the
	 * whole table.
	 */
	@Override
	public int getTotalNumber(PageModel pm) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		int pageSize = pm.getPageSize();
		Map<String, String> whereMap = pm.getAliasMap();

		String whereKey = "";
		ArrayList<String> whereValue = new ArrayList<>();
		for (Map.Entry<String, String> entry : whereMap.entrySet()) {
			if (!TextUtils.isEmpty(whereKey)) {
				whereKey += " and ";
			}
			whereKey += entry.getKey();
			whereValue.add(entry.getValue());
		}

		String sql = "SELECT COUNT(1) FROM " + TABLE;
		if (!TextUtils.isEmpty(whereKey)) {
			sql += " where " + whereKey;
		}
		Cursor cursor = db.rawQuery(sql, whereValue.toArray(new String[0]));
		cursor.moveToNext();
		long num = cursor.getLong(0);
		// Same ceiling division as getMaxPage: 41 rows with pageSize 10 give 4 + 1 = 5.
		int maxPage = (int) num / pageSize + ((num % pageSize != 0 ? 1 : 0));
		cursor.close();
		db.close();
		return maxPage;
	}

	/**
	 * This and the following query methods through selectWithListParam return null without
	 * touching the database.
	 */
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

	/**
	 * Hard-deletes the whole conversation, soft-deleted rows included.
	 */
	@Override
	public void clearMesgByGid(String gid) {

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();
		db.delete(TABLE, "gid=?", new String[] { gid });
		db.close();
	}

	/**
	 * All inserts share one handle and one transaction, so they commit together once
	 * setTransactionSuccessful is reached.
	 */
	@Override
	public void save(List<? extends Message> entities) {

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		db.beginTransaction();
		for (Message entity : entities) {
			saveMessage(entity, db);
		}
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
	}

	/**
	 * True when gid has any row with _sn greater than sn that has form 1 or status 1. The ordering
	 * and limit only stop the scan at the first hit.
	 */
	@Override
	public boolean checkMsgStatus(String gid, long sn) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		Cursor cursor = db.query(TABLE, null, "gid = ? and _sn > ? and (form=1 or status = 1)", new String[] { gid, sn + "" }, null, null, "_sn desc", "0,1");

		if (cursor.moveToNext()) {

			cursor.close();
			db.close();

			return true;
		} else {
			cursor.close();
			db.close();
			return false;
		}
	}

	/**
	 * Returns rows in gid with _sn strictly greater than rownum, oldest first, soft-deleted ones
	 * included.
	 */
	@Override
	public List<Message> findMessageByUid(long rownum, String gid) {

		SQLiteDatabase db = this.dbHelper.getReadableDatabase();

		List<Message> megs = new ArrayList<>();

		Cursor cursor = db.query(TABLE, null, "gid = ? and _sn > ? ", new String[] { gid, rownum + "" }, null, null, "_sn asc", null);

		while (cursor.moveToNext()) {
			megs.add(paserMessage(cursor));
		}

		cursor.close();
		db.close();

		return megs;
	}

	/**
	 * Hard-deletes rows with _sn strictly above the given _sn and keeps that row itself. The
	 * result is false whatever was removed.
	 */
	@Override
	public boolean deleteMsg(String gid, long _sn) {

		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		db.delete(TABLE, "gid = ? and _sn > ? ", new String[] { gid, _sn + "" });

		db.close();

		return false;
	}

	/**
	 * Hard-deletes rows strictly below the given _sn and keeps the row at _sn itself. The result
	 * is always false.
	 */
	@Override
	public boolean deleteMsgBefore(String gid, long _sn) {
		SQLiteDatabase db = this.dbHelper.getWritableDatabase();

		db.delete(TABLE, "gid = ? and _sn < ? ", new String[] { gid, _sn + "" });

		db.close();

		return false;
	}
}
