package com.evmeria.android.ihome;

/**
 * Clicks in a kid's settings panel, each with the kid id, and the kid's removal.
 */
public interface KidConfigListener {
	void onHeaderClick(String kidId);

	void onSingleLimitClick(String kidId);

	void onUseGapClick(String kidId);

	void onDailyLimitClick(String kidId);

	void onKidRemoved();
}
