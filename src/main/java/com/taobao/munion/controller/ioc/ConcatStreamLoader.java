/*
 * Opens one stream per name through a StreamProvider, hands them all to ResourceLoader.load as a
 * single StreamSource, and closes them once load returns or throws. The source's key is the names
 * joined with no separator, so "a.js" and "b.js" give "a.jsb.js", and its streams keep the order
 * of the names.
 */
package com.taobao.munion.controller.ioc;

import android.content.Context;

import com.taobao.munion.base.StreamProvider;
import com.taobao.munion.base.ioc.ResourceLoader;
import com.taobao.munion.base.ioc.StreamSource;

import java.io.IOException;
import java.io.InputStream;

public class ConcatStreamLoader extends ResourceLoader {
  public void loadConcatenated(Context context, StreamProvider provider, String... names) throws IOException {
    InputStream[] streams = null; 
    try {
      // The array exists before any stream is opened, so if openStream throws partway through, the
      // finally block still closes the streams already opened and skips the slots still null.
      streams = new InputStream[names.length];
      for (int i = 0; i < names.length; i++)
        streams[i] = provider.openStream(context, names[i]); 
      final InputStream[] openedStreams = streams;
      final StringBuilder stringBuilder = new StringBuilder();
      String[] nameArray = names;
      int j = nameArray.length;
      for (int i = 0; i < j; i++) {
        String name = nameArray[i];
        stringBuilder.append(name);
      } 
      // The streams are closed as soon as this call returns, so load must finish reading them
      // before it returns.
      super.load(context, new StreamSource(){
            @Override
            public InputStream[] getStreams() {
              return openedStreams;
            }
            
            @Override
            public String getKey() {
              return stringBuilder.toString();
            }
          });
    } finally {
      // the streams are closed whether loading succeeded or failed
      if (streams != null) {
        InputStream[] streamsToClose = streams;
        int j = streamsToClose.length;
        for (int i = 0; i < j; i++) {
          InputStream inputStream = streamsToClose[i];
          if (inputStream != null)
            inputStream.close(); 
        } 
      } 
    } 
  }
}
