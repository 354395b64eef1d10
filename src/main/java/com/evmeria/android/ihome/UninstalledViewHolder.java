/*
 * Caches an uninstalled-APK row's views and acts as a PushResultCallback for that row. onData
 * removes the row whose data is tagged on the item view under tag_insatlldata, which
 * UninstalledAdapter sets through bindTags; onFail ignores the result.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

public final class UninstalledViewHolder  implements PushResultCallback {
	public TextView  titleView;// 应用标题
	public TextView  fileSizeView;// 显示文件大小
	public ImageView iconView;// 应用图标
	public TextView  installButton;// 安装按钮
	public TextView  removeButton;//删除按钮
	
	View itemView;// 条目视图
	final UninstalledAdapter adapter;

	public  UninstalledViewHolder(UninstalledAdapter adapter,View itemView) {
		this.adapter = adapter;
		// 构造获取的View对象
		if (itemView != null) {
			this.itemView    = itemView;
			titleView        = (TextView)itemView.findViewById(R.id.uninstalled_item_title_tv);
			fileSizeView     = (TextView)itemView.findViewById(R.id.uninstalled_item_filesize_tv);	
			iconView         = (ImageView)itemView.findViewById(R.id.uninstalled_item_icon_img);
			installButton    = (TextView)itemView.findViewById(R.id.uninstalled_item_install_btn);
			removeButton     = (TextView)itemView.findViewById(R.id.uninstalled_item_remove_btn);
		}
	}
	
	@Override
	public void onFail(String state) {
	}

	@Override
	public void onData(AppLauncherInfo data) {
		// 通过launcherinfo删除当前项
		if (data != null) {
			// Null data is ignored, and removeItem returns false quietly when the tag holds no row
			// or the row is already gone.
			final SparseArray itemData = (SparseArray) itemView.getTag(R.id.tag_insatlldata);
			adapter.removeItem(itemData);
		}
	}
}
