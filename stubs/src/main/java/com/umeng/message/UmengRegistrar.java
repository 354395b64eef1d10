// Stand-in for the umeng push SDK's UmengRegistrar (com.umeng.message): with no push service the
// device never registers, so the registration id is empty, as the SDK gives before registration.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
