/*
 * Turns a push message of the form "key=value;key=value" into a map and acts on its "target"
 * entry. The four local targets and "go_page" all open AccountActivity in a new task with the
 * whole map attached. "browser" opens the "url" entry with ACTION_VIEW. "download" hands the "url"
 * and "title" entries to UpdateApkService, which saves the file to external storage. Unknown or
 * missing targets, blank messages and messages with no valid pair do nothing.
 */
package com.evmeria.android.ihome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.utils.download.UpdateApkService;

import java.util.HashMap;

public final class PushReceiver implements CustomActionListener {
	@Override
	public final void handleCustomAction(Context context, String message) {
		Log.e("PushReciver", "PushReciver:" + message);
		// Null and whitespace-only messages are dropped before parsing.
		if (message == null || "".equals(message.trim())) {
			return;
		}

		// Parsing the trimmed text keeps surrounding spaces out of the first key and the last
		// value.
		HashMap<String, String> hashParams = parseParams(message.trim());
		if (hashParams == null || hashParams.size() == 0) {
			return;
		}
		String target = hashParams.get("target");

		if ("local_webview".equals(target)) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.setComponent(new ComponentName(context.getPackageName(),
					AccountActivity.class.getName()));
			// FLAG_ACTIVITY_NEW_TASK is required because the context passed in need not be an
			// Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b = new Bundle();
			// The whole parameter map travels under "pramas_push", so entries other than target
			// reach the activity unchanged.
			b.putSerializable("pramas_push", hashParams);
			i.putExtras(b);
			context.startActivity(i);
		} else if ("browser".equals(target)) {
			String url = hashParams.get("url");
			if (url == null) {
				return;
			}
			Intent i2 = new Intent(Intent.ACTION_VIEW);
			i2.setData(Uri.parse(url));
			i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i2);
		} else if ("local_list_cate".equals(target)) {
			Intent i3 = new Intent(Intent.ACTION_MAIN);
			i3.setComponent(new ComponentName(context.getPackageName(),
					AccountActivity.class.getName()));
			i3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b3 = new Bundle();
			b3.putSerializable("pramas_push", hashParams);
			i3.putExtras(b3);
			context.startActivity(i3);
		} else if ("local_detail".equals(target)) {
			Intent i4 = new Intent(Intent.ACTION_MAIN);
			i4.setComponent(new ComponentName(context.getPackageName(),
					AccountActivity.class.getName()));
			i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b4 = new Bundle();
			b4.putSerializable("pramas_push", hashParams);
			i4.putExtras(b4);
			context.startActivity(i4);
		} else if ("local_list_tag".equals(target)) {
			Intent i5 = new Intent(Intent.ACTION_MAIN);
			i5.setComponent(new ComponentName(context.getPackageName(),
					AccountActivity.class.getName()));
			i5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b5 = new Bundle();
			b5.putSerializable("pramas_push", hashParams);
			i5.putExtras(b5);
			context.startActivity(i5);
		} else if ("download".equals(target)) {
			String url = hashParams.get("url");
			String title = hashParams.get("title");
			try {
				// With no mounted SD card, only a toast is shown and nothing is downloaded.
				if (!FileUtils2.isSdCardMounted()) {
					MyApplication
							.showToast(MyApplication.getResString(R.string.common_nosdcard));
					return;
				}
				// The file name is whatever follows the last slash. For example, "a/b/app.apk"
				// gives index 3 and "app.apk", while a url with no slash gives index -1 and is
				// used whole.
				int index = url.lastIndexOf("/");
				String path = "/aps/ihomehd/";
				String fileName = url.substring(index + 1, url.length());

				Intent intent = new Intent(MyApplication.getInstance(), UpdateApkService.class);
				Bundle b = new Bundle();
				b.putBoolean("isNotification", true);
				b.putString("title", title);
				b.putString("url_apk", url);
				// For that example the file goes to the external storage root plus
				// "/aps/ihomehd/app.apk".
				b.putString("filepath", Environment.getExternalStorageDirectory().getPath()
						+ path + fileName);
				intent.putExtras(b);
				MyApplication.getInstance().startService(intent);

			} catch (Exception e) {
				// Any exception while building the request, such as one from a message without a
				// url, is printed and the message is dropped.
				e.printStackTrace();
			}

		} else if ("go_page".equals(target)) {
			Intent i4 = new Intent(Intent.ACTION_MAIN);
			i4.setComponent(new ComponentName(context.getPackageName(),
					AccountActivity.class.getName()));
			i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle b4 = new Bundle();
			b4.putSerializable("pramas_push", hashParams);
			i4.putExtras(b4);
			context.startActivity(i4);
		}

	}

	// splits "key=value;key=value" into a map, skipping malformed pairs
	public static HashMap<String, String> parseParams(String message) {
		HashMap<String, String> result = new HashMap<String, String>();
		String[] params = message.split(";");
		for (String p : params) {
			// Splitting into at most two parts keeps any later '=' in the value, so "a=b=c" gives
			// key "a" and value "b=c". A pair with no '=' is skipped, and a repeated key keeps its
			// last value.
			String[] kv = p.split("=", 2);
			if (kv != null && kv.length == 2) {
				result.put(kv[0], kv[1]);
			}
		}
		// The result is never null; an empty message yields an empty map.
		return result;
	}
}
