/*
 * Holds one API result: a status that starts as NORMAL, the raw and decrypted body text, the
 * parsed JSON object or array in a JsonHolder, and a timestamp that callers set.
 */
package com.evmeria.android.ihome;

import org.json.JSONArray;
import org.json.JSONObject;

/*response body，
 * 数据分为两个部分，status参数判断，data中数据类型  
 */
public final class ApiResponse {

    public ApiError status = ApiError.NORMAL;

    /**
     * Body as received, before decryption; writeCache0 stores this form, so cached entries are
     * decrypted again when loaded.
     */
    String rawBody;
    private String responseText;
    private JsonHolder json = new DefaultJsonHolder();
    //time stamp
    long timestamp;

    public final void setResponseText(final String t) {
        if (t != null)
            responseText = t.trim();
    }

    public final void parseArray(JSONArray jsonArray) {
        json.setArray(jsonArray);
    }

    public final void parseObject(JSONObject jsonObject) {
        json.setObject(jsonObject);
    }

    public final boolean hasData() {
        return json.containsData();
    }

    public final JsonMap getData() {
        return json.toJsonMap();
    }

    public final void setRawBody(String b) {
        if (b != null)
            rawBody = b.trim();
    }

    public final boolean isNormal() {
        return status == ApiError.NORMAL;
    }

    public final boolean isSuccess() {
        // Needs a NORMAL status, parsed data and a "retcode" equal to the string "0"; a normal
        // response with retcode "1" is not a success.
        return isNormal() && hasData() && "0".equals(getData().getString("retcode"));
    }

}
