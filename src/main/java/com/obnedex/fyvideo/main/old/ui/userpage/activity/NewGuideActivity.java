/*
 * Shows a paged list of new-user guide entries and opens the details screen for an entry when one
 * of its child views is tapped. initView sets the title and builds the RecyclerView, its adapter,
 * the empty view and load-more. requestServer asks the presenter for the first page. The presenter
 * reads the paging values through getPageNumber and getPageSize, and answers with
 * getNewGuideListSuccess. That method replaces the list on page 1 or appends to it on later pages,
 * and sets the load-more state. mNextRequestPage is the state shared by scrolling, refresh and the
 * result handler.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.NewGuideAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.NewGuideContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.NewGuidePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class NewGuideActivity extends BaseMvpActivity<NewGuideContract.IView, NewGuidePresenter> implements NewGuideContract.IView, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * 新手指南
     *
     * @param context
     */
    public static void launch(Context context) {
        // Starts the screen with no extras, so the list always begins at page 1.
        Intent intent = new Intent(context, NewGuideActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.rcv_new_guide)
    RecyclerView mRecyclerView;
    private NewGuideAdapter mListAdapter;

    /**
     * Starts at 1. Load-more raises it before each request and refresh resets it to 1. Any value
     * above 1 makes the result handler append rather than replace.
     */
    private int mNextRequestPage = 1;
    /**
     * Sent as the page size and used as the full-page threshold: a page with fewer items than this
     * is taken as the last one.
     */
    private int pageSize = 20;
    /**
     * Recomputed from each response and read at the end of getNewGuideListSuccess to choose
     * between loadMoreEnd and loadMoreComplete.
     */
    private boolean mIsMoreData = true;       // 是否有更多数据


    @Override
    protected void initView() {
        tv_middle.setText("新手指南");
        initRecyclerView();
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        List<NewGuideBean.NewGuide> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only from getNewGuideListSuccess.
        mListAdapter = new NewGuideAdapter(this, list);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemChildClickListener(this);
        // The empty view reflects the network state at this moment. It is rebuilt when an empty
        // first page arrives.
        mListAdapter.setEmptyView(getEmptyView());
        //初始化加载更多
        initLoadMoreView();
    }

    private View getEmptyView() {
        // Inflating against the RecyclerView's parent without attaching gives the empty view that
        // parent's layout params.
        View inflater = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvTips = inflater.findViewById(R.id.tv_baby_manage_tips);
        TextView tvRefresh = inflater.findViewById(R.id.tv_baby_manage_refresh);
        // When offline, a refresh button is shown and wired to this activity. Its tap reaches the
        // tv_baby_manage_refresh case in onClick.
        if (!Utils.isAccessNetwork(this)) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(this);
            tvTips.setText(getString(R.string.baby_no_net_tips));
            tvRefresh.setText(R.string.baby_refresh);
        } else {
            tvRefresh.setVisibility(View.GONE);
            tvTips.setText(R.string.without_data);
        }
        return inflater;
    }

    private void initLoadMoreView() {
        // The adapter's data is still empty here, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 1000 ms delay the page number is bumped, for example from 1 to 2, and
                // the next page is requested.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage += 1;
                        mPresenter.getNewGuideList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        //判断加载更多是否是满一页，不是满一页不会显示加载更多
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        // The first request uses mNextRequestPage as initialised, which is 1.
        mPresenter.getNewGuideList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected NewGuidePresenter createPresenter() {
        return new NewGuidePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_guide;
    }

    @Override
    public String getTextCode() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_baby_manage_refresh:
                // Resetting to 1 makes the response replace the adapter data through setNewData
                // instead of appending.
                mNextRequestPage = 1;
                mPresenter.getNewGuideList();
                break;
        }
    }

    @Override
    public void getNewGuideListSuccess(NewGuideBean data) {
        if (data != null && data.list.size() != 0) {
            List<NewGuideBean.NewGuide> newList = data.list;
            // Page 1 replaces the list and later pages append to it.
            if (mNextRequestPage > 1) {
                mListAdapter.addData(newList);
            } else {
                mListAdapter.setNewData(newList);
            }
            // With pageSize 20, a page of 13 items ends load-more, while a page of exactly 20
            // leaves it open for another request.
            if (newList.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the list and shows a fresh empty view. An empty later
            // page just marks the end.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<NewGuideBean.NewGuide>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }

        // The same flag drives the final call. In the empty-first-page case it keeps its earlier
        // value, which starts as true.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getNewGuideDetailsSuccess(NewGuideDetailsBean datas) {

    }

    @Override
    public String getPageNumber() {
        // Both paging values are returned as text, for example page 2 gives "2".
        return mNextRequestPage + "";
    }

    @Override
    public String getPageSize() {
        return pageSize + "";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is looked up by position. Its textCode goes to the details screen
        // together with the fixed value "0".
        NewGuideBean.NewGuide bean = (NewGuideBean.NewGuide) adapter.getItem(position);
        if (CheckUtils.isNotNull(bean)) {
            NewGuideDetailsActivity.launch(this, bean.textCode, "0");
        }
    }
}
