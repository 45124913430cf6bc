/*
 * Shows a paged task list from MyTaskListPresenter in a MyTaskAdapter, and reloads it when an
 * EventBus ad-complete event of type "3" arrives. Requests go out on lazy load, swipe refresh, the
 * empty view's retry, load-more and that event. Each result arrives in onReturnMyTaskListSuccess,
 * which replaces the rows on page 1 and appends them otherwise. mNextRequestPage is the state
 * these paths share and is what getPageNum reports. The fragment registers with EventBus in
 * initView and unregisters in onDestroy.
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
import com.obnedex.fyvideo.main.old.adapter.MyTaskAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.listener.AdCompleteEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyTaskContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyTaskListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTaskFragment extends NewBaseMvpFragment<MyTaskContract.IView, MyTaskListPresenter> implements MyTaskContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcv_my_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_my_team)
    SwipeRefreshLayout mRefreshLayout;

    private MyTaskAdapter mListAdapter;
    /**
     * The 1-based page to request next; fresh loads reset it to 1, and load-more increments it.
     */
    private int mNextRequestPage = 1;
    /**
     * Sent through getPageSize; the success handler compares against the literal 20, so change
     * both together.
     */
    private int pageSize = 20;
    private boolean mIsMoreData = true;

    public static MyTaskFragment newInstance() {
        return new MyTaskFragment();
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
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();

    }

    @Override
    protected void requestServer() {

    }


    private void initRecyclerView() {
        List<MyTaskListBean.MyTaskList> mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new MyTaskAdapter(context, mList);
        mRecyclerView.setAdapter(mListAdapter);
        // Disables the refresh gesture, so the listener from setRefresh runs only if the layout is
        // enabled elsewhere.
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
                // Page 1 makes the response replace the rows.
                mNextRequestPage = 1;
                mPresenter.getMyMyTaskList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Retry restarts at page 1, the same as a refresh.
                mNextRequestPage = 1;
                mPresenter.getMyMyTaskList();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
    /** 广告完成事件，类型为 "3" 时重新拉取任务列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdCompleteEvent(AdCompleteEvent adCompleteEvent) {
        if ("3".equals(adCompleteEvent.getmType())){
            // Resetting to page 1 makes the response replace the current rows instead of appending
            // to them.
            mNextRequestPage = 1;
            mPresenter.getMyMyTaskList();
        }

    }

    private View getEmptyView() {
        // Inflated with the list's parent for its layout params, but not attached to it.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTipsTv = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView mRefreshTv = emptyView.findViewById(R.id.tv_baby_manage_refresh);

        // Offline shows the retry text, which is handled in onClick; online shows only the no-data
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
        // The adapter has no data yet, so the preload threshold is 0 and load-more waits for the
        // last row.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After 1000 ms the page goes from, for example, 2 to 3 and is fetched; that
                // response is appended.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage = mNextRequestPage + 1;
                        mPresenter.getMyMyTaskList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Keeps load-more off while the rows don't fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    protected MyTaskListPresenter createPresenter() {
        return new MyTaskListPresenter();
    }

    @Override
    protected void lazyLoad() {
        // The only automatic first load, because requestServer is empty.
        mPresenter.getMyMyTaskList();
    }

    @Override
    public void onReturnMyTaskListSuccess(MyTaskListBean myTaskListBean) {

        // A null bean or an empty list falls to the else branch; otherwise page 1 replaces the
        // rows and later pages append.
        if (myTaskListBean != null && myTaskListBean.list.size() != 0) {
            List<MyTaskListBean.MyTaskList> list = myTaskListBean.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(list);
            } else {
                mListAdapter.setNewData(list);
            }
            // A page of fewer than 20 rows is taken as the last: 20 keeps paging open, and 5 ends
            // it.
            if (list.size() < 20) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the rows and rebuilds the empty view, re-checking the
            // network; an empty later page only stops paging.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Stops the spinner in every case; the null check covers a response arriving after unbind.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        // Re-applies the load-more state so the empty-response branches also end or complete the
        // pending load.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
