/*
 * Displays an HTML string passed in the starting intent, with the title taken from the "title"
 * extra and a back arrow that finishes the screen. Orientation follows the boolean "isH" extra on
 * every resume.
 */
package com.gartanix.vinohobby.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.easechat.widget.EaseTitleBar;

public class WebViewActivity2 extends BaseActivity{
	@Bind(R.id.webviwe)
	WebView webView;
	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	String url;

	@Override
	public int getContentLayoutResId() {
		return R.layout.activity_web;
	}

	@Override
	public void initializeContentViews() {
		titleBar.setTitle(getIntent().getStringExtra("title"));
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		url = getIntent().getStringExtra("url");
		webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings ws = webView.getSettings();
		// JavaScript and zoom are off and file access is on, and LOAD_NO_CACHE makes the view skip
		// its cache for any load.
		ws.setJavaScriptEnabled(false);
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setLoadWithOverviewMode(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// "url" extra holds HTML content, not an address
		webView.loadDataWithBaseURL(null,url, "text/html", "utf-8",null);

	}

	@Override
	protected void onResume() {
		// This runs before super.onResume so the request is in place as the screen resumes. A
		// missing extra counts as false, which gives portrait.
		if (getIntent().getBooleanExtra("isH",false)){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}


}
