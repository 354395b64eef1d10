/*
 * Stores a GuestFeedback as a row in the guestfeedback table. Guest messages (inOrOut 0) are
 * always inserted. Any other value is inserted only if no row already has that replyId, so a team
 * reply received twice is stored once. The result says whether an insert was attempted;
 * insertRow's returned id is not checked.
 */
package com.evmeria.android.ihome;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 寄语数据保存
 */
public final class GuestFeedbackDao {
	public GuestFeedbackDbHelper dbHelper;

	public GuestFeedbackDao(Context context) {
		dbHelper = new GuestFeedbackDbHelper(context);
	}

	public boolean saveFeedback(GuestFeedback feedback) {
		boolean ret = false;
		if (feedback.getInOrOut() == 0) {
			ContentValues values = new ContentValues();
			values.put("inorout", feedback.getInOrOut());
			values.put("replyid", feedback.getReplyId());
			values.put("context", feedback.getContent());
			values.put("create_ts", feedback.getCreateTime());
			dbHelper.insertRow("guestfeedback", values);
			ret = true;
		} else {
			String[] columns = { "_id" };
			// 团队回复按replyid去重，已存在则不再插入
			Cursor cursor = dbHelper.queryTable("guestfeedback", columns,
					"replyid = ?", feedback.getReplyId());
			// A null cursor or an empty result both count as no existing row.
			if (cursor == null || !cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				values.put("inorout", feedback.getInOrOut());
				values.put("replyid", feedback.getReplyId());
				values.put("context", feedback.getContent());
				values.put("create_ts", feedback.getCreateTime());
				dbHelper.insertRow("guestfeedback", values);
				ret = true;
			}
		}
		return ret;
	}
}
