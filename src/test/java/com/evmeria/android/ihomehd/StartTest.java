package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.PreferenceUtils;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.StartupFlags;
import com.evmeria.android.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The start from the launcher icon, the device registration, the first-run guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StartTest {
    private StubServer server;

    /** starts the activity the launcher icon names, as the launcher does */
    static Activity startFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(LogoActivity.class, launcher).setup().get();
    }

    /** the intent of the screen the logo opens, after the logo's time */
    static Intent nextAfterLogo(Activity logo) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(logo.isFinishing());
        return shadowOf(logo).getNextStartedActivity();
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @Test
    public void firstStartShowsGuideAndRegistersDevice() {
        Activity logo = startFromLauncher();
        assertTrue(logo instanceof LogoActivity);
        assertEquals(GuideActivity.class.getName(), nextAfterLogo(logo).getComponent().getClassName());
        assertTrue(TestServer.waitFor(() -> !PreferenceUtils.getBoolean("send_device_info")));
        assertEquals("android", server.stored("aps.regDevice").get(0).optString("platform"));
        assertEquals(1, server.stored("market.preload").size());
    }

    @Test
    public void serverFailureKeepsFlagAndStoredHiddenMarketIsLoaded() {
        server.failing.add("aps.regDevice");
        server.failing.add("market.preload");
        PrefsStore.putBoolean("is_hide_market", true);
        StartupFlags.hideMarket = false;
        startFromLauncher();
        assertTrue(StartupFlags.hideMarket);
        assertTrue(TestServer.waitFor(() -> server.stored("aps.regDevice").size() == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PreferenceUtils.getBoolean("send_device_info"));
    }

    @Test
    public void guideEndsInAccountScreenAndNextStartSkipsIt() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = null;
        for (int tap = 0; tap < 20 && next == null; tap++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            guide.findViewById(R.id.guide_layout).performClick();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("com.evmeria.android.ihomehd.AccountActivity", next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(AppConfig.versionName, PrefsStore.getString("old_version", ""));

        Activity logo = startFromLauncher();
        assertEquals("com.evmeria.android.ihomehd.AccountActivity", nextAfterLogo(logo).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "normal-port")
    public void guideOnPhoneScreenOffersThePhoneVersion() {
        AppConfig.autoCheckEnabled = true;
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertFalse(AppConfig.autoCheckEnabled);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // its download fetches the phone version over https
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(guide).getNextStartedService();
        assertTrue(download.getStringExtra("url_apk").startsWith("https://"));
    }
}
