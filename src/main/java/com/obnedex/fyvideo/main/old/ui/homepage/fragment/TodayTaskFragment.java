/*
 * Shows today's tasks in a list that does not scroll itself, together with a round progress bar
 * filled from the same response. Pages are requested through mPresenter.getTodayTaskList and
 * exposed through getPageNum and getPageSize. onReturnTodayTaskListSuccess replaces or appends
 * with the same rules as the task center list. An AdCompleteEvent of type "3" reloads from page 1,
 * and EventBus registration runs from initView to onDestroy.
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
import com.obnedex.fyvideo.main.old.adapter.TodayTaskAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.TodayTaskBean;
import com.obnedex.fyvideo.main.old.listener.AdCompleteEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TodayTaskContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TodayTaskPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.view.roundprogressbar.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayTaskFragment extends NewBaseMvpFragment<TodayTaskContract.IView, TodayTaskPresenter> implements TodayTaskContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_today_task)
    RecyclerView mRecyclerView;
    @BindView(R.id.rpb_progress)
    RoundProgressBar roundProgressBar;
    private TodayTaskAdapter mListAdapter;
    /**
     * One-based page to request. Retry and the ad event reset it to 1, load-more increments it,
     * and values above 1 append.
     */
    private int mNextRequestPage = 1;
    private int pageSize = 20;
    /**
     * Decides whether the list callback ends paging or leaves load-more enabled.
     */
    private boolean mIsMoreData = true; //是否还有数据

    public static TodayTaskFragment newInstance() {
        return new TodayTaskFragment();
    }

    @Override
    protected void initView() {
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initRecyclerView();

    }

    /***
     * EventBus 回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdCompleteEvent(AdCompleteEvent event) {
        //收益激励视频播放完成
        if ("3".equals(event.getmType())) {
            // The reload starts again from page 1, so the response replaces the list.
            mNextRequestPage = 1;
            mPresenter.getTodayTaskList();
        }
    }

    //初始化适配器
    private void initRecyclerView() {
        List<TodayTaskBean.TodayTask.Today> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new TodayTaskAdapter(context, list);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
        // Replaces the layout manager set earlier in this method with one that reports no vertical
        // scrolling.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            /**
             * 重写方法，在方法内返回false表示设置RecyclerView禁止滚动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        mRecyclerView.setHasFixedSize(true);
        // Together with the manager above and setFocusable(false), this stops the list from
        // scrolling or taking focus on its own.
        mRecyclerView.setNestedScrollingEnabled(false); //禁止滑动
        mRecyclerView.setFocusable(false);

    }

    /**
     * description: 获取空数据布局
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);

        TextView tvTips = view.findViewById(R.id.tv_baby_manage_tips);
        TextView tvRefresh = view.findViewById(R.id.tv_baby_manage_refresh);
        // Checked once per built view. The first load and each empty first-page response build a
        // new one.
        if (!Utils.isAccessNetwork(context)) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(this);
            tvTips.setText(getString(R.string.baby_no_net_tips));
            tvRefresh.setText(R.string.baby_refresh);
        } else {
            tvRefresh.setVisibility(View.GONE);
            tvTips.setText(R.string.without_data);
        }
        return view;
    }


    /**
     * description: 初始化加载更多
     */
    private void initLoadMoreView() {
        // The adapter is still empty here, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second, then advances the page and requests it.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getTodayTaskList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        mListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_task;
    }

    @Override
    protected void requestServer() {
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected TodayTaskPresenter createPresenter() {
        return new TodayTaskPresenter();
    }

    @Override
    protected void lazyLoad() {
        // The first request is sent with page 1.
        mPresenter.getTodayTaskList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Retry from the no-network empty view starts again at page 1.
                mNextRequestPage = 1;
                mPresenter.getTodayTaskList();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * @notes 今日任务
     */
    @Override
    public void onReturnTodayTaskListSuccess(TodayTaskBean bean) {
        // The progress string is parsed to a float, so "45.5" sets the bar to 45.5. An empty or
        // null value leaves the bar unchanged.
        if (bean != null && CheckUtils.isNotNull(bean.data.progress))
            roundProgressBar.setCurrentProgress(Float.parseFloat(bean.data.progress));
        if (bean != null && bean.data.list.size() != 0) {
            List<TodayTaskBean.TodayTask.Today> list = bean.data.list;
            if (mNextRequestPage > 1) {
                //加载更多，追加数据
                mListAdapter.addData(list);
            } else {
                //刷新,最新的替换全部旧数据
                mListAdapter.setNewData(list);
            }
            // 20 equals pageSize, so 20 items keep load-more on and fewer items end it.
            if (list.size() < 20) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }

        } else {
            // An empty first page clears the list and rebuilds the empty view, while an empty
            // later page only ends paging.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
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
        return "" + mNextRequestPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

}
