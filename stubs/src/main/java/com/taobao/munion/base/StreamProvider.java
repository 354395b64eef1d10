// Stand-in for the munion ad SDK's StreamProvider (com.taobao.munion.base), which can't be had:
// opens a named resource of the SDK.
package com.taobao.munion.base;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public interface StreamProvider {
	InputStream openStream(Context context, String name) throws IOException;
}
