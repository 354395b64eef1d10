package com.evmeria.android.ihome;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

final class RequestRetryHandler implements HttpRequestRetryHandler {
    private static HashSet<Class<?>> retryExceptions = new HashSet<Class<?>>();
    private static HashSet<Class<?>> fatalExceptions = new HashSet<Class<?>>();
    private final int maxRetries = 5;

    static {
        retryExceptions.add(NoHttpResponseException.class);
        RequestRetryHandler.retryExceptions.add(UnknownHostException.class);
        RequestRetryHandler.retryExceptions.add(SocketException.class);

        RequestRetryHandler.fatalExceptions.add(InterruptedIOException.class);
        RequestRetryHandler.fatalExceptions.add(SSLException.class);
    }
    
    private static boolean matchesAny(HashSet<Class<?>> set, Throwable throwable) {
        for (Class<?> cls : set) {
            if (cls.isInstance(throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean retryRequest(final IOException exception, final int executionCount, final HttpContext context) {
        boolean shouldRetry = true;
        boolean isRequestSent = false;
        Boolean isSent = (Boolean) context.getAttribute("http.request_sent");
        if (isSent != null && isSent) {
            isRequestSent = true;
        }
        if (executionCount > maxRetries) {
            shouldRetry = false;
        } else if (matchesAny(fatalExceptions, exception)) {
            shouldRetry = false;
        } else if (matchesAny(retryExceptions, exception)) {
            shouldRetry = true;
        } else if (!isRequestSent) {
            shouldRetry = true;
        }

        if (shouldRetry) {
            shouldRetry = !((HttpUriRequest) context.getAttribute("http.request")).getMethod().equals("POST");
        }
        if (shouldRetry) {
            SystemClock.sleep(1500L);
        } else {
            exception.printStackTrace();
        }
        return shouldRetry;
    }
}
