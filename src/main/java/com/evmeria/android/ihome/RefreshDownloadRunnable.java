/*
 * Runs on the UI thread after a download is deleted. It refreshes the downloading count, then
 * swaps in a new adapter and reloads from the first page with the same method and parameters.
 * Finally it resets the matching visible row's button to the download state.
 */
package com.evmeria.android.ihome;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import com.evmeria.android.ihomehd.R;

final class RefreshDownloadRunnable implements Runnable {
    final AppListFragment fragment;
    /**
     * Tag of the list row to reset; it is shadowed by the local SparseArray named tag below.
     */
    final String tag;

    RefreshDownloadRunnable(AppListFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void run() {
        HomeUtils.refreshDownloadingCount(fragment.getActivity());
        // Replaces the adapter with a new one for the fragment, and reloads from the first
        // page.
        fragment.adapter = new OnlineAppAdapter(fragment.getActivity(), fragment.listView, fragment, fragment.tag);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.adapter.loadPage(fragment.method, fragment.sendData);
        // 刷新按钮状态
        if(fragment.listView != null) {
            View item = fragment.listView.findViewWithTag(tag);
            if(item != null) {
                Button downloadBtn = (Button) item.findViewById(R.id.online_applist_item_download_btn);
                if (downloadBtn != null) {
                    SparseArray tag = (SparseArray) downloadBtn.getTag();
                    if(tag != null) {
                        JsonMap appInfo = OnlineAppAdapter.getAppInfo(tag);
                        if(appInfo != null) {
                            // State 1 goes with the plain download label and background set below.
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
