/*
 * LeftListFragment calls these methods. A kid row gives onBabySelected, the two trailing rows give
 * the other selections, and each rebuild reports its load result.
 */
package com.evmeria.android.ihome;

import java.util.ArrayList;

/**
 * Events of the parents center's left list: a row was selected, or the kids were loaded.
 */
public interface LeftPanelCallback {
	void onBabySelected(JsonMap baby);

	void onHomeLockSelected();

	void onQuestionStyleSelected();

	void onBabiesLoaded(ArrayList<JsonMap> list);

	void onNoBabies();
}
