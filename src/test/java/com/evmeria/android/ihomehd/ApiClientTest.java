/*
 * Exercises the app's API client, taken from the application singleton, against a local test
 * server. It checks both request forms: the synchronous one returns an ApiResponse, and the
 * callback one reports through ApiCallback in start, response or error, then finish order. The
 * server keeps every request it receives per method, and the tests read these back through
 * stored() to check what the client actually sent.
 */
package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evmeria.android.ihome.ApiCallback;
import com.evmeria.android.ihome.ApiError;
import com.evmeria.android.ihome.ApiResponse;
import com.evmeria.android.ihome.LocationDataSink;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The API client (LocationDataSink) against the stand-in server (aps.regDevice from the start: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private StubServer server;
    private LocationDataSink api;

    /** records what the client dispatches */
    static class Recorder extends ApiCallback {
        /**
         * Callback names in arrival order; an error entry carries the ApiError name, so a server
         * failure reads as "error ERROR_SERVER".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Last reply given to onResponse; stays null when only onError ran.
         */
        ApiResponse response;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onResponse(ApiResponse r) {
            response = r;
            calls.add("response");
        }

        @Override
        public void onError(ApiError status, String err) {
            calls.add("error " + status);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    @Before
    public void setUp() {
        // A server is started before every test, and the client is fetched from the application
        // rather than built here.
        server = TestServer.start();
        api = MyApplication.getInstance().getApiClient();
    }

    @Test
    public void postCarriesCommonParamsAndRetcodeDecidesSuccess() throws Exception {
        ApiResponse ok = api.request("aps.getGuestbookReplyList");
        assertTrue(ok.isSuccess());
        // Each stored request is a JSON object of the sent parameters plus the HTTP verb under
        // "_http".
        JSONObject sent = server.stored("aps.getGuestbookReplyList").get(0);
        assertEquals("POST", sent.getString("_http"));
        for (String key : new String[] {"caller", "format", "ver", "prd_ver", "mode", "device_id", "timestamp", "sign"})
            assertTrue(key, sent.has(key));
        assertEquals("1.1", sent.getString("ver"));

        // a reply without retcode "0" is a normal reply, not a success
        ApiResponse unknown = api.request("no.suchMethod");
        assertTrue(unknown.isNormal());
        assertFalse(unknown.isSuccess());
    }

    @Test
    public void cacheableMethodGoesAsGetAndIsServedFromCacheAfterwards() throws Exception {
        Recorder first = new Recorder();
        api.request("market.getCatList", null, first);
        // The callback form returns before the reply arrives, so the test waits for onFinish
        // before reading the recorder.
        assertTrue(TestServer.waitFor(() -> first.calls.contains("finish")));
        assertEquals("[start, response, finish]", first.calls.toString());
        assertEquals("0", first.response.getData().getString("retcode"));
        JSONObject sent = server.stored("market.getCatList").get(0);
        assertEquals("GET", sent.getString("_http"));
        // A cacheable method goes as GET and without the per-call device_id, timestamp and mode
        // parameters.
        assertFalse(sent.has("device_id") || sent.has("timestamp") || sent.has("mode"));

        Recorder second = new Recorder();
        api.request("market.getCatList", null, second);
        assertTrue(TestServer.waitFor(() -> second.calls.contains("finish")));
        assertEquals("response", second.calls.get(1));
        // Still one stored request after the second call, so the second answer came from the
        // cache, not the server.
        assertEquals(1, server.stored("market.getCatList").size());
    }

    @Test
    public void serverErrorReachesOnError() {
        // Marking the method as failing makes the server answer with an error, which must arrive
        // as ERROR_SERVER between onStart and onFinish.
        server.failing.add("aps.eventLog");
        Recorder rec = new Recorder();
        api.requestAsync("aps.eventLog", new HashMap<String, String>(), rec);
        assertTrue(TestServer.waitFor(() -> rec.calls.contains("finish")));
        assertEquals("[start, error ERROR_SERVER, finish]", rec.calls.toString());
    }
}
