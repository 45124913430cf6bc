/*
 * Shows a list of channel entries in a RecyclerView and lets the user act on entries whose status
 * is "2". requestServer asks the presenter for the list, and onReturnCommonChannelListSuccess
 * replaces the adapter's data with the returned list in one go. An empty-state view built at setup
 * shows either a refresh button when there is no network or a no-data notice otherwise. The
 * refresh button resets the page to 1 and asks again. Item clicks are routed by the entry's code
 * to the main screen or the account management screen.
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
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.adapter.CommonChannelAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpFragment;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.CommonChannelBean;
import com.obnedex.fyvideo.main.old.bean.VipChannelBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.CommonChannelContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.CommonChannelPresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;

public class CommonChannelFragment extends BaseMvpFragment<CommonChannelContract.IView, CommonChannelPresenter> implements CommonChannelContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcv_apply_live)
    RecyclerView mRecyclerView;
    private CommonChannelAdapter mListAdapter;
    /**
     * Page counter; the refresh button resets it to 1 and the load-more callback advances it.
     */
    private int mNextRequestPage = 1;
    private int pageSize = 20;
    private boolean mIsMoreData = true;

    public static CommonChannelFragment newInstance() {
        return new CommonChannelFragment();
    }

    /**
     * Nothing happens on lazy load; the list request comes from requestServer instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts on an empty list, so the empty view shows until the first response
        // arrives.
        ArrayList<CommonChannelBean.CommonChannel> list = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mListAdapter = new CommonChannelAdapter(context, list);
        mRecyclerView.setAdapter(mListAdapter);
        // The empty view is built once here, so its network check reflects the state at setup
        // time.
        mListAdapter.setEmptyView(getEmptyView());
        mListAdapter.setOnItemClickListener(this);
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView's parent for layout params but not attached (false),
        // because the adapter hosts the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tips = (TextView) view.findViewById(R.id.tv_baby_manage_tips);
        TextView textView = (TextView) view.findViewById(R.id.tv_baby_manage_refresh);
        if (!Utils.isAccessNetwork(context)) {// 网络超时展示setEmptyView
            textView.setVisibility(View.VISIBLE);
            // The fragment handles this click in onClick, which restarts at page 1.
            textView.setOnClickListener(this);
            tips.setText(getString(R.string.baby_no_net_tips));
            textView.setText(R.string.baby_refresh);
        } else {// 没有宝贝
            textView.setVisibility(View.GONE);
            tips.setText(R.string.without_data);
        }
        return view;
    }

    private void initLoadMoreView() {
        // The preload threshold is set to the current item count, which is 0 right after setup.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page increment and the request both wait 1000 ms after load-more fires.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNextRequestPage++;
                        mPresenter.getCommonChannelList();
                    }
                }, 1000);
            }
        }, mRecyclerView);
        // Turns load-more off when the loaded items do not fill the screen.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getCommonChannelList();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected CommonChannelPresenter createPresenter() {
        return new CommonChannelPresenter();
    }

    @Override
    public void onReturnCommonChannelListSuccess(CommonChannelBean listBean) {
        // A null bean leaves the current list as it is. A non-null bean replaces the whole list,
        // so pages are never appended here.
        if (CheckUtils.isNotNull(listBean)) {

            mListAdapter.setNewData(listBean.list);


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_baby_manage_refresh:
                // Restarts from page 1 before requesting the list again.
                mNextRequestPage = 1;
                mPresenter.getCommonChannelList();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fetches the entry at the clicked position; a null entry is ignored.
        CommonChannelBean.CommonChannel commonChannel = (CommonChannelBean.CommonChannel) adapter.getItem(position);
        if (CheckUtils.isNotNull(commonChannel)) {
            // Only entries with status "2" react, and others ignore the click. USER_VIDEO_LONG
            // opens the main screen with an empty argument, while USER_FACE_AUTH and USER_AGE open
            // account management.
            if ("2".equals(commonChannel.status)) {
                if ("USER_VIDEO_LONG".equals(commonChannel.code)) {
                    MainActivity.forward(context,"");
                } else if ("USER_FACE_AUTH".equals(commonChannel.code)) {
                    AccountManageActivity.launch(context);
                } else if ("USER_AGE".equals(commonChannel.code)) {
                    AccountManageActivity.launch(context);
                } else if ("USER_AGE".equals(commonChannel.code)) {
                    MainActivity.forward(context,"");
                }
            }

        }
    }

    /**
     * Required by the contract; this fragment does nothing with these results.
     */
    @Override
    public void onReturnToPayOpenLive(BaseStringBean baseStringBean) {

    }

    @Override
    public void onReturnVipChannelJurisdiction(VipChannelBean vipChannelBean) {

    }
}
