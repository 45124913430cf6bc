/*
 * Binds each QuickSBean to a card row that shows the bank name and card number. The quick-adapter
 * base class inflates itme_bank_card_adapter and calls convert once per row.
 */
package com.obnedex.fyvideo.main.old.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.PayTypeAnyBean;

import java.util.List;

public class BankCardAdapter  extends BaseQuickAdapter<PayTypeAnyBean.QuickSBean, BaseViewHolder> {
//1.继承类  2. 需要再构造方法写。  3需要些itme 布局  4. 重写convert 方法

    public BankCardAdapter( List<PayTypeAnyBean.QuickSBean> data) {

        super(R.layout.itme_bank_card_adapter, data);

    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, PayTypeAnyBean.QuickSBean item) {
       // The card number is shown exactly as it arrives in the bean; nothing here masks or formats
       // it.
       helper.setText(R.id.mBankName,item.bankName);
       helper.setText(R.id.mBandCardEditText,item.cardNo);
    }
}
