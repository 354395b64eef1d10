/*
 * Maps an API method and its parameters to a cache lifetime and a data file, then reads, checks or
 * writes that file. Settings start from defaults, are overridden from PrefsStore at class load,
 * and can be replaced at run time by applyConfig. Each operation first asks durationFor, and a
 * duration of zero or less means the call is not cached. readCache does not check age, so callers
 * use isExpired for that.
 */
package com.evmeria.android.ihome;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ApiCache implements CacheStrategy {
	public static boolean enabled = true;
	/**
	 * Durations are in milliseconds: 6 h = 21,600,000, 12 h = 43,200,000 and 24 h = 86,400,000.
	 */
	public static long duration1 = 6L * 3600L * 1000L;
	public static long duration2 = 12L * 3600L * 1000L;
	public static long duration3 = 24L * 3600L * 1000L;
	public static long durationFee = 12L * 3600L * 1000L;
	/**
	 * 3 days = 259,200,000 ms, and 4 * 1024 * 1024 = 4,194,304 bytes.
	 */
	public static long cleanByDuration = 3L * 24L * 3600L * 1000L;
	public static long cleanBySize = 4L * 1024L * 1024L;
	/**
	 * Keys are a method name, or method_listtype for getAppList, with an optional _cate suffix.
	 * Values are copied from the duration fields once, in the static block.
	 */
	private static HashMap<String, Long> durationByMethod = new HashMap<String, Long>();

	static {
		// PrefsStore values win over the defaults, so settings saved by applyConfig apply on the
		// next class load.
		enabled = PrefsStore.getBoolean("api_enable", enabled);
		duration1 = PrefsStore.getLong("api_duration_1", duration1);
		duration2 = PrefsStore.getLong("api_duration_2", duration2);
		duration3 = PrefsStore.getLong("api_duration_3", duration3);
		durationFee = PrefsStore.getLong("api_duration_fee", durationFee);
		cleanByDuration = PrefsStore.getLong("api_clean_by_duration", cleanByDuration);
		cleanBySize = PrefsStore.getLong("api_clean_by_size", cleanBySize);

		durationByMethod.put("market.getCatList", duration3);
		durationByMethod.put("market.getAppList_systemrecommend", duration1);
		//更新
		durationByMethod.put("market.getAppList_update", duration1);
		durationByMethod.put("market.getAppList_update_cate", duration2);
		//应用详情
		durationByMethod.put("market.getApp", duration2);
	}

	/**
	 * A missing key gives 0, which every caller treats as "do not cache".
	 */
	private static long unboxOrZero(Long value) {
		return value == null ? 0 : value;
	}

	/**
	 * Only keys present in jm are changed. Each one updates the field and is written to
	 * PrefsStore. A null jm does nothing.
	 */
	public static void applyConfig(JsonMap jm) {
		if (null != jm) {
			if (jm.has("api_enable")) {
				// Caching is turned on only by the exact string "1". Any other value turns it off.
				enabled = "1".equals(jm.getString("api_enable"));
				PrefsStore.putBoolean("api_enable", enabled);
			}
			if (jm.has("api_duration_1")) {
				duration1 = jm.getLong("api_duration_1");
				PrefsStore.putLong("api_duration_1", duration1);
			}
			if (jm.has("api_duration_2")) {
				duration2 = jm.getLong("api_duration_2");
				PrefsStore.putLong("api_duration_2", duration2);
			}
			if (jm.has("api_duration_3")) {
				duration3 = jm.getLong("api_duration_3");
				PrefsStore.putLong("api_duration_3", duration3);
			}
			if (jm.has("api_duration_fee")) {
				durationFee = jm.getLong("api_duration_fee");
				PrefsStore.putLong("api_duration_fee", durationFee);
			}
			if (jm.has("api_clean_by_duration")) {
				cleanByDuration = jm.getLong("api_clean_by_duration");
				PrefsStore.putLong("api_clean_by_duration", cleanByDuration);
			}
			if (jm.has("api_clean_by_size")) {
				cleanBySize = jm.getLong("api_clean_by_size");
				PrefsStore.putLong("api_clean_by_size", cleanBySize);
			}
			Logger.debug("apicache", jm.getMap().toString());
		}

	}

	/**
	 * Adds _method to the caller's map, so params must be mutable and will still hold that entry
	 * afterwards. The name therefore depends on both the method and every parameter.
	 */
	private static String cacheFileName(String method, Map<String, String> params) {
		params.put("_method", method);
		return QueryBuilder.build(params,"") + ".data";
	}

	private static long durationFor(String method, Map<String, String> params) {
		long duration = 0L;
		if ("market.getCatList".equals(method)) {
			duration = unboxOrZero(durationByMethod.get(method));
		} else if ("market.getAppList".equals(method)) {
			String listtype = StringUtils.nullToEmpty(params.get("listtype"));
			// An empty listtype looks up the plain "market.getAppList" key, which the static block
			// never adds, so the result is 0.
			if (StringUtils.isEmpty(listtype)) {
				duration = unboxOrZero(durationByMethod.get(method));
			} else {
				String key = method + "_" + listtype;
				if ("update".equals(listtype)) {
					// For listtype update, an empty catfilter gives
					// "market.getAppList_update_cate" (duration2). A non-empty catfilter gives
					// "market.getAppList_update" (duration1).
					if (StringUtils.isEmpty(StringUtils.nullToEmpty(params.get("catfilter")))) {
						key += "_cate";
						duration = unboxOrZero(durationByMethod.get(key));
					} else {
						duration = unboxOrZero(durationByMethod.get(key));
					}
				} else {
					duration = unboxOrZero(durationByMethod.get(key));
				}
			}
		} else {
			duration = unboxOrZero(durationByMethod.get(method));
		}

		return duration;
	}

	@Override
	public File getCacheFile(String method, Map<String, String> params) {
		String fileName = cacheFileName(method, params);
		// Gives the path even when the method is not cached.
		File f = new File(AppConfig.dataDirPath + fileName );
		return f;
	}

	@Override
	public String readCache(String method, Map<String, String> params) {
		// Returns "" when caching is off, when the method has no duration, or when no file exists.
		// It never checks age.
		if (!enabled) {
			return "";
		} else {
			long duration = durationFor(method, params);
			if (duration <= 0) {
				return "";
			}
			String fileName = cacheFileName(method, params);
			File cache = new File(AppConfig.dataDirPath + fileName);
			return !cache.exists() ? "" : FileUtils2.readFile(cache.getAbsolutePath());
		}
	}

	@Override
	public boolean isExpired(String method, Map<String, String> params) {
		long duration = durationFor(method, params);
		if (duration <= 0) {
			return false;
		}
		String fileName = cacheFileName(method, params);
		File cache = new File(AppConfig.dataDirPath + fileName);
		if (!cache.exists()) {
			return true;
		} else {
			// Ignores enabled. For example, with duration1 a file written 7 h ago has age
			// 25,200,000 > 21,600,000, so it is expired.
			if (System.currentTimeMillis() - cache.lastModified() > duration) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean writeToCache(String method, Map<String, String> params, String cacheContent) {
		long duration = durationFor(method, params);
		// Returns false without writing when the method is not cached. Otherwise it returns
		// FileUtils2's result.
		if (duration <= 0) {
			return false;
		}
		String fileName = cacheFileName(method, params);
		File cache = new File(AppConfig.dataDirPath + fileName);
		return FileUtils2.writeFile(cache.getAbsolutePath(), cacheContent);
	}

}
