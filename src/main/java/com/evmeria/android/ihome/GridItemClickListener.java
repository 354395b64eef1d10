/*
 * Handles taps on a config wall grid page by reading the item data stored on the tapped view under
 * R.id.tag_appdata. A type-11 item opens ChoiceApp2WallActivity for the current page and kid. A
 * type-12 item opens DelAppFromWallActivity with the page id, unless the page holds only its two
 * fixed entries. Other types do nothing.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.ChoiceApp2WallActivity;
import com.evmeria.android.ihomehd.ConfigAppWallActivity;
import com.evmeria.android.ihomehd.DelAppFromWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final ConfigAppWallActivity activity;
	/**
	 * The page that this listener's grid shows; it is used only for the empty-page check.
	 */
	final int pageIndex;
	
	public GridItemClickListener(ConfigAppWallActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Views without the tag are ignored. The tag, not position, identifies the item.
		SparseArray<Object> item = (SparseArray<Object>)view.getTag(R.id.tag_appdata);
		if (item != null) {
			switch ((Integer)item.get(4)) {
			case 11:
				ChoiceApp2WallActivity.start2(activity, ConfigAppWallActivity.getCurrentPage(activity), ConfigAppWallActivity.getKidId(activity));
				HomeUtils.overridePushRightIn(activity);
				break;
			case 12:
				// A size of 2 means the page has only the type-11 and type-12 entries the page
				// builders put first, so it has no app to delete.
				if (activity.pageItems.get(pageIndex) == null || activity.pageItems.get(pageIndex).size() == 2) {
					MyApplication.showToast(MyApplication.getResString(R.string.ConfigAppWall_noapp));
					return;
				}
				MyApplication.getInstance().setUserId(ConfigAppWallActivity.getKidId(activity));// 透传给下一个界面参数
				Bundle bundle = new Bundle();
				// The page id comes from getCurrentPage, not pageIndex, and is passed as a string.
				bundle.putString("page_id", String.valueOf(ConfigAppWallActivity.getCurrentPage(activity)));
				Intent delIntent = new Intent(activity, DelAppFromWallActivity.class);
				delIntent.putExtras(bundle);
				activity.startActivity(delIntent);
				HomeUtils.overridePushRightIn(activity);
				break;
			}
		}
	}
}
