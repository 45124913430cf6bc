/*
 * Fills one team-member row with a nickname and avatar, flags the member by faceAuth, and makes
 * the avatar tappable.
 */
package com.obnedex.fyvideo.main.old.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyTeamListBean;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.view.CircleImageView;

import java.util.List;

//我的团队列表
public class MyTeamAdapter extends BaseQuickAdapter<MyTeamListBean.MyTeamList, BaseViewHolder> {

    private Context mContext;
    public MyTeamAdapter(Context context, List<MyTeamListBean.MyTeamList> data) {
        super(R.layout.fragment_my_team_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamListBean.MyTeamList item) {
        // iv_real_name is shown unless faceAuth equals "1", and null counts as not equal. The head
        // image is registered as a child click, so taps reach the adapter's item-child click
        // listener.
        helper.setText(R.id.tv_my_team_name, item.nickName)
                .setVisible(R.id.iv_real_name, !"1".equals(item.faceAuth))
                .addOnClickListener(R.id.civ_my_team_head);
        CircleImageView mHead = helper.getView(R.id.civ_my_team_head);
        // The avatar loads through GlideUtils.loadHeadImage into the same view that was registered
        // for clicks above.
        GlideUtils.loadHeadImage(mContext, item.avatar, mHead);
    }
}
