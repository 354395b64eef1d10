/*
 * Finishes inside onCreate without a layout, so choosing it from the HOME chooser leaves nothing
 * of it on screen.
 */
package com.evmeria.android.ihomehd;

import android.app.Activity;
import android.os.Bundle;

/**
 * A second HOME activity of this app, disabled in the manifest. DefaultHomeSwitchCallback enables
 * it only while it fires the HOME intent, so the system offers its chooser; if it is picked it
 * closes at once.
 */
public class MockHomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
