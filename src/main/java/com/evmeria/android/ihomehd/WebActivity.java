/*
 * Shows a page in a WebView under a title bar with a back arrow and a reload button, loading
 * either a URL or HTML text read from a local file. start() puts the title and path into the
 * launch extras. onCreate() wires the buttons and reads the extras; when the boolean "online"
 * extra is true it reads the file into memory, then hands the result to loadContent(), which sets
 * up the WebView and loads it. updateBackButton() picks the back icon from the WebView history,
 * and both the title back button and the Back key close the page with a slide animation.
 */
package com.evmeria.android.ihomehd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeria.android.ihome.AppWebViewClient;
import com.evmeria.android.ihome.WebBackListener;
import com.evmeria.android.ihome.WebReloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 显示网页或本地HTML文件的页面，带后退和刷新按钮
 * 
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	
	private View backLayout;
	
	private View reloadButton;
	
	private ImageView backIcon;
	
	private ImageView titleIcon;
	
	/**
	 * Static accessor for helper classes; it returns null until loadContent() has run, because
	 * webView is only assigned there.
	 */
	public static WebView getWebView(WebActivity activity) {
		return activity.webView;
	}
	
	/**
	 * 启动当前Activity
	 * 
	 * @param context
	 * @param title 
	 * @param filePathOrUrl 资源路径或网址
	 */
	public static void start(Context context, String title, String filePathOrUrl) {
		// The keys "title" and "filePath" must match what onCreate() reads back. The "online" flag
		// is not set here, so pages started this way are loaded as URLs.
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("filePath", filePathOrUrl);
		
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	private void loadContent(String filePathOrUrl, boolean isHtml) {
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new AppWebViewClient(this));
		
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		
		View backView = findViewById(R.id.title_back);
		backView.setOnClickListener(this);
		
		// When isHtml is true the argument is the page markup itself, loaded with an empty base
		// URL; otherwise the WebView treats it as a URL.
		if (isHtml) {
			webView.loadDataWithBaseURL("", filePathOrUrl, "text/html", "UTF-8", "");
		} else {
			webView.loadUrl(filePathOrUrl);
		}
	}
	
	private void closeActivity() {
		finish();
		// The transition is set right after finish() so it replaces the default exit animation.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	/**
	 * 更新后退图标
	 */
	public final void updateBackButton() {
		// The enabled icon appears only when webView exists and has history to go back to; every
		// other case shows the disabled icon.
		if (backIcon != null && webView != null && webView.canGoBack()) {
			backIcon.setImageResource(R.drawable.find_goback);
		} else {
			backIcon.setImageResource(R.drawable.find_goback_no);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_back:
			closeActivity();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.web_layout);
		
		// 隐藏logo图标
		titleIcon = (ImageView) findViewById(R.id.title_icon);
		titleIcon.setVisibility(View.GONE);
		
		// 初始化后退按钮
		backLayout = findViewById(R.id.onewebpage_back);
		backIcon = (ImageView) findViewById(R.id.onewebpage_back_iv);
		// Starts on the disabled icon because nothing has been loaded yet.
		backIcon.setImageResource(R.drawable.find_goback_no);
		backLayout.setOnClickListener(new WebBackListener(this));
		
		// 初始化刷新按钮
		reloadButton = findViewById(R.id.onewebpage_reload);
		reloadButton.setOnClickListener(new WebReloadListener(this));
		
		Bundle bundle = getIntent().getExtras();
		// Without extras, no title is set and nothing is loaded.
		if (bundle != null) {
			TextView view = (TextView) findViewById(R.id.title_tv);
			view.setText(bundle.getString("title"));
			
			String filePathOrUrl = bundle.getString("filePath");
			// The "online" extra selects the local-file path: the file named by filePath is read
			// as text in the platform default charset and its content is loaded as HTML.
			boolean isHtml = bundle.getBoolean("online", false);
			if (isHtml) {
				StringBuffer content = new StringBuffer();
				FileInputStream fis = null;
				InputStreamReader is = null;
				try {
					fis = new FileInputStream(new File(filePathOrUrl));
					is = new InputStreamReader(fis);
					// Reads in 1024-char chunks and appends only the len chars actually filled; a
					// 2500-char file arrives as 1024, 1024 and 452.
					char[] b = new char[1024];
					int len;
					try {
						while ((len = is.read(b)) != -1) {
							content.append(b, 0, len);
						}
					} catch (IOException e) {
						finish();
					}
				} catch (FileNotFoundException e) {
					finish();
				} finally {
					try {
						// Closing the reader also closes the FileInputStream under it, and close
						// failures are ignored.
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
					}
				}
				
				loadContent(content.toString(), isHtml);
			} else {
				loadContent(filePathOrUrl, isHtml);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key closes the page rather than stepping back through the WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
		}
		return super.onKeyDown(keyCode, event);
	}
}
