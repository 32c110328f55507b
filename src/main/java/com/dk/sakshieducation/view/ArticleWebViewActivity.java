/*
 * Full-screen in-app browser that opens the URL from the "url" intent extra in a
 * JavaScript-enabled WebView. It shows the progress bar while a page loads and hides it when the
 * page finishes or fails. Links clicked inside the page stay in the same WebView, and Back always
 * leaves to WebViewActivity instead of returning to the previous screen.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ArticleWebViewActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progress1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web_view);

        webView = (WebView) findViewById(R.id.webview);
        progress1 = (ProgressBar) findViewById(R.id.progress1);

        getSupportActionBar().hide();

        webView.getSettings().setJavaScriptEnabled(true);

        // Overview mode with a wide viewport fits the full page width on screen at first, and the
        // built-in controls then let the user zoom.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient() {

            // A load error hides the spinner and shows the WebView's error description in a short
            // toast.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progress1.setVisibility(View.GONE);
                Toast.makeText(ArticleWebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress1.setVisibility(View.GONE);
                webView.getUrl();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The request URL is loaded into this same WebView, so links do not hand off to an
                // outside browser.
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return false;
            }
        });

        String urlStr = getIntent().getStringExtra("url");

        webView.loadUrl(urlStr);
    }


    @Override
    public void onBackPressed() {
        // Back starts a new WebViewActivity and finishes this one, so the WebView's own page
        // history is not stepped back through.
        startActivity(new Intent(this, WebViewActivity.class));
        finish();
    }

}
