/*
 * Shows a kid's customised app wall as a ViewPager of DragGridView pages and reloads it when a
 * reload event arrives on the event bus. onCreateView reads the kid id, registers for events,
 * binds the pager through setupPage and then calls loadPages. loadPages starts a LoadAppPagesTask,
 * which reads each page's apps off the UI thread and posts grid creation and a pager refresh back
 * to it. The helper listeners read and write the package-private fields directly, so those fields
 * are state shared with them.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.DragGridView;

import java.util.ArrayList;

public final class ConfigAppWallFragment extends Fragment implements EventListener {
    private View rootView;
    ViewPager pager;
    DragGridView currentGrid;
    ImageView pointImage;
    private LinearLayout.LayoutParams gridParams;
    /**
     * Id of the kid whose wall is shown. It is read from the arguments in onCreateView and passed
     * to the database queries and to the add screen.
     */
    String kidId;
    AppWallChangeListener listener;
    ArrayList<DragGridView> grids;
    /**
     * Per-page item lists, each starting with the add tile and then the delete tile, followed by
     * the app entries.
     */
    ArrayList<ArrayList<SparseArray<Object>>> gridItems;
    int[] pointDrawables;
    /**
     * Index of the shown page. It is updated on swipe and used to return the pager to the same
     * page after a reload.
     */
    int currentPage;
    PagerAdapter pagerAdapter;

    public ConfigAppWallFragment() {
        this.grids = new ArrayList<DragGridView>();
        this.gridItems = new ArrayList<ArrayList<SparseArray<Object>>>();
        // One indicator image per page; the index is the page number, so this needs at least
        // AppWallConfig.pageCount entries.
        this.pointDrawables = new int[]{R.drawable.point_1, R.drawable.point_2, R.drawable.point_3, R.drawable.point_4};
        this.currentPage = 0;
        this.pagerAdapter = new AppWallPagerAdapter(this);
    }

    private View findView(int id) {
        return this.rootView.findViewById(id);
    }

    public static ConfigAppWallFragment newInstance(String kidId) {
        Bundle bundle = new Bundle();
        bundle.putString("kidId", kidId);
    
        ConfigAppWallFragment fragment = new ConfigAppWallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    final void loadPages() {
        // Sets the number of pages the task loops over, before the task starts.
        AppWallConfig.pageCount = 4;
        new Thread(new LoadAppPagesTask(this)).start();
    }

    /**
     * Starts new, empty grid and item lists before the pager is rebound, so a reload's
     * LoadAppPagesTask fills them while an earlier load still running fills only its own.
     */
    final void setupPage(int pageId) {
        this.currentPage = pageId;
        this.pager = (ViewPager) findView(R.id.appwall_dsl);
        AppWallConfig.init(getActivity());
        this.gridParams = new LinearLayout.LayoutParams(-1, -1);
        this.gridParams.gravity = 1;
        this.pointImage = (ImageView) findView(R.id.appwall_pointing_img);
        // pageId indexes pointDrawables, so it must lie from 0 to 3.
        this.pointImage.setImageResource(this.pointDrawables[pageId]);
        Log.e("init", "count:" + IlauncherDatabase.getInstance().countDeskAppPackagesInPage("cus", this.kidId));
        this.gridItems = new ArrayList<ArrayList<SparseArray<Object>>>();
        this.grids = new ArrayList<DragGridView>();
        // Rebinding the adapter makes the pager query getCount again, which returns 0 until the
        // load's refresh runs.
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(new AppWallPageChangeListener(this));
        findView(R.id.title_back).setOnClickListener(new TitleBackClickListener(this));
        findView(R.id.appwall_summit_btn).setOnClickListener(new SummitClickListener(this));
        ((TextView) findView(R.id.title_tv)).setText(this.getResources().getString(R.string.ConfigAppWallActivity_add_appdesk_pre) + '1' + this.getResources().getString(R.string.ConfigAppWallActivity_add_appdesk_end));
    }

    public final void setListener(AppWallChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onEvent(EventMessage event) {
        // Both reload types are handled the same way, and the work is posted to the UI thread
        // because it rebuilds views.
        if(event.type == EventType.ONEAPPWALL_RELOAD || event.type == EventType.APPWALL_RELOAD) {
            this.getActivity().runOnUiThread(new ReloadAppWallRunnable(this));
        }

        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.pc_hd_config_appwall_fragment, null);
        this.kidId = this.getArguments().getString("kidId");
        EventBus.getInstance().register(this);
        // Order matters: the task takes whatever grids and gridItems lists exist when it is
        // created, and setupPage binds the pager that the later refresh uses.
        this.setupPage(0);
        this.loadPages();
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
}
