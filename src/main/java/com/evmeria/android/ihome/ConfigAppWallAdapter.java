/*
 * Shows a list of AppLauncherInfo as a grid of icon cells, reusing recycled cells through a
 * ConfigItemHolder kept as the view's tag. In deletable mode every cell shows the delete image;
 * otherwise a cell shows its selection and delete views only when its className appears in
 * selectedPackages. hideActionViews and showActionViews let callers toggle those views on an
 * existing cell.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;

public final class ConfigAppWallAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<AppLauncherInfo> items;
	private ArrayList<String> selectedPackages;
	private final int iconSize;
	/**
	 * Four density-independent pixels, converted to pixels in the constructor, e.g. 6 at density
	 * 1.5.
	 */
	private int padding = 4;
	private boolean deletable;

	public ConfigAppWallAdapter(ArrayList<AppLauncherInfo> items,
			ArrayList<String> selectedPackages, Context context,
			boolean deletable) {
		// Null lists are replaced by empty ones, so getCount and contains never see null.
		if (items == null) {
			items = new ArrayList<AppLauncherInfo>();
		}
		if (selectedPackages == null) {
			selectedPackages = new ArrayList<String>();
		}
		ScreenInfo displayValues = DisplayUtils.getScreenInfo(context);
		padding = Math.round(padding * displayValues.density);
		this.items = items;
		this.selectedPackages = selectedPackages;
		this.inflater = LayoutInflater.from(context);
		Resources resources = context.getResources();
		// Twice the platform launcher icon size; a cell's icon area never exceeds this square.
		this.iconSize = (int) (resources.getDimension(android.R.dimen.app_icon_size) * 2.0F);
		this.deletable = deletable;
	}

	public static void hideActionViews(View view) {
		View actionView = view
				.findViewById(R.id.config_appwall_item_del);
		actionView.setVisibility(View.INVISIBLE);
		actionView = view
				.findViewById(R.id.config_appwall_item_sel);
		actionView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Unlike getView, this makes the delete view visible whether or not the adapter is deletable;
	 * only its image depends on the flag.
	 */
	public final void showActionViews(View view) {
		ImageView deleteView = (ImageView) view
				.findViewById(R.id.config_appwall_item_del);
		deleteView.setVisibility(View.VISIBLE);
		if (deletable) {
			deleteView
					.setImageResource(R.drawable.icon_delete);
		}
		View selectView = view
				.findViewById(R.id.config_appwall_item_sel);
		selectView.setVisibility(View.VISIBLE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AppLauncherInfo appLauncherInfo = this.items.get(position);
		// A null entry leaves convertView as passed in.
		if (appLauncherInfo != null) {
			ConfigItemHolder holder = null;
			// Sizes are computed only when a cell is inflated, from the icon of the item bound at
			// that moment; a recycled cell keeps those sizes for whatever item it later shows.
			if (convertView == null) {
				holder = new ConfigItemHolder(this, (byte) 0);
				convertView = this.inflater.inflate(
						R.layout.config_appwall_item_view, parent, false);
				holder.iconView = ((ImageView) convertView
						.findViewById(R.id.config_appwall_item_img));
				holder.titleView = ((TextView) convertView
						.findViewById(R.id.config_appwall_item_text));
				holder.deleteView = ((ImageView) convertView
						.findViewById(R.id.config_appwall_item_del));
				holder.selectView = ((ImageView) convertView
						.findViewById(R.id.config_appwall_item_sel));
				int itemWidth = this.iconSize;
				int itemHeight = this.iconSize;
				int imgWidth = appLauncherInfo.icon.getIntrinsicWidth();
				int imgHeight = appLauncherInfo.icon.getIntrinsicHeight();
				// Icons larger than the square are fitted by their longer side: with iconSize 96
				// and a 192x128 icon the ratio is 1.5, giving a 96x64 area; smaller icons keep the
				// full square.
				if ((itemWidth > 0) && (itemHeight > 0)
						&& ((itemWidth < imgWidth) || (itemHeight < imgHeight))) {
					float imgRatio = (float) imgWidth / imgHeight;
					if (imgWidth > imgHeight) {
						itemHeight = (int) (itemWidth / imgRatio);
					} else if (imgHeight > imgWidth) {
						itemWidth = (int) (itemHeight * imgRatio);
					}
				}
				holder.iconView.getLayoutParams().height = itemHeight;
				holder.iconView.getLayoutParams().width = itemWidth;
				// The selection overlay is padding pixels larger than the icon in each direction.
				holder.selectView.getLayoutParams().width = (itemWidth + this.padding);
				holder.selectView.getLayoutParams().height = (itemHeight + this.padding);
				convertView.setTag(holder);
			} else {
				holder = (ConfigItemHolder) convertView.getTag();
			}
			// Per-bind state is set on every call so a recycled cell does not show the previous
			// item's icon, title or selection.
			holder.iconView
					.setImageDrawable(((AppLauncherInfo) this.items
							.get(position)).icon);
			holder.titleView.setText(appLauncherInfo.label);
			holder.titleView.setTextColor(-6710887);
			holder.titleView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);

			if (deletable) {
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView.setImageResource(R.drawable.icon_delete);
			} else {
				// Selection is matched against the item's className, not its packageName.
				if (selectedPackages.contains(appLauncherInfo.className)) {
					holder.selectView.setVisibility(View.VISIBLE);
					holder.deleteView.setVisibility(View.VISIBLE);
					if (deletable) {
						holder.deleteView.setImageResource(R.drawable.icon_delete);
					}
				} else {
					holder.selectView.setVisibility(View.GONE);
					holder.selectView.setVisibility(View.INVISIBLE);
					holder.deleteView.setVisibility(View.INVISIBLE);
				}
			}
		}
		return convertView;
	}
}
