/*
 * Shows a paged task list from OldTaskPresenter's getTaskOldList in a HistoricalTaskAdapter.
 * Requests go out on lazy load, swipe refresh, the empty view's retry and load-more. Each result
 * arrives in onReturnTaskOldListSuccess, which replaces the rows on page 1 and appends them on
 * later pages. mNextRequestPage is the state all these paths share and is what getPageNum reports.
 * requestServer does nothing here, so the first load comes from lazyLoad.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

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
import com.obnedex.fyvideo.main.old.adapter.HistoricalTaskAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.OldTaskContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.OldTaskPresenter;

import java.util.ArrayList;
import java.util.List;

public class HistoricalTaskFragment extends NewBaseMvpFragment<OldTaskContract.IView, OldTaskPresenter> implements OldTaskContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcv_my_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_my_team)
    SwipeRefreshLayout mRefreshLayout;

    private HistoricalTaskAdapter mListAdapter;
    /**
     * The 1-based page to request; it is reset to 1 for every fresh load and incremented by
     * load-more.
     */
    private int mNextRequestPage = 1;
    /**
     * Reported by getPageSize; the success handler's end-of-list test uses the literal 20, so keep
     * the two equal.
     */
    private int pageSize = 20;
    private boolean mIsMoreData = true;

    public static HistoricalTaskFragment newInstance() {
        return new HistoricalTaskFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_task;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void requestServer() {

    }




    private void initRecyclerView() {
        List<MyTaskListBean.MyTaskList> mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new HistoricalTaskAdapter(context, mList);
        mRecyclerView.setAdapter(mListAdapter);
        // The refresh gesture is disabled here even though setRefresh installs a listener, so that
        // listener runs only if the layout is enabled elsewhere.
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
        setRefresh();
    }

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                mNextRequestPage = 1;
                mPresenter.getTaskOldList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Retry from the empty view starts over at page 1, the same as a refresh.
                mNextRequestPage = 1;
                mPresenter.getTaskOldList();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    private View getEmptyView() {
        // Inflated against the list's parent for its layout params, but not attached; the adapter
        // shows it when there are no rows.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTipsTv = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView mRefreshTv = emptyView.findViewById(R.id.tv_baby_manage_refresh);

        // Offline shows the retry text, which routes to onClick; online shows only the no-data
        // message.
        if (!Utils.isAccessNetwork(context)) {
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
        // The data is still empty here, so the preload threshold is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After one second the page goes from, say, 1 to 2, and the result for page 2 is
                // appended.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage = mNextRequestPage + 1;
                        mPresenter.getTaskOldList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more back off while the rows don't fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    protected OldTaskPresenter createPresenter() {
        return new OldTaskPresenter();
    }

    @Override
    protected void lazyLoad() {
        mPresenter.getTaskOldList();
    }

    @Override
    public void onReturnTaskOldListSuccess(MyTaskListBean myTaskListBean) {

        // A null bean or an empty list takes the else branch; otherwise page 1 replaces the rows
        // and later pages append.
        if (myTaskListBean != null && myTaskListBean.list.size() != 0) {
            List<MyTaskListBean.MyTaskList> list = myTaskListBean.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(list);
            } else {
                mListAdapter.setNewData(list);
            }
            // Fewer than 20 rows ends paging, so 20 keeps it open and 12 closes it.
            if (list.size() < 20) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the rows and rebuilds the empty view with the current
            // network state; an empty later page only marks the end.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Stops the refresh spinner whichever branch ran; the null check covers a response that
        // arrives after unbind has nulled the field.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        // Re-applies the end or complete state, which also settles the pending load after the
        // empty-response branches.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public String getPageSize() {
        return "" + pageSize;
    }

    @Override
    public String getPageNum() {
        return mNextRequestPage + "";
    }

}
