/*
 * Shows a drawable resource whose id comes from the "res" intent extra, and closes when the image
 * is tapped.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;

public class ShowImageActivity extends BaseActivity {


    @BindView(R.id.iv_head)
    ImageView ivHead;


    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView() {
        ivHead.setOnClickListener(view -> {
            finish();
        });
        // Without the "res" extra, the id defaults to 0, which is passed to setImageResource as
        // is.
        int res = getIntent().getIntExtra("res",0);
        ivHead.setImageResource(res);
    }

    /**
     * This screen loads no server data and adds no other listeners; the only click handling is the
     * lambda in initView.
     */
    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
