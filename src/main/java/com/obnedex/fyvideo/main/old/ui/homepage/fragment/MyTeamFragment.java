/*
 * Shows a paged list of team members for a type passed in through the fragment arguments.
 * newInstance stores the type; lazyLoad reads it back and asks the presenter for the list. The
 * presenter pulls the type, page number and page size through getType, getPageNum and getPageSize,
 * then calls onReturnMyTeamListSuccess, which replaces or appends adapter data and decides whether
 * load-more goes on. mNextRequestPage is the shared state: load-more raises it, and the empty
 * view's refresh button sets it back to 1. initView has to run before any result arrives, because
 * it creates mListAdapter.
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
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.MyTeamAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.MyTeamListBean;
import com.obnedex.fyvideo.main.old.bean.SubInfoBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyTeamContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyTeamPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTeamFragment extends NewBaseMvpFragment<MyTeamContract.IView,MyTeamPresenter> implements MyTeamContract.IView, BaseQuickAdapter.OnItemChildClickListener{
    @BindView(R.id.rcv_my_team)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_my_team)
    SwipeRefreshLayout mRefreshLayout;
    private MyTeamAdapter mListAdapter;
    /**
     * Stays empty until lazyLoad copies the type out of the arguments.
     */
    private String mPageType="";
    /**
     * One-based page number. A result for page 1 replaces the list, and a result for any later
     * page is appended.
     */
    private int mNextRequestPage = 1;
    /**
     * A page shorter than this marks the end of the list.
     */
    private int pageSize = 20;
    /**
     * Records whether another page may exist; it decides between loadMoreEnd and loadMoreComplete
     * at the end of each result.
     */
    private boolean mIsMoreData = true;
    /**
     * The type is stored under "TYPE", and lazyLoad reads it back with the same key.
     */
    public static MyTeamFragment newInstance(String type) {
        MyTeamFragment fragment = new MyTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts empty; rows arrive only through onReturnMyTeamListSuccess.
        List<MyTeamListBean.MyTeamList> mMyTeamList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new MyTeamAdapter(context, mMyTeamList);
        mRecyclerView.setAdapter(mListAdapter);
        // The swipe gesture is switched off, so reloads come only from load-more or the empty
        // view's refresh button.
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemChildClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    /**
     * Builds a new view on each call, inflated against the RecyclerView's parent but not attached.
     * The network is checked only at build time. When offline, it shows a refresh button; when
     * online, it hides the button and shows a no-data text.
     */
    private View getEmptyView(){
        View emptyView = LayoutInflater.from(context)
                .inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvBabyManageTips = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tvBabyManageRefresh = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(context)) {
            tvBabyManageRefresh.setVisibility(View.VISIBLE);
            // A tap reaches this fragment's onClick, which restarts from page 1.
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
        // The data list was just created empty, so the preload number here is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is sent 1000 ms after the adapter asks for more. The page is raised
                // before the presenter reads it through getPageNum, so after page 1 it asks for 2,
                // then 3, and so on.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getMyTeamList();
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
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    protected void lazyLoad() {
        // The type must be read before the first request, because the presenter gets it through
        // getType.
        mPageType=getArguments().getString("TYPE");
        mPresenter.getMyTeamList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_team;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Going back to page 1 makes the next result replace the list instead of appending
                // to it.
                mNextRequestPage = 1;
                mPresenter.getMyTeamList();
                break;
        }
    }

    @Override
    public void onReturnMyTeamListSuccess(MyTeamListBean myTeamListBean) {
        // A null or empty result on page 1 clears the list and rebuilds the empty view, so its
        // text matches the current network state. On a later page, it only marks that no more data
        // exists.
        if (myTeamListBean == null || myTeamListBean.list.size() == 0) {
            if (mNextRequestPage == 1){
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            }else {
                mIsMoreData = false;
            }
        } else {
            List<MyTeamListBean.MyTeamList> myTeamLists = myTeamListBean.list;
            // A page number above 1 means a load-more result, so it is appended.
            if (mNextRequestPage > 1) {
                mListAdapter.addData(myTeamLists);
            } else {
                mListAdapter.setNewData(myTeamLists);
            }
            // With a page size of 20, a 20-item page keeps load-more open, while a 7-item page
            // ends it.
            if (myTeamLists.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        }
        // Stops a refresh spinner if one is showing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Applies the end or complete state again from mIsMoreData. This also covers the
        // empty-result path, where the branches above never told the adapter that loading had
        // finished.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onReturnSubInfoSuccess(SubInfoBean subInfoBean) {

    }

    @Override
    public String getType() {
        return mPageType;
    }

    @Override
    public String getPageSize() {
        // The presenter takes paging values as strings, for example "20".
        return pageSize+"";
    }

    @Override
    public String getPageNum() {
        return mNextRequestPage + "";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Acts only when the adapter returns a non-null item for the tapped position.
        MyTeamListBean.MyTeamList item = (MyTeamListBean.MyTeamList) adapter.getItem(position);
        if(CheckUtils.isNotNull(item)){
            switch (view.getId()) {
                // A tap on the avatar opens that member's home page, using the item's userId.
                case R.id.civ_my_team_head:
                    RouteUtil.forwardUserHome(item.userId);
                    break;
                default:
                    break;
            }
        }

    }
}
