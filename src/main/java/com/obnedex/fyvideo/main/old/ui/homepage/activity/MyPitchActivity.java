/*
 * Shows a balance handed in by the launcher as a list header, with a paged record list below it.
 * requestServer asks the presenter for the first page. The presenter reads the page size, page
 * number and account type back through the getters, and the results arrive in
 * onReturnLuckyMoneyListSuccess. That method replaces or appends rows and tells the adapter
 * whether more pages follow. Load-more callbacks raise mNextRequestPage after a one-second delay
 * and then ask the presenter again, so that counter is the state shared between scrolling and the
 * result handler.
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
import com.obnedex.fyvideo.main.old.adapter.MyPitchAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.MyLuckMoneyBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.MyLuckyMoneyContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.MyLuckyMoneyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的音值
 */

public class MyPitchActivity extends BaseMvpActivity<MyLuckyMoneyContract.IView, MyLuckyMoneyPresenter> implements MyLuckyMoneyContract.IView, BaseQuickAdapter.OnItemClickListener {
    /**
     * Bound by MyPitchActivity_ViewBinding from the layout ids in the annotations; they are null
     * again after unbind.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    //列表
    @BindView(R.id.rcv_gift_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_gift_record)
    SwipeRefreshLayout mRefreshLayout;
    //适配器
    private MyPitchAdapter mListAdapter;

    //请求下一页数据
    private int mNextRequestPage = 1;
    //每页数据个数
    private int pageSize = 20;
    //是否还有更多数据
    private boolean mIsMoreData = true;

    /**
     * Balance text from the "NUM" extra, shown in the list header.
     */
    private String mBalance;

    /**
     * The extra key "NUM" must match the one read in initView.
     */
    public static void launch(Context context, String mBalance) {
        Intent intent = new Intent(context, MyPitchActivity.class);
        intent.putExtra("NUM", mBalance);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("我的音值");
        // Must be read before initRecyclerView, because getHeadView puts it into the header; a
        // missing extra yields null, which the header shows as "null" through string
        // concatenation.
        mBalance = getIntent().getStringExtra("NUM");
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //RecyclerView列表适配器
        List<MyLuckMoneyBean.MyLuckMoney> mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new MyPitchAdapter(this, mData);
        mRecyclerView.setAdapter(mListAdapter);
        // Pull-to-refresh is switched off, so paging is the only way new rows arrive.
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // Added through the adapter, so the balance scrolls with the list and stays above every
        // data row.
        mListAdapter.addHeaderView(getHeadView());

        initLoadMoreView();
    }

    private View getHeadView() {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // proper layout params without attaching it there.
        View head = LayoutInflater.from(this).inflate(R.layout.head_my_pitch_view, (ViewGroup) mRecyclerView.getParent(), false);
        ((TextView) head.findViewById(R.id.tv_num)).setText("" + mBalance);
        return head;
    }


    /**
     * 获取空页面
     */
    private View getEmptyView() {
        View mEmpty = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTvTop = (TextView) mEmpty.findViewById(R.id.tv_baby_manage_tips);
        TextView mTvBottom = (TextView) mEmpty.findViewById(R.id.tv_baby_manage_refresh);
        // Offline shows the no-network tip plus a visible refresh text that routes clicks to
        // onClick; online hides that text and shows the no-data tip.
        boolean netWorkConnected = com.obnedex.common.old.utils.Utils.isAccessNetwork(this);
        if (!netWorkConnected) {
            mTvBottom.setVisibility(View.VISIBLE);
            mTvBottom.setOnClickListener(this);
            mTvTop.setText(getString(R.string.baby_no_net_tips));
            mTvBottom.setText(R.string.baby_refresh);
        } else {
            mTvBottom.setVisibility(View.GONE);
            mTvTop.setText(R.string.without_data);
        }
        return mEmpty;
    }


    /**
     * 初始化加载更多配置
     */
    private void initLoadMoreView() {
        // The list was just created empty, so the preload number set here is 0.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter is raised inside the delayed task, so it only changes when the
                // request actually goes out a second later.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        //请求网络
                        mPresenter.getLuckyMoneyList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns off load-more when the first rows do not fill the screen, per the adapter library.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }


    @Override
    protected void requestServer() {
        // The first request uses mNextRequestPage, which starts at 1.
        mPresenter.getLuckyMoneyList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected MyLuckyMoneyPresenter createPresenter() {
        return new MyLuckyMoneyPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onReturnLuckyMoneyListSuccess(MyLuckMoneyBean bean) {
        // Example: page 1 with 20 rows replaces the list and keeps load-more open; page 2 with 7
        // rows is appended and ends paging because 7 < 20.
        if (bean != null && bean.list.size() != 0) {
            List<MyLuckMoneyBean.MyLuckMoney> mGiftRecordList = bean.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(mGiftRecordList);
            } else {
                mListAdapter.setNewData(mGiftRecordList);
            }
            if (mGiftRecordList.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the list and leaves mIsMoreData unchanged; an empty later
            // page only marks that no more data exists.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<MyLuckMoneyBean.MyLuckMoney>());
            } else {
                mIsMoreData = false;
            }
        }
        // For empty results this is the only load-more signal; for non-empty pages it repeats the
        // state set just above.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public String getPageSize() {
        // Page values are handed to the presenter as strings.
        return "" + pageSize;
    }

    @Override
    public String getPageNum() {
        return "" + mNextRequestPage;
    }

    @Override
    public String getAcctType() {
        // Fixed account type passed to the presenter with each list request.
        return "Y";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pitch;
    }
}
