/*
 * Handles the server reply to an app-list update check. It validates the response, compares the
 * advertised list version with the lastVersion given at construction, and either applies the new
 * list through AppListConfigParser or only records the check.
 */
package com.evmeria.android.ihome;

/**
 * 应用列表配置更新回调处理
 *
 */
public final class AppListUpdateCallback extends ApiCallback {
	final String lastVersion;
	final AppListConfigParser parser;
	public AppListUpdateCallback(AppListConfigParser parser, String lastVersion) {
		this.parser = parser;
		this.lastVersion = lastVersion;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		if (!response.hasData())
			return;
		// Only a retcode equal to the string "0" counts as success; any other value ends handling
		// without touching preferences.
		if (!"0".equals(response.getData().getString("retcode")))
			return;
		if(response.getData().get("data")==null)
			return;
		JsonMap data = (JsonMap) response.getData().get("data");
		// Versions compare part by part; numeric parts compare by value, so "10" counts as newer than "9".
		String latestVersion = data.getString("ihome_app_list_ver");

		// 处理应用列表配置更新
		if (StringUtils.isEmpty(latestVersion)
				|| StringUtils.compareVersions(latestVersion, lastVersion) <= 0) {
			// 无需配置列表到本地
			// 更新检查时间
			PrefsStore.putLong("time_lastupdate_filter",
					System.currentTimeMillis());
			// 记录更新时版本
			PrefsStore.putString("ver_ihome_app_list", lastVersion);
		} else {
			String json = data.getString("ihome_app_list");
			// The check time and new version are saved only when the list was applied, so a failed
			// parse keeps the old version and the next check tries again.
			if (AppListConfigParser.applyConfig(json)) {
				// 更新检查时间
				PrefsStore.putLong("time_lastupdate_filter",
						System.currentTimeMillis());
				// 记录更新时版本
				PrefsStore.putString("ver_ihome_app_list", latestVersion);
			}
		}
	}
}
