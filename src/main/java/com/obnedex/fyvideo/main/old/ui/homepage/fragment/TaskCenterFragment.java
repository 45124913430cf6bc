/*
 * Shows a paged list of tasks under a header with an explain icon and lets the user redeem a task
 * by entering a six-digit password in a popup. Pages are requested through
 * mPresenter.getTaskCenterList, with the page number and size exposed by getPageNum and
 * getPageSize, and onReturnTaskCenterListSuccess applies each returned page. It replaces the list
 * when mNextRequestPage is 1 and appends to it otherwise. The popup is built once in initView and
 * opened by an exchange tap or by an AdCompleteEvent of type "1". Its confirm button sends mTaskId
 * with the password, and onReturnCollectTaskSuccess then either opens another screen or reloads
 * page 1.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.TaskCenterAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.ExchangeRetrunBean;
import com.obnedex.fyvideo.main.old.bean.MyTaskListBean;
import com.obnedex.fyvideo.main.old.listener.AdCompleteEvent;
import com.obnedex.fyvideo.main.old.listener.OnInputListener;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.TaskCenterContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.TaskCenterPresenter;
import com.obnedex.fyvideo.main.old.ui.login.activity.SmsVerificationActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:  任务页
 */

public class TaskCenterFragment extends NewBaseMvpFragment<TaskCenterContract.IView, TaskCenterPresenter> implements TaskCenterContract.IView, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned by TaskCenterFragment_ViewBinding from R.id.rcv_task_center, as is mRefreshLayout
     * below.
     */
    @BindView(R.id.rcv_task_center)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_task_center)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Not bound by ButterKnife; getHeadView looks it up in the inflated header.
     */
    ImageView mIvExplain;
    private TaskCenterAdapter mListAdapter;
    /**
     * One-based page to request. Refresh, retry and a finished redemption reset it to 1, load-more
     * increments it, and any value above 1 makes the list callback append instead of replace.
     */
    private int mNextRequestPage = 1;
    private int pageSize = 20;
    /**
     * Read at the end of onReturnTaskCenterListSuccess to choose between loadMoreEnd and
     * loadMoreComplete.
     */
    private boolean mIsMoreData = true; //是否还有数据
    /**
     * Created once by showSelectPopupWindow and reused for every redemption.
     */
    private CustomPopupWindow popWindow;
    /**
     * Holds the last input reported as finished by the split edit view, and is cleared after
     * confirm or cancel.
     */
    private String mPasswordContent = "";
    /**
     * The inflated popup layout, which is also passed as the anchor view to showAtLocation.
     */
    private View contentView;
    /**
     * Set by the exchange tap and sent together with the password when the popup is confirmed.
     */
    private String mTaskId="";

    public static TaskCenterFragment newInstance() {
        return new TaskCenterFragment();
    }

    @Override
    protected void initView() {
        // The guard stops a second register call if initView runs again, because EventBus throws
        // when a subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initRecyclerView();
        // Building the popup here ensures popWindow and contentView exist before any exchange tap
        // or ad event can show it.
        showSelectPopupWindow();
    }

    /**
     * description:  初始化适配器
     */
    private void initRecyclerView() {
        List<MyTaskListBean.MyTaskList> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new TaskCenterAdapter(context, list);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemChildClickListener(this);
        // The empty view is shown while the adapter holds no items, and the header sits above the
        // rows.
        mListAdapter.setEmptyView(getEmptyView());
        mListAdapter.addHeaderView(getHeadView());
        initLoadMoreView();
        setRefresh();
    }

    /**
     * description:  下滑刷新
     */
    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the whole list instead of
                // appending to it.
                mNextRequestPage = 1;
                mPresenter.getTaskCenterList();
            }
        });
    }

    /**
     * description: 获取头布局
     */
    private View getHeadView() {
        // Passing the parent with attachToRoot false gives the header proper layout params, while
        // the adapter stays responsible for attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.task_center_head,
                (ViewGroup) mRecyclerView.getParent(), false);
        mIvExplain = view.findViewById(R.id.iv_explain);
        // The fragment itself is the listener, and onClick dispatches on the view id.
        mIvExplain.setOnClickListener(this);
        return view;
    }

    /**
     * description: 获取空数据布局
     */
    private View getEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);

        TextView tvTips = view.findViewById(R.id.tv_baby_manage_tips);
        TextView tvRefresh = view.findViewById(R.id.tv_baby_manage_refresh);
        // Connectivity is checked only when the view is built. Each empty first-page response
        // builds a new view, so the text reflects the network state at that moment.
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
        // The adapter is still empty at this point, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter advances and the request is sent one second after the adapter
                // asks for more items.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getTaskCenterList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not trigger extra requests.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_centere;
    }

    @Override
    protected void requestServer() {

    }

    @Override
    protected void lazyLoad() {
        // First load; mNextRequestPage is still 1 here, so the response replaces the empty list.
        mPresenter.getTaskCenterList();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_explain:
                NewGuideDetailsActivity.launch(context, "TN1001", "1");
                break;
            case R.id.tv_baby_manage_refresh:
                // Retry button from the no-network empty view; it restarts from page 1.
                mNextRequestPage = 1;
                mPresenter.getTaskCenterList();
                break;
        }
    }

    /***
     * EventBus 回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AdCompleteEvent(AdCompleteEvent event) {
        //收益激励视频播放完成
        if ("1".equals(event.getmType())) {
            // Type "1" reopens the password popup, and mTaskId still holds the task chosen by the
            // last exchange tap.
            popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * @notes 任务中心列表请求成功
     */
    @Override
    public void onReturnTaskCenterListSuccess(MyTaskListBean bean) {
        if (bean != null && bean.list.size() != 0) {
            List<MyTaskListBean.MyTaskList> list = bean.list;
            // Worked example: after two load-more requests mNextRequestPage is 3, so the 20
            // returned items are appended after the 40 already shown.
            if (mNextRequestPage > 1) {
                //加载更多，追加数据
                mListAdapter.addData(list);
            } else {
                //刷新,最新的替换全部旧数据
                mListAdapter.setNewData(list);
            }
            // The literal 20 matches pageSize, so a short page means the server has no more data.
            // For example, 7 items end paging, while 20 items leave load-more enabled.
            if (list.size() < 20) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }

        } else {
            // An empty first page clears the list and rebuilds the empty view. An empty later page
            // only marks the end of the data.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Stops the pull-to-refresh spinner whichever branch ran above.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
        // This repeats the load-more state from mIsMoreData. For an empty first page the flag
        // keeps its earlier value.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    /**
     * @notes 领取任务请求完成
     */
    @Override
    public void onReturnCollectTaskSuccess(ExchangeRetrunBean bean) {
        // Code "1101" opens SMS verification and "1104" opens account management. Any other code
        // shows the server message and reloads from page 1 so the task states update.
        if (CheckUtils.isNotNull(bean.data)) {
            if ("1101".equals(bean.data.code)) {
                SmsVerificationActivity.launch(context, "1", null);
            } else if ("1104".equals(bean.data.code)) {
                AccountManageActivity.launch(context);
            } else {
                showMsg(bean.data.message);
                //当前页刷新
                mNextRequestPage=1;
                mPresenter.getTaskCenterList();
            }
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is passed through CheckUtils.isNotNull in each case before any of its fields
        // are used.
        MyTaskListBean.MyTaskList myTaskList = (MyTaskListBean.MyTaskList) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.fl_suo_bg:
                //锁状态，弹框提示
                if (CheckUtils.isNotNull(myTaskList) && "3".equals(myTaskList.status)) {
                    showTipDialog();
                }
                break;
            case R.id.iv_exchange:
                //兑换
                if (CheckUtils.isNotNull(myTaskList)) {
                    mTaskId=myTaskList.taskId;
                    if (popWindow!=null)
                        popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /**
     * 支付密码弹框
     */
    private void showSelectPopupWindow() {
        // Inflated without a parent because the popup's size is set by the builder below.
        contentView = LayoutInflater.from(context).inflate(R.layout.input_pay_password, null);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_pay_config = contentView.findViewById(R.id.tv_pay_config);
        SplitEditTextView splitEditTextView = contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                // Only finished input is kept; changed input is passed on to the listener's
                // default handling.
                mPasswordContent = content;
            }

            @Override
            public void onInputChanged(String content) {
                super.onInputChanged(content);
            }
        });

        tv_pay_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password must be exactly six characters. For example, "12345" is rejected
                // with a prompt and the popup stays open.
                if (CheckUtils.isNotNull(mPasswordContent) && mPasswordContent.length() == 6) {
                    if (popWindow != null) {
                        //发起兑换
                        mPresenter.getCollectTask(mTaskId, mPasswordContent);
                        popWindow.dismiss();
                        splitEditTextView.setText("");
                        mPasswordContent = "";
                    }
                } else {
                    showMsg("请输入6位交易密码");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    // Cancel clears the same state as confirm but sends no request.
                    splitEditTextView.setText("");
                    mPasswordContent = "";
                    popWindow.dismiss();
                }
            }
        });
        // Width is the screen width minus 60dp, and height is a third of the screen height plus
        // 50px. On a 1080 by 1920 screen where 60dp is 180px, that gives 900 by 690.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(context) - ViewUtils.dp2px(context, 60.0F), ViewUtils.getHeight(context) / 3 + 50)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();
    }

    /**
     * 弹出提示框
     */
    private void showTipDialog() {
        // A single-button dialog whose confirm only dismisses it.
        DialogUitl.outDialog(context, "该任务尚未解锁,请增加队员解锁该任务!", "确认", new DialogUitl.SimpleCallback() {

            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering inside try means a failure is logged instead of interrupting destruction.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
