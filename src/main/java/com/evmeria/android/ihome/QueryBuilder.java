/*
 * Signs a parameter map. The TreeMap orders the keys, so the result does not depend on the map's
 * order. build and sign return the same digest: for example, params b=2 and a=1 with key K hash
 * the text a=1&b=2&K.
 */
package com.evmeria.android.ihome;

import java.util.Map;
import java.util.TreeMap;

/**
 * 参数串：按key排序的 k=v&... 加上key，取md5（签名，也作缓存文件名）
 */
public final class QueryBuilder {

    public static String build(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            // Keys and values are appended without escaping.
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return Md5Util.md5(sb.append(key).toString());
    }

    public static String sign(Map<String, String> params, String key) {
        return build(params, key);
    }
}
