/*
 * Builds a request with a method, a URL and an optional UTF-8 body, and hands the response body,
 * parsed as a JSONObject, to a ResponseListener. a parses the raw response bytes. c casts its
 * argument to JSONObject and passes it through deliverResponse. k supplies the headers, n and r
 * the content type, and o and s the body bytes.
 */
package com.taobao.newxp.net;

import com.taobao.munion.base.Log;
import com.taobao.munion.base.ResponseListener;
import com.taobao.munion.base.volley.i;
import com.taobao.munion.base.volley.l;
import com.taobao.munion.base.volley.n;
import com.taobao.munion.base.volley.s;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonRequest
  extends l
{
  private static final String CHARSET = "utf-8";
  private static final String CONTENT_TYPE = String.format("application/json; charset=%s", new Object[] { "utf-8" });
  private final String body;
  private final ResponseListener listener;
  private n.a errorListener = new n.a()
  {
    @Override
    public void a(s error) {}
  };
  private String contentType = CONTENT_TYPE;
  
  public JsonRequest(int method, String url, String body, ResponseListener listener)
  {
    super(method, url, listener);
    this.listener = listener;
    this.body = body;
  }
  
  public JsonRequest(String url, ResponseListener listener)
  {
    // Uses method 0 with no body, so s returns null.
    this(0, url, null, listener);
  }
  
  @Override
  protected n<JSONObject> a(i response)
  {
    try
    {
      // Response bytes are decoded as UTF-8 whatever charset the server declares. Malformed text
      // or JSON becomes an error result instead of a thrown exception.
      return n.success(new JSONObject(new String(response.data, CHARSET)));
    }
    catch (Exception e)
    {
      return n.error(new s(e));
    }
  }
  
  protected void deliverResponse(JSONObject response)
  {
    // A null listener makes delivery a no-op.
    if (this.listener != null) {
      this.listener.onResponse(response);
    }
  }
  
  @Override
  protected void c(Object response)
  {
    deliverResponse((JSONObject)response);
  }
  
  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }
  
  @Override
  public Map<String, String> k()
  {
    // Only an Accept header is set here; the content type is reported by r instead.
    HashMap<String, String> headers = new HashMap<String, String>();
    headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
    return headers;
  }
  
  @Override
  public String n()
  {
    // Returns whatever setContentType last stored, by default application/json; charset=utf-8.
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
    return this.contentType;
  }
  
  @Override
  public byte[] s()
  {
    byte[] bytes = null;
    try
    {
      // A null body yields null rather than an empty array.
      if (this.body != null) {
        bytes = this.body.getBytes("utf-8");
      }
    }
    catch (UnsupportedEncodingException e)
    {
      Log.w("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[] { this.body, "utf-8" });
    }
    return bytes;
  }
}
