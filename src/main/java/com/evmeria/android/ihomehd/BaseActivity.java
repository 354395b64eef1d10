/*
 * Serves as the common base for the app's activities. It registers each activity with
 * MyApplication on create and removes it on finish, forces sensor landscape when started in
 * portrait, and forwards pause and resume to StatAgent. One static ProgressDialog is shared for
 * loading messages and belongs to the activity that created it. showLoading rebuilds it for a
 * different activity, showLoadingDialog and showProgress reuse any existing one, and onDestroy
 * drops it only in its owner.
 */
package com.evmeria.android.ihomehd;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihomehd.core.MyApplication;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * A single static dialog is shared by all activities. It is rebuilt when another activity
	 * shows loading and released when its owning activity is destroyed; a BadTokenException on
	 * show is swallowed.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * An IllegalArgumentException from dismiss is ignored, so a dismiss after the dialog's window
	 * is gone does not crash.
	 */
	public static void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	public static void dismissLoadingQuietly() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * activity is used only when no dialog exists yet; an existing dialog owned by another
	 * activity is reused as it is.
	 */
	public static void showLoadingDialog(Activity activity) {

		if (progressDialog == null) {
			if (activity != null) {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setOwnerActivity(activity);
				progressDialog.setCanceledOnTouchOutside(false);
			}
		}

		// If the dialog has never been created and activity is null, there is nothing to show.
		if (progressDialog == null) {
			return;
		}
		progressDialog.setMessage(MyApplication.getInstance().getResources().getString(R.string.BaseActivity_loading));

		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}

		} catch (WindowManager.BadTokenException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	public final void showLoading() {

		// A dialog built for another activity is dismissed and replaced, so the dialog shown here
		// always belongs to this activity.
		if (progressDialog == null || progressDialog.getOwnerActivity() != this) {
			dismissLoading();
			progressDialog = new ProgressDialog(this);
			progressDialog.setOwnerActivity(this);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		progressDialog.setMessage(getResources().getString(R.string.BaseActivity_loading));

		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}

		} catch (WindowManager.BadTokenException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reuses any existing dialog whatever its owner, and only replaces its message with title.
	 */
	public final void showProgress(String title) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setOwnerActivity(this);
		}

		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(title);

		try {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}

		} catch (WindowManager.BadTokenException e) {
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void finish() {
		super.finish();
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onClick(View v) {
	}

	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before content is set, so this runs even before
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		/**
		 * 如果竖版 则定死为横版，自动翻转
		 */
		final int screenOrientation = getResources().getConfiguration().orientation;
		// Only a portrait start requests SENSOR_LANDSCAPE; landscape, square and undefined
		// orientations are left alone.
		if ((screenOrientation == Configuration.ORIENTATION_LANDSCAPE) || screenOrientation != Configuration.ORIENTATION_PORTRAIT) {

		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // 另外一个横版
		}

		// Pairs with removeActivity in finish, which keeps MyApplication's list limited to live
		// activities.
		MyApplication.getInstance().addActivity(this);

	}

	@Override
	protected void onDestroy() {
		// Only the owning activity releases the static dialog, so a destroyed activity's window is
		// not kept referenced through it.
		if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
			dismissLoading();
			progressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatAgent.onResume(this);
	}

}
