/*
 * Settings screen with rows for rating, sharing, clearing the cache, push notifications and an
 * optional follow row for the com.tencent.mm package. The cache size is measured and cleared on
 * background threads, CacheSizeScanRunnable and CleanCacheRunnable, which write cacheSize and post
 * their UI updates back through handler. The push row flips a checkbox, enables or disables
 * PushAgent, and saves the choice under "push" in the "push_bright_mode" preferences; onCreateView
 * reads it back with a default of true.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.umeng.message.PushAgent;

import java.util.List;

public final class MoreSettingFragment extends Fragment
  implements View.OnClickListener
{
  private SharedPreferences prefs;
  private SharedPreferences.Editor prefsEditor;
  private CheckBox pushCheckBox;
  private View rootView;

  View findView(int paramInt)
  {
    return this.rootView.findViewById(paramInt);
  }

  /**
   * Returns false when the package has no launcher entry. Otherwise it compares the package's
   * versionName to "5" as text, ignoring case: "4.5" gives true and "5.0" gives false. A failed
   * lookup leaves the name empty, which also gives true.
   */
  private static boolean isWeixinOutdated()
  {
    boolean i = true;
    String str1 = "com.tencent.mm";
    
    if (AppUtils.getLauncherInfo("com.tencent.mm") == null) {
      i = false;
    } else {
      String str2 = "";
      try
      {
        str2 = MyApplication.getInstance().getPackageManager().getPackageInfo(str1, 0).versionName;
      } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        localNameNotFoundException.printStackTrace();
      }

      // Concatenation turns a null versionName into the text "null", which sorts above "5" and so
      // gives false.
      str2 = "" + str2;

      i = str2.compareToIgnoreCase("5") < 0;
    }

    return i;
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.config_markapp_rl:
      HomeUtils.openAppMarket(getActivity());
      break;
    case R.id.config_focusweixin_rl:
      List<ResolveInfo> list = getActivity().getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse("weixin://qr/ExampleAccountQrCode")), 0);
      // The link opens only when some activity can handle it; otherwise a toast reports that it is
      // unavailable.
      if (list == null || list.size() <= 0)
      {
        MyApplication.showToast(getResources().getString(R.string.AboutUsActivity_noweixing));
      }
      else
      {
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.VIEW");
        localIntent.setData(Uri.parse("weixin://qr/ExampleAccountQrCode"));
        startActivity(localIntent);
      }
      break;
    case R.id.config_cleancache_rl:
      // Cleaning needs external storage. The loading dialog shown here is dismissed later by
      // CleanCacheDoneRunnable.
      if (FileUtils2.isSdCardMounted()) {
        BaseActivity.showLoadingDialog(getActivity());
        new Thread(new CleanCacheRunnable(this)).start();
      } else {
        MyApplication.showToast(R.string.common_nosdcard);
      }
      break;
    case R.id.config_shareapp_rl:
      String str1 = getResources().getString(R.string.AboutUsActivity_shareContent);
      String[] arrayOfString = getResources().getStringArray(R.array.share_packagenames);
      ShareHelper.share(getActivity(), str1, arrayOfString);
      break;
    case R.id.set_push_rl:
      PushAgent localPushAgent = PushAgent.getInstance(getActivity());
      // A new editor is taken on each tap; commit writes synchronously, so the choice is saved
      // before onClick returns.
      this.prefsEditor = this.prefs.edit();
      // The checkbox's current state decides the direction, so PushAgent and the saved preference
      // follow what the user sees.
      if (this.pushCheckBox.isChecked()) {
        this.pushCheckBox.setChecked(false);
        localPushAgent.disable();
        this.prefsEditor.putBoolean("push", false);
      } else {
        this.pushCheckBox.setChecked(true);
        localPushAgent.enable();
        this.prefsEditor.putBoolean("push", true);
      }

      this.prefsEditor.commit();
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    this.rootView = paramLayoutInflater.inflate(R.layout.pc_hd_more_setting_fragment, null);
    this.prefs = getActivity().getSharedPreferences("push_bright_mode", 0);
    findView(R.id.set_push_rl).setOnClickListener(this);
    this.pushCheckBox = ((CheckBox)findView(R.id.set_push_cb));
    this.pushCheckBox.setChecked(this.prefs.getBoolean("push", true));

    findView(R.id.config_shareapp_rl).setOnClickListener(this);
    findView(R.id.config_markapp_rl).setOnClickListener(this);
    findView(R.id.config_cleancache_rl).setOnClickListener(this);
    // Reset before the scan thread starts, because the scan only adds to this value.
    this.cacheSize = 0;
    if (FileUtils2.isSdCardMounted()) {
      new Thread(new CacheSizeScanRunnable(this)).start();
    }
    // The follow row and its divider appear only when isWeixinOutdated is true, and the click
    // listener is attached only in that case.
    if (isWeixinOutdated()) {
      findView(R.id.config_focusweixin_rl).setVisibility(View.VISIBLE);
      findView(R.id.config_focusweixin_rl).setOnClickListener(this);
    } else {
      findView(R.id.config_focusweixin_line).setVisibility(View.GONE);
      findView(R.id.config_focusweixin_rl).setVisibility(View.GONE);
    }
    return this.rootView;
  }
  
  /**
   * Byte total shared with the scan and clean runnables. It is written on their threads and read
   * on the handler's thread when displayed.
   */
  int cacheSize;
  Handler handler = new Handler();
}
