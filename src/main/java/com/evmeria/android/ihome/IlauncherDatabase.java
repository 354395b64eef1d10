/*
 * Stores the app's local data in one SQLite helper: app placements on desk pages per customer and
 * page, child profiles with daily usage limits, filter words, search history and hot words, push
 * messages, favorites, a cache of market app details and download records. Callers reach it
 * through getInstance, and its data methods open the database through getReadableDatabase or
 * getWritableDatabase, run one statement or a short batch, and return rows as JsonMap objects,
 * String lists or DownloadInfo objects. onCreate builds the schema at version 8, and onUpgrade
 * brings an older file forward by testing for each table and column before creating or altering
 * it. Some flows depend on state across calls: insertPushMsgs skips ids already stored,
 * saveDownload reads the existing row before replacing it, and getKids resets daily counters once
 * per calendar day using a date tag kept in PrefsStore.
 */
package com.evmeria.android.ihome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Table names appear both in the fields below and as literal strings such as t_kids, t_download
 * and t_marketapp, so renaming a table means changing each literal, the field, and the DDL in both
 * onCreate and onUpgrade.
 */
public final class IlauncherDatabase extends SQLiteOpenHelper {
	/**
	 * Names of the tables that the desk app, filter, push, search and favorite methods address
	 * through fields; each must match its CREATE TABLE statement in onCreate.
	 */
	private final String deskAppTable = "t_desk_app";
	private final String filterTable = "t_filter";
	private final String pushTable = "t_push";
	private final String searchHisTable = "t_search_his";
	private final String searchHotwordTable = "t_search_hotword";
	private final String favoriteTable="t_favorite";
	
	/**
	 * Column order here fixes the index reads in getDownloads and getDownloadByUrl: index 0 is
	 * read as the long id, 4 as the long total size, and 1, 2, 3 and 5 as strings, in the order
	 * the DownloadInfo constructor takes them.
	 */
	public static final String[] downloadColumns={"_id","url","localdirpath","filename","totalsize","type"};
	/**
	 * The thirteen t_marketapp columns, all but the autoincrement id, that saveMarketApp and
	 * upsertMarketApps copy from a JsonMap under the same key names; a new table column is only
	 * filled if its name is added here.
	 */
	private static final String[] marketAppColumns=new String[]{"app_id","app_package_name","app_name_label","app_icon_url",
			"app_download_url","app_age_label","app_size","app_size_label","app_version","app_version_code","app_sdkversion_min","app_taxonomys","app_screen_image_array"};
	

	/**
	 * Accepts the string 1 or the single character shown; equals is called on the literal, so a
	 * null sex gives false instead of throwing.
	 */
	public static boolean isFemale(String sex){
		if("1".equals(sex)||"女".equals(sex)){
			return true;
		}
		return false;
	}
	
	/**
	 * Single shared helper, filled on the first getInstance call.
	 */
	private static IlauncherDatabase instance;

	/**
	 * Builds the helper on first use with the context from MyApplication and the file name
	 * ilauncher.db; later calls return the same object, so every caller works through the database
	 * object that this one SQLiteOpenHelper caches.
	 */
	public static IlauncherDatabase getInstance() {
		if (instance == null)
			instance = new IlauncherDatabase(MyApplication.getInstance(),
					"ilauncher.db");

		return instance;
	}

	private IlauncherDatabase(Context context, String dbName) {
		// Schema version 8: SQLiteOpenHelper calls onCreate for a new file and onUpgrade when the
		// stored version is lower, so raising this number is what makes onUpgrade run on existing
		// installs.
		super(context, dbName, null, 8);
	}

	/**
	 * Runs only when the database file is first created and builds all ten tables at the current
	 * layout. A table or column added here also needs a matching check in onUpgrade, since
	 * existing files never pass through onCreate again.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// One row per placed app; page_index is text, matched by callers both with LIKE patterns
		// and with exact strings, while position is an integer used for ordering within a page.
		db.execSQL("CREATE TABLE [t_desk_app] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [app_id] VARCHAR(8),"
				+ "[packagename] VARCHAR(40) NOT NULL,  [classname] VARCHAR(64) NOT NULL, [type] VARCHAR(8),"
				+ "[customer_id] VARCHAR(8),[page_index] VARCHAR(2),[position] INT, [orderby] VARCHAR(4));");

		// Defaults leave a new kid unlimited: use_daily and remian_count start at 10000000, the
		// same figure getKidUseDaily returns when no row is found, while use_gap, exit_time and
		// use_state start at 0. remian_count is the real column name used throughout.
		db.execSQL("CREATE TABLE [t_kids] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[nickname] VARCHAR(32), "
				+ "[birthday] VARCHAR(8),[sex] VARCHAR(2), [header] VARCHAR(255), [time_remind] INTEGER, "
				+ "[use_gap] INTEGER default('0'), "
				+ "[use_daily] INTEGER default('10000000'), "
				+ "[remian_count] INTEGER default('10000000'), "
				+ "[exit_time] LONG default('0'),"
				+ "[use_state] INTEGER default('0'), "
				+ "[tag] VARCHAR(8));");
		
		// disorder stores the index each filter had in the list given to insertFilters, and
		// getFilters sorts by it.
		db.execSQL("CREATE TABLE [t_filter] ([id]  INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "[filter] VARCHAR(128), [tag] VARCHAR(8), [disorder] VARCHAR(1));");

		// t_push has no key; insertPushMsgs avoids repeated msg_id values itself, and state is 0
		// for unread and 1 for read.
		db.execSQL("CREATE TABLE [t_push] ([msg_id] VARCHAR(20),[msg] VARCHAR(50),"
				+ "[msg_title] VARCHAR(30),[target_url] VARCHAR(255),"
				+ "[msg_type] VARCHAR(20),[create_ts] VARCHAR(30),[params] VARCHAR(255),[state] CHAR(1));");

		db.execSQL("CREATE TABLE [t_search_his] ([word] VARCHAR(20),[time] VARCHAR(30));");
		db.execSQL("CREATE TABLE [t_search_hotword] ([word] VARCHAR(20),[tag] VARCHAR(8));");
		db.execSQL("CREATE TABLE [t_favorite] ([app_id] VARCHAR(8) NOT NULL,  [app_name_label] VARCHAR(32),"
				+ "[app_version] VARCHAR(16), [app_icon_url] VARCHAR(255),  [app_rated] VARCHAR(2),"
				+ " [app_age_label] VARCHAR(12),"
				+ "[app_taxonomys] VARCHAR(32), [app_size] VARCHAR(8), "
				+ "[app_size_label] VARCHAR(8),[app_version_code] VARCHAR(4), "
				+ "[app_intro] VARCHAR(255), [app_info_url] VARCHAR(255), [app_download_url] VARCHAR(255),"
				+ "[app_package_name] VARCHAR(16), [app_sdkversion_min] VARCHAR(2), [is_iap] VARCHAR(1), "
				+ "[is_ad] VARCHAR(1), [app_screen_image_array] TEXT,"
				+ "[app_release_note] TEXT, [tag] VARCHAR(4), [ref_id] VARCHAR(8), [create_ts] VARCHAR(14));");
		//创建home表
		db.execSQL("CREATE TABLE [home] ([aid] VARCHAR(10), [title] VARCHAR(50), [image] VARCHAR(150), [target] VARCHAR(20), [objtype] VARCHAR(12), [params] VARCHAR(100));");
		
		//创建t_marketapp表
		db.execSQL("CREATE TABLE [t_marketapp] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [app_id] VARCHAR(8) NOT NULL, [app_package_name] VARCHAR(40) NOT NULL, [app_name_label] VARCHAR(32), [app_icon_url] VARCHAR(255), [app_download_url] VARCHAR(255), [app_age_label] VARCHAR(12), [app_size] VARCHAR(8), [app_size_label] VARCHAR(8), [app_version] VARCHAR(16), [app_version_code] VARCHAR(16), [app_sdkversion_min] VARCHAR(2), [app_taxonomys] VARCHAR(32), [app_screen_image_array] TEXT);");
		
		// url is UNIQUE, which lets saveDownload use replace so that saving a known url swaps out
		// the old row instead of adding another.
		db.execSQL("CREATE TABLE [t_download] ( [_id] INTEGER PRIMARY KEY AUTOINCREMENT, [url] VARCHAR(225) NOT NULL UNIQUE, [localdirpath] VARCHAR(225) NOT NULL, [filename] VARCHAR(225) NOT NULL, [totalsize] LONG default('0'), [type] VARCHAR(8) NOT NULL );");
	}

	/**
	 * 直接插入,不清空,注意不要插入(主键)冲突数据
	 * */
	public final void insertFilters(ArrayList<String> filters,String tag) {
		// Nothing is written for a null or empty list or a tag StringUtils reports as empty, so
		// the built statement always has at least one select clause. Existing rows are kept, so a
		// caller wanting a fresh list calls clearFilters first.
		if (filters == null || filters.size() == 0||StringUtils.isEmpty(tag)) return;
		SQLiteDatabase db = getWritableDatabase();

		StringBuffer bfInsertSql = new StringBuffer();
		// All filters go in through one INSERT ... SELECT ... UNION SELECT statement and a single
		// execSQL call.
		bfInsertSql.append("insert into [" + filterTable + "] ('filter','tag','disorder')");

		int disorder = 0;
		for (String filter : filters) {
			// Single quotes are doubled to keep each value inside its SQL literal, and
			// String.valueOf turns a null element into the text null. For filters [a, b'c] and tag
			// t the loop appends select 'a','t','0' union select 'b''c','t','1' union.
			bfInsertSql.append(" select '").append(String.valueOf(filter).replace("'", "''")).append("','")
					.append(tag.replace("'", "''")).append("','").append(disorder++).append("' union");
		}
		// Drops the last five characters, the word union after the final select, leaving a
		// harmless trailing space; the guard above ensures there is always a select before it.
		bfInsertSql.delete(bfInsertSql.length() - 5, bfInsertSql.length());
		db.execSQL(bfInsertSql.toString());
	}

	/**
	 * 清空过滤列表
	 * */
	public final boolean clearFilters() {
		SQLiteDatabase db = getWritableDatabase();
		// Returns false both when the delete fails and when the table was already empty, since
		// delete reports the number of rows removed.
		return db.delete(filterTable, null, null) > 0 ? true : false;
	}

	/**
	 * 查询tag过滤列表
	 * */
	public final ArrayList<String> getFilters(String tag) {
		ArrayList<String> filters = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		// Rows come back in list order through disorder; distinct drops repeated filter text
		// within the tag.
		Cursor c = db.rawQuery(
				"select distinct(filter) from " + filterTable
						+ " where tag=? order by disorder asc",
				new String[] { tag });
		while (c.moveToNext()) {
			filters.add(c.getString(0));
		}
		DbUtils.closeCursor(c);
		return filters;
	}

	/**
	 * 替换搜索热词
	 * */
	public final void replaceSearchHotwords(ArrayList<String> hotWords,
			String tag) {
		// A null or empty list leaves the stored hot words in place rather than clearing them.
		if (hotWords == null||hotWords.size()==0) {
			return;
		}
		SQLiteDatabase db = getWritableDatabase();

		// Deletes hot words of every tag, not only the given one, so the table holds just the
		// latest list.
		db.delete(searchHotwordTable, null, null);

		StringBuffer bfInsertSql = new StringBuffer();
		bfInsertSql.append("insert into [" + searchHotwordTable + "] ('word','tag')");

		// Same UNION SELECT construction as insertFilters; because UNION drops duplicate rows, a
		// word repeated in the list is stored once, and a null tag is stored as the text null.
		for (String word : hotWords) {
			bfInsertSql.append(" select '").append(String.valueOf(word).replace("'", "''")).append("','")
					.append(String.valueOf(tag).replace("'", "''")).append("' union");
		}
		bfInsertSql.delete(bfInsertSql.length() - 5, bfInsertSql.length());
		db.execSQL(bfInsertSql.toString());
	}

	public final ArrayList<String> getSearchHotwords() {
		ArrayList<String> words = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		// No ORDER BY, so SQLite returns rows in whatever order it chooses, and words of every tag
		// come back together.
		Cursor c = db.query(searchHotwordTable, new String[]{"word"}, null,
				null, null, null, null);
		while (c.moveToNext()) {
			words.add(c.getString(0));
		}
		DbUtils.closeCursor(c);
		return words;
	}

	/**
	 * 插入尚未保存的推送消息
	 * */
	public final void insertPushMsgs(List<JsonMap> msgs) {
		// Stored ids are read before the transaction starts and this list is not extended inside
		// the loop, so the duplicate check covers messages saved by earlier calls.
		List<String> ids=getPushMsgIds();
		SQLiteDatabase db=getWritableDatabase();
		db.beginTransaction();
		try {
			// A null msgs list throws inside the try, is printed, and the transaction ends with
			// nothing written.
			for (JsonMap msg:msgs) {
				if(ids.contains(msg.getString("msg_id"))){
					continue;
				}
				ContentValues values=new ContentValues();
				values.put("msg_id", msg.getString("msg_id"));
				values.put("msg", msg.getString("msg"));
				values.put("msg_title", msg.getString("msg_title"));
				values.put("target_url", msg.getString("target_url"));
				values.put("msg_type", msg.getString("msg_type"));
				values.put("create_ts", msg.getString("create_ts"));
				values.put("params", msg.getString("params"));
				// New messages start unread; getUnreadPushMsg looks for state 0 and markPushRead
				// sets 1.
				values.put("state", "0");
				db.insert(pushTable, null, values);
			}
			// Marked successful only after every insert; an exception skips this line, and
			// endTransaction then rolls back all inserts made by this call.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.endTransaction();
	}

	/**
	 * 获取最早的一条未读推送消息
	 * */
	public final JsonMap getUnreadPushMsg() {
		JsonMap msg = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = null;
		try {
			// msg_id is stored as text, so the ascending order is string order: an id of 10 sorts
			// before 9. Only the first row is copied, with every t_push column read as a string
			// under its column name.
			c = db.query(pushTable, null, "state=?",
					new String[] { "0" }, null, null, "msg_id asc");
			// msg stays null when no unread message exists or the query throws.
			if (c.getCount() > 0) {
				msg = new JsonMap();
				if (c.moveToFirst()) {
					for (int i = 0; i < c.getColumnCount(); i++) {
						msg.put(c.getColumnName(i), c.getString(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return msg;
	}

	/**
	 * 推送消息阅读
	 * */
	public final void markPushRead(String[] msgIds) {
		SQLiteDatabase db = getWritableDatabase();
		// With ids given, only those messages are marked read; a null or empty array instead marks
		// every message read.
		if(msgIds!=null&&msgIds.length!=0){
			StringBuffer bufferSql=new StringBuffer();
			for (String msgId : msgIds) {
				// Each id is quoted with single quotes doubled, so {7, o'k} produces '7','o''k',
				// and the substring below drops the trailing comma to give in ('7','o''k').
				bufferSql.append("'").append(String.valueOf(msgId).replace("'", "''")).append("',");
			}
			String temp="update "+pushTable+" set [state] = '1' where [msg_id] in ("+bufferSql.substring(0, bufferSql.length()-1)+")";
			db.beginTransaction();
			try {
				db.execSQL(temp);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
			}
		}else{
			db.beginTransaction();
			db.execSQL("update "+pushTable+" set [state] = '1'");
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}

	/**
	 * 获取所有推送消息id值<br/>
	 * 方便插入检测
	 * */
	private List<String> getPushMsgIds() {
		List<String> ids=new ArrayList<String>();
		SQLiteDatabase db=getReadableDatabase();
		Cursor c=null;
		try {
			 // Reads every msg_id in the table so insertPushMsgs can skip messages already stored.
			 c=db.query(pushTable, new String[]{"msg_id"}, null, null, null, null, null);
			if(c.getCount()>0){
				while(c.moveToNext()){
					ids.add(c.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return ids;
	}

	/**
	 * 获取客户端的搜索历史记录列表
	 * */
	public final ArrayList<String> getSearchHistory() {
		ArrayList<String> searchHistories = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Limit 0,20 means offset 0 and at most 20 rows, newest first. time holds milliseconds as
		// text, so this is string ordering and matches numeric order while all values have the
		// same number of digits.
		Cursor c = db.query(searchHisTable, new String[]{"word"}, null, null,
				null, null, "time desc", "0,20");

		while (c.moveToNext()) {
			searchHistories.add(c.getString(0));
		}
		DbUtils.closeCursor(c);
		return searchHistories;
	}

	/**
	 * 添加搜索记录
	 * */
	public final boolean addSearchHistory(String word) {
		ContentValues values = new ContentValues();
		values.put("word", word);
		// A new row is added even when the word is already stored; touchSearchHistory is the call
		// that refreshes an existing word.
		values.put("time", String.valueOf(System.currentTimeMillis()));
		return this.getWritableDatabase().insert(searchHisTable, null, values) > 0 ? true : false;
	}
	
	/**
	 * 更新搜索记录的搜索时间
	 * */
	public final boolean touchSearchHistory(String word) {
		ContentValues values = new ContentValues();
		values.put("time", String.valueOf(System.currentTimeMillis()));

		// Refreshes the time of every row with this exact word and returns false when none
		// matched, which lets a caller fall back to addSearchHistory.
		return this.getWritableDatabase().update(searchHisTable, values, "word=?", new String[]{word}) > 0 ? true : false;

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper runs this inside its upgrade transaction. Each step tests for the table
		// or column first, so the same code serves a file from any older version.
		Cursor c = db.rawQuery(
				"SELECT * FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { "home" });
		// The home table is checked through sqlite_master directly, while the other tables use
		// DbUtils.tableExists.
		boolean hasHomeTable = c.getCount() != 0;
		if (!hasHomeTable) {
			db.execSQL("CREATE TABLE [home] ([aid] VARCHAR(10), [title] VARCHAR(50), [image] VARCHAR(150), [target] VARCHAR(20), [objtype] VARCHAR(12), [params] VARCHAR(100));");
		}
		
		// A missing t_kids is created with the full current layout; an existing one gets each
		// later column added by its own ALTER when absent, with the same defaults as onCreate.
		if(!DbUtils.tableExists(db, "t_kids")){
			db.execSQL("CREATE TABLE [t_kids] ([id] INTEGER PRIMARY KEY AUTOINCREMENT,[nickname] VARCHAR(32), "
					+ "[birthday] VARCHAR(8),[sex] VARCHAR(2), [header] VARCHAR(255), [time_remind] INTEGER, "
					+ "[use_gap] INTEGER default('0'), "
					+ "[use_daily] INTEGER default('10000000'), "
					+ "[remian_count] INTEGER default('10000000'), "
					+ "[exit_time] LONG default('0'),"
					+ "[use_state] INTEGER default('0'), "
					+ "[tag] VARCHAR(8));");
		}else{
			//增加时间提醒
			if(!DbUtils.columnExists(db, "t_kids", "use_gap")){
				db.execSQL(" ALTER TABLE t_kids ADD COLUMN [use_gap] INTEGER default('0') ");
			}
			//增加时间提醒，每日最大时间值
			if(!DbUtils.columnExists(db, "t_kids", "use_daily")){
				db.execSQL(" ALTER TABLE t_kids ADD COLUMN [use_daily] INTEGER default('10000000') ");
			}
			if(!DbUtils.columnExists(db, "t_kids", "exit_time")){
				db.execSQL(" ALTER TABLE t_kids ADD COLUMN [exit_time] LONG default('0') ");
			}
			if(!DbUtils.columnExists(db, "t_kids", "remian_count")){
				db.execSQL(" ALTER TABLE t_kids ADD COLUMN [remian_count] INTEGER default('10000000') ");
			}
			if(!DbUtils.columnExists(db, "t_kids", "use_state")){
				db.execSQL(" ALTER TABLE t_kids ADD COLUMN [use_state] INTEGER default('0') ");
			}
		}
		
		if(!DbUtils.tableExists(db, "t_push")){
			db.execSQL("CREATE TABLE [t_push] ([msg_id] VARCHAR(20),[msg] VARCHAR(50),"
							+ "[msg_title] VARCHAR(30),[target_url] VARCHAR(255),"
							+ "[msg_type] VARCHAR(20),[create_ts] VARCHAR(30),[params] VARCHAR(255),[state] CHAR(1));");
		}else{
			// Older t_push tables may lack params, which insertPushMsgs writes.
			if(!DbUtils.columnExists(db, "t_push", "params")){
				db.execSQL(" ALTER TABLE t_push ADD COLUMN [params] VARCHAR(255) ");
			}
		}
		
		// For files older than version 5, renumbers position within pages 0 to 3 of the first two
		// kids so positions become a sequence starting at 0.
		if(oldVersion<5){
			Cursor c_kids = db.query("t_kids", new String[]{"id"}, null, null, null, null, null, "0,2");
			if(c_kids.getCount()>0){
				while(c_kids.moveToNext()){
					for(int i=0;i<4;i++){
						// customer_id and page_index are matched with LIKE using the kid id and
						// page number as patterns; packages come from highest position to lowest.
						Cursor c_desk=db.rawQuery("SELECT distinct(packagename) FROM t_desk_app WHERE customer_id like ? AND page_index like ? order by position desc", new String[]{c_kids.getString(0),String.valueOf(i)});
						if(c_desk.getCount()>0){
							// getPosition is the row index in this cursor, so positions 5, 3 and 1
							// on a page become 0, 1 and 2: the app with the highest old position
							// gets 0.
							while(c_desk.moveToNext()){
								// The update matches packagename within this kid and page only.
								db.execSQL("UPDATE t_desk_app SET position=? WHERE packagename=? AND customer_id like ? AND page_index like ?", new Object[]{c_desk.getPosition(), c_desk.getString(0), c_kids.getString(0), String.valueOf(i)});
							}
							DbUtils.closeCursor(c_desk);
						}
					}
				}
				DbUtils.closeCursor(c_kids);
			}
		}
		
		//针对版本,增加缓存应用表
		if(!DbUtils.tableExists(db, "t_marketapp")){
			// Tables added in later versions are created whole when absent, with the same DDL as
			// onCreate.
			db.execSQL("CREATE TABLE [t_marketapp] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [app_id] VARCHAR(8) NOT NULL, [app_package_name] VARCHAR(40) NOT NULL, [app_name_label] VARCHAR(32), [app_icon_url] VARCHAR(255), [app_download_url] VARCHAR(255), [app_age_label] VARCHAR(12), [app_size] VARCHAR(8), [app_size_label] VARCHAR(8), [app_version] VARCHAR(16), [app_version_code] VARCHAR(16), [app_sdkversion_min] VARCHAR(2), [app_taxonomys] VARCHAR(32), [app_screen_image_array] TEXT);");
		}
		if(!DbUtils.tableExists(db, "t_download")){
			db.execSQL("CREATE TABLE [t_download] ( [_id] INTEGER PRIMARY KEY AUTOINCREMENT, [url] VARCHAR(225) NOT NULL UNIQUE, [localdirpath] VARCHAR(225) NOT NULL, [filename] VARCHAR(225) NOT NULL, [totalsize] LONG default('0'), [type] VARCHAR(8) NOT NULL );");
		}else{
			// Older t_download tables get totalsize with default 0, which saveDownload treats as
			// an unknown size.
			if(!DbUtils.columnExists(db, "t_download", "totalsize")){
				db.execSQL(" ALTER TABLE t_download ADD COLUMN [totalsize] LONG default('0') ");
			}
		}
		
	}

	public final boolean updateDeskApp(JsonMap kid) {
		ContentValues values = new ContentValues();
		// Every key in the map is written as a column of the same name, so the map may hold only
		// t_desk_app column names. The match is on packagename alone, so every row of that
		// package, in any customer or page, gets the same values.
		Set<?> keys = kid.getMap().keySet();
		for (Object key : keys) {
			values.put((String) key, kid.getString((String) key));
		}

		int count = this.getWritableDatabase().update(deskAppTable, values,
				"packagename=?", new String[] { kid.getString("packagename") });

		return count > 0;
	}

	public final boolean updateDeskAppPosition(String pkg,String cusId,String pageIndex,int position){
		boolean result=true;
		ContentValues values = new ContentValues();
		// A null pageIndex updates only position and matches on packagename alone, ignoring cusId;
		// otherwise page and position are set on the rows of that package and customer.
		if (pageIndex == null) {
			values.put("position", position);
			int count = this.getWritableDatabase().update(deskAppTable, values,
					"packagename=?", new String[] { pkg });
			result = count > 0;
		} else {
			values.put("page_index", pageIndex);
			values.put("position", position);
			int count = this.getWritableDatabase().update(
					deskAppTable,
					values,
					"packagename=? AND customer_id=?",
					new String[] { pkg, cusId });
			result = count > 0;
		}
		return result;
	}
	
	public final boolean hasDeskApp(String packageName, String cusId, String  pageIndex) {
		// An empty cusId counts as already present, so no row is read and the result is true.
		if (StringUtils.isEmpty(cusId)) {
			return true;
		} else {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.query(deskAppTable, null, "packagename=? and customer_id=? and page_index=?",
					new String[] { packageName, cusId, pageIndex }, null, null, null);
			// Returns false when the query gives no open cursor.
			if (c == null || c.isClosed())
				return false;
			if (c.getCount() > 0) {
				DbUtils.closeCursor(c);
				return true;
			}
			DbUtils.closeCursor(c);
		}
		return false;
	}

	public final int countDeskAppPackagesInPage(String type,String customerId){
		int count=0;
		Cursor cursor=null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			if (db.isOpen()) {
				// Counts distinct packages by type and customer, an empty filter becoming %% which
				// matches any non-null value. The page pattern comes from
				// StringUtils.isEmpty(null); when that reports null as empty it is %% and every
				// page counts. Returns -1 if the database is not open and 0 if the query throws.
				cursor = db.rawQuery(
						"SELECT distinct(packagename) FROM "
										+ deskAppTable
										+ " WHERE type like ? AND customer_id like ? AND page_index like ?",
								new String[] { StringUtils.isEmpty(type) ? "%%"
										: type,
										StringUtils.isEmpty(customerId) ? "%%"
												: customerId, StringUtils
												.isEmpty(null) ? "%%"
												: null });
				count = cursor.getCount();
			} else {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(cursor);
		return count;
	}

	public final ArrayList<JsonMap> getDeskAppPackages(String type,String cusId,String pageIndex ) {
		String[] columns = new String[] { "packagename", "classname" };
		ArrayList<JsonMap> listPackages=null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// DISTINCT applies to the packagename and classname pair, not to packagename alone, so
			// a package placed with two class names yields two entries. Results follow position
			// ascending.
			Cursor cursor = db
					.rawQuery(
							"SELECT distinct(packagename), classname FROM "
									+ deskAppTable
									+ " WHERE type like ? AND customer_id like ? AND page_index like ? order by position",
							new String[] {
									StringUtils.isEmpty(type) ? "%%" : type,
									StringUtils.isEmpty(cusId) ? "%%" : cusId,
									StringUtils.isEmpty(pageIndex) ? "%%"	: pageIndex 
							});
			int count = cursor.getCount();
			// The list stays null when nothing matches or the query throws, so callers test for
			// null rather than emptiness.
			if (count > 0) {
				listPackages=new ArrayList<JsonMap>(count);
				while (cursor.moveToNext()) {
					JsonMap appLauncher=new JsonMap();
					for (int i = 0; i < columns.length; i++) {
						appLauncher.put(columns[i], cursor.getString(i));
					}
					listPackages.add(appLauncher);
				}
			}
			DbUtils.closeCursor(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listPackages;
	}
	
	public final int countDeskAppPackages(String type,String customerId){

		SQLiteDatabase db = this.getReadableDatabase();
		// Like countDeskAppPackagesInPage without a page condition: distinct packages over all
		// pages for the type and customer patterns.
		Cursor cursor = db
				.rawQuery(
						"SELECT distinct(packagename) FROM "
								+ deskAppTable
								+ " WHERE type like ? AND customer_id like ?",
						new String[] {
								StringUtils.isEmpty(type) ? "%%" : type,
								StringUtils.isEmpty(customerId) ? "%%"
										: customerId });

		int count = cursor.getCount();
		DbUtils.closeCursor(cursor);
		return count;
	}
	
	public final ArrayList<JsonMap> getDeskAppPackagesForCustomer(
			String customerId) {
		String[] columns = new String[] { "packagename" };
		SQLiteDatabase db = this.getReadableDatabase();
		// type uses the pattern cus with no wildcard, which LIKE compares case-insensitively for
		// ASCII text; customerId is a pattern too, so % or _ inside it act as wildcards.
		Cursor cursor = db
				.rawQuery(
						"SELECT distinct(packagename) FROM "
								+ deskAppTable
								+ " WHERE type like ? AND customer_id like ?",
						new String[] { "cus", customerId });
		int count = cursor.getCount();
		ArrayList<JsonMap> listPackages=null;
		if (count > 0) {
			listPackages=new ArrayList<JsonMap>(count);
			while (cursor.moveToNext()) {
				JsonMap cursorMap=new JsonMap();
				for (int i = 0; i < columns.length; i++) {
					cursorMap.put(columns[i], cursor.getString(i));
				}
				listPackages.add(cursorMap);
			}
		}else {
			// An empty list, never null, is returned when no package matches.
			listPackages=new ArrayList<JsonMap>(0);
		}
		DbUtils.closeCursor(cursor);
		return listPackages;
	}

	public final boolean insertDeskApp(String appId, String packagename,
			String classname, String type, String cusId, String pageIndex,
			int position) {
		boolean result = false;
		// Nothing is inserted for an empty package name; the result is true only when insert gives
		// a positive row id.
		if (!StringUtils.isEmpty(packagename)) {
			ContentValues values = new ContentValues();
			values.put("app_id", appId);
			values.put("packagename", packagename);
			// Concatenating with an empty string turns a null classname into the text null, which
			// satisfies the NOT NULL constraint on classname.
			values.put("classname", "" + classname);
			values.put("type", type);
			values.put("customer_id", cusId);
			values.put("page_index", pageIndex);
			values.put("position", position);
			long rst = this.getWritableDatabase().insert(deskAppTable, null,
					values);
			result = rst > 0;
		}
		return result;
	}
	
	public final boolean insertDeskAppsBatch(List<AppLauncherInfo> apps,String type, String cusId, String pageIndex) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values ;
			try {
				//逐条插入
				for(AppLauncherInfo app:apps){
					values=new ContentValues();
					// Batch rows get app_id -1 and position 99, so they sort after lower positions
					// when getDeskAppPackages orders by position.
					values.put("app_id", "-1");
					values.put("packagename", app.packageName);
					values.put("classname", ""+app.className);
					values.put("type", type);
					values.put("customer_id", cusId);
					values.put("page_index", pageIndex);
					values.put("position", 99);
					db.insert(deskAppTable, null,values);
				}
				// Each insert runs on its own, and insert reports failure as -1 without throwing,
				// so true means the loop finished rather than that every row was stored; an
				// exception midway keeps the rows already inserted.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return false;
	}

	public final ArrayList<JsonMap> getCusDeskAppPackages() {
		String[] columns = new String[] { "packagename" };
		SQLiteDatabase db = this.getReadableDatabase();
		// Matches type cus exactly across all customers and pages; an empty list, not null, comes
		// back when none exist.
		Cursor c = db
				.rawQuery(
						"select distinct(packagename) from " + deskAppTable
								+ " where type=?", new String[] { "cus" });
		int count = c.getCount();
		ArrayList<JsonMap> listPackages=null;
		if (count > 0) {
			listPackages = new ArrayList<JsonMap>(count);
			while (c.moveToNext()) {
				JsonMap cursorMap = new JsonMap();
				for (int i = 0; i < columns.length; i++) {
					cursorMap.put(columns[i], c.getString(i));
				}
				listPackages.add(cursorMap);
			}
		} else {
			listPackages = new ArrayList<JsonMap>(0);
		}
		DbUtils.closeCursor(c);
		return listPackages;
	}

	public final boolean deleteDeskAppInPage(String pkg, String customerId, String pageIndex) {
		// Removes the package only from the given customer and page; other placements of it stay.
		return this.getWritableDatabase().delete(deskAppTable,
				"packagename=? AND customer_id=? AND page_index=?",
				new String[] { pkg, customerId, pageIndex }) > 0;
	}
	
	public final ArrayList<JsonMap> queryTableAsList(String tableName){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c=null;
		ArrayList<JsonMap> listRst=null;
		try {
			// Reads every column of the named table as strings; the result is null when the table
			// is empty or the query fails.
			c = db.query(tableName, null, null, null, null, null, null);
			if(c.getCount()>0){
				listRst=new ArrayList<JsonMap>();
				JsonMap temp=null;
				while(c.moveToNext()){
					temp=new JsonMap();
					for(int i=0;i<c.getColumnCount();i++){
						temp.put(c.getColumnName(i), c.getString(i));
					}
					listRst.add(temp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			DbUtils.closeCursor(c);
		}
		return listRst;
	}

	/**
	 * 清空指定表后按列名与键名的对应关系逐行插入
	 * */
	public final void replaceTable(String tableName, ArrayList<JsonMap> rows, String[] columns, String[] keys) {
		// A null list returns before touching the table, while an empty list clears it.
		if (rows == null)
			return;
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and all inserts share one transaction, so an exception rolls back the
			// delete too and the old rows remain.
			db.delete(tableName, null, null);
			for (JsonMap row : rows) {
				ContentValues values = new ContentValues();
				// columns[i] is filled from the row's keys[i] value, so keys must be at least as
				// long as columns; with columns {a} and keys {x} each row writes its x value into
				// column a.
				for (int i = 0; i < columns.length; i++) {
					values.put(columns[i], row.getString(keys[i]));
				}
				db.insert(tableName, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.endTransaction();
	}

	public final boolean deleteDeskAppPackage(String pkgName) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes the package from every customer and page.
		int i = db.delete(deskAppTable, "packagename=? ",
				new String[] { pkgName });
		return i > 0;
	}

	public final boolean hasDeskAppPackage(String pkgName) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(deskAppTable, null, "packagename=? ",
				new String[] { pkgName }, null, null, null);
		int count = cursor.getCount();
		DbUtils.closeCursor(cursor);
		return count > 0;
	}
	
	public final boolean deleteDeskAppByCustomer(String cusId) {
		SQLiteDatabase db=this.getWritableDatabase();
		return db.delete(deskAppTable, "customer_id=? ", new String[]{cusId})>0;
	}
	
	public final JsonMap getDeskAppByPackage(String pkgName) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(deskAppTable, null, "packagename=? ",
				new String[] { pkgName }, null, null, null);
		JsonMap temp = null;
		// Only the first matching row is returned, each column as a string; null when the package
		// is not placed.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String[] cols = cursor.getColumnNames();
			temp = new JsonMap();
			for (int i = 0; i < cols.length; i++) {
				temp.put(cols[i], cursor.getString(i));
			}
		}
		DbUtils.closeCursor(cursor);
		return temp;
	}
	
	public final JsonMap getDeskAppByClass(String pkgName,String className) {
		SQLiteDatabase db = this.getReadableDatabase();
		// A class name StringUtils reports as empty becomes %% so any class of the package
		// matches; otherwise classname is matched with LIKE as a pattern.
		Cursor cursor = db.query(deskAppTable, null,
				"packagename=? AND classname like ? ", new String[] {
						pkgName,
						StringUtils
								.isEmpty(StringUtils.nullToEmpty(className)) ? "%%"
								: className }, null, null, null);
		JsonMap temp = null;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			String[] cols = cursor.getColumnNames();
			temp = new JsonMap();
			for (int i = 0; i < cols.length; i++) {
				temp.put(cols[i], cursor.getString(i));
			}
		}
		DbUtils.closeCursor(cursor);
		return temp;
	}
	
	public final ArrayList<String> getDeskAppPackageNames(String type,String cusId) {
		ArrayList<String> pkgs=new ArrayList<String>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Same filter as countDeskAppPackagesInPage, returning the package names instead of their
		// count; the list is empty, not null, when nothing matches.
		Cursor cursor = db
				.rawQuery(
						"SELECT distinct(packagename) FROM "
								+ deskAppTable
								+ " WHERE type like ? AND customer_id like ? AND page_index like ?",
						new String[] {
								StringUtils.isEmpty(type) ? "%%" : type,
								StringUtils.isEmpty(cusId) ? "%%" : cusId,
								StringUtils.isEmpty(null) ? "%%"
										: null });
		if(cursor.getCount()>0)
			while (cursor.moveToNext()) {
				pkgs.add(cursor.getString(0));
			}
		DbUtils.closeCursor(cursor);
		return pkgs;
	}

	public final boolean hasKids() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Reads full rows only to count them; true when at least one kid exists.
		Cursor cursor = db.query("t_kids", null, null, null, null, null, null);
		int count = cursor.getCount();
		DbUtils.closeCursor(cursor);
		return count > 0;
	}

	public final ArrayList<JsonMap> getKidsList() {
		String[] columns=new String[]{"id","nickname","birthday","sex","header","time_remind","use_gap","use_daily",
				"exit_time","remian_count","use_state"};
		ArrayList<JsonMap> listKids=null;
		Cursor c=null;
		SQLiteDatabase db = this.getReadableDatabase();
		 // Limit 0,2 caps the result at the first two kids stored; the list is null when there are
		 // none.
		 c = db.query("t_kids",columns, null, null, null, null, null,"0,2");
		int count=c.getCount();
		if(count>0){
			listKids=new ArrayList<JsonMap>();
			JsonMap kid=null;
			while(c.moveToNext()){
				kid=new JsonMap();
				for (int i = 0; i < columns.length; i++) {
					kid.put(columns[i], c.getString(i));
				}
				listKids.add(kid);
			}
			DbUtils.closeCursor(c);
		}
		return listKids;
	}
	
	public final ArrayList<JsonMap> getKids() {
		ArrayList<JsonMap> listKids = null;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// The tag is the year followed by a two-digit month and day, so month 3 and day 7 end the
		// tag in 0307; a tag different from the stored one marks the first call on a new day.
		String nowDateTag = String.format(Locale.US, "%4d%02d%02d", year, month,
				day);
		// The default 0 never equals a real date tag, so the very first call also resets the
		// counters.
		String dateTagOld = PrefsStore.getString("remind_date_tag", "0");

		Log.e("getKids", "nowDateTag:" + nowDateTag + ",oldDateTag:"
				+ dateTagOld);
		
		boolean isUpdateLostTime = !nowDateTag.equals(dateTagOld);
		
		String[] columns = new String[] { "id", "nickname", "birthday", "sex",
				"header", "time_remind", "use_gap", "use_daily", "exit_time",
				"remian_count", "use_state" };
		Cursor cKids = this.getReadableDatabase().query("t_kids", columns, null,
				null, null, null, null, "0,2");
		if (cKids.getCount() > 0) {
			listKids = new ArrayList<JsonMap>();
			JsonMap kid = null;
			while (cKids.moveToNext()) {
				kid = new JsonMap();
				if (isUpdateLostTime) {
					// On reset only the first nine columns are copied, indices 0 to 8 up to
					// exit_time; remian_count and use_state are set below instead.
					for (int i = 0; i < columns.length - 2; i++) {
						kid.put(columns[i], cKids.getString(i));
					}
					// Index 7 is use_daily, so a kid with use_daily 3600 starts the day with
					// remian_count 3600 and use_state 0, both in the returned map and in the
					// table.
					int daily = cKids.getInt(7);
					kid.put("remian_count", daily);
					kid.put("use_state", 0);
					// 时态数据更新到数据库
					ContentValues values = new ContentValues();
					values.put("remian_count", daily);
					values.put("use_state", 0);

					int result = this.getWritableDatabase().update("t_kids",
							values, "id=?", new String[] { cKids.getString(0) });
					// A failed update turns the reset off for the remaining kids in this loop,
					// which are then read as stored, and leaves the tag unsaved so the next call
					// tries again.
					isUpdateLostTime = result > 0;
				} else {
					for (int i = 0; i < columns.length; i++) {
						kid.put(columns[i], cKids.getString(i));
					}
				}
				listKids.add(kid);
			}
			DbUtils.closeCursor(cKids);
			// The new tag is saved only when every kid was reset; with no kids it is not saved
			// either.
			if (isUpdateLostTime) {
				PrefsStore.putString("remind_date_tag", nowDateTag);
			}
		}
		return listKids;
	}
	
	/**
	 * @return 如果有ID,返回此id<br/>
	 * 否则返回空字符串
	 * */
	public final String getLastKidId(){
		// Returns the highest id as a string, or an empty string when the table is empty.
		String kidId="";
		String[] columns=new String[]{"id"};
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cKids = db.query("t_kids", columns, null, null, null, null, "id desc");
		if(cKids.moveToFirst()){
			kidId=cKids.getInt(0)+"";
		}
		DbUtils.closeCursor(cKids);
		return kidId;
	}
	
	/**
	 * 查询对应的孩子
	 * */
	public final JsonMap getKid(String kidId) {
		JsonMap kid=null;
		// Null is returned for an empty id or when no kid has it.
		if(!StringUtils.isEmpty(kidId)){
			String[] columns=new String[]{"id","nickname","birthday","sex","header","time_remind",
					"use_gap","use_daily","exit_time","remian_count","use_state"};
			Cursor c=null;
			SQLiteDatabase db = this.getReadableDatabase();
			 c = db.query("t_kids",columns, "id=?",new String[]{kidId}, null, null,null);
			int count=c.getCount();
			if(count>0&&c.moveToFirst()){
				kid=new JsonMap();
				for (int i = 0; i < columns.length; i++) {
					kid.put(columns[i], c.getString(i));
				}
			}
			DbUtils.closeCursor(c);
		}
		return kid;
	}

	public final boolean deleteKid(String kidId) {
		if(StringUtils.isEmpty(kidId)){
			return false;
		}
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		int result = sqLiteDatabase.delete("t_kids", "id=?",new String[] { kidId });

		return result > 0;
	}
	
	/**
	 * 更新指定id孩子
	 * */
	public final boolean updateKid(JsonMap kid) {
		if(kid==null){
			return false;
		}
		boolean result = false;
		// The id is read before it is removed from the key set below; it becomes the WHERE
		// argument, and every remaining key is written as a t_kids column.
		String id = kid.getString("id");

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		final Set<?> keys = kid.getMap().keySet();
		// Removing id keeps it out of the SET list, so the primary key is never rewritten.
		keys.remove("id");
		for (Object key : keys) {
			values.put((String) key, kid.getString((String) key));
		}
		int count = sqLiteDatabase.update("t_kids", values, "id=?",
				new String[] { id });

		result = count > 0;
		return result;
	}

	/**
	 * 插入孩子
	 * */
	public final boolean insertKid(JsonMap kid) {
		boolean result = false;
		if (kid != null) {
			SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// header and exit_time are not written, so a new kid gets a null header and exit_time
			// 0 from the default; id comes from AUTOINCREMENT.
			values.put("nickname", kid.getString("nickname"));
			values.put("birthday", kid.getString("birthday"));
			values.put("sex", kid.getString("sex"));
			values.put("time_remind", kid.getInt("time_remind"));
			values.put("use_gap", kid.getInt("use_gap"));
			values.put("use_daily", kid.getInt("use_daily"));
			values.put("remian_count", kid.getInt("remian_count"));
			values.put("use_state", kid.getInt("use_state"));
			values.put("tag", kid.getString("tag"));
			long rowID = sqLiteDatabase.insert("t_kids", null, values);

			result = rowID > 0;
		}
		return result;
	}

	/**
	 * Each setter below changes one column of the kid with that id and returns true only when a
	 * row changed, so an unknown id gives false.
	 */
	public final boolean setKidRemainCount(String kidId, int remainCount) {
		ContentValues values = new ContentValues();
		values.put("remian_count", remainCount);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	public final boolean setKidUseGap(String kidId, int useGap) {
		ContentValues values = new ContentValues();
		values.put("use_gap", useGap);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	public final boolean setKidUseDaily(String kidId, int useDaily) {
		ContentValues values = new ContentValues();
		values.put("use_daily", useDaily);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	public final boolean setKidExitTime(String kidId, long time) {
		ContentValues values = new ContentValues();
		values.put("exit_time", time);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	public final boolean setKidUseState(String kidId, int useState) {
		ContentValues values = new ContentValues();
		values.put("use_state", useState);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	public final boolean setKidHeader(String kidId, String url) {
		ContentValues values = new ContentValues();
		values.put("header", url);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	/**
	 * Sets use_state back to 0 together with the new remaining count in a single update.
	 */
	public final boolean resetKidRemainCount(String kidId, int remainCount) {
		ContentValues values = new ContentValues();
		values.put("use_state", 0);
		values.put("remian_count", remainCount);
		int count = this.getWritableDatabase().update("t_kids", values, "id=?", new String[] { kidId });

		return count > 0;
	}

	public final int getKidCount() {
		String[] columns = new String[] { "id" };
		SQLiteDatabase db = this.getReadableDatabase();
		// Limit 0,2 means the count is 0, 1 or 2 even when more rows exist.
		Cursor cKids = db.query("t_kids", columns, null, null, null, null, null, "0,2");
		int count = cKids.getCount();
		DbUtils.closeCursor(cKids);

		return count > 0 ? count : 0;
	}
	
	/**
	 * 获取指定ID 孩子间隔时间
	 * */
	public final int getKidUseGap(String kidId) {
		// An empty id, a missing row or a failed query all yield 0.
		if(StringUtils.isEmpty(kidId)){
			return 0;
		}
		final String[] columns=new String[]{"use_gap"};
		Cursor cursor=null;
		int gap=0;
		try{
			cursor = getReadableDatabase().query("t_kids", columns, "id=?", new String[] { kidId }, null, null, null);
			if (cursor.getCount() > 0&&cursor.moveToFirst()) {
				gap = cursor.getInt(0);
			} 
		}catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(cursor);
		return gap;
	}

	/**
	 * 获取指定ID 孩子令牌值
	 * */
	public final int getKidUseDaily(String kidId) {
		if(StringUtils.isEmpty(kidId)){
			// The fallback 10000000 equals the column default, so a missing kid reads like one
			// with no daily limit set.
			return 10000000;
		}
		final String[] columns=new String[]{"use_daily"};
		Cursor cursor=null;
		int daily=10000000;
		try{
			cursor = getReadableDatabase().query("t_kids", columns, "id=?", new String[] { kidId }, null, null, null);
			if (cursor.getCount() > 0&&cursor.moveToFirst()) {
				daily = cursor.getInt(0);
			} 
		}catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(cursor);
		return daily;
	}
	
	public final int getKidTimeRemind(String kidId) {
		int result=0;
		// 0 for an empty id, a missing row or a failed query.
		if(StringUtils.isEmpty(kidId)){
			return result;
		}
		final String[] columns=new String[]{"time_remind"};
		SQLiteDatabase db=getReadableDatabase();
		Cursor cursor=null;
		try {
			cursor=db.query("t_kids", columns, "id=?", new String[]{kidId}, null, null, null);
			if(cursor.getCount()>0&&cursor.moveToFirst()){
				result= cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(cursor);
		return result;
	}

	public final boolean setKidTimeRemind(String kidId,int timeRemind) {
		ContentValues values=new ContentValues();
		values.put("time_remind", timeRemind);
		// True when a row with that id was updated.
		return getReadableDatabase().update("t_kids", values, "id=?", new String[]{kidId})>0;
	}

	public final ArrayList<JsonMap> getFavorites() {
		ArrayList<JsonMap> favorites=new ArrayList<JsonMap>();
		JsonMap app=null;
		SQLiteDatabase db = this.getReadableDatabase();
		// Newest favorites first; create_ts holds milliseconds as text, so this is string order.
		// Every column comes back as a string, and the list is empty, not null, when there are
		// none.
		Cursor cursor = db.query(favoriteTable, null, null, null, null, null, "create_ts desc");
		if (cursor.getCount() > 0) {
			final String[] cols = cursor.getColumnNames();
			final int colCount = cols.length;
			while (cursor.moveToNext()) {
				app = new JsonMap();
				for (int i = 0; i < colCount; i++) {
					app.put(cols[i], cursor.getString(i));
				}
				favorites.add(app);
			}
		}
		DbUtils.closeCursor(cursor);

		return favorites;
	}
	
	
	
	public final boolean deleteFavorite(String appId) {
		int i = this.getWritableDatabase().delete(favoriteTable,
				"app_id=?", new String[] { appId });

		return i > 0;

	}
	
	public final boolean insertFavorite(JsonMap app) {
		// The nineteen keys copied from the map under the same column names; tag and ref_id stay
		// null. A null app_id fails the NOT NULL constraint, insert returns -1 and the method
		// returns false.
		final String [] cols=new String[]{
				"app_id","app_name_label","app_version","app_icon_url",
				"app_rated","app_age_label","app_taxonomys","app_size",
				"app_size_label","app_version_code","app_intro","app_info_url",
				"app_download_url","app_package_name","app_sdkversion_min","is_iap",
				"is_ad","app_screen_image_array","app_release_note"
		};
		ContentValues values=new ContentValues();
		for (String col : cols) {
			values.put(col, app.getString(col));
		}
		// create_ts is set here rather than taken from the map, so getFavorites orders by the time
		// of saving.
		values.put("create_ts", String.valueOf(System.currentTimeMillis()));
		
		long newRowId = this.getWritableDatabase().insert(favoriteTable, null, values);
		return newRowId <= 0 ? false : true;
	}
	
	public final boolean isFavorite(String appId) {
		SQLiteDatabase db=getReadableDatabase();
		// True when any row has this app_id; insertFavorite does not check this, so the same app
		// can be stored more than once.
		Cursor c=db.query(favoriteTable, null, "app_id=?", new String[] { appId }, null, null,null);
		return c.getCount()>0;
	}
	
	
	public final List<DownloadInfo > getDownloads(){
		List<DownloadInfo > downloads=null;
		Cursor c=null;
		try {
			SQLiteDatabase db=getReadableDatabase();
			 // null when no downloads are stored or the query throws; otherwise one DownloadInfo
			 // per row, built in downloadColumns order.
			 c=db.query("t_download", downloadColumns, null, null, null, null, null,null);
			if(c.getCount()>0){
				downloads=new ArrayList<DownloadInfo>();
				while(c.moveToNext()){
					downloads.add(new DownloadInfo(c.getLong(0),c.getString(1), c.getString(2), c.getString(3),c.getLong(4),c.getString(5)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return downloads;
	}
	
	public final DownloadInfo getDownloadByUrl(String url) {
		DownloadInfo downloadInfo=null;
		Cursor c=null;
		try {
			SQLiteDatabase db=getReadableDatabase();
			// url is UNIQUE, so at most one row matches; null when none exists or the query
			// throws.
			c=db.query("t_download",downloadColumns, "url=?", new String[]{url}, null, null, null);
			if(c.getCount()>0&&c.moveToFirst())
				downloadInfo=new DownloadInfo(c.getLong(0),c.getString(1), c.getString(2), c.getString(3),c.getLong(4),c.getString(5));
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return downloadInfo;
	}

	/**
	 * 保存下载记录,已有记录的有效总大小优先保留
	 * */
	public final boolean saveDownload(DownloadInfo downloadInfo) {
		boolean result=false;
		if(downloadInfo!=null){
			// The earlier row is read only to keep its size: a saved total of 5000 with a new
			// total of 0 stores 5000, while a saved 0 with a new 8000 stores 8000.
			DownloadInfo saved=getDownloadByUrl(downloadInfo.url);
			ContentValues values = new ContentValues();
			values.put("url", downloadInfo.url);
			values.put("localdirpath", downloadInfo.localDirPath);
			values.put("filename", downloadInfo.fileName);
			if(saved!=null&&saved.getTotalSize()>0){
				values.put("totalsize",saved.getTotalSize());
			}else{
				values.put("totalsize",downloadInfo.getTotalSize());
			}
			values.put("type",downloadInfo.type);
			// replace deletes any row with the same url and inserts a new one, so the record gets
			// a fresh _id, written back into downloadInfo.id; -1 on failure makes the result
			// false.
			downloadInfo.id=this.getWritableDatabase().replace("t_download",null, values);
			result=downloadInfo.id>0;
		}
		return result;
	}
	
	
	public final int updateDownloadTotalSize(String downloadUrl,long totalSize) {
		Log.e("updateDownloadInfo", "downloadUrl:"+downloadUrl+" ,totalSize:"+totalSize);
		int result=0;
		// Sizes of zero or less are ignored and return 0; otherwise the result is the number of
		// rows updated for the url.
		if(totalSize>0){
			ContentValues values = new ContentValues();
			values.put("url", downloadUrl);
			values.put("totalsize", totalSize);
			result=this.getWritableDatabase().update("t_download", values, "url=?", new String[]{downloadUrl});
		}
		return result;
	}

	public final boolean deleteDownload(String downloadUrl) {
		int i = this.getWritableDatabase().delete("t_download","url=?",new String[] { downloadUrl });
		return i > 0;
	}
	
	public final JsonMap getMarketAppByDownloadUrl(String downloadUrl) {
		JsonMap appMap=null;
		Cursor c=null;
		try {
			SQLiteDatabase db=getReadableDatabase();
			// First cached app whose download url matches, every column as a string; null when
			// none exists or the query fails.
			c= db.query("t_marketapp", null, "app_download_url=?", new String[]{downloadUrl}, null, null, null);
			if(c.getCount()>0&&c.moveToFirst()){
				String [] cols=c.getColumnNames();
				int colCount=cols.length;
				appMap=new JsonMap();
				for (int i = 0; i < colCount; i++) {
					appMap.put(cols[i], c.getString(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return appMap;
	}
	
	public final boolean saveMarketApp(JsonMap data) {
		boolean result=false;
		if(data!=null){
			final String packagename=data.getString("app_package_name");
			if(!StringUtils.isEmpty(packagename)){
				// Chooses update or insert by checking for the package first; both paths write the
				// same marketAppColumns set, and an empty package name writes nothing and returns
				// false.
				if(existsMarketApp(packagename)){//更新
					ContentValues values=new ContentValues();
					for (String col : marketAppColumns) {
						values.put(col, data.getString(col));
					}

					if (this.getWritableDatabase().update("t_marketapp", values,"app_package_name=?",new String[] { packagename })>0) {
						result= true;
					}
				}else{
					//插入
					ContentValues values=new ContentValues();
					for (String col : marketAppColumns) {
						values.put(col, data.getString(col));
					}
					long rowId = this.getWritableDatabase().insert("t_marketapp", null, values);
					result = rowId > 0;
				}
			}
		}
		return result;
	}

	private boolean existsMarketApp(String packageName) {
		boolean result=false;
		Cursor c= null;
		try {
			// True when at least one cached row has the package; a query error counts as false,
			// which sends saveMarketApp to insert.
			c= getReadableDatabase().query("t_marketapp", null, "app_package_name=?", new String[]{packageName}, null, null, null);
			if(c.getCount()>0&&c.moveToFirst()){
				result=true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return result;
	}
	
	/**
	 * synchronized on the helper, so two upsertMarketApps calls run one after the other; the other
	 * methods do not take this lock.
	 */
	public final synchronized void upsertMarketApps(ArrayList<JsonMap> datas) {
		if(datas==null)return;
		ArrayList<String> pkgs=new ArrayList<String>();
		// The choice between update and insert uses packages already in t_marketapp; lists that
		// load at once are stored one after the other.
		Cursor c=getReadableDatabase().rawQuery("select distinct(app_package_name) from t_marketapp",null);
		// pkgs is filled once before the loop and not extended as rows are inserted, so a new
		// package that appears twice in datas is inserted twice.
		if(c!=null&&!c.isClosed()){
			if(c.getCount()>0) {
				while(c.moveToNext()){
					pkgs.add(c.getString(0));
				}
			}
			DbUtils.closeCursor(c);
		}
		try {
			SQLiteDatabase db=getWritableDatabase();
			//逐条更新或插入
			JsonMap data=null;
			// Null entries and entries without a package name are skipped; each write commits on
			// its own, so an exception midway keeps earlier rows and skips the rest.
			for(int i=0;i<datas.size();i++){
				 data=datas.get(i);
				 if(data==null) continue;
				final String packagename=data.getString("app_package_name");
				if(StringUtils.isEmpty(packagename)) continue;
				if(pkgs.contains(packagename)){//更新
					ContentValues values=new ContentValues();
					for (String col : marketAppColumns) {
						values.put(col, data.getString(col));
					}
					db.update("t_marketapp", values,"app_package_name=?",new String[] { packagename });
				}else{//插入
					ContentValues values=new ContentValues();
					for (String col : marketAppColumns) {
						values.put(col, data.getString(col));
					}
					db.insert("t_marketapp", null, values);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final String getMarketAppPackageByUrl(String downloadUrl) {
		String packageName=null;
		Cursor c= null;
		try {
			// Package of the first cached app with this download url, or null when none matches or
			// the query fails.
			c= getReadableDatabase().query("t_marketapp", new String[]{"app_package_name"}, "app_download_url=?", new String[]{downloadUrl}, null, null, null);
			if(c.getCount()>0&&c.moveToFirst()){ 
			packageName=c.getString(0);
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return packageName;
	}
	
	public final JsonMap getMarketAppByPackage(String packageName) {
		JsonMap appMap=null;
		Cursor c=null;
		try {
			SQLiteDatabase db=getReadableDatabase();
			// Whole row of the first cached app with this package, every column as a string, or
			// null.
			c= db.query("t_marketapp", null, "app_package_name=?", new String[]{packageName}, null, null, null);
			if(c.getCount()>0&&c.moveToFirst()){
				String [] cols=c.getColumnNames();
				int colCount=cols.length;
				appMap=new JsonMap();
				for (int i = 0; i < colCount; i++) {
					appMap.put(cols[i], c.getString(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return appMap;
	}
	
	public final String getMarketAppDownloadUrl(String packageName) {
		String url=null;
		Cursor c= null;
		try {
			// Download url of the first cached app with this package, or null when it is not
			// cached or the query fails.
			c= getReadableDatabase().query("t_marketapp", new String[]{"app_download_url"}, "app_package_name=?", new String[]{packageName}, null, null, null);
			if(c.getCount()>0&&c.moveToFirst()){ 
				url=c.getString(0);
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
		DbUtils.closeCursor(c);
		return url;
	}

}
