/*
 * Shows the user's appeals as a paged list. A presenter fetches each page, reading the page number
 * and size back through getPageNum and getPageSize, and returns results to
 * onReturnMyAppealListSuccess. Pull-to-refresh, the empty-view refresh tap and every onResume
 * reset the page to 1 so the reply replaces the list. Scrolling to the end raises the page by one
 * so the reply is appended. The title-bar action opens a screen for filing a new appeal, and
 * tapping a row opens that appeal's details.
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
import com.obnedex.fyvideo.main.old.adapter.MyAppealAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyAppealBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyAppealListContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyAppealListPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAppealActivity extends BaseMvpActivity<MyAppealListContract.IView, MyAppealListPresenter> implements MyAppealListContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rcv_my_appeal)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_my_appeal)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * The page sent with the next request. It is 1 for a reload and goes up by one before each
     * load-more request, so it must be set before the presenter is called.
     */
    private int mNextRequestPage = 1;
    /**
     * Page size sent to the server and also the threshold for deciding whether another page
     * exists.
     */
    private int pageSize = 20;
    /**
     * Whether the last reply suggests more pages. It decides the final load-more state set at the
     * end of each reply.
     */
    private boolean mIsMoreData = true;
    private MyAppealAdapter mListAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyAppealActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appeal;
    }

    @Override
    protected void initView() {
        tv_middle.setText("我的申述");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        mTvRight.setText("申诉");

        initRecyclerView();
    }

    private void initRecyclerView() {
        List<MyAppealBean.MyAppeal> appealList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list. Later data is swapped in by setNewData or
        // appended by addData.
        mListAdapter = new MyAppealAdapter(MyAppealActivity.this, appealList);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();

        setRefresh();
    }

    private View getEmptyView() {
        // Inflated against the RecyclerView's parent so layout params resolve, but not attached,
        // because the adapter places it. The refresh text only shows when offline. Its clicks go
        // to onClick, which reloads the first page.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView emptyTv = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView refreshTv = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(this)) {
            refreshTv.setVisibility(View.VISIBLE);
            refreshTv.setOnClickListener(this);
            emptyTv.setText(getString(R.string.baby_no_net_tips));
            refreshTv.setText(R.string.baby_refresh);
        } else {
            refreshTv.setVisibility(View.GONE);
            emptyTv.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 so the reply goes through setNewData and replaces the list
                // instead of appending to it.
                mNextRequestPage = 1;
                mPresenter.getMyAppealList();
            }
        });
    }

    private void initLoadMoreView() {
        // The adapter holds no data yet, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After a one-second delay, the page number is raised and the next page is
                // requested. The reply then reaches onReturnMyAppealListSuccess with
                // mNextRequestPage above 1 and is appended.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getMyAppealList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off again when the first screen isn't filled, so a short list doesn't
        // trigger a page-2 request.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getMyAppealList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads each time the screen comes back to the front, starting again from page 1 so
        // the response replaces the list.
        mNextRequestPage = 1;
        mPresenter.getMyAppealList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected MyAppealListPresenter createPresenter() {
        return new MyAppealListPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_right:
                FileAppealActivity.launch(this);
                break;

            // This id belongs to the empty view's refresh text, which is only clickable when
            // getEmptyView found no network.
            case R.id.tv_baby_manage_refresh:
                mNextRequestPage = 1;
                mPresenter.getMyAppealList();
                break;

            default:

                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyAppealBean.MyAppeal myAppeal = (MyAppealBean.MyAppeal) adapter.getItem(position);
        // getItem can return nothing for a position, so only a found appeal opens its details
        // screen.
        if (CheckUtils.isNotNull(myAppeal)) {
            AppealDetailsActivity.launch(this, myAppeal.appealId);
        }
    }

    @Override
    public void onReturnMyAppealListSuccess(MyAppealBean body) {
        // A non-empty page replaces the list when it is page 1 and is appended otherwise. For
        // example, with pageSize 20, a reply of 20 rows keeps load-more on, while a reply of 13
        // rows ends it.
        if (body != null && body.list.size() != 0) {
            List<MyAppealBean.MyAppeal> list = body.list;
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
        } else if (mNextRequestPage == 1) {
            mListAdapter.setNewData(new ArrayList<>());
            mListAdapter.setEmptyView(getEmptyView());
        } else {
            mIsMoreData = false;
        }
        // Stops the pull-to-refresh spinner if this reply answered a swipe.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Applied on every path, including empty replies, so a pending load-more footer always
        // stops. For non-empty pages it repeats the state already set above.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public String getPageSize() {
        // The presenter receives paging values as strings.
        return pageSize + "";
    }

    @Override
    public String getPageNum() {
        return mNextRequestPage + "";
    }
}
