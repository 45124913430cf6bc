/*
 * Shows the user's shopping records as a paged list of 20 per page, with pull-to-refresh and
 * load-more. Refresh, the retry button on the empty view, and a PaySuccessEvent from EventBus each
 * reset mNextRequestPage to 1 and call the presenter again, while load-more raises it by one. The
 * presenter reads the page through getPageNum and getPageSize. onReturnShopRecordListSuccess then
 * replaces or appends rows according to that page number and decides whether more pages remain.
 * Tapping a record opens its order details.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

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
import com.obnedex.fyvideo.main.old.adapter.ShopRecordAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.ShopRecordListBean;
import com.obnedex.fyvideo.main.old.listener.PaySuccessEvent;
import com.obnedex.fyvideo.main.old.ui.shop.contract.ShopRecordContract;
import com.obnedex.fyvideo.main.old.ui.shop.presenter.ShopRecordPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物记录
 */

public class ShopRecordActivity extends BaseMvpActivity<ShopRecordContract.IView, ShopRecordPresenter> implements ShopRecordContract.IView, BaseQuickAdapter.OnItemClickListener {
    /**
     * The page the next request asks for, starting at 1; it must be set before each presenter
     * call, because getPageNum reads it.
     */
    private int    mNextRequestPage = 1;
    private int     pageSize         = 20;
    /**
     * Whether another page may exist; it decides the final loadMoreEnd or loadMoreComplete call
     * after each response.
     */
    private boolean mIsMoreData      = true;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.srl_shop_record)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rcv_shop_record)
    RecyclerView mRecyclerView;
    private ShopRecordAdapter mListAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ShopRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("购物记录");
        // Registered for PaySuccessEvent and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        List<ShopRecordListBean.shopRecordList.shopRecord> mWalletRecordList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new ShopRecordAdapter(this, mWalletRecordList);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        setRefresh();
        initLoadMoreView();
    }

    /**
     * Builds the empty view from the current connectivity. Offline, it shows a no-network tip and
     * a refresh button handled by onClick; online, it shows only a no-data tip with the button
     * hidden.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv_baby_manage_tips    = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tv_baby_manage_refresh = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(this)) {
            tv_baby_manage_refresh.setVisibility(View.VISIBLE);
            tv_baby_manage_refresh.setOnClickListener(this);
            tv_baby_manage_tips.setText(getString(R.string.baby_no_net_tips));
            tv_baby_manage_refresh.setText(R.string.baby_refresh);
        } else {
            tv_baby_manage_refresh.setVisibility(View.GONE);
            tv_baby_manage_tips.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void setRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                mNextRequestPage = 1;
                mPresenter.getShopRecordList();
            }
        });
    }

    private void initLoadMoreView() {
        // The adapter's data is still empty here, so the preload number is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number rises inside the delayed runnable, 1000 ms after the load-more
                // request and just before the request is sent.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mNextRequestPage++;
                            mPresenter.getShopRecordList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off while the rows do not fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getShopRecordList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected ShopRecordPresenter createPresenter() {
        return new ShopRecordPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Retry button of the offline empty view.
            case R.id.tv_baby_manage_refresh:
                mNextRequestPage = 1;
                mPresenter.getShopRecordList();
                break;
        }
    }

    @Override
    public String getPageSize() {
        // Sent as strings, for example "20" and "1" on a first load.
        return "" + pageSize;
    }

    @Override
    public String getPageNum() {
        return "" + mNextRequestPage;
    }

    //支付成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // A successful payment, such as the one OrderPayActivity posts, reloads the first page.
        if (paySuccessEvent.isPaySuccess) {
            mNextRequestPage = 1;
            mPresenter.getShopRecordList();
        }
    }

    /**
     * A null or empty result on page 1 clears the list and shows a fresh empty view; on a later
     * page it only marks the end. Otherwise rows are appended for page 2 and up and replace the
     * list on page 1, and a short page ends loading. With 35 records, page 1 returns 20, and since
     * 20 < 20 is false more may follow; page 2 returns 15, which is below 20, so loading ends.
     */
    @Override
    public void onReturnShopRecordListSuccess(ShopRecordListBean mShopRecordListBean) {
        if (mShopRecordListBean == null || mShopRecordListBean.data.list.size() ==0) {
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<>());
                mListAdapter.setEmptyView(getEmptyView());
            }else{
                mIsMoreData = false;
            }
        } else {
            List<ShopRecordListBean.shopRecordList.shopRecord> mWalletRecordList = mShopRecordListBean.data.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(mWalletRecordList);
            } else {
                mListAdapter.setNewData(mWalletRecordList);
            }
            if (mWalletRecordList.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        }
        // Stops the pull-to-refresh spinner after any successful response, whichever request
        // started it.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Repeats the load-more state for the empty-result path, which does not set it above.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the details screen by the record's id; a null item is ignored.
        ShopRecordListBean.shopRecordList.shopRecord entity = (ShopRecordListBean.shopRecordList.shopRecord) adapter.getItem(position);
        if (CheckUtils.isNotNull(entity)) {
            ShoppingOrderDetailsActivity.launch(this,entity.id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_record;
    }
}
