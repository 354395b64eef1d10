/*
 * Runs after LoadChoiceAppsRunnable has loaded the apps that can be chosen, and displays them. It
 * builds a ConfigAppWallAdapter over the local apps and the selected class names and binds it to
 * the chooser grid. It then sets the submit button to match the selection and dismisses the
 * loading indicator.
 */
package com.evmeria.android.ihome;

import android.graphics.Color;
import android.widget.Button;

import com.evmeria.android.ihomehd.ChoiceApp2WallActivity;
import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

final class UpdateChoiceViewRunnable implements Runnable {
	final LoadChoiceAppsRunnable task;
	
	UpdateChoiceViewRunnable(LoadChoiceAppsRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// A null app list is replaced by an empty one, so the adapter always gets a list.
		if (ChoiceApp2WallActivity.getLocalApps(task.activity) == null)
			ChoiceApp2WallActivity.setLocalApps(task.activity, new ArrayList<AppLauncherInfo>());
		
		ChoiceApp2WallActivity.getGridView(task.activity);
		// The adapter is stored on the activity before being bound, because
		// ChoiceItemClickListener reads it back through getAdapter.
		ChoiceApp2WallActivity.setAdapter(task.activity, new ConfigAppWallAdapter(ChoiceApp2WallActivity.getLocalApps(task.activity), ChoiceApp2WallActivity.getClassNames(task.activity), task.activity, false));
		ChoiceApp2WallActivity.getGridView(task.activity).setAdapter(ChoiceApp2WallActivity.getAdapter(task.activity));
		
		Button button = (Button)task.activity.findViewById(R.id.choiceapp_submit_btn);
		// The enabled check uses the selected-app count, but the label shows the classNames count;
		// these agree only while both lists are updated together.
		if (ChoiceApp2WallActivity.getSelectedApps(task.activity).size() > 0) {
			button.setBackgroundResource(R.drawable.button_blue_selecter);
			button.setText(task.activity.getResources().getString(R.string.BaseActivity_confirm) + "(" + ChoiceApp2WallActivity.getClassNames(task.activity).size() + ")");
			button.setTextColor(Color.WHITE);
			button.setClickable(true);
			button.setOnClickListener(task.activity);
		} else {
			button.setClickable(false);
			button.setBackgroundResource(R.drawable.button_bg_gray_normal);
			button.setText(task.activity.getResources().getString(R.string.BaseActivity_confirm));
			button.setTextColor(Color.BLACK);
		}
		
		// The loading indicator is dismissed last, after the grid and button are set up.
		ChoiceApp2WallActivity.dismissLoadingQuietly();
	}
}
