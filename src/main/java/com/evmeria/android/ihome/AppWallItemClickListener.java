/*
 * Handles taps on an app wall tile by reading the tile's data SparseArray from the view tag and
 * acting on its view type. The add tile opens ChoiceApp2WallActivity for the fragment's current
 * page and kid. The delete tile opens DelAppFromWallActivity unless the page holds only its two
 * fixed tiles, and in that case a toast reports there is no app. Other view types do nothing.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.evmeria.android.ihomehd.ChoiceApp2WallActivity;
import com.evmeria.android.ihomehd.DelAppFromWallActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

final class AppWallItemClickListener implements AdapterView.OnItemClickListener {
    final ConfigAppWallFragment fragment;
    /**
     * Index of the grid page this listener belongs to, used to look up that page's items in
     * gridItems.
     */
    final int pageIndex;

    AppWallItemClickListener(ConfigAppWallFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onItemClick(AdapterView <?> parent, View view, int position, long id) {
        // Tiles without tagged data are ignored.
        SparseArray itemData = (SparseArray) view.getTag(R.id.tag_appdata);
        if(itemData == null){
            return;
        }
        
        Bundle bundle = null;
        Intent intent = null;
        // key 4 holds the view type: 11 = add tile, 12 = delete tile
        switch ((Integer) itemData.get(4)) {
            case 11:
                bundle = new Bundle();
                bundle.putString("page_id", String.valueOf(this.fragment.currentPage));
                bundle.putString("kidId", this.fragment.kidId);
                intent = new Intent(this.fragment.getActivity(), ChoiceApp2WallActivity.class);
                intent.putExtras(bundle);
                this.fragment.startActivity(intent);
                HomeUtils.overridePushRightIn(this.fragment.getActivity());
                break;
            case 12:
                // Each page list starts with the add and delete tiles, so a size of 2 means there
                // is no app to delete. A null list also falls through to the toast.
                if (this.fragment.gridItems.get(this.pageIndex) != null && this.fragment.gridItems.get(this.pageIndex).size() != 2) {
                    // The delete screen gets the kid id from the application object, not from the
                    // bundle.
                    MyApplication.getInstance().userId = this.fragment.kidId;
                    bundle = new Bundle();
                    bundle.putString("page_id", String.valueOf(this.fragment.currentPage));
                    intent = new Intent(this.fragment.getActivity(), DelAppFromWallActivity.class);
                    intent.putExtras(bundle);
                    this.fragment.startActivity(intent);
                    HomeUtils.overridePushRightIn(this.fragment.getActivity());
                    break;
                }

                MyApplication.showToast(MyApplication.getResString(R.string.ConfigAppWall_noapp));
                break;
        }

    }
}
