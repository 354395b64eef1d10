/*
 * Holds the views of one app row in the online app list and reacts to download and install events
 * for that row. Each handled event reads the row data stored on itemView under
 * R.id.tag_marketappdata and takes the app info from it. It then writes a new "KEY_DOWNLOADSTATE"
 * value and asks the adapter to redraw. These are the same states AppListParser assigns and
 * DownloadButtonListener acts on: 4 when launcher info arrives, 3 after success, 2 on continue and
 * 1 on pause.
 */
package com.evmeria.android.ihome;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

public final class AppItemHolder implements DownloadEventListener,PushResultCallback {

	/**
	 * The event methods read itemView's tag, so they need a holder built from a non-null view;
	 * with a null view every field stays null.
	 */
	public AppItemHolder(OnlineAppAdapter onlineAppAdapter,View view){
		super();
		adapter = onlineAppAdapter;
		if(view != null){
		  itemView = view;
		  titleView = (TextView)view.findViewById(R.id.online_applist_item_title_tv);
		  ratingBar = (RatingBar)view.findViewById(R.id.online_applist_item_rb);
		  iconImage = (ImageView)view.findViewById(R.id.online_applist_item_icon_img);
		  downloadButton = (Button)view.findViewById(R.id.online_applist_item_download_btn);
		  posterImage = (ImageView)view.findViewById(R.id.online_applist_item_poster_img);
		  posterLayout = (LinearLayout)view.findViewById(R.id.online_applist_item_poster_ll);
		  propertiesView = (TextView)view.findViewById(R.id.online_applist_item_properties_tv);
		  descLayout = (RelativeLayout)view.findViewById(R.id.online_applist_item_des_rl);
		  adBadge = (TextView)view.findViewById(R.id.online_applist_isad_tv);
		  iapBadge = (TextView)view.findViewById(R.id.online_applist_isiap_tv);
		  liteBadge = (TextView)view.findViewById(R.id.online_applist_islite_tv);
		  fileSizeView = (TextView)view.findViewById(R.id.online_applist_item_filesize_tv);
		 }
	}
	
    @Override
    public final void onData(AppLauncherInfo installedApp){ 
          // The tag is the row's SparseArray; if the row has none, the event is ignored.
          SparseArray<Object> data = (SparseArray<Object>)itemView.getTag(R.id.tag_marketappdata);
          if(data != null){
               JsonMap marketAppInfo = OnlineAppAdapter.getAppInfo(data);
               if(marketAppInfo != null){
                	// 4 is the state in which DownloadButtonListener launches the app from its
                	// launch intent.
                	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(4));
                	// Redrawing the list makes the changed state visible on screen.
                	adapter.notifyDataSetChanged();
               }
          }
    }
    
    @Override
    public final void onSuccess(String url){
        SparseArray<Object> data = (SparseArray<Object>)itemView.getTag(R.id.tag_marketappdata);
        if(data != null){
             JsonMap marketAppInfo = OnlineAppAdapter.getAppInfo(data);
             if(marketAppInfo != null){
              	// 3 makes the download button install the APK file found for the download URL.
              	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(3));
              	Log.e("onSuccess", marketAppInfo.getString("app_package_name") + ":" + url);
              	adapter.notifyDataSetChanged();
             }
        }
    }
    
    @Override
    public final void onFail(String url){
    }
    
    @Override
    public final void onProgress(String url, long trueSur, long loc, long percent){
    }
    
    @Override
    public final void onFailure(String url, String error){
    }
    
    @Override
    public final void onPause(String url){
        SparseArray<Object> data = (SparseArray<Object>)itemView.getTag(R.id.tag_marketappdata);
        if(data != null){
             JsonMap marketAppInfo = OnlineAppAdapter.getAppInfo(data);
             if(marketAppInfo != null){
              	// Pausing puts the row back to 1, the state in which a tap adds a download task
              	// again.
              	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(1));
              	Log.e("onPause", marketAppInfo.getString("app_package_name") + ":" + url);
              	adapter.notifyDataSetChanged();
             }
        }
    }
    
    @Override
    public final void onContinue(String url){
        SparseArray<Object> data = (SparseArray<Object>)itemView.getTag(R.id.tag_marketappdata);
        if(data != null){
             JsonMap marketAppInfo = OnlineAppAdapter.getAppInfo(data);
             if(marketAppInfo != null){
              	// 2 is also the state set when a download task is added; the button does nothing
              	// for taps in this state.
              	marketAppInfo.put("KEY_DOWNLOADSTATE", Integer.valueOf(2));
              	Log.e("onContinue", marketAppInfo.getString("app_package_name") + ":" + url);
              	adapter.notifyDataSetChanged();
             }
        }
    }

	TextView titleView;
	RatingBar ratingBar;
	ImageView iconImage;
	Button downloadButton;
	ImageView posterImage;
	LinearLayout posterLayout;
	TextView propertiesView;
	RelativeLayout descLayout;
	TextView fileSizeView;
	TextView adBadge;
	TextView iapBadge;
	TextView liteBadge;
	final OnlineAppAdapter adapter;
	/**
	 * The inflated row itself; its tag carries the data the event methods update.
	 */
	View itemView;
}
