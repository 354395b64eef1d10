/*
 * List adapter for the favorites shown in AppMarketCollectView: it reads the view's collect list
 * for counts and items and binds each JsonMap entry to a row with title, size, category and icon.
 * One shared FavoriteRemoveListener handles every row's remove button, finding its row through the
 * position stored in the button's tag.
 */
package com.evmeria.android.ihome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.AppMarketCollectView;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class FavoriteAdapter extends BaseAdapter {

	final AppMarketCollectView view;

	private LayoutInflater inflater;
	/**
	 * Created by the field initialiser, so it exists before the constructor body runs and already
	 * holds this adapter.
	 */
	private View.OnClickListener removeClickListener = new FavoriteRemoveListener(
			this);

	private FavoriteAdapter(AppMarketCollectView view) {
		this.view = view;
		inflater = LayoutInflater
				.from(AppMarketCollectView.getActivity(view));
	}

	/**
	 * Public entry point; the byte argument is not read and the call goes to the private
	 * constructor.
	 */
	public FavoriteAdapter(AppMarketCollectView view, byte unused) {
		this(view);
	}

	@Override
	public final int getCount() {
		// The collect list must be non-null before the list view asks for a count.
		return AppMarketCollectView.getCollectList(view).size();
	}

	@Override
	public final Object getItem(int position) {
		return AppMarketCollectView.getCollectList(view).get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The click listener is attached only when a row is inflated; recycled rows keep it.
			convertView = inflater.inflate(R.layout.favorite_item_view, null);
			convertView.findViewById(R.id.favorite_item_remove_btn)
					.setOnClickListener(removeClickListener);
		}

		JsonMap jsonInfo = (JsonMap) AppMarketCollectView.getCollectList(view).get(
				position);
		((TextView) convertView.findViewById(R.id.favorite_item_title_tv))
				.setText(jsonInfo.getString("app_name_label"));
		((TextView) convertView.findViewById(R.id.favorite_item_filesize_tv))
				.setText(jsonInfo.getString("app_size_label"));
		((TextView) convertView.findViewById(R.id.favorite_item_cate_tv))
				.setText(jsonInfo.getString("app_taxonomys"));

		// 獲取圖標地址
		ImageView iconView = ((ImageView) convertView
				.findViewById(R.id.favorite_item_icon_img));
		String iconurl = jsonInfo.getString("app_icon_url");
		if (!StringUtils.isEmpty(iconurl)) {
			// The tag joins URL and position, so the same icon at two positions gets different
			// tags; an empty URL leaves the icon view untouched.
			iconView.setTag(iconurl + position);
			ImageLoader.getInstance().displayImage(iconurl, iconView,
					MyApplication.getInstance().getDefaultIconOptions());
		}

		// Rewritten on every bind, so a recycled row's button points at its current position, e.g.
		// a row reused from position 7 for position 2 reports 2.
		convertView.findViewById(R.id.favorite_item_remove_btn).setTag(
				Integer.valueOf(position));

		return convertView;
	}

}
