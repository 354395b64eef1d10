/*
 * Shows a titled web page in a WebView, taking the title and URL from intent extras and enabling
 * JavaScript, built-in zoom and a wide viewport. When the app-wide network state is UNCONN and the
 * URL is not a file URL, the page is not loaded and an error view is shown instead. Tapping that
 * view retries once the state has changed.
 */
package com.evmeria.android.ihomehd.ui.market;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmeria.android.ihome.ADDownloadListener;
import com.evmeria.android.ihome.ADWebViewClient;
import com.evmeria.android.ihome.ConnectionState;
import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

@SuppressLint("SetJavaScriptEnabled")
public class ADWebActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set only when the intent has extras; without them no page, listener or error view is set up.
	 */
	private WebView webView;
	private String title = "";
	private String url = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.neterror_view:
			// A tap does nothing while the state is still UNCONN, so the error view stays up.
			if (MyApplication.getInstance().networkType != ConnectionState.UNCONN)
			{
				findViewById(R.id.neterror_view).setVisibility(View.GONE);
				webView.loadUrl(url);
			}
			break;
		}
	}
	/**
	 * Only dismisses the shared loading indicator through BaseActivity; it loads nothing.
	 */
	public static void reloadPage()
	{
		BaseActivity.dismissLoadingQuietly();
	}
	public static String getTitle(ADWebActivity activity) {
		return activity.title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_layout);
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			title = b.getString("title");
			((TextView) findViewById(R.id.title_tv)).setText(title);
			url = b.getString("url");
			String mUrl = url;
			webView = (WebView) findViewById(R.id.web_view);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			WebSettings webSettings = webView.getSettings();
			// 设置WebView属性，能够执行Javascript脚本
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setUseWideViewPort(true);

			webView.setWebViewClient(new ADWebViewClient(this));
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				webView.setDownloadListener(new ADDownloadListener(this));
			}
			findViewById(R.id.neterror_view).setOnClickListener(this);
			// File URLs load even offline; any other URL while UNCONN waits for a tap on the error
			// view.
			if (MyApplication.getInstance().networkType == ConnectionState.UNCONN && !mUrl.startsWith("file"))
				findViewById(R.id.neterror_view).setVisibility(View.VISIBLE);
			else
			{
				webView.loadUrl(mUrl);
				findViewById(R.id.neterror_view).setVisibility(View.GONE);
			}
			findViewById(R.id.title_back).setOnClickListener(this);
		}
	}
}
