/*
 * Opens a page whose address arrives in the "PAYURL" extra and keeps all navigation inside one
 * WebView. initView reads the extra first, then initWebView applies the settings, installs the
 * client and loads the address last. The page has no listeners and makes no server request of its
 * own.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

public class PayActivity extends BaseActivity {
    @BindView(R.id.wv_my_examination)
    WebView mWebView;
    /**
     * Replaced in initView by the extra's value, which is null when the extra is absent.
     */
    private String mPayUrl = "";

    /**
     * The "PAYURL" key has to match the one read in initView.
     */
    public static void launch(Context context, String payUrl) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("PAYURL", payUrl);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_webview;
    }

    @Override
    protected void initView() {
        // Read before initWebView, because that method loads this value at its end.
        mPayUrl = getIntent().getStringExtra("PAYURL");
        initWebView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void requestServer() {
    }

    @Override
    protected void setListener() {
    }

    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        //是否允许访问文件
        webSetting.setAllowFileAccess(false);
        //是否支持多窗口
        webSetting.setSupportMultipleWindows(false);
        // 支持内容重新布局
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕大小
        webSetting.setLoadWithOverviewMode(true);
        // 支持JS脚本
        webSetting.setJavaScriptEnabled(true);
        //开启DOM存储
        webSetting.setDomStorageEnabled(true);

        //设置字符编码
         webSetting.setDefaultTextEncodingName("UTF-8");


        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置WebViewClient，在WebView内加载页面
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        // Loading comes after the settings and the client are in place, so the first page already
        // uses them; nothing loads if CheckUtils.isNotNull rejects the address.
        if (CheckUtils.isNotNull(mPayUrl)) {
            mWebView.loadUrl(mPayUrl);
        }
    }
}
