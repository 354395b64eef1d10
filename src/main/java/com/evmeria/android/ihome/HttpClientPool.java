/*
 * Lazily builds one pooled Apache HttpClient per tag, with a 20 s connect timeout, a 30 s read
 * timeout and RequestRetryHandler. Every later call for that tag returns the same holder.
 */
package com.evmeria.android.ihome;

import java.util.HashMap;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 按标签共享的HttpClient（tag_http_get / tag_http_post）
 */
public final class HttpClientPool {

    private static HashMap<String, HttpClientHolder> clients = new HashMap<String, HttpClientHolder>();

    /**
     * Synchronized, so two first calls with one tag still share one client.
     */
    public static synchronized HttpClientHolder getClient(String tag) {
        HttpClientHolder holder = clients.get(tag);
        if (holder == null) {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
            HttpConnectionParams.setSoTimeout(params, 30 * 1000);
            DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
            client.setHttpRequestRetryHandler(new RequestRetryHandler());
            holder = new HttpClientHolder(client);
            // Clients stay in the map for the life of the process; none is ever removed.
            clients.put(tag, holder);
        }
        return holder;
    }
}
