/*
 * Robolectric tests run background jobs against the stub server. They cover the daily alarm's
 * update check leading to a silent download and an install prompt, the forced-update dialog, the
 * APK download service with its notification and local broadcasts, web pages and their APK links,
 * an ad page's offline retry, and the location report made when the app starts. Services are built
 * by hand from the intents the code queues, picked out with started and waitStarted. Network state
 * and the default time zone are set per test and restored or cleared around it.
 */
package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.OpenWebClickListener;
import com.evmeria.android.ihome.PreferenceUtils;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.service.CheckUpdateService;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.stub.StubServer;
import com.evmeria.android.utils.download.UpdateApkService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/** Update check, APK download service, web pages, device location report. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private StubServer server;
    private Application app;
    /**
     * Default time zone saved at construction; localTimeIs changes it and tearDown puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The update APK and its temp file are removed so the existence checks see only this
        // test's download.
        new File(AppConfig.apkDownloadPath).delete();
        new File(AppConfig.downloadTempPath).delete();
        // With the location property cleared, only the location test supplies a position.
        System.clearProperty("baidu.location");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        System.clearProperty("baidu.location");
    }

    /**
     * A negative type leaves no active network, so the device is offline; otherwise a connected
     * network of that type, such as wifi or mobile.
     */
    private void network(int type) {
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /** the next started service or activity of that class (others started meanwhile are dropped) */
    private Intent started(Class<?> cls) {
        ShadowApplication sa = shadowOf(app);
        // Services and activities sit in separate queues, so the class decides which one is read.
        boolean service = Service.class.isAssignableFrom(cls);
        // Non-matching intents are consumed and lost; once the queue runs dry the result is null.
        for (Intent i; (i = service ? sa.getNextStartedService() : sa.getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()))
                return i;
        return null;
    }

    private Intent waitStarted(Class<?> cls) {
        // The one-element array carries the match out of the lambda; if TestServer.waitFor times
        // out this returns null.
        Intent[] found = new Intent[1];
        TestServer.waitFor(() -> (found[0] = started(cls)) != null);
        return found[0];
    }

    private JSONObject productInfo() throws Exception {
        // Changing this object changes what the stub serves for the preload request.
        return server.data.getJSONObject("preload").getJSONObject("product_info");
    }

    // ---- daily update check

    @Test
    public void dailyCheckDownloadsNewerVersionThenPromptsInstall() throws Exception {
        // Version 2.0 with HTML feature notes, so the check finds an update.
        productInfo().put("prd_version", "2.0").put("new_feature", "<p>faster</p>");
        network(ConnectivityManager.TYPE_WIFI);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm check = null;
        // Picks the scheduled alarm whose PendingIntent targets CheckUpdateService; it must repeat
        // once a day.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(CheckUpdateService.class.getName()))
                check = alarm;
        assertEquals(AlarmManager.INTERVAL_DAY, check.interval);
        alarms.fireAlarm(check);
        // Firing the alarm only queues the service intent; the test builds the service from it and
        // starts it.
        Robolectric.buildService(CheckUpdateService.class, started(CheckUpdateService.class)).create().startCommand(0, 1);

        // On wifi the newer version is downloaded silently, marked with the selfStarting flag.
        Intent download = waitStarted(UpdateApkService.class);
        assertEquals("selfStarting", download.getStringExtra("flag"));
        Robolectric.buildService(UpdateApkService.class, download).create().startCommand(0, 1);
        Intent agent = null;
        // Agent intents are taken until one has flag 2; earlier ones with other flags are skipped.
        for (Intent i; agent == null && (i = waitStarted(AppAgentTmpActivity.class)) != null; )
            agent = i.getIntExtra("flag", 0) == 2 ? i : null;
        assertNotNull(agent);
        // The finished download sits at the update path and the temp file is gone.
        assertTrue(new File(AppConfig.apkDownloadPath).exists());
        assertFalse(new File(AppConfig.downloadTempPath).exists());

        Robolectric.buildActivity(AppAgentTmpActivity.class, agent).setup();
        Intent prompt = started(UpdateApkDilaogActivity.class);
        UpdateApkDilaogActivity dialog = Robolectric.buildActivity(UpdateApkDilaogActivity.class, prompt).setup().get();
        // With the APK already downloaded, the button offers install and the WebView shows the
        // feature notes.
        assertEquals(app.getString(R.string.UpdateApkDilaogActivity_install),
                ((TextView) dialog.findViewById(R.id.updateapk_update_btn)).getText().toString());
        assertEquals("<p>faster</p>", shadowOf((WebView) dialog.findViewById(R.id.updateapk_webcontent))
                .getLastLoadDataWithBaseURL().data);
        dialog.findViewById(R.id.updateapk_update_btn).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(AppConfig.apkDownloadPath)), install.getData());
        // The install button starts the installer on the downloaded file and closes the dialog.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndNoNetworkChecksNothing() throws Exception {
        productInfo().put("prd_version", "2.0");
        // product_upgrade "1" makes the update forced.
        server.data.getJSONObject("preload").put("product_upgrade", "1");
        network(-1);
        Robolectric.buildService(CheckUpdateService.class, new Intent(app, CheckUpdateService.class)).create().startCommand(0, 1);
        // While offline, after 300 ms nothing has reached the server and no agent was started.
        long settled = System.currentTimeMillis() + 300;
        TestServer.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(0, server.stored("market.preload").size());
        assertNull(started(AppAgentTmpActivity.class));

        network(ConnectivityManager.TYPE_MOBILE);
        Robolectric.buildService(CheckUpdateService.class, new Intent(app, CheckUpdateService.class)).create().startCommand(0, 1);
        Intent agent = waitStarted(AppAgentTmpActivity.class);
        // Over mobile data the check still prompts but starts no download.
        assertNull("no silent download off wifi", started(UpdateApkService.class));
        Robolectric.buildActivity(AppAgentTmpActivity.class, agent).setup();
        UpdateApkDilaogActivity dialog = Robolectric.buildActivity(UpdateApkDilaogActivity.class,
                started(UpdateApkDilaogActivity.class)).setup().get();
        // Back does not finish a forced-update dialog; only the close button does, and it goes to
        // the home screen.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.dialog_close_btn).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(dialog.isFinishing());
    }

    // ---- APK download with a notification

    @Test
    public void apkDownloadNotifiesInstallsAndAnnounces() {
        List<Integer> results = new ArrayList<>();
        // Collects the commend extra of each local broadcast; the assertions below expect 1 on
        // success and -1 on failure.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getIntExtra("commend", 0));
            }
        }, new IntentFilter("com.evmeria.android.utils.download.UpdateApkService.20121113"));
        String url = server.baseUrl() + "/files/apk/ihomehd.apk";
        Intent intent = new Intent(app, UpdateApkService.class).putExtra("isNotification", true)
                .putExtra("title", "iHome V2.0").putExtra("url_apk", url).putExtra("sendBoast", true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // One notification shows while downloading and is gone once the service has stopped
        // itself.
        UpdateApkService service = Robolectric.buildService(UpdateApkService.class, intent).create().startCommand(0, 1).get();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertTrue(TestServer.waitFor(() -> results.contains(1) && shadowOf(service).isStoppedBySelf()));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(AppConfig.apkDownloadPath)), install.getData());
        assertTrue(new File(AppConfig.apkDownloadPath).length() > 0);

        // a file the server doesn't have: announced as failed, nothing installed
        results.clear();
        // The same service instance is reused with a URL the stub does not have.
        service.onStartCommand(new Intent(intent).putExtra("url_apk", url + ".missing"), 0, 2);
        assertTrue(TestServer.waitFor(() -> results.contains(-1)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- web pages

    @Test
    public void pushWebPageLoadsAndItsApkLinkIsDownloadedAndInstalled() {
        String page = server.baseUrl() + "/files/web/help.html";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The positive button opens WebActivity with the given title and page.
        new OpenWebClickListener(host, "Help", page).onClick(new Dialog(host), DialogInterface.BUTTON_POSITIVE);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started(WebActivity.class)).setup().get();
        assertEquals("Help", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // a plain link is left to the WebView (loaded once, not by the client too)
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "?next"));
        // The last loaded URL is still the page, so the client did not load the link itself.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        String apkUrl = server.baseUrl() + "/files/apk/com.example.kids.app01.apk";
        // An APK link is taken over by the client, which starts UpdateApkService for it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, apkUrl));
        Robolectric.buildService(UpdateApkService.class, started(UpdateApkService.class)).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        assertTrue(TestServer.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null));
        // Such APKs land under download/ on external storage by file name, not in the app's own
        // update slot.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/com.example.kids.app01.apk");
        assertEquals(Uri.fromFile(saved), install[0].getData());
        assertFalse("not in the app's own update slot", new File(AppConfig.apkDownloadPath).exists());
    }

    @Test
    public void adPageWithoutNetworkShowsRetryThatLoadsOnceOnline() {
        network(-1);
        // The connectivity broadcast lets listeners learn the device is offline before the page
        // opens.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String page = server.baseUrl() + "/files/web/help.html";
        HashMap<String, String> push = new HashMap<>();
        push.put("target", "local_webview");
        push.put("title", "Ad");
        push.put("url", page);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The local_webview target sends the push to ADWebActivity.
        HomeUtils.dispatchLocalAction(host, push);
        ADWebActivity ad = Robolectric.buildActivity(ADWebActivity.class, started(ADWebActivity.class)).setup().get();
        View retry = ad.findViewById(R.id.neterror_view);
        WebView view = ad.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // Retrying while offline loads nothing.
        assertNull(shadowOf(view).getLastLoadedUrl());

        network(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // After going online and delivering the broadcast, retry hides the error view and loads
        // the page.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    // ---- device location report

    /** a time zone in which the local time of day now is hh:mm */
    private static void localTimeIs(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes to add to UTC, kept within 0 to 1439: for 10:00 when UTC reads 22:30 it is (600
        // − 1350 + 1440) % 1440 = 690, giving GMT+11:30.
        int offset = ((hour * 60 + minute) - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) + 1440) % 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)));
    }

    @Test
    public void appStartReportsLocationOncePerWindow() throws Exception {
        // The property gives the position as latitude,longitude, sent as lat and lnt.
        System.setProperty("baidu.location", "31.2304,121.4737");
        localTimeIs(10, 0);
        MyApplication.getInstance().startBackgroundWork();
        assertTrue(TestServer.waitFor(() -> server.stored("aps.regDeviceLocation").size() == 1));
        JSONObject sent = server.stored("aps.regDeviceLocation").get(0);
        assertEquals("3", sent.getString("pickup_point"));
        assertEquals("31.2304", sent.getString("lat"));
        assertEquals("121.4737", sent.getString("lnt"));
        // The position is also stored in preferences after the report, so the test waits for it.
        assertTrue(TestServer.waitFor(() -> "31.2304,121.4737".equals(
                PreferenceUtils.getString("common_baidulocation_9half_17_str", ""))));

        MyApplication.getInstance().startBackgroundWork();   // same window, same day: already reported
        localTimeIs(8, 30);                                  // between the windows: nothing
        MyApplication.getInstance().startBackgroundWork();
        long settled = System.currentTimeMillis() + 300;
        // 300 ms are waited out before checking that the count is still one.
        TestServer.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, server.stored("aps.regDeviceLocation").size());
    }
}
