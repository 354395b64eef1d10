/*
 * Contract for caching API responses, where each entry is identified by the API method name
 * together with its request parameters.
 */
package com.evmeria.android.ihome;

import java.io.File;
import java.util.Map;

/**
 * 接口缓存策略
 */
public interface CacheStrategy {

    String readCache(String method, Map<String, String> params);

    boolean writeToCache(String method, Map<String, String> params, String cacheContent);

    boolean isExpired(String method, Map<String, String> params);

    File getCacheFile(String method, Map<String, String> params);
}
