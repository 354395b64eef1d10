/*
 * Looks up the four ad image views of one ad row once, by id, and keeps them with the adapter
 * whose activity AdClickListener uses to start screens.
 */
package com.evmeria.android.ihome;

import android.view.View;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;

public final class AdViewHolder {

	public AdViewHolder(OnlineAppAdapter onlineAppAdapter, View view) {
		super();
		adapter = onlineAppAdapter;
		ad1Image = (ImageView) view.findViewById(R.id.appmarket_ad1);
		ad2Image = (ImageView) view.findViewById(R.id.appmarket_ad2);
		ad3Image = (ImageView) view.findViewById(R.id.appmarket_ad3);
		ad4Image = (ImageView) view.findViewById(R.id.appmarket_ad4);
	}

	ImageView ad1Image;
	ImageView ad2Image;
	ImageView ad3Image;
	ImageView ad4Image;
	final OnlineAppAdapter adapter;
}
