/*
 * Binds a list of SparseArray item records to grid cells of an app wall, choosing each cell's look
 * from the integer under key 4: 1 renders a download with progress, 2 a downloaded package waiting
 * to install, 3 an app icon with a glow and its label, and 11 or 12 an add or remove button. Each
 * getView call inflates a new cell, wraps it in an AppWallItemHolder and stores page, position,
 * record and holder as view tags, so the holder can later edit the same record and call
 * notifyDataSetChanged. moveItem reorders the shared list, remembers the drop position for dimming
 * during drags, and writes every package's new index to the database.
 */
package com.evmeria.android.ihome;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class AppWallGridAdapter extends BaseAdapter {

	/**
	 * When true, the item at dropPosition is not dimmed while a drag is in progress; set from
	 * outside through setAnimationSuppressed.
	 */
	private boolean animationSuppressed;
	/**
	 * Written by createIconBitmap on each call and read back by the type 3 branch to build the
	 * glow bitmap in the same format, so it reflects the last icon drawn; null until the first
	 * call.
	 */
	private Bitmap.Config bitmapConfig;
	private final int maxColumns = 5;
	private DisplayImageOptions imageOptions;
	private Animation fadeInAnimation;
	private int pageId;
	/**
	 * Corner radius in pixels, used both for the image loader's rounded display options and for
	 * RoundedBitmapDrawable.
	 */
	private int iconRadius;
	private int iconSize;
	private int paddedIconSize;
	private int iconPadding;
	/**
	 * Target index of the most recent moveItem; getView compares each position with it to find the
	 * cell to dim.
	 */
	private int dropPosition;
	Context context;
	/**
	 * Shared with the caller: moves and removals change this list itself, and holders edit its
	 * records in place.
	 */
	private ArrayList<SparseArray<Object>> items;

	public AppWallGridAdapter(Context context,
			ArrayList<SparseArray<Object>> items) {
		this.animationSuppressed = false;
		this.context = context;
		this.items = items;
		iconRadius = (int) this.context.getResources().getDimension(
				R.dimen.icon_bg_shape_radius);
		imageOptions = ImageLoaderHelper.createDisplayOptions(
				R.drawable.default_appicon, R.drawable.default_appicon,
				R.drawable.default_appicon, iconRadius);
		Resources resources = this.context.getResources();
		float dimension = resources.getDimension(R.dimen.app_icon_size);
		// All sizes derive from one dimension: with a 72 px app_icon_size, iconSize is 72,
		// paddedIconSize 82 and iconPadding 36, the last being the side used for the progress bar
		// and continue icon.
		this.iconSize = (int) (1.0F * dimension);// 图标大小
		this.paddedIconSize = (10 + this.iconSize);
		this.iconPadding = (int) (0.5F * dimension);
		// Takes the cell from full opacity to 0.24 in 100 ms and, because of setFillAfter, holds
		// it at 0.24 afterwards; one instance is shared by every cell that starts it.
		this.fadeInAnimation = new AlphaAnimation(1.0F, 0.24F);
		this.fadeInAnimation.setDuration(100L);
		this.fadeInAnimation.setFillAfter(true);
	}

	/**
	 * Renders a drawable into a new square bitmap of size pixels, falling back to 48 when size is
	 * not positive. A drawable larger than the square is fitted by its longer side keeping its
	 * aspect ratio, anchored top-left; smaller drawables are stretched to fill it. Example: size
	 * 72 and a 144x96 drawable give ratio 1.5 and bounds 72x48. Drawables reporting
	 * PixelFormat.OPAQUE (-1) get RGB_565, others ARGB_8888.
	 */
	private Bitmap createIconBitmap(Drawable drawable, int size) {
		if (size <= 0)
			size = 48;
		this.bitmapConfig = drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(size, size,
				this.bitmapConfig);
		Canvas canvas = new Canvas(bitmap);
		int imgWidth = drawable.getIntrinsicWidth();
		int imgHeight = drawable.getIntrinsicHeight();
		int height;
		if ((size > 0) && (size > 0)
				&& ((size < imgWidth) || (size < imgHeight))) {
			float ratio = (float) imgWidth / imgHeight;
			if (imgWidth > imgHeight) {
				height = (int) (size / ratio);
			} else if (imgHeight > imgWidth) {
				height = size;
				size = (int) (size * ratio);
			} else {
				height = size;
			}
		} else {
			height = size;
		}
		drawable.setBounds(0, 0, size, height);
		drawable.draw(canvas);
		return bitmap;
	}

	private SparseArray<Object> getItemData(int position) {
		return (SparseArray<Object>) this.items.get(position);
	}

	private static void setLayoutSize(View view, int width,
			int height) {
		// Edits the view's current layout params in place; callers use it on children of a
		// just-inflated cell, before the cell is laid out.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
	}

	private static void setLayoutSizeWithPadding(View view,
			int width, int height, int padding) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		view.setPadding(padding, padding, padding, padding);
	}

	/**
	 * Stores page id, position, record and download listener under separate tag keys;
	 * AppWallItemHolder reads the record back through tag_appdata, so every branch that binds data
	 * calls this.
	 */
	private void tagView(View view, int position,
			SparseArray<Object> itemData,
			DownloadEventListener listener) {
		if (view != null) {
			view.setTag(R.id.tag_app_pageid, Integer.valueOf(this.pageId));
			view.setTag(R.id.tag_app_position, Integer.valueOf(position));
			view.setTag(R.id.tag_appdata, itemData);
			view.setTag(R.id.tag_app_callback, listener);
		}
	}

	/**
	 * Sizes the image to iconSize + 10 on both sides, the same as paddedIconSize, and reapplies
	 * the params.
	 */
	private void resizeIcon(ImageView imageView) {
		ViewGroup.LayoutParams layoutParams = imageView
				.getLayoutParams();
		layoutParams.width = (10 + this.iconSize);
		layoutParams.height = (10 + this.iconSize);
		imageView.setLayoutParams(layoutParams);
	}

	/**
	 * Moves the record at fromPosition to toPosition, then rewrites the stored index of every
	 * record with a package name under key 8, for the current page and user. toPosition is checked
	 * against the list after removal, so moving index 0 of [A,B,C] to 2 gives [B,C,A] and writes
	 * B=0, C=1, A=2. An invalid fromPosition leaves the list unchanged, but indexes are still
	 * written and the drag_move event still logged.
	 */
	public final void moveItem(int fromPosition, int toPosition) {
		this.dropPosition = toPosition;
		SparseArray<Object> cur = null;
		if ((fromPosition >= 0) && (this.items != null)
				&& (fromPosition < this.items.size())) {
			cur = getItemData(fromPosition);
			// Removes by equality rather than by index, using the record instance fetched just
			// above.
			removeItem(this.items.get(fromPosition));
		}
		if ((toPosition >= 0) && (cur != null) && (this.items != null)
				&& (toPosition <= this.items.size())) {
			this.items.add(toPosition, cur);
			notifyDataSetChanged();
		}
		IlauncherDatabase dbInstance = IlauncherDatabase.getInstance();
		for (int i = 0; i < getCount(); i++) {
			if (getItemData(i).get(8) != null) {
				dbInstance.updateDeskAppPosition(
						(String) getItemData(i).get(8), MyApplication.getInstance().userId, String.valueOf(AppWallConfig.currentPage), i);
			}
		}
		StatAgent.onEvent(this.context, "drag_move");
	}

	public final void setAnimationSuppressed(boolean suppressed) {
		this.animationSuppressed = suppressed;
	}

	/**
	 * Returns true only when a non-null object was found and removed, and refreshes the grid only
	 * then; AppWallItemHolder.onFail calls it with its cell's record.
	 */
	public final boolean removeItem(Object obj) {
		boolean removed = false;
		if ((obj != null) && (this.items != null) && (this.items.remove(obj))) {
			notifyDataSetChanged();
			removed = true;
		}
		return removed;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemData(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a new cell on every call; convertView is overwritten and never reused, so each call
	 * also creates a new holder, which tagView stores as the cell's callback tag.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final SparseArray<Object> itemData = getItemData(position);
		convertView = LayoutInflater.from(this.context).inflate(
				R.layout.appwall_item_view, null);
		AppWallItemHolder holder = new AppWallItemHolder(this, convertView);
		setLayoutSize(holder.progressBar, this.iconPadding, this.iconPadding);
		setLayoutSize(holder.continueIcon, this.iconPadding, this.iconPadding);
		setLayoutSize(holder.downloadBackground, this.iconSize, this.iconSize);
		setLayoutSize(holder.downloadBackground, this.paddedIconSize,
				this.paddedIconSize);
		// Key 4 must hold an Integer, since it is unboxed directly; unknown types leave the cell
		// inflated but untagged.
		switch (((Integer) itemData.get(4)).intValue()) {
		default:
			break;
		// Download entry: key 5 holds {JsonMap, DownloadInfo}. A valid DownloadInfo means a task
		// exists, and whether it is running is decided by a callback registered in MyApplication
		// under the task key for the download URL.
		case 1: {
			Object[] downloadData = (Object[]) (Object[]) itemData.get(5);
			JsonMap jsonMap = (JsonMap) downloadData[0];
			DownloadInfo downloadInfo = (DownloadInfo) downloadData[1];
			String iconUrl = jsonMap.getString("app_icon_url");
			setLayoutSizeWithPadding(holder.iconView, this.paddedIconSize,
					this.paddedIconSize, 5);
			if (!StringUtils.isEmpty(iconUrl))
				ImageLoader.getInstance().displayImage(iconUrl, holder.iconView,
						this.imageOptions);
			holder.downloadBackground.setVisibility(View.VISIBLE);
			String downloadUrl = jsonMap.getString("app_download_url");
			if (downloadInfo.isValid()) {
				String taskKey = DownloadTaskRegistry.getTagForUrl(downloadUrl);
				boolean running = false;
				if (!StringUtils.isEmpty(taskKey))
					running = MyApplication.getInstance().callbackMap
							.containsKey(taskKey);
				if (running) {
					holder.titleView.setText(R.string.common_pause_new);
					holder.continueIcon
							.setImageResource(R.drawable.appwall_pause);
					holder.continueIcon.setVisibility(View.VISIBLE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.progressBar.setShowText(false);
				} else {
					holder.titleView.setText(R.string.common_pause_waiting);
					holder.continueIcon.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.GONE);
				}
			} else {
				holder.titleView.setText(R.string.common_waiting_download);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setShowText(true);
				holder.continueIcon.setVisibility(View.GONE);
			}
			// Seeds the bar from the stored progress only while it still reads 0; later updates
			// arrive through AppWallItemHolder.onProgress.
			if (holder.progressBar.getProgress() == 0)
				holder.progressBar.setProgress(downloadInfo.getProgress());
			// The plain tag carries the task key; tagView then adds keyed tags, which live in
			// separate slots and do not replace it.
			convertView.setTag(DownloadTaskRegistry.getTagForUrl(downloadUrl));
			tagView(convertView, position, itemData, holder);
			// Only during a drag, and only on the cell at the last drop position, is the icon
			// dimmed and the title hidden.
			if (!AppWallConfig.dragging)
				break;
			if ((position != this.dropPosition) || (this.animationSuppressed))
				break;
			if (this.fadeInAnimation != null)
				holder.iconView.startAnimation(this.fadeInAnimation);
			holder.titleView.setVisibility(View.INVISIBLE);
			break;
		}
		// Add and remove buttons: key 7 must hold an AppLauncherInfo for its package name,
		// although only the button image is shown.
		case 11: {
			AppLauncherInfo appInfo = (AppLauncherInfo) itemData
					.get(7);
			holder.iconView.setImageResource(R.drawable.button_add_selecter);
			resizeIcon(holder.iconView);
			holder.titleView.setVisibility(View.INVISIBLE);
			convertView.setTag(appInfo.packageName);
			tagView(convertView, position, itemData, holder);
			break;
		}
		case 12: {
			AppLauncherInfo appInfo = (AppLauncherInfo) itemData
					.get(7);
			holder.iconView.setImageResource(R.drawable.button_reduce_selecter);
			resizeIcon(holder.iconView);
			holder.titleView.setVisibility(View.INVISIBLE);
			convertView.setTag(appInfo.packageName);
			tagView(convertView, position, itemData, holder);
			break;
		}
		// Downloaded package: key 6 holds {apk path, AppLauncherInfo}, as written by
		// AppWallItemHolder.onSuccess; its icon is drawn with corners rounded at iconRadius.
		case 2: {
			AppLauncherInfo appInfo = (AppLauncherInfo) ((Object[]) (Object[]) itemData
					.get(6))[1];
			setLayoutSizeWithPadding(holder.iconView, this.paddedIconSize,
					this.paddedIconSize, 5);
			holder.iconView.setImageDrawable(new RoundedBitmapDrawable(
					createIconBitmap(appInfo.icon, this.iconSize),
					this.iconRadius));
			holder.titleView.setText(R.string.common_install_new);
			holder.downloadBackground.setVisibility(View.VISIBLE);
			holder.continueIcon.setVisibility(View.VISIBLE);
			holder.continueIcon.setImageResource(R.drawable.appwall_install);
			convertView.setTag(appInfo.packageName);
			tagView(convertView, position, itemData, holder);
			if (!AppWallConfig.dragging)
				break;
			if ((position != this.dropPosition) || (this.animationSuppressed))
				break;
			if (this.fadeInAnimation != null)
				holder.iconView.startAnimation(this.fadeInAnimation);
			holder.titleView.setVisibility(View.INVISIBLE);
			break;
		}
		// App entry from key 7 with a blurred halo: extractAlpha with an OUTER BlurMaskFilter of
		// radius 5 yields only the glow outside the shape. The result is 10 px wider and taller so
		// the icon drawn at (5,5) sits centred, e.g. a 72 px icon gives 82x82, matching the
		// paddedIconSize view set with zero padding. The offset filled by extractAlpha is not
		// applied.
		case 3: {
			AppLauncherInfo appInfo = (AppLauncherInfo) itemData
					.get(7);
			setLayoutSizeWithPadding(holder.iconView, this.paddedIconSize,
					this.paddedIconSize, 0);
			ImageView imageView = holder.iconView;
			Bitmap bitmap = createIconBitmap(appInfo.icon,
					this.iconSize);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			BlurMaskFilter blurMaskFilter = new BlurMaskFilter(5.0F,
					BlurMaskFilter.Blur.OUTER);
			Paint paint = new Paint();
			paint.setMaskFilter(blurMaskFilter);
			int[] offset = new int[2];
			Bitmap glowBitmap = bitmap
					.extractAlpha(paint, offset);
			ImageView targetView = imageView;
			int glowWidth = width + 10;
			int glowHeight = height + 10;
			// Depends on createIconBitmap having just set bitmapConfig, so an opaque icon gets an
			// RGB_565 result.
			Bitmap.Config config = this.bitmapConfig;
			if (config == null)
				config = Bitmap.Config.RGB_565;
			Bitmap resultBitmap = Bitmap.createBitmap(glowWidth, glowHeight, config);
			Canvas canvas = new Canvas(resultBitmap);
			Paint glowPaint = new Paint();
			glowPaint.setColor(-1152035499);
			canvas.drawBitmap(glowBitmap, 0.0F, 0.0F, glowPaint);
			canvas.drawBitmap(bitmap, 5.0F, 5.0F, null);
			targetView.setImageBitmap(resultBitmap);
			holder.titleView.setText(appInfo.label);
			convertView.setTag(appInfo.packageName);
			tagView(convertView, position, itemData, holder);
			if (!AppWallConfig.dragging)
				break;
			if ((position != this.dropPosition) || (this.animationSuppressed))
				break;
			if (this.fadeInAnimation != null)
				holder.iconView.startAnimation(this.fadeInAnimation);
			holder.titleView.setVisibility(View.INVISIBLE);
			break;
		}
		}
		return convertView;
	}

}
