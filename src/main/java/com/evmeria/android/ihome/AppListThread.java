/*
 * Filters a server list of recommended apps on a background thread and passes the result to the
 * owner's owner through sendRecommendApps. Only a response whose retcode is "0" and whose "apps"
 * list is non-empty is examined. Entries that are null, have an empty package name, or whose
 * package AppUtils.hasLauncher reports are dropped. The remaining entries are stored with
 * upsertMarketApps before being sent, and every other outcome sends null.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;
import java.util.Iterator;

final class AppListThread extends Thread {
	final DesktopRecommendCallback owner;
	final JsonMap response;

	AppListThread(DesktopRecommendCallback owner, JsonMap response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		if ((this.response != null) && ("0".equals(this.response.getString("retcode")))) {
			ArrayList apps = (ArrayList) this.response.get("apps");
			if ((apps != null) && (apps.size() != 0)) {
				ArrayList finalRecommends = new ArrayList();
				Iterator iterator = apps.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						// An empty list after filtering breaks out to the null send below, so
						// receivers get null instead of an empty list.
						if (finalRecommends.size() != 0) {
							IlauncherDatabase.getInstance().upsertMarketApps(finalRecommends);
							owner.owner.sendRecommendApps(finalRecommends);
							return;
						}
						break;
					}

					JsonMap app = (JsonMap) iterator.next();
					if (app == null) {
						continue;
					}

					String packageName = app.getString("app_package_name");
					if (StringUtils.isEmpty(packageName)) {
						continue;
					}

					if (AppUtils.hasLauncher(packageName)) {
						continue;
					}

					finalRecommends.add(app);
				}
			}
		}

		owner.owner.sendRecommendApps(null);
	}
}
