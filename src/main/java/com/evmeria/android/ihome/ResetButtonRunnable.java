/*
 * Runs on the UI thread after an installed app is deleted. It refreshes the downloading count and
 * resets the matching row's button to the download label and style. findViewWithTag finds only
 * rows currently attached, so other rows are left as they are.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.evmeria.android.ihomehd.R;

final class ResetButtonRunnable implements Runnable {
    final AppListFragment fragment;
    final String tag;

    ResetButtonRunnable(AppListFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void run() {
        HomeUtils.refreshDownloadingCount(fragment.getActivity());
        // 刷新按钮状态
        View item = fragment.listView.findViewWithTag(tag);
        if (item != null) {
            Button downloadBtn = (Button) item.findViewById(R.id.online_applist_item_download_btn);
            if (downloadBtn != null) {
                SparseArray tag = (SparseArray) downloadBtn.getTag();
                if(tag != null) {
                    JsonMap appInfo = OnlineAppAdapter.getAppInfo(tag);
                    if(appInfo != null) {
                        // State 1 goes with the download label, black text and list button
                        // background set below.
                        appInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(1));
                        downloadBtn.setText(R.string.common_download);
                        downloadBtn.setTextColor(fragment.getResources().getColor(R.color.text_black));
                        downloadBtn.setBackgroundResource(R.drawable.listitem_btn_selecter);
                    }
                }
            }
        }
    }
}
