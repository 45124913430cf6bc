/*
 * Binds the views of the shopping home screen into the matching fields of a ShoppingHome_UI
 * activity and releases them again. The constructor resolves each id under a root view and assigns
 * the typed view to the activity field. unbind() first clears its own reference and then nulls
 * every field it set. The activity's code that uses these fields must run after construction and
 * before unbind().
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.views.NodeProgressBar;
import com.youth.banner.Banner;

/**
 * 购物首页
 */
public class ShoppingHome_UI_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind(), and that null is what makes a repeated unbind() throw.
     */
    private ShoppingHome_UI target;

    public ShoppingHome_UI_ViewBinding(ShoppingHome_UI target) {
        // Searches from the decor view, which covers the whole window, including the app bar and
        // the title views.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingHome_UI_ViewBinding(ShoppingHome_UI target, View source) {
        this.target = target;

        // Any id missing from the layout, or bound to a view of another class, makes construction
        // fail with the field named in the error.
        target.mNodeProgressBar = Utils.findRequiredViewAsType(source, R.id.mNodeProgressBar, "field 'mNodeProgressBar'", NodeProgressBar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mShoppingTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mShoppingTypeRecyclerView, "field 'mShoppingTypeRecyclerView'", RecyclerView.class);
        target.mShoppingRecyclerView = Utils.findRequiredViewAsType(source, R.id.mShoppingRecyclerView, "field 'mShoppingRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
        // The field name mTvFruitNum differs from its id tv_fruit_num. The id is what must exist
        // in the layout.
        target.mTvFruitNum = Utils.findRequiredViewAsType(source, R.id.tv_fruit_num, "field 'mTvFruitNum'", TextView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageView.class);
        target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);

    }

    @Override
    public void unbind() {
        ShoppingHome_UI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding already counts as released.
        this.target = null;

        target.mNodeProgressBar = null;
        target.mBanner = null;
        target.mShoppingTypeRecyclerView = null;
        target.mShoppingRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.titleView = null;
        target.mTvFruitNum = null;
        target.btn_back = null;
        target.btn_right = null;
        target.mTvHelp = null;
        target.appbarlayout = null;

    }
}
