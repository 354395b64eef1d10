// Stand-in for the umeng push SDK's UmengNotificationClickHandler (com.umeng.message): a clicked
// message whose after_open is "go_custom" goes to dealWithCustomAction, as in the SDK.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage message) {
		// Other after_open values, which umeng's acts on, are ignored.
		if ("go_custom".equals(message.after_open))
			dealWithCustomAction(context, message);
	}

	public void dealWithCustomAction(Context context, UMessage message) {
	}
}
