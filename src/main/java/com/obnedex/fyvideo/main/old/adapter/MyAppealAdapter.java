/*
 * Fills one appeal row with its type name and appeal time, and toggles two status views by the
 * status field.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyAppealBean;

import java.util.List;

//我的申诉     item
public class MyAppealAdapter extends BaseQuickAdapter<MyAppealBean.MyAppeal, BaseViewHolder> {

    private Context mContext;

    public MyAppealAdapter(Context context, List<MyAppealBean.MyAppeal> data) {
        super(R.layout.activity_my_appeal_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAppealBean.MyAppeal item) {
        // A status of "1" shows tv_state and hides view_state. Any other value, null included
        // since equals is called on the literal, does the reverse.
        helper.setText(R.id.tv_icon_state, item.typeName).setText(R.id.tv_appeal_flag, item.appealTime)
                .setVisible(R.id.view_state, !"1".equals(item.status))
                .setVisible(R.id.tv_state, "1".equals(item.status));
    }
}
