/*
 * Fills the activity's six view fields by finding each id under a root view and checking its type,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. unbind may run only once; a second call throws IllegalStateException.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.fyvideo.R;
import com.youth.banner.Banner;

/**
 *商品类型页 ViewBinding
 **/
public class ShoppingType_UI_ViewBinding implements Unbinder {
    private ShoppingType_UI target;

    @UiThread
    public ShoppingType_UI_ViewBinding(ShoppingType_UI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingType_UI_ViewBinding(ShoppingType_UI target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised if the id is missing or the view
        // is of a different type.
        target.mBanner=Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mShoppingRecyclerView = Utils.findRequiredViewAsType(source, R.id.mShoppingRecyclerView, "field 'mShoppingRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.titleView=Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.btn_back=Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.mAppBarLayout=Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
    }

    @UiThread
    @Override
    public void unbind() {
        ShoppingType_UI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the null check above.
        this.target = null;

        target.mBanner= null;
        target.mShoppingRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.titleView=null;
        target.btn_back=null;
        target.mAppBarLayout=null;
    }
}
