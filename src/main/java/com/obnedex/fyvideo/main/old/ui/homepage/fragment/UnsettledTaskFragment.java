/*
 * Shows a paged list of unsettled tasks in a RecyclerView, fetching pages through the presenter
 * and appending them as the user scrolls. The fragment owns the paging state: getPageNum and
 * getPageSize expose mNextRequestPage and pageSize as text through the view contract, and
 * onReturnUnsettledTaskListSuccess reads the same counter to choose between replacing and
 * appending rows. The first page is requested from lazyLoad, and later pages come from the
 * load-more listener, which raises the counter before calling the presenter. An empty first page
 * shows an empty view whose tip depends on network access at that moment.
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
import com.obnedex.fyvideo.main.old.adapter.UnsettledTaskAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskSettlementStateContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TaskSettlementStatePresenter;

import java.util.ArrayList;
import java.util.List;

public class UnsettledTaskFragment extends NewBaseMvpFragment<TaskSettlementStateContract.IView,TaskSettlementStatePresenter> implements TaskSettlementStateContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcv_task_unsettled)
    RecyclerView mRecyclerView;
    /**
     * Holds the shown rows; it is created once in initRecyclerView and then refilled by each
     * response.
     */
    private UnsettledTaskAdapter mListAdapter;

    // 接口请求相关
    private int mNextRequestPage = 1;
    /**
     * Rows per page. A response shorter than this is treated as the last page, and getPageSize
     * reports this value.
     */
    private int pageSize = 20;
    /**
     * Whether another page may exist. Each response sets it, and it decides between loadMoreEnd
     * and loadMoreComplete at the end of the handler.
     */
    private boolean mIsMoreData = true;

    public static UnsettledTaskFragment newInstance() {
        UnsettledTaskFragment fragment = new UnsettledTaskFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Starts the adapter on an empty list, so nothing is shown until the first response arrives.
     */
    private void initRecyclerView() {
        List<TaskSettlementStateBean.TaskSettlementState> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new UnsettledTaskAdapter(context, list);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    /** 获取空数据View */
    private View getEmptyView() {
        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached, because the adapter places the empty view itself.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvTipsString = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tvTipsOperation = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        // 判断是否有网络 , 设置不同的提示语
        if (!Utils.isAccessNetwork(context)) {
            tvTipsOperation.setVisibility(View.VISIBLE);
            // Clicks on the refresh text go to this fragment's onClick, which restarts paging from
            // page 1.
            tvTipsOperation.setOnClickListener(this);
            tvTipsString.setText(getString(R.string.baby_no_net_tips));
            tvTipsOperation.setText(R.string.baby_refresh);
        } else {
            tvTipsOperation.setVisibility(View.GONE);
            tvTipsString.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initLoadMoreView() {
        // getData() is still the empty list from initRecyclerView here, so the preload number set
        // is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 1000 ms, then raises the page before requesting. For example, after page 1
                // has loaded, scrolling to the end requests page 2.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage ++;
                        mPresenter.getUnsettledTaskList();
                    }
                }, 1000);
            }
        },mRecyclerView);
        // Asks the adapter to turn load-more off while the current rows do not fill the
        // RecyclerView.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected TaskSettlementStatePresenter createPresenter() {
        return new TaskSettlementStatePresenter();
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void lazyLoad() {
        // mNextRequestPage is still 1 here, so the response replaces the adapter data rather than
        // appending to it.
        mPresenter.getUnsettledTaskList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unsettled_task;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Going back to page 1 makes the next response replace the rows instead of
                // appending them.
                mNextRequestPage = 1;
                mPresenter.getUnsettledTaskList();
                break;
        }
    }

    @Override
    public void onReturnSettledTaskListSuccess(TaskSettlementStateBean bean) {

    }

    @Override
    public void onReturnUnsettledTaskListSuccess(TaskSettlementStateBean bean) {
        // A non-empty page is shown. A null bean or an empty list is handled below, either as an
        // empty first page or as the end of paging.
        if (bean != null && bean.list.size() != 0) {
            List<TaskSettlementStateBean.TaskSettlementState> list = bean.list;
            // Page 2 onward appends to the existing rows, while page 1 replaces them, which also
            // covers a refresh.
            if (mNextRequestPage > 1) {
                mListAdapter.addData(list);
            } else {
                mListAdapter.setNewData(list);
            }
            // A short page ends paging. With pageSize 20, a page of 12 rows calls loadMoreEnd,
            // while exactly 20 rows leave load-more on for the next page.
            if (list.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the rows and rebuilds the empty view so its tip matches
            // the current network state. An empty later page only stops paging.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<TaskSettlementStateBean.TaskSettlementState>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Runs for every response, so the empty cases also close the adapter's load-more state.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onReturnExpireTaskSuccess(TaskSettlementStateBean bean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public String getPageSize() {
        // The contract expects text, so the int is converted to its decimal string, e.g. "20".
        return pageSize + "";
    }

    @Override
    public String getPageNum() {
        // Reports the page the next request should fetch, e.g. "1" before any load-more.
        return mNextRequestPage + "";
    }
}
