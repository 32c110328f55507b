/*
 * Home screen: the portal's page, or the page of the "url" extra a notification brings, in a
 * WebView under the base activity's action bar and drawer. Links stay in the WebView.
 */
package com.dk.sakshieducation.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norratec.webaccess.ServiceURLs;

public class WebViewActivity extends BaseActivity {

	private LinearLayout llWebView;
	private WebView webView;
	private ProgressBar progress1;

	@Override
	public void initialize() {
		llWebView = (LinearLayout) inflater.inflate(R.layout.activity_article_web_view, null);
		llBody.addView(llWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		webView = (WebView) llWebView.findViewById(R.id.webview);
		progress1 = (ProgressBar) llWebView.findViewById(R.id.progress1);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progress1.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progress1.setVisibility(View.GONE);
			}
		});

		String url = getIntent().getStringExtra("url");
		if (url == null || url.equalsIgnoreCase("")) {
			url = ServiceURLs.PORTAL_URL + "/";
		}
		webView.loadUrl(url);
	}
}
