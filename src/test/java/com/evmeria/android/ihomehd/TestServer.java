/*
 * Test helpers shared by the app's Robolectric tests: one lazily created server that is reset and
 * wired into the app before each test, polling of the main looper until a condition holds,
 * registration of fake launcher apps, and a synthetic drag gesture. start() must run in @Before,
 * before the app code under test, because it replaces the API URLs, the external-storage state,
 * the cached replies and the static singletons the app reads. waitFor and drag both run queued
 * main-looper work, since asynchronous replies and posted view work land there.
 */
package com.evmeria.android.ihomehd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.PreferenceUtils;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.TouchClickGuard;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.stub.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server once and points the app at it (system properties ihome.apiUrl /
 * ihome.newApiUrl, read when MyApplication loads, and the two fields themselves). Call
 * {@code TestServer.start()} in @Before: it also forgets what earlier tests stored, reloads the
 * data file, clears the client's API cache, mounts an sd card with room and drops the app's
 * process-wide singletons (database, preferences, click guard), which would keep an earlier test's. Read what the app
 * sent with {@code server.stored("method")}.
 */
public final class TestServer {

    /**
     * One instance for the whole test JVM, created on the first start() and reused afterwards;
     * only reset() clears it.
     */
    private static StubServer server;

    /**
     * synchronized so two callers cannot both see null and create two servers.
     */
    public static synchronized StubServer start() {
        try {
            if (server == null)
                server = new StubServer();
            server.reset();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The system properties only take effect if MyApplication has not loaded yet; setting its
        // static fields as well covers the case where it already has.
        System.setProperty("ihome.apiUrl", server.apiUrl());
        System.setProperty("ihome.newApiUrl", server.newApiUrl());
        MyApplication.apiUrl = server.apiUrl();
        MyApplication.newApiUrl = server.newApiUrl();
        // the sd card is there and has room (FileUtils2 checks both: API cache, downloads)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Total, free and available block counts are all the same, so a space check sees a card
        // that is completely free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // AppConfig's paths stay those of the first test: drop the API replies cached by earlier tests
        File[] cached = new File(AppConfig.dataDirPath).listFiles();
        // listFiles() returns null when the directory does not exist yet; the loop condition
        // checks that before indexing.
        for (int i = 0; cached != null && i < cached.length; i++)
            cached[i].delete();
        try {
            // The static fields are looked up by name; if one is renamed, getDeclaredField throws
            // and every test fails in setup with an IllegalStateException.
            for (Field f : new Field[] {IlauncherDatabase.class.getDeclaredField("instance"),
                    PrefsStore.class.getDeclaredField("prefs"), TouchClickGuard.class.getDeclaredField("instance"),
                    PreferenceUtils.class.getDeclaredField("pref")}) {
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // pref was just set to null, and tests call PreferenceUtils directly, so it is bound to
        // the application again.
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** runs the main looper until the condition holds (replies of async calls land there); false after 10 s */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not looper time; idle() runs only tasks already due
        // and never advances the clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            try {
                // The pause lets background threads make progress; an interrupt ends the wait as
                // false.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** registers an installed app with a launcher activity {@code pkg.cls} */
    public static void addLauncherApp(ShadowPackageManager pm, String pkg, String cls, String label) {
        // Example: pkg "com.a" with cls "Main" gives the component com.a.Main.
        ComponentName cn = new ComponentName(pkg, pkg + "." + cls);
        // The label is set on the activity entry, so launcher queries return it with the activity.
        pm.addActivityIfNotPresent(cn).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
    }

    /** Long-presses at {@code from}, moves to {@code to} ({@code moves} times), drops there. */
    public static void drag(Activity act, int[] from, int[] to, int moves) {
        View root = act.getWindow().getDecorView();
        // Every event of the gesture shares this down time, as the events of one gesture must.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        // One second of looper time lets a long-press timer posted by the view fire before any
        // move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < moves; i++) {
            long t = SystemClock.uptimeMillis();
            // Every move reports the end point itself; no in-between positions are sent.
            root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, to[0], to[1], 0));
        // Idling after the drop runs whatever the views posted in reaction to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
