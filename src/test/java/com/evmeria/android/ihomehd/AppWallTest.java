package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.SoundPlayer;
import com.evmeria.android.ihome.TimerState;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.service.ClockFloatingService;
import com.evmeria.android.ihomehd.timer.service.CountdownService;
import com.evmeria.android.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The kid's app wall, the usage countdown, the door menu and the unlock question. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppWallTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private String kidId;
    private CountdownService service;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String name : new String[] {"Paint", "Piano", "Puzzle"}) {
            TestServer.addLauncherApp(pm, "com.example." + name.toLowerCase(), "MainActivity", name);
        }
        JsonMap kid = new JsonMap();
        kid.put("nickname", "Mia");
        kid.put("birthday", "20200101");
        kid.put("sex", "1");
        kid.put("time_remind", 1);
        IlauncherDatabase.getInstance().insertKid(kid);
        kidId = IlauncherDatabase.getInstance().getLastKidId();
        int pos = 0;
        for (String app2 : new String[] {"paint", "piano", "puzzle"}) {
            IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example." + app2,
                    "com.example." + app2 + ".MainActivity", "cus", kidId, "0", pos++);
        }
        // the countdown service as the system would bind it
        service = Robolectric.setupService(CountdownService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CountdownService.class), service.onBind(null));
        // the wall is the top task
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, AppWallActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        service.stop();
        com.evmeria.android.ihome.EventBus.getInstance().listeners.clear();
        com.evmeria.android.ihome.StartupFlags.flagTwo = false; // process-wide "kid's wall shown" flag
        java.io.File[] apks = new java.io.File(com.evmeria.android.ihome.AppConfig.apkDirPath).listFiles();
        for (int i = 0; apks != null && i < apks.length; i++) {
            apks[i].delete();
        }
    }

    /** Entering the kid's wall shows its apps on the first of 4 pages (no time limit: no clock);
     * a swipe turns the page. */
    @Test
    public void enterWallShowsKidsApps() throws Exception {
        AppWallActivity wall = enterWall(0, false);
        waitFor(() -> wall.grids.size() == 4 && wall.grids.get(0).getChildCount() == 3);
        assertEquals(Arrays.asList("Paint", "Piano", "Puzzle"), labels(wall.grids.get(0)));
        assertEquals(0, wall.grids.get(1).getAdapter().getCount());
        assertEquals(View.INVISIBLE, wall.findViewById(R.id.appwall_remind_status_tv).getVisibility());
        assertEquals(kidId, MyApplication.getInstance().userId);
        View root = wall.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 400, 0));
        for (int x = 900; x >= 300; x -= 100) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + (1000 - x) / 10, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 300, 400, 0));
        assertEquals(1, AppWallActivity.getPageIndex(wall));
        assertEquals(1, com.evmeria.android.ihome.AppWallConfig.currentPage);
    }

    /** Tapping an installed app starts its launch intent and remembers it. */
    @Test
    public void tapAppLaunchesIt() throws Exception {
        AppWallActivity wall = enterWall(0, false);
        waitFor(() -> wall.grids.size() == 4 && wall.grids.get(0).getChildCount() == 3);
        GridView page = wall.grids.get(0);
        page.performItemClick(page.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.piano", "com.example.piano.MainActivity"), launched.getComponent());
        assertEquals("com.example.piano", PrefsStore.getString("packagename_lastlauncher", ""));
        assertTrue(TestServer.waitFor(() -> server.stored("aps.eventLog").size() == 1));
        org.json.JSONObject log = server.stored("aps.eventLog").get(0);
        assertEquals("ihome_startapp", log.optString("event"));
        assertEquals("com.example.piano", log.optString("tag"));
    }

    /** A market cell downloads its app from the server when tapped; the downloaded cell
     * then opens the installer. */
    @Test
    public void marketCellDownloadsThenInstalls() throws Exception {
        JsonMap market = new JsonMap(server.data.getJSONArray("apps").getJSONObject(0));
        String pkg = market.getString("app_package_name");
        String url = market.getString("app_download_url");
        IlauncherDatabase.getInstance().saveMarketApp(market);
        IlauncherDatabase.getInstance().insertDeskApp("-1", pkg, "", "cus", kidId, "0", 3);
        AppWallActivity wall = enterWall(0, false);
        waitFor(() -> wall.grids.size() == 4 && wall.grids.get(0).getChildCount() == 4);
        GridView page = wall.grids.get(0);
        page.performItemClick(page.getChildAt(3), 3, 3);
        assertTrue(TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return page.getChildCount() == 4 && wall.getString(R.string.common_install_new).equals(labels(page).get(3));
        }));
        page.performItemClick(page.getChildAt(3), 3, 3);
        Intent install = lastStarted(wall);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(android.net.Uri.fromFile(com.evmeria.android.ihome.DownloadInfo.findApkFile(url)), install.getData());
    }

    /** Long-press an icon and drop it on the top remove area: off the wall and the database. */
    @Test
    public void dragToRemoveAreaRemovesApp() throws Exception {
        AppWallActivity wall = enterWall(0, false);
        waitFor(() -> wall.grids.size() == 4 && wall.grids.get(0).getChildCount() == 3);
        int[] at = center(wall.grids.get(0).getChildAt(0));
        TestServer.drag(wall, at, new int[] {at[0], 20}, 2);
        assertEquals(Arrays.asList("Piano", "Puzzle"), labels(wall.grids.get(0)));
        assertEquals(Arrays.asList("com.example.piano", "com.example.puzzle"), pagePackages(kidId));
    }

    /** Holding a dragged icon over another reorders the page, saved for this kid only. */
    @Test
    public void dragOverIconReordersPage() throws Exception {
        IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example.paint", "", "cus", "99", "0", 0);
        IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example.puzzle", "", "cus", "99", "0", 1);
        AppWallActivity wall = enterWall(0, false);
        waitFor(() -> wall.grids.size() == 4 && wall.grids.get(0).getChildCount() == 3);
        GridView page = wall.grids.get(0);
        TestServer.drag(wall, center(page.getChildAt(0)), center(page.getChildAt(2)), 25);
        assertEquals(Arrays.asList("Piano", "Puzzle", "Paint"), labels(page));
        assertEquals(Arrays.asList("com.example.piano", "com.example.puzzle", "com.example.paint"), pagePackages(kidId));
        assertEquals(Arrays.asList("com.example.paint", "com.example.puzzle"), pagePackages("99"));
    }

    /** A 1-minute limit warns, runs out on the clock and closes the doors with the goodbye bubble;
     * goodbye goes on to the account screen. */
    @Test
    public void oneMinuteLimitRunsOutAndShowsDoors() throws Exception {
        setPreferredHome();
        AppWallActivity wall = enterWall(1, false);
        assertEquals(TimerState.COUNTING_DOWN, service.getState());
        TextView clock = wall.findViewById(R.id.appwall_remind_status_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", clock.getText().toString());
        Intent warning = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (warning != null && !warning.getBooleanExtra("clock", false)) {
            warning = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull("one-minute warning", warning);
        assertEquals(ClockFloatingService.class.getName(), warning.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        View timeout = wall.findViewById(R.id.appwall_timeout);
        assertEquals(View.VISIBLE, timeout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View bubble = (View) wall.findViewById(R.id.timeout_dialog_talk_view).getParent();
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // this app is the default home: goodbye asks the unlock question first
        PrefsStore.putString("question_style_classname", "MathQuestion");
        wall.findViewById(R.id.timeout_dialog_goodbye_btn).performClick();
        assertEquals(TimerState.WAITING, service.getState());
        android.app.Dialog question = ShadowDialog.getLatestDialog();
        String text = ((TextView) question.findViewById(R.id.dialog_question_content_tv)).getText().toString();
        ((EditText) question.findViewById(R.id.dialog_question_answer_edt)).setText(String.valueOf(solve(text)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = lastStarted(wall);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // leaving returns the wall to its manifest state, which keeps it a HOME activity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        assertEquals(AppWallActivity.class.getName(),
                wall.getPackageManager().queryIntentActivities(home, 0).get(0).activityInfo.name);
    }

    /** The countdown goes on while the child is in another app; back on the wall the clock shows it. */
    @Test
    public void countdownGoesOnInAnotherApp() throws Exception {
        setPreferredHome();
        AppWallActivity wall = enterWall(5, false);
        ActivityController<?> c = controllers.get(controllers.size() - 1);
        c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(service.isRunning());
        c.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3", ((TextView) wall.findViewById(R.id.appwall_remind_status_tv)).getText().toString());
    }

    /** The door menu (Back key) pauses the countdown; dismissing it resumes. */
    @Test
    public void doorMenuPausesAndResumes() throws Exception {
        setPreferredHome();
        AppWallActivity wall = enterWall(5, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppWallActivity.getDialog(wall).isShowing());
        assertTrue(service.isPaused());
        long left = service.getRemainingMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(left, service.getRemainingMillis());
        assertEquals(wall.getString(R.string.AppWallActivity_remind_status_pause),
                ((TextView) wall.findViewById(R.id.appwall_remind_status_tv)).getText().toString());

        AppWallActivity.getDialog(wall).findViewById(R.id.menu_kiddesk_control_volume_rl).performClick();
        assertFalse(PrefsStore.getBoolean("kid_robot_say_" + kidId, true));
        AppWallActivity.getDialog(wall).dismiss();
        assertTrue(service.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(service.getRemainingMillis() < left - 4000);
    }

    /** "Add system app" asks the unlock question; a wrong answer is refused, a right one opens
     * the app chooser; back from it, the countdown paused for it goes on. */
    @Test
    public void unlockQuestionRefusesWrongAndOpensOnRight() throws Exception {
        PrefsStore.putString("question_style_classname", "MathQuestion");
        setPreferredHome();
        AppWallActivity wall = enterWall(5, false);
        wall.findViewById(R.id.appwall_kid_img_rl).performClick();
        AppWallActivity.getDialog(wall).findViewById(R.id.menu_kiddesk_add_systemapp_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        String text = ((TextView) question.findViewById(R.id.dialog_question_content_tv)).getText().toString();
        EditText answer = question.findViewById(R.id.dialog_question_answer_edt);

        answer.setText(String.valueOf(solve(text) + 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(wall.getString(R.string.QuestionManager_errorresult), ShadowToast.getTextOfLatestToast());
        assertTrue(question.isShowing());
        assertEquals("", answer.getText().toString());

        answer.setText(String.valueOf(solve(text)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(question.isShowing());
        Intent next = lastStarted(wall);
        assertEquals(ChoiceApp2WallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(service.isPaused());
        ActivityController<?> c = controllers.get(controllers.size() - 1);
        c.pause().stop().restart().resume(); // the service binds again after onResume
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isRunning());
    }

    /** Without a preferred home the set-default-home prompt shows; its button opens the chooser. */
    @Test
    public void noPreferredHomeShowsSetHomePrompt() throws Exception {
        AppWallActivity wall = enterWall(1, false);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(TimerState.WAITING, service.getState());
        prompt.findViewById(R.id.dialog_set_default_home_button).performClick();
        assertFalse(prompt.isShowing());
        Intent chooser = lastStarted(wall);
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Tapping the clock says the minutes left through the floating clock. */
    @Test
    public void tapClockShowsMinutesLeft() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(200, 0));
        setPreferredHome();
        AppWallActivity wall = enterWall(5, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // earlier ones
        }
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int music = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, music, 0);
        wall.findViewById(R.id.appwall_remind_status_tv).performClick();
        Intent say = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(say.getBooleanExtra("say", false));
        assertEquals(5, say.getIntExtra("time", 0));
        ClockFloatingService clock = Robolectric.buildService(ClockFloatingService.class, say).create().get();
        clock.onStart(say, 1); // as onStartCommand does; the controller's idling trips over the overlay's animation
        View floating = ClockFloatingService.getFloatingView(clock);
        assertEquals("05", ((TextView) floating.findViewById(R.id.clock_floating_tv)).getText().toString());
        floating.clearAnimation(); // Robolectric cannot step an animation on a window's root view
        // the robot says the minutes left: a pause, then each clip of the sequence in turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        java.lang.reflect.Field index = SoundPlayer.class.getDeclaredField("sequenceIndex");
        java.lang.reflect.Field files = SoundPlayer.class.getDeclaredField("sequenceFiles");
        index.setAccessible(true);
        files.setAccessible(true);
        assertEquals(((List<?>) files.get(null)).size(), index.getInt(null));
        assertEquals(music, audio.getStreamVolume(AudioManager.STREAM_MUSIC)); // lowered while it spoke
        floating.performClick(); // a tap hides it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ClockFloatingService.getFloatingView(clock));

        // more than an hour left can't be said, and the clock still answers the next tap
        clock.onStart(new Intent(say).putExtra("time", 90), 2);
        assertEquals(null, ClockFloatingService.getFloatingView(clock));
        clock.onStart(say, 3);
        assertNotNull(ClockFloatingService.getFloatingView(clock));
    }

    /** A kid without apps gets the "no apps" prompt (submit opens the chooser); apps added
     * in the chooser appear live; the home key brings the wall back. */
    @Test
    public void noAppsPromptReloadAndHomeKey() throws Exception {
        setPreferredHome();
        IlauncherDatabase.getInstance().deleteDeskAppPackage("com.example.paint");
        IlauncherDatabase.getInstance().deleteDeskAppPackage("com.example.piano");
        IlauncherDatabase.getInstance().deleteDeskAppPackage("com.example.puzzle");
        AppWallActivity wall = enterWall(5, false);
        waitFor(() -> wall.grids.size() == 4);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_submit_btn).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(ChoiceApp2WallActivity.class.getName(), lastStarted(wall).getComponent().getClassName());

        ArrayList<com.evmeria.android.ihome.AppLauncherInfo> chosen = new ArrayList<>();
        chosen.add(com.evmeria.android.ihome.AppUtils.getComponentInfo("com.example.piano", null));
        com.evmeria.android.ihome.EventType.sendOneAppWallReload("2", chosen); // delivered on its own thread
        GridView page2 = wall.grids.get(2);
        waitFor(() -> page2.getAdapter().getCount() == 1);
        assertEquals("Piano", ((com.evmeria.android.ihome.AppLauncherInfo)
                ((android.util.SparseArray<?>) page2.getAdapter().getItem(0)).get(7)).label.toString());

        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        RuntimeEnvironment.getApplication().sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastStarted(wall).hasCategory(Intent.CATEGORY_HOME));
    }

    // ---- helpers

    private AppWallActivity enterWall(int minutes, boolean anim) throws Exception {
        ActivityController<Activity> callerC = Robolectric.buildActivity(Activity.class).setup();
        controllers.add(callerC);
        assertTrue(AppWallActivity.startAppWall(callerC.get(), kidId, minutes, anim));
        Intent intent = shadowOf(callerC.get()).getNextStartedActivity();
        if (intent.getComponent() == null) {
            intent.setClass(callerC.get(), AppWallActivity.class);
        }
        ActivityController<AppWallActivity> c = Robolectric.buildActivity(AppWallActivity.class, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private void setPreferredHome() {
        Context app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName wall = new ComponentName(app, AppWallActivity.class);
        app.getPackageManager().addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY,
                new ComponentName[] {wall}, wall);
    }

    /** The most recently started activity (Robolectric hands them out newest first); clears the rest. */
    private static Intent lastStarted(Activity activity) {
        Intent latest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // older ones
        }
        return latest;
    }

    static int solve(String text) {
        String[] p = text.replace("= ?", "").trim().split(" ");
        int a = Integer.parseInt(p[0]);
        int b = Integer.parseInt(p[2]);
        switch (p[1]) {
            case "+": return a + b;
            case "-": return a - b;
            default: return a * b;
        }
    }

    private static List<String> labels(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.appwall_item_text)).getText().toString());
        }
        return out;
    }

    /** The kid's first-page packages in their saved order. */
    private static List<String> pagePackages(String kid) {
        List<String> pkgs = new ArrayList<>();
        ArrayList<JsonMap> rows = IlauncherDatabase.getInstance().getDeskAppPackages("cus", kid, "0");
        if (rows != null) for (JsonMap row : rows) pkgs.add(row.getString("packagename"));
        return pkgs;
    }

    private static int[] center(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return new int[] {loc[0] + v.getWidth() / 2, loc[1] + v.getHeight() / 2};
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
