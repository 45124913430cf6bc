/*
 * Screen listing the user's bound bank cards, where one card is picked and then made the default
 * or deleted. The list starts empty, showing an empty view, and is filled from the presenter's
 * list result. Tapping a row stores that card's bankId in mBlankId and has the adapter mark the
 * row. The default and delete buttons call the presenter only while a card is selected, and after
 * either succeeds the list is requested again. The presenter can read the selection through
 * getBlankId.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.EditBlankAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.BlankListBean;
import com.obnedex.fyvideo.main.old.bean.OpenAddressListBean;
import com.obnedex.fyvideo.main.old.bean.OpenBlankBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.BundBlankContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.BundBlankPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;

/**
 * 编辑银行卡列表
 */

public class EditBlankActivity extends BaseMvpActivity<BundBlankContract.IView, BundBlankPresenter> implements BundBlankContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.rv_blank_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_middle)
    TextView tv_middle;

    @BindView(R.id.tv_default)
    TextView mTvDefault;

    @BindView(R.id.iv_new_add)
    ImageView mIvNewAdd;

    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    private EditBlankAdapter mListAdapter;

    /**
     * bankId of the selected row; null until a row is tapped and again after a delete succeeds,
     * and the default and delete buttons refuse to act while it is null.
     */
    private String mBlankId;

    /**
     * Starts the screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EditBlankActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_blank;
    }

    @Override
    protected void initView() {
        tv_middle.setText("绑定银行卡");
        mTvRight.setText("完成");
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts empty, so the empty view shows until the first list result arrives.
        ArrayList<BlankListBean.BlankList> mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new EditBlankAdapter(this, mList);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());

    }

    /**
     * 设置空布局
     */
    private View getEmptyView() {
        // Inflated with the RecyclerView's parent to get layout params but not attached, because
        // the adapter places it itself.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tipsText = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView refreshText = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        // Network state is checked only once, when the view is built: offline shows a retry text
        // whose click reaches the refresh case in onClick, online shows a plain no-data message.
        if (!Utils.isAccessNetwork(this)) {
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
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
            }
        }, mRecyclerView);
        //数据全部加载完毕
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getBundBlankList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvDefault.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mIvNewAdd.setOnClickListener(this);
    }

    @Override
    protected BundBlankPresenter createPresenter() {
        return new BundBlankPresenter();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.iv_new_add:
                // This screen closes after opening the add form, so going back from that form does
                // not return here.
                AddNewBlankActivity.launch(this);
                finish();
                break;

            case R.id.tv_default:
                // Both actions need a selected card; without one, only a prompt is shown and no
                // request is made.
                if (CheckUtils.isNotNull(mBlankId)) {
                    mPresenter.setDefaultBlank();
                } else {
                    showMsg("请选择银行卡");
                }
                break;

            case R.id.tv_delete:
                if (CheckUtils.isNotNull(mBlankId)) {
                    mPresenter.DeleteBlank();
                } else {
                    showMsg("请选择银行卡");
                }
                break;

            // The done button only closes the screen; default and delete requests were already
            // sent when tapped.
            case R.id.tv_right:
                finish();
                break;

            // Retry from the offline empty view; it requests the list again.
            case R.id.tv_baby_manage_refresh:
                mPresenter.getBundBlankList();
                break;
        }
    }

    @Override
    public String gerProvince() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getOpeanBlank() {
        return null;
    }

    @Override
    public String getRealName() {
        return null;
    }

    @Override
    public String getBankCode() {
        return null;
    }

    @Override
    public String getBlankName() {
        return null;
    }

    @Override
    public String getCarNo() {
        return null;
    }

    @Override
    public String getDefault() {
        return null;
    }

    @Override
    public void OnReturnAddNewBlankSuccess(BaseStringBean bean) {

    }

    @Override
    public void OnReturnBundBlankListSuccess(BlankListBean bean) {
        // A null response or an empty list replaces the data with a new empty list, so the old
        // cards disappear and the empty view shows.
        if (CheckUtils.isNotNull(bean) && bean.list.size() != 0) {
            mListAdapter.setNewData(bean.list);
        } else {
            mListAdapter.setNewData(new ArrayList<BlankListBean.BlankList>());
        }
    }

    @Override
    public void OnReturnDeleteBlankSuccess(BaseStringBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // The deleted card's id is dropped before reloading, so the buttons cannot act on a
            // card that no longer exists.
            mBlankId = null;
            mPresenter.getBundBlankList();
        }
    }

    @Override
    public void getBaseInfoSuccess(UserInfoBean bean) {

    }

    @Override
    public void OnReturnSetDefaultBlankSuccess(BaseStringBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Reloads so the list shows the new default; mBlankId is kept, so the same card id
            // stays selected.
            mPresenter.getBundBlankList();
        }
    }

    @Override
    public void OnReturnOpenAddress(OpenAddressListBean bean) {

    }

    @Override
    public void OnReturnOpenBlank(OpenBlankBean bean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check skips a tap when the adapter has no item at that position.
        BlankListBean.BlankList mList = (BlankListBean.BlankList) adapter.getItem(position);
        if (CheckUtils.isNotNull(mList)) {
            mBlankId = mList.bankId;
            mListAdapter.notifyIsSelect(position);
        }
    }


    @Override
    public String getBlankId() {
        // The selected card's id, or null when none is selected.
        return mBlankId;
    }
}
