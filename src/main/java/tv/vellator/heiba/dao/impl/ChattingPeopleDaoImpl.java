/*
 * Keeps one user's list of ongoing conversations in a SQLite table whose name ends with that
 * user's uid. Rows are written and rebuilt field by field as ChatPeopleBean objects, and an
 * in-memory list serves as a cache. queryAll fills that cache from the table. After that,
 * saveChatBean appends to it, delete removes from it, and reads hand out deep copies made by
 * serialization, so callers never hold the cached objects. An update is done as a delete followed
 * by an insert; the list forms of save and update run every row inside a single transaction.
 */
package tv.vellator.heiba.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import tv.vellator.heiba.HeibaApplication;
import tv.vellator.heiba.dao.ChattingPeopleDao;
import tv.vellator.heiba.dao.PageModel;
import tv.vellator.heiba.db.DBHelper;
import tv.vellator.heiba.im.message.Message;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleBean;
import tv.vellator.heiba.protocol.clazz.chat.ChatPeopleExInfo;
import tv.vellator.heiba.protocol.messageproxy.ChatMessageProxy;

/**
 * 正在聊天的人的列表
 */
public class ChattingPeopleDaoImpl extends BaseDaoImpl implements
        ChattingPeopleDao {

    // 保存的表名
    public String TABLE = "CHATTING_PEOPLE_";
    /**
     * Cache of every row in the table. It stays null until queryAll has read from the database.
     * While it is null or empty, each read goes to SQL; saveChatBean only appends to it once it is
     * non-null.
     */
    private List<ChatPeopleBean> allPeopleBeans;

    /**
     * The table name is set per instance from uid, so a uid of "100" uses CHATTING_PEOPLE_100.
     */
    public ChattingPeopleDaoImpl(Context context, DBHelper dbHelper, String uid) {
        super(context, dbHelper);
        // Each instance keeps its own user's table.
        TABLE = "CHATTING_PEOPLE_" + uid;
    }

    /**
     * Existence check: limit 0,1 stops at the first row that matches the uid, and the method
     * returns whether such a row exists. It opens its own database and closes it on both branches.
     */
    @Override
    public boolean peopleChatting(String uid) {

        boolean hasNext = true;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT uid FROM " + TABLE
                        + " WHERE uid = ? limit 0,1",
                new String[]{uid});

        if (cursor.moveToNext()) {
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            hasNext = false;
        }

        return hasNext;
    }

    /**
     * Same check, but on a database the caller passes in and does not close, so update(List) can
     * use it inside its open transaction.
     */
    public boolean peopleChatting(SQLiteDatabase db, String uid) {

        boolean hasNext = true;

        Cursor cursor = db.rawQuery("SELECT uid FROM " + TABLE
                        + " WHERE uid = ? limit 0,1",
                new String[]{uid});

        if (cursor.moveToNext()) {
            cursor.close();
        } else {
            cursor.close();
            hasNext = false;
        }
        return hasNext;
    }

    /**
     * Returns the row for this uid as a bean, or null when the table has no such row.
     */
    @Override
    public ChatPeopleBean queryById(String id) {

        // 获取可读数据库
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE
                + " WHERE uid = ? limit 0,1", new String[]{id});

        ChatPeopleBean chatPeopleBean = null;

        // 如果有记录，最多一条
        if (cursor.moveToNext()) {

            // Column lookups by name, so the order of columns in the table does not matter here.
            String uid = cursor.getString(cursor.getColumnIndex("uid"));
            String gid = cursor.getString(cursor.getColumnIndex("gid"));
            long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
            int num = cursor.getInt(cursor.getColumnIndex("total"));
            int atState = cursor.getInt(cursor.getColumnIndex("atState"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            long lastSn = cursor.getLong(cursor.getColumnIndex("lastSn"));
            String lastMid = cursor.getString(cursor.getColumnIndex("lastMid"));
            boolean hasMeMsg;
            // hasMeMsg is taken from lastSn, not from the stored hasMeMsg column: any lastSn other
            // than 0 makes it true.
            if (cursor.getLong(cursor.getColumnIndex("lastSn")) == 0) {
                hasMeMsg = false;
            } else {
                hasMeMsg = true;
            }

            String name = cursor.getString(cursor.getColumnIndex("name"));
            String lastMsg = cursor.getString(cursor.getColumnIndex("lastMsg"));
            String exInfoStr = cursor.getString(cursor.getColumnIndex("exInfo"));
            ChatPeopleExInfo exInfo = null;
            // exInfo is stored as JSON text, and an empty or null column leaves exInfo null.
            if (!TextUtils.isEmpty(exInfoStr)) {
                exInfo = JSON.parseObject(exInfoStr, ChatPeopleExInfo.class);
            }

            chatPeopleBean = new ChatPeopleBean();
            chatPeopleBean.setUid(Long.valueOf(uid));
            chatPeopleBean.setGid(gid);
            chatPeopleBean.setLastTime(lastTime);
            chatPeopleBean.setTotal(num);
            chatPeopleBean.setAtState(atState);
            chatPeopleBean.setLastMid(lastMid);
            chatPeopleBean.setLastSn(lastSn);
            chatPeopleBean.setStatus(status);
            chatPeopleBean.setHasMeMsg(hasMeMsg);
            chatPeopleBean.setName(name);
            chatPeopleBean.setLastMsg(lastMsg);
            chatPeopleBean.setExInfo(exInfo);

            // The type comes from the prefix of gid: "p…" gives 0 and "g…" gives 1. Any other gid
            // uses the numeric uid as the type, so gid "x1" with uid "7" gives type 7. This throws
            // if gid is null.
            if (gid.startsWith("p")) {
                chatPeopleBean.setType(0);
            } else if (gid.startsWith("g")) {
                chatPeopleBean.setType(1);
            } else {
                chatPeopleBean.setType(Integer.valueOf(uid));
            }
        }

        cursor.close();
        db.close();
        return chatPeopleBean;
    }

    /**
     * Returns the conversations whose status is 0. It works from the cache when the cache has
     * entries and from SQL otherwise, and it never fills the cache itself.
     */
    @Override
    public List<ChatPeopleBean> queryAllNor() {
        List<ChatPeopleBean> chatPeopleBeans = new ArrayList<>();
        // On the cache path the matches are deep-copied and then sorted with the comparator that
        // ChatPeopleBean provides. If the copy fails, the filtered list is returned unsorted and
        // still holds the cached objects.
        if (allPeopleBeans != null && !allPeopleBeans.isEmpty()) {
            for (ChatPeopleBean chatPeopleBean : allPeopleBeans) {
                if (chatPeopleBean.getStatus() == 0) {
                    chatPeopleBeans.add(chatPeopleBean);
                }
            }

            if (!chatPeopleBeans.isEmpty()) {
                try {
                    chatPeopleBeans = deepCopy(chatPeopleBeans);
                    Comparator<ChatPeopleBean> comp = new ChatPeopleBean();
                    Collections.sort(chatPeopleBeans, comp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 获取可读数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // On the database path the order comes from SQL instead: oldest lastTime first.
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " where status = 0 order by lastTime asc", null);
            parseChatPeopleBeans(chatPeopleBeans, cursor);
            db.close();
        }
        return chatPeopleBeans;
    }

    /**
     * parse chatPeopleBeans from cursor
     *
     * @param chatPeopleBeans
     * @param cursor
     */
    private void parseChatPeopleBeans(List<ChatPeopleBean> chatPeopleBeans,
                                      Cursor cursor) {

        while (cursor.moveToNext()) {

            String uid = cursor.getString(cursor.getColumnIndex("uid"));
            String gid = cursor.getString(cursor.getColumnIndex("gid"));
            long lastTime = cursor.getLong(cursor.getColumnIndex("lastTime"));
            int num = cursor.getInt(cursor.getColumnIndex("total"));
            int atState = cursor.getInt(cursor.getColumnIndex("atState"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            long lastSn = cursor.getLong(cursor.getColumnIndex("lastSn"));
            String lastMid = cursor.getString(cursor.getColumnIndex("lastMid"));
            boolean hasMeMsg;
            // The same nonzero-lastSn rule as queryById, but read as an int here.
            if (cursor.getInt(cursor.getColumnIndex("lastSn")) == 0) {
                hasMeMsg = false;
            } else {
                hasMeMsg = true;
            }
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String lastMsg = cursor.getString(cursor.getColumnIndex("lastMsg"));

            String exInfoStr = cursor.getString(cursor.getColumnIndex("exInfo"));
            ChatPeopleExInfo exInfo = null;

            if (!TextUtils.isEmpty(exInfoStr)) {
                exInfo = JSON.parseObject(exInfoStr, ChatPeopleExInfo.class);
            }

            ChatPeopleBean chatPeopleBean = new ChatPeopleBean();
            // Parses uid as an Integer, so a uid outside the int range throws here.
            chatPeopleBean.setUid(Integer.valueOf(uid));
            chatPeopleBean.setGid(gid);
            chatPeopleBean.setLastTime(lastTime);
            chatPeopleBean.setTotal(num);
            chatPeopleBean.setAtState(atState);
            chatPeopleBean.setLastMid(lastMid);
            chatPeopleBean.setLastSn(lastSn);
            chatPeopleBean.setStatus(status);
            chatPeopleBean.setHasMeMsg(hasMeMsg);
            chatPeopleBean.setName(name);
            chatPeopleBean.setLastMsg(lastMsg);
            chatPeopleBean.setExInfo(exInfo);
            if (gid.startsWith("p")) {
                chatPeopleBean.setType(0);
            } else if (gid.startsWith("g")) {
                chatPeopleBean.setType(1);
            } else {
                chatPeopleBean.setType(Integer.valueOf(uid));
            }

            // 旧版本无法显示的消息，重新解析一次
            if (TextUtils.equals(lastMsg, "[无法显示此消息，您目前使用的嘿吧版本暂时不支持此类型的信息]")) {
                Message message = HeibaApplication.getInstance()
                        .getMessageDao().queryById(lastMid);
                if (message != null) {
                    String temMsg = ChatMessageProxy.parseMsgContent(message);
                    if (!TextUtils.isEmpty(temMsg)
                            && !TextUtils.equals(lastMsg, temMsg)) {
                        chatPeopleBean.setLastMsg(temMsg);
                        update(chatPeopleBean);
                    }
                }
            }

            chatPeopleBeans.add(chatPeopleBean);
        }
        cursor.close();
    }

    /**
     * Returns every row, oldest lastTime first when read from SQL. This is the only method that
     * fills the cache.
     */
    @Override
    public List<ChatPeopleBean> queryAll() {

        List<ChatPeopleBean> chatPeopleBeans = new ArrayList<ChatPeopleBean>();

        if (allPeopleBeans != null && !allPeopleBeans.isEmpty()) {
            // When the copy fails, the result stays the new empty list.
            try {
                chatPeopleBeans = deepCopy(allPeopleBeans);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 获取可读数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " order by lastTime asc", null);
            parseChatPeopleBeans(chatPeopleBeans, cursor);
            db.close();

            // The cache receives its own copy, so the list returned here can be changed without
            // affecting it. If the copy fails, the cache keeps its old value and the next call
            // reads the database again.
            try {
                allPeopleBeans = deepCopy(chatPeopleBeans);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return chatPeopleBeans;
    }

    @Override
    public List<ChatPeopleBean> queryByPage(PageModel pm) {
        return null;
    }

    /**
     * Merges the incoming bean with any stored row, then deletes that row and inserts the merged
     * bean.
     */
    @Override
    public long saveOrUpdate(ChatPeopleBean entity) {
        ChatPeopleBean chatPeopleBean = queryById(entity.getUid().toString());

        if (chatPeopleBean != null) {

            // Only rows with status 0 add up unread counts. A stored total of 3 and an incoming
            // total of 2 save as 5, and atState becomes 1 if either side is 1.
            if (chatPeopleBean.getStatus() == 0) {
                entity.setTotal(chatPeopleBean.getTotal() + entity.getTotal());// 更新未读消息数
                entity.setAtState(entity.getAtState() == 1
                        || chatPeopleBean.getAtState() == 1 ? 1 : 0); // 群组是否有人@我
            }
            // An empty lastMid, a lastSn of -1, or an empty lastMsg means "keep the stored value".
            // hasMeMsg can only go from false to true.
            if (TextUtils.isEmpty(entity.getLastMid())) {
                entity.setLastMid(chatPeopleBean.getLastMid());
            }
            if (entity.getLastSn() == -1) {
                entity.setLastSn(chatPeopleBean.getLastSn());
            }
            if (chatPeopleBean.isHasMeMsg()) {
                entity.setHasMeMsg(true);
            }

            // A stored name that is not empty takes precedence over the incoming one.
            if (!TextUtils.isEmpty(chatPeopleBean.getName())) {
                entity.setName(chatPeopleBean.getName());
            }

            if (TextUtils.isEmpty(entity.getLastMsg())) {
                entity.setLastMsg(chatPeopleBean.getLastMsg());
            }

            delete(entity);
        }

        return save(entity);
    }

    /**
     * Replaces the row with the entity as given, without merging. It only deletes when a row
     * exists, then always inserts.
     */
    @Override
    public long update(ChatPeopleBean entity) {
        if (peopleChatting(entity.getUid().toString())) {
            delete(entity);
        }

        return save(entity);
    }

    @Override
    public int delete(ChatPeopleBean entity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int index = delete(db, entity);
        db.close();
        return index;
    }

    /**
     * Removes the entity from the cache using ChatPeopleBean's own equality, and removes the row
     * by uid only. Returns the number of rows deleted.
     */
    public int delete(SQLiteDatabase db, ChatPeopleBean entity) {
        if (allPeopleBeans != null && !allPeopleBeans.isEmpty()) {
            allPeopleBeans.remove(entity);
        }

        return db.delete(TABLE, "uid = ?",
                new String[]{entity.getUid().toString()});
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

    /**
     * Runs saveChatBean on its own writable database and then closes it.
     */
    @Override
    public long save(ChatPeopleBean entity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowid = saveChatBean(db, entity);
        db.close();
        return rowid;
    }

    /**
     * save ChatPeopleBean
     *
     * @param db
     * @param entity
     * @return always 0
     */
    public long saveChatBean(SQLiteDatabase db,
                             ChatPeopleBean entity) {
        // Builds the column values for one insert. When lastTime is 0, the current time from
        // HeibaApplication is stored in its place.
        ContentValues values = new ContentValues();
        values.put("uid", entity.getUid().toString());

        // uid 为 2 的会话不保存
        if (TextUtils.equals(entity.getUid().toString(), "2")) {
            // Returns before the insert and before the cache is touched, so nothing about this uid
            // is saved.
            return 0;
        }

        values.put("gid", entity.getGid());

        long lastTime = entity.getLastTime();
        if (lastTime == 0) {
            lastTime = HeibaApplication.getInstance().currentTimeMillis();
        }

        values.put("total", entity.getTotal());
        values.put("lastTime", lastTime);
        values.put("atState", entity.getAtState());
        values.put("status", entity.getStatus());
        values.put("lastSn", entity.getLastSn());
        values.put("lastMid", entity.getLastMid());
        values.put("hasMeMsg", entity.isHasMeMsg() ? 1 : 0);

        // Types below 3, which include the "p" and "g" cases, store an empty name. The cached copy
        // is blanked in the same way so that it matches the row.
        if (entity.getType() < 3) {
            values.put("name", "");
        } else {
            values.put("name", entity.getName());
        }
        values.put("lastMsg", entity.getLastMsg());

        // With no exInfo the column is left out of the insert.
        if (entity.getExInfo() != null) {
            values.put("exInfo", JSON.toJSONString(entity.getExInfo()));
        }

        // The return value of insert is not used. The caller gets 0 even when the insert fails.
        db.insert(TABLE, null, values);

        if (allPeopleBeans != null) {
            try {
                ChatPeopleBean chatPeopleBean = deepCopy(entity);
                if (entity.getType() < 3) {
                    chatPeopleBean.setName("");
                }
                allPeopleBeans.add(chatPeopleBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Inserts every bean inside a single transaction, so the list is committed in one step.
     */
    @Override
    public void save(List<ChatPeopleBean> entityList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        /**开启事务*/
        db.beginTransaction();
        for (ChatPeopleBean chatPeopleBean : entityList) {
            saveChatBean(db, chatPeopleBean);
        }
        /**设置事务完成，提交事务*/
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Copies by writing src to a byte array with Java serialization and reading it back. This
     * requires every object reachable from src to be Serializable; otherwise it throws.
     */
    public static <T> T deepCopy(T src) throws IOException, ClassNotFoundException {

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);

        return (T) in.readObject();
    }

    /**
     * For each bean, deletes its row if one exists and then inserts it. Everything runs on the
     * single database of the transaction, which is why the overloads that take a db are used.
     */
    @Override
    public void update(List<ChatPeopleBean> entityList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        for (ChatPeopleBean chatPeopleBean : entityList) {
            if (peopleChatting(db, chatPeopleBean.getUid().toString())) {
                delete(db, chatPeopleBean);
            }
            saveChatBean(db, chatPeopleBean);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Rewrites the stored row with the new atState and total, and keeps the larger of the two
     * lastSn values: a stored 40 and an incoming 35 stay 40. Every other stored field is kept.
     * With no stored row, the entity is saved as it is.
     */
    @Override
    public void clearStatus(ChatPeopleBean entity) {
        ChatPeopleBean chatPeopleBean = queryById(entity.getUid().toString());
        if (chatPeopleBean != null) {
            if (entity.getLastSn() > chatPeopleBean.getLastSn()) {
                chatPeopleBean.setLastSn(entity.getLastSn());
            }
            chatPeopleBean.setAtState(entity.getAtState());
            chatPeopleBean.setTotal(entity.getTotal());
            delete(entity);
            save(chatPeopleBean);
        } else {
            save(entity);
        }
    }
}
