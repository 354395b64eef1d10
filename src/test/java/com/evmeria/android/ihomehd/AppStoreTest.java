package com.evmeria.android.ihomehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.widget.LoadMoreListView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihome.DownloadInfo;
import com.evmeria.android.ihome.DownloadManager;
import com.evmeria.android.ihome.DownloadTaskRegistry;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.OnlineAppAdapter;
import com.evmeria.android.ihomehd.appstore.AppStoreActivity;
import com.evmeria.android.ihomehd.appstore.AppStoreSearchActivity;
import com.evmeria.android.ihomehd.appstore.ManageApkHDActivity;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.receiver.PackageChangeReceiver;
import com.evmeria.android.ihomehd.ui.market.ADWebActivity;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectActivity;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.evmeria.android.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app store, search, detail, downloads, the download manager and install tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppStoreTest {
    private StubServer server;
    private final List<EventType> events = new ArrayList<>();
    private final EventListener recorder = event -> {
        synchronized (events) {
            events.add(event.type);
        }
        return false;
    };

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MyApplication.getInstance().callbackMap.clear();
        deleteAll(new File(AppConfig.apkDirPath));
        EventBus.getInstance().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(recorder);
    }

    // ---- jobs

    @Test
    public void storeShowsCategoriesAndRecommendedAppsFromServer() {
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.account_market_btn).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AppStoreActivity.class.getName(), next.getComponent().getClassName());
        Activity store = Robolectric.buildActivity(AppStoreActivity.class, next).setup().get();
        ListView cats = store.findViewById(R.id.onlineapp_cate_list);
        assertTrue(TestServer.waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getCount() == 4));
        assertEquals("绘画", text(cats.getAdapter().getView(2, null, cats), R.id.hd_left_title));
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        assertEquals("[拼图乐园, 认识形状, 小小迷宫, 涂色本, 小画家, 儿歌精选]", names(list).toString());
    }

    @Test
    public void categoryShowsOnlyItsAppsAndPagesOnScroll() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        ListView cats = store.findViewById(R.id.onlineapp_cate_list);
        assertTrue(TestServer.waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getCount() == 4));
        cats.performItemClick(cats.getAdapter().getView(1, null, cats), 1, 1);
        assertTrue(TestServer.waitFor(() -> names(store.findViewById(R.id.market_lml)).size() == 20));
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertEquals("拼图乐园", names(list).get(0));
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 15, 6, 21);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 22));
        assertEquals("智力积木", names(list).get(21));
        assertEquals("2", server.stored("market.getAppList").get(2).optString("page"));
        assertEquals("yizhi", server.stored("market.getAppList").get(2).optString("catfilter"));

        // each app is cached once, also when it came in more than one list
        Cursor rows = IlauncherDatabase.getInstance().getReadableDatabase()
                .rawQuery("SELECT count(*), count(DISTINCT app_package_name) FROM t_marketapp", null);
        rows.moveToFirst();
        assertTrue(rows.getInt(1) >= 22);
        assertEquals(rows.getInt(1), rows.getInt(0));
        rows.close();
    }

    @Test
    public void searchForWordListsTheTwoAppsNamedWithIt() {
        Activity search = Robolectric.buildActivity(AppStoreSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_input_edt);
        input.setText("拼图");
        search.findViewById(R.id.search_input_search_btn).performClick();
        assertTrue(TestServer.waitFor(() -> names(search.findViewById(R.id.market_lml)).size() == 2));
        assertEquals("[拼图乐园, 动物拼图]", names(search.findViewById(R.id.market_lml)).toString());
        assertEquals("拼图", input.getText().toString());
    }

    @Test
    public void detailShowsTheApp() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        row(list, 1).findViewById(R.id.online_applist_item_des_rl).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(OnlineAppDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OnlineAppDetailActivity.class, next).setup().get();
        assertTrue(TestServer.waitFor(() -> server.stored("market.getApp").size() == 1
                && text(detail, R.id.online_appdetail_des_tv).length() > 0));
        assertEquals("认识形状", text(detail, R.id.online_appdetail_title_tv));
        assertEquals("认识形状：陪宝宝一起玩，一起学。", text(detail, R.id.online_appdetail_des_tv));
        assertEquals("1004", server.stored("market.getApp").get(0).optString("app_id"));
        // a screenshot opens the full-screen pager at that picture
        android.view.ViewGroup posters = detail.findViewById(R.id.detail_posters_view_ll);
        posters.getChildAt(1).findViewById(R.id.detail_poster_img).performClick();
        android.app.Dialog pager = ShadowDialog.getLatestDialog();
        assertTrue(pager.isShowing());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.photowall_count_tv)).getText().toString());
    }

    @Test
    public void favouriteFromDetailIsListedAndRemoved() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        Activity detail = Robolectric.buildActivity(OnlineAppDetailActivity.class,
                new Intent(store, OnlineAppDetailActivity.class).putExtra("EXTRAS_KEY_APPID", "1024")).setup().get();
        assertTrue(TestServer.waitFor(() -> text(detail, R.id.online_appdetail_title_tv).length() > 0));
        detail.findViewById(R.id.online_appdetail_collect_btn).performClick();
        assertEquals("收藏", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.title_menu).performClick();
        OnlineAppDetailActivity.getMenuPopup((OnlineAppDetailActivity) detail).findViewById(R.id.menu_item_collect_tv).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        Activity favourites = Robolectric.buildActivity(AppMarketCollectActivity.class, next).setup().get();
        ListView list = favourites.findViewById(R.id.favorite_list);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小画家", text(row, R.id.favorite_item_title_tv));
        row.findViewById(R.id.favorite_item_remove_btn).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_collect_data_view).getVisibility());
        assertFalse(IlauncherDatabase.getInstance().isFavorite("1024"));
    }

    @Test
    public void unfavouritedOnDetailLeavesTheFavouritesList() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        for (String id : new String[] {"1024", "1004"}) {
            Activity detail = Robolectric.buildActivity(OnlineAppDetailActivity.class,
                    new Intent(store, OnlineAppDetailActivity.class).putExtra("EXTRAS_KEY_APPID", id)).setup().get();
            assertTrue(TestServer.waitFor(() -> text(detail, R.id.online_appdetail_title_tv).length() > 0));
            detail.findViewById(R.id.online_appdetail_collect_btn).performClick();
            assertEquals("收藏", ShadowToast.getTextOfLatestToast());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }
        Activity favourites = Robolectric.buildActivity(AppMarketCollectActivity.class).setup().get();
        ListView list = favourites.findViewById(R.id.favorite_list);
        assertTrue(TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity detail = Robolectric.buildActivity(OnlineAppDetailActivity.class,
                shadowOf(favourites).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.waitFor(() -> text(detail, R.id.online_appdetail_title_tv).length() > 0));
        String title = text(detail, R.id.online_appdetail_title_tv);
        detail.findViewById(R.id.online_appdetail_collect_btn).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() == 1));
        assertFalse(title.equals(text(list.getAdapter().getView(0, null, list), R.id.favorite_item_title_tv)));

        // the last one too: the list is told that it is empty
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity last = Robolectric.buildActivity(OnlineAppDetailActivity.class,
                shadowOf(favourites).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.waitFor(() -> text(last, R.id.online_appdetail_title_tv).length() > 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // past the click guard
        last.findViewById(R.id.online_appdetail_collect_btn).performClick();
        assertTrue(TestServer.waitFor(() -> list.getCount() == 0));
    }

    @Test
    public void downloadCompletesShowsInManagerTab1AndIsOfferedForInstall() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        String url = app(list, 0).getString("app_download_url");
        row(list, 0).findViewById(R.id.online_applist_item_download_btn).performClick();
        assertTrue(TestServer.waitFor(() -> DownloadInfo.findApkFile(url) != null && events.contains(EventType.SUCCESS_MESSAGE)));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(DownloadInfo.findApkFile(url)), install.getData());
        assertEquals("安装", ((TextView) row(list, 0).findViewById(R.id.online_applist_item_download_btn)).getText().toString());

        store.findViewById(R.id.onlineapp_list_downloadingmgr_view).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(ManageApkHDActivity.class.getName(), next.getComponent().getClassName());
        ManageApkHDActivity manager = Robolectric.buildActivity(ManageApkHDActivity.class, next).setup().get();
        ListView apks = (ListView) ((View) ManageApkHDActivity.getPageViews(manager).get(1)).findViewById(R.id.manageapk_install_lv);
        assertTrue(TestServer.waitFor(() -> apks.getAdapter().getCount() == 1));
        View apkRow = apks.getAdapter().getView(0, null, apks);
        assertEquals("拼图乐园", text(apkRow, R.id.uninstalled_item_title_tv));
        apkRow.findViewById(R.id.uninstalled_item_install_btn).performClick();
        install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(DownloadInfo.findApkFile(url)), install.getData());
    }

    /** Back from a kid's wall on the account screen, a store download is offered for install again. */
    @Test
    public void downloadAfterKidsWallIsOfferedForInstall() {
        com.evmeria.android.ihome.StartupFlags.flagTwo = true; // set while a kid's wall shows
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.account_market_btn).performClick();
        Activity store = Robolectric.buildActivity(AppStoreActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        String url = app(list, 0).getString("app_download_url");
        row(list, 0).findViewById(R.id.online_applist_item_download_btn).performClick();
        assertTrue(TestServer.waitFor(() -> DownloadInfo.findApkFile(url) != null && events.contains(EventType.SUCCESS_MESSAGE)));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Uri.fromFile(DownloadInfo.findApkFile(url)), install.getData());
    }

    @Test
    public void managerPausesResumesAndDeletesDownloads() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        // two downloads left from an earlier run of the app
        String url0 = app(list, 0).getString("app_download_url"), url1 = app(list, 1).getString("app_download_url");
        IlauncherDatabase.getInstance().saveDownload(new DownloadInfo(url0, "apk"));
        IlauncherDatabase.getInstance().saveDownload(new DownloadInfo(url1, "apk"));
        ManageApkHDActivity manager = Robolectric.buildActivity(ManageApkHDActivity.class).setup().get();
        ListView downloads = (ListView) ((View) ManageApkHDActivity.getPageViews(manager).get(0)).findViewById(R.id.manageapk_download_lv);
        assertTrue(TestServer.waitFor(() -> downloads.getAdapter().getCount() == 2));
        assertEquals("2", text(manager, R.id.managedownload_layout_download_count_tv));
        downloads.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        downloads.layout(0, 0, 1000, 1000);

        downloads.getChildAt(0).performClick();
        assertEquals("已暂停", text(downloads.getAdapter().getView(0, null, downloads), R.id.downloading_item_schedule_tv));
        downloads.getChildAt(0).performClick();
        assertEquals("等待中", text(downloads.getAdapter().getView(0, null, downloads), R.id.downloading_item_schedule_tv));
        ListView apks = (ListView) ((View) ManageApkHDActivity.getPageViews(manager).get(1)).findViewById(R.id.manageapk_install_lv);
        assertTrue(TestServer.waitFor(() -> apks.getAdapter().getCount() == 1 && downloads.getAdapter().getCount() == 1));
        assertEquals("拼图乐园", text(apks.getAdapter().getView(0, null, apks), R.id.uninstalled_item_title_tv));

        ListAdapter shown = wrapped(list);
        downloads.getAdapter().getView(0, null, downloads).findViewById(R.id.downloading_item_delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.waitFor(() -> downloads.getAdapter().getCount() == 0));
        assertNull(IlauncherDatabase.getInstance().getDownloadByUrl(url1));
        // the store's list reloads after the delete, still with one "load more" footer
        assertTrue(TestServer.waitFor(() -> wrapped(list) != shown && names(list).size() == 6));
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void secondDownloadAfterAFailedOneStillRuns() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        assertTrue(DownloadManager.getInstance().addUrlTask(server.baseUrl() + "/files/apk/gone.apk"));
        assertTrue(TestServer.waitFor(() -> events.contains(EventType.FAILURE_MESSAGE)));
        String url = app(list, 1).getString("app_download_url");
        row(list, 1).findViewById(R.id.online_applist_item_download_btn).performClick();
        assertTrue(TestServer.waitFor(() -> DownloadInfo.findApkFile(url) != null));
    }

    @Test
    public void installedPackageTurnsTheRowIntoOpen() {
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        String pkg = app(list, 2).getString("app_package_name");
        ComponentName cn = new ComponentName(pkg, pkg + ".MainActivity");
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        info.nonLocalizedLabel = "小小迷宫";
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(added, 0);
        assertEquals(PackageChangeReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new PackageChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), added);
        assertTrue(TestServer.waitFor(() -> "打开".equals(
                ((TextView) row(list, 2).findViewById(R.id.online_applist_item_download_btn)).getText().toString())));
    }

    @Test
    public void adTileOpensTheWebPage() {
        ContentValues ad = new ContentValues();
        ad.put("aid", "1");
        ad.put("title", "活动");
        ad.put("image", server.baseUrl() + "/files/img/shot_erge.png");
        ad.put("target", "web");
        ad.put("params", "url|" + server.baseUrl() + "/files/img/shot_erge.png");
        IlauncherDatabase.getInstance().getWritableDatabase().insert("home", null, ad);
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6));
        ((android.view.ViewGroup) store.findViewById(R.id.appstore_ad_ll_line1)).getChildAt(0).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(ADWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/img/shot_erge.png", next.getStringExtra("url"));
    }

    // ---- rules underneath

    /** A failed list request shows the retry view, not the empty one; retry loads the list. */
    @Test
    public void failedListOffersRetryWhichReloadsIt() {
        server.failing.add("market.getAppList");
        Activity store = Robolectric.buildActivity(AppStoreActivity.class).setup().get();
        LoadMoreListView list = store.findViewById(R.id.market_lml);
        View retry = ((View) list.getParent()).findViewById(R.id.neterror_view);
        assertTrue(TestServer.waitFor(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.nodata_view).getVisibility());
        server.failing.clear();
        MyApplication.getInstance().networkType = ConnectionState.WIFI;
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(TestServer.waitFor(() -> names(list).size() == 6 && retry.getVisibility() == View.GONE));
    }

    @Test
    public void apkMapHoldsDownloadedApksOfAppsNotInstalled() throws Exception {
        String url = server.baseUrl() + "/files/apk/com.example.kids.app05.apk";
        DownloadInfo info = new DownloadInfo(url, "apk");
        // a temp file is no APK
        File dir = new File(AppConfig.apkDirPath);
        dir.mkdirs();
        copy(url, new File(dir, info.fileName));
        copy(url, new File(dir, "other.apk.tmp"));
        assertEquals(1, DownloadTaskRegistry.getTaskMap().size());
        String pkg = "com.example.kids.app05";
        ComponentName cn = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
        assertEquals(0, DownloadTaskRegistry.getTaskMap().size());
    }

    @Test
    public void downloadStartsOverWhenServerIgnoresTheKeptPart() throws Exception {
        String url = server.baseUrl() + "/files/apk/com.example.kids.app06.apk";
        DownloadInfo info = new DownloadInfo(url, "apk");
        new File(info.localDirPath).mkdirs();
        try (FileOutputStream out = new FileOutputStream(info.localDirPath + info.fileName + ".tmp")) {
            out.write("stale part".getBytes());
        }
        assertTrue(DownloadManager.getInstance().addTask(info));
        assertTrue(TestServer.waitFor(() -> DownloadInfo.findApkFile(url) != null));
        File expected = File.createTempFile("apk", ".apk");
        copy(url, expected);
        assertEquals(expected.length(), DownloadInfo.findApkFile(url).length());
        assertFalse(new File(info.localDirPath + info.fileName + ".tmp").exists());
        assertNull(DownloadTaskRegistry.getDownloadInfo(url));
    }

    @Test
    public void searchRefusesEmptyKeywordAndShowsHotWordsTenAtATime() {
        Activity search = Robolectric.buildActivity(AppStoreSearchActivity.class).setup().get();
        search.findViewById(R.id.search_input_search_btn).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ListView hot = search.findViewById(R.id.appstore_search_hot_lv);
        assertTrue(TestServer.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 10));
        search.findViewById(R.id.search_changeword_btn).performClick();
        assertEquals(5, hot.getAdapter().getCount());
        assertEquals("积木", text(hot.getAdapter().getView(0, null, hot), R.id.hd_search_hotword_item_name_tv));
    }

    // ---- helpers

    private static ListAdapter wrapped(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static JsonMap app(ListView list, int i) {
        return OnlineAppAdapter.getAppInfo((SparseArray<Object>) wrapped(list).getItem(i));
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        if (list != null && wrapped(list) instanceof OnlineAppAdapter)
            for (int i = 0; i < wrapped(list).getCount(); i++)
                out.add(app(list, i).getString("app_name_label"));
        return out;
    }

    /** the row on screen of app i (found by its download tag, the way the list updates rows) */
    private static View row(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewWithTag(DownloadTaskRegistry.getTagForUrl(app(list, i).getString("app_download_url")));
        assertNotNull(row);
        return row;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void copy(String url, File to) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream(); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; )
                out.write(buf, 0, n);
        }
    }

    private static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                deleteAll(c);
        f.delete();
    }
}
