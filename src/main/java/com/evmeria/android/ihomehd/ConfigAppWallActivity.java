/*
 * Hosts an editor where the apps on one kid's desk are laid out as pages of draggable grids.
 * onCreate reads the kid id and a flag from the launch extras, registers with the EventBus and
 * wires the views. If the database holds no "cus" desk pages for that kid, it opens the app
 * chooser. It then starts BuildPagesPerPageRunnable on a background thread, and each page is built
 * through createPageView from the matching entry of pageItems. The static accessors give the
 * listener and runnable classes access to private state. Leaving through the back key or
 * finishAndReturn reports the total app count both as the activity result and as a
 * CONFIGAPPWALL_RETURN event.
 */
package com.evmeria.android.ihomehd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeria.android.ihome.AppMoveListener;
import com.evmeria.android.ihome.AppWallConfig;
import com.evmeria.android.ihome.AppWallGridAdapter;
import com.evmeria.android.ihome.BuildPagesPerPageRunnable;
import com.evmeria.android.ihome.BuildPagesRunnable;
import com.evmeria.android.ihome.ConfigActionListener;
import com.evmeria.android.ihome.ConfigClickListener;
import com.evmeria.android.ihome.ConfigInitRunnable;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.GridItemClickListener;
import com.evmeria.android.ihome.HideAnimationListener;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.PageChangeListener;
import com.evmeria.android.ihome.SelectListener;
import com.evmeria.android.ihome.ShowAnimationListener;
import com.evmeria.android.ihome.ToggleClickListener;
import com.evmeria.android.view.DragGridView;
import com.evmeria.android.view.DragScrollLayout;

import java.util.ArrayList;

public class ConfigAppWallActivity extends BaseActivity implements EventListener{
	/**
	 * Indexed by page: createPageView appends the grid for page n here, so entry n belongs to page
	 * n.
	 */
	public ArrayList<DragGridView> gridViews = new ArrayList<DragGridView>();//所有的gridView集合
	/**
	 * Entry n holds the items handed to page n's AppWallGridAdapter; createPageView needs the
	 * entry for its page index to exist before it is called.
	 */
	public ArrayList<ArrayList<SparseArray<Object>>> pageItems = new ArrayList<ArrayList<SparseArray<Object>>>();//所有的gridBitmap和item集合		
	private DragScrollLayout pageLayout;
	//滑动图标指针
	private ImageView pointingImg;
	//指示图片
	private int[] pointIcons = {R.drawable.point_1, R.drawable.point_2, R.drawable.point_3, R.drawable.point_4} ;
	/**
	 * Set only from the "is_goto_kiddesk" extra; start3 does not put that extra, so launches
	 * through start3 leave it false.
	 */
	private boolean gotoKiddesk=false;
	
	/**
	 * Reassigned on every createPageView call, so it refers only to the most recently built page.
	 */
	private LinearLayout pageContainer;//each pageContainer addView correct gridview
	private DragGridView gridView;//each gridview gets its own page's data
	
	//remove-----start-----
	private FrameLayout removeLayout;//the remove area
	private ImageView removeIcon;//the remove scale of the remove red bar
	private Animation iconUpAnim;//the remove icon animation of up
	private Animation iconDownAnim;//the remove icon animation of down
	private Animation slideUpAnim;//slide up from bottom into place
	private Animation slideDownAnim; //slide down out to the bottom
	//remove-----end-----
	private LinearLayout.LayoutParams layoutParams;
	private String kidId;
	
	//页码监听
	private SelectListener pageListener = new PageChangeListener(this);
	
	/**
	 * Reset to 0 in onCreate and then changed only through the static setCurrentPage.
	 */
	private int currentPage = 0;
	
	/**
	 * Passes the kid id as the "kidId" extra and starts for a result with request code 31;
	 * finishWithResult answers with result code 12.
	 */
	public static void start3(Activity activity, String pkid) {
		Bundle bundle = new Bundle();
		bundle.putString("kidId", pkid);
		
		Intent kick5 = new Intent(activity, ConfigAppWallActivity.class);
		kick5.putExtras(bundle);
		activity.startActivityForResult(kick5, 31);
	}
	
	/**
	 * Needs removeLayout to be laid out already: both slides travel its current height, so at
	 * height 0 they move nothing.
	 */
	public final void initAnimations(){
		iconDownAnim = AnimationUtils.loadAnimation(this, R.anim.remove_icon_down);
		iconUpAnim = AnimationUtils.loadAnimation(this, R.anim.remove_icon_up);
		
		//向下滑出去的动画
		slideDownAnim = new TranslateAnimation(0, 0, 0, removeLayout.getHeight());
		slideDownAnim.setInterpolator(new LinearInterpolator());
		// Fill-after keeps the bar at the end position once the slide stops, instead of snapping
		// back to its starting place.
		slideDownAnim.setFillAfter(true);
		slideDownAnim.setDuration(300);
		
		//从底部向上滑出来的动画
		slideUpAnim = new TranslateAnimation(0, 0, removeLayout.getHeight(), 0);
		slideUpAnim.setInterpolator(new LinearInterpolator());
		slideUpAnim.setFillAfter(true);
		slideUpAnim.setDuration(300);

		iconDownAnim.setAnimationListener(new ShowAnimationListener(this));
		iconUpAnim.setAnimationListener(new HideAnimationListener(this));
	}

	/**
	 * Always returns false, whatever the event type.
	 */
	@Override
	public boolean onEvent(EventMessage em) {
		//重新导入数据
		if(em.type == EventType.ONEAPPWALL_RELOAD){
			// Posts the rebuild to the UI thread, so it runs there whatever thread dispatches the
			// event; DelAppFromWallActivity sends this event after deleting apps.
			runOnUiThread(new ConfigInitRunnable(this));
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_appwall_layout);
		if (getIntent() != null && getIntent().getExtras() != null) {
			gotoKiddesk = getIntent().getExtras().getBoolean("is_goto_kiddesk", false);
		} else {
			gotoKiddesk = false;
		}
		
		// Reads the id that start3 stores under "kidId".
		kidId = getIntent().getExtras().getString("kidId");
		// Paired with the unregister in onDestroy.
		EventBus.getInstance().register(this);
		currentPage = 0;
		
		pageLayout = (DragScrollLayout)findViewById(R.id.appwall_dsl);
		AppWallConfig.init(this);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		
		pointingImg = (ImageView)findViewById(R.id.appwall_pointing_img);
		
		
		Log.e("dbg-117", "curPage:"+0);
		pointingImg.setImageResource(pointIcons[0]);
		
		removeLayout = (FrameLayout)findViewById(R.id.appwall_remove_fl);
		removeIcon = (ImageView)findViewById(R.id.appwall_remove_icon_iv);
		
		// Counts the kid's saved desk pages under "cus"; at zero or below, the chooser is opened
		// for page 0 and setup below still continues.
		int pageCount = IlauncherDatabase.getInstance().countDeskAppPackagesInPage("cus", kidId);
		if(pageCount <= 0){
			ChoiceApp2WallActivity.start2(this, 0, kidId);

		}
		
		//跟每页空间相关的设置----start----
		pageLayout.removeAllViews();
		// Clears the per-page lists so that page indexes restart at 0 before any page is built
		// again.
		pageItems.clear();
		gridViews.clear();
		
		//页码监听
		pageLayout.setPageListener(pageListener);
		//跟每页空间相关的设置----end----
		
		
		findViewById(R.id.title_back).setOnClickListener(new ConfigClickListener(this));
		
		findViewById(R.id.appwall_summit_btn).setOnClickListener(new ToggleClickListener(this));
		
		((TextView)findViewById(R.id.title_tv)).setText(
				getResources().getString(R.string.ConfigAppWallActivity_add_appdesk_pre) + 
				1 + 
				getResources().getString(R.string.ConfigAppWallActivity_add_appdesk_end));
		
		// Set before the build thread starts, so the runnable sees four pages.
		AppWallConfig.pageCount = 4;
		new Thread(new BuildPagesPerPageRunnable(this)).start();
		
	}
	
	/**
	 * 创建每一页的内容
	 * @param pageIdx 页码
	 */
	public static LinearLayout createPageView(final ConfigAppWallActivity act, int pageIdx){
		act.pageContainer = new LinearLayout(act);
		act.gridView = new DragGridView(act);
		act.gridView.setAdapter(new AppWallGridAdapter(act, act.pageItems.get(pageIdx)));
		act.gridView.setNumColumns(AppWallConfig.columnCount);
		
		act.gridView.setHorizontalSpacing((int)(AppWallConfig.density * 40));
		act.gridView.setVerticalSpacing((int)(AppWallConfig.density * 30));
		act.gridView.setPadding(
			(int)(AppWallConfig.density * 64),
			(int)(AppWallConfig.density * 24), 
			(int)(AppWallConfig.density * 64),
			(int)(AppWallConfig.density * 8));
		
		// A transparent selector stops the grid from drawing its own highlight on the pressed
		// cell.
		act.gridView.setSelector(android.R.color.transparent);
		
		act.gridView.setPageListener(new ConfigActionListener(act));
		act.gridView.setOnItemChangeListener(new AppMoveListener(act));
		act.gridView.setOnItemClickListener(new GridItemClickListener(act, pageIdx));
	
		act.gridViews.add(act.gridView);
		act.pageContainer.addView(act.gridViews.get(pageIdx), act.layoutParams);
		return act.pageContainer;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {  
	    // After finishing, the key is still handed to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {  
	    	this.finishWithResult();
	    }  
	    return super.onKeyDown(keyCode, keyEvent);
	}
	
	/**
	 * 关闭Activity
	 */
	private void finishWithResult() {
		
		Intent mIntent = new Intent();
		int appNumber = 0;
		if(gridViews != null){
			for(DragGridView gv : gridViews){
				if(gv.getAdapter() != null){
					appNumber = appNumber + gv.getAdapter().getCount() - 2;
				}
			}
		}
		mIntent.putExtra("appNumber", appNumber);
		this.setResult(12, mIntent);
		
		EventMessage em = new EventMessage();
		em.type = EventType.CONFIGAPPWALL_RETURN;
		em.put("appNumber", appNumber);
		// Sends the same count to EventBus listeners that the activity result carries.
		EventBus.getInstance().dispatch(em);//通知在EventBus中注册了的监听者
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

	public static void finishAndReturn(ConfigAppWallActivity activity) {
		activity.finishWithResult();
	}
	
	public static boolean isGotoKiddesk(ConfigAppWallActivity activity) {
		return activity.gotoKiddesk;
	}

	public static void saveAndFinish(ConfigAppWallActivity activity) {
		// Finishes only when startAppWall returns true; otherwise this screen stays open.
		if (AppWallActivity.startAppWall(activity, activity.kidId+"", IlauncherDatabase.getInstance().getKidTimeRemind(activity.kidId+""), false)) {				
			activity.finish();
		}
	}

	public static int[] getPointIcons(ConfigAppWallActivity activity) {
		return activity.pointIcons;
	}

	public static ImageView getPointingImg(ConfigAppWallActivity activity) {
		return activity.pointingImg;
	}

	public static String getKidId(ConfigAppWallActivity activity) {
		return activity.kidId;
	}

	public static DragScrollLayout getPageLayout(ConfigAppWallActivity activity) {
		return activity.pageLayout;
	}

	public static Animation getIconDownAnim(ConfigAppWallActivity activity) {
		return activity.iconDownAnim;
	}
	public static FrameLayout getRemoveLayout(ConfigAppWallActivity activity) {
		return activity.removeLayout;
	}
	public static Animation getSlideDownAnim(ConfigAppWallActivity activity) {
		return activity.slideDownAnim;
	}
	public static ImageView getRemoveIcon(ConfigAppWallActivity activity) {
		return activity.removeIcon;
	}

	public static Animation getIconUpAnim(ConfigAppWallActivity activity) {
		return activity.iconUpAnim;
	}

	public static Animation getSlideUpAnim(ConfigAppWallActivity activity) {
		return activity.slideUpAnim;
	}

	/**
	 * Returns the value it stored, so it can be used inside an expression.
	 */
	public static int setCurrentPage(ConfigAppWallActivity activity, int curPage) {
		activity.currentPage = curPage;
		return curPage;
	}

	public static int getCurrentPage(ConfigAppWallActivity activity) {
		return activity.currentPage;
	}

	/**
	 * Unlike onCreate, this rebuilds through BuildPagesRunnable rather than the per-page runnable,
	 * again on a new thread with four pages.
	 */
	public static void startLoading(ConfigAppWallActivity activity) {

		AppWallConfig.pageCount = 4;
		Runnable buildRun = new BuildPagesRunnable(activity);
		new Thread(buildRun).start();
		
	}
}
