// Stand-in for the munion ad SDK's TokenGenerator (com.taobao.munion.base.anticheat), which can't
// be had: a JSON object whose "token" is a new random token for the ad slot.
package com.taobao.munion.base.anticheat;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

import java.util.UUID;

public final class TokenGenerator {

	public static String generate(Context context, String slotId) throws Exception {
		String raw = slotId + ":" + UUID.randomUUID() + ":" + System.currentTimeMillis();
		JSONObject json = new JSONObject();
		json.put("token", Base64.encodeToString(raw.getBytes("UTF-8"), Base64.DEFAULT));
		return json.toString();
	}
}
