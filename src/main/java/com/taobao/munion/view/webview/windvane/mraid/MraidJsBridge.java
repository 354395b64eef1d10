/*
 * Turns events into `javascript:` URLs and loads them into Android WebViews, so that page scripts
 * receive MRAID and SSP events, WindVane success callbacks, layer changes and download status. One
 * instance is created eagerly and shared; it holds no fields besides that instance, so each call
 * stands alone. Methods take either a WebView or an Object that is used only when it is a
 * WindVaneContext, whose webView and callbackId give the target and the callback id. Each loadUrl
 * call sits in a try, so an exception from it is caught rather than thrown to the caller.
 */
package com.taobao.munion.view.webview.windvane.mraid;

import android.text.TextUtils;
import android.webkit.WebView;

import com.taobao.munion.base.Log;
import com.taobao.munion.view.webview.windvane.WindVaneContext;
import com.taobao.munion.view.webview.windvane.WindVaneListener;

import org.json.JSONObject;

public class MraidJsBridge implements WindVaneListener {
    /**
     * Set once in the static initializer at class load; the private constructor leaves getInstance
     * as the only way to get it.
     */
    private static MraidJsBridge instance;

    static {
        MraidJsBridge.instance = new MraidJsBridge();
    }

    private MraidJsBridge() {
    }

    public static MraidJsBridge getInstance() {
        return instance;
    }

    private static String jsString(String value) {
        return JSONObject.quote(value == null ? "null" : value).replace("%", "\\u0025");
    }

    @Override
    public void dispatchMraidEvent(Object viewObject, String eventName, String params) {
        if (viewObject instanceof WindVaneContext) {
            WindVaneContext context = (WindVaneContext) viewObject;
            String command;
            // Null or empty params give the one-argument call. Otherwise params is spliced in raw,
            // so it must already be a JS expression such as JSON text. eventName goes between
            // single quotes as is.
            if (TextUtils.isEmpty(params)) {
                command = String.format("javascript:window.mraidbridge.fireEvent('%s');", eventName);
            } else {
                command = String.format("javascript:window.mraidbridge.fireEvent('%s',%s);", eventName, params);
            }
            // A context without a WebView drops the event silently.
            if (context.webView != null) {
                try {
                    Log.i("mraid js = " + command);
                    context.webView.loadUrl(command);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds the same script as dispatchMraidEvent but takes the WebView directly; a null view is
     * skipped.
     */
    public void fireMraidEvent(WebView view, String eventName, String params) {
        String command;
        if (TextUtils.isEmpty(params)) {
            command = String.format("javascript:window.mraidbridge.fireEvent('%s');", eventName);
        } else {
            command = String.format("javascript:window.mraidbridge.fireEvent('%s',%s);", eventName, params);
        }
        if (view != null) {
            try {
                Log.i("mraid js = " + command);
                view.loadUrl(command);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same flow as dispatchMraidEvent, but it targets window.sspbridge instead of
     * window.mraidbridge.
     */
    public void fireSspEvent(Object viewObject, String eventName, String params) {
        if (viewObject instanceof WindVaneContext) {
            WindVaneContext context = (WindVaneContext) viewObject;
            String command;
            if (TextUtils.isEmpty(params)) {
                command = String.format("javascript:window.sspbridge.fireEvent('%s');", eventName);
            } else {
                command = String.format("javascript:window.sspbridge.fireEvent('%s',%s);", eventName, params);
            }
            if (context.webView != null) {
                try {
                    Log.i("sspevent js = %s", command);
                    context.webView.loadUrl(command);
                } catch (Exception e) {
                }
            }
        }
    }

    public void notifyCreativeRequest(WebView webView, String iframeId) {
        try {
            // There is no null check; a null webView raises NullPointerException, which the catch
            // prints.
            String command = "javascript:window.sspbridge.fireEvent(\'creativeRequest\'," + jsString(iframeId) + ");";
            Log.i(command);
            webView.loadUrl(command);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void notifyCreativeRequestInit(WebView webView, String iframeId) {
        try {
            // The script text is built twice, once for the log and once for loadUrl; both builds
            // must stay identical.
            Log.i("javascript:window.sspbridge.fireEvent(\'creativeRequestInit\'," + jsString(iframeId) + ");");
            webView.loadUrl("javascript:window.sspbridge.fireEvent(\'creativeRequestInit\'," + jsString(iframeId) + ");");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void notifyLayerBack(WebView webView) {
        try {
            Log.i("call view front javascript:window.sspbridge.fireEvent(\'layerChange\',\'back\')");
            // Only this method logs the exception text before printing the trace.
            webView.loadUrl("javascript:window.sspbridge.fireEvent(\'layerChange\',\'back\')");
        } catch (Exception e) {
            Log.i("layerchangeback fail in exception --> " + e.toString());
            e.printStackTrace();
        }
    }

    public void notifyLayerFront(WebView webView) {
        try {
            Log.i("call view front javascript:window.sspbridge.fireEvent(\'layerChange\',\'front\')");
            // Mirrors notifyLayerBack with 'front'; neither script ends in a semicolon.
            webView.loadUrl("javascript:window.sspbridge.fireEvent(\'layerChange\',\'front\')");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void notifyTokenSuccess(Object viewObject, String params) {
        if (viewObject instanceof WindVaneContext) {
            WindVaneContext context = (WindVaneContext) viewObject;
            String command;
            if (TextUtils.isEmpty(params)) {
                // callbackId is inserted unquoted, so it must already be a valid JS literal. Empty
                // params pass '' as the second argument instead of omitting it.
                command = String.format("javascript:window.WindVane.onSuccess(%s,\'\');", context.callbackId);
            } else {
                command = String.format("javascript:window.WindVane.onSuccess(%s,%s);", context.callbackId, params);
            }
            if (context.webView != null) {
                try {
                    Log.i("callTokenSuccess");
                    context.webView.loadUrl(command);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This and onSspEvent implement the listener callbacks as no-ops.
     */
    @Override
    public void onCreativeEvent(Object view, String params) {
    }

    @Override
    public void onSspEvent(Object view, String params) {
    }

    public void sendDownloadFailed(WebView webView, String url, String _iframeId) {
        try {
            // The braced text is not JSON, since keys and values are unquoted. jsString sends it
            // as one JS string, so the page gets, for url a.apk and id f1,
            // "{command:download,url:a.apk,status:failed,_iframeId:f1}". A null url or id becomes
            // the text null.
            webView.loadUrl("javascript:window.mraidbridge.fireEvent(\'actionChange\'," + jsString("{command:download," + "url:" + url + ",status:failed,_iframeId:" + _iframeId + "}") + ");");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDownloadStart(WebView webView, String url, String _iframeId) {
        try {
            // Identical to sendDownloadFailed except that status is start.
            webView.loadUrl("javascript:window.mraidbridge.fireEvent(\'actionChange\'," + jsString("{command:download," + "url:" + url + ",status:start,_iframeId:" + _iframeId + "}") + ");");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDownloadSuccess(WebView webView, String url, String _iframeId) {
        try {
            // Identical to sendDownloadFailed except that status is success.
            webView.loadUrl("javascript:window.mraidbridge.fireEvent(\'actionChange\'," + jsString("{command:download," + "url:" + url + ",status:success,_iframeId:" + _iframeId + "}") + ");");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
