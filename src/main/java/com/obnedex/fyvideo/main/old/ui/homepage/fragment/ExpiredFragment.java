/*
 * Shows a paged list of expired task settlement entries. lazyLoad makes the first request through
 * the presenter, and load-more raises the page after a 1000 ms delay and requests again.
 * getPageNum and getPageSize expose the page state as strings for the request.
 * onReturnExpireTaskSuccess appends later pages or replaces the list on page 1. It ends load-more
 * when a page holds fewer than 20 items or comes back empty. The refresh button on the no-network
 * empty view resets to page 1.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.ExpiredAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskSettlementStateContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TaskSettlementStatePresenter;

import java.util.ArrayList;
import java.util.List;

public class ExpiredFragment extends NewBaseMvpFragment<TaskSettlementStateContract.IView, TaskSettlementStatePresenter> implements TaskSettlementStateContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcv_task_unsettled)
    RecyclerView mRecyclerView;
    /**
     * A 1-based page number. The result callback appends when it is above 1 and replaces the list
     * otherwise.
     */
    private int mNextRequestPage = 1;
    /**
     * Fixed page size; any page shorter than this marks the end of the data.
     */
    private int pageSize = 20;
    /**
     * Records whether more pages are expected, and drives the final loadMoreEnd or
     * loadMoreComplete call in the result callback.
     */
    private boolean mIsMoreData = true;
    private ExpiredAdapter mListAdapter;

    public static ExpiredFragment newInstance() {
        return new ExpiredFragment();
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<TaskSettlementStateBean.TaskSettlementState> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new ExpiredAdapter(context, list);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        // Load-more is wired only after the adapter and the empty view exist.
        initLoadMoreView();
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tips = (TextView) view.findViewById(R.id.tv_baby_manage_tips);
        TextView textView = (TextView) view.findViewById(R.id.tv_baby_manage_refresh);
        // Checks the network when the view is built. With no network it shows a refresh button
        // handled in onClick; otherwise it shows a plain no-data notice.
        if (!Utils.isAccessNetwork(context)) {
            // 网络超时展示setEmptyView
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(this);
            tips.setText(getString(R.string.baby_no_net_tips));
            textView.setText(R.string.baby_refresh);
        } else {
            // 没有宝贝
            textView.setVisibility(View.GONE);
            tips.setText(R.string.without_data);
        }
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void initLoadMoreView() {
        // The item count is 0 at setup, so the preload threshold starts at 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request, so getPageNum already reports the
                        // next page during the call.
                        mNextRequestPage++;
                        mPresenter.getExpireTaskList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off when the loaded items do not fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unsettled_task;
    }

    @Override
    protected TaskSettlementStatePresenter createPresenter() {
        return new TaskSettlementStatePresenter();
    }

    @Override
    protected void lazyLoad() {
        // This is the first load. mNextRequestPage is still 1, so the result replaces the list.
        mPresenter.getExpireTaskList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Refresh restarts from page 1, so the result replaces the list rather than
                // appending to it.
                mNextRequestPage = 1;
                mPresenter.getExpireTaskList();
                break;
        }
    }

    /**
     * Unused here; only the expired-list callback fills the adapter.
     */
    @Override
    public void onReturnSettledTaskListSuccess(TaskSettlementStateBean taskSettlementStateBean) {

    }

    @Override
    public void onReturnUnsettledTaskListSuccess(TaskSettlementStateBean taskSettlementStateBean) {

    }

    @Override
    public void onReturnExpireTaskSuccess(TaskSettlementStateBean taskSettlementStateBean) {
        // A null bean or an empty list goes to the else branch. Example with pageSize 20: a page 2
        // of 20 items is appended and keeps load-more on, and a page 3 of 7 items is appended and
        // ends it.
        if (taskSettlementStateBean != null && taskSettlementStateBean.list.size() != 0) {

            List<TaskSettlementStateBean.TaskSettlementState> list = taskSettlementStateBean.list;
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
        } else {
            // An empty page 1 clears the list and rebuilds the empty view, which refreshes its
            // network check; the flag keeps its earlier value. An empty later page only marks the
            // end.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Settles the load-more state from the flag, which also covers both empty-page branches.
        // For a non-empty page this repeats the call made above.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }


    @Override
    public String getPageSize(){
        // Page state is handed out as decimal strings; for example, page 3 gives "3".
        return pageSize+"";
    }
    @Override
    public String getPageNum(){
        return mNextRequestPage+"";
    }
}
