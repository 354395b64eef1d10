/*
 * Paged list adapter for online market apps. loadPage sends the current page number to the API
 * client with an AppListLoadCallback and then advances the counter; refresh clears the rows and
 * starts again from page 1. getView binds each row's JsonMap from slot 1: the download button by
 * KEY_DOWNLOADSTATE, plus size, name, rating, icon, first poster image and badges. Poster and
 * description taps come back to onClick, which opens the detail screen for the tagged position;
 * the download button goes to DownloadButtonListener.
 */
package com.evmeria.android.ihome;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.ihomehd.ui.market.OnlineAppDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class OnlineAppAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Rows are SparseArrays with the app JsonMap in slot 1 and, per getInstallInfo, an
	 * AppLauncherInfo in slot 2.
	 */
	ArrayList<SparseArray<Object>> items = new ArrayList<SparseArray<Object>>();// 数据集
	private AppWallListener headAdListener  = new OnlineAppLoadListener(this);// 头部广告加载器
	public AppListHandler dataLoader       = new AppListHandler(headAdListener);// App数据加载器
	/**
	 * Next page to request, starting at 1; loadPage advances it after each request and refresh
	 * puts it back to 1.
	 */
	private int pageNumber                 = 1;// 记录当前加载的页码
	private ImageLoadingListener imageLoadingListener = new DefaultImageLoadListener(this);//图片缓存加载
	private DownloadButtonListener installClickListener = new DownloadButtonListener(this);//下载的btn

	private LayoutInflater inflater;// 布局对象
	WebPageListener callback;// 外部回调
	Activity activity;// 父容器
	final String category;// app分类

	public OnlineAppAdapter(Activity activity, ListView listView,WebPageListener listener, String category) {
		this.category = category;
		this.activity = activity;
		callback = listener;
		inflater = LayoutInflater.from(activity);
		// The ImageLoader scroll listener built with false, true keeps loading images during slow
		// scrolls and pauses them during flings.
		if (listView != null) listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
	}
	@Override
	public final int getItemViewType(int position) {
		// Every position reports type 1, matching the single type from getViewTypeCount, so
		// getView takes the app row branch.
		return 1;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	private SparseArray<Object> getItemAt(int position) {
		return items.get(position);
	}

	private void openDetail(View view) {
		// Logs a show_detail event labelled with the category, then opens the detail screen using
		// the Integer position tag that getView sets on the tapped layout.
		StatAgent.onEventLabel(activity, "show_detail", category+"");
		// 获取用户点击的View的数据索引
		int position = (Integer) view.getTag();
		// 获取用户点击的app数据对象
		SparseArray<Object> itemData = getItemAt(position);
		if (itemData != null) {
			JsonMap appInfo = getAppInfo(itemData);
			if (appInfo != null) 
				OnlineAppDetailActivity.startWithInfo(activity, appInfo.getString("app_id"), appInfo,appInfo.getInt("KEY_DOWNLOADSTATE"));
		}
	}

	/**
	 * Both slot helpers return null for null row data; a value of another type in the slot throws
	 * ClassCastException.
	 */
	public static JsonMap getAppInfo(SparseArray<Object> itemData) {
		return itemData == null ? null : (JsonMap)itemData.get(1);
	}

	public static AppLauncherInfo getInstallInfo(SparseArray<Object> itemData) {
		return itemData == null ? null : (AppLauncherInfo)itemData.get(2);
	}


	public final void refresh(String uri, HashMap<String, String> params) {
		// Resets paging and clears the visible rows before asking for page 1.
		pageNumber = 1;
		items.clear();
		notifyDataSetChanged();
		loadPage(uri, params);
	}

	public final void loadPage(String uri, HashMap<String, String> params) {
		// The page is captured before the counter moves, so the callback gets the number that was
		// sent, e.g. right after refresh the call sends page 1 and leaves pageNumber at 2. The
		// params map is changed in place with the page key.
		int page = pageNumber;
		params.put("page", String.valueOf(page));
		MyApplication.getInstance().getApiClient().request(uri, params, new AppListLoadCallback(this, page));
		pageNumber += 1;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		AdViewHolder adHolder = null;
		AppItemHolder itemHolder = null;
		// The first switch inflates or reuses the row view and its holder, and the second binds
		// the data. Case 0 keeps its holder as the plain tag and case 1 keeps it under
		// tag_marketapp_callback, because case 1 puts the download registry value in the plain
		// tag.
		switch (itemType) {
		case 0:// 广告视图
			if (itemView == null) {
				itemView	= inflater.inflate(R.layout.appmarket_head_ad_view, parent, false);
				adHolder	= new AdViewHolder(this, itemView);// 当前布局只包含4个ImageView
				itemView.setTag(adHolder);
			} else {
				adHolder = (AdViewHolder) itemView.getTag();
			}
			break;
		case 1:// 应用视图
			if (itemView == null) {
				itemView = inflater.inflate(R.layout.online_applist_item_view, parent, false);
				itemHolder = new AppItemHolder(this, itemView);
				itemView.setTag(R.id.tag_marketapp_callback, itemHolder);
			} else {
				itemHolder = (AppItemHolder) itemView.getTag(R.id.tag_marketapp_callback);
			}
			break;
		}
		switch (itemType) {
		case 0:// 广告视图
			ArrayList<JsonMap> adData = IlauncherDatabase.getInstance().queryTableAsList("home");
			ImageView[] imageViews = { adHolder.ad1Image, adHolder.ad2Image, adHolder.ad3Image, adHolder.ad4Image };
			if (adData == null || adData.size() <= 0) {
			} else {
				// Fills up to four ad slots, and a slot past the end of the data is hidden, e.g.
				// with two entries slots 2 and 3 become GONE.
				for (int i = 0; i < 4; i++) {
					if (i < adData.size()) {
						imageViews[i].setVisibility(View.VISIBLE);
					} else {
						imageViews[i].setVisibility(View.GONE);
						continue;// 停止当前一次循环
					}
					// 获取第i项的数据主要包括：图片的url，以便加载图片，图片的url所指向的地址等
					ImageView imageView = imageViews[i];
					JsonMap adDataInfo = adData.get(i);
					if (adDataInfo == null) continue;
					// The screen width is handed to the image load listener along with the holder.
					int imageWidth = DisplayUtils.getScreenInfo(adHolder.adapter.activity).width;
					imageView.setOnClickListener(new AdClickListener(adHolder, i, adDataInfo));
					// 加载图片
					String urlString = adDataInfo.getString("image");
					if (!StringUtils.isEmpty(urlString)) 
						ImageLoader.getInstance().displayImage(urlString, imageView, MyApplication.getInstance().getAdOptions(),new AdImageLoadListener(adHolder, imageWidth));
				}
			}
			break;
		case 1:// 应用视图，获取数据和应用对象
			SparseArray<Object> itemData = getItemAt(position);
			JsonMap appInfo = getAppInfo(itemData);
			// The plain tag carries the registry value for the download URL and the keyed tag the
			// row data, so code holding the view can reach both.
			itemView.setTag(DownloadTaskRegistry.getTagForUrl(appInfo.getString("app_download_url")));
			itemView.setTag(R.id.tag_marketappdata, itemData);// 控件设置tag
			// State 1 splits on whether the registry still holds a DownloadInfo for the URL: with
			// one, the button offers to continue; without one, to start a download. State 2 greys
			// the button with the disabled background; other values leave the button as the reused
			// view had it.
			switch (appInfo.getInt("KEY_DOWNLOADSTATE")) {
			case 1:
				if (DownloadTaskRegistry.getDownloadInfo(appInfo.getString("app_download_url")) != null) {// 暂停或下载未完成
					itemHolder.downloadButton.setText(R.string.common_downloading_continue);
					itemHolder.downloadButton.setTextColor(itemHolder.adapter.activity.getResources().getColor(R.color.text_black));
					itemHolder.downloadButton.setBackgroundResource(R.drawable.listitem_btn_selecter);
				} else {// 没有下载文件或下载文件失败
					itemHolder.downloadButton.setText(R.string.common_download);
					itemHolder.downloadButton.setTextColor(itemHolder.adapter.activity.getResources().getColor(R.color.text_black));
					itemHolder.downloadButton.setBackgroundResource(R.drawable.listitem_btn_selecter);
				}
				break;
			case 2:// 下载中
				itemHolder.downloadButton.setText(R.string.common_downloading);
				itemHolder.downloadButton.setTextColor(itemHolder.adapter.activity.getResources().getColor(R.color.text_disabled));
				itemHolder.downloadButton.setBackgroundResource(R.drawable.item_btn_disable);
				break;
			case 3:// 下载成功
				itemHolder.downloadButton.setText(R.string.common_install);
				itemHolder.downloadButton.setTextColor(itemHolder.adapter.activity.getResources().getColor(R.color.text_black));
				itemHolder.downloadButton.setBackgroundResource(R.drawable.listitem_btn_selecter);
				break;
			case 4:// 已安装
				itemHolder.downloadButton.setText(R.string.common_installed_new);
				itemHolder.downloadButton.setTextColor(itemHolder.adapter.activity.getResources().getColor(R.color.text_black));
				itemHolder.downloadButton.setBackgroundResource(R.drawable.listitem_btn_selecter);
				break;
			}
			itemHolder.fileSizeView.setText(appInfo.getString("app_size_label"));
			// 显示App的其它信息
			itemHolder.titleView.setText(appInfo.getString("app_name_label"));
			// A rating string of "4.5" becomes progress 45; an empty or non-numeric one shows none.
			try {
				itemHolder.ratingBar.setProgress((int) (Float.parseFloat(appInfo.getString("app_rated")) * 10.0f));
			} catch (NumberFormatException e) {
				itemHolder.ratingBar.setProgress(0);
			}
			itemHolder.propertiesView.setText(appInfo.getString("app_age_label") + "   " + appInfo.getString("app_taxonomys"));
			// 如果URL不空，确保异步地加载图片
			String iconString = appInfo.getString("app_icon_url");
			if (!StringUtils.isEmptyOrNull(iconString)) 
				ImageLoader.getInstance().displayImage(iconString, itemHolder.iconImage, MyApplication.getInstance().getDefaultIconOptions());
			// Only the first comma-separated screenshot is used, e.g. "a.jpg,b.jpg" gives "a.jpg".
			String posterUrl = appInfo.getString("app_screen_image_array").split(",")[0];
			if (!StringUtils.isEmptyOrNull(posterUrl)) 
				ImageLoader.getInstance().displayImage(posterUrl, itemHolder.posterImage,MyApplication.getInstance().getDefaultJtOptions(), imageLoadingListener);
			// 处理：IAD，IAP端标志是否显示与显示文本及布局
			if ("1".equals(appInfo.getString("is_ad"))) {
				itemHolder.adBadge.setText(MyApplication.getResString(R.string.common_hasad));
				itemHolder.adBadge.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icon_isiap), null,null, null);
				itemHolder.adBadge.setTextColor(0xFFFF9F52);
			} else {
				itemHolder.adBadge.setText(MyApplication.getResString(R.string.common_nosad));
				itemHolder.adBadge.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icon_isad),null, null, null);
				itemHolder.adBadge.setTextColor(0xFF56C577);
			}
			if ("1".equals(appInfo.getString("is_iap")))	// IAP端侧
				itemHolder.iapBadge.setVisibility(View.VISIBLE);
			else
				itemHolder.iapBadge.setVisibility(View.GONE);
			if ("1".equals(appInfo.getString("is_lite")))// 精简版标志是否显示
				itemHolder.liteBadge.setVisibility(View.VISIBLE);
			else
				itemHolder.liteBadge.setVisibility(View.GONE);
			// The download button carries the whole row data for DownloadButtonListener. The
			// poster and description layouts carry only the position, which openDetail looks up
			// again in items.
			itemHolder.downloadButton.setTag(itemData);// 安装按钮设置tag
			itemHolder.downloadButton.setOnClickListener(installClickListener);
			itemHolder.posterLayout.setTag(position);// 图片的点击立马显示详情页面
			itemHolder.posterLayout.setOnClickListener(this);
			itemHolder.descLayout.setTag(position);// 点击描述文字大详情页面
			itemHolder.descLayout.setOnClickListener(this);
			break;
		}
		return itemView;
	}

	@Override
	public final void onClick(View v) {
		// Dispatches on the view id, so only the poster and description layouts open the detail
		// screen and other views do nothing.
		switch (v.getId()) {
		case R.id.online_applist_item_poster_ll:
		case R.id.online_applist_item_des_rl:
			openDetail(v);
			break;
		}
	}

}
