/*
 * Guides the user to choose the default home app. The submit button opens the launcher activity of
 * the "com.android.settings" package in its own task. Each time the screen resumes, it checks for
 * a preferred home, so returning from settings after one is chosen shows a toast, logs a stat
 * event labelled "lock" and closes the screen.
 */
package com.evmeria.android.ihomehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.evmeria.android.ihome.AppUtils;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihomehd.core.MyApplication;

public class GuideSetHome4MIUIActivity extends BaseActivity {

	private void closeWithAnimation(){
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_back:
				closeWithAnimation();
				break;
			case R.id.guide_sethome_submit_btn:
				try {
					Intent intent = new Intent();
					
					Intent sintent = new Intent(Intent.ACTION_MAIN);  
					sintent.addCategory(Intent.CATEGORY_LAUNCHER);  
					// NEW_TASK starts settings in its own task, apart from this screen's task.
					sintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
					sintent.setPackage("com.android.settings");
					this.startActivity(sintent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guide_sethome_miui_layout);
		
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.guide_sethome_submit_btn).setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs on the first resume after onCreate, so the screen closes at once if a
		// preferred home already exists.
		if(AppUtils.hasPreferredHome()){
			MyApplication.showToast(getResources().getString(R.string.GuideSetHome4MIUIActivity_succeed_lock));
			StatAgent.onEventLabel(this, "result_defhome_cfg", "lock");
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {  
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {  
	    	this.closeWithAnimation();
	    	// Returning true consumes the back key, so super never handles it after the close.
	    	return true;
	    }  
	    return super.onKeyDown(keyCode, keyEvent);
	}
}
