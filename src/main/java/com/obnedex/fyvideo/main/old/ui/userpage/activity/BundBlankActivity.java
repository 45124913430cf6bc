/*
 * Lists the user's bound bank cards and links to adding a new card or editing the list. The list
 * is fetched through the presenter on every onResume, so it refreshes after returning from
 * AddNewBlankActivity or EditBlankActivity, and OnReturnBundBlankListSuccess feeds the result to
 * the adapter. When the list is empty, the adapter shows an empty view whose text depends on
 * network access when that view was built. The card-form getters of the contract return only empty
 * or null values here.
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
import com.obnedex.fyvideo.main.old.adapter.BundBlankAdapter;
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
import java.util.List;

/**
 * 绑定银行卡
 */

public class BundBlankActivity extends BaseMvpActivity<BundBlankContract.IView, BundBlankPresenter>
        implements BundBlankContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.rv_blank_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_new_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_middle)
    TextView tv_middle;

    /**
     * Starts with an empty list; rows only arrive through setNewData in
     * OnReturnBundBlankListSuccess.
     */
    private BundBlankAdapter mListAdapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BundBlankActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bund_blank;
    }

    @Override
    protected void initView() {
        tv_middle.setText("绑定银行卡");
        // The header's right-hand text serves as the edit button and is handled as tv_right in
        // onClick.
        mTvRight.setText("编辑");
        mTvRight.setTextColor(getResources().getColor(R.color.white));
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<BlankListBean.BlankList> mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new BundBlankAdapter(this, mList);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // The empty view is built once here, so its offline or no-data message reflects
        // connectivity at creation time, not at later reloads.
        mListAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // Inflated with the list's parent for layout params but not attached, since the adapter
        // places it itself.
        View bonusEmptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) mRecyclerView.getParent(), false);
        TextView tvTips = bonusEmptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tvRefresh = bonusEmptyView.findViewById(R.id.tv_baby_manage_refresh);
        // Without network it shows a refresh button wired to this activity's onClick, which
        // reloads the list; with network it only says there is no data.
        if (!Utils.isAccessNetwork(this)) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(this);
            tvTips.setText(getString(R.string.baby_no_net_tips));
            tvRefresh.setText(R.string.baby_refresh);
        } else {
            tvRefresh.setVisibility(View.GONE);
            tvTips.setText(R.string.without_data);
        }
        return bonusEmptyView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in requestServer fetches the list on first show and again after
        // each return from a child screen.
        mPresenter.getBundBlankList();
    }

    /**
     * Left empty because onResume already loads the list.
     */
    @Override
    protected void requestServer() {

    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    protected BundBlankPresenter createPresenter() {
        return new BundBlankPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_new_add:
                AddNewBlankActivity.launch(this);
                break;
            case R.id.tv_right:
                EditBlankActivity.launch(this);
                break;
            // Refresh button of the empty view; it is visible only when that view was built while
            // offline.
            case R.id.tv_baby_manage_refresh:
                mPresenter.getBundBlankList();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnReturnBundBlankListSuccess(BlankListBean blankListBean) {
        // A null bean or an empty list becomes a fresh empty list, so the adapter drops the old
        // rows and shows the empty view.
        if (CheckUtils.isNotNull(blankListBean) && blankListBean.list.size() != 0) {
            mListAdapter.setNewData(blankListBean.list);
        } else {
            List<BlankListBean.BlankList> mList = new ArrayList<>();
            mListAdapter.setNewData(mList);
        }
    }

    @Override
    public void getBaseInfoSuccess(UserInfoBean bean) {

    }

    @Override
    public void OnReturnAddNewBlankSuccess(BaseStringBean bean) {

    }

    @Override
    public void OnReturnSetDefaultBlankSuccess(BaseStringBean bean) {

    }

    @Override
    public void OnReturnDeleteBlankSuccess(BaseStringBean bean) {

    }

    @Override
    public void OnReturnOpenBlank(OpenBlankBean bean) {

    }

    @Override
    public void OnReturnOpenAddress(OpenAddressListBean bean) {

    }

    /**
     * This screen has no card form: getDefault returns an empty string and the other field getters
     * below return null.
     */
    @Override
    public String getDefault() {
        return "";
    }

    @Override
    public String getRealName() {
        return null;
    }

    @Override
    public String getOpeanBlank() {
        return null;
    }

    @Override
    public String getBankCode() {
        return null;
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
    public String getBlankName() {
        return null;
    }

    @Override
    public String getBlankId() {
        return null;
    }

    @Override
    public String getCarNo() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
