// Stand-in for the munion ad SDK's StreamSource (com.taobao.munion.base.ioc), which can't be had:
// the streams of one resource and the key it is kept under.
package com.taobao.munion.base.ioc;

import java.io.InputStream;

public interface StreamSource {
	InputStream[] getStreams();

	String getKey();
}
