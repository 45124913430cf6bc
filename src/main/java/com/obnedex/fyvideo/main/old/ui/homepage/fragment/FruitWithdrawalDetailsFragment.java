/*
 * Shows a paged list of records fetched by FruitWithdrawalPresenter and rendered by
 * MyLuckyMoneyAdapter. Requests go out on lazy load, requestServer, reload and each load-more. The
 * view supplies the page number, page size and account type through getPageNum, getPageSize and
 * getAcctType, and results come back through FruitWithdrawalDetailsSuccess. mNextRequestPage is
 * the shared state: 1 means the result replaces the list, and a higher value means it is appended.
 * The other contract callbacks and the item click handlers do nothing here.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyLuckyMoneyAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitWithdrawalContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FruitWithdrawalPresenter;

import java.util.ArrayList;
import java.util.List;

public class FruitWithdrawalDetailsFragment extends NewBaseMvpFragment<FruitWithdrawalContract.IView, FruitWithdrawalPresenter>
        implements FruitWithdrawalContract.IView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MyLuckyMoneyAdapter mListAdapter;
    /**
     * The 1-based page to request next, reported as a string by getPageNum.
     */
    private int mNextRequestPage = 1;
    /**
     * Reported by getPageSize; the success handler tests for a short page against the literal 20,
     * so the two have to change together.
     */
    private int pageSize = 20;
    /**
     * Whether the last response suggested another page exists; the end of the success handler uses
     * it to choose between loadMoreEnd and loadMoreComplete.
     */
    private boolean mIsMoreData = true;

    public static FruitWithdrawalDetailsFragment newInstance() {
        FruitWithdrawalDetailsFragment fragment = new FruitWithdrawalDetailsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restarts from the first page and is called by the empty view's retry button; any exception
     * from the request is printed and swallowed.
     */
    public void reload() {
        try {
            mNextRequestPage = 1;
            mPresenter.FruitWithdrawalDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        List<MyLuckMoneyBean.MyLuckMoney> mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new MyLuckyMoneyAdapter(getContext(), mList, 0);
        mRecyclerView.setAdapter(mListAdapter);
        // Pull-to-refresh is turned off, so this list only grows by scrolling or restarts through
        // the retry button.
        mSwipeRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // The empty view is installed before any data arrives, so the no-data or no-network state
        // shows until a response fills the list.
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    private View getEmptyView() {
        // Passing the RecyclerView's parent gives the inflated view proper layout params without
        // attaching it; the adapter adds it itself.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTipsTv = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView mRefreshTv = emptyView.findViewById(R.id.tv_baby_manage_refresh);

        // With no network the retry text is shown and wired to onClick, which calls reload; with a
        // network only the no-data message appears.
        if (!Utils.isAccessNetwork(getContext())) {
            mRefreshTv.setVisibility(View.VISIBLE);
            mRefreshTv.setOnClickListener(this);
            mTipsTv.setText(getString(R.string.baby_no_net_tips));
            mRefreshTv.setText(R.string.baby_refresh);
        } else {
            mRefreshTv.setVisibility(View.GONE);
            mTipsTv.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initLoadMoreView() {
        // The adapter's data is still empty at this point, so the preload threshold becomes 0 and
        // load-more waits for the last row.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 1000 ms delay the page is bumped and fetched: once page 1 has returned
                // 20 rows, getPageNum reports "2" and the next result is appended.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage = mNextRequestPage + 1;
                        mPresenter.FruitWithdrawalDetails();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off again while the rows don't fill the screen, so a short list does not
        // request further pages.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void requestServer() {
        // Uses the current mNextRequestPage, which stays 1 until load-more or reload changes it.
        mPresenter.FruitWithdrawalDetails();
    }

    @Override
    protected FruitWithdrawalPresenter createPresenter() {
        return new FruitWithdrawalPresenter();
    }

    @Override
    protected void lazyLoad() {

        mPresenter.FruitWithdrawalDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fruit_withdrawal_details;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baby_manage_refresh:
                reload();
                break;
        }
    }

    @Override
    public void FruitWithdrawalDetailsSuccess(MyLuckMoneyBean myLuckMoneyBean) {

        // A null bean or an empty list goes to the else branch; a non-empty page replaces the rows
        // on page 1 and is appended on later pages.
        if (myLuckMoneyBean != null && myLuckMoneyBean.list.size() != 0) {
            List<MyLuckMoneyBean.MyLuckMoney> list = myLuckMoneyBean.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(list);
            } else {
                mListAdapter.setNewData(list);
            }
            // A page shorter than 20 rows counts as the last one: 20 rows keeps load-more open,
            // and 7 rows ends it.
            if (list.size() < 20) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the list and builds a fresh empty view, which re-checks
            // the network; an empty later page only marks the end.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }

        // Applies mIsMoreData to the adapter once more, so the empty-response branches, which make
        // no load-more call, also finish the pending load.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }

    }

    @Override
    public void PingAnFruitWithdrawalSuccess() {

    }

    @Override
    public void PriceFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsListBean priceFruitWithdrawalDetailsListBean) {

    }

    @Override
    public void initFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsBean priceFruitWithdrawalDetailsBean) {

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public String getPageSize() {
        // Page size and page number are sent as strings, for example "20" and "1".
        return "" + pageSize;
    }

    @Override
    public String getPageNum() {
        return mNextRequestPage + "";
    }

    @Override
    public String getAcctType() {
        // Always returns the fixed account type "G".
        return "G";
    }
}
