/*
 * Shows a centred dialog of team records fetched from the server. onActivityCreated wires the
 * close icon and an adapter over an empty list with an empty view and footer, and then loads
 * through loadData, which calls getTeamRecord. A reply with code "200" and a non-empty list
 * replaces the adapter's data. Any other reply, and any failure, leaves it unchanged. The refresh
 * label on the empty view reaches the same loadData path through onClick.
 */
package com.obnedex.fyvideo.main.old.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.dialog.AbsDialogFragment;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.TeamRecordAdapter;
import com.obnedex.fyvideo.main.old.bean.TeamRecordBean;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamRecordDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ImageView mIvTeamClose;

    /**
     * Assigned during onActivityCreated; the request callback checks for null before using it
     * because it runs asynchronously.
     */
    private TeamRecordAdapter mListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_team_record;
    }

    @Override
    protected boolean canCancel() {
        // false reports the dialog as not cancelable to the base class; the close icon's click
        // dismisses it instead.
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Example: 1080 px from ViewUtils.getWidth minus 45dp, which is 135 px at 3x density,
        // makes the dialog 945 px wide, centred.
        attr.width = ViewUtils.getWidth(mContext) - DpUtil.dp2px(45);
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Empty at first, so the empty view is displayed until the team list arrives.
        List<TeamRecordBean.TeamRecord> mDatas = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mIvTeamClose = (ImageView) findViewById(R.id.iv_team_close);
        mIvTeamClose.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mListAdapter = new TeamRecordAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setEmptyView(getEmptyView());
        // Both helpers inflate against mRecyclerView's parent, which requires the findViewById
        // call above.
        mListAdapter.addFooterView(getFootView());

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both the first load and the refresh label go through this method, so changes to the loading
     * steps belong here.
     */
    private void loadData() {
        getTeamRecord();
    }

    /**
     * Connectivity is checked only when this view is created. Offline shows a refresh label wired
     * to onClick; online hides it and shows the no-data tip.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        TextView tips = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tipsRefresh = emptyView.findViewById(R.id.tv_baby_manage_refresh);

        if (!Utils.isAccessNetwork(mContext)) {
            tipsRefresh.setVisibility(View.VISIBLE);
            tipsRefresh.setOnClickListener(this);
            tips.setText(getString(R.string.baby_no_net_tips));
            tipsRefresh.setText(R.string.baby_refresh);
        } else {
            tipsRefresh.setVisibility(View.GONE);
            tips.setText(R.string.without_data);
        }
        return emptyView;
    }

    private View getFootView() {
        View footView = LayoutInflater.from(mContext).inflate(R.layout.dialog_team_foot, (ViewGroup) mRecyclerView.getParent(), false);
        // Returned as inflated; no text is set on the footer here.
        return footView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_team_close) {
            dismiss();
        } else if (id == R.id.tv_baby_manage_refresh) {
            // Goes through loadData, the same path as the first load.
            loadData();
        }
    }

    /**
     * 获取团队明细
     */
    public void getTeamRecord() {
        Map<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.GET_TEAM_RECROD, map, TeamRecordBean.class, new ICallBack<TeamRecordBean>() {
            @Override
            public void onSuccess(TeamRecordBean teamRecordBean) {
                // With the literal first, a null errCode fails the check instead of throwing.
                if ("200".equals(teamRecordBean.errCode)) {
                    // An empty list changes nothing, so rows from an earlier successful load
                    // remain visible.
                    if (teamRecordBean.list.size() != 0) {
                        if (mListAdapter != null) {
                            mListAdapter.setNewData(teamRecordBean.list);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String e) {
            }
        });

    }

}
