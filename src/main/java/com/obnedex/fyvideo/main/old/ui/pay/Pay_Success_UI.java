/*
 * Shows the payment success screen. Tapping the image closes it, and when the launch page type is
 * "0" it first opens the shopping home screen.
 */
package com.obnedex.fyvideo.main.old.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingHome_UI;

public class Pay_Success_UI extends BaseActivity {



    @BindView(R.id.mPayTouch)
    ImageView mmPayTouch;
    /**
     * Keeps the "PageType" extra. It can become null if the extra is absent, and the "0".equals
     * check handles that.
     */
    private String mPageType="";

    public static void launch(Context context,String PageType) {
        Intent intent = new Intent(context, Pay_Success_UI.class);
        intent.putExtra("PageType",PageType);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        mPageType=getIntent().getStringExtra("PageType");
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        mmPayTouch.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.mPayTouch){
            // Only page type "0" leads to the shopping home; any other value just closes this
            // screen.
            if ("0".equals(mPageType)){
                ShoppingHome_UI.launch(this);
            }
            finish();
        }
    }


}
