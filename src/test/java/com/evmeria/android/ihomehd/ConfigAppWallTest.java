/*
 * Robolectric tests that drive the screens for configuring one kid's app wall from start to
 * finish. Each test starts a stub server, registers four launcher apps and stores one kid. It then
 * opens the configuration activity, the chooser, the remove screen or the add-kid fragment,
 * clicks, drags and swipes, and checks both the grids on screen and the desk-app rows stored per
 * kid and page. Activities go through start(), which records each controller for tearDown. Loads
 * that finish in the background are awaited with waitFor, which idles the main looper between
 * polls, so every assertion on a grid that is still filling must go through it.
 */
package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.ConfigAppWallFragment;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.stub.StubServer;
import com.evmeria.android.view.DragGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Configuring a kid's wall (config screen, app chooser, remove screen, add-kid pages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ConfigAppWallTest {
    /**
     * Every controller built by start(), in start order, so tearDown can take each activity
     * through pause, stop and destroy after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Id of the kid stored in setUp, read back with getLastKidId straight after the insert, so it
     * is that kid's id only while no other kid is inserted in between.
     */
    private String kidId;
    /**
     * Stub server from TestServer.start; tests read the requests the app sent to it through
     * stored(method name).
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity so that the screens' server calls, such as the eventLog
        // posts checked after a submit, reach it.
        server = TestServer.start();
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : new String[] {"Paint", "Piano", "Puzzle", "Story"}) {
            // Builds the package from the lowercased label, e.g. "Piano" becomes com.example.piano
            // with activity MainActivity; tests find apps in grids by these labels.
            TestServer.addLauncherApp(pm, "com.example." + name.toLowerCase(), "MainActivity", name);
        }
        // Only nickname, birthday, sex and time_remind are set; every other kid column is left to
        // insertKid.
        JsonMap kid = new JsonMap();
        kid.put("nickname", "Mia");
        kid.put("birthday", "20200101");
        kid.put("sex", "1");
        kid.put("time_remind", 30);
        IlauncherDatabase.getInstance().insertKid(kid);
        kidId = IlauncherDatabase.getInstance().getLastKidId();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            // Activities still open when the test ends are taken through the lifecycle in that
            // order, one controller after another.
            c.pause().stop().destroy();
        }
    }

    /** From the first kid's "no apps" screen, choose three apps, move one to page 2,
     * drop one on the remove bar, submit: the wall opens with the two left in place. */
    @Test
    public void configureWallFromNoAppsScreen() throws Exception {
        // Putting paint on the whitelist before the chooser first opens is what makes Paint
        // preselected on this kid's first visit.
        IlauncherDatabase.getInstance().insertFilters(list("com.example.paint"), "whitelist");
        // The kid has no desk apps yet, so the configuration screen starts the chooser by itself;
        // the test reads that intent instead of clicking.
        ConfigAppWallActivity config = startConfig();
        // no apps yet: the chooser opens for page 0 of this kid
        Intent choice = shadowOf(config).getNextStartedActivity();
        assertEquals(ChoiceApp2WallActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals(kidId, choice.getStringExtra("kidId"));
        ChoiceApp2WallActivity chooser = start(ChoiceApp2WallActivity.class, choice);
        GridView choices = chooser.findViewById(R.id.choiceapp_gv);
        // The chooser fills its grid asynchronously, and a null adapter means the list is not
        // loaded yet.
        waitFor(() -> choices.getAdapter() != null);
        clickApp(choices, "Piano");
        clickApp(choices, "Puzzle"); // Paint is preselected (whitelist, first visit)
        chooser.findViewById(R.id.choiceapp_submit_btn).performClick();
        assertTrue(chooser.isFinishing());
        // pagePackages sorts, so this compares the set of page-0 packages, not the order in which
        // they were added.
        assertEquals(list("com.example.paint", "com.example.piano", "com.example.puzzle"), pagePackages("0"));
        // Waits until three eventLog requests have reached the server, then checks the event name
        // of the first one only.
        waitFor(() -> server.stored("aps.eventLog").size() == 3);
        assertEquals("ihome_addapp", server.stored("aps.eventLog").get(0).getString("event"));

        // Four pages, and page 0 holds five items: the three apps plus the add and delete tiles,
        // which appCount subtracts.
        waitFor(() -> config.pageItems.size() == 4 && config.pageItems.get(0).size() == 5);
        assertEquals(3, appCount(config.gridViews.get(0)));

        // drop the first app on the remove bar at the top
        View paint = config.gridViews.get(0).getChildAt(2);
        // Window coordinates of the tile's center. Children 0 and 1 are the add and delete tiles,
        // so child 2 is the first app; the drop point keeps x and moves to y=20, the remove bar at
        // the top.
        int[] at = center(paint);
        TestServer.drag(config, at, new int[] {at[0], 20}, 2);
        // The grid and the stored rows both lose paint; piano and puzzle stay on page 0.
        assertEquals(2, appCount(config.gridViews.get(0)));
        assertEquals(list("com.example.piano", "com.example.puzzle"), pagePackages("0"));

        // drag the next one to the right edge until page 2 opens, then drop it there
        at = center(config.gridViews.get(0).getChildAt(2));
        // x=1275 is 5 px short of the right edge of the 1280dp-wide mdpi screen, where dp equal
        // px; holding the drag there flips the pager to page 2 before the drop.
        TestServer.drag(config, at, new int[] {1275, 400}, 8);
        assertEquals(1, appCount(config.gridViews.get(0)));
        assertEquals(1, appCount(config.gridViews.get(1)));
        // The dragged app moves in the database too: page "0" keeps puzzle and page "1" gets
        // piano.
        assertEquals(list("com.example.puzzle"), pagePackages("0"));
        assertEquals(list("com.example.piano"), pagePackages("1"));

        // Because startConfig set is_goto_kiddesk, submitting starts AppWallActivity with the kid
        // id under the lowercase key kidid, unlike the kidId key the chooser gets, and finishes
        // this screen.
        config.findViewById(R.id.appwall_summit_btn).performClick();
        Intent wall = shadowOf(config).getNextStartedActivity();
        assertEquals(AppWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals(kidId, wall.getStringExtra("kidid"));
        assertTrue(config.isFinishing());
    }

    /** The chooser stores the picked apps for the kid and page; the whitelist is preselected
     * only on the kid's first visit, and the add tile opens it for the page shown with the kid. */
    @Test
    public void chooseAppsForPage() throws Exception {
        // LogoActivity fetches the filter lists from the stub server; the wait makes sure the
        // whitelist is stored before the chooser reads it.
        start(LogoActivity.class, new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class));
        waitFor(() -> IlauncherDatabase.getInstance().getFilters("whitelist").contains("com.example.story"));
        // Gives the kid one app on page "0", so the configuration screen does not jump to the
        // chooser on its own, as the null check below confirms.
        IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example.paint", "com.example.paint.MainActivity", "cus", kidId, "0", 0);
        ConfigAppWallActivity config = startConfig();
        assertNull(shadowOf(config).getNextStartedActivity());
        waitFor(() -> config.gridViews.size() == 4);
        GridView page0 = config.gridViews.get(0);
        // Child 0 is the add tile; clicking it starts the chooser with the page shown and the kid.
        page0.performItemClick(page0.getChildAt(0), 0, 0); // the add tile
        Intent choice = shadowOf(config).getNextStartedActivity();
        assertEquals("0", choice.getStringExtra("page_id"));
        assertEquals(kidId, choice.getStringExtra("kidId"));

        ChoiceApp2WallActivity first = start(ChoiceApp2WallActivity.class, choice);
        GridView grid = first.findViewById(R.id.choiceapp_gv);
        waitFor(() -> grid.getAdapter() != null);
        // position returns -1 when no item carries the label, so both apps are left out of the
        // list.
        assertEquals(-1, position(grid, "Paint")); // already on the wall
        assertEquals(-1, position(grid, first.getString(R.string.app_name))); // not this app itself
        assertEquals("Story", ((AppLauncherInfo) ChoiceApp2WallActivity.getSelectedApps(first).get(0)).label.toString()); // the stand-in's whitelist
        assertEquals(1, ChoiceApp2WallActivity.getSelectedApps(first).size());
        // Leaving with Back, without submitting, still ends the first visit: the second chooser
        // below preselects nothing.
        first.findViewById(R.id.title_back).performClick();

        ChoiceApp2WallActivity again = start(ChoiceApp2WallActivity.class, choice);
        GridView grid2 = again.findViewById(R.id.choiceapp_gv);
        waitFor(() -> grid2.getAdapter() != null);
        // No preselection now, so only the app clicked next is stored.
        assertEquals(0, ChoiceApp2WallActivity.getSelectedApps(again).size());
        clickApp(grid2, "Piano");
        again.findViewById(R.id.choiceapp_submit_btn).performClick();
        assertEquals(list("com.example.paint", "com.example.piano"), pagePackages("0"));
        // The configuration grid reloads asynchronously after the chooser stores the new row.
        waitFor(() -> appCount(config.gridViews.get(0)) == 2);
    }

    /** The delete tile opens the remove screen; tapped apps leave the page after confirming. */
    @Test
    public void removeAppsFromPage() throws Exception {
        for (String app : new String[] {"paint", "piano", "puzzle"}) {
            // All three apps go on page "1" of this kid.
            IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example." + app, "com.example." + app + ".MainActivity", "cus", kidId, "1", 99);
        }
        ConfigAppWallActivity config = startConfig();
        // Page 1 is ready when it shows five items: the three apps plus the two tiles.
        waitFor(() -> config.gridViews.size() == 4 && config.pageItems.get(1).size() == 5);
        // Sets the page layout's current page directly instead of dragging across.
        swipeToPage(config, 1);
        GridView page1 = config.gridViews.get(1);
        // Child 1 is the delete tile; the page has apps, so it starts the remove screen.
        page1.performItemClick(page1.getChildAt(1), 1, 1); // the delete tile
        Intent intent = shadowOf(config).getNextStartedActivity();
        assertEquals(DelAppFromWallActivity.class.getName(), intent.getComponent().getClassName());

        DelAppFromWallActivity del = start(DelAppFromWallActivity.class, intent);
        GridView grid = del.findViewById(R.id.choiceapp_gv);
        waitFor(() -> grid.getAdapter() != null);
        // The remove screen lists only the page's apps, without tiles: 3.
        assertEquals(3, grid.getAdapter().getCount());
        clickApp(grid, "Piano");
        // A tapped app leaves the list at once (3 to 2); the stored rows are checked only after
        // the submit.
        assertEquals(2, grid.getAdapter().getCount());
        del.findViewById(R.id.choiceapp_submit_btn).performClick();
        assertTrue(del.isFinishing());
        assertEquals(list("com.example.paint", "com.example.puzzle"), pagePackages("1"));
        waitFor(() -> appCount(config.gridViews.get(1)) == 2);
    }

    /** Deleting with nothing selected changes nothing; an empty page's delete tile only shows a toast. */
    @Test
    public void removeNothing() throws Exception {
        // Page "0" then has three items: paint plus the two tiles.
        IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example.paint", "com.example.paint.MainActivity", "cus", kidId, "0", 0);
        ConfigAppWallActivity config = startConfig();
        waitFor(() -> config.gridViews.size() == 4 && config.pageItems.get(0).size() == 3);
        GridView page1 = config.gridViews.get(1);
        // Index 1 is the second page, which has no apps, so its delete tile starts no activity.
        page1.performItemClick(page1.getChildAt(1), 1, 1); // page 2 has no apps
        assertNull(shadowOf(config).getNextStartedActivity());
        // the add and delete tiles can't be dragged onto the remove bar
        int[] at = center(config.gridViews.get(0).getChildAt(1));
        TestServer.drag(config, at, new int[] {at[0], 20}, 2);
        assertEquals(3, config.pageItems.get(0).size());
        assertEquals(list("com.example.paint"), pagePackages("0"));

        GridView page0 = config.gridViews.get(0);
        page0.performItemClick(page0.getChildAt(1), 1, 1);
        // Page 0 has an app, so its delete tile does start the remove screen, built here from that
        // intent.
        DelAppFromWallActivity del = start(DelAppFromWallActivity.class, shadowOf(config).getNextStartedActivity());
        GridView grid = del.findViewById(R.id.choiceapp_gv);
        waitFor(() -> grid.getAdapter() != null);
        // Submitting without tapping an app finishes the screen and keeps paint both stored and on
        // the grid.
        del.findViewById(R.id.choiceapp_submit_btn).performClick();
        assertTrue(del.isFinishing());
        assertEquals(list("com.example.paint"), pagePackages("0"));
        assertEquals(1, appCount(config.gridViews.get(0)));
    }

    /** Add-kid step 2: ConfigAppWallFragment shows the kid's 4 pages in a ViewPager, each app as the
     * launcher activity that was chosen (its stored classname), not the package's first one. */
    @Test
    public void addKidStepShowsFourPagesWithChosenActivity() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        TestServer.addLauncherApp(pm, "com.example.paint", "ColoringActivity", "Coloring");
        // ColoringActivity is a second launcher activity in the paint package, and it is the class
        // stored for page "2"; the grid must show its label Coloring, not the label Paint of
        // MainActivity registered in setUp.
        IlauncherDatabase.getInstance().insertDeskApp("-1", "com.example.paint", "com.example.paint.ColoringActivity", "cus", kidId, "2", 0);
        // A bare FragmentActivity is the host, with a LinearLayout of id 4711 as the container for
        // the fragment transaction.
        FragmentActivity host = start(FragmentActivity.class, null);
        ConfigAppWallFragment fragment = ConfigAppWallFragment.newInstance(kidId);
        LinearLayout root = new LinearLayout(host);
        root.setId(4711);
        host.setContentView(root);
        // the kid's sync reloads the wall while the first load still waits for the database
        SQLiteDatabase db = IlauncherDatabase.getInstance().getWritableDatabase();
        // The transaction stays open across the fragment commit and the reload event and closes
        // only after the main looper has run, so both loads are pending at the same time.
        db.beginTransaction();
        host.getSupportFragmentManager().beginTransaction().add(4711, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        EventType.sendAppWallReload();
        // Real sleeps, because the loads run off the main looper; idling the looper in between
        // delivers what the reload event posted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        db.endTransaction();
        Thread.sleep(300);
        ViewPager pager = host.findViewById(R.id.appwall_dsl);
        // Waits for the pager to show all four pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Item 2 is the third page, the one stored as page "2".
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // grids is private in the fragment and holds one DragGridView per page; it is read through
        // reflection.
        java.lang.reflect.Field grids = ConfigAppWallFragment.class.getDeclaredField("grids");
        grids.setAccessible(true);
        DragGridView page = ((List<DragGridView>) grids.get(fragment)).get(2);
        // Three items: the add tile, the delete tile and the one stored app at index 2.
        assertEquals(3, page.getAdapter().getCount());
        SparseArray<?> item = (SparseArray<?>) page.getAdapter().getItem(2);
        assertEquals("Coloring", ((AppLauncherInfo) item.get(7)).label.toString());

        // the add tile of page 3 opens the chooser for that page; the chosen app shows there
        page.performItemClick(page.getChildAt(0), 0, 0);
        Intent choice = shadowOf(host).getNextStartedActivity();
        assertEquals("2", choice.getStringExtra("page_id"));
        ChoiceApp2WallActivity chooser = start(ChoiceApp2WallActivity.class, choice);
        GridView apps = chooser.findViewById(R.id.choiceapp_gv);
        waitFor(() -> apps.getAdapter() != null);
        clickApp(apps, "Piano");
        chooser.findViewById(R.id.choiceapp_submit_btn).performClick();
        // Both conditions are checked because the list may be replaced while reloading; four items
        // means the tiles, Coloring and Piano.
        waitFor(() -> ((List<DragGridView>) grids.get(fragment)).size() == 4
                && ((List<DragGridView>) grids.get(fragment)).get(2).getAdapter().getCount() == 4);
        List<DragGridView> pages = (List<DragGridView>) grids.get(fragment);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // how many pages beside the current one stay attached depends on timing; none is stale
        for (int i = 0; i < pager.getChildCount(); i++)
            assertTrue(pages.contains(pager.getChildAt(i)));
        // The grid for the shown page must be attached to this pager.
        assertTrue(pages.get(2).getParent() == pager);
    }

    // ---- helpers

    private ConfigAppWallActivity startConfig() {
        // as the first kid's "no apps" screen starts it (ConfigJumpListener)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigAppWallActivity.class);
        // The chooser and the configuration screen read the kid from the camel-case key kidId.
        intent.putExtra("kidId", kidId);
        // With this flag set, submitting the configuration opens the kid's wall.
        intent.putExtra("is_goto_kiddesk", true);
        return start(ConfigAppWallActivity.class, intent);
    }

    /**
     * setup() creates, starts and resumes the activity; the looper is then idled so posted work
     * has run before the caller looks at views.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Returns an ArrayList so that assertEquals against pagePackages compares list contents.
     */
    private static ArrayList<String> list(String... items) {
        ArrayList<String> l = new ArrayList<>();
        for (String s : items) l.add(s);
        return l;
    }

    /**
     * Reads the kid's "cus" desk rows for one page; a null result counts as an empty page, and
     * sorting makes comparisons ignore insertion order.
     */
    private List<String> pagePackages(String page) {
        List<String> pkgs = new ArrayList<>();
        ArrayList<JsonMap> rows = IlauncherDatabase.getInstance().getDeskAppPackages("cus", kidId, page);
        if (rows != null) for (JsonMap row : rows) pkgs.add(row.getString("packagename"));
        java.util.Collections.sort(pkgs);
        return pkgs;
    }

    private static int appCount(GridView grid) {
        return grid.getAdapter().getCount() - 2; // minus the add and delete tiles
    }

    /**
     * Uses contentEquals, so app.label can be any CharSequence; returns -1 when no item has the
     * label, which tests assert for apps left out of a list.
     */
    private static int position(GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            AppLauncherInfo app = (AppLauncherInfo) grid.getAdapter().getItem(i);
            if (label.contentEquals(app.label)) return i;
        }
        return -1;
    }

    private static void clickApp(GridView grid, String label) {
        int pos = position(grid, label);
        assertTrue(label, pos >= 0);
        // getChildAt counts only visible children, so the adapter position is shifted: position 9
        // with first visible 4 is child 5.
        grid.performItemClick(grid.getChildAt(pos - grid.getFirstVisiblePosition()), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Window coordinates, the same space TestServer.drag is given, from the view's top-left corner
     * plus half its size.
     */
    private static int[] center(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return new int[] {loc[0] + v.getWidth() / 2, loc[1] + v.getHeight() / 2};
    }

    private static void swipeToPage(ConfigAppWallActivity config, int page) {
        // Goes through the page layout that getPageLayout returns for the activity.
        ConfigAppWallActivity.getPageLayout(config).setCurrentPage(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about 5 s plus idling; the main looper is idled
     * before each check so posted results are applied, and a last call reports "timed out" when
     * the condition still fails.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }
}
