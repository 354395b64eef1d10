/*
 * Parses a JSON app-list configuration and rewrites the launcher's filter tables through
 * IlauncherDatabase. applyConfig parses the text, clears the existing filters, then reads five
 * arrays in turn and stores each as a list of strings under its own filter type. It returns true
 * only when every step completes.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用列表配置解析器
 *
 */
public final class AppListConfigParser {

	/**
	 * 设置应用列表配置
	 * 
	 * @param json
	 *            json结果
	 */
	static public boolean applyConfig(String json) {
		boolean retval = false;
		// Empty input returns false at once and leaves the database untouched.
		if (!StringUtils.isEmpty(json)) {
			try {
				// Parsing happens before clearFilters, so malformed JSON throws here while the
				// existing filters are still unchanged.
				JSONObject object = new JSONObject(json);
				IlauncherDatabase.getInstance().clearFilters();
				// The array keys map to filter types as follows: prepared_app_list to presetlist,
				// white_app_list to whitelist, app_addition_rules to addition_regex,
				// black_app_list to blacklist, and app_exclude_rules to exclude_regex.
				JSONArray preparedlist = object
						.getJSONArray("prepared_app_list");
				ArrayList<String> pkgnames = new ArrayList<String>(
						preparedlist.length());
				for (int i = 0; i < preparedlist.length(); i++) {
					String pkgname = preparedlist.getString(i);
					pkgnames.add(pkgname);
				}
				IlauncherDatabase.getInstance().insertFilters(pkgnames,
						"presetlist");

				JSONArray whitelist = object.getJSONArray("white_app_list");
				pkgnames = new ArrayList<String>(
						whitelist.length());
				for (int i = 0; i < whitelist.length(); i++) {
					String name = whitelist.getString(i);
					pkgnames.add(name);
				}
				IlauncherDatabase.getInstance().insertFilters(pkgnames,
						"whitelist");

				ArrayList<String> regexes = new ArrayList<String>();
				JSONArray appAdditionRules = object.getJSONArray("app_addition_rules");
				for (int i = 0; i < appAdditionRules.length(); i++) {
					String regex = appAdditionRules.getString(i);
					regexes.add(regex);
				}
				IlauncherDatabase.getInstance().insertFilters(regexes,
						"addition_regex");
				JSONArray blacklist = object.getJSONArray("black_app_list");
				pkgnames = new ArrayList<String>(blacklist.length());
				for (int i = 0; i < blacklist.length(); i++) {
					String name = blacklist.getString(i);
					
					pkgnames.add(name);
				}
				IlauncherDatabase.getInstance().insertFilters(pkgnames,
						"blacklist");
				regexes = new ArrayList<String>();
				JSONArray appExcludeRules = object.getJSONArray("app_exclude_rules");
				for (int i = 0; i < appExcludeRules.length(); i++) {
					String regex = appExcludeRules.getString(i);
					regexes.add(regex);
				}
				IlauncherDatabase.getInstance().insertFilters(regexes,
						"exclude_regex");

				// This is reached only after all five arrays were read and inserted; any
				// JSONException, such as one from a missing key, skips it and the method returns
				// false.
				retval = true;
			} catch (JSONException e) {
			}

		}
		return retval;
	}
}
