/*
 * Robolectric tests of the bundled ad SDK: its JavaScript bridge, which turns page calls into
 * view, intent and download actions, and its JSON request queue. pageCalls calls the bridge object
 * the way page script would and then idles the main looper. A local HTTP server built by server()
 * records request paths and echoes request bodies, and waitFor polls the looper until the
 * background requests have finished.
 */
package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.taobao.munion.base.ResponseListener;
import com.taobao.munion.base.volley.RequestQueue;
import com.taobao.munion.base.volley.s;
import com.taobao.munion.view.webview.windvane.mraid.AlimamaMraid;
import com.taobao.munion.view.webview.windvane.mraid.MraidWebView;
import com.taobao.newxp.net.JsonRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/** The munion ad SDK part, used as the README shows. */
@RunWith(RobolectricTestRunner.class)
public class MunionAdTest {

    /**
     * Finds the object registered as "WindVaneNative" on the web view and calls call(plugin,
     * method, JSON params, callback id) on it by reflection; setAccessible lets that work even
     * when its class is not public. Idling afterwards runs the UI work the call posted.
     */
    private static void pageCalls(MraidWebView web, String method, String params) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("WindVaneNative");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "AlimamaMraid", method, params, "7");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mraidBridgeDispatchesPageCallsToTheController() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The web view is placed in a FrameLayout inside a real activity, so it has layout params
        // that expand can change.
        MraidWebView web = new MraidWebView(activity, "slot-1");
        web.addPlugin("AlimamaMraid", new AlimamaMraid());
        FrameLayout root = new FrameLayout(activity);
        root.addView(web);
        activity.setContentView(root);

        // Offsets are scaled by screen density but the width is not: at density 2, x=5 gives a
        // left margin of 10, while width 300 stays 300.
        pageCalls(web, "expand", "{\"url\":\"http://127.0.0.1:9/ad.html\",\"x\":5,\"y\":6,\"width\":300,\"height\":200}");
        assertEquals("http://127.0.0.1:9/ad.html", shadowOf(web).getLastLoadedUrl());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
        float d = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (5 * d), lp.leftMargin);
        assertEquals(300, lp.width);

        pageCalls(web, "open", "{\"url\":\"http://127.0.0.1:9/shop\",\"_iframeId\":\"f1\"}");
        // open starts a view intent for the URL and then reports an actionChange event with status
        // open back to the page through a javascript: URL.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("http://127.0.0.1:9/shop", opened.getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.mraidbridge.fireEvent('actionChange',"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"status\":\"open\""));

        pageCalls(web, "close", "{\"_iframeId\":\"f1\"}");
        // close hides the view instead of removing it.
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void adDownloadSendsItsStartAndSuccessReports() throws Exception {
        // Thread-safe because the server's handler thread adds paths while the test thread reads
        // them.
        final List<String> paths = new CopyOnWriteArrayList<String>();
        HttpServer server = server(paths);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MraidWebView web = new MraidWebView(activity, "slot-1");
            web.addPlugin("AlimamaMraid", new AlimamaMraid());
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            pageCalls(web, "downloadFeedback", "{\"url\":\"" + url + "/game.apk\",\"useConfirmDialog\":false,"
                    + "\"report\":{\"start\":[\"" + url + "/started\"],\"pause\":[\"" + url + "/paused\"],"
                    + "\"success\":[\"" + url + "/done\"]}}");
            // The order checked is the start report, then the apk download, then the success
            // report; the pause report is never requested.
            waitFor(() -> paths.contains("/done"));
            assertEquals(Arrays.asList("/started", "/game.apk", "/done"), paths);
        } finally {
            server.stop(0);
        }
    }

    /** Replies {"code":"0","echo":<request body>}, or plain text under /bad; records the paths asked for. */
    private static HttpServer server(final List<String> paths) throws Exception {
        // Port 0 picks any free port, read back from getAddress(); the backlog of 0 leaves the
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path is recorded before replying, so a test sees it even if the client drops the
            // reply.
            paths.add(exchange.getRequestURI().getPath());
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the body byte by byte until read() returns -1.
            for (int b; (b = in.read()) >= 0;) body.write(b);
            // An empty body becomes {} so the echo stays valid JSON; /bad still answers 200 with a
            // JSON content type, but with the plain word busy.
            byte[] reply = (exchange.getRequestURI().getPath().equals("/bad") ? "busy"
                    : "{\"code\":\"0\",\"echo\":" + (body.size() == 0 ? "{}" : body) + "}").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of 50 ms, about five seconds; it checks before each sleep and returns
        // silently on timeout, leaving the assertions after it to fail.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void jsonRequestDeliversTheParsedReply() throws Exception {
        HttpServer server = server(new ArrayList<String>());
        try {
            // Slot 0 takes a reply and slot 1 whatever the second callback gets; an array, because
            // the anonymous listener can write into it but cannot reassign a local.
            final Object[] got = {null, null};
            ResponseListener listener = new ResponseListener() {
                public void onResponse(JSONObject response) { got[0] = response; }
                public void a(s error) { got[1] = error; }
            };
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            // The server echoes the body, so the parsed reply's echo object carries slot_id "s1".
            RequestQueue.add(new JsonRequest(1, url + "/ad", "{\"slot_id\":\"s1\"}", listener));
            waitFor(() -> got[0] != null || got[1] != null);
            assertEquals(null, got[1]);
            assertEquals("s1", ((JSONObject) got[0]).getJSONObject("echo").getString("slot_id"));

            // Cleared, so the checks below see only what the second request delivers.
            got[0] = null;
            // The reply busy is not JSON, so the request must end in the second callback and never
            // in onResponse.
            RequestQueue.add(new JsonRequest(url + "/bad", listener));
            waitFor(() -> got[1] != null);
            assertTrue("a reply that is not JSON is an error", got[1] instanceof s);
            assertEquals(null, got[0]);
        } finally {
            server.stop(0);
        }
    }
}
