/*
 * Contract for an object that can be given JSON as an object or an array, can report whether it
 * holds data, and can convert that data to a JsonMap.
 */
package com.evmeria.android.ihome;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonHolder {

    void setObject(JSONObject object);

    void setArray(JSONArray array);

    boolean containsData();

    JsonMap toJsonMap();
}
