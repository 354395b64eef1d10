/*
 * Closes the given activity when run, so finishing can be posted to run later.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

/**
 * 关闭界面
 */
public final class FinishActivityRunnable implements Runnable {
	private AccountActivity activity;

	public FinishActivityRunnable(AccountActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		activity.finish();
	}
}
