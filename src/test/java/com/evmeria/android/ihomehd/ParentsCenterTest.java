/*
 * Tests the parents' center and the screens it opens under Robolectric on a 1280x800 landscape
 * layout, against the server that TestServer starts fresh for each test. Every test begins with
 * two kids, Mia and then Leo, written straight into IlauncherDatabase. The question static and the
 * EventBus listeners are cleared, and the network state is set to WiFi. start() records every
 * controller so that tearDown can destroy the activities in the order they were started. It also
 * drains the main looper so posted work has run before assertions. Results of background work are
 * polled with TestServer.waitFor, and screens are read back through leftRows and text.
 */
package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.IdiomQuestion;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.QuestionDialogManager;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihomehd.parentscenter.PC_HD_MoreActivity;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity;
import com.evmeria.android.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The parents' center, its add-kid screen, menu, update check, feedback and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ParentsCenterTest {
    /**
     * Holds every controller built through start(), in start order. The lockHomeSwitch test relies
     * on index 0 being the center it opened first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private StubServer server;
    /**
     * These are the database ids of the two kids that setUp inserts, as getLastKidId returned them
     * right after each insert.
     */
    private String mia, leo;

    @Before
    public void setUp() throws Exception {
        // The test server is restarted for each test, so its data and stored() requests start
        // empty. The tests below change server.data to shape its replies.
        server = TestServer.start();
        resetStatics();
        // These statics persist across tests in the same JVM, so they are reset to known values.
        // AppConfig.downloadingCount is the number the menu test later reads back.
        AppConfig.downloadingCount = 0;
        AppConfig.useLocalCache = false;
        MyApplication.getInstance().networkType = ConnectionState.WIFI;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The insert order fixes the left-list order the tests assert: Mia in row 0 and Leo in row
        // 1.
        mia = addKid("Mia", "20200101", "1");
        leo = addKid("Leo", "20190601", "0");
    }

    @After
    public void tearDown() throws Exception {
        // Each activity is driven through pause, stop and destroy so that its listeners and
        // receivers do not outlive the test.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        resetStatics();
    }

    /** The app keeps these in statics (TestServer.start() drops the others); each test starts without them. */
    private static void resetStatics() throws Exception {
        // currentQuestion is a private static, so reflection is the only way to set it. Setting a
        // static field takes null as the instance.
        Field question = Class.forName("com.evmeria.android.ihome.QuestionDialogManager").getDeclaredField("currentQuestion");
        question.setAccessible(true);
        question.set(null, null);
        // The bus is a shared singleton. Without clearing it, activities from earlier tests would
        // still receive events.
        EventBus.getInstance().listeners.clear();
    }

    /**
     * Inserts a kid with a 30-minute single-session limit, no rest gap and 5 daily launches.
     * Returns the id of the row just inserted.
     */
    private static String addKid(String name, String birthday, String sex) {
        JsonMap kid = new JsonMap();
        kid.put("nickname", name);
        kid.put("birthday", birthday);
        kid.put("sex", sex);
        kid.put("time_remind", 30);
        kid.put("use_gap", 0);
        kid.put("use_daily", 5);
        kid.put("remian_count", 5);
        kid.put("use_state", 0);
        kid.put("exit_time", 0L);
        IlauncherDatabase.getInstance().insertKid(kid);
        return IlauncherDatabase.getInstance().getLastKidId();
    }

    /**
     * setup() runs the activity through create, start and resume before the looper is drained. The
     * returned activity is therefore already showing.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private ParentsCenterHDActivity center() {
        return start(ParentsCenterHDActivity.class, new Intent(RuntimeEnvironment.getApplication(), ParentsCenterHDActivity.class));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The assertion fails if the view has no click listener, because performClick returns false in
     * that case.
     */
    private static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    /** The rows of the left list, as "title|sub". */
    private static List<String> leftRows(Activity act) {
        // Each child of this layout is one left-list row. Every row needs both a title and a sub
        // view, or text() throws.
        ViewGroup list = (ViewGroup) act.findViewById(R.id.pc_left_list_ll);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.pc_left_item_title_tv) + "|" + text(row, R.id.pc_left_item_sub_tv));
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void clickLeftRow(Activity act, int index) {
        ((ViewGroup) act.findViewById(R.id.pc_left_list_ll)).getChildAt(index).performClick();
        idle();
    }

    /** This app as the default home, picked in the HOME chooser. */
    private static void makeDefaultHome(Activity act) {
        // Registers AppWallActivity as the preferred activity for MAIN with the HOME and DEFAULT
        // categories. The center reads this registration as the home being locked.
        PackageManager pm = act.getPackageManager();
        ComponentName wall = new ComponentName(act, AppWallActivity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[] {wall}, wall);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** From the account screen's config button, the center lists both kids, lock home and question style. */
    @Test
    public void accountConfigButtonOpensCenterListingBothKids() {
        // The center is reached the way a user reaches it: from the account screen's config
        // button, using the intent that button starts.
        AccountActivity account = start(AccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        click(account.getWindow().getDecorView(), R.id.account_config_btn);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(ParentsCenterHDActivity.class.getName(), next.getComponent().getClassName());
        ParentsCenterHDActivity act = start(ParentsCenterHDActivity.class, next);

        List<String> rows = leftRows(act);
        // The four rows are one per kid, then the lock-home row, then the question-style row. This
        // fixes the indexes 2 and 3 used by the later tests.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).startsWith("Mia|"));
        assertTrue(rows.get(1).startsWith("Leo|"));
        assertEquals("锁定桌面|未锁定", rows.get(2));
        assertEquals("解锁题型|大写数字", rows.get(3));
        // With two kids the add-kid button is hidden. gapDailyInfoAndRemoval shows it becoming
        // visible once one kid is left.
        assertEquals(View.GONE, act.findViewById(R.id.title_add_kid).getVisibility());
        // the right panel shows the first kid
        assertTrue(text(act.findViewById(R.id.parents_center_ctx_hd_bottom_ll), R.id.pc_kidconfig_info_tv).startsWith("Mia， "));
        // Tapping a kid row switches the right panel to that kid.
        clickLeftRow(act, 1);
        assertTrue(text(act.findViewById(R.id.parents_center_ctx_hd_bottom_ll), R.id.pc_kidconfig_info_tv).startsWith("Leo， "));
    }

    /** A new single-session limit shows on the panel, is in the database, and the wall gets it. */
    @Test
    public void singleLimitShowsOnPanelInDatabaseAndWall() {
        ParentsCenterHDActivity act = center();
        View panel = act.findViewById(R.id.parents_center_ctx_hd_bottom_ll);
        assertEquals("30分钟", text(panel, R.id.config_kid_single_label_tv));
        // Tapping a setting opens the overlay holding its choices. Picking a choice saves it at
        // once, with no separate save step.
        click(panel, R.id.config_kid_single_rl);
        assertEquals(View.VISIBLE, act.findViewById(R.id.parents_center_hd_top_all).getVisibility());
        click(act.findViewById(R.id.parents_center_ctx_hd_top_ll), R.id.usetime_20_rl);

        assertEquals(20, IlauncherDatabase.getInstance().getKidTimeRemind(mia));
        assertEquals("20分钟", text(panel, R.id.config_kid_single_label_tv));
        // Tapping the overlay's background closes it.
        click(act.getWindow().getDecorView(), R.id.parents_center_hd_top_ll);
        assertEquals(View.GONE, act.findViewById(R.id.parents_center_hd_top_all).getVisibility());

        // The account screen reads the kids from the database. Tapping Mia's entry starts the wall
        // with her new limit in the remind_minite extra.
        AccountActivity account = start(AccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        ViewGroup kids = (ViewGroup) account.findViewById(R.id.account_kids_view);
        kids.getChildAt(0).performClick();
        Intent wall = shadowOf(account).getNextStartedActivity();
        assertEquals(20, wall.getIntExtra("remind_minite", 0));
    }

    /** Rest gap, daily launches and base info are written at once; the kid can be removed. */
    @Test
    public void gapDailyInfoAndRemoval() {
        ParentsCenterHDActivity act = center();
        View panel = act.findViewById(R.id.parents_center_ctx_hd_bottom_ll);
        View top = act.findViewById(R.id.parents_center_ctx_hd_top_ll);
        click(panel, R.id.config_kid_usegap_rl);
        click(top, R.id.usegap_40_rl);
        assertEquals(40, IlauncherDatabase.getInstance().getKidUseGap(mia));
        assertEquals("40分钟", text(panel, R.id.config_kid_usegap_label_tv));
        click(panel, R.id.config_kid_usedaily_rl);
        click(top, R.id.usedaily_inf_rl);
        // The unlimited daily choice is stored as 10000000 rather than as a separate flag.
        assertEquals(10000000, IlauncherDatabase.getInstance().getKidUseDaily(mia));
        assertEquals("不限次数", text(panel, R.id.config_kid_usedaily_label_tv));

        // The panel header opens the base-info form in the same overlay. Saving it writes the
        // nickname and closes the overlay.
        click(panel, R.id.pc_kidconfig_header_ll);
        ((EditText) top.findViewById(R.id.setbabyinfo_nickname_edt)).setText("Mimi");
        click(top, R.id.setbabyinfo_save_btn);
        assertEquals("Mimi", IlauncherDatabase.getInstance().getKid(mia).getString("nickname"));
        assertEquals(View.GONE, act.findViewById(R.id.parents_center_hd_top_all).getVisibility());
        assertTrue(text(panel, R.id.pc_kidconfig_info_tv).startsWith("Mimi， "));
        // The panel updates at once, but the left list is polled, so it may be rebuilt from later
        // looper work.
        assertTrue(TestServer.waitFor(() -> leftRows(act).get(0).startsWith("Mimi|")));

        // Removal asks for confirmation first. Only the dialog's positive button deletes the kid.
        click(panel, R.id.pc_kidconfig_remove_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(IlauncherDatabase.getInstance().getKid(mia));
        // Four rows drop to three, and Leo moves up to row 0.
        assertEquals(3, leftRows(act).size());
        assertTrue(leftRows(act).get(0).startsWith("Leo|"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.title_add_kid).getVisibility());
    }

    /** A second kid is added through the three steps; a cancelled add leaves nothing behind. */
    @Test
    public void addSecondKidAndCancelledAddLeavesNothing() {
        // Leo is removed first so that only one kid is left and the add-kid button can be used.
        IlauncherDatabase.getInstance().deleteKid(leo);
        ParentsCenterHDActivity act = center();

        ParentsCenterHDAddKidActivity add = openAddKid(act, "Ann");
        // The kid row already exists after the first step, before the other settings are made.
        // This is why cancelling has to delete it.
        assertEquals(2, IlauncherDatabase.getInstance().getKidCount());
        String ann = IlauncherDatabase.getInstance().getLastKidId();
        assertTrue(text(add.getWindow().getDecorView(), R.id.addkid_properties_tv1).startsWith("Ann， "));
        // Pressing back in the middle of adding finishes the screen and deletes the kid inserted
        // at the first step. The count returns from 2 to 1.
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(add.isFinishing());
        assertNull(IlauncherDatabase.getInstance().getKid(ann));
        assertEquals(1, IlauncherDatabase.getInstance().getKidCount());

        add = openAddKid(act, "Bob");
        View root = add.getWindow().getDecorView();
        // Submitting before every step is done only shows a toast and leaves the screen open.
        // Setting the remind step is enough for the second submit to finish the screen.
        click(root, R.id.addkid_summit_btn);
        assertEquals("请先完成全部设置", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        click(root, R.id.addkid_remind_rl);
        click(root, R.id.addkid_summit_btn);
        assertTrue(add.isFinishing());
        assertEquals(2, IlauncherDatabase.getInstance().getKidCount());
        // Robolectric does not pass results between activities on its own. The add screen's result
        // code is handed back to the center by hand, which makes the center reload.
        shadowOf(act).receiveResult(new Intent(act, ParentsCenterHDAddKidActivity.class), shadowOf(add).getResultCode(), null);
        idle();
        // Bob is in row 1 because Mia keeps row 0. The right panel switches to the kid just added.
        assertTrue(leftRows(act).get(1).startsWith("Bob|"));
        assertTrue(text(act.findViewById(R.id.parents_center_ctx_hd_bottom_ll), R.id.pc_kidconfig_info_tv).startsWith("Bob， "));
    }

    private ParentsCenterHDAddKidActivity openAddKid(ParentsCenterHDActivity act, String name) {
        click(act.getWindow().getDecorView(), R.id.title_add_kid);
        Intent next = shadowOf(act).getNextStartedActivity();
        ParentsCenterHDAddKidActivity add = start(ParentsCenterHDAddKidActivity.class, next);
        View root = add.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.setbabyinfo_nickname_edt)).setText(name);
        // One second is advanced after the name is typed and before save is tapped, so any delayed
        // work on the form has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(root, R.id.setbabyinfo_save_btn);
        return add;
    }

    /** The switch opens the HOME chooser with MockHomeActivity briefly enabled; off clears the preferred home. */
    @Test
    public void lockHomeSwitch() {
        // Row 2 is the lock-home row, which puts the slip switch on the right panel.
        ParentsCenterHDActivity act = center();
        clickLeftRow(act, 2);
        View slip = act.findViewById(R.id.config_app_defaulthome_tb);
        // Dragging from x 10 to x 110 turns the switch on. This starts an intent with the HOME
        // category, which the platform answers with its home chooser.
        touch(slip, 10, 110);
        Intent home = shadowOf(act).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        PackageManager pm = act.getPackageManager();
        ComponentName mock = new ComponentName(act, MockHomeActivity.class);
        // Once the chooser intent has been sent, MockHomeActivity is back in its default enabled
        // state and is not left switched on.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(mock));

        // the user picked this app: switching off clears it
        makeDefaultHome(act);
        // Controller 0 is the center. Pausing and resuming it makes it read the preferred-home
        // setting again, so the row shows the locked label.
        controllers.get(0).pause().resume();
        idle();
        assertTrue(leftRows(act).get(2).endsWith("|已锁定"));
        // Dragging the other way turns the switch off, which clears the app's preferred home. The
        // test checks this through getPreferredActivities.
        touch(slip, 110, 10);
        List<ComponentName> prefs = new ArrayList<>();
        pm.getPreferredActivities(new ArrayList<IntentFilter>(), prefs, act.getPackageName());
        assertTrue(prefs.isEmpty());
        assertTrue(leftRows(act).get(2).endsWith("|未锁定"));
    }

    /**
     * A press and a release 50 ms apart at the same height. Only the x position differs between
     * the two events, which is what decides the switch direction.
     */
    private static void touch(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 10, 0));
        idle();
    }

    /** The style chosen is the one the unlock dialog then shows. */
    @Test
    public void questionStyleIsUsedByUnlockDialog() throws Exception {
        ParentsCenterHDActivity act = center();
        // Row 3 is the question-style row. The choice is saved under question_style_classname as a
        // simple class name.
        clickLeftRow(act, 3);
        click(act.findViewById(R.id.parents_center_ctx_hd_bottom_ll), R.id.questionstyle_idiom_rl);
        assertEquals("IdiomQuestion", PrefsStore.getString("question_style_classname", ""));
        assertEquals("解锁题型|成语", leftRows(act).get(3));

        // with this app as the default home, the center is entered through the unlock question
        makeDefaultHome(act);
        AccountActivity account = start(AccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        click(account.getWindow().getDecorView(), R.id.account_config_btn);
        // While this app is the default home, the config button starts no activity. It shows the
        // unlock dialog instead, built from the chosen question class.
        assertNull(shadowOf(account).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // currentQuestion is private, so it is read by reflection. The field is static, so the
        // instance passed is null.
        Field current = QuestionDialogManager.class.getDeclaredField("currentQuestion");
        current.setAccessible(true);
        assertTrue(current.get(null) instanceof IdiomQuestion);
    }

    /** The menu shows the version and opens the More tabs; the update check reports the stand-in's newer version. */
    @Test
    public void menuAndUpdateCheck() throws Exception {
        // The menu's feedback count label shows this static, so the value set here comes back as
        // the text 3.
        AppConfig.downloadingCount = 3;
        ParentsCenterHDActivity act = center();
        click(act.getWindow().getDecorView(), R.id.title_menu);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        View mv = menu.getWindow().getDecorView();
        assertTrue(text(mv, R.id.dialog_menu_configapp_update_rl_tv).contains(AppConfig.versionName));
        assertEquals("3", text(mv, R.id.dialog_menu_configapp_feedback_count_tv));
        click(mv, R.id.dialog_menu_configapp_setting_rl);
        Intent more = shadowOf(act).getNextStartedActivity();
        assertEquals(PC_HD_MoreActivity.class.getName(), more.getComponent().getClassName());
        // The settings entry opens the More screen on tab 2, the tab settingsAndStaticPages opens
        // directly.
        assertEquals(2, more.getIntExtra("item", 0));

        // same version: "latest"
        click(mv, R.id.dialog_menu_configapp_update_rl);
        assertTrue(TestServer.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // Each update check posts one ihome.preload request, recorded by the server with need set
        // to push.
        assertEquals("push", server.stored("ihome.preload").get(0).getString("need"));

        // The server's product version is raised so that it is newer than the app's version. The
        // next check then shows the update dialog instead of the up-to-date toast.
        server.data.getJSONObject("preload").getJSONObject("product_info").put("prd_version", "1.5");
        click(mv, R.id.dialog_menu_configapp_update_rl);
        assertTrue(TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.updateapk_update_btn) != null));
        // The version reported by the server is saved in the ihome_product preferences. A second
        // preload request has also been recorded.
        assertEquals("1.5", prefs("ihome_product").getString("prd_version", ""));
        assertTrue(server.stored("ihome.preload").size() == 2);
        // Any file at the download path is removed before the update button is tapped. The tap
        // must then start the download service with the server's download URL.
        new File(AppConfig.apkDownloadPath).delete();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.updateapk_update_btn);
        Intent download = shadowOf(act).getNextStartedService();
        assertEquals(server.data.getJSONObject("preload").getJSONObject("product_info").getString("prd_download_url"), download.getStringExtra("url_apk"));

        // 1.9 is older than 1.10: nothing to update
        String version = AppConfig.versionName;
        AppConfig.versionName = "1.10";
        server.data.getJSONObject("preload").getJSONObject("product_info").put("prd_version", "1.9");
        ShadowToast.reset();
        click(mv, R.id.dialog_menu_configapp_update_rl);
        assertTrue(TestServer.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // versionName is a shared static, so the real value is put back for later tests.
        AppConfig.versionName = version;
    }

    private PC_HD_MoreActivity more(int item) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PC_HD_MoreActivity.class);
        i.putExtra("item", item);
        return start(PC_HD_MoreActivity.class, i);
    }

    /** A message reaches the stand-in and is kept; a reply from the stand-in appears; an empty message is refused. */
    @Test
    public void feedbackSendAndReply() throws Exception {
        // The server is given one reply before the screen opens. The feedback list loads it in the
        // background, so the list is polled.
        server.data.put("replys", new JSONArray().put(new JSONObject().put("reply_id", "r1")
                .put("reply_content", "谢谢你的留言").put("create_ts", "2026-01-01 10:00:00")));
        PC_HD_MoreActivity act = more(1);
        ListView list = (ListView) act.findViewById(R.id.pc_hd_feedback_lv);
        assertTrue(TestServer.waitFor(() -> listHas(list, "谢谢你的留言")));

        EditText et = (EditText) act.findViewById(R.id.et);
        // A message of spaces only counts as empty. It gets a toast and sends nothing to the
        // server.
        et.setText("   ");
        click(act.getWindow().getDecorView(), R.id.send);
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("aps.guestbook").isEmpty());

        et.setText("能加个闹钟吗");
        click(act.getWindow().getDecorView(), R.id.send);
        // The sent message has to reach the server and also appear in the list, so both conditions
        // are polled together.
        assertTrue(TestServer.waitFor(() -> server.stored("aps.guestbook").size() == 1 && listHas(list, "能加个闹钟吗")));
        assertEquals("能加个闹钟吗", server.stored("aps.guestbook").get(0).getString("message"));
    }

    /**
     * Matches on each adapter item's string form, so an item shows up however the adapter wraps
     * the message.
     */
    private static boolean listHas(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && String.valueOf(item).contains(text))
                return true;
        }
        return false;
    }

    /** Settings show the cache size without deleting it, clean it, switch push; the static pages load. */
    @Test
    public void settingsAndStaticPages() throws Exception {
        // A 1 MiB file in the data directory makes the cache label read 1.00MB. Sizing the cache
        // must leave the file in place.
        File dir = new File(AppConfig.dataDirPath);
        dir.mkdirs();
        File cached = new File(dir, "c1");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        PC_HD_MoreActivity act = more(2);
        assertTrue(TestServer.waitFor(() -> text(act.getWindow().getDecorView(), R.id.config_cleancache_tv).equals("清除缓存(1.00MB)")));
        assertTrue(cached.exists());
        click(act.getWindow().getDecorView(), R.id.config_cleancache_rl);
        // Each poll advances the main looper by a second, so results that the cleaning work posts
        // back are delivered before the label is read.
        assertTrue(TestServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(act.getWindow().getDecorView(), R.id.config_cleancache_tv).equals("清除缓存(0MB)");
        }));
        assertFalse(cached.exists());
        // The toast reports the size that was freed, taken from before the cleaning.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1.00MB"));

        // Push is on while unset, so the default passed is true. One tap on the row stores false.
        assertTrue(prefs("push_bright_mode").getBoolean("push", true));
        click(act.getWindow().getDecorView(), R.id.set_push_rl);
        assertFalse(prefs("push_bright_mode").getBoolean("push", true));

        click(act.getWindow().getDecorView(), R.id.pc_hd_more_commonquestion);
        assertEquals("file:///android_asset/web_CommonQuestion.html", shadowOf((WebView) act.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(act.getWindow().getDecorView(), R.id.pc_hd_more_version_info);
        assertEquals("file:///android_asset/copyright.html", shadowOf((WebView) act.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Each asset the More pages can load must exist, because open throws if an asset is
        // missing.
        for (String page : new String[] {"web_CommonQuestion", "about_us", "new_feature", "appshare_agreement", "copyright"}) {
            act.getAssets().open(page + ".html").close();
        }
    }

    /** The rate prompt shows on the 2nd use; "feedback" turns it off for good and opens feedback. */
    @Test
    public void ratePromptOnSecondUse() {
        // With use_count at 2 the center schedules the rate prompt on its own.
        prefs("ihome_config").edit().putInt("use_count", 2).commit();
        ParentsCenterHDActivity act = center();
        // The prompt appears after a delay, so six seconds are advanced before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The neutral button is the feedback choice. It clears isShowCommentFlag and starts the
        // More screen on item 1, the feedback tab.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(prefs("ihome_config").getBoolean("isShowCommentFlag", true));
        assertEquals(1, shadowOf(act).getNextStartedActivity().getIntExtra("item", 0));
    }

    /** The rate prompt's rules: "later" on the 2nd use keeps the prompt; "later" on the 7th use turns it off. */
    @Test
    public void ratePromptLaterOnlyEndsAtSeventhUse() {
        // Each count runs on a fresh center, with the flag set to true again before the prompt is
        // shown directly.
        for (int count : new int[] {2, 7}) {
            prefs("ihome_config").edit().putInt("use_count", count).putBoolean("isShowCommentFlag", true).commit();
            ParentsCenterHDActivity act = center();
            ParentsCenterHDActivity.showCommentDialog(act);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            // Expected results: at count 2 the flag stays true, and at count 7 it becomes false.
            assertEquals(count == 2, prefs("ihome_config").getBoolean("isShowCommentFlag", true));
            // Later always adds one to use_count, so 2 becomes 3 and 7 becomes 8.
            assertEquals(count + 1, prefs("ihome_config").getInt("use_count", 0));
        }
    }

    /** A pending push message is shown on resume and marked read. */
    @Test
    public void pendingPushShownOnResume() {
        JsonMap msg = new JsonMap();
        msg.put("msg_id", "m1");
        msg.put("msg", "新的儿歌上线了");
        msg.put("msg_type", "msg");
        IlauncherDatabase.getInstance().insertPushMsgs(Collections.singletonList(msg));
        // The flag is set to true only so the test can see the center clear it while it shows the
        // pending message on resume.
        AppConfig.useLocalCache = true;
        center();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新的儿歌上线了", shadowOf(d).getMessage().toString());
        // Showing the message marks it read, so no unread message is left in the database.
        assertNull(IlauncherDatabase.getInstance().getUnreadPushMsg());
        assertFalse(AppConfig.useLocalCache);
    }
}
