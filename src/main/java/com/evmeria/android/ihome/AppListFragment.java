/*
 * Shows a paged list of market apps for a search, a category or the recommend view, with an ad
 * header only on the recommend view. A factory method puts the request method, its parameters and
 * a tag into the arguments. onCreateView reads them, sizes the shared column count, builds the
 * header, creates an OnlineAppAdapter and requests the first page. LoadMoreListener then requests
 * later pages with the same method and parameters. Download and install events from the EventBus
 * are mapped to a row tag and handed to runnables on the UI thread, which update that row or
 * reload the whole list.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.widget.LoadMoreListView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用列表
 */
public final class AppListFragment extends Fragment implements EventListener, WebPageListener {
    private View rootView;
    private View loadingView;
    /**
     * Shown by onRefresh and hidden by onBack; a tap goes to RetryClickListener.
     */
    private View neterrorView;
    /**
     * Shown by onShow and hidden by onHide; a tap goes to ReconnectClickListener.
     */
    private View nodataView;
    /**
     * Package-private because the listeners and runnables that update rows or reload pages reach
     * it directly.
     */
    LoadMoreListView listView;
    OnlineAppAdapter adapter;
    /**
     * Request parameters reused unchanged for every page request, both here and from the load-more
     * and refresh helpers.
     */
    HashMap<String, String> sendData;
    /**
     * Passed to the adapter. The value "recommend" is the only one that turns on the ad header.
     */
    String tag = "";

    // 广告
    private LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
    /**
     * Rows of the "home" table, read again each time the ad header is built.
     */
    private ArrayList<JsonMap> adItems;

    @Override
    public void onShow() {
        nodataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        nodataView.setVisibility(View.GONE);
    }

    /**
     * Passes the adapter's finished flag straight to the list's load-more state.
     */
    @Override
    public void onLoadingChanged(boolean isFinish) {
        listView.onLoadMoreComplete(isFinish);
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Default request method, replaced in onCreateView when the arguments carry a "method" key.
     */
    String method = "market.getAppList";
    /**
     * Every factory method stores the keys that onCreateView reads. Build through one of them,
     * because onCreateView reads getArguments() without a null check.
     */
    public static AppListFragment newSearchInstance(final String keyword) {
        Bundle args = new Bundle();
        args.putString("method", "market.searchApp");
        args.putSerializable("sendData", buildSearchParams(keyword));
        args.putString("title", MyApplication.getResString(R.string.common_search_pre) + keyword);
        args.putString("tag", "search");
        AppListFragment f = new AppListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * The tag embeds the category code, so code "12" gives the tag "cat_12".
     */
    public static AppListFragment newCategoryInstance(final String title, final String catCode) {
        Bundle args = new Bundle();
        args.putString("method", "market.getAppList");
        args.putSerializable("sendData", buildCategoryParams(catCode));
        args.putString("title", title);
        args.putString("tag", "cat_" + catCode);
        AppListFragment f = new AppListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Turns bus events into UI work. Most events carry a download URL, which DownloadTaskRegistry
     * maps to the tag of a list row; an empty tag means no row to touch, and the event is dropped.
     * Each handler runs on the UI thread because it touches views. Always returns false.
     */
    @Override
    public boolean onEvent(EventMessage event) {
        if (event.type == EventType.ADD_MESSAGE) {
            String key = DownloadTaskRegistry.getTagForUrl((String) event.get("_url_"));
            String keyTag = "EventTypes.ADD_MESSAGE";
            Log.e(keyTag, key + "");
            if (!StringUtils.isEmpty(key)){
                getActivity().runOnUiThread(new MarketItemUpdateCRunnable(this,key));
            }
        } else if (event.type == EventType.PAUSE_MESSAGE) {
            String key = DownloadTaskRegistry.getTagForUrl((String) event.get("_url_"));
            String keyTag = "EventTypes.PAUSE_MESSAGE";
            Log.e(keyTag, key + "");
            if (!StringUtils.isEmpty(key)){
                getActivity().runOnUiThread(new MarketItemUpdateBRunnable(this,key));
            }
        } else if (event.type == EventType.SUCCESS_MESSAGE) {
            String key = DownloadTaskRegistry.getTagForUrl((String) event.get("_url_"));
            String keyTag = "EventTypes.SUCCESS_MESSAGE";
            Log.e(keyTag, key+ "");
            if (!StringUtils.isEmpty(key)){
                getActivity().runOnUiThread(new MarketItemUpdateARunnable(this,key));
            }
        } else if (event.type == EventType.PACKAGE_ADDED) {
            // Install events carry no URL, so the package name is looked up to the download URL
            // stored in the database, then mapped to the row tag.
            AppLauncherInfo applicationinfo = (AppLauncherInfo) event.get("applicationinfo");
            if (applicationinfo != null) {
                String downloadUrl = IlauncherDatabase.getInstance().getMarketAppDownloadUrl(applicationinfo.packageName);
                String key = DownloadTaskRegistry.getTagForUrl(downloadUrl);
                String keyTag = "EventTypes.PACKAGE_ADDED";
                Log.e(keyTag, key + ":" + applicationinfo.packageName);
                if (!StringUtils.isEmpty(key)){
                    getActivity().runOnUiThread(new InstalledStateUpdater(this, key,applicationinfo));
                }
            }
        } else if (event.type == EventType.MANAGEAPK_DELETE_DOWNLOAD) {
            // A deleted download reloads the whole list through RefreshDownloadRunnable, not just
            // one row.
            String url = (String) event.get("url");
            String key = DownloadTaskRegistry.getTagForUrl(url);
            if (!StringUtils.isEmpty(key)){
                getActivity().runOnUiThread(new RefreshDownloadRunnable(this,key));
            }
        } else if (event.type == EventType.MANAGEAPK_DELETE_INSTALL) {
            String packageName = (String) event.get("packagename");
            // Same package-to-URL-to-tag lookup as PACKAGE_ADDED, but the package name arrives as
            // a plain string.
            String downloadUrl = IlauncherDatabase.getInstance().getMarketAppDownloadUrl(packageName);
            String key = DownloadTaskRegistry.getTagForUrl(downloadUrl);
            String keyTag = "EventTypes.MANAGEAPK_DELETE_INSTALL";
            Log.e(keyTag, key + ":" + packageName);
            if (!StringUtils.isEmpty(key)){
                getActivity().runOnUiThread(new ResetButtonRunnable(this, key));
            }
        } else if (event.type == EventType.INSTALLCOUNT_REFRESH_MESSAGE) {
            // Needs no row tag; it only refreshes the downloading count.
            getActivity().runOnUiThread(new RefreshInstallCountRunnable(this));
        } else if (event.type == EventType.FAILURE_MESSAGE) {
            String key = DownloadTaskRegistry.getTagForUrl((String) event.get("_url_"));
            String keyTag = "EventTypes.SUCCESS_MESSAGE";
            Log.e(keyTag, key+ "");
            if (!StringUtils.isEmpty(key)){
                getActivity().runOnUiThread(new ResetFailedButtonRunnable(this,key));
            }
        }
        return false;
    }

    Runnable refreshRunnable = new DelayedFragmentRefreshRunnable(this);

    //加载广告
    private void loadAdImage(ImageView iv, JsonMap item, int i){
        // A null item leaves the ImageView blank and unclickable. The index i goes to the click
        // listener so it can tell ad slots apart.
        if(item != null){
            iv.setOnClickListener(new RecommendAdClickListener(this, i, item));
            String imageUrl = item.getString("image");
            // With an empty image URL the view keeps its click listener but shows no picture.
            if (!StringUtils.isEmpty(imageUrl)){
                ImageLoader.getInstance().displayImage(imageUrl, iv, MyApplication.getInstance().getAdOptions());
            }
        }
    }

    @Override
    public void onRefresh() {
        neterrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClose() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBack() {
        neterrorView.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Search requests send the keyword with a fixed page size of 20 and carry no age or list-type
     * filter.
     */
    private static HashMap<String, String> buildSearchParams(String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("platform", "android");
        try {
            params.put("sdk_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
            params.put("pagesize", String.valueOf(20));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Builds a comma-separated list with one age per stored kid. For two kids whose birthdays
     * format to 3 and 5 it gives "3,5"; with no kids "age" is an empty string.
     */
    private static HashMap<String, String> buildCategoryParams(String catCode) {
        ArrayList<JsonMap> infos = IlauncherDatabase.getInstance().getKids();
        int kidSize = IlauncherDatabase.getInstance().getKidCount();
        StringBuilder ages = new StringBuilder("");
        // Expects getKids() to hold at least getKidCount() entries, since infos.get(i) sits
        // outside the try.
        for (int i = 0; i < kidSize; i++) {
            JsonMap kid = infos.get(i);
            try {
                if (i == 0) {
                    ages.append(AgeUtils.formatAgeYears(kid.getString("birthday")));
                } else {
                    ages.append(",").append(AgeUtils.formatAgeYears(kid.getString("birthday")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // When formatting fails, "4" stands in for that kid. For a second kid the comma is
                // appended before the call that throws, so the result is "3,4".
                ages.append("4");
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("listtype", "update");
        params.put("platform", "android");
        params.put("sdk_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put("catfilter", catCode);
        params.put("pagesize", String.valueOf(20));
        params.put("age", ages.toString());
        return params;
    }

    /**
     * The "recommend" tag set here is what turns on the ad header in onCreateView.
     */
    public static AppListFragment newRecommendInstance() {
        Bundle args = new Bundle();
        args.putString("method", "market.getAppList");
        args.putSerializable("sendData", buildRecommendParams());
        args.putString("title", "应用推荐");
        args.putString("tag", "recommend");
        AppListFragment f = new AppListFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Same age list as buildCategoryParams, but with list type "systemrecommend" and no category
     * filter.
     */
    private static HashMap<String, String> buildRecommendParams() {
        ArrayList<JsonMap> infos = IlauncherDatabase.getInstance().getKids();
        int kidSize = IlauncherDatabase.getInstance().getKidCount();
        StringBuilder ages = new StringBuilder("");
        for (int i = 0; i < kidSize; i++) {
            JsonMap kid = infos.get(i);
            try {
                if (i == 0) {
                    ages.append(AgeUtils.formatAgeYears(kid.getString("birthday")));
                } else {
                    ages.append(",").append(AgeUtils.formatAgeYears(kid.getString("birthday")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ages.append("4");
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("listtype", "systemrecommend");
        params.put("platform", "android");
        params.put("sdk_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        params.put("pagesize", String.valueOf(20));
        params.put("age", ages.toString());
        return params;
    }

    /**
     * Static, so every instance shares the result. It stays 0 until the first onCreateView sets it
     * to 2 or 3.
     */
    private static int columnCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Runs only while the value is below 2. The clamp below keeps it at 2 or more afterwards,
        // so it is computed once per process.
        if(this.columnCount < 2) {
            ScreenInfo screen = DisplayUtils.getScreenInfo(getActivity());
            int maxPx = 0;
            float density = 0;
            int _cc = 0;
            if (screen != null) {
                maxPx = Math.max(screen.width, screen.height);
                density = screen.density;
            }
            if (maxPx <= 0 || density <= 0) {
                _cc = 0;
            } else {
                float minColumnWidth = 200;// 每列宽度200dp
                // Uses two thirds of the longer screen side, in units of 200dp. A 1920px side at
                // density 2 gives 1286.4 / 400 = 3.2, so 3 columns; 1280px at density 1.5 gives
                // 857.6 / 300 = 2.86, so 2.
                _cc = (int) (maxPx * 0.67f / (density * minColumnWidth));
            }
            // Unknown screen data gives 0, which is raised to 2, so the count is always 2 or 3.
            if (_cc <= 2) {
                _cc = 2;
            } else if (_cc > 3) {
                _cc = 3;
            }
            this.columnCount = _cc;
        }

        final int columnCount = AppListFragment.columnCount;

        rootView = inflater.inflate(R.layout.appstore_applist_fragment, null);

        final Bundle args = getArguments();
        // Cast without a check. The factory methods always store a HashMap<String, String> under
        // this key.
        sendData = (HashMap<String, String>) args.getSerializable("sendData");
        if(args.containsKey("method")){
            method = args.getString("method");
        }

        if(args.containsKey("tag")){
            tag = args.getString("tag");
        }

        listView = (LoadMoreListView) findView(R.id.market_lml);

        // Marks load-more as not finished before the first page is requested.
        listView.onLoadMoreComplete(false);

        // The ad header appears only on the recommend list, in up to two rows of columnCount
        // images each.
        if("recommend".equals(tag) && AppListFragment.columnCount >= 2) {
            View adView = LayoutInflater.from(getActivity()).inflate(R.layout.appstore_head_ad_view, null);
            if (adView != null) {
                LinearLayout adContainerLine1 = (LinearLayout) adView.findViewById(R.id.appstore_ad_ll_line1);
                LinearLayout adContainerLine2 = (LinearLayout) adView.findViewById(R.id.appstore_ad_ll_line2);

                // 重新赋值布局前,先清空布局容器
                adContainerLine1.removeAllViews();
                adContainerLine2.removeAllViews();

                adItems = IlauncherDatabase.getInstance().queryTableAsList("home");

                if (adItems != null && adItems.size() > 0) {
                    // Fills one row when the ads fit in it, otherwise two. With 3 columns and 5
                    // ads, count is 6: row one shows ads 0 to 2, row two shows ads 3 and 4 plus
                    // one empty slot. Ads past columnCount * 2 are not shown.
                    int count = adItems.size() <= columnCount ? columnCount : columnCount * 2;

                    int paddingRl = getActivity().getResources().getDimensionPixelSize(R.dimen.ad_img_pad_rl);
                    for (int i = 0; i < count; i++) {
                        // m is the row index: 0 for the first columnCount slots, 1 for the next.
                        int m = i / columnCount;

                        switch (m){
                            case 0:
                                ImageView iv1 = new ImageView(getActivity());
                                iv1.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv1.setAdjustViewBounds(true);
                                iv1.setPadding(paddingRl,0,paddingRl,0);
                                if(i < adItems.size()){
                                    JsonMap item = adItems.get(i);
                                    loadAdImage(iv1, item, i);
                                    // Both branches add the view, so slots with no ad still take
                                    // their weighted share of the row.
                                    adContainerLine1.addView(iv1, i % columnCount, adLayoutParams);
                                }else{
                                    adContainerLine1.addView(iv1, i % columnCount, adLayoutParams);
                                }
                                break;
                            case 1:
                                // The second row is made visible only once a slot falls into it.
                                adContainerLine2.setVisibility(View.VISIBLE);
                                ImageView iv2 = new ImageView(getActivity());
                                iv2.setPadding(paddingRl,0,paddingRl,0);
                                iv2.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv2.setAdjustViewBounds(true);
                                if(i < adItems.size()){
                                    JsonMap item = adItems.get(i);
                                    loadAdImage(iv2, item, i);
                                }
                                adContainerLine2.addView(iv2, i % columnCount, adLayoutParams);
                                break;
                        }
                    }

                    if (adView != null) {
                        // Added before setAdapter below, as older ListView versions require.
                        // Passing false makes the header not selectable.
                        listView.addHeaderView(adView, null, false);
                    }
                }
            }
        }

        neterrorView = findView(R.id.neterror_view);
        nodataView = findView(R.id.nodata_view);
        loadingView = findView(R.id.loading_rl);
        // The loading view stays up until onClose hides it.
        showLoading();

        adapter = new OnlineAppAdapter(getActivity(), listView, this, tag);
        listView.setAdapter(adapter);
        // Requests the first page. Later pages come through LoadMoreListener with the same method
        // and sendData.
        adapter.loadPage(method, sendData);

        listView.setOnLoadMoreListener(new LoadMoreListener(this));

        neterrorView.setOnClickListener(new RetryClickListener(this));
        nodataView.setOnClickListener(new ReconnectClickListener(this));

        final EventBus eventBus = EventBus.getInstance();
        // Registered on each onCreateView and unregistered in onDestroyView, so events reach only
        // a live view.
        eventBus.register(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the downloading count each time the fragment comes back to the front.
        HomeUtils.refreshDownloadingCount(getActivity());
    }

    Handler handler = new Handler();
}
