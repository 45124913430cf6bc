/*
 * Shows a balance and a paged history for one of two account kinds, picked by the TYPE extra. Type
 * 0 selects one set of labels and the account code G, and any other type selects the other set and
 * F. The presenter fetches pages using getPageNum, getPageSize and getAcctType, and hands results
 * to onReturnLuckyMoneyListSuccess. Pull-to-refresh is disabled, so new pages come only from
 * load-more at the end of the list or from the empty view's refresh tap, which restarts at page 1.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyLuckyMoneyAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyLuckyMoneyContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyLuckyMoneyPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的幸运金
 */
public class MyLuckyMoneyActivity extends BaseMvpActivity<MyLuckyMoneyContract.IView, MyLuckyMoneyPresenter> implements MyLuckyMoneyContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ll_back;
    @BindView(R.id.tv_page_name_tag)
    TextView mTvNameTag;
    @BindView(R.id.tv_details)
    TextView mTvDetails;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rcv_gift_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_gift_record)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    /**
     * Page number for the next request. It is raised by one before each load-more request and
     * reset to 1 by the empty-view refresh.
     */
    private int mNextRequestPage = 1;
    private int pageSize = 20;
    private boolean mIsMoreData = true;
    private MyLuckyMoneyAdapter mListAdapter;
    /**
     * Account kind from the launch intent. It is 0 when the extra is absent, and it drives the
     * labels, the balance format, the adapter and getAcctType.
     */
    private int mType;
    private String mBlance = "";

    /**
     * type and blance travel as the TYPE and NUM extras that initView reads.
     */
    public static void launch(Context context, int type, String blance) {
        Intent intent = new Intent(context, MyLuckyMoneyActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("NUM", blance);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_luckey_money;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("TYPE", 0);
        mBlance = getIntent().getStringExtra("NUM");
        // Only 0 gets the first label set, and every other value, not just 1, gets the second.
        if (mType == 0) {
            tv_middle.setText("我的果子");
            mTvNameTag.setText("当前果子");
            mTvDetails.setText("果子明细");
        } else {
            tv_middle.setText("我的福币");
            mTvNameTag.setText("当前福币");
            mTvDetails.setText("福币明细");
        }
        // Type 1 shows the balance string unchanged. Every other type parses it as a double and
        // formats it, so NUM must then be a number string; a missing or non-numeric value throws
        // here. A type of 2 would therefore get the second label set but the formatted number.
        if (mType == 1) {
            mTvNum.setText(mBlance);
        } else {
            mTvNum.setText(String.valueOf(CheckUtils.getDecimalFormat(Double.parseDouble(mBlance))));
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<MyLuckMoneyBean.MyLuckMoney> rechargeList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mType, so initView must set it before this call.
        mListAdapter = new MyLuckyMoneyAdapter(this, rechargeList, mType);
        mRecyclerView.setAdapter(mListAdapter);
        // Disabling the swipe gesture means onReturnLuckyMoneyListSuccess has no refresh spinner
        // to stop.
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView emptyTv = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView refreshTv = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(this)) {
            refreshTv.setVisibility(View.VISIBLE);
            refreshTv.setOnClickListener(this);
            emptyTv.setText(getString(R.string.baby_no_net_tips));
            refreshTv.setText(R.string.baby_refresh);
        } else {
            refreshTv.setVisibility(View.GONE);
            emptyTv.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initLoadMoreView() {
        // The adapter holds no data yet, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a one-second delay, the page number is raised and the next page is
                // requested. The reply is appended because the page is then above 1.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getLuckyMoneyList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getLuckyMoneyList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected MyLuckyMoneyPresenter createPresenter() {
        return new MyLuckyMoneyPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_baby_manage_refresh:
                mNextRequestPage = 1;
                mPresenter.getLuckyMoneyList();
                break;

            default:

                break;
        }
    }

    @Override
    public void onReturnLuckyMoneyListSuccess(MyLuckMoneyBean body) {
        // A non-empty page replaces the list when it is page 1 and is appended otherwise. For
        // example, with pageSize 20, a reply of 20 rows keeps load-more on, while a reply of 7
        // rows ends it.
        if (body != null && body.list.size() != 0) {
            List<MyLuckMoneyBean.MyLuckMoney> list = body.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(list);
            } else {
                mListAdapter.setNewData(list);
            }
            if (list.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else if (mNextRequestPage == 1) {
            mListAdapter.setNewData(new ArrayList<>());
            mListAdapter.setEmptyView(getEmptyView());
        } else {
            mIsMoreData = false;
        }
        // Applied on every path, so an empty later page also stops the load-more footer.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public String getPageSize() {
        return pageSize + "";
    }

    @Override
    public String getPageNum() {
        return mNextRequestPage + "";
    }

    @Override
    public String getAcctType() {
        // Type 0 maps to G, and every other type maps to F, matching the label choice in initView.
        return mType == 0 ? "G" : "F";
    }

    /**
     * Rows are registered for clicks, but tapping one does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
