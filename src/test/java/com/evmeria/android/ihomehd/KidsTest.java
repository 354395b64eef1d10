/*
 * Robolectric tests for creating the first kid and for the kid picker with its guards. Each test
 * starts a stub server, then either stores kids directly with addKid or fills in the first-kid
 * form. It checks the resulting toasts, dialogs, started intents, stored kid and desk-app rows,
 * and the requests the server received. Activities are built through start(), which keeps their
 * controllers for tearDown. Looper time is moved on with idleFor wherever a screen ignores
 * repeated clicks or waits before its next step. Static flags on application classes are set only
 * around an activity's start and reset right after, so later tests see the defaults.
 */
package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.BirthDateSetListener;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.stub.StubServer;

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
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The first kid's setup (SetFirstBabyInfoActivity) and the kid picker (AccountActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class KidsTest {
    /**
     * Every controller built by start(), so tearDown can pause, stop and destroy each activity the
     * test opened.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Stub server from TestServer.start; stored(method) returns the request bodies it received for
     * that method, and failing lists methods it refuses.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity so the screens' server calls reach it.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Activities still open at the end are taken through pause, stop and destroy in start
        // order.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    /** The start asks for the launcher-app lists; account (no kids) -> "add kid" -> an empty name
     * is refused -> save: the kid is stored and sent, the listed launcher apps (not the black-listed one)
     * and the recommended apps go on its wall once each, and its wall opens. */
    @Test
    public void createFirstKid() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Three launcher apps; only the third is expected to fall under the server's blacklist
        // rule.
        TestServer.addLauncherApp(pm, "com.example.paint", "MainActivity", "Paint");
        TestServer.addLauncherApp(pm, "com.example.piano", "MainActivity", "Piano");
        TestServer.addLauncherApp(pm, "com.example.ads", "MainActivity", "Ads Game"); // matches a rule, black-listed
        // LogoActivity fetches the filter lists; exactly one blacklisted package means the rule
        // matched only the ads app.
        LogoActivity logo = start(LogoActivity.class);
        assertTrue(TestServer.waitFor(() -> IlauncherDatabase.getInstance().getFilters("blacklist").size() == 1));
        // Two seconds of looper time let the logo screen's delayed step start GuideActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());

        AccountActivity account = start(AccountActivity.class);
        LinearLayout tiles = account.findViewById(R.id.account_kids_view);
        // With no kids stored, the row holds a single tile, and tapping it opens the first-kid
        // form.
        assertEquals(1, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(SetFirstBabyInfoActivity.class.getName(), next.getComponent().getClassName());
        SetFirstBabyInfoActivity form = start(SetFirstBabyInfoActivity.class, next);

        // Save with an empty name shows the common_inputname toast and stores no kid.
        form.findViewById(R.id.setbabyinfo_save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.common_inputname), ShadowToast.getTextOfLatestToast());
        assertFalse(IlauncherDatabase.getInstance().hasKids());

        ((EditText) form.findViewById(R.id.setbabyinfo_nickname_edt)).setText("Mia");
        // Picks girl: the kid row then stores sex "1", while the server request sends kid_gender
        // "2", two different encodings.
        form.findViewById(R.id.setbabyinfo_girl_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the one-click-a-second guard
        form.findViewById(R.id.setbabyinfo_save_btn).performClick();
        // Saving finishes in the background, so the test waits for the started activity; peek
        // leaves the intent to be taken by the get that follows.
        assertTrue(TestServer.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));

        Intent wall = shadowOf(form).getNextStartedActivity();
        assertEquals(AppWallActivity.class.getName(), wall.getComponent().getClassName());
        // The wall intent carries the new kid's id under the lowercase key kidid.
        String kidId = wall.getStringExtra("kidid");
        JsonMap kid = IlauncherDatabase.getInstance().getKid(kidId);
        assertEquals("Mia", kid.getString("nickname"));
        assertEquals("1", kid.getString("sex"));
        List<JSONObject> sent = server.stored("aps.setDeviceKidInfo");
        assertEquals(1, sent.size());
        assertEquals("Mia", sent.get(0).getString("kid_nickname"));
        assertEquals("2", sent.get(0).getString("kid_gender"));
        // 4 years old (the default birthday), girl: apps 1001, 1003, 1005 of the stand-in's data
        assertEquals("4", server.stored("market.getDesktopRecommendAppList").get(0).getString("age"));
        // wallPackages keeps duplicate rows, so each package appearing once proves no app was
        // added twice; the blacklisted ads package is absent.
        assertEquals(list("com.example.kids.app01", "com.example.kids.app03", "com.example.kids.app05",
                "com.example.paint", "com.example.piano"), wallPackages(kidId));
    }

    /** No apps: with no launcher apps and no recommendation the "no apps" screen shows; its
     * button opens the wall configuration for the new kid. */
    @Test
    public void firstKidWithoutAppsOpensConfig() throws Exception {
        // The recommendation request fails and this test registers no launcher apps, so the kid
        // ends up with nothing on its wall.
        server.failing.add("market.getDesktopRecommendAppList");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetFirstBabyInfoActivity.class);
        SetFirstBabyInfoActivity form = start(SetFirstBabyInfoActivity.class, intent);
        ((EditText) form.findViewById(R.id.setbabyinfo_nickname_edt)).setText("Leo");
        form.findViewById(R.id.setbabyinfo_save_btn).performClick();
        // Waits until the app-count view is no longer visible; no activity has been started by
        // then.
        assertTrue(TestServer.waitFor(() -> form.findViewById(R.id.appicon_number_ts).getVisibility() != android.view.View.VISIBLE));
        assertNull(shadowOf(form).peekNextStartedActivity());
        // The current-app icon works as the "no apps" screen's button: it opens the configuration
        // for the newest kid and finishes the form.
        form.findViewById(R.id.curappicon_iv).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ConfigAppWallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(IlauncherDatabase.getInstance().getLastKidId(), next.getStringExtra("kidId"));
        assertTrue(form.isFinishing());
    }

    /** Two kids show as tiles, the feedback badge its count; a tap on the kid whose daily count is used up is refused with its
     * message, a tap on the other opens its wall and spends one of its counts. */
    @Test
    public void pickKid() throws Exception {
        String mia = addKid("Mia", 2);
        // Both kids start with a daily count of 2.
        String leo = addKid("Leo", 2);
        // Called first so that the daily reset has already happened when Leo's remaining count is
        // set to 0, and it does not act on that 0.
        IlauncherDatabase.getInstance().getKids(); // today's reset has run
        IlauncherDatabase.getInstance().setKidRemainCount(leo, 0);
        // Set only while AccountActivity starts and reset to 0 just after, so later tests see no
        // feedback count.
        com.evmeria.android.ihome.AppConfig.downloadingCount = 2; // new feedback replies

        AccountActivity account = start(AccountActivity.class);
        com.evmeria.android.ihome.AppConfig.downloadingCount = 0;
        assertEquals("2", ((TextView) account.findViewById(R.id.account_tips_tv_feedback)).getText().toString());
        LinearLayout tiles = account.findViewById(R.id.account_kids_view);
        assertEquals(2, tiles.getChildCount());
        assertEquals("Mia", ((TextView) tiles.getChildAt(0).findViewById(R.id.account_nickname_tv)).getText().toString());
        // The second tile shows Leo's remaining daily count, 0.
        assertEquals("0", ((TextView) tiles.getChildAt(1).findViewById(R.id.usedaily_tv)).getText().toString());

        // A kid with no count left gets a refusal dialog and no wall.
        tiles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(account.getString(R.string.AccountActivity_unin_nocount),
                ((TextView) refused.findViewById(R.id.dialog_question_title_tv)).getText().toString());
        assertNull(shadowOf(account).peekNextStartedActivity());
        refused.dismiss();

        tiles.getChildAt(0).performClick();
        Intent wall = shadowOf(account).getNextStartedActivity();
        assertEquals(AppWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(mia, wall.getStringExtra("kidid"));
        // Opening Mia's wall spends one count: remian_count, spelled so as the column, goes from 2
        // to 1.
        assertEquals(1, IlauncherDatabase.getInstance().getKid(mia).getInt("remian_count"));
    }

    /** The account screen's ways out: the store button is hidden when the server says so; push stays as the
     * parents set it; the parents' center opens; Back leaves for the other launcher only on a second press. When this app
     * is the default home, the same ways ask the unlock question first. */
    @Test
    public void accountButtonsAndBack() throws Exception {
        addKid("Mia", 2);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A second home activity with MAIN, HOME and DEFAULT, so pressing Back has another
        // launcher to leave for.
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Launcher");
        pm.addActivityIfNotPresent(home);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(home, homeFilter);
        // hideMarket is reset in finally, so it goes back to false even when the activity fails to
        // start.
        com.evmeria.android.ihome.StartupFlags.hideMarket = true;
        // push switched off in the parents' settings (MoreSettingFragment) stays off
        RuntimeEnvironment.getApplication().getSharedPreferences("push_bright_mode", 0).edit().putBoolean("push", false).commit();
        com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()).disable();
        AccountActivity account;
        try {
            account = start(AccountActivity.class);
        } finally {
            com.evmeria.android.ihome.StartupFlags.hideMarket = false;
        }
        // The store button is made INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(android.view.View.INVISIBLE, account.findViewById(R.id.account_market_btn).getVisibility());
        assertFalse(com.umeng.message.PushAgent.getInstance(account).isEnabled());

        account.findViewById(R.id.account_config_btn).performClick();
        assertEquals(com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        // Only ACTION_DOWN is dispatched; the first press shows the last-press toast and starts
        // nothing.
        account.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account.getString(R.string.ClickConctroller_exit_lastpress), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).peekNextStartedActivity());
        account.dispatchKeyEvent(back);
        // The second press starts the other home activity.
        assertEquals(home, shadowOf(account).getNextStartedActivity().getComponent());

        // this app becomes the default home
        IntentFilter ownHome = new IntentFilter(Intent.ACTION_MAIN);
        ownHome.addCategory(Intent.CATEGORY_HOME);
        // A preferred HOME activity pointing at AppWallActivity makes this app the default home.
        RuntimeEnvironment.getApplication().getPackageManager().addPreferredActivity(ownHome, IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[] {home},
                new ComponentName(account, AppWallActivity.class));
        // Two seconds pass, so the next Back counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        account.dispatchKeyEvent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(account.getString(R.string.AppWallActivity_unlockexithome),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_question_title_tv)).getText().toString());
        // With this app as the home, Back asks the unlock question and starts nothing.
        assertNull(shadowOf(account).peekNextStartedActivity());
    }

    /** The rest gap: a kid who left less than use_gap minutes ago is refused with the time still to
     * wait, also when the daily count is unlimited; once the gap is over the kid gets in. */
    @Test
    public void restGapIsChecked() throws Exception {
        // A daily count this large leaves the count unlimited, so only the rest gap can refuse the
        // kid.
        String kidId = addKid("Mia", 10000000);
        // Started before the gap, state and exit time are set, so its daily reset does not act on
        // them.
        AccountActivity account = start(AccountActivity.class); // its kid list makes the first-of-the-day reset
        IlauncherDatabase.getInstance().setKidUseGap(kidId, 10);
        IlauncherDatabase.getInstance().setKidUseState(kidId, 1); // has been on the desk today
        // The kid left 4 min 30 s ago with a 10-minute gap: 5 min 30 s remain, and the title
        // starts with the prefix and 05', the whole minutes as two digits.
        IlauncherDatabase.getInstance().setKidExitTime(kidId, System.currentTimeMillis() - (4 * 60 + 30) * 1000);

        AccountActivity.checkKidCanUse(account, IlauncherDatabase.getInstance().getKid(kidId));
        shadowOf(Looper.getMainLooper()).idle();
        String title = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_question_title_tv)).getText().toString();
        assertTrue(title, title.startsWith(account.getString(R.string.AccountActivity_unin_takeabreak_pre) + "05'"));
        assertNull(shadowOf(account).peekNextStartedActivity());

        // Left 11 minutes ago, more than the 10-minute gap, so the wall starts without a dialog.
        IlauncherDatabase.getInstance().setKidExitTime(kidId, System.currentTimeMillis() - 11 * 60 * 1000);
        AccountActivity.checkKidCanUse(account, IlauncherDatabase.getInstance().getKid(kidId));
        assertEquals(AppWallActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** The nickname: 2 to 10 characters, only Chinese, letters and digits; a refused name saves nothing. */
    @Test
    public void nicknameRules() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetFirstBabyInfoActivity.class);
        SetFirstBabyInfoActivity form = start(SetFirstBabyInfoActivity.class, intent);
        EditText name = form.findViewById(R.id.setbabyinfo_nickname_edt);
        // A name one character long, one twelve characters long and one holding @; each pairs with
        // the name of the string resource its toast must show.
        String[][] cases = {{"M", "common_num_control"}, {"Mia123456789", "common_num_control"}, {"Mi@", "common_char_control"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            form.findViewById(R.id.setbabyinfo_save_btn).performClick();
            // Two seconds between presses so the one-click-a-second guard lets the next Save
            // through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Finds the expected string's resource id from the name in the case.
            int id = form.getResources().getIdentifier(c[1], "string", form.getPackageName());
            assertEquals(c[0], form.getString(id), ShadowToast.getTextOfLatestToast());
        }
        // No case stores a kid or sends setDeviceKidInfo.
        assertFalse(IlauncherDatabase.getInstance().hasKids());
        assertEquals(0, server.stored("aps.setDeviceKidInfo").size());
    }

    /** The birthday: a date more than 16 years back is refused; an accepted one is written on the
     * birthday button (not on Save) and is what gets saved. */
    @Test
    public void birthdayAgeCheck() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetFirstBabyInfoActivity.class);
        SetFirstBabyInfoActivity form = start(SetFirstBabyInfoActivity.class, intent);
        Button birthday = form.findViewById(R.id.setbabyinfo_birthday_btn);
        Button save = form.findViewById(R.id.setbabyinfo_save_btn);
        String before = birthday.getText().toString();
        // The listener is bound to the form and called directly, with no date dialog shown.
        BirthDateSetListener listener = new BirthDateSetListener(form);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);

        // Seventeen years back is past the 16-year limit: the toast shows and the button text
        // stays as it was.
        listener.onDateSet(null, year - 17, month, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.common_outofyear), ShadowToast.getTextOfLatestToast());
        assertEquals(before, birthday.getText().toString());

        // 191 months old (or, in December, 11 months before birth) is inside the range only when
        // the month term counts the right way round
        int m = month == 11 ? 10 : month + 1, y = month == 11 ? year + 1 : year - 16;
        listener.onDateSet(null, y, m, 1);
        // The button shows m + 1 because Calendar months count from 0.
        assertEquals(String.format("%04d年%02d月01日", y, m + 1), birthday.getText().toString());
        // Save keeps its kids_save text; an accepted date changes only the birthday button.
        assertEquals(form.getString(R.string.kids_save), save.getText().toString());

        ((EditText) form.findViewById(R.id.setbabyinfo_nickname_edt)).setText("Mia");
        save.performClick();
        assertTrue(TestServer.waitFor(() -> server.stored("aps.setDeviceKidInfo").size() == 1));
        // The server gets the date as yyyy-MM-dd, while the kid row stores yyyyMMdd.
        assertEquals(String.format("%04d-%02d-01", y, m + 1), server.stored("aps.setDeviceKidInfo").get(0).getString("kid_birthday"));
        assertEquals(String.format("%04d%02d01", y, m + 1),
                IlauncherDatabase.getInstance().getKid(IlauncherDatabase.getInstance().getLastKidId()).getString("birthday"));

        // the parents' add-kid form (SetBabyInfoFragment) counts the months the same way
        Activity add = start(com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDAddKidActivity.class);
        // Two seconds of looper time before its birthday button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Button addBirthday = add.findViewById(R.id.setbabyinfo_birthday_btn);
        addBirthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calls the date picker's own set callback, so the date goes through that form's month
        // check.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(null, y, m, 1);
        // This form writes the date with slashes.
        assertEquals(String.format("%04d/%02d/01", y, m + 1), addBirthday.getText().toString());
    }

    /** A market app added for a given kid lands on that kid's wall (not the current kid's), once. */
    @Test
    public void addAppToWallUsesGivenKid() throws Exception {
        String mia = addKid("Mia", 2);
        String leo = addKid("Leo", 2);
        // The current user is set to mia, while both additions name leo.
        com.evmeria.android.ihomehd.core.MyApplication.getInstance().setUserId(mia);
        com.evmeria.android.ihome.HomeUtils.addAppToWall(RuntimeEnvironment.getApplication(), leo, "1001", "com.example.kids.app01", "0");
        // The same app added a second time still leaves one row on leo's wall, and mia's wall
        // stays empty.
        com.evmeria.android.ihome.HomeUtils.addAppToWall(RuntimeEnvironment.getApplication(), leo, "1001", "com.example.kids.app01", "0");
        assertEquals(list("com.example.kids.app01"), wallPackages(leo));
        assertEquals(list(), wallPackages(mia));
    }

    /** The avatar: gallery -> crop -> the cropped picture shows as the kid's header and is saved with the kid. */
    @Test
    public void avatarFromGallery() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cropper = new ComponentName("com.example.crop", "com.example.crop.Crop");
        pm.addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addDataType("image/*");
        pm.addIntentFilterForActivity(cropper, crop);
        SetFirstBabyInfoActivity form = start(SetFirstBabyInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetFirstBabyInfoActivity.class));

        form.findViewById(R.id.setbabyinfo_kidheader_rl).performClick();
        // Item 0 of the source dialog is the gallery, which starts ACTION_GET_CONTENT.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the gallery
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning a content URI from the gallery makes the form start the crop request next.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
        Intent cropIntent = shadowOf(form).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", cropIntent.getAction());
        // The crop result carries the picture as a 120x100 Bitmap in the "data" extra.
        shadowOf(form).receiveResult(cropIntent, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(120, 100, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(((android.widget.ImageView) form.findViewById(R.id.setbabyinfo_kidheader_img)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        ((EditText) form.findViewById(R.id.setbabyinfo_nickname_edt)).setText("Mia");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the one-click-a-second guard
        form.findViewById(R.id.setbabyinfo_save_btn).performClick();
        // The saved kid's header is a file path ending in header_<kid id>.header, and the file has
        // to exist.
        String header = IlauncherDatabase.getInstance().getKid(IlauncherDatabase.getInstance().getLastKidId()).getString("header");
        assertTrue(header, header.endsWith("/header_" + IlauncherDatabase.getInstance().getLastKidId() + ".header"));
        assertTrue(new java.io.File(header).exists());
    }

    // ---- helpers

    private <T extends Activity> T start(Class<T> cls) {
        // Starts the activity with a plain explicit intent for its class.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() creates, starts and resumes; idling afterwards runs posted work before the test
        // reads views.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Stores a kid with no rest gap, use_state 0 and a remaining count equal to its daily count,
     * and returns its id through getLastKidId.
     */
    private static String addKid(String name, int daily) {
        JsonMap kid = new JsonMap();
        kid.put("nickname", name);
        kid.put("birthday", "20200101");
        kid.put("sex", "0");
        kid.put("time_remind", 30);
        kid.put("use_gap", 0);
        kid.put("use_daily", daily);
        kid.put("remian_count", daily);
        kid.put("use_state", 0);
        IlauncherDatabase.getInstance().insertKid(kid);
        return IlauncherDatabase.getInstance().getLastKidId();
    }

    /** every t_desk_app row of the kid (duplicates included), sorted */
    private static List<String> wallPackages(String kidId) {
        List<String> pkgs = new ArrayList<>();
        // Filters only on customer_id, so rows of every page and type are counted.
        android.database.Cursor c = IlauncherDatabase.getInstance().getReadableDatabase()
                .rawQuery("select packagename from t_desk_app where customer_id=?", new String[] {kidId});
        while (c.moveToNext()) pkgs.add(c.getString(0));
        c.close();
        Collections.sort(pkgs);
        return pkgs;
    }

    /**
     * Returns a modifiable list holding the given items in order; with no arguments it is empty.
     */
    private static List<String> list(String... items) {
        List<String> l = new ArrayList<>();
        Collections.addAll(l, items);
        return l;
    }
}
