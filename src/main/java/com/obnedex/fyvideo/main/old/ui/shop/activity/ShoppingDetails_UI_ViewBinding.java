/*
 * Binds the views of the product detail screen into the fields of a ShoppingDetails_UI activity
 * and later releases them. The constructor looks up each view by resource id under a root view and
 * stores it in the matching activity field. unbind() drops its reference to the activity and sets
 * each of those fields back to null. Binding has to happen before the activity uses these fields,
 * and unbind() may run only once.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;
import com.youth.banner.Banner;

/**
 * 商品详情
 */
public class ShoppingDetails_UI_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind(), which uses null
     * to detect a second call.
     */
    private ShoppingDetails_UI target;

    public ShoppingDetails_UI_ViewBinding(ShoppingDetails_UI target) {
        // Searches from the window's decor view, so any view in the activity's content can be
        // found. The window must already have its content set.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingDetails_UI_ViewBinding(ShoppingDetails_UI target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. A missing
        // id or a view of another type fails here with the quoted field name in the message, so
        // the layout must contain every id below.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mShoppingName = Utils.findRequiredViewAsType(source, R.id.mShoppingName, "field 'mShoppingName'", TextView.class);
        target.mXJ = Utils.findRequiredViewAsType(source, R.id.mXJ, "field 'mXJ'", TextView.class);
        target.mYJ = Utils.findRequiredViewAsType(source, R.id.mYJ, "field 'mYJ'", TextView.class);
        target.mBY = Utils.findRequiredViewAsType(source, R.id.mBY, "field 'mBY'", TextView.class);
        target.mGG = Utils.findRequiredViewAsType(source, R.id.mGG, "field 'mGG'", TextView.class);

        target.mKfTel = Utils.findRequiredViewAsType(source, R.id.mKfTel, "field 'mKfTel'", TextView.class);
        target.mAdderssUserName = Utils.findRequiredViewAsType(source, R.id.mAdderssUserName, "field 'mAdderssUserName'", TextView.class);
        target.mAddersslTel = Utils.findRequiredViewAsType(source, R.id.mAddersslTel, "field 'mAddersslTel'", TextView.class);
        target.mAdderess = Utils.findRequiredViewAsType(source, R.id.mAdderess, "field 'mAdderess'", TextView.class);
        target.mBuyTouch = Utils.findRequiredViewAsType(source, R.id.mBuyTouch, "field 'mBuyTouch'", TextView.class);
        target.mAdderessTouch = Utils.findRequiredViewAsType(source, R.id.mAdderessTouch, "field 'mAdderessTouch'", LinearLayout.class);
        target.mGGTouch = Utils.findRequiredViewAsType(source, R.id.mGGTouch, "field 'mGGTouch'", LinearLayout.class);
        // The field mWebView is filled from the id mHtmlTextView, so the view with that id in the
        // layout must be a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mHtmlTextView, "field 'mWebView'", WebView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.mApp_share_title = Utils.findRequiredViewAsType(source, R.id.mApp_share_title, "field 'mApp_share_title'", TextView.class);
        target.mApp_share_Title = Utils.findRequiredViewAsType(source, R.id.mApp_share_Title, "field 'mApp_share_Title'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingDetails_UI target = this.target;
        // A second unbind() call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBanner = null;
        target.mShoppingName = null;
        target.mXJ = null;
        target.mYJ = null;
        target.mBY = null;
        target.mGG = null;

        target.mKfTel = null;
        target.mAdderssUserName = null;
        target.mAddersslTel = null;
        target.mAdderess = null;
        target.mBuyTouch = null;
        target.mAdderessTouch = null;
        target.mGGTouch = null;
        target.mWebView = null;
        target.btn_back = null;
        target.mApp_share_title = null;
        target.mApp_share_Title = null;

    }
}
