/*
 * Callback that receives either an AppLauncherInfo result or a failure message.
 */
package com.evmeria.android.ihome;

public interface PushResultCallback {
	public abstract void onData(AppLauncherInfo info);
	
	public abstract void onFail(String msg);
}
