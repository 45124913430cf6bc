/*
 * Shows one server text record in a WebView. launch packs the text code and type into the intent,
 * and initView reads them back and sets a provisional title. requestServer asks AboutUsPresenter
 * for the record, and the reply is drawn by NewGuideDetailsActivity.showText, the same routine the
 * guide screen uses.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.AboutUsContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.AboutUsPresenter;

/**
 * One about-us or FAQ text (type "0" about us, "1" common problem), fetched by its textCode and
 * shown like NewGuideDetailsActivity, in the same layout.
 */
public class AboutUsDetailsActivity extends BaseMvpActivity<AboutUsContract.IView, AboutUsPresenter> implements AboutUsContract.IView {

    private TextView tv_middle;
    private WebView mWebView;
    private String mTextCode;

    public static void launch(Context context, String textCode, String type) {
        Intent intent = new Intent(context, AboutUsDetailsActivity.class);
        intent.putExtra("TEXTCODE", textCode);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_guide_details;
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initView() {
        // Kept for getTextCode; it is null when the activity is started without the TEXTCODE
        // extra.
        mTextCode = getIntent().getStringExtra("TEXTCODE");
        tv_middle = findViewById(R.id.tv_middle);
        mWebView = findViewById(R.id.wv_my_examination);
        // Only TYPE "1" gives 常见问题; "0", any other value or a missing extra gives 关于我们. A
        // non-blank textName in the reply later replaces this title.
        tv_middle.setText("1".equals(getIntent().getStringExtra("TYPE")) ? "常见问题" : "关于我们");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links and redirects load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
        mPresenter.getAboutUsDetails();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void getAboutUsDetailsSuccess(NewGuideDetailsBean bean) {
        NewGuideDetailsActivity.showText(mWebView, tv_middle, bean.data);
    }

    /**
     * List replies are not used here, because this screen only ever requests one record.
     */
    @Override
    public void getAboutUsListSuccess(NewGuideBean bean) {
    }

    @Override
    public String getPageNumber() {
        // Paging does not apply to a single record, so both paging values are null.
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getTextCode() {
        return mTextCode;
    }
}
