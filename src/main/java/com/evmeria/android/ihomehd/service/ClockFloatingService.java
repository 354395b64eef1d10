/*
 * Shows a countdown number in a floating overlay window and plays a sequence of audio clips that
 * speak it. onStart picks the case from the intent's flags. "clock" shows 1 for 11 s, "say" shows
 * the given time for 10.5 s on first entry or 6.3 s otherwise, and "close" posts the hide task at
 * once. The idle flag gates these: a show runs only while idle and clears it, and
 * removeFloatingView sets it again. The static accessors give helper runnables and listeners
 * access to the view, handler and hide task.
 */
package com.evmeria.android.ihomehd.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evmeria.android.ihome.DisplayUtils;
import com.evmeria.android.ihome.FloatingClockClickListener;
import com.evmeria.android.ihome.ClockInvalidateRunnable;
import com.evmeria.android.ihome.ClockUpdateRunnable;
import com.evmeria.android.ihome.SoundPlayer;
import com.evmeria.android.ihome.PrefsStore;
import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

@SuppressWarnings("deprecation")
public class ClockFloatingService extends Service {
	
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams = null;
	private View floatingView;
	private boolean idle = true;
	private Animation inAnimation = null;
	/**
	 * Created when the service is constructed, so posted tasks run on that thread's looper,
	 * normally the main thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Posted after the hold time or on "close"; removed at the start of each show so an earlier
	 * timer cannot remove a new view.
	 */
	private Runnable hideTask = new ClockUpdateRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		inAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("onStart", "startId:" + startId);
		// A restarted service can receive a null intent, and there is then nothing to show or
		// close.
		if (intent == null) {
			return;
		}
		if (idle && intent.getBooleanExtra("clock", false)) {
			idle = false;
			showFloatingClock(this, 1, false, 11000, intent.getStringExtra("kidId"));
		} else if (idle && intent.getBooleanExtra("say", false)) {
			// A missing or zero time leaves idle true and shows nothing.
			int countdown = intent.getIntExtra("time", 0);
			if (countdown > 0) {
				idle = false;
				if (intent.getBooleanExtra("first_in", false)) {
					showFloatingClock(this, countdown, true, 10500, intent.getStringExtra("kidId"));
				} else {
					showFloatingClock(this, countdown, false, 6300, intent.getStringExtra("kidId"));
				}
			}
		} else if (!idle && intent.getBooleanExtra("close", false)) {
			handler.post(hideTask);
		}
	}

    /**
     * 显示浮动的时钟
     * @param context
     * @param time 需要显示的时间
     * @param slowDown 为 true 时播报首次进入的语音，否则播报提醒语音
     * @param holdTime 维持的时间
     * @param kidId 用于读取是否语音播报的设置
     */
	private void showFloatingClock(Context context, int time, boolean slowDown, long holdTime, String kidId) {
		
		handler.removeCallbacks(hideTask);
		
		// Only 0 to 60 can be spoken with the tens and units clips; on return idle is restored.
		if (time < 0 || time > 60) {
			idle = true;
			return;
		}
		
		// Zero-pads to two digits, e.g. 7 shows as "07".
		String showTime = String.format(Locale.US, "%02d", time);
		
		final List<String> wav = new ArrayList<String>();
		wav.add("_");
		if (slowDown) {
			wav.add("say_pre.mp3");
			// The tens and units clips build the number, e.g. 35 gives "30.mp3" then "5.mp3", 40
			// gives only "40.mp3", and 0 gives neither.
			if (time > 9) {
				wav.add(time / 10 * 10 + ".mp3");
			}
			if (time % 10 != 0) {
				wav.add(time % 10 + ".mp3");
			}
			wav.add("say_middle.mp3");
			// nextInt(6) yields 0 to 5, so one of six ending clips is chosen.
			int prize = new Random().nextInt(6);
			wav.add("say_end_" + prize + ".mp3"); // 最后随机播报一个结尾
		} else {
			wav.add("say_warning_pre.mp3");
			if (time > 9) {
				wav.add(time / 10 * 10 + ".mp3");
			}
			if (time % 10 != 0) {
				// Only exactly 2 uses this clip; 12 still gets "2.mp3", because the check is on
				// the whole time.
				if (time == 2)
					wav.add("liang.mp3");
				else
					wav.add(time % 10 + ".mp3");
			}
			wav.add("say_middle.mp3");
			// The extra warning clip is added only when one is left.
			if (time == 1) {
				wav.add("say_warning.mp3");
			}
		}
		
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		floatingView = LayoutInflater.from(context).inflate(R.layout.clock_floating, null);
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		// Not focusable, so key input keeps going to the window behind the overlay.
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.x = 0;
		// Shifts the view 55 dp from the center, e.g. density 2.0 gives 110 px.
		layoutParams.y = Math.round(DisplayUtils.getScreenInfo(context).density * 55.0F);
		layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.RGBA_8888;
		
		windowManager.addView(floatingView, layoutParams);
			
		floatingView.setOnClickListener(new FloatingClockClickListener(this));
		((TextView) floatingView.findViewById(R.id.clock_floating_tv)).setText(showTime);
		
		// Normally loaded in onCreate; this reloads it if it is missing.
		if (inAnimation == null) {
			inAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
		}
		floatingView.startAnimation(inAnimation);
		
		handler.postDelayed(new ClockInvalidateRunnable(this), 300);
		// The preference defaults to true, so speech plays unless it is set false for this kidId.
		if (PrefsStore.getBoolean("kid_robot_say_" + kidId, true)) {
			SoundPlayer.playSequence(context, wav);
		}
		
		handler.postDelayed(hideTask, holdTime);
	}
	
	public static void removeFloatingView(ClockFloatingService service) {
		// The guard turns repeat calls into no-ops. Clearing the references makes the next show
		// inflate and add a fresh view.
		if (!service.idle && service.windowManager != null && service.floatingView != null) {
			service.idle = true;
			SoundPlayer.stopSequence();
			service.windowManager.removeView(service.floatingView);
			service.windowManager = null;
			service.floatingView = null;
		}
	}
	
	public static View getFloatingView(ClockFloatingService service) {
		return service.floatingView;
	}
	
	public static Handler getHandler(ClockFloatingService service) {
		return service.handler;
	}
	
	public static Runnable getHideTask(ClockFloatingService service) {
		return service.hideTask;
	}
	
}
