/*
 * Shows a paged list of common questions. Tapping an item opens its detail page, and the right
 * title button opens the appeal list. mNextRequestPage and pageSize are handed to the presenter as
 * strings through getPageNumber and getPageSize. Scrolling to the end bumps the page one second
 * later and requests again. A page with fewer than pageSize items ends paging, and results are
 * appended for later pages but replace the list on page 1. When the list is empty, the empty view
 * depends on network state and, without a network, offers a refresh that restarts at page 1.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.AboutUsAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.CommonProblemContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.CommonProblemPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AboutUsDetailsActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题页
 */
public class CommonProblemActivity extends BaseMvpActivity<CommonProblemContract.IView, CommonProblemPresenter> implements CommonProblemContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rcv_about_us)
    RecyclerView mRecyclerView;
    private AboutUsAdapter mListAdapter;

    /**
     * One-based page number to request next. It is incremented before each load-more request and
     * reset to 1 by refresh.
     */
    private int mNextRequestPage = 1;
    /**
     * Items per page, also used to recognise the last page.
     */
    private int pageSize = 20;
    /**
     * Decides whether the final step of each result reports loading as complete or ended.
     */
    private boolean mIsMoreData = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommonProblemActivity.class));
    }

    @Override
    protected void initView() {
        tv_middle.setText("常见问题");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.text_red));
        mTvRight.setText("申诉中心");
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<NewGuideBean.NewGuide> list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mListAdapter = new AboutUsAdapter(this, list);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    private View getEmptyView() {
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it when the data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTvTips = view.findViewById(R.id.tv_baby_manage_tips);
        TextView mTvRefresh = view.findViewById(R.id.tv_baby_manage_refresh);
        // Without a network, the refresh button is shown and its click goes to onClick. With a
        // network, only the "no data" text is shown. The choice is made at each call, so it is
        // rebuilt when an empty first page arrives.
        if (!Utils.isAccessNetwork(this)) { //没有网络
            mTvRefresh.setVisibility(View.VISIBLE);
            mTvRefresh.setOnClickListener(this);
            mTvTips.setText(getString(R.string.baby_no_net_tips));
            mTvRefresh.setText(R.string.baby_refresh);
        } else {
            mTvRefresh.setVisibility(View.GONE);
            mTvTips.setText(R.string.without_data);
        }
        return view;
    }

    private void initLoadMoreView() {
        // The adapter's data is still empty here, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a 1000 ms delay, the page is advanced and requested. For example, once
                // page 1 has loaded, reaching the bottom requests page 2 a second later.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getCommonProblemList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getCommonProblemList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected CommonProblemPresenter createPresenter() {
        return new CommonProblemPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
            finish();
            break;
            case R.id.tv_right:
                MyAppealActivity.launch(this);
                break;
            case R.id.tv_baby_manage_refresh:
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                mNextRequestPage = 1;
                mPresenter.getCommonProblemList();
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Null items are skipped; otherwise the item's textCode opens the detail page with "1" as
        // the second argument.
        NewGuideBean.NewGuide item = (NewGuideBean.NewGuide) adapter.getItem(position);
        if (CheckUtils.isNotNull(item)) {
            AboutUsDetailsActivity.launch(this,item.textCode,"1");
        }
    }

    @Override
    public void onReturnCommonProblemListSuccess(NewGuideBean bean) {
        if (bean != null && bean.list.size() != 0) {
            List<NewGuideBean.NewGuide> list = bean.list;
            //添加设置新数据
            if (mNextRequestPage > 1) {
                mListAdapter.addData(list);
            } else {
                mListAdapter.setNewData(list);
            }
            // With pageSize 20, a full page of 20 keeps paging open, while a page of 13 marks the
            // end.
            if (list.size() < pageSize) {
                //已加载全部分页
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                //未加载完
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the list and rebuilds the empty view for the current
            // network state. An empty later page just means there is nothing more.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<NewGuideBean.NewGuide>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }

        // Repeats the end or complete call from mIsMoreData so the empty-later-page case also
        // stops loading. For example, an empty page 3 sets mIsMoreData false and ends loading. An
        // empty page 1 keeps the previous value, which starts true, and so completes.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onReturnCommonProblemDetailsSuccess(NewGuideDetailsBean bean) {

    }

    @Override
    public String getTextCode() {
        // No text code is supplied and the details callback above is empty, so this screen does
        // not use the details request.
        return null;
    }

    @Override
    public String getPageNumber() {
        // The page number as a decimal string, such as "2" on the first load-more.
        return mNextRequestPage+"";
    }

    @Override
    public String getPageSize() {
        return pageSize+"";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }
}
