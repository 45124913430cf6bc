/*
 * Loads the url passed in forward's intent extra into a WebView with JavaScript and DOM storage
 * enabled. Followed links stay inside the view, each non-empty page title goes to the title bar
 * through AbsActivity.setTitle, and back steps through the WebView history before the screen
 * closes. The WebView is destroyed with the activity.
 */
package com.obnedex.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnedex.fyvideo.R;

/**
 * Shows one web page; links open in place and the page title becomes the screen title.
 */
public class WebViewActivity extends AbsActivity {

    private WebView mWebView;

    /**
     * The "url" extra key must match the one main reads. No FLAG_ACTIVITY_NEW_TASK is added, so
     * context is expected to be an Activity.
     */
    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void main() {
        mWebView = (WebView) findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every followed link inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title is ignored, so the previous title stays on screen.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and only closes the screen once there is nothing to
        // go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Clearing the field after destroy makes onBackPressed fall through to the default
            // once the view is gone.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
