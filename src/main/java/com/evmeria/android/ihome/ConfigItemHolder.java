/*
 * Caches one config cell's icon, title, delete and selection views; ConfigAppWallAdapter stores it
 * as the cell's tag.
 */
package com.evmeria.android.ihome;

import android.widget.ImageView;
import android.widget.TextView;

final class ConfigItemHolder {
	ImageView deleteView;
	ImageView iconView;
	ImageView selectView;
	TextView titleView;
	final ConfigAppWallAdapter owner;

	private ConfigItemHolder(ConfigAppWallAdapter owner) {
		this.owner = owner;
	}

	ConfigItemHolder(ConfigAppWallAdapter owner, byte ignored) {
		this(owner);
	}
}
