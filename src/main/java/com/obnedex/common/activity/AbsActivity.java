/*
 * Base for screens. onCreate styles the status bar from isStatusBarWhite, inflates getLayoutId(),
 * makes an optional btn_back act like the back key, then calls main(), where subclasses find and
 * set up their views after the layout is in place. setTitle writes into an optional titleView.
 */
package com.obnedex.common.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obnedex.fyvideo.R;

/**
 * Base screen: sets the status bar, inflates getLayoutId(), wires the title bar (btn_back,
 * titleView) when the layout has one, then calls main().
 */
public abstract class AbsActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // isStatusBarWhite is called here, before main, so an override must not depend on state
        // that main sets up.
        setStatusBar();
        setContentView(getLayoutId());
        View btnBack = findViewById(R.id.btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    /**
     * true: white status bar with dark icons; false: transparent bar over the content.
     */
    protected boolean isStatusBarWhite() {
        return true;
    }

    private void setStatusBar() {
        Window window = getWindow();
        if (isStatusBarWhite()) {
            window.setStatusBarColor(Color.WHITE);
            // LIGHT_STATUS_BAR gives dark status-bar icons on the white bar; setting it replaces
            // any other visibility flags on the decor view.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            // These flags let the content lay out under the transparent bar, so layouts using this
            // style must leave room for it themselves.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Overloads Activity.setTitle(CharSequence). A String argument picks this version, which
     * writes only to the layout's titleView and does nothing when the layout has none.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
