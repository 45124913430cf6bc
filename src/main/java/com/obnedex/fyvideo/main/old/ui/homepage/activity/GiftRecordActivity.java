/*
 * Shows a paged list of gift records. requestServer asks the presenter for a page; the presenter
 * reads getPageNum and getPageSize, and onReturnGiftRecordListSuccess then replaces or appends
 * data and tells the adapter whether more pages remain. Scrolling near the end raises the page
 * number and requests again after a one-second delay. An empty list shows either a no-network
 * message with a refresh button or a no-data message, and refresh starts again from page one. The
 * red-packet callbacks of the contract are left empty.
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
import com.obnedex.fyvideo.main.old.adapter.GiftRecordAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.GiftRecordListBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordDetailsBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketStatisticsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.GiftRecordContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.GiftRecordListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物记录
 */
public class GiftRecordActivity extends BaseMvpActivity<GiftRecordContract.IView, GiftRecordListPresenter> implements GiftRecordContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rcv_gift_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_gift_record)
    SwipeRefreshLayout mRefreshLayout;

    private GiftRecordAdapter mListAdapter;
    /**
     * A 1-based page number sent as a string. Each load-more adds one, and the refresh button
     * resets it to 1.
     */
    private int mNextRequestPage = 1;
    /**
     * Rows asked for per page; a page shorter than this ends load-more.
     */
    private int pageSize = 20;
    private boolean mIsMoreData = true;//用于记录是否还有更多数据

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GiftRecordActivity.class));
    }

    @Override
    protected void initView() {
        tv_middle.setText("礼物记录");
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<GiftRecordListBean.GiftRecordList> data = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new GiftRecordAdapter(this, data);
        mRecyclerView.setAdapter(mListAdapter);
        // Pull-to-refresh is off, so new pages come only through load-more.
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // The empty view's text depends on the network state when it is inflated; it is inflated
        // again when page one comes back empty.
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    private View getEmptyView() {
        View emptyView = LayoutInflater.from(GiftRecordActivity.this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvBabyManageTips = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tvBabyManageRefresh = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(GiftRecordActivity.this)) {
            tvBabyManageRefresh.setVisibility(View.VISIBLE);//显示刷新按钮
            // The refresh button goes through onClick, which restarts from page one.
            tvBabyManageRefresh.setOnClickListener(this);
            tvBabyManageTips.setText(this.getString(R.string.baby_no_net_tips));
            tvBabyManageRefresh.setText(R.string.baby_refresh);
        } else {
            tvBabyManageRefresh.setVisibility(View.GONE);//隐藏刷新按钮
            tvBabyManageTips.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initLoadMoreView() {
        // The list is still empty here, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The page is raised inside the delayed runnable, so getPageNum
                            // already returns the new page when the presenter reads it.
                            mNextRequestPage++;
                            mPresenter.getGiftRecordList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off while the loaded rows do not fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getGiftRecordList();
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
                mNextRequestPage = 1;
                requestServer();
                break;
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
    public void onReturnGiftRecordListSuccess(GiftRecordListBean result) {
        // For example, page 1 with 20 rows replaces the data and leaves load-more open, and page 2
        // with 7 rows is appended and ends load-more. An empty page 1 clears the list and rebuilds
        // the empty view, while an empty later page marks that no more data exists.
        if (result != null && result.list.size() != 0) {
            List<GiftRecordListBean.GiftRecordList> list = result.list;
            if (mNextRequestPage > 1) {//判断是第几页的数据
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
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Repeats the end-or-complete call from mIsMoreData so the empty-result branches also
        // finish the load-more state. An empty page 3, for instance, ends it.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gitf_record;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onReturnRedPicketDetailsSuccess(RedPicketRecordDetailsBean bean) {

    }

    @Override
    public void onReturnRedPicketRecordListSuccess(RedPicketRecordBean bean) {

    }

    @Override
    public void onReturnRedPicketStateSuccess(RedPicketStatisticsBean bean) {

    }

}
