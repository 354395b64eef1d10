/*
 * Sends a request whose optional string body is encoded as UTF-8, and decodes the response bytes
 * as UTF-8 JSON for a ResponseCallback. a(i) parses the raw response, c(Object) receives the
 * parsed value and forwards it through onResponse, and k() supplies the headers, including a
 * signature of the URL's query string.
 */
package com.taobao.munion.controller.net;

import com.taobao.munion.base.Log;
import com.taobao.munion.base.ResponseCallback;
import com.taobao.munion.base.SignUtil;
import com.taobao.munion.base.volley.i;
import com.taobao.munion.base.volley.l;
import com.taobao.munion.base.volley.n;
import com.taobao.munion.base.volley.s;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonBodyRequest
  extends l
{
  private static final String CHARSET_UTF8 = "utf-8";
  private static final String CONTENT_TYPE_JSON = String.format("application/json; charset=%s", "utf-8");
  private final ResponseCallback callback;
  private final String body;
  private n.a errorListener = new n.a()
  {
    @Override
    public void a(s error) {}
  };
  /**
   * Starts as the JSON content-type string with a UTF-8 charset; setUrl replaces it, and both r()
   * and n() return whatever it holds.
   */
  private String url = CONTENT_TYPE_JSON;
  
  public JsonBodyRequest(int method, String requestUrl, String requestBody, ResponseCallback responseCallback)
  {
    super(method, requestUrl, responseCallback);
    this.callback = responseCallback;
    this.body = requestBody;
  }
  
  public JsonBodyRequest(String requestUrl, ResponseCallback responseCallback)
  {
    // Uses method code 0 and no body, so s() returns null for requests built this way.
    this(0, requestUrl, null, responseCallback);
  }
  
  @Override
  protected n<JSONObject> a(i response)
  {
    try
    {
      // Any decoding or JSON parse failure is wrapped in an s and returned through n.error instead
      // of being thrown.
      return n.success(new JSONObject(new String(response.data, CHARSET_UTF8)));
    }
    catch (Exception e)
    {
      return n.error(new s(e));
    }
  }
  
  protected void onResponse(JSONObject response)
  {
    // With a null callback the parsed response is dropped.
    if (this.callback != null) {
      this.callback.onResponse(response);
    }
  }
  
  @Override
  protected void c(Object response)
  {
    onResponse((JSONObject)response);
  }
  
  public void setUrl(String value)
  {
    this.url = value;
  }
  
  @Override
  public Map<String, String> k()
  {
    HashMap headers = new HashMap();
    headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
    try
    {
      String requestUrl = f();
      String[] urlParts = requestUrl.split("\\?");
      if ((urlParts != null) && (urlParts.length > 1))
      {
        // the query string is signed into the CS header
        String signature = SignUtil.sign(urlParts[1] + "YOUR_SIGN_SALT").toUpperCase();
        headers.put("CS", signature);
      }
    }
    catch (Exception e)
    {
      // If f() or the signing throws, the failure is only logged and the headers are sent without
      // CS.
      Log.e(e, "");
    }
    return headers;
  }
  
  @Override
  public String n()
  {
    return r();
  }
  
  @Override
  public byte[] o()
  {
    return s();
  }
  
  @Override
  public String r()
  {
    return this.url;
  }
  
  @Override
  public byte[] s()
  {
    byte[] bodyBytes = null;
    try
    {
      if (this.body != null) {
        bodyBytes = this.body.getBytes("utf-8");
      }
    }
    catch (UnsupportedEncodingException e)
    {
      // On this failure the method logs and returns null, the same result as a missing body.
      Log.w("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8");
    }
    return bodyBytes;
  }
}
