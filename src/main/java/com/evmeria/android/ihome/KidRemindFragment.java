/*
 * Shows a kid's three usage limits, read from IlauncherDatabase, and forwards a tap on each row to
 * a KidRemindListener along with the kid id. The id arrives through the "kidid" argument that
 * newInstance sets. Each refresh method rereads the database and rewrites its own label, so a host
 * can call it after changing that limit.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class KidRemindFragment extends Fragment
  implements View.OnClickListener
{
  private View rootView;

  private String kidId;
  private TextView singleLabel;
  private TextView gapLabel;
  private TextView dailyLabel;
  private IlauncherDatabase limitManager;
  private KidRemindListener listener;

  private View findView(int resId)
  {
    return this.rootView.findViewById(resId);
  }

  /**
   * Returns null for a null or empty id, so callers must check the result before adding the
   * fragment.
   */
  public static KidRemindFragment newInstance(String kidId)
  {
    KidRemindFragment localObject = null;
    if (!(TextUtils.isEmpty(kidId))) {
      Bundle paramString = new Bundle();
      paramString.putString("kidid", kidId);

      localObject = new KidRemindFragment();
      localObject.setArguments(paramString);
    }

    return localObject;
  }

  public final void refreshSingleLimit()
  {
    // -1 means no single-session limit. Any other value is shown as minutes; for example, 30
    // becomes "30" followed by the minute string.
    int limit = this.limitManager.getKidTimeRemind(this.kidId);
    if (limit == -1)
      this.singleLabel.setText(MyApplication.getResString(R.string.ConfigKidActivity_nolimit));
    else
      this.singleLabel.setText(limit + MyApplication.getResString(R.string.common_minute));
  }

  public final void setListener(KidRemindListener listener)
  {
    this.listener = listener;
  }

  public final void refreshGapLimit()
  {
    // Here 0, not -1, means there is no limit between uses.
    int limit = this.limitManager.getKidUseGap(this.kidId);
    if (limit == 0)
      this.gapLabel.setText(MyApplication.getResString(R.string.ConfigKidActivity_nolimit));
    else
      this.gapLabel.setText(limit + MyApplication.getResString(R.string.common_minute));
  }

  public final void refreshDailyLimit()
  {
    int limit = this.limitManager.getKidUseDaily(this.kidId);
    // Values above 1000000 show the no-limit count text. Otherwise the number is shown with the
    // count suffix; for example, 5 becomes "5" plus that suffix.
    if (limit > 1000000)
      this.dailyLabel.setText(MyApplication.getResString(R.string.ConfigKidActivity_nolimitcount));
    else
      this.dailyLabel.setText(limit + MyApplication.getResString(R.string.ConfigKidActivity_count));
  }

  /**
   * Each row passes kidId to its own listener method; taps are ignored when no listener has been
   * set.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.config_kid_single_rl:
      if (this.listener != null)
      {
        this.listener.onSingleLimitClick(this.kidId);
      }

      break;
    case R.id.config_kid_usegap_rl:
      if (this.listener != null)
      {
        this.listener.onGapLimitClick(this.kidId);
      }

      break;
    case R.id.config_kid_usedaily_rl:
      if (this.listener != null)
      {
        this.listener.onDailyLimitClick(this.kidId);
      }
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = paramLayoutInflater.inflate(R.layout.parents_center_addbaby_setremind_fragment, null);
    // Arguments must be present, as newInstance sets them; without them this lookup fails.
    this.kidId = getArguments().getString("kidid");
    
    this.limitManager = IlauncherDatabase.getInstance();

    findView(R.id.config_kid_single_rl).setOnClickListener(this);
    findView(R.id.config_kid_usegap_rl).setOnClickListener(this);
    findView(R.id.config_kid_usedaily_rl).setOnClickListener(this);

    this.singleLabel = ((TextView)findView(R.id.config_kid_single_label_tv));
    this.gapLabel = ((TextView)findView(R.id.config_kid_usegap_label_tv));
    this.dailyLabel = ((TextView)findView(R.id.config_kid_usedaily_label_tv));

    // The labels are filled only after their TextViews have been found, because each refresh
    // writes to one of them.
    refreshSingleLimit();

    refreshGapLimit();

    refreshDailyLimit();

    return this.rootView;
  }
}
