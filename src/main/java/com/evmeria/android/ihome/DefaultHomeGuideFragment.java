/*
 * Screen that guides the user to make this app the default home, with a switch showing whether it
 * already is. The switch listeners start the change and set awaitingLockResult, and onResume
 * reports the outcome when the user comes back. Two hint images alternate through
 * GuideTip1Runnable and GuideTip2Runnable, each reposting the other on the shared handler;
 * onResume starts this cycle and onPause stops it. Views are looked up from contentView, so
 * onCreateView must run before findView, refreshSwitch or the runnables.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.view.SlipButton_xh;

public final class DefaultHomeGuideFragment extends Fragment implements
		View.OnClickListener {
	private View contentView;
	/**
	 * Notified by both switch listeners after every toggle attempt. It may be null, and the
	 * listeners check for that.
	 */
	AppWallReloadListener callback;
	public void setCallback(AppWallReloadListener paramAppWallReloadListener)
	{
		this.callback = paramAppWallReloadListener;
	}
	
	/**
	 * onResume checks this flag before the other two and clears it there, so only one of the three
	 * result branches runs per resume.
	 */
	private boolean pendingHomeReset;
	private boolean pendingUnlockCheck;
	/**
	 * Set by the switch listeners just before the HOME intent starts, and consumed once by the
	 * next onResume.
	 */
	boolean awaitingLockResult;
	public final void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
	}
	private View findView(int resId)
	{
		return this.contentView.findViewById(resId);
	}
	public final void onClick(View view) {
		
	}
	/**
	 * Created along with the fragment, so the posted tip runnables run on that thread's looper and
	 * can touch the views.
	 */
	Handler handler = new Handler();
	
	public final void onPause()
	{
		super.onPause();
		stopAnimations();
	}
	
	public final void onResume()
	{
		super.onResume();
		refreshSwitch();
		AppLauncherInfo info = AppUtils.getDefaultLauncher();
		if(pendingHomeReset)
		{
			pendingHomeReset = false;
			// A non-null default launcher means some app is still the preferred home, so a toast
			// says the default was not cancelled.
			if(info != null)
				MyApplication.showToast(getResources().getString(R.string.GuideSetHomeActivity_uncancel_default));
			else
			{
				// With no default set, the app clears its own preference, opens HOME, and arms
				// awaitingLockResult for the following resume.
				awaitingLockResult = true;
				MyApplication.getInstance().isReady = true;
				MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(getActivity().getPackageName());
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory("android.intent.category.HOME");
				startActivity(intent);
			}
		}else if(pendingUnlockCheck)
		{
			pendingUnlockCheck = false;
			
			if(!AppUtils.isOwnApp(info))
			{
				MyApplication.showToast(getResources().getString(R.string.GuideSetHomeActivity_succeed_unlock));
			}else
			{
				MyApplication.showToast(getResources().getString(R.string.GuideSetHomeActivity_uncancel_default));
			}
		}else if(awaitingLockResult)
		{
			awaitingLockResult = false;
			// Only success is announced; if another launcher became the default, nothing is shown.
			if(AppUtils.isOwnApp(info))
			{
				MyApplication.showToast(getResources().getString(R.string.GuideSetHomeActivity_succeed_lock));
				StatAgent.onEventLabel(getActivity(), "result_defhome_cfg", "lock");
			}
		}
		// The hint cycle restarts 300 ms after every resume; onPause has already removed any
		// pending posts.
		handler.postDelayed(tips1Runnable, 300);
	}
	private void refreshSwitch()
	{
		if(AppUtils.isOwnApp(AppUtils.getDefaultLauncher()))
			((SlipButton_xh)findView(R.id.config_app_defaulthome_tb)).setChecked(true);
		else
			((SlipButton_xh)findView(R.id.config_app_defaulthome_tb)).setChecked(false);
		
	}
	public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup container, Bundle bundle)
	{
		contentView = layoutInflater.inflate(R.layout.pc_hd_guide_lockhome_layout, null);
		tips1Image = ((ImageView)findView(R.id.click_tips1_iv));
		tips2Image = ((ImageView)findView(R.id.click_tips2_iv));
		bgImage = ((ImageView)findView(R.id.click1_bg_iv));
		hand1Image = ((ImageView)findView(R.id.click_hand1_iv));
		hand2Image = ((ImageView)findView(R.id.click_hand2_iv));
		tips2Image.setVisibility(View.GONE);
		hand2Image.setVisibility(View.GONE);
		// The hand images' backgrounds must be AnimationDrawable in the layout, or these casts
		// throw.
		tips1Animation = (AnimationDrawable)hand1Image.getBackground();
		tips2Animation = (AnimationDrawable)hand2Image.getBackground();
		homeSwitch = (SlipButton_xh)findView(R.id.config_app_defaulthome_tb);
		refreshSwitch();
		// The switch gets both a check listener and a click listener, and both run the same toggle
		// logic.
		homeSwitch.bindListener("xx", new DefaultHomeSwitchCallback(this));
		homeSwitch.setOnClickListener(new DefaultHomeClickListener(this));
		return contentView;
	}
	
	/**
	 * Stops both hand animations and removes any pending tip posts, so each tip runnable starts
	 * from a clean queue and leaves only its own follow-up pending.
	 */
	void stopAnimations()
	{
		if((tips1Animation != null) && (tips1Animation.isRunning()))
			tips1Animation.stop();
		if((tips2Animation != null) && (tips2Animation.isRunning()))
			tips2Animation.stop();
		handler.removeCallbacks(tips1Runnable);
		handler.removeCallbacks(tips2Runnable);
	}
	SlipButton_xh homeSwitch;
	AnimationDrawable tips1Animation;
	AnimationDrawable tips2Animation;
	ImageView tips1Image;
	ImageView tips2Image;
	ImageView bgImage;
	ImageView hand1Image;
	ImageView hand2Image;
	Runnable tips1Runnable = new GuideTip1Runnable(this);
	
	Runnable tips2Runnable = new GuideTip2Runnable(this);
	
	public final void onStop()
	{
		super.onStop();
		// Clears the flag the listeners set before leaving for HOME, once this screen is no longer
		// visible.
		if(MyApplication.getInstance().isReady)
			MyApplication.getInstance().isReady = false;
	}
}
