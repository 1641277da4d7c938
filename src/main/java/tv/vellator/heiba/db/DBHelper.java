/*
 * Manages a local SQLite database through the Android open-helper lifecycle. onCreate builds six
 * shared tables. CreateSelfTable builds three more for one user, named with the uid as a suffix.
 * Every create step first counts matching names in sqlite_master, so it can run again on an
 * existing database without failing. onUpgrade applies schema steps by falling through from the
 * stored version, and onDowngrade empties the schema and rebuilds it. Per-user tables are never
 * built by onCreate, so after an upgrade or downgrade drops them, they return only when
 * CreateSelfTable runs again for that uid.
 */
package tv.vellator.heiba.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * The framework compares this with the version stored in the file: a higher value calls
	 * onUpgrade with the stored one as oldv, and a lower one calls onDowngrade. Raising it calls
	 * for a matching case in onUpgrade.
	 */
	static final int DATABASE_VERSION = 11;
	static final String DATABASE_NAME = "tv_vellator.db";
	static final String GInfo_TABLE = "GINFO_TABLE";
	static final String UInfo_TABLE = "UINFO_TABLE";
	static final String ActivityInfo_TABLE = "ACTIVITYINFO_TABLE";
	static final String MoreInfo_TABLE = "MOREINFO_TABLE";
	static final String MasterInfo_TABLE = "MASTERINFO_TABLE";
	static final String Video_Info_table = "video_info";

	/**
	 * Nothing opens here; the file is created or migrated on the first getWritableDatabase call,
	 * which is when onCreate, onUpgrade or onDowngrade runs.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * For uid "1001" this yields MESSAGE_PEOPLE_1001, CHATTING_PEOPLE_1001 and
	 * SYSMESSAGE_PEOPLE_1001. The uid is spliced into the name as text, so it must hold only
	 * characters legal in an unquoted SQL identifier, such as digits. All three checks and creates
	 * run inside one transaction.
	 */
	public void CreateSelfTable(String uid) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		final String t_msg = "MESSAGE_PEOPLE_" + uid;
		Cursor cursor_msg = db
				.rawQuery(
						"SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",
						new String[] { t_msg });
		// COUNT(*) always returns exactly one row, so moveToNext lands on it and column 0 reads 0
		// when the table is missing or 1 when it exists.
		cursor_msg.moveToNext();
		if (cursor_msg.getLong(0) == 0) {
			db.execSQL("CREATE TABLE  "
					+ "MESSAGE_PEOPLE_"
					+ uid
					+ " ("
					+ "id integer primary key autoincrement,"
					+ "mid varchar(50),"
					+ "targetId varchar(50),"
					+ "name varchar(50),"
					+ "icoImg varchar(50),"
					+ "ctime varchar(30),"
					+ "sendUid varchar(50),"
					+ "gid varchar(50),"
					+ "stage varchar(10),"
					+ "msgType integer,"
					+ "status integer,"
					+ "form integer,"
					+ "_sn long,"
					+ "state integer DEFAULT 0,"
					+ "content varchar(512))");
		}
		cursor_msg.close();

		// Same check-then-create pattern for the conversation list table of this uid.
		final String t_cht = "CHATTING_PEOPLE_" + uid;
		Cursor cursor_cht = db
				.rawQuery(
						"SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",
						new String[] { t_cht });
		cursor_cht.moveToNext();
		if (cursor_cht.getLong(0) == 0) {
			db.execSQL("CREATE TABLE  "
					+ "CHATTING_PEOPLE_"
					+ uid
					+ " ("
					+ "id integer primary key autoincrement,"
					+ "uid varchar(20),"
					+ "gid varchar(20),"
					+ "lastTime long,"
					+ "atState integer DEFAULT 0,"
					+ "status integer,"
					+ "lastMid varchar(20),"
					+ "lastSn long,"
					+ "exInfo varchar(128),"
					+ "total integer,"
					+ "hasMeMsg DEFAULT 0,"
					+ "name varchar(20),"
					+ "lastMsg varchar(512))");
		}
		cursor_cht.close();
		// Same pattern for this uid's system message table.
		final String t_msgSys = "SYSMESSAGE_PEOPLE_" + uid;
		Cursor cursor_msgSys = db
				.rawQuery(
						"SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",
						new String[] { t_msgSys });
		cursor_msgSys.moveToNext();
		if (cursor_msgSys.getLong(0) == 0) {
			db.execSQL("CREATE TABLE  "
					+ "SYSMESSAGE_PEOPLE_"
					+ uid
					+ " ("
					+ "id integer primary key autoincrement,"
					+ "nid long,"
					+ "modid integer,"
					+ "smid long,"
					+ "type integer,"
					+ "targetId varchar(20),"
					+ "resultStatus integer,"
					+ "extraId varchar(20),"
					+ "ctime varchar(20),"
					+ "params varchar(1024),"
					+ "content varchar(20),"
					+ "title varchar(20))");
		}
		cursor_msgSys.close();
		// Marking success before endTransaction commits the creates; without it endTransaction
		// would roll all three back.
		db.setTransactionSuccessful();
		db.endTransaction();

	}

	/**
	 * @Description 删除会话表
	 * 
	 */
	public void dropSelfTableChatingPeople(SQLiteDatabase db) {
		// In SQL LIKE, _ matches any single character and % any run, so this pattern matches the
		// tables of every uid, not only the current user's.
		String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name like 'CHATTING_PEOPLE_%'";
		Cursor c = db.rawQuery(sql, null);
		// Each matching name is dropped in turn; IF EXISTS keeps a repeated name from raising an
		// error.
		while (c.moveToNext()) {
			int i = c.getColumnIndex("name");
			String table = c.getString(i);
			String str = "DROP TABLE IF EXISTS " + table;
			db.execSQL(str);
		}
		c.close();
	}

	/**
	 * @Description 删除历史消息表
	 * 
	 */
	private void dropSelfTableMessage(SQLiteDatabase db) {
		// Same sweep as for conversations, over the message history tables of all uids.
		String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name like 'MESSAGE_PEOPLE_%'";
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			int i = c.getColumnIndex("name");
			String table = c.getString(i);
			String str = "DROP TABLE IF EXISTS " + table;
			db.execSQL(str);
		}
		c.close();
	}

	/**
	 * @Description 删除系统消息表
	 * 
	 */
	public void dropSelfTableSysMsg(SQLiteDatabase db) {
		// Same sweep over the system message tables of all uids.
		String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name like 'SYSMESSAGE_PEOPLE_%'";
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			int i = c.getColumnIndex("name");
			String table = c.getString(i);
			String str = "DROP TABLE IF EXISTS " + table;
			db.execSQL(str);
		}
		c.close();
	}

	/**
	 * Runs only when the database file has no version yet, or when onDowngrade calls it after
	 * dropping everything. The existence checks inside each create method make the second use
	 * harmless.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// 创建用户信息表
		createUinfoTab(db);
		// 群信息表
		createGinfoTab(db);
		createActivityInfoTab(db);
		// 更多信息表
		createMoreInfoTab(db);

		createMasterInfoTab(db);

		createVideoInfoTab(db);

	}

	/**
	 * 视频下载
	 * @param db
	 */
	private void createVideoInfoTab(SQLiteDatabase db) {
		
		// Called from onCreate and from the version-10 upgrade step.
		final String t_gInfo = Video_Info_table;
		Cursor cursor_gInfo = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",new String[] { t_gInfo });
		cursor_gInfo.moveToNext();
		if (cursor_gInfo.getLong(0) == 0) {
			// The url and fileName columns are declared char, which SQLite maps to TEXT affinity,
			// so values of any length are stored.
			String sql = "create table "+Video_Info_table+"(_id integer PRIMARY KEY AUTOINCREMENT, "
					+ "thread_id integer, start_pos integer, "
					+ "end_pos integer, compelete_size integer,url char,fileName char)";
			db.execSQL(sql);
		}
		cursor_gInfo.close();
	}

	/**
	 * Also run by the version-3 upgrade step; the existence check skips it when the table is
	 * already there.
	 */
	private void createMoreInfoTab(SQLiteDatabase db) {
		final String t_gInfo = MoreInfo_TABLE;
		Cursor cursor_gInfo = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",new String[] { t_gInfo });
		cursor_gInfo.moveToNext();
		if (cursor_gInfo.getLong(0) == 0) {
			db.execSQL("CREATE TABLE "
					+ MoreInfo_TABLE
					+ " ("
					+ "id integer primary key autoincrement,"
					+ "uid long,"
					+ "identityVerify varchar(1000),"
					+ "identity integer,"
					+ "starBad integer,"
					+ "starGood integer,"
					+ "starSoso integer,"
					+ "lastTime long)");
		}
		cursor_gInfo.close();

	}

	/**
	 * Built only by onCreate; no upgrade step calls this.
	 */
	private void createActivityInfoTab(SQLiteDatabase db) {
		final String t_gInfo = ActivityInfo_TABLE;
		Cursor cursor_gInfo = db.rawQuery(
				"SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",new String[] { t_gInfo });
		cursor_gInfo.moveToNext();
		if (cursor_gInfo.getLong(0) == 0) {
			db.execSQL("CREATE TABLE " + ActivityInfo_TABLE + " (" + "id integer primary key autoincrement," 
					+ "aid varchar(20)," 
					+ "title varchar(20),"
					+ "detail varchar(200)," 
					+ "typeId varchar(20)," 
					+ "albumId varchar(20)," 
					+ "clubId varchar(20)," 
					+ "type integer," 
					+ "signerLimit integer,"
					+ "payType integer," 
					+ "payValue integer,"				
					+ "ladyFree integer," 
					+ "payMode integer,"	
					+ "maxNum integer,"
					+ "beginTime varchar(20)," 
					+ "endTime varchar(20)," 
					+ "location varchar(512)," 			
					+ "curNum integer," 					
					+ "ctime varchar(20)," 
					+ "createUid varchar(20)," 	
					+ "status integer,"
					+ "pstatus integer," 
					+ "report integer," 
					+ "creator varchar(1024),"		
					+ "logo varchar(100)," 
					+ "during integer," 
					+ "summary varchar(1000)," 
					+ "dynamicNum integer," 					//动态数量
					+ "lastTime long)");
		}
		cursor_gInfo.close();
	}

	/**
	 * Also run by the version-8 upgrade step.
	 */
	private void createMasterInfoTab(SQLiteDatabase db) {
		final String t_gInfo = MasterInfo_TABLE;
		Cursor cursor_gInfo = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",new String[] { t_gInfo });
		cursor_gInfo.moveToNext();
		if (cursor_gInfo.getLong(0) == 0) {
			db.execSQL("CREATE TABLE " + MasterInfo_TABLE + " ("
					+ "id integer primary key autoincrement,"
					+ "mid varchar(20)," 
					+ "masterUid varchar(20)," 
					+ "uid varchar(20)," 
					+ "status int," 
					+ "diamonds long,"
					+ "totalDiamonds long,"
					+ "ctime varchar(20)," 
					+ "responseTime varchar(20)," 
					+ "quitTime varchar(20)," 
					+ "lastTime long)");
		}
		cursor_gInfo.close();
	}

	/**
	 * Also rebuilt by the version-1 upgrade step after its table is dropped, so old rows are lost
	 * on that path.
	 */
	private void createGinfoTab(SQLiteDatabase db) {
		final String t_gInfo = GInfo_TABLE;
		Cursor cursor_gInfo = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",new String[] { t_gInfo });
		cursor_gInfo.moveToNext();
		if (cursor_gInfo.getLong(0) == 0) {
			db.execSQL("CREATE TABLE " + GInfo_TABLE + " ("
					+ "id integer primary key autoincrement,"
					+ "adminUids varchar(50)," 
					+ "albumId varchar(20)," 
					+ "createUid varchar(20)," 
					+ "creator varchar(1024)," 
					+ "ctime varchar(20)," 
					+ "distance integer,"
					+ "draftInfo varchar(20)," 
					+ "gid varchar(20)," 
					+ "intro varchar(20)," 
					+ "level integer," 
					+ "location varchar(50)," 
					+ "logo varchar(50)," 
					+ "bgImg varchar(512)," 
					+ "iconImg varchar(512)," 
					+ "memberNum integer,"
					+ "memberNumMax integer,"
					+ "myrelation integer,"
					+ "name varchar(20)," 
					+ "privacy integer," 
					+ "status integer," 
					+ "type integer," 
					+ "lastTime long)");
		}
		cursor_gInfo.close();
	}

	// 创建用户表
	private void createUinfoTab(SQLiteDatabase db) {
		final String t_uInfo = UInfo_TABLE;
		Cursor cursor_uInfo = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name = ?",new String[] { t_uInfo });
		cursor_uInfo.moveToNext();
		if (cursor_uInfo.getLong(0) == 0) {
			// The uid column is unique, so a plain insert of a second row with the same uid fails;
			// a caller must update or replace instead.
			db.execSQL("CREATE TABLE "
					+ UInfo_TABLE
					+ " ("
					+ "id integer primary key autoincrement,"
					+ "uid varchar(50) unique,"
					+ "icoImg varchar(512),"
					+ "bgImg varchar(512),"
					+ "logo varchar(512),"
					+ "birthday varchar(20),"
					+ "city varchar(20),"
					+ "ctime varchar(20),"
					+ "curDid integer,"
					+ "curRole integer,"
					+ "email varchar(50),"
					+ "gender integer,"
					+ "logoAlbumId integer,"
					+ "nick varchar(50),"
					+ "oid integer,"
					+ "roles varchar(50),"
					+ "state varchar(50),"
					+ "vellatorLevel integer,"
					+ "diamond integer,"
					+ "vellatorLevel_self integer,"
					+ "iconPid integer,"
					+ "bgPid integer,"
					+ "vip integer,"
					+ "visity integer,"
					+ "vipExpire varchar(50),"
					+ "introAid varchar(20),"
					+ "dateWantTime varchar(20),"
					+ "finishTime varchar(20),"
					+ "introAidUrl varchar(20),"
					+ "socialRoles varchar(50),"
					+ "socialRoleNames varchar(50),"	//社会角色的字符串解释的
					+ "vipFuc integer,"
					+ "lastTime long)");
		}
		cursor_uInfo.close();
	}

	/**
	 * Cases have no break before case 10, so execution enters at the stored version and runs every
	 * later step. Example: oldv 8 creates the master table, drops all conversation and message
	 * tables, then creates the video table. oldv 1 runs every step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {
		
		 // 按旧版本逐级升级，各分支依次向下执行
		 switch (oldv)
         {
             case 1:
            	 // Dropping before re-creating discards cached group rows so the table takes the
            	 // current column list.
            	 String sql = "DROP TABLE IF EXISTS " + GInfo_TABLE+";";
            	 db.execSQL(sql);
            	 createGinfoTab(db);
             case 2:
                 // Same drop and rebuild for the user table, so its rows are discarded too.
                 String sql_U = "DROP TABLE IF EXISTS " + UInfo_TABLE+";";
                 db.execSQL(sql_U);
                 createUinfoTab(db);
             case 3:
            	 createMoreInfoTab(db);
             case 4:
                 // Later cases repeat this sweep; once it has run, the repeats find no matching
                 // names unless tables were created in between.
                 dropSelfTableChatingPeople(db);
             case 5:
            	 dropSelfTableSysMsg(db);
            case 6:
                 dropSelfTableChatingPeople(db);
            case 7:
            	dropSelfTableChatingPeople(db);
            	dropSelfTableMessage(db);
            // createMasterInfoTab skips creation when the table already exists.
            case 8:
            	createMasterInfoTab(db);
            case 9:        		
            	dropSelfTableChatingPeople(db);
                dropSelfTableMessage(db);
            case 10:
            	createVideoInfoTab(db);
            	break;
            // Any stored version without its own case, such as 11, performs no step.
            default:
            	break;
         }
		
	}

	/**
	 * Overriding this keeps a newer file from making the open fail, which the base class does on
	 * downgrade. Every table is dropped, per-user ones included, and the shared tables are
	 * rebuilt, so all stored data is lost.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 删除除系统表外的所有表后重建
		String sql = "SELECT name FROM sqlite_master WHERE type='table'";
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			int i = c.getColumnIndex("name");
			String table = c.getString(i);
			// sqlite_sequence is kept by SQLite for AUTOINCREMENT, and android_metadata holds the
			// locale the Android framework records; both are left in place.
			if (!TextUtils.equals("sqlite_sequence", table) && !TextUtils.equals("android_metadata", table)) {
				// A failed drop is printed and skipped so the remaining tables are still
				// processed.
				try {
					db.execSQL("DROP TABLE IF EXISTS " + table);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		c.close();
		// Rebuilds only the shared tables; per-user tables return when CreateSelfTable is next
		// called.
		onCreate(db);
	}
}
