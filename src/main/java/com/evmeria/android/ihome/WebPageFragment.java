/*
 * Shows either a web address or the contents of a local HTML file in a WebView, with back and
 * reload controls. The arguments carry "filePath" and an "online" flag. When the flag is true, the
 * file is read into a string and loaded as HTML; otherwise filePath is loaded as a URL.
 * loadContent installs WebPageClient, which drives the loading view and the back icon, and the
 * back and reload listeners act on webView once it has been set.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evmeria.android.ihomehd.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public final class WebPageFragment extends Fragment
  implements View.OnClickListener
{
  private View backView;
  private ImageView backImage;
  private View reloadView;
  private View rootView;
  /**
   * Made visible and hidden again by WebPageClient as pages start and finish.
   */
  View loadingView;
  /**
   * Null until loadContent runs; the back and reload listeners check for that before using it.
   */
  WebView webView;

  private View findView(int view)
  {
    return this.rootView.findViewById(view);
  }

  /**
   * Sets no "online" flag, so a fragment built here always loads filePath as a URL.
   */
  public static WebPageFragment newInstance(String title, String filePath)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("title", title);
    localBundle.putString("filePath", filePath);
    WebPageFragment localWebPageFragment = new WebPageFragment();
    localWebPageFragment.setArguments(localBundle);
    return localWebPageFragment;
  }

  private void loadContent(String paramString, boolean paramBoolean)
  {
    // Called only from onCreateView after rootView has been inflated, because findView reads from
    // it.
    this.webView = ((WebView)findView(R.id.web_view));

    this.webView.setWebViewClient(new WebPageClient(this));

    
    this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

    WebSettings localWebSettings = this.webView.getSettings();
    localWebSettings.setJavaScriptEnabled(true);
    // true means paramString is the HTML itself; false means it is an address to load.
    if (paramBoolean)
      this.webView.loadDataWithBaseURL("", paramString, "text/html", "UTF-8", "");
    else
      this.webView.loadUrl(paramString);
  }

  public final void updateBackButton()
  {
    // The active icon appears only when webView exists and can go back; every other case shows the
    // inactive icon.
    if ((this.backImage != null) && (this.webView != null) && (this.webView.canGoBack()))
      this.backImage.setImageResource(R.drawable.find_goback);
    else
      this.backImage.setImageResource(R.drawable.find_goback_no);
  }

  public void onClick(View view)
  {
    view.getId() ;
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    this.rootView = paramLayoutInflater.inflate(R.layout.pc_hd_web_fragment, null);
    this.loadingView = findView(R.id.loading_rl);
    this.backView = findView(R.id.onewebpage_back);
    this.backImage = ((ImageView)findView(R.id.onewebpage_back_iv));
    this.backImage.setImageResource(R.drawable.find_goback_no);
    
    this.backView.setOnClickListener(new WebBackClickListener(this));

    this.reloadView = findView(R.id.onewebpage_reload);
    this.reloadView.setOnClickListener(new WebReloadClickListener(this));
    
    Bundle localBundle = getArguments();
    // Without arguments, no content is loaded and the page stays empty.
    if (localBundle != null) {
      String str = localBundle.getString("filePath");
      boolean magZineAdWebpage = localBundle.getBoolean("online", false);
      if (magZineAdWebpage) {
        StringBuffer localSringBuffer = new StringBuffer();
        InputStreamReader localInputStreamReader = null;
        try {
          // The file is decoded with the platform default charset, because the reader is given
          // none.
          localInputStreamReader = new InputStreamReader(new FileInputStream(new File(str)));
          // Reads up to 1024 chars per call until read returns -1; a 2500-char file takes reads of
          // 1024, 1024 and 452.
          char[] arrayOfChar = new char[1024];
          while (true) {
              int i = localInputStreamReader.read(arrayOfChar);
            if (i == -1) break;
            localSringBuffer.append(arrayOfChar, 0, i);
          }
        }
        catch (FileNotFoundException localFileNotFoundException) {
        } catch (IOException localIOException) {
        } finally {
          // The reader is closed in finally so it is released on every path; errors from close are
          // ignored.
          if (localInputStreamReader != null) {
            try {
              localInputStreamReader.close(); } catch (IOException localIOException3) {
            }
          }
        }
        // Loaded even if reading failed part-way, using whatever text was read, which may be
        // empty.
        loadContent(localSringBuffer.toString(), magZineAdWebpage);
      } else {
        loadContent(str, magZineAdWebpage);
      }
    }
    return this.rootView;
  }
}
