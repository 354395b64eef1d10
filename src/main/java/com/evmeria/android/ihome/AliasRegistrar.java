/*
 * Runnable that registers this device's ID, taken from DeviceIdProvider, as a PushAgent alias of
 * type "aps_uuid". It then saves "is_push_add_alias" as true when registration failed. The save
 * does nothing unless PreferenceUtils.init has run.
 */
package com.evmeria.android.ihome;

import android.content.Context;

import com.umeng.message.PushAgent;

public final class AliasRegistrar implements Runnable {

	final Context context;

	final PushSession session;

	public AliasRegistrar(PushSession session, Context context) {
		this.session = session;
		this.context = context;
	}

	@Override
	public final void run() {
		boolean addedAlias;
		try {
			addedAlias = PushAgent
					.getInstance(context)
					.addAlias(
							DeviceIdProvider.getDeviceId(context),
							"aps_uuid");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception counts as a failed registration, so the saved flag stays true.
			addedAlias = false;
		}

		// stores true when the alias still has to be added
		PreferenceUtils
				.putBoolean(
						"is_push_add_alias",
						!addedAlias);

	}

}
