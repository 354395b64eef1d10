/*
 * Opens the "guestfeedback" SQLite database and gives thin insert and query wrappers over it. The
 * schema has one table: an id, the sender flag, reply id, message text and create time. onCreate
 * builds the whole table, while onUpgrade only adds create_ts. Each call gets its database from
 * SQLiteOpenHelper, which keeps it open between calls. Returned cursors belong to the caller to
 * close.
 */
package com.evmeria.android.ihome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 寄语数据库辅助类
 */
public final class GuestFeedbackDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with a lower
	 * version.
	 */
	private final static int CURRENT_VERSION = 2;

	public GuestFeedbackDbHelper(Context context) {
		super(context, "guestfeedback", null, CURRENT_VERSION);
	}

	public long insertRow(String table, ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		long id = db.insert(table, null, values);
		return id;
	}

	public Cursor queryRaw(String sql, String... selectionArgs) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		return cursor;
	}

	public Cursor queryTable(String table, String[] columns, String selection,
			String... selectionArgs) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(table, columns, selection, selectionArgs,
				null, null, null);
		return cursor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
	 * .SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// "_id INTEGER PRIMARY KEY" aliases SQLite's rowid, so each inserted row gets its id
		// automatically. Message text goes in the column named "context".
		String sql = " CREATE TABLE guestfeedback ( "
				+ " _id INTEGER PRIMARY KEY, inorout INTEGER, "
				+ " replyid TEXT, " + " context TEXT, " + " create_ts TEXT "
				+ " ) ";
		db.execSQL(sql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
	 * .SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any older version, ignoring oldVersion and newVersion. It adds only create_ts,
		// so rows that already exist get NULL there.
		String sql = " ALTER TABLE guestfeedback ADD COLUMN create_ts TEXT ";
		db.execSQL(sql);
	}

}
