/*
 * Shows a two-digit clock number in a floating dialog, queues a spoken announcement built from
 * audio file names, and closes itself after a delay set by mode or at once when tapped. The
 * constructor builds the view, the file list and the window position. show() widens the window and
 * posts the shared dismiss task on the handler, and the click listener and ClockDismissTask both
 * lead back to dismiss(), which stops playback.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 用于显示时钟的自定义Dialog，形式：悬浮框
 * 显示后经过预设的时间自动关闭，点击时立即关闭。
 */
@SuppressWarnings("deprecation")
public final class ClockDialog extends Dialog {
	
	private Context context;
	private View clockView = null;
	public final int TYPE_ONE = 1;
	public final int TYPE_TWO = 2;
	public final int TYPE_THREE = 3;
	private Activity activity;
	/** 显示模式，决定播放的语音和显示的时长*/
	private int mode;


	public ClockDialog(Activity context, int clock, int time) {
		super(context, R.style.clock_floating_dialog);
		this.context = context;
		this.activity = context;
		mode = time;

		clockView = LayoutInflater.from(context).inflate(R.layout.clock_floating, null);
		setContentView(clockView);
		clockView.setOnClickListener(new ClockFloatingClickListener(this));
		
		// Pads to two digits, e.g. 7 becomes "07"; the text is set even for values outside 0 to
		// 60, which get no voice.
		String clockTime = String.format(Locale.US, "%02d", clock);
		TextView tv = (TextView) clockView.findViewById(R.id.clock_floating_tv);
		tv.setText(clockTime);

		if (clock >= 0 && clock <= 60) { // 防止出现不合法的时间
			List<String> clockVoice = new ArrayList<String>();
			clockVoice.add("_");
			// Mode 1 builds the normal announcement and any other mode builds the warning one; for
			// clock 25 in mode 1 the list is "_", say_pre, 20, 5, say_middle, then one of
			// say_end_0 to say_end_5.
			if (mode == 1) {
				/** 为文件名赋值，供语音播放程序播放 */
				clockVoice.add("say_pre.mp3");
				if (clock > 9)
					clockVoice.add(String.valueOf(clock / 10 * 10) + ".mp3"); // 添加：X0
				// Multiples of ten add no unit file, so 20 adds only 20.mp3 and 0 adds no number
				// file at all.
				if (clock % 10 != 0) {
					clockVoice.add(String.valueOf(clock % 10) + ".mp3");
					// 添加：X
				}
				clockVoice.add("say_middle.mp3");
				clockVoice.add("say_end_" + new Random().nextInt(6) + ".mp3");

			} else {
				clockVoice.add("say_warning_pre.mp3");
				if (clock > 9)
					clockVoice.add(String.valueOf(clock / 10 * 10) + ".mp3");
				if (clock % 10 != 0) {
					// Only a clock of exactly 2 uses liang.mp3; 12 still adds 10.mp3 then 2.mp3.
					if (clock == 2) {
						clockVoice.add("liang.mp3");
					} else {
						clockVoice.add(String.valueOf(clock % 10) + ".mp3");
					}
				}
				clockVoice.add("say_middle.mp3");
				if (clock == 1) {
					clockVoice.add("say_warning.mp3");
				}
			}

			// 判断：如果该用户开启了儿童机器人，就播放声音
			boolean isOn = PrefsStore.getBoolean("kid_robot_say_" + MyApplication.getInstance().userId, true);
			if (isOn) {
				SoundPlayer.playSequence(this.context, clockVoice);
			}
		}

		WindowManager.LayoutParams params = getWindow().getAttributes();
		Resources mResources = this.context.getResources();
		final float xOffset = mResources.getDimension(R.dimen.DoorDialog_x);
		final float yOffset = mResources.getDimension(R.dimen.DoorDialog_y);
		final int gravity = mResources.getInteger(R.integer.DoorDialog_gravity);

		params.x = (int) xOffset;
		params.y = (int) yOffset;
		params.gravity = gravity;

		onWindowAttributesChanged(params);

	}

	
	/**
	 * 窗口关闭时，停止语音播放
	 */
	@Override
	public void dismiss() {
		super.dismiss();

		// 判断：如果该用户开启了儿童机器人，就停止播放声音
		boolean isOn = PrefsStore.getBoolean("kid_robot_say_" + MyApplication.getInstance().userId, true);
		if (isOn) {
			SoundPlayer.stopSequence();

		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(-1);
	}
	
	/**
	 * Created while the dialog is constructed, so the dismiss task runs on that thread's looper.
	 */
	Handler handler = new Handler();
	
	Runnable dismissTask = new ClockDismissTask(this);
	@Override
	public void show() {
		super.show();
		if (activity != null) {
			Window window = getWindow();
			window.setWindowAnimations(R.style.clock_floating_dialog_animation);
			WindowManager.LayoutParams params = window.getAttributes();
			
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			if (dm.widthPixels > 0) {
				params.width = dm.widthPixels;
				ClockDialog.this.getWindow().setAttributes(params);
			}
		}
		
		// Mode 1 closes after 11500 ms, mode 2 after 11000 ms and mode 3 after 7000 ms; any other
		// mode has no timer and closes only on a tap.
		switch (mode) {
		case TYPE_ONE:
			handler.postDelayed(dismissTask, 3500 + 8000);
			break;
		case TYPE_TWO:
			handler.postDelayed(dismissTask, 3000 + 8000);
			break;
		case TYPE_THREE:
			handler.postDelayed(dismissTask, 3000 + 4000);
		default:
			break;
		}
	}
}
