/*
 * Runs the same toggle as DefaultHomeClickListener, but is invoked through the SlipCheckListener
 * bound to the switch under the key "xx". If this app is the default launcher, it drops that
 * preference and unchecks the switch. Otherwise it arms the fragment's awaitingLockResult, briefly
 * enables MockHomeActivity and launches a HOME intent. Afterwards the fragment's callback, when
 * present, is told to reload.
 */
package com.evmeria.android.ihome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

final class DefaultHomeSwitchCallback implements SlipCheckListener
{
  final DefaultHomeGuideFragment fragment;

  DefaultHomeSwitchCallback(DefaultHomeGuideFragment defaulthomeguidefragment)
  {
    this.fragment = defaulthomeguidefragment;
  }

  public void onCheckedChanged()
  {
    // The decision uses the real default launcher, not the switch position, so a switch that is
    // out of sync still triggers the right action.
    if (AppUtils.isOwnApp(AppUtils.getDefaultLauncher())) {
      MyApplication.getInstance().getPackageManager().clearPackagePreferredActivities(fragment.getActivity().getPackageName());
      fragment.homeSwitch.setChecked(false);
      
      MyApplication.showToast(fragment.getResources().getString(R.string.AccountActivity_cancel_lock_toast));
      StatAgent.onEventLabel(fragment.getActivity(), "result_defhome_cfg", "unlock");
    }
    else {
      // Cleared again in DefaultHomeGuideFragment.onStop.
      MyApplication.getInstance().isReady = true;

      fragment.awaitingLockResult = true;
      Context context = fragment.getActivity();
      ComponentName componentName = new ComponentName("com.evmeria.android.ihomehd",
          "com.evmeria.android.ihomehd.MockHomeActivity");
      PackageManager localPackageManager = context.getPackageManager();
      
      // the mock home activity is enabled only while the home intent is started
      localPackageManager.setComponentEnabledSetting(componentName, 1, 1);
      
      Intent localIntent = new Intent("android.intent.action.MAIN");
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // When AppUtils.isMiuiRom is true, the platform ResolverActivity is named explicitly as the
      // target.
      localIntent.addCategory("android.intent.category.HOME");
      if (AppUtils.isMiuiRom())
        localIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
      context.startActivity(localIntent);
      localPackageManager.setComponentEnabledSetting(componentName, 0, 1);
    }
    
    if (this.fragment.callback != null)
    {
      this.fragment.callback.notifyReload();
    } 
  }
}
