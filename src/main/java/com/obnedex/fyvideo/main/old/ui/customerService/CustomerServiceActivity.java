/*
 * Shows the customer service screen: launch starts it from any Context with an explicit intent,
 * and getLayoutId hands the base class the layout resource.
 */
package com.obnedex.fyvideo.main.old.ui.customerService;

import android.content.Context;
import android.content.Intent;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.fyvideo.R;

public class CustomerServiceActivity extends AbsActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CustomerServiceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }
}
