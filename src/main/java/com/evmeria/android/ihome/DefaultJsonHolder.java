/*
 * Holds a response as one JSONObject, wrapping an array under the data key, and reports whether
 * there is anything to read.
 */
package com.evmeria.android.ihome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应数据：对象原样，数组放在"data"下
 */
final class DefaultJsonHolder implements JsonHolder {

    private JSONObject object;

    @Override
    public void setObject(JSONObject object) {
        this.object = object;
    }

    @Override
    public void setArray(JSONArray array) {
        try {
            this.object = new JSONObject().put("data", array);
        } catch (JSONException e) {
            this.object = null;
        }
    }

    @Override
    public boolean containsData() {
        // An empty object counts as no data, as does a missing one.
        return object != null && object.length() > 0;
    }

    @Override
    public JsonMap toJsonMap() {
        // Null when nothing was set, or when wrapping an array failed.
        return object == null ? null : new JsonMap(object);
    }
}
