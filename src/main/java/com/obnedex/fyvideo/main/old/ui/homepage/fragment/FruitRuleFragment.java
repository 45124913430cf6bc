/*
 * Shows a team summary (member count and current price) above a paged list of team price entries,
 * fetching both directly through HttpHelper. initView sets up the list, then requests page 1 with
 * initRecyclerViewDate and the summary with initFruitWithdrawalDetails. Each response with errCode
 * "200" goes to the matching view callback: the summary fills two text views, and list pages are
 * appended or replace the list. Other codes and failures go to showMsg, which is empty here.
 * Load-more and the no-network refresh button share the mNextRequestPage counter, which getPageNum
 * turns into the request's page value.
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
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.FruitPriceBreakdownAdapter;
import com.obnedex.fyvideo.main.old.base.NewBaseMvpFragment;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsBean;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitWithdrawalContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FruitWithdrawalPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FruitRuleFragment extends NewBaseMvpFragment<FruitWithdrawalContract.IView, FruitWithdrawalPresenter>
        implements FruitWithdrawalContract.IView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.MyTD)
    TextView mMyTD;
    @BindView(R.id.mDQTotalPrice)
    TextView mDQTotalPrice;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FruitPriceBreakdownAdapter mListAdapter;
    /**
     * A 1-based page counter. It is sent as "page", decides append versus replace, and is stepped
     * back when a later page fails.
     */
    private int mNextRequestPage = 1;
    /**
     * Sent as "limit"; any page shorter than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Records whether more pages are expected, and drives the final loadMoreEnd or
     * loadMoreComplete call in the list callback.
     */
    private boolean mIsMoreData = true;

    public static FruitRuleFragment newInstance() {
         FruitRuleFragment fragment = new FruitRuleFragment();
        // The Bundle is empty, and the fragment reads no arguments from it.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * 初始化服务控件
     */
    private void initRecyclerView() {
        List<PriceFruitWithdrawalDetailsListBean.PriceFruitWithdrawalDetailsBean> onSaleList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new FruitPriceBreakdownAdapter(getContext(), onSaleList);
        mRecyclerView.setAdapter(mListAdapter);
        // Pull-to-refresh is switched off, so the only ways to reload are load-more and the empty
        // view's refresh button.
        mSwipeRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // Built once at setup. Its network check reflects that moment until an empty page 1
        // rebuilds the view.
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }
    /**
     * 列表为空时显示的view
     */
    private View getEmptyView() {
        // Inflated with the RecyclerView's parent for layout params but not attached (false),
        // because the adapter hosts the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tips = (TextView) view.findViewById(R.id.tv_baby_manage_tips);
        TextView textView = (TextView) view.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(getContext())) {// 网络超时展示setEmptyView
            textView.setVisibility(View.VISIBLE);
            // The click is handled in onClick, which restarts at page 1.
            textView.setOnClickListener(this);
            tips.setText(getString(R.string.baby_no_net_tips));
            textView.setText(R.string.baby_refresh);
        }else {// 没有宝贝
            textView.setVisibility(View.GONE);
            tips.setText(R.string.without_data);
        }
        return view;
    }
    private void initLoadMoreView() {
        // The item count is 0 here, so the preload threshold starts at 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances the page and asks for it after the 1000 ms delay.
                        mNextRequestPage++;
                        initRecyclerViewDate();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off when the loaded items do not fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    protected FruitWithdrawalPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Runs first because the list callback writes into mListAdapter, which is created here.
        initRecyclerView();
        initRecyclerViewDate();
        initFruitWithdrawalDetails();
    }

    /**
     * Loading starts in initView, so these lifecycle hooks are left empty.
     */
    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fruit_rule;

    }

    /**
     * These view hooks do nothing here, so messages routed to showMsg by the request callbacks are
     * not shown.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Refresh restarts at page 1, so the response replaces the list instead of
                // appending.
                mNextRequestPage = 1;
                initRecyclerViewDate();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void FruitWithdrawalDetailsSuccess(MyLuckMoneyBean myLuckMoneyBean) {

    }
    @Override
    public void PingAnFruitWithdrawalSuccess(){

    }

    /**
     *提现明细框架
     */
    @Override
    public void initFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsBean priceFruitWithdrawalDetailsBean) {
        // Any exception while reading the bean, such as a null data object, is caught and printed,
        // and the texts keep their old values. Example: teamNum 12 and price 3.5 show "我的团队：12人"
        // and "当前平安果价格：3.5元".
        try {
            mMyTD.setText("我的团队："+priceFruitWithdrawalDetailsBean.data.teamNum+"人");//团队
            mDQTotalPrice.setText("当前平安果价格："+priceFruitWithdrawalDetailsBean.data.price+"元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取分页数据
    @Override
    public void PriceFruitWithdrawalDetailsSuccess(PriceFruitWithdrawalDetailsListBean priceFruitWithdrawalDetailsListBean) {
        // A null bean or an empty list goes to the else branch. Example with pageSize 20: page 1
        // with 20 items replaces the list and keeps load-more on, and page 2 with 5 items is
        // appended and ends it.
        if (priceFruitWithdrawalDetailsListBean != null&& priceFruitWithdrawalDetailsListBean.list.size() != 0) {

            List<PriceFruitWithdrawalDetailsListBean.PriceFruitWithdrawalDetailsBean> list = priceFruitWithdrawalDetailsListBean.list;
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
            // An empty page 1 clears the list and rebuilds the empty view, refreshing its network
            // check; the flag keeps its earlier value. An empty later page only marks the end.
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
        // Becomes the "limit" value of the list request.
        return pageSize+"";
    }
    @Override
    public String getPageNum(){
        // Becomes the "page" value, already raised by load-more before the request goes out.
        return mNextRequestPage+"";
    }

    @Override
    public String getAcctType() {
        return null;
    }

    /**
     * 获取数据 初始化平安果提现框架
     */
    public void initFruitWithdrawalDetails() {
        // The summary request carries no parameters.
        final HashMap<String, Object> requestMap = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.getGzAcctInfo, requestMap, PriceFruitWithdrawalDetailsBean.class
                , new ICallBack<PriceFruitWithdrawalDetailsBean>() {
                    @Override
                    public void onSuccess(PriceFruitWithdrawalDetailsBean value) {
                        // Only errCode "200" fills the summary; any other code passes errMsg to
                        // showMsg.
                        if ("200".equals(value.errCode)) {
                            initFruitWithdrawalDetailsSuccess(value);
                        } else {
                            showMsg(value.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String value) {
                        showMsg(value);
                    }
                });
    }

    /**
     * 获取数据 初始化页面服务所需数据
     */
    public void initRecyclerViewDate() {
        final HashMap<String, Object> requestMap = new HashMap<>();
        // The page asked for, with the keys of the other acct lists. Only errCode "200" reaches the
        // paging logic, and a failed call on a later page steps the page back and ends the
        // load-more wait.
        requestMap.put("page", getPageNum());
        requestMap.put("limit", getPageSize());
        HttpHelper.getInstance().get(HttpConstant.listTeamGzPrice, requestMap, PriceFruitWithdrawalDetailsListBean.class
                , new ICallBack<PriceFruitWithdrawalDetailsListBean>() {
                    @Override
                    public void onSuccess(PriceFruitWithdrawalDetailsListBean value) {
                        // Responses with other codes leave the adapter and the page counter
                        // unchanged.
                        if ("200".equals(value.errCode)) {
                            PriceFruitWithdrawalDetailsSuccess(value);
                        } else {
                            showMsg(value.errMsg);
                        }
                    }

                    @Override
                    public void onFailed(String value) {
                        // Page 1 is never stepped back. Example: a failed page 3 sets the counter
                        // back to 2, so the next load-more asks for page 3 again.
                        if (mNextRequestPage > 1) {
                            mNextRequestPage--;
                            mListAdapter.loadMoreComplete();
                        }
                        showMsg(value);
                    }
                });
    }
}
