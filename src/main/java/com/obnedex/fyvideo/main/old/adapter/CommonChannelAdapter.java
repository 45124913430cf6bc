/*
 * Binds each channel entry to a fragment_common_channel_item row with its name and a state label.
 * A status of "1" gives the label the text "已达成" and the unselected shape; any other status,
 * including null, gives "去完成" and the orange image. Rows whose code is "USER_REGISTER" then get a
 * gray background.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.CommonChannelBean;

import java.util.List;

public class CommonChannelAdapter extends
        BaseQuickAdapter<CommonChannelBean.CommonChannel, BaseViewHolder> {
    private Context mContext;

    public CommonChannelAdapter(Context mContext, List<CommonChannelBean.CommonChannel> list) {
        super(R.layout.fragment_common_channel_item, list);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonChannelBean.CommonChannel item) {
        helper.setText(R.id.tv_name, item.name)
                .setBackgroundRes(R.id.tv_state, "1"
                        .equals(item.status) ? R.drawable.shape_apply_unselect : R.mipmap.main_btn_smallorange)
                .setText(R.id.tv_state, "1".equals(item.status) ? "已达成" : "去完成");
        TextView tv_state = helper.getView(R.id.tv_state);

        // setBackgroundColor runs after the status-based setBackgroundRes, so for this code the
        // gray color replaces whichever background the status chose.
        if ("USER_REGISTER".equals(item.code)) {
            tv_state.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }
    }
}
