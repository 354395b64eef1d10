/*
 * Handles a tap on the default-home switch by toggling whether this app is the default launcher.
 * If it already is, its preferred-activity record is cleared and the switch is unchecked.
 * Otherwise it marks the application and fragment as waiting, briefly enables MockHomeActivity and
 * starts a HOME intent. In both cases the fragment's callback, if set, is told to reload. The
 * outcome of a lock attempt is read later in DefaultHomeGuideFragment.onResume through
 * awaitingLockResult.
 */
package com.evmeria.android.ihome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

final class DefaultHomeClickListener implements View.OnClickListener
{
  final DefaultHomeGuideFragment fragment;

  DefaultHomeClickListener(DefaultHomeGuideFragment defaulthomeguidefragment)
  {
    this.fragment = defaulthomeguidefragment;
  }

  public void onClick(View paramView)
  {
    // The current default launcher is checked live rather than taken from the switch state, so the
    // action follows what the system actually has set.
    if (AppUtils.isOwnApp(AppUtils.getDefaultLauncher())) {
      MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(fragment.getActivity().getPackageName());
      
      this.fragment.homeSwitch.setChecked(false);
      
      MyApplication.showToast(this.fragment.getResources().getString(R.string.AccountActivity_cancel_lock_toast));
      StatAgent.onEventLabel(this.fragment.getActivity(), "result_defhome_cfg", "unlock");
    }
    else
    {
      MyApplication.getInstance().isReady = true;

      // onResume checks this flag when the user returns, to toast a successful lock and log the
      // "lock" event.
      this.fragment.awaitingLockResult = true;
      Context localContext = this.fragment.getActivity();
      ComponentName localComponentName = new ComponentName("com.evmeria.android.ihomehd",
          "com.evmeria.android.ihomehd.MockHomeActivity");
      
      PackageManager localPackageManager = localContext.getPackageManager();
      
      // the mock home activity is enabled only while the home intent is started
      localPackageManager.setComponentEnabledSetting(localComponentName, 1, 1);
      
      Intent localIntent = new Intent("android.intent.action.MAIN");
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localIntent.addCategory("android.intent.category.HOME");
      // When AppUtils.isMiuiRom is true, the intent targets the platform ResolverActivity directly
      // instead of leaving the choice to the system.
      if (AppUtils.isMiuiRom())
        localIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
      localContext.startActivity(localIntent);
      // Enabled-state 0 returns MockHomeActivity to its manifest default right after the start
      // call; flag 1 on both calls asks the system not to kill the app.
      localPackageManager.setComponentEnabledSetting(localComponentName, 0, 1);
    }
    
    // This runs after both branches, so listeners reload after an unlock as well as after a lock
    // attempt.
    if (this.fragment.callback != null)
    {
      this.fragment.callback.notifyReload();
    }
  }
}
