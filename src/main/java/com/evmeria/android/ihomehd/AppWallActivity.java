/*
 * Runs a child's app wall: a paged grid of app tiles, a reminder countdown held by a bound
 * CountdownService, a two-door timeout screen and a pause dialog. onCreate checks the entry state
 * and redirects to the parents center, logo or account screen when needed, reads the kid id and
 * reminder minutes from the intent, then builds the layout and starts a background load of the
 * grid data. When the service binds, onServiceBound either shows a set-default-home dialog, starts
 * the countdown, or continues one that was paused for the choice screen. Countdown state comes
 * back through handleState2 and a tick timer that rewrites the reminder icon's tag, which
 * sayRemindStatus reads later. Public static accessors expose private fields and methods to code
 * outside the class.
 */
package com.evmeria.android.ihomehd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.AppLauncherInfo;
import com.evmeria.android.ihome.AppUtils;
import com.evmeria.android.ihome.AppWallCloseClickListener;
import com.evmeria.android.ihome.AppWallActionListener;
import com.evmeria.android.ihome.DragMoveListener;
import com.evmeria.android.ihome.AppWallTileClickListener;
import com.evmeria.android.ihome.ShowContentAnimationListener;
import com.evmeria.android.ihome.HideContentAnimationListener;
import com.evmeria.android.ihome.AppWallDialogListener;
import com.evmeria.android.ihome.ConfirmDialogListener;
import com.evmeria.android.ihome.DismissCallbackHandler;
import com.evmeria.android.ihome.UnlockWallRunnable;
import com.evmeria.android.ihome.UnlockExitRunnable;
import com.evmeria.android.ihome.AppWallConfig;
import com.evmeria.android.ihome.AppWallGridAdapter;
import com.evmeria.android.ihome.AddSystemAppTask;
import com.evmeria.android.ihome.AllDownloadClickListener;
import com.evmeria.android.ihome.AlertItemAdapter;
import com.evmeria.android.ihome.AppWallLauncherChoiceListener;
import com.evmeria.android.ihome.AppDownloadCallback;
import com.evmeria.android.ihome.AppGridPopulator;
import com.evmeria.android.ihome.AppListLoadRunnable;
import com.evmeria.android.ihome.AppWallRefresher;
import com.evmeria.android.ihome.AppWallResumeRunnable;
import com.evmeria.android.ihome.ClockClickListener;
import com.evmeria.android.ihome.ClockDialog;
import com.evmeria.android.ihome.ClockServiceStarter;
import com.evmeria.android.ihome.CusCheckThread;
import com.evmeria.android.ihome.DelayedStartAnimationListener;
import com.evmeria.android.ihome.DisableComponentTask;
import com.evmeria.android.ihome.DisplayUtils;
import com.evmeria.android.ihome.DoorDialog;
import com.evmeria.android.ihome.CallbackDialog;
import com.evmeria.android.ihome.DownloadInfo;
import com.evmeria.android.ihome.DownloadManager;
import com.evmeria.android.ihome.EventBus;
import com.evmeria.android.ihome.EventListener;
import com.evmeria.android.ihome.EventMessage;
import com.evmeria.android.ihome.EventType;
import com.evmeria.android.ihome.ExitConfirmClickListener;
import com.evmeria.android.ihome.HomeUtils;
import com.evmeria.android.ihome.IlauncherDatabase;
import com.evmeria.android.ihome.InstalledAppNotifier;
import com.evmeria.android.ihome.JsonMap;
import com.evmeria.android.ihome.NoThanksClickListener;
import com.evmeria.android.ihome.PageSelectedListener;
import com.evmeria.android.ihome.PendingCheckTask;
import com.evmeria.android.ihome.PreferenceKeys;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihome.QuestionDialogManager;
import com.evmeria.android.ihome.RemindDialogClickListener;
import com.evmeria.android.ihome.RemovedAppNotifier;
import com.evmeria.android.ihome.ScreenInfo;
import com.evmeria.android.ihome.SoundEffect;
import com.evmeria.android.ihome.SoundPlayer;
import com.evmeria.android.ihome.StartupFlags;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.StringUtils;
import com.evmeria.android.ihome.TickCountdownTimer;
import com.evmeria.android.ihome.TimeParts;
import com.evmeria.android.ihome.Timer;
import com.evmeria.android.ihome.TimerState;
import com.evmeria.android.ihome.TimeoutDialogAnimationListener;
import com.evmeria.android.ihome.TimeoutDialogClickListener;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.parentscenter.ParentsCenterHDActivity;
import com.evmeria.android.ihomehd.receiver.HomeWatcherReceiver;
import com.evmeria.android.ihomehd.service.ClockFloatingService;
import com.evmeria.android.ihomehd.timer.CountdownServiceClient;
import com.evmeria.android.ihomehd.timer.service.CountdownService;
import com.evmeria.android.view.DragScrollLayout;
import com.evmeria.android.view.InScrollDragGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Overrides the service hooks of CountdownServiceClient (bind, disconnect, state, active and
 * finish states), and implements EventListener so that EventBus delivers reload and package events
 * to onEvent once onCreate has registered it.
 */
public class AppWallActivity extends CountdownServiceClient implements EventListener {
   /**
    * Taken first from the application's userId, then replaced by the intent extra "kidid". It keys
    * the kid record, the exit-time writes, the robot-say preference and the extras sent to other
    * screens.
    */
   private String kidId = null;
   /**
    * Read from the "anim_goto_kiddesk" extra, which defaults to false. Only the intent built in
    * the non-home branch of startAppWall sets it.
    */
   private boolean animGotoKiddesk = false;
   // 一次时间到的倒计时
   private Timer countdownDuration;
   /**
    * Minutes from the "remind_minite" extra. onCreate maps 0 and negative values to -1, and -1
    * makes sayRemindStatus do nothing. It also caps the number on the reminder icon and is passed
    * on by openDesktopChooser.
    */
   private int remindMinutes = 0;
   // 是否设置了提醒时间, true:设置了; false:没设置
   private boolean hasRemindTime = true;
   // 屏幕常亮
   private boolean keepScreenAwake;
   /**
    * Supplies the preference key and its default value for keepScreenAwake.
    */
   private PreferenceKeys keepAwakePref;
   // 从选择应用页面返回后是否继续倒计时
   private boolean resumePending = false;
   /**
    * Acquired in onResume and released by releaseWakeLock2 in both onPause and onStop. The field
    * is null whenever no lock is held.
    */
   private PowerManager.WakeLock wakeLock;

   /**
    * One grid per page, appended by createPageView. Pages must be built in order 0, 1, 2, … after
    * initLayout clears this list, because createPageView takes grids.get(page) as the grid it just
    * added.
    */
   public ArrayList<InScrollDragGridView> grids = new ArrayList<InScrollDragGridView>();
   /**
    * Per page, a list of item arrays. refreshGridAdapters expects key 4 to hold an Integer flag
    * and key 5 an Object[] of {JsonMap, DownloadInfo}. createPageView hands the list at index page
    * to that page's adapter.
    */
   public ArrayList<ArrayList<SparseArray<Object>>> gridData = new ArrayList<ArrayList<SparseArray<Object>>>();
   /**
    * Both are built by initAnimations and exposed through getIconDownAnim and getIconUpAnim.
    */
   private Animation iconUpAnim, iconDownAnim;

   /**
    * Loaded once in onCreate with fill-before enabled. setItemScaleAnim can replace it.
    */
   private Animation itemScaleAnim;
   /**
    * Both are centered horizontally. createPageView uses wrap for the header view and match for
    * the grid and scroll view.
    */
   private LinearLayout.LayoutParams wrapParams, matchParams;
   private DragScrollLayout dragLayout;
   /**
    * The grid built by the latest createPageView call; it is also appended to grids.
    */
   private InScrollDragGridView currentGrid;
   /**
    * The wrapper from the latest createPageView call that had a header view. Each such call
    * overwrites it.
    */
   private LinearLayout pageContainer;

   /**
    * Static, so the size is shared across instances. It starts at 480 by 800 and is overwritten at
    * the end of onCreate. showTimeoutDoors sizes and moves the doors from these values.
    */
   private static int screenWidth = 480;

   private static int screenHeight = 800;

   /**
    * Indexes pointDrawables directly in initLayout, so only 0 to 3 are valid. It is also passed to
    * the choice screen by openChoiceWall.
    */
   private int pageIndex = 0;

   /**
    * 用来加载本地缓存的任务是否完成
    */
   private boolean loaded = false;

   /**
    * 用来判断下载器回来后是否需要刷新
    */
   private boolean needsRefresh = false;

   /**
    * Four page-indicator images, one for each of the four pages that startLoading sets in
    * AppWallConfig.pageCount.
    */
   private int[] pointDrawables = new int[]{R.drawable.appwall_point_1, R.drawable.appwall_point_2, R.drawable.appwall_point_3, R.drawable.appwall_point_4};
   private ImageView pointingImage;

   /**
    * The remove area and its icon, looked up in initLayout. initAnimations reads the height of
    * removeLayout to size the two slide animations.
    */
   private FrameLayout removeLayout;
   private ImageView removeIcon;
   private Animation slideDownAnim, slideUpAnim;
   /**
    * Decides whether page 0's download header starts visible when createPageView builds it.
    */
   private boolean showDeleteArea = false;
   /**
    * Header views in build order. When pages are built from 0 upward, index 0 is page 0's download
    * view and the rest are the drag-only views of the other pages.
    */
   private ArrayList<View> pageViews = new ArrayList<View>();

   /**
    * Created on first use in showRemindDialog and reused afterwards. While it is showing,
    * updateRemindStatus displays the pause text.
    */
   private DoorDialog dialog;

   /**
    * Returned to the superclass by getActiveStates.
    */
   private static final TimerState activeStates[] = {
           TimerState.WAITING,
           TimerState.COUNTING_DOWN,
           TimerState.PAUSED, TimerState.BEEPING, TimerState.FINISHED,
           TimerState.FINISHED_AUTOMATICALLY
   };
   /**
    * These four runnables are handed to DoorDialog.setActions in the order pause, ok, resume,
    * exit.
    */
   private Runnable onDialogOk = new UnlockExitRunnable(this);
   private Runnable onDialogPause = new UnlockWallRunnable(this);
   private Runnable onDialogResume = new AddSystemAppTask(this);
   private Runnable onDialogExit = new PendingCheckTask(this);
   private static final TimerState finishStates[] = {
           TimerState.FINISHED, TimerState.FINISHED_AUTOMATICALLY,
           TimerState.EXIT
   };

   /**
    * Duration in milliseconds of each door slide, in both directions.
    */
   private long animationDuration = 1000;
   private View timeoutView;
   private View goodbyeButton;
   private View doorLeftView;
   private View doorRightView;
   /**
    * Created with the activity, so it posts to the thread that constructed it.
    */
   private Handler handler = new Handler();
   /**
    * Set in showTimeoutDoors to 52% of screenWidth when a screen size is known. Until then it
    * holds the view's measured width.
    */
   private int leftDoorWidth;
   private int rightDoorWidth;
   /**
    * Set to true when onStartClicked starts a countdown, and to false in onCreate. Outside code
    * reads it through isCountdownPending and resets it through clearCountdownPending.
    */
   private boolean countdownPending = false;

   /**
    * At most one reference is kept. cancelRefreshTimer cancels it and sets it back to null.
    */
   private CountDownTimer refreshTimer;

   /**
    * Registered with the service by setCallbacks in onStartClicked, together with
    * countdownFinishedTask.
    */
   private Runnable countdownTickTask = new ClockServiceStarter(this);

   private Runnable countdownFinishedTask = new AppWallResumeRunnable(this);

   /**
    * 第一次进入孩子锁屏页面的标记
    */
   private boolean firstShow = true;

   /**
    * Loaded in initLayout. startRemindBlink does nothing while this is still null.
    */
   private Animation clockRotateAnim;

   public static View getGoodbyeButton(AppWallActivity activity) {
      return activity.goodbyeButton;
   }

   // 判断是不是已经到达计时器可以开始计时的状态，避免多次调用
   boolean readyToStart = true;

   /**
    * The first bind with a default home set starts the countdown, because readyToStart is still
    * true. Later binds only continue a countdown left paused by the choice screen. With no default
    * home, the set-home dialog is shown and readyToStart stays true, so the countdown starts on a
    * later bind once a default home exists.
    */
   @Override
   public final void onServiceBound(CountdownService service) {
      super.onServiceBound(service);
      if (!AppUtils.hasPreferredHome()) {
         Log.e("AppWallActivity", "\u5f15\u5bfc\u7528\u6237\u53bb\u8bbe\u7f6e\u7684dialog");
         CallbackDialog setHomeDialog = new CallbackDialog(this);
         setHomeDialog.setContentView(R.layout.dialog_set_default_home_view);
         setHomeDialog.setButtonListener(R.id.dialog_set_default_home_button, new DismissCallbackHandler(this));
         ((TextView) setHomeDialog.getWindow().findViewById(R.id.dialog_content1)).setText(Html.fromHtml(getString(R.string.dialog_set_default_home_view_content1)));
         ((TextView) setHomeDialog.getWindow().findViewById(R.id.dialog_content2)).setText(Html.fromHtml(getString(R.string.dialog_set_default_home_view_content2)));
         ((TextView) setHomeDialog.getWindow().findViewById(R.id.dialog_content3)).setText(Html.fromHtml(getString(R.string.dialog_set_default_home_view_content3)));
         setHomeDialog.show();
         // Called after show() and still applied: the back key and outside touches no longer close
         // the dialog, so only its button listener is left to handle it.
         setHomeDialog.setCancelable(false);
      } else if (readyToStart) {
         onStartClicked();
      } else {
         continuePendingCountdown();
      }
   }

   /**
    * resumePending is set by openChoiceWall. The countdown paused for the choice screen continues on
    * return, once the service is bound: in onResume, or in onServiceBound when the bind lands later.
    */
   private void continuePendingCountdown() {
      // The flag is cleared before resuming, so whichever of onResume or onServiceBound comes
      // second finds nothing to do. If the countdown is no longer paused, for example because it
      // finished while the choice screen was open, the flag is simply dropped.
      if (resumePending && isServiceBound()) {
         resumePending = false;
         if (getCountdownService().isPaused()) {
            continueCountdown();
         }
      }
   }

   /**
    * When the service is unbound it returns before clearing readyToStart, so the next bind tries
    * again. An active countdown is reset first so start() begins from the full duration.
    * CusCheckThread is started whether or not a reminder is set.
    */
   private void onStartClicked() {
      Log.d("AppWallActivity", "onStartClicked()");
      if (!isServiceBound()) {
         Log.e("AppWallActivity", "service not bound in onStartClicked()");
         return;
      }
      readyToStart = false;
      if (getCountdownService().isActive()) {
         getCountdownService().reset();
      }
      if (hasRemindTime) {
         countdownPending = true;
         // The callbacks are registered before start(), so they are already in place when the
         // countdown starts running.
         getCountdownService().setCallbacks(countdownTickTask, countdownFinishedTask);
         // countdownDuration is set here: hasRemindTime stays true only when onCreate built the
         // Timer, and onCreate finishes the activity in every path that has no extras.
         startCountdown();
      }
      new CusCheckThread(this).start();
   }

   /**
    * Requires a bound service and a non-null countdownDuration. onCountdownStarted comes from the
    * superclass.
    */
   private void startCountdown() {
      Log.d("AppWallActivity", "startCountdown()");
      Log.d("AppWallActivity", "starting countdown with " + countdownDuration.getMillis() + " milliseconds");
      getCountdownService().start(countdownDuration);
      Log.d("AppWallActivity", "countdown started");
      onCountdownStarted();
   }

   /**
    * Does the first half of onStartClicked without starting anything: it clears readyToStart so
    * later binds take the continue path, and resets an active countdown. When the service is
    * unbound it changes nothing.
    */
   public static void handleStartClick(AppWallActivity activity) {
      if (activity.isServiceBound()) {
         activity.readyToStart = false;
         if (activity.getCountdownService().isActive()) {
            activity.getCountdownService().reset();
         }
      }
   }

   /**
    * The tick timer runs for the service's remaining milliseconds, so it ends together with the
    * countdown. When the service is unbound, no timer is created.
    */
   private void startRefreshTimer() {
      Log.d("AppWallActivity", "startRefreshTimer()");
      if (isServiceBound()) {
         long millis = getCountdownService().getRemainingMillis();
         refreshTimer = new TickCountdownTimer(this, millis).start();
      }
   }

   /**
    * loaded is cleared and the page count fixed at 4 before the loader thread starts, so the
    * thread sees both values. The download handler on the DownloadManager singleton is replaced
    * with one tied to this activity.
    */
   private void startLoading() {
      loaded = false;
      AppWallConfig.pageCount = 4;
      final Thread thread = new Thread(new AppListLoadRunnable(this));
      thread.start();
      DownloadManager.getInstance().setDownloadHandler(new AppDownloadCallback(this));
   }

   public static void triggerLoading(AppWallActivity activity) {
      activity.startLoading();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
   }

   /**
    * Both disconnect hooks cancel the tick timer. A second call finds the field null and does
    * nothing.
    */
   @Override
   protected final void onBeforeServiceDisconnected2() {
      Log.d("AppWallActivity", "onBeforeServiceDisconnected()");
      cancelRefreshTimer();
   }

   @Override
   protected final void onAfterServiceDisconnected2() {
      Log.d("AppWallActivity", "onAfterServiceDisconnected()");
      cancelRefreshTimer();
   }

   /**
    * The superclass gets these arrays to classify service states; they are shared static arrays,
    * so they are not copies.
    */
   @Override
   protected final TimerState[] getActiveStates() {
      return activeStates;
   }

   @Override
   protected final TimerState[] getFinishStates() {
      return finishStates;
   }

   @Override
   public final String getLogTag() {
      return "AppWallActivity";
   }

   /**
    * Clearing the field makes repeated calls harmless and lets startRefreshTimer store a new
    * timer.
    */
   private void cancelRefreshTimer() {
      Log.d("AppWallActivity", "cancelRefreshTimer()");
      if (refreshTimer != null) {
         refreshTimer.cancel();
         refreshTimer = null;
      }
   }

   /**
    * Gates run in order: a one-time hand-off to the parents center, then the check that kids
    * exist, then the check for a logged-in user, then the required "kidid" extra. Each gate that
    * fails starts another screen, finishes and returns before EventBus registration or any view
    * setup.
    */
   @SuppressLint("InlinedApi")
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.appwall_layout);
      keepAwakePref = new PreferenceKeys(this);

      boolean isFinish = false;

      // isReady works as a one-shot flag. It is cleared on first read, so only the first creation
      // after it is set can be redirected to the parents center.
      if (MyApplication.getInstance().isReady) {
         MyApplication.getInstance().isReady = false;
         if (AppUtils.hasPreferredHome()) {
            Intent intent = new Intent(this, ParentsCenterHDActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            isFinish = true;
         }
      }

      if (!isFinish) {
         if (!IlauncherDatabase.getInstance().hasKids()) {
            startActivity(new Intent(this, LogoActivity.class));
            finish();
            isFinish = true;
         }
      }

      if (isFinish) {
         return;
      }

      // An empty userId goes to AccountActivity. Otherwise kidId gets a provisional value that the
      // intent extra replaces a few steps later.
      if (StringUtils.isEmpty(MyApplication.getInstance().userId)) {
         startActivity(new Intent(this, AccountActivity.class));
         finish();
         isFinish = true;
      } else {
         kidId = MyApplication.getInstance().userId;
      }

      if (isFinish) {
         finish();
         return;
      }

      // 得到当前手机的最大分辨率
      final ScreenInfo screeninfo = DisplayUtils.getScreenInfo(this);
      // The screen width and height are stored in AppConfig statics for use by other code.
      AppConfig.maxImageWidth = screeninfo.width;
      AppConfig.maxImageSize = screeninfo.height;

      // An intent with no extras, or with an empty "kidid", sends the user to LogoActivity.
      if (getIntent() != null && getIntent().getExtras() != null) {
         Bundle extras = getIntent().getExtras();
         kidId = extras.getString("kidid");
         if (StringUtils.isEmptyOrNull(kidId)) {
            startActivity(new Intent(this, LogoActivity.class));
            finish();
            isFinish = true;
         } else {
            animGotoKiddesk = extras.getBoolean("anim_goto_kiddesk", false);
            remindMinutes = extras.getInt("remind_minite", 0);
            if (remindMinutes <= 0) {
            /*提醒时间传过来的如果是0的话默认是未设置提醒时间，否则赋值给倒计时时间*/
               remindMinutes = -1;
               hasRemindTime = false;
            } else {
               hasRemindTime = true;
               // Example: remindMinutes 90 gives TimeParts.of(1, 30), that is 1 hour and 30
               // minutes; 45 gives TimeParts.of(0, 45).
               countdownDuration = new Timer(TimeParts.of(remindMinutes / 60, (remindMinutes % 60)));
            }
         }
      } else {
         startActivity(new Intent(this, LogoActivity.class));
         finish();
         isFinish = true;
      }

      if (isFinish) {
         finish();
         return;
      }

      firstShow = true;

      // Registered only after every redirect path has returned. onEvent then posts its work back
      // to this activity.
      EventBus.getInstance().register(this);

      timeoutView = findViewById(R.id.appwall_timeout);
      timeoutView.setOnClickListener(new TimeoutDialogClickListener(this));
      doorLeftView = findViewById(R.id.timeout_door_left_view);
      doorRightView = findViewById(R.id.timeout_door_right_view);
      // The timeout screen stays hidden until showTimeoutDoors makes it visible.
      timeoutView.setVisibility(View.GONE);
      goodbyeButton = findViewById(R.id.timeout_dialog_goodbye_btn);
      goodbyeButton.setOnClickListener(new ExitConfirmClickListener(this));

      // initLayout runs before startLoading, so the grid lists are cleared and the drag layout is
      // found before the loader thread starts.
      countdownPending = false;
      initLayout(0);
      startLoading();
      if (itemScaleAnim == null) {
         itemScaleAnim = AnimationUtils.loadAnimation(this, R.anim.item_gv_scale);
         itemScaleAnim.setFillBefore(true);
      }
      // The screen size is read again into the static fields that the door animations use.
      final ScreenInfo screenInfo = DisplayUtils.getScreenInfo(this);
      screenWidth = screenInfo.width;
      screenHeight = screenInfo.height;

   }

   /**
    * Resets the page state: the drag layout's children, gridData and grids are all emptied, so
    * createPageView's page indexing starts again at 0. It also wires the page listener, the kid
    * avatar and the reminder icon. pageindex must be 0 to 3 for the indicator lookup.
    */
   private void initLayout(int pageindex) {
      pageIndex = pageindex;
      dragLayout = (DragScrollLayout) findViewById(R.id.appwall_dsl);
      AppWallConfig.init(this);
      wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      wrapParams.gravity = Gravity.CENTER_HORIZONTAL;
      matchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      matchParams.gravity = Gravity.CENTER_HORIZONTAL;
      pointingImage = (ImageView) findViewById(com.evmeria.android.ihomehd.R.id.appwall_pointing_img);
      removeLayout = (FrameLayout) findViewById(R.id.appwall_remove_fl);
      removeIcon = (ImageView) findViewById(R.id.appwall_remove_icon_iv);
      dragLayout.removeAllViews();
      gridData.clear();
      grids.clear();
      dragLayout.setPageListener(new PageSelectedListener(this));

      findViewById(R.id.appwall_kid_img_rl).setOnClickListener(new RemindDialogClickListener(this));

      // With a pageindex outside 0 to 3, this lookup throws ArrayIndexOutOfBoundsException.
      pointingImage.setImageResource(pointDrawables[pageIndex]);

      // 加载小头像
      ((ImageView) findViewById(R.id.appwall_current_kidheader_img)).setImageDrawable(loadHeaderDrawable());

      // 提醒设置图标
      updateRemindStatus(remindMinutes);
      clockRotateAnim = AnimationUtils.loadAnimation(this, R.anim.clock_rotate);

      findViewById(R.id.appwall_remind_status_tv).setOnClickListener(new ClockClickListener(this));
      // 是否默认Home的标识
      if (AppUtils.hasPreferredHome()) {
         findViewById(R.id.appwall_isdefhome_img).setVisibility(View.VISIBLE);
      } else {
         findViewById(R.id.appwall_isdefhome_img).setVisibility(View.GONE);
      }
   }

   public static void setupLayout(AppWallActivity activity, int pageindex) {
      activity.initLayout(pageindex);
   }

   /**
    * Falls back to the default small header image in three cases: there is no kid record, the
    * header path is empty or missing on disk, or decoding fails.
    */
   private Drawable loadHeaderDrawable() {
      JsonMap kidInfo = IlauncherDatabase.getInstance().getKid(kidId);
      Drawable drawable;
      if (kidInfo == null) {
         drawable = getResources().getDrawable(HomeUtils.getSmallHeaderRes());
      } else {
         String headerPath = kidInfo.getString("header");
         File file = new File(headerPath);
         if (!StringUtils.isEmpty(headerPath) && file.exists()) {
            Bitmap bitmap;
            try {
               bitmap = BitmapFactory.decodeFile(headerPath);
            } catch (OutOfMemoryError e) {
               e.printStackTrace();
               bitmap = null;
            }
            // decodeFile returns null for a file it cannot decode, which also selects the default
            // image.
            drawable = bitmap != null ? new BitmapDrawable(bitmap) : getResources().getDrawable(HomeUtils.getSmallHeaderRes());
         } else {
            drawable = getResources().getDrawable(HomeUtils.getSmallHeaderRes());
         }
      }
      return drawable;
   }

   /**
    * Clearing first makes each call restart the rotation from the beginning. Before initLayout has
    * loaded the animation, the call does nothing.
    */
   public static void startRemindBlink(AppWallActivity activity) {
      if (activity.clockRotateAnim != null) {
         View remindStatusView = activity.findViewById(R.id.appwall_remind_status_tv);
         remindStatusView.clearAnimation();
         remindStatusView.setAnimation(activity.clockRotateAnim);
         remindStatusView.startAnimation(activity.clockRotateAnim);
      }
   }

   /**
    * The view's tag holds the state that was last drawn: 0 for hidden, 100000 for paused, or the
    * countdown minute. A redraw happens only when the minute differs from the tag, so a repeated
    * tick with the same minute leaves the view untouched.
    */
   private void updateRemindStatus(int countdownMinute) {
      TextView remindStatusView = (TextView) findViewById(R.id.appwall_remind_status_tv);
      if (!hasRemindTime || countdownMinute < 0) {
         // Tag 0 marks the hidden state. sayRemindStatus then yields 1 minute, or nothing when
         // remindMinutes is -1.
         remindStatusView.setTag(0);
         remindStatusView.setVisibility(View.INVISIBLE);
         return;
      }
      if (dialog != null && dialog.isShowing()) {
         remindStatusView.setVisibility(View.VISIBLE);
         // The tag 100000 marks the paused state. sayRemindStatus caps tag + 1 at remindMinutes, so
         // a paused icon still speaks the full reminder length.
         remindStatusView.setTag(100000);
         remindStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.remind_status_tv_pause_size));
         remindStatusView.setText(R.string.AppWallActivity_remind_status_pause);
      } else {
         // Coming back from the paused tag of 100000, any real minute differs from it, so the
         // number is drawn again.
         Integer oldCountdown = (Integer) remindStatusView.getTag();
         if (oldCountdown == null || countdownMinute != oldCountdown) {
            remindStatusView.setTag(countdownMinute);
            remindStatusView.setVisibility(View.VISIBLE);
            remindStatusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.remind_status_tv_number_size));
            // The displayed value is the minute plus one, capped at remindMinutes. With
            // remindMinutes 30: minute 12 shows 13, minute 29 shows 30, and minute 30 or 45 shows
            // 30.
            remindStatusView.setText(String.valueOf(countdownMinute < remindMinutes ? countdownMinute + 1 : remindMinutes));
         }
      }
   }

   // 按剩余分钟数刷新提醒图标，最多显示60
   public static void refreshRemindStatus(AppWallActivity activity) {
      // The minute count starts at 60 so that longer remaining times are shown as 60. A negative
      // remaining time becomes 0. When the service is unbound, nothing changes.
      int minutes = 60;
      if (activity.isServiceBound()) {
         // Integer division truncates the value. For example, 125,000 ms gives 2, which
         // updateRemindStatus shows as 3; 5,400,000 ms gives 90, so minutes stays 60.
         int remaining = (int) (activity.getCountdownService().getRemainingMillis() / 60000L);
         if (remaining < 0) {
            minutes = 0;
         } else if (remaining <= 60) {
            minutes = remaining;
         }
         activity.updateRemindStatus(minutes);
      }
   }

   /**
    * Speaks min(tag + 1, remindMinutes) minutes. With no tag, or a result of 0 or less (tag 0 with
    * remindMinutes -1 gives -1), it does nothing. On MIUI a ClockDialog is shown, with mode 1 on
    * first entry and 3 otherwise; elsewhere ClockFloatingService gets the minutes, the first-entry
    * flag and the kid id.
    */
   public static void sayRemindStatus(AppWallActivity activity, boolean firstIn) {
      Log.e("appwall_remind_status_tv.onClick", "-----robotSayService");
      Integer tag = (Integer) activity.findViewById(R.id.appwall_remind_status_tv).getTag();
      if (tag != null) {
         int minutes;
         if (tag.intValue() + 1 > activity.remindMinutes) {
            minutes = activity.remindMinutes;
         } else {
            minutes = tag.intValue() + 1;
         }
         if (minutes > 0) {
            if (AppUtils.isMiuiRom()) {
               if (firstIn) {
                  new ClockDialog(activity, minutes, 1).show();
               } else {
                  new ClockDialog(activity, minutes, 3).show();
               }
            } else {
               Intent intent = new Intent(activity, ClockFloatingService.class);
               intent.putExtra("say", true);
               intent.putExtra("time", minutes);
               intent.putExtra("first_in", firstIn);
               intent.putExtra("kidId", activity.kidId);
               activity.startService(intent);
            }
         }
      }
   }

   /**
    * Returns false, and does nothing, for a null context or an empty kid id. The context must be
    * an Activity, since it is cast for the transition. When a preferred home is set, a HOME intent
    * is sent instead of an explicit one, and that intent carries no "anim_goto_kiddesk" extra.
    */
   public static boolean startAppWall(Context context, String kidId, int remindMinutes, boolean animGotoKiddesk) {
      boolean started = true;
      if (context != null && !StringUtils.isEmptyOrNull(kidId)) {
         StartupFlags.flagTwo = true;
         MyApplication.getInstance().setUserId("" + kidId);
         SoundPlayer.playEffect(context, SoundEffect.Comein);
         ComponentName name = new ComponentName("com.evmeria.android.ihomehd", "com.evmeria.android.ihomehd.AppWallActivity");
         // The activity component is enabled before it is started. DONT_KILL_APP keeps this
         // process alive through the state change.
         context.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
         if (AppUtils.hasPreferredHome()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.putExtra("kidid", kidId);
            intent.putExtra("remind_minite", remindMinutes);
            context.startActivity(intent);
         } else {
            Intent intent = new Intent(context, AppWallActivity.class);
            intent.putExtra("kidid", kidId);
            intent.putExtra("anim_goto_kiddesk", animGotoKiddesk);
            intent.putExtra("remind_minite", remindMinutes);
            context.startActivity(intent);
         }
         ((Activity) context).overridePendingTransition(R.anim.zoom_middle_in, 0);
      } else {
         started = false;
      }
      return started;
   }

   /**
    * Reads removeLayout's height when called, so it must run after initLayout and after layout has
    * measured the view; a height of 0 would make both slides move nothing. Both slides last 300
    * ms, run linearly and keep their end position.
    */
   public final void initAnimations() {
      iconDownAnim = AnimationUtils.loadAnimation(this, R.anim.remove_icon_down);
      iconUpAnim = AnimationUtils.loadAnimation(this, R.anim.remove_icon_up);
      slideDownAnim = new TranslateAnimation(0f, 0f, 0f, removeLayout.getHeight());
      slideDownAnim.setInterpolator(new LinearInterpolator());
      slideDownAnim.setFillAfter(true);
      slideDownAnim.setDuration(300);
      slideUpAnim = new TranslateAnimation(0f, 0f, removeLayout.getHeight(), 0f);
      slideUpAnim.setInterpolator(new LinearInterpolator());
      slideUpAnim.setFillAfter(true);
      slideUpAnim.setDuration(300);
      iconDownAnim.setAnimationListener(new ShowContentAnimationListener(this));
      iconUpAnim.setAnimationListener(new HideContentAnimationListener(this));
   }

   public static void launchAppFromActivity(AppWallActivity activity, AppLauncherInfo aInfo) {
      activity.launchApp(aInfo);
   }

   /**
    * Does nothing for null. Otherwise it records the kid's exit time, clears the session, stops
    * the countdown and logs the event, then starts the target activity as a new task and exits the
    * app. If the service is unbound, stopCountdown only logs a warning and the launch still goes
    * ahead.
    */
   private void launchApp(AppLauncherInfo aInfo) {
      if (aInfo != null) {
         if (!StringUtils.isEmpty(kidId)) {
            IlauncherDatabase.getInstance().setKidExitTime(kidId, System.currentTimeMillis());
         }
         MyApplication.getInstance().clearUserSession();
         Log.d("AppWallActivity", "cancelCountdown()");
         stopCountdown();
         StatAgent.onEventLabel(this, "exit_app", "kiddesk");
         Intent kidIntent = new Intent(Intent.ACTION_MAIN);
         kidIntent.setClassName(aInfo.packageName, aInfo.className);
         kidIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
         startActivity(kidIntent);
         MyApplication.getInstance().exitApp();
      }
   }

   /**
    * The tick timer is cancelled after stop() so that the icon stops updating. If the service is
    * unbound, it returns before touching the timer.
    */
   private void stopCountdown() {
      Log.d("AppWallActivity", "stopCountdown()");
      if (!isServiceBound()) {
         Log.w("AppWallActivity", "service not bound in stopCountdown()");
         return;
      }
      getCountdownService().stop();
      Log.d("AppWallActivity", "countdown stopped");
      cancelRefreshTimer();
   }

   /**
    * The service is paused and the tick timer cancelled, so the minute shown stays fixed. While
    * the door dialog is showing, updateRemindStatus(1) switches the icon to the pause text.
    */
   private void pauseCountdown() {
      Log.d("AppWallActivity", "pauseCountdown()");
      if (!isServiceBound()) {
         Log.w("AppWallActivity", "service not bound in pauseCountdown()");
         return;
      }
      getCountdownService().pause();
      Log.d("AppWallActivity", "countdown paused");
      cancelRefreshTimer();
      updateRemindStatus(1);
   }

   /**
    * After resume() the tick timer is rebuilt from the service's current remaining time.
    */
   private void continueCountdown() {
      Log.d("AppWallActivity", "continueCountdown()");
      if (!isServiceBound()) {
         Log.w("AppWallActivity", "service not bound in startOrContinueCountdown");
         return;
      }
      getCountdownService().resume();
      Log.d("AppWallActivity", "countdown continued");
      startRefreshTimer();
   }

   public static void triggerContinueCountdown(AppWallActivity activity) {
      activity.continueCountdown();
   }

   /**
    * Starts the choice screen with the current page and kid, and pauses a running countdown.
    * resumePending is set whether or not anything was paused; on return, continuePendingCountdown
    * resumes the countdown only if the service reports it paused.
    */
   public static void openChoiceWall(AppWallActivity activity) {
      ChoiceApp2WallActivity.start2(activity, activity.pageIndex, activity.kidId);
      if (activity.isServiceBound() && activity.getCountdownService().isRunning()) {
         activity.pauseCountdown();
         activity.updateRemindStatus(1);
      }
      activity.resumePending = true;
   }

   /**
    * When appLauncherInfo is a launcher from another package, that launcher is opened directly.
    * When it is null or belongs to this package, the system's home launchers are listed instead:
    * with none, nothing happens; with one, it is launched; with several, the user picks one from a
    * dialog.
    */
   public static void chooseHomeApp(AppWallActivity appwall, AppLauncherInfo appLauncherInfo) {
      if (!(appLauncherInfo != null && !appwall.getPackageName().equals(appLauncherInfo.packageName))) {
         ArrayList<HashMap<String, Object>> listdata = new ArrayList<HashMap<String, Object>>();
         ArrayList<AppLauncherInfo> list = AppUtils.getHomeLauncherApps();
         final ArrayList<AppLauncherInfo> itemsList = list;
         if (list == null || list.size() == 0) {
            return;
         } else if (list.size() == 1) {
            if (AppUtils.isOwnApp(appLauncherInfo)) {
               // This clears this package's preferred activities, so the app stops being the
               // default home before the only other launcher is opened.
               MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(appwall.getPackageName());
               MyApplication.showToast(appwall.getResources().getString(R.string.AccountActivity_cancel_lock_toast));
               StatAgent.onEventLabel(MyApplication.getInstance(), "result_defhome_cfg", "unlock_auto");
            }
            appwall.launchApp(list.get(0));
         } else {
            for (AppLauncherInfo aInfo : list) {
                  HashMap<String, Object> map = new HashMap<String, Object>();
                  map.put("icon", aInfo.icon);
                  map.put("label", aInfo.label);
                  listdata.add(map);
            }
            AlertItemAdapter ai = new AlertItemAdapter(appwall, itemsList);

            new AlertDialog.Builder(appwall)
                    .setTitle(appwall.getResources().getString(R.string.AccountActivity_selectdesk))
                    .setAdapter(ai, new AppWallLauncherChoiceListener(appwall, appLauncherInfo, itemsList))
                    .show();
         }
      } else {
         appwall.launchApp(appLauncherInfo);
      }
   }

   /**
    * A paused countdown is resumed even if no dialog was showing.
    */
   public static void dismissDialogAndResume(AppWallActivity activity, DoorDialog dialog) {
      if (dialog != null && dialog.isShowing()) {
         dialog.dismiss();
      }
      if (activity.isServiceBound() && activity.getCountdownService().isPaused()) {
         activity.continueCountdown();
      }
   }

   /**
    * Builds one page: a scroll view holding the page's grid, wrapped with a header view when
    * download drag views are enabled. Preconditions: gridData has an entry at page, and grids
    * holds exactly page entries. The returned view is the wrapper when a header exists, otherwise
    * the scroll view itself.
    */
   public static View createPageView(AppWallActivity activity, int page) {
      View appwallview = LayoutInflater.from(activity).inflate(R.layout.kid_signal_appwall_view, null);
      ScrollView sclview = (ScrollView) appwallview;
      sclview.setVerticalScrollBarEnabled(false);

      // 第一页是否要显示下载器
      LinearLayout pagell = (LinearLayout) appwallview.findViewById(R.id.kid_signal_appwall_ll);
      View dragUpgradeView;
      if (PrefsStore.isDownloadDragViewsVisible()) {
         // Page 0 gets the download header, starting visible only while showDeleteArea is true.
         // Other pages get the drag-only header. Both kinds are appended to pageViews in build
         // order.
         if (page == 0) {
            dragUpgradeView = LayoutInflater.from(activity).inflate(R.layout.kidwall_download_drag_view, null);
            if (activity.showDeleteArea) {
               dragUpgradeView.setVisibility(View.VISIBLE);
            } else {
               dragUpgradeView.setVisibility(View.GONE);
            }
            activity.pageViews.add(dragUpgradeView);
            View allDoBgrl = dragUpgradeView.findViewById(R.id.download_alldownload_rl);
            View clock = dragUpgradeView.findViewById(R.id.download_drag_del_iv);
            View uAll = dragUpgradeView.findViewById(R.id.download_alldoanload_btn_iv);
            uAll.setOnClickListener(new AllDownloadClickListener(activity, clock, allDoBgrl));
            dragUpgradeView.findViewById(R.id.download_next_btn_iv).setOnClickListener(new NoThanksClickListener(activity));
         } else {
            View onlyDragView = LayoutInflater.from(activity).inflate(R.layout.kidwall_only_drag_view, null);
            activity.pageViews.add(onlyDragView);
            onlyDragView.findViewById(R.id.download_drag_del_iv).setOnClickListener(new AppWallCloseClickListener(activity));
            dragUpgradeView = onlyDragView;
         }
      } else {
         dragUpgradeView = null;
      }

      activity.currentGrid = new InScrollDragGridView(activity);
      activity.currentGrid.setAdapter(new AppWallGridAdapter(activity, activity.gridData.get(page)));
      activity.currentGrid.setNumColumns(AppWallConfig.columnCount);
      activity.currentGrid.setVerticalScrollBarEnabled(false);
      // Spacing and padding are given in dp and scaled by density. At density 2.0 that gives 80 px
      // horizontal and 60 px vertical spacing, and padding of 128, 48, 128 and 16 px.
      activity.currentGrid.setHorizontalSpacing((int) (40 * AppWallConfig.density));
      activity.currentGrid.setVerticalSpacing((int) (30 * AppWallConfig.density));
      activity.currentGrid.setPadding((int) (64 * AppWallConfig.density), (int) (24 * AppWallConfig.density), (int) (64 * AppWallConfig.density), (int) (8 * AppWallConfig.density));
      activity.currentGrid.setSelector(android.R.color.transparent);
      activity.currentGrid.setPageListener(new AppWallActionListener(activity));
      activity.currentGrid.setOnItemChangeListener(new DragMoveListener(activity));
      activity.currentGrid.setOnItemClickListener(new AppWallTileClickListener(activity, page));
      activity.grids.add(activity.currentGrid);
      // The grid is inserted at index 0, above the layout's existing children. The grids.get(page)
      // call returns the grid just added only when pages are built in order.
      pagell.addView(activity.grids.get(page), 0, activity.matchParams);
      if (dragUpgradeView != null) {
         activity.pageContainer = new LinearLayout(activity);
         activity.pageContainer.setOrientation(LinearLayout.VERTICAL);
         activity.pageContainer.addView(dragUpgradeView, 0, activity.wrapParams);
         activity.pageContainer.addView(appwallview, 1, activity.matchParams);
         return activity.pageContainer;
      }

      return appwallview;
   }

   // 加载完成且需要刷新时，继续下载暂停的应用并刷新各页
   public static void refreshGridAdapters(AppWallActivity activity) {
      if (activity.loaded && activity.needsRefresh && activity.gridData != null && activity.gridData.size() > 0) {
         activity.needsRefresh = false;
         for (ArrayList<SparseArray<Object>> list : activity.gridData) {
            if (list != null && list.size() > 0) {
               for (SparseArray<Object> array : list) {
                  // Every non-null item must carry an Integer under key 4; a missing value would
                  // fail on unboxing.
                  if (array != null && 1 == ((Integer) array.get(4)).intValue()) {
                     Object[] objects = (Object[]) array.get(5);
                     if (objects != null && objects.length == 2) {
                        JsonMap appData = (JsonMap) objects[0];
                        DownloadInfo downloadInfo = (DownloadInfo) objects[1];
                        // An item is skipped when it has no download info, its download is
                        // still running or it has no download URL. The remaining items are
                        // unpaused and queued again.
                        if (downloadInfo == null || !downloadInfo.isValid() || StringUtils.isEmpty(appData.getString("app_download_url"))) {
                           continue;
                        }
                        downloadInfo.setValid(false);
                        DownloadManager.getInstance().addTask(downloadInfo);
                     }
                  }
               }
            }
         }
         // Every page is refreshed, not only the pages whose downloads were re-queued.
         for (InScrollDragGridView grid : activity.grids) {
            if (grid != null) {
               ((AppWallGridAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
         }
      }
   }

   /**
    * Hides the header at index 0, which is page 0's download view when pages were built from 0
    * upward.
    */
   public static void hideFirstPageView(AppWallActivity activity) {
      if (activity.pageViews != null && activity.pageViews.size() > 0) {
         activity.pageViews.get(0).setVisibility(View.GONE);
      }
   }

   /**
    * Hides every header except the one at index 0.
    */
   public static void hideExtraPageViews(AppWallActivity activity) {
      if (activity.pageViews != null && activity.pageViews.size() > 0) {
         for (int i = 0; i < activity.pageViews.size(); i++) {
            if (i != 0) {
               View view = activity.pageViews.get(i);
               if (view != null) {
                  view.setVisibility(View.GONE);
               }
            }
         }
      }
   }

   // 关门动画：两扇门从两侧合上，显示时间到的页面
   public static void showTimeoutDoors(AppWallActivity activity) {
      // The timeout sound plays only when the kid's robot-say preference (default true) is on and
      // the screen is on.
      PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
      if (PrefsStore.getBoolean("kid_robot_say_" + activity.kidId, true) && powerManager.isScreenOn()) {
         SoundPlayer.playEffect(activity, SoundEffect.TimeOut);
      }
      activity.timeoutView.setVisibility(View.VISIBLE);
      activity.leftDoorWidth = activity.doorLeftView.getWidth();
      activity.rightDoorWidth = activity.doorRightView.getWidth();
      if (screenHeight > 0 || screenWidth > 0) {
         // Each door is 52% of the screen width, so the closed doors overlap in the middle. At
         // 1280 px each door is 665 px wide, which together is 1330 px, an overlap of 50 px.
         activity.leftDoorWidth = (int) (screenWidth * 0.52F);
         activity.rightDoorWidth = (int) (screenWidth * 0.52F);
         // These LayoutParams have no rules, so both doors are laid out at the parent's top-left.
         // The right door reaches the right side only through its animation's X offset.
         RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(activity.leftDoorWidth, screenHeight);
         activity.doorLeftView.setLayoutParams(leftParams);
         RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(activity.rightDoorWidth, screenHeight);
         activity.doorRightView.setLayoutParams(rightParams);
      }
      TranslateAnimation leftAnim = new TranslateAnimation(-activity.leftDoorWidth, 0.0F, 0.0F, 0.0F);
      // The right door moves from screenWidth to screenWidth minus its width; at 1280 px that is
      // from 1280 to 615. The left door moves from minus its width to 0.
      TranslateAnimation rightAnim = new TranslateAnimation(screenWidth, screenWidth - activity.rightDoorWidth, 0.0F, 0.0F);
      leftAnim.setDuration(activity.animationDuration);
      rightAnim.setDuration(activity.animationDuration);
      leftAnim.setInterpolator(activity, android.R.anim.accelerate_decelerate_interpolator);
      rightAnim.setInterpolator(activity, android.R.anim.accelerate_decelerate_interpolator);
      // The listener sits on the right door. Both doors run the same duration, so its end also
      // marks the end of the pair.
      rightAnim.setAnimationListener(new TimeoutDialogAnimationListener(activity));
      // fillAfter keeps both doors in their closed position after the animation ends.
      leftAnim.setFillAfter(true);
      leftAnim.setFillEnabled(true);
      rightAnim.setFillAfter(true);
      rightAnim.setFillEnabled(true);
      activity.doorRightView.startAnimation(rightAnim);
      activity.doorLeftView.startAnimation(leftAnim);
   }

   // 开门动画：两扇门向两侧移出
   public static void openTimeoutDoors(AppWallActivity activity) {
      // The widths come from the current screen info, not from the static fields, and both doors
      // are resized to 52% of that width before moving out.
      int leftWidth = activity.doorLeftView.getWidth();
      int rightWidth = activity.doorRightView.getWidth();
      ScreenInfo screenInfo = DisplayUtils.getScreenInfo(activity);
      int width = screenInfo.width;
      int height = screenInfo.height;
      if (height > 0 || width > 0) {
         rightWidth = (int) (width * 0.52F);
         activity.doorLeftView.setLayoutParams(new RelativeLayout.LayoutParams(rightWidth, height));
         activity.doorRightView.setLayoutParams(new RelativeLayout.LayoutParams(rightWidth, height));
         leftWidth = rightWidth;
      }
      TranslateAnimation leftAnim = new TranslateAnimation(0.0F, -leftWidth, 0.0F, 0.0F);
      leftAnim.setDuration(activity.animationDuration);
      // The right door starts where showTimeoutDoors left it, at width minus rightWidth, and
      // slides to the full width. At 1280 px that is from 615 to 1280.
      TranslateAnimation rightAnim = new TranslateAnimation(width - rightWidth, width, 0.0F, 0.0F);
      rightAnim.setDuration(activity.animationDuration);
      leftAnim.setInterpolator(activity, android.R.anim.accelerate_decelerate_interpolator);
      rightAnim.setInterpolator(activity, android.R.anim.accelerate_decelerate_interpolator);
      leftAnim.setFillAfter(true);
      leftAnim.setFillEnabled(true);
      rightAnim.setFillAfter(true);
      rightAnim.setFillEnabled(true);
      // The follow-up action is attached to the right door's animation end. fillAfter keeps both
      // doors off screen afterwards.
      rightAnim.setAnimationListener(new DelayedStartAnimationListener(activity));
      activity.doorRightView.startAnimation(rightAnim);
      activity.doorLeftView.startAnimation(leftAnim);
   }

   /**
    * The null checks cover calls made before onCreate has looked up the door views.
    */
   public static void hideTimeoutDoors(AppWallActivity activity) {
      if (activity.doorLeftView != null) {
         activity.doorLeftView.setVisibility(View.GONE);
      }
      if (activity.doorRightView != null) {
         activity.doorRightView.setVisibility(View.GONE);
      }
   }

   /**
    * The cancel button and the submit button each get their own listener, and each listener
    * receives this dialog instance.
    */
   public static void showNoAppDialog(AppWallActivity activity) {
      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_noapp, null);
      CallbackDialog noAppDialog = new CallbackDialog(activity);
      noAppDialog.setContentView(view);
      noAppDialog.setButtonListener(R.id.dialog_cancel_btn, new AppWallDialogListener(activity, noAppDialog));
      noAppDialog.setButtonListener(R.id.dialog_submit_btn, new ConfirmDialogListener(activity, noAppDialog));
      noAppDialog.show();
   }

   /**
    * On non-MIUI systems MockHomeActivity is enabled before a HOME intent is sent; on MIUI the
    * intent targets the framework's ResolverActivity directly. The kid id and reminder minutes go
    * along as extras.
    */
   public static void openDesktopChooser(AppWallActivity activity) {
      Log.i("AppWallHome", "\u5f00\u59cb\u663e\u793a\u9ed8\u8ba4\u7684\u684c\u9762\u9009\u62e9\u9009\u9879");
      if (!AppUtils.isMiuiRom()) {
         ComponentName name = new ComponentName("com.evmeria.android.ihomehd", "com.evmeria.android.ihomehd.MockHomeActivity");
         activity.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
      }
      Intent intent = new Intent(Intent.ACTION_MAIN);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      intent.addCategory(Intent.CATEGORY_HOME);
      if (AppUtils.isMiuiRom()) {
         intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
      }
      intent.putExtra("kidid", activity.kidId);
      intent.putExtra("remind_minite", activity.remindMinutes);
      activity.startActivity(intent);
      // startActivity returns before the target starts, so the mock component is set back to its
      // default state right away.
      activity.getPackageManager().setComponentEnabledSetting(new ComponentName("com.evmeria.android.ihomehd", "com.evmeria.android.ihomehd.MockHomeActivity"), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
   }

   /**
    * Order: unregister the home watcher, record the exit time, stop the countdown, clear the
    * session, then open AccountActivity. DisableComponentTask runs 1000 ms later on a Handler
    * bound to the calling thread.
    */
   private void goToAccount() {
      MyApplication.getInstance().unregisterHomeWatcher();
      if (!StringUtils.isEmpty(kidId)) {
         IlauncherDatabase.getInstance().setKidExitTime(kidId, System.currentTimeMillis());
      }
      stopCountdown();
      MyApplication.getInstance().clearUserSession();
      Intent intent = new Intent(this, AccountActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      startActivity(intent);

      overridePendingTransition(R.anim.zoom_middle_out, R.anim.hold);

      new Handler().postDelayed(new DisableComponentTask(this), 1000);
   }

   public static void triggerGoToAccount(AppWallActivity activity) {
      activity.goToAccount();
   }

   /**
    * Unregistering ends event delivery to this instance once it is destroyed.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      EventBus.getInstance().unregister(this);
   }

   /**
    * Back is always consumed. While the timeout screen is visible it does nothing; otherwise it
    * opens the remind dialog. Volume keys get default handling. Every other key is also consumed,
    * because flag stays true.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean flag = true;
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (timeoutView != null && timeoutView.getVisibility() == View.VISIBLE) {
         } else {
            showRemindDialog();
         }
      } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
         flag = super.onKeyDown(keyCode, event);
      }

      return flag;

   }

   // 程序是否从后台唤醒
   @Override
   protected void onNewIntent(Intent intent) {
      Log.e("AppWallActivity", "onNewIntent");
      super.onNewIntent(intent);
      try {
         if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
         }
      } catch (IllegalArgumentException e) {
         // Dialog.dismiss throws IllegalArgumentException when its window is no longer attached;
         // catching it keeps onNewIntent running.
         e.printStackTrace();
      }
      QuestionDialogManager.dismiss();
      if (StringUtils.isEmpty(kidId)) {
         startActivity(new Intent(this, AccountActivity.class));
         finish();
      }
   }

   /**
    * The isHeld check avoids releasing a lock that is not held. The field is then cleared, so the
    * onStop call that follows onPause does nothing.
    */
   private void releaseWakeLock2() {
      Log.d("AppWallActivity", "releaseWakeLock()");
      if (wakeLock != null && wakeLock.isHeld()) {
         wakeLock.release();
      }
      wakeLock = null;
   }

   @Override
   protected void onPause() {
      releaseWakeLock2();
      super.onPause();
      // The home watcher's static flag is off whenever this activity is not in the foreground.
      HomeWatcherReceiver.enabled = false;
   }

   @Override
   protected void onRestart() {
      super.onRestart();
   }

   /**
    * Order: read the keep-awake preference, continue a pending countdown, take the wake lock if
    * needed, then either leave for AccountActivity when no user is set or re-enable the home
    * watching. The wake lock is a new SCREEN_BRIGHT lock on every resume, paired with the release
    * in onPause.
    */
   @Override
   protected void onResume() {
      super.onResume();

      Log.d("AppWallActivity", "loadPreferences()");
      keepScreenAwake = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(keepAwakePref.keepDisplayOnKey, keepAwakePref.keepDisplayOnDefault);
      continuePendingCountdown();

      Log.d("AppWallActivity", "acquireWakeLock()");
      if (keepScreenAwake) {
         PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
         wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "AppWallActivity");
         wakeLock.acquire();
      }
      if (StringUtils.isEmpty(MyApplication.getInstance().userId)) {
         goToAccount();
      } else {
         StartupFlags.flagTwo = true;
         // If the timeout screen is showing, the parent of its talk view is made visible again.
         if (timeoutView != null && timeoutView.getVisibility() == View.VISIBLE) {
            ((View) findViewById(R.id.timeout_dialog_talk_view).getParent()).setVisibility(View.VISIBLE);
         }
         if (AppUtils.hasPreferredHome()) {
            MyApplication.getInstance().registerHomeWatcher();
         }
         HomeWatcherReceiver.enabled = true;
      }
   }

   /**
    * The dialog is created once and reused. Showing it pauses a running countdown. The floating
    * clock is closed on every call, even when the dialog was already up.
    */
   private void showRemindDialog() {
      if (dialog == null) {
         dialog = new DoorDialog(this, kidId);
         dialog.setCancelable(true);
         dialog.setCanceledOnTouchOutside(true);
         dialog.setActions(onDialogPause, onDialogOk, onDialogResume, onDialogExit);
      }
      if (dialog != null && !dialog.isShowing()) {
         dialog.show();
         if (isServiceBound() && getCountdownService().isRunning()) {
            pauseCountdown();
            updateRemindStatus(1);
         }
      }
      stopFloatingClock();
   }

   public static void triggerRemindDialog(AppWallActivity activity) {
      activity.showRemindDialog();
   }

   /**
    * The timer and wake lock are released before super.onStop(), and the floating clock is then
    * closed.
    */
   @Override
   protected void onStop() {
      cancelRefreshTimer();
      releaseWakeLock2();
      super.onStop();
      stopFloatingClock();
   }

   /**
    * Sends the "close" extra to ClockFloatingService by starting it with the intent, which starts
    * the service if it is not yet running.
    */
   private void stopFloatingClock() {
      Intent intent = new Intent(this, ClockFloatingService.class);
      intent.putExtra("close", true);
      startService(intent);
   }

   /**
    * Only two states need work here: COUNTING_DOWN starts the tick timer and PAUSED refreshes the
    * icon. Every other state is left to the superclass.
    */
   @Override
   protected final void handleState2(TimerState aTimerState) {
      Log.d("AppWallActivity", "handleState(" + aTimerState + ")");
      switch (aTimerState) {
         case COUNTING_DOWN:
            Log.d("AppWallActivity", "COUNTING_DOWN");
            startRefreshTimer();
            break;
         case PAUSED:
            Log.d("AppWallActivity", "PAUSED");
            updateRemindStatus(1);
            break;
         default:
            break;
      }
   }

   /**
    * Each handled event posts its work with runOnUiThread, which runs it at once when already on
    * the UI thread and queues it otherwise. Reload events without a page id or with an empty list
    * are ignored, as are package events without a name. The method always returns false.
    */
   @Override
   public final boolean onEvent(EventMessage aEvent) {
      if (aEvent.type == EventType.ONEAPPWALL_RELOAD) {
         final ArrayList<AppLauncherInfo> datas = (ArrayList<AppLauncherInfo>) aEvent.get("APPWALL_RELOAD_KEY_APPLICATIONINFOS");
         final Integer pageId = (Integer) aEvent.get("ONEAPPWALL_RELOAD_KEY_PAGEID");
         if (pageId != null && datas != null && datas.size() > 0) {
            runOnUiThread(new AppGridPopulator(this, pageId, datas));
         }
      } else if (aEvent.type == EventType.CONFIGAPPWALL_RETURN) { // 后台返回孩子锁屏配置后，刷新界面
         runOnUiThread(new AppWallRefresher(this));
      } else if (aEvent.type == EventType.PACKAGE_ADDED) {
         final AppLauncherInfo info = (AppLauncherInfo) aEvent.get("applicationinfo");
         if (info != null) {
            final String packagename = info.packageName;
            runOnUiThread(new InstalledAppNotifier(this, packagename, info));
         }
      } else if (aEvent.type == EventType.PACKAGE_REMOVED) {
         final String packagename = (String) aEvent.get("packagename");
         if (!StringUtils.isEmpty(packagename)) {
            runOnUiThread(new RemovedAppNotifier(this, packagename));
         }
      }
      return false;
   }

   /**
    * The setters below return the value they assign; clearCountdownPending and clearFirstShow
    * always return false, and markLoaded and markNeedsRefresh always return true.
    */
   public static int setPageIndex(AppWallActivity activity, int pageIndex) {
      activity.pageIndex = pageIndex;
      return pageIndex;
   }

   public static int getPageIndex(AppWallActivity activity) {
      return activity.pageIndex;
   }

   public static Animation setItemScaleAnim(AppWallActivity activity, Animation itemScaleAnim) {
      activity.itemScaleAnim = itemScaleAnim;
      return itemScaleAnim;
   }

   public static Animation getItemScaleAnim(AppWallActivity activity) {
      return activity.itemScaleAnim;
   }

   public static Handler getHandler(AppWallActivity activity) {
      return activity.handler;
   }

   public static boolean clearCountdownPending(AppWallActivity activity) {
      activity.countdownPending = false;
      return false;
   }

   public static boolean isCountdownPending(AppWallActivity activity) {
      return activity.countdownPending;
   }

   public static boolean isFirstShow(AppWallActivity activity) {
      return activity.firstShow;
   }

   public static boolean clearFirstShow(AppWallActivity activity) {
      activity.firstShow = false;
      return false;
   }

   public static String getKidId(AppWallActivity activity) {
      return activity.kidId;
   }

   public static boolean isAnimGotoKiddesk(AppWallActivity activity) {
      return activity.animGotoKiddesk;
   }

   public static boolean hasRemindTime(AppWallActivity activity) {
      return activity.hasRemindTime;
   }

   public static boolean setShowDeleteArea(AppWallActivity activity, boolean showDeleteArea) {
      activity.showDeleteArea = showDeleteArea;
      return showDeleteArea;
   }

   public static boolean isShowDeleteArea(AppWallActivity activity) {
      return activity.showDeleteArea;
   }

   public static int[] getPointDrawables(AppWallActivity activity) {
      return activity.pointDrawables;
   }

   public static ImageView getPointingImage(AppWallActivity activity) {
      return activity.pointingImage;
   }

   public static DragScrollLayout getDragLayout(AppWallActivity activity) {
      return activity.dragLayout;
   }

   /**
    * Once this is set, refreshGridAdapters can run the next time needsRefresh is also set.
    */
   public static boolean markLoaded(AppWallActivity activity) {
      activity.loaded = true;
      return true;
   }

   public static boolean markNeedsRefresh(AppWallActivity activity) {
      activity.needsRefresh = true;
      return true;
   }

   public static ArrayList<View> getPageViews(AppWallActivity activity) {
      return activity.pageViews;
   }

   public static Animation getIconDownAnim(AppWallActivity activity) {
      return activity.iconDownAnim;
   }

   public static Animation getIconUpAnim(AppWallActivity activity) {
      return activity.iconUpAnim;
   }

   public static FrameLayout getRemoveLayout(AppWallActivity activity) {
      return activity.removeLayout;
   }

   public static ImageView getRemoveIcon(AppWallActivity activity) {
      return activity.removeIcon;
   }

   public static Animation getSlideDownAnim(AppWallActivity activity) {
      return activity.slideDownAnim;
   }

   public static Animation getSlideUpAnim(AppWallActivity activity) {
      return activity.slideUpAnim;
   }

   public static DoorDialog getDialog(AppWallActivity activity) {
      return activity.dialog;
   }

   /**
    * Static wrappers that give outside code the superclass's binding state and service.
    */
   public static boolean isServiceBound(AppWallActivity activity) {
      return activity.isServiceBound();
   }

   public static CountdownService getCountdownService(AppWallActivity activity) {
      return activity.getCountdownService();
   }

}
