/*
 * Reacts to drag events on the app wall configuration screen, chosen by the what code. Every call
 * first runs activity.initAnimations(), then one case runs. Case 0 moves the page indicator. Cases
 * 2 and 3 toggle the remove area's look and AppWallConfig.overTopArea. Cases 4 and 1 slide the
 * remove layout and the title controls up and down. Case 5 does the upward slide of case 4 and
 * also deletes the dropped item from the database, the page list and the grid.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.evmeria.android.ihomehd.ConfigAppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class ConfigActionListener implements DragActionListener {
    final ConfigAppWallActivity activity;

    public ConfigActionListener(ConfigAppWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(int what, int index) {
        activity.initAnimations();

        Log.e("dev-248", "cases:" + what + ", page:" + index);
        switch (what) {
            case 0:
                // 翻页, 更新页游标
                ConfigAppWallActivity.getPageLayout(activity).setCurrentPage(index);
                ConfigAppWallActivity.getPointingImg(activity).setImageResource(ConfigAppWallActivity.getPointIcons(activity)[index]);
                // AppWallConfig.pageSwitching is cleared by ResetFlagRunnable 500 ms later. The
                // Handler is bound to the calling thread's Looper.
                new Handler().postDelayed(new ResetFlagRunnable(this), 500);
                break;

            case 2:
                // Cases 2 and 3 are opposites: 2 shows the remove background and the open icon and
                // sets overTopArea, while 3 hides the background, shows the closed icon and clears
                // the flag.
                activity.findViewById(R.id.appwall_remove_bg_iv).setVisibility(View.VISIBLE);
                ConfigAppWallActivity.getRemoveIcon(activity).setImageResource(R.drawable.appwall_remove_open);
                AppWallConfig.overTopArea = true;
                break;

            case 3:
                activity.findViewById(R.id.appwall_remove_bg_iv).setVisibility(View.INVISIBLE);
                ConfigAppWallActivity.getRemoveIcon(activity).setImageResource(R.drawable.appwall_remove_close);
                AppWallConfig.overTopArea = false;
                break;

            case 4:
                // 图标上移, 返回, 确定按钮上移;
                ConfigAppWallActivity.getRemoveLayout(activity).startAnimation(ConfigAppWallActivity.getIconUpAnim(activity));
                // The back and submit views start the same slide-up animation object as each
                // other.
                activity.findViewById(R.id.title_back).startAnimation(ConfigAppWallActivity.getSlideUpAnim(activity));
                activity.findViewById(R.id.appwall_summit_btn).startAnimation(ConfigAppWallActivity.getSlideUpAnim(activity));
                break;

            case 1:
                // 图标下移, 返回, 确定按钮下移;
                ConfigAppWallActivity.getRemoveLayout(activity).startAnimation(ConfigAppWallActivity.getIconDownAnim(activity));
                activity.findViewById(R.id.title_back).startAnimation(ConfigAppWallActivity.getSlideDownAnim(activity));
                activity.findViewById(R.id.appwall_summit_btn).startAnimation(ConfigAppWallActivity.getSlideDownAnim(activity));
                break;

            case 5:
                // 图标上移, 返回, 确定按钮上移, 并删除选中的应用;
                ConfigAppWallActivity.getRemoveLayout(activity).startAnimation(ConfigAppWallActivity.getIconUpAnim(activity));
                activity.findViewById(R.id.title_back).startAnimation(ConfigAppWallActivity.getSlideUpAnim(activity));
                activity.findViewById(R.id.appwall_summit_btn).startAnimation(ConfigAppWallActivity.getSlideUpAnim(activity));
                // AppWallConfig.droppedPosition must point at a valid item on page index when this
                // case runs.
                String deskApp = (String) activity.pageItems.get(index).get(AppWallConfig.droppedPosition).get(8);
                // When StringUtils.isEmpty reports the key-8 value empty, nothing is deleted and
                // only the slide animations run.
                if (!StringUtils.isEmpty(deskApp)) {
                    IlauncherDatabase.getInstance().deleteDeskAppInPage(deskApp, ConfigAppWallActivity.getKidId(activity), String.valueOf(index));
                    SparseArray<Object> remove = activity.pageItems.get(index).get(AppWallConfig.droppedPosition);
                    IlauncherDatabase.getInstance().deleteDeskAppInPage((String) remove.get(8),
                            ConfigAppWallActivity.getKidId(activity), String.valueOf(index));
                    // The list entry is removed only after the database calls have read its key-8
                    // value. Removing it first would move droppedPosition onto the next item.
                    activity.pageItems.get(index).remove(AppWallConfig.droppedPosition);
                    ((AppWallGridAdapter) activity.gridViews.get(index).getAdapter()).notifyDataSetChanged();

                    // The remove sound plays only if the per-kid preference is true, which
                    // defaults to true when unset. The effect is stopped and then played again.
                    if (PrefsStore.getBoolean("kid_robot_say_" + ConfigAppWallActivity.getKidId(activity), true)) {
                        SoundPlayer.stopEffect(SoundEffect.Remove);
                        SoundPlayer.playEffect(MyApplication.getInstance(), SoundEffect.Remove);
                    }
                }
                break;
            default:
                break;
        }
    }
}
