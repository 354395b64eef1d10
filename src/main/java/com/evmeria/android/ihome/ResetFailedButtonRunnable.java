/*
 * Runs on the UI thread after a download fails. It refreshes the downloading count, then resets
 * the matching visible row's button to the download state. If listView is null or no attached row
 * carries the tag, only the count changes.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.evmeria.android.ihomehd.R;

final class ResetFailedButtonRunnable implements Runnable {
    final AppListFragment fragment;
    final String tag;

    ResetFailedButtonRunnable(AppListFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void run() {
        // 刷新按钮状态
        HomeUtils.refreshDownloadingCount(fragment.getActivity());
        if(fragment.listView != null) {
            View item = fragment.listView.findViewWithTag(tag);
            if (item != null) {
                Button downloadBtn = (Button) item.findViewById(R.id.online_applist_item_download_btn);
                if (downloadBtn != null) {
                    // A button carries its app info only when its tag is a non-null SparseArray;
                    // any other button is left alone.
                    SparseArray tag = (SparseArray) downloadBtn.getTag();
                    if(tag != null) {
                        JsonMap appInfo = OnlineAppAdapter.getAppInfo(tag);
                        if(appInfo != null) {
                            // State 1 goes with the download label and style set below.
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
}
