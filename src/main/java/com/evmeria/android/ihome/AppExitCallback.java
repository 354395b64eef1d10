/*
 * Supplies the api client's ActionCallback with no token, and exits the app when the server
 * rejects it.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.core.MyApplication;

/**
 * The token for the api client. The app has no sign-in, so it keeps no token; a token the server
 * calls invalid ends the app's screens.
 */
public final class AppExitCallback implements ActionCallback {

	private final MyApplication application;

	public AppExitCallback(MyApplication application) {
		this.application = application;
	}

	@Override
	public String getToken() {
		return "";
	}

	@Override
	public void onTokenInvalid() {
		// Ends every screen through MyApplication.
		application.exitApp();
	}
}
