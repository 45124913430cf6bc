/*
 * Lists settled tasks in a RecyclerView. lazyLoad asks the presenter for settled tasks, and the
 * presenter reads getPageNum and getPageSize. Results come back in onReturnSettledTaskListSuccess,
 * which fills the adapter and sets load-more to end or complete. The load-more callback leaves
 * mNextRequestPage as it is. That page number is set only by the empty view's refresh button,
 * which resets it to 1.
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
import com.obnedex.fyvideo.main.old.adapter.SettledAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.TaskSettlementStateBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskSettlementStateContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TaskSettlementStatePresenter;

import java.util.ArrayList;
import java.util.List;

public class SettledFragment extends NewBaseMvpFragment<TaskSettlementStateContract.IView,TaskSettlementStatePresenter> implements TaskSettlementStateContract.IView, BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.rcv_task_unsettled)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; every result callback depends on it.
     */
    private SettledAdapter mListAdapter;
    /**
     * One-based page number. Page 1 replaces the adapter data, and any later page appends to it.
     */
    private int mNextRequestPage = 1;
    /**
     * A result shorter than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Chooses between loadMoreEnd and loadMoreComplete once each result has been handled.
     */
    private boolean mIsMoreData = true;

    /**
     * Takes no arguments, unlike the team list, because the request carries only paging values.
     */
    public static SettledFragment newInstance() {

        return new SettledFragment();
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }
    private void initRecyclerView() {
        // Starts empty and is filled by onReturnSettledTaskListSuccess.
        List<TaskSettlementStateBean.TaskSettlementState> taskSettlementStates = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new SettledAdapter(context, taskSettlementStates);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    /**
     * Inflated fresh on each call. It shows a refresh button only when offline; otherwise it shows
     * the no-data text.
     */
    private View getEmptyView(){
        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvBabyManageTips = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tvBabyManageRefresh = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(context)) {
            tvBabyManageRefresh.setVisibility(View.VISIBLE);
            // A tap reaches onClick, which resets to page 1 and requests again.
            tvBabyManageRefresh.setOnClickListener(this);
            tvBabyManageTips.setText(getString(R.string.baby_no_net_tips));
            tvBabyManageRefresh.setText(R.string.baby_refresh);
        } else {
            tvBabyManageRefresh.setVisibility(View.GONE);
            tvBabyManageTips.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initLoadMoreView() {
        // The data list is still empty here, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        // The adapter calls this when the list is scrolled to its end while load-more is enabled.
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // further pages are not requested here
                    }
                }, 1000);
            }
        }, mRecyclerView);
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected TaskSettlementStatePresenter createPresenter() {
        return new TaskSettlementStatePresenter();
    }

    @Override
    protected void lazyLoad() {
        // The first request runs with mNextRequestPage at 1, so its result replaces the list.
        mPresenter.getSettledTaskList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unsettled_task;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Starting over at page 1 makes the result replace the list.
                mNextRequestPage = 1;
                mPresenter.getSettledTaskList();
                break;
        }
    }

    @Override
    public void onReturnUnsettledTaskListSuccess(TaskSettlementStateBean taskSettlementStateBean) {
        showMsg("");
    }

    @Override
    public void onReturnSettledTaskListSuccess(TaskSettlementStateBean taskSettlementStateBean) {
        // On page 1, a null or empty result clears the list and rebuilds the empty view, so the
        // network check is current. On a later page, it only ends load-more.
        if (taskSettlementStateBean == null || taskSettlementStateBean.list.size() == 0) {
            if (mNextRequestPage == 1){
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            }else {
                mIsMoreData = false;
            }
        } else {
            List<TaskSettlementStateBean.TaskSettlementState> taskSettlementStates = taskSettlementStateBean.list;
            // Appends when the page number is above 1; otherwise it swaps in the new list.
            if (mNextRequestPage > 1) {
                mListAdapter.addData(taskSettlementStates);
            } else {
                mListAdapter.setNewData(taskSettlementStates);
            }
            // With a page size of 20, a result of 12 tasks ends load-more, while 20 tasks leave it
            // open.
            if (taskSettlementStates.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        }
        // Closes the load-more state from the flag, including for the empty-result path above.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onReturnExpireTaskSuccess(TaskSettlementStateBean taskSettlementStateBean) {
        showMsg("");
    }

    @Override
    public String getPageSize() {
        // Paging values go to the presenter as strings.
        return pageSize+"";
    }

    @Override
    public String getPageNum() {
        return mNextRequestPage + "";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
