/*
 * Shows one text record from the server in a WebView. launch puts the code and type into the
 * intent, and initView reads them and picks a provisional title. requestServer asks
 * NewGuidePresenter for the record, and getNewGuideDetailsSuccess hands it to showText, which
 * AboutUsDetailsActivity also calls.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.NewGuideContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.NewGuidePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

/**
 * 新手指南详情 / 协议. Fetches the text record of the given textCode (NEW_GUIDE_DETAILS) and shows it
 * in the WebView: its textUrl when it has one, otherwise its HTML content.
 */
public class NewGuideDetailsActivity extends BaseMvpActivity<NewGuideContract.IView, NewGuidePresenter> implements NewGuideContract.IView {

    /**
     * ButterKnife fills these fields and needs them non-private. initView reads tv_middle, so the
     * binding must have run before it.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.wv_my_examination)
    WebView mWebView;

    private String mTextCode;
    private String mType;

    /**
     * type: "0" guide article, "1" agreement or help text, "2" privacy policy, "3" verification
     * agreement; it only picks the title shown until the text arrives.
     */
    public static void launch(Context context, String textCode, String type) {
        Intent intent = new Intent(context, NewGuideDetailsActivity.class);
        intent.putExtra("TEXTCODE", textCode);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_guide_details;
    }

    @Override
    protected NewGuidePresenter createPresenter() {
        return new NewGuidePresenter();
    }

    @Override
    protected void initView() {
        mTextCode = getIntent().getStringExtra("TEXTCODE");
        mType = getIntent().getStringExtra("TYPE");
        // Types "1" and "3", any other value and a missing extra all fall through to 用户协议.
        if ("0".equals(mType)) {
            tv_middle.setText("新手指南");
        } else if ("2".equals(mType)) {
            tv_middle.setText("隐私政策");
        } else {
            tv_middle.setText("用户协议");
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
        mPresenter.getNewGuideDetails();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void getNewGuideDetailsSuccess(NewGuideDetailsBean bean) {
        showText(mWebView, tv_middle, bean.data);
    }

    /**
     * Shared with AboutUsDetailsActivity, which shows the same text records.
     */
    static void showText(WebView webView, TextView title, NewGuideDetailsBean.NewGuideDetails data) {
        // With no data, the title stays as initView set it and the page stays blank.
        if (data == null) {
            return;
        }
        // isNotNull rejects null, blank text and the text "null", so such a name keeps the current
        // title.
        if (CheckUtils.isNotNull(data.textName)) {
            title.setText(data.textName);
        }
        // A URL, when present, wins even if content is also set.
        if (CheckUtils.isNotNull(data.textUrl)) {
            webView.loadUrl(data.textUrl);
        } else {
            // Null content loads an empty page rather than the text null.
            webView.loadDataWithBaseURL(null, data.content == null ? "" : data.content, "text/html", "utf-8", null);
        }
    }

    /**
     * Only the detail request is made here, so list replies are ignored and the paging values are
     * null.
     */
    @Override
    public void getNewGuideListSuccess(NewGuideBean bean) {
    }

    @Override
    public String getPageNumber() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getTextCode() {
        // Comes from the TEXTCODE extra; it is null if none was supplied.
        return mTextCode;
    }
}
