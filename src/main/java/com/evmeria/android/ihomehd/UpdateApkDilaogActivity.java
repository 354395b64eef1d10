/*
 * Shows an app-update prompt built from intent extras: HTML release notes in a WebView, a title, a
 * URL and a force flag. Confirm and close clicks go to listener objects that read state back
 * through the static accessors. The update button reads "install" when an apk already exists at
 * the download path. A forced update blocks the back key. Statistics pause and resume follow the
 * activity lifecycle.
 */
package com.evmeria.android.ihomehd;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppConfig;
import com.evmeria.android.ihome.StatAgent;
import com.evmeria.android.ihome.UpdateCancelListener;
import com.evmeria.android.ihome.UpdateConfirmListener;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.io.File;

public class UpdateApkDilaogActivity extends BaseActivity{
	private String updateHtml="";
	private boolean forceUpdate = false;
	private String updateUrl;
	private String dialogTitle = AppConfig.versionName;

	public static String getDialogTitle(UpdateApkDilaogActivity host) {
		return host.dialogTitle;
	}

	public static String getUpdateUrl(UpdateApkDilaogActivity host) {
		return host.updateUrl;
	}

	public static boolean isForceUpdate(UpdateApkDilaogActivity host) {
		return host.forceUpdate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.updateapk_layout);
		Bundle bundle = this.getIntent().getExtras();
        // Without extras the activity finishes, and the fields keep their defaults: empty HTML,
        // not forced, version name as title.
        if (bundle == null) {
            this.finish();
        }else{
        	updateHtml = bundle.getString("updateHtml");
        	forceUpdate = bundle.getBoolean("isForce");
        	updateUrl = bundle.getString("url");
        	dialogTitle = bundle.getString("title");
        	File file = new File(AppConfig.apkDownloadPath);
			if(file.exists()){
				((TextView)findViewById(R.id.updateapk_update_btn)).setText(R.string.UpdateApkDilaogActivity_install);
			}
			findViewById(R.id.updateapk_update_btn).setOnClickListener(new UpdateConfirmListener(this));
			
			WebView webView = (WebView) findViewById(R.id.updateapk_webcontent);
			webView.loadDataWithBaseURL("", updateHtml, "text/html", "UTF-8", "");
        	findViewById(R.id.dialog_close_btn).setOnClickListener(new UpdateCancelListener(this));
        }

	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A forced update consumes the back key, so the dialog can't be dismissed. Otherwise a
		// cancel is logged and the activity finishes. Other keys return false for default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(forceUpdate){
				return true;
			}
			StatAgent.onEventLabel(this, "updatedialog_click", "cancel");
			this.finish();
		}
		return false;
		 
	 }

	@Override
	protected void onPause() {
		StatAgent.onPause(this);
		super.onPause();
	}
	@Override
    protected void onResume() {
		StatAgent.onResume(this);
        super.onResume();
    }
}
