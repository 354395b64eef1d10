/*
 * Uses up one remaining try for a key and then opens the app wall for the activity, passing the
 * callback along. The decrement runs before the wall opens.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.AccountActivity;

/**
 * 更新计数后打开应用墙
 */
public final class AccountUpdateRunnable implements Runnable {
	final AccountActivity activity;
	private final String key;
	private final int retryCount;
    private final JsonMap callback;

	public AccountUpdateRunnable(AccountActivity activity, int retryCount,
            String key, JsonMap callback) {
		this.activity = activity;
		this.retryCount = retryCount;
		this.key = key;
        this.callback = callback;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Only counts from 1 to 999999 are decremented, so 3 is saved as 2. Zero, negatives and
		// values of one million or more are left alone.
		if (retryCount > 0 && retryCount < 1000000) {
			AccountActivity.getKidManager(activity).setKidRemainCount(key,
					retryCount - 1);
		}
		AccountActivity.openAppWall(activity, callback);
	}
}
