/*
 * WebViewClient for WebPageFragment. It shows and hides the loading view around each page load,
 * refreshes the back button when a page finishes, and sends links ending in ".apk" to
 * UpdateApkService instead of loading them in the page.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;
import com.evmeria.android.utils.download.UpdateApkService;

final class WebPageClient extends WebViewClient
{
  final WebPageFragment fragment;

  WebPageClient(WebPageFragment onewebpageactivity)
  {
    this.fragment = onewebpageactivity;
  }

  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    // Back history is settled once the page has finished, so the back icon is updated here.
    this.fragment.updateBackButton();
    this.fragment.loadingView.setVisibility(View.GONE);
  }

  public void onPageStarted(WebView view, String url, Bitmap bitmap)
  {
    super.onPageStarted(view, url, bitmap);

    this.fragment.loadingView.setVisibility(View.VISIBLE);
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    boolean flag = true;
    // The URL is lowercased first, so ".APK" links also match.
    if (!(StringUtils.isEmpty(url)) && (url.toLowerCase().endsWith(".apk"))) {
      try {
    	  if(!FileUtils2.isSdCardMounted())
    	  {
    		  MyApplication.showToast(MyApplication.getResString(R.string.common_nosdcard));
    		  // Returning true consumes the link, so without storage nothing is downloaded or
    		  // loaded.
    		  return flag;
    	  }
    	  
    	  Intent localIntent = new Intent(fragment.getActivity(), UpdateApkService.class);
    	 
    	  Bundle paramIntent = new Bundle();
    	  
    	  // The name after the last slash is used both as the title and as the saved file name:
    	  // "a/b/app.apk" gives "app.apk", saved in the download folder of external storage.
    	  paramIntent.putString("title", url.substring( url.lastIndexOf("/")+1));
    	  paramIntent.putString("url_apk", url);
    	  paramIntent.putString("filepath", Environment.getExternalStorageDirectory().getPath() + "/download/" + url.substring(url.lastIndexOf("/") + 1));
    	  
    	  localIntent.putExtras(paramIntent);
    	  fragment.getActivity().startService(localIntent);
    	  return flag;
      }
      catch (Exception localException)
      {
    	  localException.printStackTrace();
      }
    }
    
    // Reached for non-apk links, or when starting the service threw; the default handling then
    // decides.
    flag = super.shouldOverrideUrlLoading(view, url);
    return flag;
  }
}
