/*
 * Shows the claim details of one red packet: a summary line and a list of the records for that
 * packet. The id and type reach the screen as Intent extras from launch. initView reads them
 * before anything fetches. requestServer passes them to the presenter, and
 * onReturnRedPicketDetailsSuccess fills both the summary and the list from a single reply. The
 * screen has no paging, so getPageNum and getPageSize return empty strings.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.RedPicketRecordDetailsAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.GiftRecordListBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordDetailsBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketStatisticsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.GiftRecordContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.GiftRecordListPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPicketRecordDetailsActivity extends BaseMvpActivity<GiftRecordContract.IView, GiftRecordListPresenter> implements GiftRecordContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.ll_red_num)
    LinearLayout mLlRedNum;
    @BindView(R.id.tv_red_num)
    TextView mTvRedNum;
    @BindView(R.id.rcv_gift_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_gift_record)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Hold the extras passed to the presenter. If an extra is absent, getStringExtra returns null
     * and replaces the empty-string defaults.
     */
    private String mId = "", mType = "";

    private RedPicketRecordDetailsAdapter mListAdapter;

    /**
     * The keys "ID" and "TYPE" must match the ones read in initView.
     */
    public static void launch(Context context, String mId, String mType) {
        Intent intent = new Intent(context, RedPicketRecordDetailsActivity.class);
        intent.putExtra("ID", mId);
        intent.putExtra("TYPE", mType);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        tv_middle.setText("红包明细");
        // Makes the summary row visible; it is filled in when the details arrive.
        mLlRedNum.setVisibility(View.VISIBLE);
        mType = getIntent().getStringExtra("TYPE");
        mId = getIntent().getStringExtra("ID");
        initRecyclerView();
    }

    /**
     * Pull-to-refresh is disabled and no load-more is attached, so the screen shows the whole list
     * from a single request.
     */
    private void initRecyclerView() {
        List<RedPicketRecordDetailsBean.RedPicketRecordDetails.RedPicketRecord> list = new ArrayList<RedPicketRecordDetailsBean.RedPicketRecordDetails.RedPicketRecord>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new RedPicketRecordDetailsAdapter(RedPicketRecordDetailsActivity.this, list);
        mRecyclerView.setAdapter(mListAdapter);
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
    }

    /**
     * Chosen by connectivity when inflated: offline it shows a retry button that reruns
     * requestServer through onClick, online it shows a no-data message. It is inflated only once,
     * in initRecyclerView.
     */
    private View getEmptyView() {

        View emptyView = LayoutInflater.from(RedPicketRecordDetailsActivity.this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tipsText = (TextView) emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView refreshText = (TextView) emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(RedPicketRecordDetailsActivity.this)) {
            refreshText.setVisibility(View.VISIBLE);
            refreshText.setOnClickListener(this);
            tipsText.setText(getString(R.string.baby_no_net_tips));
            refreshText.setText(R.string.baby_refresh);
        } else {
            refreshText.setVisibility(View.GONE);
            tipsText.setText(R.string.without_data);
        }
        return emptyView;
    }

    @Override
    protected void requestServer() {
        mPresenter.getRedPicketDetails(mId, mType);
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected GiftRecordListPresenter createPresenter() {
        return new GiftRecordListPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_baby_manage_refresh:
                // Retries with the same id and type read from the Intent.
                requestServer();
                break;
        }
    }

    /**
     * Tapping a row does nothing on this screen.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onReturnGiftRecordListSuccess(GiftRecordListBean data) {

    }

    @Override
    public void onReturnRedPicketRecordListSuccess(RedPicketRecordBean data) {

    }

    @Override
    public void onReturnRedPicketDetailsSuccess(RedPicketRecordDetailsBean data) {
        // The summary line joins the reply's num, receiveNum and money. The rows replace the
        // adapter's data only when the list is non-null and its first element is non-null. An
        // empty list makes get(0) throw; the catch absorbs that, as it does any other exception,
        // so the summary may already be set while the rows keep their previous content.
        try {
            mTvRedNum.setText("总共" + data.data.num + "个红包,已领取了" + data.data.receiveNum + "个,总金额" + data.data.money);
            if (CheckUtils.isNotNull(data.data.list) && CheckUtils.isNotNull(data.data.list.get(0))) {
                if (data != null && data.data.list.size() != 0) {
                    List<RedPicketRecordDetailsBean.RedPicketRecordDetails.RedPicketRecord> list = data.data.list;
                    mListAdapter.setNewData(list);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onReturnRedPicketStateSuccess(RedPicketStatisticsBean data) {

    }

    /**
     * No paging here, so both paging values are empty.
     */
    @Override
    public String getPageSize() {
        return "";
    }

    @Override
    public String getPageNum() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gitf_record;
    }
}
