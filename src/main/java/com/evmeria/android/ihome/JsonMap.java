/*
 * Wraps a parsed JSONObject as a map of plain values. Nested objects become JsonMap and arrays
 * become ArrayList. The getters give defaults instead of failing on a missing key: "" for strings
 * and 0 for numbers.
 */
package com.evmeria.android.ihome;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 数据封装。该格式就是 JSONObject 格式，但使用 JsonMap 可以调用 JSONObject 以外的常用方法，如 getString。
 */
public final class JsonMap implements Serializable {
    private Map<String, Object> map;
    
    public JsonMap() {
        map = new HashMap<String, Object>();
    }
    
    public JsonMap(JSONObject json) {
        parseObject(json);
    }

    private ArrayList<Object> parseArray(JSONArray jsonArray) {
        ArrayList<Object> array = null;
        
        // An empty JSON array becomes null, not an empty list.
        if (jsonArray.length() > 0) {
            array = new ArrayList<Object>();
            
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                if (jsonArray.optJSONObject(i) != null) {
                    array.add(new JsonMap(jsonArray.optJSONObject(i)));
                } else if (jsonArray.optJSONArray(i) != null) {
                    array.add(parseArray(jsonArray.optJSONArray(i)));
                } else {
                    array.add(jsonArray.opt(i));
                }
            }
        }
        
        return array;
    }
    
    private void parseObject(JSONObject json) {
        if (json != null) {
            Map<String, Object> newMap = null;
            Iterator<String> it = json.keys();
            
            // An empty object leaves map null; a null JSONObject leaves it unset. The getters and
            // has() treat a null map as empty, and put() creates it.
            if (it.hasNext()) {
                newMap = new HashMap<String, Object>();
            }
            
            while (it.hasNext()) {
                String key = it.next();
                
                if (json.optJSONObject(key) != null) {
                    newMap.put(key, new JsonMap(json.optJSONObject(key)));
                    continue;
                }
                
                if (json.optJSONArray(key) != null) {
                    JSONArray jsonArray = json.optJSONArray(key);
                    newMap.put(key, parseArray(jsonArray));
                    continue;
                }
                
                // A JSON null is stored as JSONObject.NULL, so getString returns "null" for it,
                // not "".
                newMap.put(key, json.opt(key));
            }
            
            map = newMap;
        }
    }
    
    public Object get(String key) {
        Object result = null;
        if (this.map != null && this.map.get(key) != null) {
            try {
                result = this.map.get(key);
            } catch (Exception e) {
                result = null;
            }
        }
        return result;
    }
    
    public Map<String, Object> getMap() {
        return this.map;
    }

    public void put(String key, Object value) {
        if (this.map == null) {
            this.map = new HashMap<String, Object>();
        }
        this.map.put(key, value);
    }
    
    public String getString(String key) {
        // Missing keys and null values both read as "".
        return this.map == null || this.map.get(key) == null ? "" : map.get(key).toString();
    }

    public boolean hasData() {
        return this.map != null && this.map.size() != 0;
    }

    public int getInt(String key) {
        String s = getString(key);
        int result = 0;

        try {
            // Empty strings, and anything StringUtils.isNumeric rejects, parse as 0: "12" gives 12
            // and "abc" gives 0.
            String value = StringUtils.isEmpty(s) ? "0" : s;
            result = Integer
                    .parseInt(StringUtils.isNumeric(value) ? value : "0");

        } catch (NumberFormatException e) {
            // If parseInt still fails on an accepted value, the exception becomes a
            // RuntimeException naming the raw string.
            throw new RuntimeException("parse int error [" + s + "]");
        }

        return result;
    }

    public long getLong(String key) {
        String s = getString(key);
        long result = 0;

        try {
            String value = StringUtils.isEmpty(s) ? "0" : s;
            result = Long
                    .parseLong(StringUtils.isNumeric(value) ? value : "0");

        } catch (NumberFormatException e) {
            throw new RuntimeException("parse int error [" + s + "]");
        }

        return result;
    }

    public boolean has(String key) {
        return this.map != null ? this.map.containsKey(key) : false;
    }
}
