/*
 * Loads guestbook replies in two ways. fetchGuestbookReplies asks the API for replies, and
 * queryGuestbookReplies reads one page of stored feedback from the local guestfeedback table. Both
 * return GuestFeedback objects. Only the local query fills the row id, and the fetch sets inOrOut
 * to 1 for every entry.
 */
package com.evmeria.android.ihome;

import android.database.Cursor;

import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GuestbookManager {

    /**
     * Returns null, not an empty list, in these cases: status is not NORMAL, retcode is not "0",
     * replys is missing or empty, or any exception is thrown, including a failed cast.
     */
    public static List<GuestFeedback> fetchGuestbookReplies() {
        List<GuestFeedback> data = null;
        try {
            LocationDataSink client = MyApplication.getInstance().getApiClient();
            ApiResponse res = client.request("aps.getGuestbookReplyList");
            if (res.status == ApiError.NORMAL) {
                if ("0".equals(res.getData().getString("retcode"))) {
                    ArrayList<JsonMap> replys = (ArrayList<JsonMap>) res.getData().get("replys");
                    if (replys != null && replys.size() != 0) {
                        // Sized to the reply count, so one GuestFeedback is made per reply, in
                        // server order.
                        data = new ArrayList<>(replys.size());
                        for (JsonMap item: replys) {
                            GuestFeedback feedback = new GuestFeedback();
                            feedback.setInOrOut(1);
                            feedback.setReplyId(item.getString("reply_id"));
                            feedback.setContent(item.getString("reply_content"));
                            feedback.setCreateTime(item.getString("create_ts"));
                            data.add(feedback);
                        }
                    }
                }
            }
        } catch (Exception e) {
            data = null;
        }
        return data;
    }

    /**
     * pageNum starts at 1. The number of rows skipped is limit*(pageNum-1)+offset. For example,
     * pageNum 2, limit 20 and offset 3 skip 23 rows and return up to 20. The query selects rows
     * newest first by _id, and the reverse below hands the page back oldest first.
     */
    public static List<GuestFeedback> queryGuestbookReplies(GuestFeedbackDao dao, int pageNum, int limit, int offset) {
        final List<GuestFeedback> list = new ArrayList<>();
        Cursor c = dao.dbHelper.queryRaw("SELECT _id,inorout,replyid,context,create_ts FROM guestfeedback ORDER BY _id DESC LIMIT ?,?", String.valueOf(limit*(pageNum-1)+offset), String.valueOf(limit));
        // A null cursor gives an empty list.
        while(c != null && c.moveToNext()) {
            GuestFeedback item = new GuestFeedback();
            item.setId(c.getInt(0));
            item.setInOrOut(c.getInt(1));
            item.setReplyId(c.getString(2));
            item.setContent(c.getString(3));
            item.setCreateTime(c.getString(4));
            list.add(item);
        }
        // Turns the newest-first page into display order, oldest at the top.
        Collections.reverse(list);
        return list;
    }
}
