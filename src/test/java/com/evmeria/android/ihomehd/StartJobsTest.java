/*
 * Robolectric tests, run on an extra-large landscape screen, that drive the app's background
 * start-up jobs through their real entry points: the push click handler, the default
 * uncaught-exception handler, the statistics and event-log helpers, and connectivity broadcasts.
 * Each test begins with TestServer.start(), which resets what the server recorded and the app's
 * singletons, so preferences, server data and the crash log written by one test do not carry into
 * the next. Results are read from the shadow's started-activity queue, from requests the server
 * recorded, or from app fields. Asynchronous work is polled with TestServer.waitFor.
 */
package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihome.EventLogger;
import com.evmeria.android.ihome.PreferenceUtils;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.stub.StubServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

/** Push click, crash log upload, statistics and event log, connectivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StartJobsTest {
    /**
     * Shared with the helpers through TestServer; tests change its reply data and its set of
     * failing methods before starting the app.
     */
    private StubServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The application object Robolectric created; tests read its networkType and call its
        // onCreate again.
        app = MyApplication.getInstance();
    }

    @Test
    public void pushClickOpensTheAppDetailItNames() throws Exception {
        // A push whose custom payload is a list of key=value pairs separated by ';', handed
        // straight to the click handler as a tap on the notification would.
        UMessage msg = new UMessage();
        msg.after_open = "go_custom";
        msg.custom = "target=local_detail;obj_id=1001";
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        // The first hop is always the account screen, carrying the parsed pairs as a HashMap extra
        // under the key "pramas_push".
        Intent account = shadowOf(app).getNextStartedActivity();
        assertEquals("com.evmeria.android.ihomehd.AccountActivity", account.getComponent().getClassName());
        assertEquals("1001", ((HashMap<?, ?>) account.getSerializableExtra("pramas_push")).get("obj_id"));

        // The account screen is really built with that intent, so the forwarding it does on
        // creation runs.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> accountClass = (Class<? extends Activity>) Class.forName(account.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(accountClass, account).setup().get();
        // The account screen passes obj_id on to the online detail screen as EXTRAS_KEY_APPID, so
        // 1001 reaches it unchanged.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity", detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("EXTRAS_KEY_APPID"));

        // a browser push whose link has a query opens that whole link
        msg.custom = "target=browser;url=http://example.com/page?id=3";
        // The link itself contains '=' ("id=3"), so the payload parser must split each pair only
        // at its first '=', or the view intent would get a cut-off URL.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        assertEquals("http://example.com/page?id=3", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void pushAliasIsRegisteredOnceAndPushSwitchIsKept() throws Exception {
        // The alias flag says registration is still owed, and the separate "push_bright_mode" file
        // holds the user's switch turned off; commit() writes both synchronously before onCreate
        // reads them.
        PreferenceUtils.putBoolean("is_push_add_alias", true);
        app.getSharedPreferences("push_bright_mode", Context.MODE_PRIVATE).edit().putBoolean("push", false).commit();
        app.onCreate();
        // The flag is cleared once the alias is registered, so a later onCreate does not register
        // it again.
        assertTrue(TestServer.waitFor(() -> !PreferenceUtils.getBoolean("is_push_add_alias")));
        assertFalse(PushAgent.getInstance(app).isEnabled());
    }

    @Test
    public void crashIsLoggedAndUploadedWhenServerAsks() throws Exception {
        File log = new File(AppConfig.logFilePath);
        // Removing any earlier log means isFile can only become true through the handler below.
        log.delete();
        // Calling the default handler directly, rather than throwing, records the crash without
        // ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertTrue(TestServer.waitFor(log::isFile));

        // up_reportlog=1 in the preload settings is what asks the app to upload the stored log.
        server.data.getJSONObject("preload").getJSONObject("setting").put("up_reportlog", 1);
        StartTest.startFromLauncher();
        // Exactly one upload, and the log file removed only after the server accepted it.
        assertTrue(TestServer.waitFor(() -> server.stored("aps.report").size() == 1 && !log.exists()));
        String report = server.stored("aps.report").get(0).getString("report");
        // The report starts with device_id= and holds '|'-separated screen sizes before the stack
        // trace.
        assertTrue(report, report.startsWith("device_id="));
        assertTrue(report, report.contains("|width_px=") && report.contains("|height_px="));
        assertTrue(report, report.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void logIsKeptWhenUploadFails() throws Exception {
        File log = new File(AppConfig.logFilePath);
        log.getParentFile().mkdirs();
        // A log written by hand, so no crash handler has to run first.
        java.nio.file.Files.write(log.toPath(), "old crash\n".getBytes("UTF-8"));
        // The server still records the failing call, which is why the wait below can count it.
        server.failing.add("aps.report");
        server.data.getJSONObject("preload").getJSONObject("setting").put("up_reportlog", 1);
        StartTest.startFromLauncher();
        assertTrue(TestServer.waitFor(() -> server.stored("aps.report").size() == 1));
        // One second of looper time lets the failure callback run before checking that the log was
        // kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(log.exists());
    }

    @Test
    public void statisticsAndEventLogReachTheirServices() throws Exception {
        MobclickAgent.events.clear();
        // The event and its label reach the analytics agent joined as "event|label".
        StatAgent.onEventLabel(app, "exit_app", "back");
        assertTrue(MobclickAgent.events.contains("exit_app|back"));

        // the app logs events from worker threads that have no Looper
        Thread worker = new Thread(() -> EventLogger.logEvent("desk", "add_app", "recommend", "1001"));
        worker.start();
        worker.join();
        assertTrue(TestServer.waitFor(() -> server.stored("aps.eventLog").size() == 1));
        JSONObject sent = server.stored("aps.eventLog").get(0);
        assertEquals("add_app", sent.getString("event"));
        // obj_type is none of the arguments passed; the logger fills in "ihomeapp" itself.
        assertEquals("ihomeapp", sent.getString("obj_type"));
        assertEquals("1001", sent.getString("obj_id"));
    }

    @Test
    public void connectivityChangesUpdateNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network in the DISCONNECTED state must read as UNCONN, so the state decides
        // before the type does.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is queued on the main looper; idle() runs the app's receiver before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.UNCONN, app.networkType);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.WIFI, app.networkType);

        // Same state, mobile type: only the type changes the result from WIFI to MOBILE.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.MOBILE, app.networkType);
    }
}
