/*
 * Configures and runs the signed API calls. The constructor stores the endpoints, common
 * parameters, token provider and cache strategy in static fields, so the last instance built sets
 * them for all. Requests merge the common parameters and token, are signed with skey, sent as
 * Base64 JSON by POST or as a GET query, and go through performRequest. Cached methods read and
 * write encrypted raw bodies through CacheStrategy. Async entry points hand work to task classes
 * on new threads and route results back through Handlers.
 */
package com.evmeria.android.ihome;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocationDataSink extends BaseHttpClient {

    public static String logTag = "HttpTools";

    /**
     * Defaults only; the constructor replaces both URLs before any request is built.
     */
    public static String postApi = "http://api.example/api.php";
    public static String getApi = "http://newapi.example/api.php";
    static CacheStrategy apiCache;
    // 公共参数
    private static HashMap<String, String> commonParams = new HashMap<String, String>();

    /**
     * Methods that bypass the cache; entries are appended by each constructor, so building twice
     * adds duplicates, which contains() ignores.
     */
    static ArrayList<String> uncachedApis = new ArrayList<String>();
    /*
     * token回调
     */
    private static ActionCallback tokenProvider;

    /**
     * Methods sent by GET; statPrefix and buildSignedBody also treat them specially.
     */
    private static ArrayList<String> getApis = new ArrayList<String>();

    public LocationDataSink(String transactionHost, String baseURL,
            HashMap<String, String> commonParams, String[] uncachedApis, String[] getlogTags,
            String key, ActionCallback tokenProvider, CacheStrategy apiCache, Context ctx) {
        // Arguments are checked before any static field is changed, so an invalid call leaves the
        // earlier configuration in place.
        if (commonParams == null)
            throw new IllegalArgumentException("commonPramas is null");
        if (StringUtils.isEmpty(transactionHost))
            throw new IllegalArgumentException("postApi is empty");
        if (StringUtils.isEmpty(baseURL))
            throw new IllegalArgumentException("getApi is empty");
        if (StringUtils.isEmpty(key))
            throw new IllegalArgumentException("skey is empty");
        if (tokenProvider == null)
            throw new IllegalArgumentException("httpToolsHandler is null");
        if (apiCache == null)
            throw new IllegalArgumentException("apiCacheInteface is null");

        LocationDataSink.tokenProvider = tokenProvider;
        LocationDataSink.commonParams = commonParams;
        LocationDataSink.apiCache = apiCache;

        LocationDataSink.postApi = transactionHost;
        LocationDataSink.getApi = baseURL;
        this.skey = key;
        // Creates the pooled GET and POST clients ahead of the first request.
        HttpClientPool.getClient("tag_http_get");
        HttpClientPool.getClient("tag_http_post");
        this.context = ctx;

        if (uncachedApis != null) {
            for (String uncachedApI : uncachedApis)
                LocationDataSink.uncachedApis.add(uncachedApI);
        }

        if (getlogTags != null) {
            for (String getApI : getlogTags)
                getApis.add(getApI);
        }
    }

    /**
     * 获取缓存数据
     */
    private ApiResponse loadCachedResponse(String method, Map<String, String> treeMap) {
        // 获取缓存的数据
        String cachedRsp = apiCache.readCache(method, treeMap);
        // An empty cache read is a miss; each failure below also returns null so callers fetch
        // from the network.
        if (!StringUtils.isEmpty(cachedRsp)) {
            // 获取成功
            ApiResponse hu = new ApiResponse();
            hu.setRawBody(cachedRsp);
            // Cached bodies are stored as received, so they go through the same decryption as live
            // replies.
            String r = decryptBody(cachedRsp);
            if (StringUtils.isEmpty(r))
                return null;
            hu.setResponseText(r);
            if (r.startsWith("{")) {
                JSONObject jo;
                try {
                    jo = new JSONObject(r);
                    hu.parseObject(jo);
                } catch (JSONException e) {
                    return null;
                }

                int code = jo.optInt("code");
                // Same code as errorCode; the provider is told at once, and ERROR_SERVER makes
                // callers ignore the entry and fetch again.
                if (code == -1011) {
                    tokenProvider.onTokenInvalid();
                    hu.status = ApiError.ERROR_SERVER;
                    return hu;
                }

            } else if (r.startsWith("[")) {
                try {
                    JSONArray jo = new JSONArray(r);
                    hu.parseArray(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                // Text that is neither an object nor an array is treated as a miss.
                return null;
            }

            return hu;

        } else {
            return null;
        }
    }

    /**
     * Static wrappers let the task classes reach the instance and static helpers below.
     */
    static TreeMap withCommonParams(Map treeMap) {
        return withCommonParams0(treeMap);
    }

    static HttpRequestBase createRequest(LocationDataSink httpTools, String method,
            Map treeMap) {
        return httpTools.createRequest(method, treeMap);
    }

    static void handleTokenError(ApiResponse hu) {
        handleTokenError0(hu);
    }

    static boolean writeCache(String method, Map<String, String> treeMap, ApiResponse hu) {
        return writeCache0(method, treeMap, hu);
    }

    static ApiResponse loadCachedResponse(LocationDataSink httpTools, String method, Map treeMap) {
        return httpTools.loadCachedResponse(method, treeMap);
    }

    /**
     * 编码为请求体
     */
    private byte[] encodeBody(Map<String, String> treeMap, String method) {

        // 签名数据
        String signatrue = buildSignedBody(treeMap, method);
        // The POST body is the Base64 text itself, encoded with the platform default charset.
        return signatrue.getBytes();
    }

    /**
     * 签名后转为base64数据
     */
    private String buildSignedBody(Map<String, String> params, String method) {
        // A sorted copy, so the caller's map is left unchanged and the keys go to
        // QueryBuilder.sign in key order.
        TreeMap tempMap = new TreeMap(params);
        // The internal "_method" key is dropped and the real method name is sent under "method".
        tempMap.remove("_method");// 执行方式要移除
        tempMap.put("method", method); // 添加方式
        // GET methods omit token, device_id and mode and carry no timestamp; POST methods get the
        // current milliseconds, which changes the signature on each call.
        if (getApis.contains(method)) {
            tempMap.remove("token");
            tempMap.remove("device_id");
            tempMap.remove("mode");
        } else {
            tempMap.put("timestamp",
                    String.valueOf(System.currentTimeMillis()));
        }

        // The signature covers every field but "sign", which is added after signing.
        String signature = QueryBuilder.sign(tempMap, skey);
        tempMap.put("sign", signature);
        JSONObject json = new JSONObject(tempMap);
        String jsonStr = json.toString();
        
        return Base64Utils.encode(jsonStr.getBytes());
    }

    /*
     * 公共参数
     */
    static TreeMap<String, String> withCommonParams0(Map<String, String> params) {
        // Common parameters go in first so the caller's values override any with the same key.
        TreeMap<String, String> requestParams = new TreeMap<String, String>();
        requestParams.putAll(commonParams);
        if (params != null)
            requestParams.putAll(params);
        String token = tokenProvider.getToken();
        // The provider's token is added only when it is non-empty and the caller did not pass its
        // own "token".
        if (!StringUtils.isEmpty(token) && !requestParams.containsKey("token"))
            requestParams.put("token", token);
        return requestParams;
    }

    /*
     * 执行方式
     */
    HttpRequestBase createRequest(String method, Map<String, String> withParam) {
        HttpRequestBase httpRequest;

        // 预期为get模式
        if (isGetApi(method)) {
            try {
                // 部分请求需要使用到GET方式请求服务端
                String gStr = buildSignedBody(withParam, method);
                // The Base64 string is URL-encoded because '+', '/' and '=' would otherwise change
                // its meaning in a query string.
                gStr = URLEncoder.encode(gStr, "UTF-8");
                gStr = getApi + "?q=" + gStr;
                httpRequest = new HttpGet(gStr);
                httpRequest.setHeader("content_type", "text/xml");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If UTF-8 were unavailable the GET method falls back to a POST with the same
                // body.
                httpRequest = new HttpPost(postApi);
                httpRequest.setHeader("content_type", "text/xml");
                ((HttpPost) httpRequest).setEntity(new ByteArrayEntity(encodeBody(withParam, method))); // 设置httpPost消息entity
            }
        } else {
            // 默认是POST模式
            httpRequest = new HttpPost(postApi);
            httpRequest.setHeader("content_type", "text/xml");
            ((HttpPost) httpRequest).setEntity(new ByteArrayEntity(encodeBody(withParam, method))); // 设置httpPost消息entity
        }

        return httpRequest;
    }

    /**
     * token失效时通知回调
     */
    static void handleTokenError0(ApiResponse rsp) {
        if (rsp != null && rsp.status == ApiError.ERROR_TOKEN_INVALIDATE) {
            if (tokenProvider != null)
                tokenProvider.onTokenInvalid();
        }
    }

    static boolean writeCache0(String method, Map<String, String> treeMap, ApiResponse hu) {
        // Only normal responses with a body are stored, and the raw (undecrypted) text is written;
        // anything else returns false and leaves the cache alone.
        if (hu != null && hu.isNormal() && !StringUtils.isEmpty(hu.rawBody)) {
            return apiCache.writeToCache(method, treeMap, hu.rawBody);
        }
        return false;
    }
    
    public static boolean isGetApi(String method) {
        return getApis.contains(method);
    }

    /*
     * 异步请求
     */
    public final void requestAsync(String method, Map<String, String> treeMap, ApiCallback handler) {
        // Handlers created here bind to the calling thread's Looper, so the callback runs on that
        // thread and the thread needs a Looper.
        if (handler != null) {
            // 引用回调信息
            UncachedCallbackHandler callbackHandler = new UncachedCallbackHandler(this, handler);
            // 使用线程调用方法
            new Thread(new HandlerRequestTask(this, treeMap, method, callbackHandler)).start();
        } else {
            // Without a callback the request is sent and its result dropped.
            new Thread(new NoCallbackRequestTask(this, treeMap, method)).start();
        }
    }

    /*
     * 同步请求
     */
    @Deprecated
    public final ApiResponse request(String method) {
        ApiResponse rsp;
        // Only the common parameters and token are sent; the caller cannot add parameters here.
        TreeMap<String, String> treeMap = withCommonParams0(null);
        if (uncachedApis.contains(method)) {// 不添加缓存
            rsp = super.performRequest(method, this.createRequest(method, treeMap), false);
            this.handleTokenError0(rsp);
            rsp.timestamp = System.currentTimeMillis();
        } else {
            rsp = this.loadCachedResponse(method, treeMap);
            try {
                // A usable cache entry is returned now; an expired one is refreshed in the
                // background for the next call.
                if (rsp != null && rsp.isNormal()) {
                    if (apiCache.isExpired(method, treeMap)) {
                        new Thread(new OutdatedCacheTask(this, method, treeMap)).start();
                    }
                    Logger.log("http-requestToParse", "cache data ok");
                    rsp.timestamp = apiCache.getCacheFile(method, treeMap).lastModified();
                    this.handleTokenError0(rsp);

                } else {
                    Logger.log("http-requestToParse", "cache no data");
                    // Cache misses use the pooled client; the result is cached only if writeCache0
                    // accepts it.
                    rsp = super.performRequest(method, this.createRequest(method, treeMap), true);
                    rsp.timestamp = System.currentTimeMillis();
                    this.writeCache0(method, treeMap, rsp);
                    this.handleTokenError0(rsp);

                }
            } catch (Exception e) {
                // Any exception, such as a missing cache file, turns into a new ERROR_UNKNOWN
                // response rather than reaching the caller.
                rsp = new ApiResponse();
                rsp.status = ApiError.ERROR_UNKNOWN;
            }

        }
        return rsp;
    }

    /*
     * 缓存策略下的异步请求（设置缓存过期判断）
     */
    public final void request(String method, Map<String, String> treeMap,
            ApiCallback handler) {
        // The callback may be null; SafeCallbackHandler then ignores every message.
        SafeCallbackHandler safeCallbackHandler = new SafeCallbackHandler(this, handler);
        new Thread(new CachedRequestTask(this, treeMap, method, safeCallbackHandler, handler))
                .start();
    }

}
