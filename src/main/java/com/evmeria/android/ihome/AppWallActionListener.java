/*
 * Turns integer event codes from the page listener into wall UI changes and data updates. Code 0
 * follows a page change and schedules a ClearClickFlagTask that unlocks clicks. Codes 1 to 4
 * animate the remove area and the drag layout; codes 2 and 3 also set AppWallConfig.overTopArea.
 * Code 5 removes the dropped item: it takes the item at AppWallConfig.droppedPosition on page
 * position from gridData, deletes it from the database, refreshes that page's adapter, records a
 * stat and may play a sound.
 */
package com.evmeria.android.ihome;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.evmeria.android.ihomehd.AppWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class AppWallActionListener implements PageListener {

	final AppWallActivity activity;
	
	public AppWallActionListener(final AppWallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPositionChanged(final int type, final int position) {
		// Called on every event code, before any branch starts one of the activity's animations.
		this.activity.initAnimations();
		switch (type) {
		case 0:
			AppWallActivity.getDragLayout(this.activity).setCurrentPage(position);
			// position indexes the point drawables array, so it must be below that array's length.
			AppWallActivity.getPointingImage(this.activity).setImageResource(AppWallActivity.getPointDrawables(this.activity)[position]);
			// Clears AppWallConfig.pageSwitching 500 ms after the page change; clicks stay locked until
			// then.
			new Handler().postDelayed(new ClearClickFlagTask(this),500);
			break;
		case 1:
			AppWallActivity.getRemoveLayout(this.activity).startAnimation(AppWallActivity.getIconDownAnim(this.activity));
			break;
		case 2:
			AppWallActivity.getDragLayout(this.activity).startAnimation(AppWallActivity.getSlideDownAnim(this.activity));
			this.activity.findViewById(R.id.appwall_remove_bg_iv).setVisibility(View.VISIBLE);
			AppWallActivity.getRemoveIcon(this.activity).setImageResource(R.drawable.appwall_remove_open);
			AppWallConfig.overTopArea = true;
			break;
		case 3:
			AppWallActivity.getDragLayout(this.activity).startAnimation(AppWallActivity.getSlideUpAnim(this.activity));
			this.activity.findViewById(R.id.appwall_remove_bg_iv).setVisibility(View.INVISIBLE);
			AppWallActivity.getRemoveIcon(this.activity).setImageResource(R.drawable.appwall_remove_close);
			AppWallConfig.overTopArea = false;
			break;
		case 4:
			AppWallActivity.getRemoveLayout(this.activity).startAnimation(AppWallActivity.getIconUpAnim(this.activity));
			break;
		case 5:
			AppWallActivity.getRemoveLayout(this.activity).startAnimation(AppWallActivity.getIconUpAnim(this.activity));
			AppWallActivity.getDragLayout(this.activity).startAnimation(AppWallActivity.getSlideUpAnim(this.activity));
			
			// Slot 8 of an item's SparseArray holds its package name; a null or empty name skips
			// the delete, the stat and the sound.
			final String packagename = (String) this.activity.gridData.get(position).get(AppWallConfig.droppedPosition).get(8);
			if (!StringUtils.isEmpty(packagename)) {
				IlauncherDatabase.getInstance().deleteDeskAppInPage(packagename, MyApplication.getInstance().userId, String.valueOf(position));
				// The item is kept before it leaves gridData so that its state in slot 4 can still
				// be read for the stat label.
				final SparseArray<Object> removeData = this.activity.gridData.get(position).get(AppWallConfig.droppedPosition);
				IlauncherDatabase.getInstance().deleteDeskAppInPage((String) removeData.get(8), MyApplication.getInstance().userId, String.valueOf(position));
				// droppedPosition must still index this page's list; the remove shifts every later
				// item down by one.
				this.activity.gridData.get(position).remove(AppWallConfig.droppedPosition);
				final AppWallGridAdapter adapter = (AppWallGridAdapter) this.activity.grids.get(position).getAdapter();
				adapter.notifyDataSetChanged();
				//按被删除应用的下载状态记录统计
				final int state = (Integer) removeData.get(4);
				String eventLabel = null;
				switch (state) {
				case 1:
					eventLabel = "downloading";
					break;
				case 2:
					eventLabel = "unistall";
					break;
				case 3:
					eventLabel = "installed";
					break;
				default:
					break;
				}
				StatAgent.onEventLabel(this.activity, "drag_delete", eventLabel);
				// The sound is a per-user setting keyed by "kid_robot_say_" plus the user id; it
				// is on when the key is unset.
				boolean isDragDeleteSay = PrefsStore.getBoolean("kid_robot_say_" + MyApplication.getInstance().userId, true);
				if (isDragDeleteSay) {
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
