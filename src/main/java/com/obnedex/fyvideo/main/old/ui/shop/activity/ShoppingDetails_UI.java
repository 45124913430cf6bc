/*
 * Displays one shop product, lets the user choose a delivery address and product options, and
 * moves on to order confirmation. initView registers for EventBus and requests the product by the
 * ID passed to launch. A successful reply is stored in mShopBean, then fills the text views, the
 * HTML description WebView and the image banner. The address arrives through UserAdderess after
 * ShoppingAddressActivity is opened in picking mode. Buy and option taps open
 * ProductSpecificationsDialog, whose callback needs mShopAddress to build the two JSON strings
 * sent to OrderConfirmActivity; onDestroy undoes the EventBus registration.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.dialog.ProductSpecificationsDialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListeners;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.bean.AdderessBean;
import com.obnedex.fyvideo.main.old.bean.EndOrderDataShowBean;
import com.obnedex.fyvideo.main.old.bean.MyShopAddressBean;
import com.obnedex.fyvideo.main.old.bean.SendOrderBean;
import com.obnedex.fyvideo.main.old.bean.ShopBean;
import com.obnedex.fyvideo.main.old.bean.ShowAdderessBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城详情页面
 */
public class ShoppingDetails_UI extends BaseActivity {
    /**
     * Shows the product's HTML description, loaded in initData.
     */
    @BindView(R.id.mHtmlTextView)
    WebView mWebView;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.mAdderessTouch)
    LinearLayout mAdderessTouch;
    @BindView(R.id.mGGTouch)
    LinearLayout mGGTouch;
    @BindView(R.id.mAdderess)
    TextView mAdderess;
    @BindView(R.id.mAddersslTel)
    TextView mAddersslTel;
    @BindView(R.id.mAdderssUserName)
    TextView mAdderssUserName;
    @BindView(R.id.mShoppingName)
    TextView mShoppingName;
    @BindView(R.id.mXJ)
    TextView mXJ;
    @BindView(R.id.mYJ)
    TextView mYJ;
    @BindView(R.id.mApp_share_title)
    TextView mApp_share_title;
    /**
     * Shown and hidden together with mApp_share_title, but only the lowercase field receives the
     * share title text.
     */
    @BindView(R.id.mApp_share_Title)
    TextView mApp_share_Title;
    @BindView(R.id.mBY)
    TextView mBY;
    @BindView(R.id.mGG)
    TextView mGG;
    @BindView(R.id.mBuyTouch)
    TextView mBuyTouch;
    @BindView(R.id.mKfTel)
    TextView mKfTel;
    @BindView(R.id.mBanner)
    Banner mBanner;
    /**
     * Set only by UserAdderess; it stays null until an address is picked, and showDialog refuses
     * to build an order while it is null.
     */
    public MyShopAddressBean.MyShopAddress.ShopAddress mShopAddress;
    /**
     * Holds the last successful detail reply; the phone button checks it for null, while
     * showDialog passes it to the options dialog as it is.
     */
    public ShopBean mShopBean;


    /**
     * The product ID travels as the "mShoppingID" extra, read back in lazyLoadShoppingDetails.
     */
    public static void launch(Context context, String mShoppingID) {
        Intent intent = new Intent(context, ShoppingDetails_UI.class);
        intent.putExtra("mShoppingID", mShoppingID);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_details;
    }

    @Override
    protected void initView() {
        try {
            // Registration and the detail request share one try, so an exception while registering
            // also skips the request; the WebView is configured either way.
            EventBus.getDefault().register(ShoppingDetails_UI.this);
            lazyLoadShoppingDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // File and content URL access are off; JavaScript stays on, which the onload script
        // injected in initData needs to resize images.
        webSettings.setAllowFileAccess(false); //设置webview不访问file协议的文件
        webSettings.setAllowContentAccess(false);
        webSettings.setSupportMultipleWindows(false); //是否支持多窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//默认设置 utf-8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0使用下面
            // Mixed content compatibility mode is applied only on API 21 and up, where the setting
            // exists.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 是否在WebView内加载页面
             * @param view
             * @param request
             * @return false 由WebView自己加载，true 由应用自行处理
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every link in the description loading inside this WebView.
                return false;
            }
        });

    }


    @Override
    protected void setListener() {
        mBuyTouch.setOnClickListener(this);
        mAdderessTouch.setOnClickListener(this);
        mGGTouch.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        mKfTel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.mAdderessTouch://选择地址
                ShoppingAddressActivity.launch(this, true);
                break;
            case R.id.mBuyTouch:
            // Buy and options share one handler: both open the options dialog, which leads to
            // ordering.
            case R.id.mGGTouch:
                showDialog();
                break;
            case R.id.mKfTel:
                // The service phone is dialled only when the reply has loaded and holds a
                // non-empty number; otherwise a toast is shown.
                if (mShopBean != null && mShopBean.data != null && !TextUtils.isEmpty(mShopBean.data.service_phone)) {
                    callPhone(mShopBean.data.service_phone);
                } else {
                    showToast("客服电话不在线");
                }
                break;
            default:
                break;
        }
    }

    //初始化轮播图
    void initBanner(ArrayList<ShopBean.pic_urlBean> myArrayBean) {
        mBanner.setAdapter(new BannerImageAdapter<ShopBean.pic_urlBean>(myArrayBean) {
            @Override
            public void onBindView(BannerImageHolder holder, ShopBean.pic_urlBean data, int position, int size) {
                // Each banner page loads its pic_url with Glide bound to the holder's view;
                // addBannerLifecycleObserver below ties the banner to this activity's lifecycle.
                Glide.with(holder.itemView).load((data.pic_url)).into(holder.imageView);

            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this));
    }

    /**
     * 进入页面的时候就加载数据
     */
    public void lazyLoadShoppingDetails() {
        HashMap<String, Object> postMap = new HashMap<>();
        // The mall ID and route are fixed strings, and id is the product ID from the launch extra.
        postMap.put("_mall_id", "1");
        postMap.put("r", "api/goods/detail");
        postMap.put("id", getIntent().getStringExtra("mShoppingID"));
        showLoading("");
        HttpHelper.getInstance()
                .get(HttpConstant.SHOPHOME_BANNERIMAGVIEW, postMap, ShopBean.class, new ICallBack<ShopBean>() {
                    @Override
                    public void onSuccess(ShopBean mShopBeans) {
                        hideLoading();
                        try {
                            // Success is code "0" as a string; any other code shows the server
                            // message and leaves mShopBean unchanged.
                            if ("0".equals(mShopBeans.code)) {
                                mShopBean = mShopBeans;
                                initData();
                                initBanner(mShopBean.data.goods.pic_url);//初始化轮播图
                            } else {
                                showToast(mShopBeans.msg);
                            }
                        } catch (Exception e) {
                            // An exception while filling the views is only printed, so the page
                            // can stay partly populated.
                            e.printStackTrace();
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                        hideLoading();
                    }
                });
    }


    /**
     * 加载数据
     */
    public void initData() {
        try {

            mShoppingName.setText(mShopBean.data.goods.name);
            // Prices are shown as received, prefixed with the currency sign and with no
            // formatting.
            mXJ.setText("￥" + mShopBean.data.goods.price);
            mYJ.setText("￥" + mShopBean.data.goods.original_price);
            mKfTel.setText(mShopBean.data.service_phone);

            // Both share-title views are hidden when the goods have no share title.
            if (TextUtils.isEmpty(mShopBean.data.goods.app_share_title)) {
                mApp_share_title.setVisibility(View.GONE);
                mApp_share_Title.setVisibility(View.GONE);
            } else {
                mApp_share_title.setVisibility(View.VISIBLE);
                mApp_share_Title.setVisibility(View.VISIBLE);
                mApp_share_title.setText(mShopBean.data.goods.app_share_title);
            }

            //设置图片自适应 ，宽度手机宽度，自适应
            String imageWidth="<script type='text/javascript'> \n" +
                    "window.onload = function()\n" +
                    "{var $img = document.getElementsByTagName('img');" +
                    "for(var p in  $img){" +
                    "$img[p].style.width = '100%';" +
                    " $img[p].style.height ='auto'" +
                    "}}" +
                    "</script>";
            // The script placed before the description HTML sets every img to full width and
            // automatic height once the page loads, so pictures fit the screen width.
            mWebView.loadDataWithBaseURL(null, imageWidth+mShopBean.data.goods.detail, "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Left empty because the detail request starts from initView.
     */
    @Override
    protected void requestServer() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the register call in initView; a failure is only printed.
            EventBus.getDefault().unregister(ShoppingDetails_UI.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread when ShoppingAddressActivity posts the picked address; the address
     * line joins province, city, district and detail with no separator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserAdderess(MyShopAddressBean.MyShopAddress.ShopAddress mADderss) {
        mShopAddress = mADderss;
        mAdderssUserName.setText(mShopAddress.name);
        mAddersslTel.setText(mShopAddress.mobile);
        mAdderess.setText(mShopAddress.province + mShopAddress.city + mShopAddress.district + mShopAddress.detail);
    }


    /**
     * 选择配置
     */

    public void showDialog() {
        // The dialog receives mShopBean for its options and calls click with the chosen item list
        // and an EndOrderDataShowBean.
        new ProductSpecificationsDialog(ShoppingDetails_UI.this, R.style.DialogStyle, new MyCCOnClickListeners() {
            @Override
            public void click(int pos, Object PosObject, Object mObject) {
                // Without a picked address no order is built, and the callback returns after a
                // toast.
                if (mShopAddress == null)
                {
                    showToast("收货地址为空");
                    return;
                }
                ArrayList mShopList = (ArrayList) PosObject;
                EndOrderDataShowBean mOderderBean = (EndOrderDataShowBean) mObject;
                SendOrderBean mSendOrderBean = new SendOrderBean();
                // SendOrderBean carries the address ID, an address holding name, mobile and id,
                // and the chosen list; Gson serialises it as the order payload.
                mSendOrderBean.address_id=mShopAddress.id;
                AdderessBean mAdderssBean = new AdderessBean();
                mAdderssBean.name = mShopAddress.name;
                mAdderssBean.mobile = mShopAddress.mobile;
                mAdderssBean.id = mShopAddress.id;
                mSendOrderBean.address = mAdderssBean;
                mSendOrderBean.list = mShopList;
                String objectMsg = new Gson().toJson(mSendOrderBean);
                // ShowAdderessBean holds the readable address attached to the display bean, which
                // is serialised separately for the confirmation screen.
                ShowAdderessBean mShowAdderssBean = new ShowAdderessBean();
                mShowAdderssBean.name = mShopAddress.name;
                mShowAdderssBean.mobile = mShopAddress.mobile;
                mShowAdderssBean.address = mShopAddress.province + mShopAddress.city + mShopAddress.district + mShopAddress.detail;
                mOderderBean.mShowAdderessBean = mShowAdderssBean;
                String ShowMsg = new Gson().toJson(mOderderBean);
                OrderConfirmActivity.launch(ShoppingDetails_UI.this, objectMsg, ShowMsg);
                // This screen closes after the hand-off, so leaving the confirmation screen does
                // not return to the details page.
                finish();

            }
        }, mShopBean).show();
    }


    /**
     * 拨打电话
     */

    public void callPhone(String tel) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
            // a failure to start it is only printed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
