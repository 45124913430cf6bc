/*
 * Binds NewGuideDetailsActivity's back row, title text and WebView to views looked up by id, by
 * default from the window's decor view. A missing view, or a view of another type, makes binding
 * fail. unbind nulls those three fields and the stored target, and a repeated unbind throws
 * IllegalStateException instead of clearing again.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class NewGuideDetailsActivity_ViewBinding implements Unbinder {
  private NewGuideDetailsActivity target;

  @UiThread
  public NewGuideDetailsActivity_ViewBinding(NewGuideDetailsActivity target) {
    // Delegates to the two-argument constructor, so the activity's layout must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuideDetailsActivity_ViewBinding(NewGuideDetailsActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_my_examination, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGuideDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With the target nulled, the check at the top rejects any second unbind.
    this.target = null;

    target.ll_back = null;
    target.tv_middle = null;
    target.mWebView = null;
  }
}
