/*
 * Shows a web page inside the activity. The address comes from the "html" intent extra, an
 * optional "title" extra sets the heading, and a failed load shows a short toast with the error
 * description.
 */
package com.dalvebex.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvebex.manager.R;

public class HandBook extends SuperActivity {

	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClientContentView(R.layout.handbook_activity);
		getTitleBar().setVisibility(View.GONE);

		mWebView = (WebView) findViewById(R.id.webview_book);
		LinearLayout.LayoutParams mWebViewLP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(mWebViewLP);
		// setInitialScale(25) opens the page at 25 percent zoom. Wide viewport and zoom support
		// are turned on below, so the user can pinch in from that starting size.
		mWebView.setInitialScale(25);
		WebSettings settings = mWebView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);

		String title = getIntent().getStringExtra("title");
		backIv.setVisibility(View.VISIBLE);
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either case
		// leaves the inherited title as it is.
		if (!TextUtils.isEmpty(title)) {
			setTitleText(title);
		}

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(HandBook.this, "加载失败" + description, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		// The "html" extra goes straight to loadUrl, so callers pass an address, not markup.
		// LoginAct does this for its forgot-password page.
		String html = getIntent().getStringExtra("html");
		mWebView.loadUrl(html);
	}
}
