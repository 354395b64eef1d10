/*
 * Wraps one shared HttpClient so that HttpClientPool can hand it out by tag.
 */
package com.evmeria.android.ihome;

import org.apache.http.client.HttpClient;

/**
 * 带标签的共享HttpClient
 */
public final class HttpClientHolder {

    public final HttpClient client;

    HttpClientHolder(HttpClient client) {
        this.client = client;
    }
}
