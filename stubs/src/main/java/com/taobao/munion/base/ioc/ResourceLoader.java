// Stand-in for the munion ad SDK's ResourceLoader (com.taobao.munion.base.ioc), which can't be
// had: reads a source's streams one after another and keeps the text under the source's key.
package com.taobao.munion.base.ioc;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResourceLoader {

	private static final Map<String, String> loaded = new HashMap<String, String>();

	public void load(Context context, StreamSource source) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (InputStream in : source.getStreams())
			for (int len; (len = in.read(b)) > 0;)
				buf.write(b, 0, len);
		synchronized (loaded) {
			loaded.put(source.getKey(), buf.toString("UTF-8"));
		}
	}
}
