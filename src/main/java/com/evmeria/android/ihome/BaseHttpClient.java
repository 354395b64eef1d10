/*
 * Sends a prepared HTTP request and turns the reply into an ApiResponse. It either reuses a pooled
 * client or builds a fresh one, then maps the HTTP status, an empty body, the token-expiry code or
 * a parse failure to an ApiError. Along the way it reports failures and one method's latency to
 * StatAgent. Bodies that start with a Base64 character are decrypted with skey and the fixed IV
 * before JSON parsing. Subclasses must set skey and context before calling performRequest, because
 * both are read there.
 */
package com.evmeria.android.ihome;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BaseHttpClient {
    
    /**
     * Value of the JSON "code" field that marks an expired token; performRequest maps it to
     * ERROR_TOKEN_INVALIDATE.
     */
    protected final int errorCode = -1011;
    
    /**
     * IV bytes passed with skey to CryptoUtils.decrypt; every instance uses the same value.
     */
    private byte[] key = "IV_PLACEHOLDER16".getBytes();
    
    /**
     * Set by LocationDataSink's constructor; buildSignedBody signs with it and decryptBody
     * decrypts with it, so requests and responses share one key.
     */
    String skey = "";
    
    Context context;
    
    /**
     * Runs the request on a client that HttpClientPool keeps per tag, one for POST and one for
     * GET; any other request type, or any exception, yields null.
     */
    private static HttpResponse sendRequest(HttpRequestBase httpRequestBase) {
        HttpResponse response = null;
        if (httpRequestBase != null) {
            try {
                if (httpRequestBase instanceof HttpPost) {
                    // 返回一个带标签的client
                    HttpClientHolder postClient = HttpClientPool.getClient("tag_http_post");
                    HttpPost httpPost = (HttpPost) httpRequestBase;
                    // Clears any default proxy left on the shared POST client, so each POST goes
                    // direct whatever an earlier user set.
                    HttpHost httpHost = (HttpHost) postClient.client
                            .getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
                    // 移除已设置的proxy
                    if (httpHost != null) {
                        postClient.client.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
                    }
                    response = postClient.client.execute(httpPost);
                }else if (httpRequestBase instanceof HttpGet) {
                    HttpClientHolder getClient = HttpClientPool.getClient("tag_http_get");
                   HttpGet httpGet = (HttpGet) httpRequestBase;
                   response = getClient.client
                           .execute(httpGet);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Aborting releases the connection the failed request held; the null return is
                // what performRequest treats as ERROR_CONN.
                httpRequestBase.abort();
                response = null;
            } catch (Exception e) {
                e.printStackTrace();
                httpRequestBase.abort();
                response = null;
            }
        }
        return response;
    }
    
    /**
     * Empty labels are dropped, and errors are reported only while a network is available, so
     * offline failures are not counted.
     */
    private static void reportRequestError(Context ctx, String err) {
        if (StringUtils.isEmpty(err))
            return;
        if (NetworkTypeHelper.isNetworkAvailable(ctx)) {
            StatAgent.onEventLabel(ctx, "err_request_code", err);
        }
    }

    /**
     * Prefixes error labels with the verb and the endpoint URL, so a 500 on a POST method is
     * labelled "post_" plus postApi plus "_500".
     */
    private static String statPrefix(String method) {
        if (LocationDataSink.isGetApi(method)) {
            return "get_" + LocationDataSink.getApi + "_";
        } else {
            return "post_" + LocationDataSink.postApi + "_";
        }
    }

    /**
     * Builds a new DefaultHttpClient for each call instead of using the pool; failures abort the
     * request and return null.
     */
    private static HttpResponse executeDirect(HttpRequestBase httpRequestBase) {
        HttpResponse response = null;
        if (httpRequestBase != null) {
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpClient client = new DefaultHttpClient(httpParams);
            try {
                response = client.execute(httpRequestBase);
            } catch (IOException e) {
                httpRequestBase.abort();
            } catch (Exception e) {
                httpRequestBase.abort();
            }
        }
        return response;
    }

    /**
     * Fills a new ApiResponse from one request; directToSpdy picks the pooled client (true) or a
     * fresh one (false). Every path returns an object rather than throwing, and the status carries
     * the outcome.
     */
    final ApiResponse performRequest(String method, HttpRequestBase hreq, boolean directToSpdy) {
        ApiResponse ret = new ApiResponse();
        HttpResponse response = null;
        long start = System.currentTimeMillis();
        String resultStr = "";
        try {
            if (directToSpdy) {
                // 使用共享的client
                response = sendRequest(hreq);
            } else {
                // 直接使用新的httpClient
                response = executeDirect(hreq);
            }

            // 请求无响应时记录统计
            if (null == response) {
                // No response at all, from an exception or an unknown request type, becomes
                // ERROR_CONN; the time-slot event is logged next to the error label.
                ret.status = ApiError.ERROR_CONN;
                String error = statPrefix(method) + "rsp_null";
                reportRequestError(context, error);
                error = StringUtils.getTimeSlot();
                StatAgent.onEventLabel(context, "err_request_time", error);

                return ret;
            }
            int statusCode = response.getStatusLine().getStatusCode();

            HttpEntity he = response.getEntity();
            try {
                // If reading the body runs out of memory, resultStr stays "", so a 200 reply is
                // then treated as content_null and ERROR_SERVER.
                resultStr = EntityUtils.toString(he).trim();
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            }

            if (HttpStatus.SC_OK == statusCode) {
                ret.status = ApiError.NORMAL;

                if (method.equals("ilisten.getAudioList")) {
                    // Latency in seconds, put into fixed buckets; for example 1200 ms gives 1.2f,
                    // which fails the 0.5 and 1.0 tests and matches "1.0~1.5".
                    float countTime = (System.currentTimeMillis() - start) / 1000f;
                    String timeStr = "";
                    if (countTime < 0.5f)
                        timeStr = "0.0~0.5";
                    else if (countTime < 1f)
                        timeStr = "0.5~1.0";
                    else if (countTime < 1.5f)
                        timeStr = "1.0~1.5";
                    else if (countTime < 2f)
                        timeStr = "1.5~2.0";
                    else if (countTime < 2.5f)
                        timeStr = "2.0~2.5";
                    else if (countTime < 3f)
                        timeStr = "2.5~3.0";
                    else if (countTime < 4f)
                        timeStr = "3.0~4.0";
                    else if (countTime < 5f)
                        timeStr = "4.0~5.0";
                    else if (countTime >= 5f)
                        timeStr = "5.0~n";
                    StatAgent.onEventLabel(context, "time_request_api", timeStr);
                }

                // A 200 reply with an empty body counts as a server error, not a success with no
                // data.
                if (StringUtils.isEmpty(resultStr)) {

                    // stat
                    String error = statPrefix(method) + "content_null";
                    reportRequestError(context, error);

                    error = StringUtils.getTimeSlot();
                    StatAgent.onEventLabel(context, "err_request_time", error);

                    ret.status = ApiError.ERROR_SERVER;
                    return ret;
                }
                // The raw text is kept before decryption so the cache can store exactly what the
                // server sent.
                ret.setRawBody(resultStr);
                // Plain JSON passes through decryptBody unchanged, because "{" and "[" are not
                // Base64 characters; only Base64 text is decrypted.
                String hu = decryptBody(resultStr);
                ret.setResponseText(hu.trim());
                if (hu.startsWith("{"))
                {
                    JSONObject object = new JSONObject(hu.toString());
                    // A token-expiry object is not parsed into the response, so it carries the
                    // status only; callers pass it to handleTokenError.
                    if (object.optInt("code") ==errorCode)
                    {
                        ret.status = ApiError.ERROR_TOKEN_INVALIDATE;
                    }
                    else
                    {
                        ret.parseObject(object);
                    }
                }
                else if (hu.startsWith("["))
                {
                    JSONArray array = new JSONArray(hu.toString());
                    ret.parseArray(array);
                }
                else // 服务端非预期错误
                {
                    // stat
                    ret.status = ApiError.ERROR_SERVER;
                    // Decrypted text that is neither an object nor an array is an unexpected
                    // server format, reported as "200_formaterr".
                    String error = statPrefix(method) + "200_formaterr";
                    reportRequestError(context, error);

                    error = StringUtils.getTimeSlot();
                    StatAgent.onEventLabel(context, "err_request_time", error);
                }

            } else {
                // Any non-200 status aborts the request and is reported with the numeric code in
                // the label.
                hreq.abort();
                ret.status = ApiError.ERROR_SERVER;
                String error = statPrefix(method) + String.valueOf(statusCode);
                reportRequestError(context, error);

                error = StringUtils.getTimeSlot();
                StatAgent.onEventLabel(context, "err_request_time", error);
            }

        } catch (Exception e2) {

            // stat
            ret.status = ApiError.ERROR_PARSE;

            // JSONException from malformed JSON, or any other failure after the response arrived,
            // ends up here as ERROR_PARSE.
            hreq.abort();
        } finally {
            if (response != null) {
                try {
                    // Consuming the entity on every path frees the connection; this matters most
                    // for the pooled clients, which other requests reuse.
                    response.getEntity().consumeContent();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        return ret;
    }

    //使用base64解码后解密；非base64内容原样返回
    protected final String decryptBody(String wp) {

        // Returns "" for empty input; for non-Base64 text it returns the input, minus any UTF-8
        // byte-order mark.
        if (StringUtils.isEmpty(wp))
            return "";

        try {
            byte[] bs = wp.getBytes("UTF-8");
            if (null == bs)
                return "";

            // EF BB BF is the UTF-8 byte-order mark; when it is present the first three bytes are
            // cut before the Base64 test.
            if ("EF".equals(Integer.toHexString(bs[0] & 0xFF).toUpperCase())
                    && "BB".equals(Integer.toHexString(bs[1] & 0xFF).toUpperCase())
                    && "BF".equals(Integer.toHexString(bs[2] & 0xFF).toUpperCase())) {
                wp = new String(bs, 3, bs.length - 3);
            }

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return "";
        }

        boolean ne = false;
        if (wp != null && wp.trim().length() != 0) {
            char ch = wp.charAt(0);
            // Only the first character is tested: a letter, a digit, '+' or '/' means Base64
            // ciphertext, anything else means plain text to return as it is.
            if (ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z' || ch >= '0' && ch <= '9'
                    || ch == '+' || ch == '/')
                ne = false;
            else
                ne = true;
        } else {
            ne = true;
        }

        if (ne) {
            return wp;
        }
        
        String result = "";
        // 请求的key，响应数据也使用该key加密
        byte[] enctyptKey = skey.getBytes();

        // 解密响应数据
        byte[] ivkey = key;
        // The key comes from skey's bytes in the platform default charset; a null result from
        // decryption gives "", which callers treat as no data.
        byte[] decryptAESResp = CryptoUtils.decrypt(enctyptKey, ivkey, Base64Utils.decode(wp));

        if (decryptAESResp == null) {
            return "";
        } else {
            try {
                result = new String(decryptAESResp, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return result;
    }

}
