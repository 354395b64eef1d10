/*
 * Toggles an app's selection when a chooser grid item is tapped. The class-name list and the
 * selected-app list of ChoiceApp2WallActivity are changed together. The tapped cell's action views
 * are shown or hidden, and the submit button is redrawn to match the new selection count.
 */
package com.evmeria.android.ihome;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.evmeria.android.ihomehd.ChoiceApp2WallActivity;
import com.evmeria.android.ihomehd.R;

public final class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceApp2WallActivity activity;
	public ChoiceItemClickListener(ChoiceApp2WallActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppLauncherInfo info = (AppLauncherInfo)parent.getItemAtPosition(position);
		// A null item is ignored before any list or view is touched.
		if (info == null)
			return;
		
		String className = info.className;
		// Selection is tested by class name, so the classNames list, not the info object, decides
		// whether this tap selects or deselects.
		if (ChoiceApp2WallActivity.getClassNames(activity).contains(className)) {
			ChoiceApp2WallActivity.getClassNames(activity).remove(className);
			ChoiceApp2WallActivity.getSelectedApps(activity).remove(info);
			// getChildAt counts only visible children, so the adapter position is offset by the
			// first visible position: position 14 with 10 first visible gives child 4.
			ChoiceApp2WallActivity.getAdapter(activity).hideActionViews(ChoiceApp2WallActivity.getGridView(activity).getChildAt(position - ChoiceApp2WallActivity.getGridView(activity).getFirstVisiblePosition()));
		} else {
			ChoiceApp2WallActivity.getClassNames(activity).add(className);
			ChoiceApp2WallActivity.getSelectedApps(activity).add(info);
			ChoiceApp2WallActivity.getAdapter(activity).showActionViews(ChoiceApp2WallActivity.getGridView(activity).getChildAt(position - ChoiceApp2WallActivity.getGridView(activity).getFirstVisiblePosition()));
		}
		
		Button button = (Button)activity.findViewById(R.id.choiceapp_submit_btn);
		// Here the button state follows classNames size, unlike the load step, which checks the
		// selected-app list.
		if (ChoiceApp2WallActivity.getClassNames(activity).size() > 0) {
			button.setBackgroundResource(R.drawable.button_blue_selecter);
			button.setText(activity.getResources().getString(R.string.BaseActivity_confirm) + "(" + ChoiceApp2WallActivity.getClassNames(activity).size() + ")");
			button.setTextColor(Color.WHITE);
			button.setClickable(true);
			// The activity handles the submit click, and the listener is attached only while at
			// least one class name is selected.
			button.setOnClickListener(activity);
		} else {
			// With nothing selected, the button is made unclickable, turned gray and its label
			// loses the count.
			button.setClickable(false);
			button.setBackgroundResource(R.drawable.button_bg_gray_normal);
			button.setText(activity.getResources().getString(R.string.BaseActivity_confirm));
			button.setTextColor(Color.BLACK);
		}
	}
}
