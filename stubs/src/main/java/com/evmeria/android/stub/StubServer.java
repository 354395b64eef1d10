// Stand-in for the app's API server and the host of the files its data names (which can't be had).
package com.evmeria.android.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server (the POST api.php and the GET newapi api.php that
 * LocationDataSink talks to) and for the host of the files its data names (APKs, images).
 * Loopback only, port chosen at start. A request is the Base64 JSON of the client (POST body or
 * GET ?q=), dispatched on its "method". Answers are plain JSON, built from the data file
 * /stubserver/data.json (text "{base}" there becomes this server's address) and from what earlier
 * calls stored (every decoded request is kept, see {@link #stored(String)}).
 * Files: GET /files/NAME serves the resource /stubserver/files/NAME with Content-Length.
 *
 * To add a method: add a `case "x.y":` to {@link #answer} that returns the reply built from
 * {@link #data}, {@link #stored} and the request's params (helpers: ok(), page(...)).
 */
public final class StubServer {

    private final HttpServer http;
    /** the data file, loaded at start and by reset(); tests may change it */
    public JSONObject data;
    /** every decoded request (params + "method" + "_http" GET/POST), oldest first */
    private final List<JSONObject> requests = new ArrayList<JSONObject>();
    /** methods answered with HTTP 500 (tests of the client's error path) */
    public final Set<String> failing = new HashSet<String>();

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** the POST endpoint (MyApplication.apiUrl) */
    public String apiUrl() {
        return baseUrl() + "/api.php";
    }

    /** the GET endpoint (MyApplication.newApiUrl) */
    public String newApiUrl() {
        return baseUrl() + "/new/api.php";
    }

    /** the requests received for a method, oldest first */
    public synchronized List<JSONObject> stored(String method) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject r : requests)
            if (method.equals(r.optString("method")))
                list.add(r);
        return list;
    }

    /** forgets what calls stored and reloads the data file */
    public synchronized void reset() throws IOException {
        requests.clear();
        failing.clear();
        try {
            data = new JSONObject(readAll(StubServer.class.getResourceAsStream("/stubserver/data.json"))
                    .replace("{base}", baseUrl()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject answer(String method, JSONObject req) throws JSONException {
        switch (method) {
            case "aps.regDevice":
            case "aps.report":
            case "aps.eventLog":
            case "aps.regDeviceLocation":
            case "aps.guestbook":
                return ok();
            case "market.preload":
            case "ihome.preload":
                return copy(data.getJSONObject("preload")).put("retcode", "0");
            case "ihome.getAppListConfig":
                return ok().put("data", new JSONObject().put("ihome_app_list_ver", data.getString("ihome_app_list_ver"))
                        .put("ihome_app_list", data.getJSONObject("ihome_app_list").toString()));
            case "aps.getGuestbookReplyList":
                return ok().put("replys", data.getJSONArray("replys"));
            case "market.getCatList":
                return ok().put("cats", data.getJSONArray("cats"));
            case "market.getAppList":
            case "market.searchApp":
                return ok().put("apps", page(marketApps(method, req), req));
            case "market.getApp": {
                JSONArray apps = data.getJSONArray("apps");
                for (int i = 0; i < apps.length(); i++)
                    if (apps.getJSONObject(i).optString("app_id").equals(req.optString("app_id")))
                        return copy(apps.getJSONObject(i));
                return new JSONObject().put("retcode", "1").put("msg", "no app " + req.optString("app_id"));
            }
            case "aps.setDeviceKidInfo":
                return ok();
            case "market.getDesktopRecommendAppList":
                return ok().put("apps", desktopRecommend(req));
            case "aps.getHotKeywords": {
                JSONArray words = new JSONArray();
                JSONArray hot = data.getJSONArray("hotkeywords");
                for (int i = 0; i < hot.length(); i++)
                    words.put(new JSONObject().put("aps_keyword", hot.getString(i)));
                return ok().put("keywords", words);
            }
            default:
                return null;
        }
    }

    /**
     * The store's apps a list call asks for: searchApp by keyword in name or tags; getAppList by
     * listtype (systemrecommend: the recommended ones; update: those of category catfilter),
     * both only for the kids' ages (comma-separated, none = all ages).
     */
    private JSONArray marketApps(String method, JSONObject req) throws JSONException {
        JSONArray apps = data.getJSONArray("apps"), out = new JSONArray();
        String keyword = req.optString("keyword"), listtype = req.optString("listtype");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            boolean match;
            if ("market.searchApp".equals(method))
                match = keyword.length() > 0 && (app.optString("app_name_label").contains(keyword)
                        || app.optString("app_tags").contains(keyword));
            else if ("systemrecommend".equals(listtype))
                match = "1".equals(app.optString("recommend"));
            else
                match = app.optString("cat_code").equals(req.optString("catfilter"));
            boolean ageFits = true;
            for (String age : req.optString("age").split(",")) {
                if (age.trim().matches("\\d+")) {
                    int a = Integer.parseInt(age.trim());
                    ageFits = a >= app.optInt("age_min") && a <= app.optInt("age_max");
                    if (ageFits)
                        break;
                }
            }
            if (match && ageFits)
                out.put(app);
        }
        return out;
    }

    /**
     * The apps the data's "desktop_recommend" list names ({app_id, gender: 1 boy, 2 girl, 0 both})
     * that fit the kid's age and gender sent (market.getDesktopRecommendAppList).
     */
    private JSONArray desktopRecommend(JSONObject req) throws JSONException {
        JSONArray picks = data.getJSONArray("desktop_recommend"), apps = data.getJSONArray("apps"), out = new JSONArray();
        int age = req.optInt("age", -1);
        for (int i = 0; i < picks.length(); i++) {
            JSONObject pick = picks.getJSONObject(i);
            String gender = pick.optString("gender", "0");
            if (!"0".equals(gender) && !gender.equals(req.optString("gender")))
                continue;
            for (int j = 0; j < apps.length(); j++) {
                JSONObject app = apps.getJSONObject(j);
                if (app.optString("app_id").equals(pick.optString("app_id"))
                        && age >= app.optInt("age_min") && age <= app.optInt("age_max"))
                    out.put(app);
            }
        }
        return out;
    }

    // ---- helpers for answer()

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("retcode", "0");
    }

    static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    /** one page (params page from 1, pagesize) of a list */
    static JSONArray page(JSONArray all, JSONObject req) throws JSONException {
        int size = req.optInt("pagesize", 20), from = (Math.max(req.optInt("page", 1), 1) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.length() && i < from + size; i++)
            out.put(all.get(i));
        return out;
    }

    // ---- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                InputStream in = StubServer.class.getResourceAsStream("/stubserver" + path);
                if (in == null) {
                    send(ex, 404, "not found", "text/plain");
                } else {
                    byte[] body = readBytes(in);
                    ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, body.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(body);
                    }
                }
                return;
            }
            if (!path.endsWith("api.php")) {
                send(ex, 404, "not found", "text/plain");
                return;
            }
            String encoded;
            if ("GET".equals(ex.getRequestMethod())) {
                String query = ex.getRequestURI().getRawQuery();
                encoded = query != null && query.startsWith("q=")
                        ? URLDecoder.decode(query.substring(2), "UTF-8") : "";
            } else {
                encoded = readAll(ex.getRequestBody());
            }
            JSONObject req = new JSONObject(new String(Base64.getMimeDecoder().decode(encoded.trim()),
                    StandardCharsets.UTF_8));
            req.put("_http", ex.getRequestMethod());
            String method = req.optString("method");
            boolean fail;
            JSONObject reply;
            synchronized (this) {
                requests.add(req);
                fail = failing.contains(method);
                reply = fail ? null : answer(method, req);
            }
            if (fail)
                send(ex, 500, "server error", "text/plain");
            else if (reply == null)
                send(ex, 200, new JSONObject().put("retcode", "1").put("msg", "unknown method " + method).toString(),
                        "application/json");
            else
                send(ex, 200, reply.toString(), "application/json");
        } catch (Exception e) {
            send(ex, 400, "bad request: " + e, "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; )
                out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }
}
