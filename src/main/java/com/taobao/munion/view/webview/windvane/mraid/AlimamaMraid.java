/*
 * Handles MRAID commands from ad pages. Each public method takes the bridge call context, which is
 * cast to a WindVaneContext whose webView is a MraidWebView, plus a JSON params string. The layout
 * calls (close, creativeShow, expand, hide, resize) go through getController, which also records
 * the caller's _iframeId on the context. download, open and generateToken report back to the page
 * through MraidJsBridge, and downloadFeedback starts a real DownloadTask, optionally after a
 * confirm dialog. Every public method catches all exceptions, so a bad context or malformed params
 * ends the call without the page being told.
 */
package com.taobao.munion.view.webview.windvane.mraid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.taobao.munion.base.Log;
import com.taobao.munion.base.anticheat.TokenGenerator;
import com.taobao.munion.base.download.DownloadTask;
import com.taobao.munion.view.webview.MunionBrowser;
import com.taobao.munion.view.webview.windvane.JsBridgePlugin;
import com.taobao.munion.view.webview.windvane.WindVaneContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlimamaMraid
        extends JsBridgePlugin {
    /**
     * Params key for the page's iframe id; getController and open read the same key as a literal.
     */
    public static final String IFRAMEID = "_iframeId";
    /**
     * The five report phases; download(Object, String) makes sure each one is present in the
     * report as a JSON array.
     */
    static final String[] DR_FLAGS = {"start", "cancel", "pause", "failed", "success"};

    /**
     * Converts each element to its toString form in order, so ["u1", 2] gives {"u1", "2"}. Any
     * exception, including the one from a null array returned by optJSONArray, throws away the
     * partial list.
     */
    private String[] toStringArr(JSONArray array) {
        try {
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i).toString());
            }
            return (String[]) list.toArray(new String[list.size()]);
        } catch (Exception e) {
            // a missing or malformed array yields an empty result
        }
        return new String[0];
    }

    /**
     * Casts first and parses params second, so malformed params return null even when a controller
     * exists. On success the context's iframeId is overwritten with this call's _iframeId, or with
     * an empty string when it is absent, before the controller sees the context.
     */
    private MraidController getController(WindVaneContext windVaneContext, String params) {
        try {
            MraidWebView mraidWebView = (MraidWebView) windVaneContext.webView;
            MraidController controller = mraidWebView.getMraidController();
            JSONObject json = new JSONObject(params);
            windVaneContext.iframeId = json.optString("_iframeId");
            return controller;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void close(Object callContext, String params) {
        Log.i("sdkmraid close");
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            // A null controller makes this line throw NullPointerException, which the catch only
            // prints.
            getController(windVaneContext, params).close(windVaneContext);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void creativeShow(Object callContext, String params) {
        Log.i("sdkmraid creativeshow");
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            // The page's creativeShow maps to the controller's show, not to this class's show
            // method.
            getController(windVaneContext, params).show(windVaneContext);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the actual download. The title falls back to the url, a missing report leaves all
     * five report lists empty, and the task is created with the "munion_h5" tag and made visible.
     * Only array entries are read here, so a report phase given as a single string is dropped on
     * this path.
     */
    final void download(JSONObject request) {
        String url = request.optString("url");
        String title = request.optString("title");
        JSONObject report = request.optJSONObject("report");
        if (report == null) {
            report = new JSONObject();
        }
        String[] startReports = toStringArr(report.optJSONArray("start"));
        String[] pauseReports = toStringArr(report.optJSONArray("pause"));
        String[] cancelReports = toStringArr(report.optJSONArray("cancel"));
        String[] successReports = toStringArr(report.optJSONArray("success"));
        String[] failedReports = toStringArr(report.optJSONArray("failed"));
        DownloadTask task = new DownloadTask(this.mContext, "munion_h5", url);
        if (TextUtils.isEmpty(title)) {
            title = url;
        }
        task.setTitle(title);
        task.setVisible(true);
        task.setSuccessReports(successReports);
        task.setCancelReports(cancelReports);
        task.setFailedReports(failedReports);
        task.setPauseReports(pauseReports);
        task.setStartReports(startReports);
        task.start();
    }

    /**
     * Downloads nothing itself. It normalises the report and sends the page an actionChange event
     * with command download and status start. For a report of {"start":"u1"} the event carries
     * start ["u1"] and empty arrays for cancel, pause, failed and success; when there is no report
     * at all, a report of five empty arrays is added.
     */
    public void download(Object callContext, String params) {
        String[] flags = {"start", "cancel", "pause", "failed", "success"};
        Log.i("sdkmraid download" + params);
        try {
            JSONObject request = new JSONObject(params);
            request.optString("url");
            JSONObject report = request.optJSONObject("report");
            if (report != null) {
                // every report entry is normalised to a JSON array
                int count = DR_FLAGS.length;
                for (int j = 0; j < count; j++) {
                    String flag = DR_FLAGS[j];
                    JSONArray reportUrls = report.optJSONArray(flag);
                    if (reportUrls == null) {
                        // A phase given as one string becomes a one-element array; a missing or
                        // empty one becomes an empty array.
                        String singleUrl = report.optString(flag);
                        reportUrls = new JSONArray();
                        if (!TextUtils.isEmpty(singleUrl)) {
                            reportUrls.put(singleUrl);
                        }
                    }
                    report.remove(flag);
                    report.put(flag, reportUrls);
                }
            } else {
                JSONObject emptyReport = new JSONObject();
                String[] allFlags = DR_FLAGS;
                int k = allFlags.length;
                for (int m = 0; m < k; m++) {
                    String flag = allFlags[m];
                    emptyReport.put(flag, new JSONArray());
                }
                request.put("report", emptyReport);
            }
            request.put("command",  "download");
            request.put("status", "start");
            // The request object, now carrying command, status and report, is inserted raw into
            // the JavaScript call as an object literal.
            MraidJsBridge.getInstance().dispatchMraidEvent(callContext, "actionChange", request.toString());
            return;
        } catch (Exception e) {
            // Failures go to the Android log under the tag Munion with a fixed message, and the
            // page gets no event.
            android.util.Log.e("Munion", "\u4e0b\u8f7d\u51fa\u9519\u5566\uff01", e);
        }
    }

    /**
     * useConfirmDialog defaults to true, so only an explicit false starts the download without
     * asking. The confirm button runs download(request), the cancel button does nothing, and
     * touches outside the dialog do not dismiss it.
     */
    public void downloadFeedback(Object callContext, String params) {
        Log.i("sdkmraid downloadFeedback");
        try {
            // Declared final so the dialog's click listener can still reach the parsed request
            // when it fires later.
            final JSONObject request = new JSONObject(params);
            if (request.optBoolean("useConfirmDialog", true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
                builder.setMessage("\u9a6c\u4e0a\u4e0b\u8f7d\u5427");
                builder.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlimamaMraid.this.download(request);
                    }
                });
                builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            download(request);
            return;
        } catch (Exception e) {
            Log.e(e, "");
        }
    }

    public void expand(Object callContext, String params) {
        Log.i("sdkmraid expand");
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            // expand and resize pass the full params string on for the controller to read.
            getController(windVaneContext, params).expand(windVaneContext, params);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates a token for the web view's slot and strips every newline from its token field, so
     * "ab\ncd" becomes "abcd". The whole object is then wrapped as {"value": ...} and returned to
     * the page's WindVane success callback.
     */
    public void generateToken(Object callContext, String params) {
        Log.i("sdkmraid generateToken");
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            MraidWebView mraidWebView = (MraidWebView) windVaneContext.webView;
            String slotId = mraidWebView.getmSlotId();
            String tokenJson = TokenGenerator.generate(this.mContext, slotId);
            JSONObject tokenObject = new JSONObject(tokenJson);
            String rawToken = tokenObject.getString("token");
            String token = rawToken.replaceAll("\n", "");
            Log.i("tkstr generated");
            tokenObject.put("token", token);
            JSONObject result = new JSONObject();
            result.put("value", tokenObject);
            MraidJsBridge.getInstance().notifyTokenSuccess(callContext, result.toString());
            return;
        } catch (Exception e) {
            // token failures are not reported to the page
        }
    }

    public void hide(Object callContext, String params) {
        Log.i("sdkmraid hide");
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            MraidController controller = getController(windVaneContext, params);
            // Follows the same null-controller path as close: a failure is printed, not reported.
            controller.hide(windVaneContext);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the url in a new MunionBrowser, then reports actionChange with command and status set
     * to open and with the url. _iframeId is added only when it is non-empty, so an absent id is
     * left out instead of being sent as an empty string.
     */
    public void open(Object callContext, String params) {
        Log.i("sdkmraid open" + params);
        try {
            JSONObject request = new JSONObject(params);
            String url = request.optString("url");
            String iframeId = request.optString("_iframeId");
            MunionBrowser browser = new MunionBrowser(this.mContext);
            browser.loadAndShow(url);
            JSONObject event = new JSONObject();
            event.put("command", "open");
            event.put("status", "open");
            event.put("url", url);
            if (!TextUtils.isEmpty(iframeId)) {
                event.put("_iframeId", iframeId);
            }
            MraidJsBridge.getInstance().dispatchMraidEvent(callContext, "actionChange", event.toString());
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resize(Object callContext, String params) {
        Log.i("sdkmraid resize");
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            MraidController controller = getController(windVaneContext, params);
            controller.resize(windVaneContext, params);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires the SSP creativeReady event with the raw params before touching the view. It then
     * clears isShow and, if a state callback is set, calls its onShow.
     */
    public void show(Object callContext, String params) {
        Log.i("sdkmraid mraid show");
        try {
            MraidJsBridge.getInstance().fireSspEvent(callContext, "creativeReady", params);
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            MraidWebView mraidWebView = (MraidWebView) windVaneContext.webView;
            mraidWebView.isShow = false;
            if (mraidWebView.mStateChangeCallBack != null) {
                mraidWebView.mStateChangeCallBack.onShow();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores params and, if a state callback is set, reports an error to it with a null argument.
     */
    public void throwError(Object callContext, String params) {
        try {
            WindVaneContext windVaneContext = (WindVaneContext) callContext;
            MraidWebView mraidWebView = (MraidWebView) windVaneContext.webView;
            if (mraidWebView.mStateChangeCallBack != null) {
                mraidWebView.mStateChangeCallBack.onError(null);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
