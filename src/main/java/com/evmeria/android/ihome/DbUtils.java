/*
 * Answers schema questions by querying SQLite itself, and closes every cursor it opens even when a
 * check throws.
 */
package com.evmeria.android.ihome;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small SQLite helpers used by IlauncherDatabase: null-safe cursor close and the schema checks
 * of onUpgrade.
 */
public final class DbUtils {

	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	public static boolean tableExists(SQLiteDatabase db, String table) {
		// The table name is bound as a parameter, so the match on sqlite_master is exact.
		Cursor c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name=?", new String[] { table });
		try {
			return c.getCount() != 0;
		} finally {
			closeCursor(c);
		}
	}

	public static boolean columnExists(SQLiteDatabase db, String table, String column) {
		// Limit 0 returns no rows but the cursor still carries the column names. The table must
		// exist, or the query throws.
		Cursor c = db.query(table, null, null, null, null, null, null, "0");
		try {
			return c.getColumnIndex(column) >= 0;
		} finally {
			closeCursor(c);
		}
	}
}
