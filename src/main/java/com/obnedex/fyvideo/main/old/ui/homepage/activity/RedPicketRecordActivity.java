/*
 * Shows the signed-in user's red packet history as a paged list, with a header that holds the sent
 * and received totals. The flow starts in initView, which builds the adapter, header, empty view
 * and load-more hook. requestServer then asks the presenter for the first list page and for the
 * totals. The presenter's callbacks fill the list or the header. The presenter reads paging
 * through getPageNum and getPageSize, which report mNextRequestPage and pageSize. So the page
 * counter must change before each fetch, and the list callback uses that same counter to decide
 * whether to replace or append rows.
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
import com.obnedex.fyvideo.main.old.adapter.RedPicketRecordAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.GiftRecordListBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketRecordDetailsBean;
import com.obnedex.fyvideo.main.old.bean.RedPicketStatisticsBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.GiftRecordContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.GiftRecordListPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class RedPicketRecordActivity extends BaseMvpActivity<GiftRecordContract.IView, GiftRecordListPresenter> implements GiftRecordContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rcv_gift_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_gift_record)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Header views that show the totals; they stay null until getHeadView runs inside
     * initRecyclerView.
     */
    private TextView mTvSend, mTvReceived;

    private RedPicketRecordAdapter mListAdapter;

    /**
     * One-based page that getPageNum reports. Load-more raises it before fetching, and the retry
     * button resets it to 1.
     */
    private int mNextRequestPage = 1;
    /**
     * Rows per page. A reply shorter than this is treated as the last page.
     */
    private int pageSize = 20;
    /**
     * Whether the adapter should keep offering load-more after the latest reply.
     */
    private boolean mIsMoreData = true;

    /**
     * Starts the screen with no extras; the list needs no arguments.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, RedPicketRecordActivity.class));
    }


    @Override
    protected void initView() {
        tv_middle.setText("红包记录");
        initRecyclerView();
    }

    /**
     * The adapter starts with an empty list, so the empty view shows until the first page arrives.
     * Pull-to-refresh is disabled here, which leaves the retry button and load-more as the only
     * ways to fetch again.
     */
    private void initRecyclerView() {
        List<RedPicketRecordBean.RedPicketRecord> list = new ArrayList<RedPicketRecordBean.RedPicketRecord>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new RedPicketRecordAdapter(RedPicketRecordActivity.this, list);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.addHeaderView(getHeadView());
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    private View getHeadView() {

        View mHeadView = LayoutInflater.from(RedPicketRecordActivity.this).inflate(R.layout.head_red_picket_view, (ViewGroup) mRecyclerView.getParent(), false);
        mTvReceived = mHeadView.findViewById(R.id.tv_received);
        mTvSend = mHeadView.findViewById(R.id.tv_send);
        return mHeadView;
    }

    /**
     * The empty view's content is fixed at the moment of inflation. Offline, it shows a retry
     * button wired to onClick; online, it shows a plain no-data message. It is inflated again on
     * each empty first page, so the message matches the connectivity at that time.
     */
    private View getEmptyView() {

        View emptyView = LayoutInflater.from(RedPicketRecordActivity.this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tipsText = (TextView) emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView refreshText = (TextView) emptyView.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(RedPicketRecordActivity.this)) {
            refreshText.setVisibility(View.VISIBLE);
            refreshText.setOnClickListener(this);
            tipsText.setText(getString(R.string.baby_no_net_tips));
            refreshText.setText(R.string.baby_refresh);
        } else {
            refreshText.setVisibility(View.GONE);
            tipsText.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initLoadMoreView() {
        // The data is still empty at this point, so the preload threshold is 0 and load-more fires
        // only when the last item is reached.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The fetch runs after a one-second delay on the RecyclerView's queue. The counter
                // is raised inside the delayed task, so a fetch that starts on page 1 asks for
                // page 2.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage += 1;
                        mPresenter.getRedPicketRecordList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off while the rows do not fill a screen, so a short first page does not
        // trigger a request for the next page at once.
        mListAdapter.disableLoadMoreIfNotFullPage();

    }

    @Override
    protected void requestServer() {
        // The two requests are independent: one callback fills the list and the other fills the
        // header, so the order of their replies does not matter.
        mPresenter.getRedPicketRecordList();
        mPresenter.getRedPicketState();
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
                // Resetting to page 1 makes the reply replace the rows instead of being appended
                // after stale ones.
                mNextRequestPage = 1;
                requestServer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Takes the tapped record and opens its detail screen, keyed by the record's redPackId and
        // tradeType.
        RedPicketRecordBean.RedPicketRecord child = (RedPicketRecordBean.RedPicketRecord) adapter.getItem(position);
        if (CheckUtils.isNotNull(child)) {
            RedPicketRecordDetailsActivity.launch(RedPicketRecordActivity.this, child.redPackId, child.tradeType);
        }
    }


    @Override
    public void onReturnGiftRecordListSuccess(GiftRecordListBean data) {

    }

    @Override
    public void onReturnRedPicketRecordListSuccess(RedPicketRecordBean data) {
        // A null or empty reply on page 1 clears the rows and shows a fresh empty view. On a later
        // page it only marks the end of the data.
        if (data == null || data.list.size() == 0) {
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<RedPicketRecordBean.RedPicketRecord>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }

        } else {
            List<RedPicketRecordBean.RedPicketRecord> list = data.list;
            // Pages after the first are appended and page 1 replaces the rows. For example, with
            // pageSize 20, a 20-row reply calls loadMoreComplete, while a 7-row reply calls
            // loadMoreEnd and stops further loading.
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
        }
        // This repeats the end-or-complete call from mIsMoreData, which also covers the
        // empty-reply branch where nothing above has called it.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onReturnRedPicketDetailsSuccess(RedPicketRecordDetailsBean data) {

    }

    @Override
    public void onReturnRedPicketStateSuccess(RedPicketStatisticsBean data) {
        if (CheckUtils.isNotNull(data)) {
            // Appending an empty string makes each total a String, so the text overload of setText
            // is used.
            mTvReceived.setText(data.data.sumRecvPack + "");
            mTvSend.setText(data.data.sumSendPack + "");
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
    public int getLayoutId() {
        return R.layout.activity_red_picket_record;
    }
}
