/*
 * Shows the user's shipping addresses in a paged list and lets them add, edit or delete entries;
 * when opened to pick one, it hands the tapped address back over EventBus. The presenter fetches
 * pages, and this view supplies the page number and size. onReturnShoppingAddressListSuccess
 * merges each result into the adapter and decides whether more pages exist. Add and edit open
 * AddShoppingAddressActivity for a result. A successful result, like a delete, resets to page 1
 * and reloads.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.ShoppingAddressAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.MyShopAddressBean;
import com.obnedex.fyvideo.main.old.ui.shop.contract.ShoppingAddressContract;
import com.obnedex.fyvideo.main.old.ui.shop.presenter.ShoppingAddressPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click, item click and child click listener, so onClick, onItemClick and
 * onItemChildClick below dispatch by view ID.
 */
public class ShoppingAddressActivity extends BaseMvpActivity<ShoppingAddressContract.IView, ShoppingAddressPresenter> implements ShoppingAddressContract.IView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.rcv_shop_address)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_shop_address)
    SwipeRefreshLayout mRefreshLayout;

    private ShoppingAddressAdapter mListAdapter;
    /**
     * 1-based page index sent with each request; load-more increments it and every full reload
     * resets it to 1.
     */
    private int mNextRequestPage = 1;
    /**
     * A returned page shorter than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Tracks whether another page may follow; read at the end of each list result to end or
     * complete load-more.
     */
    private boolean mIsMoreData = true;

    /**
     * isFinish is stored as the "ISFinish" extra; when true, tapping an address returns it and
     * closes this screen.
     */
    public static void launch(Context context, boolean isFinish) {
        Intent intent = new Intent(context, ShoppingAddressActivity.class);
        intent.putExtra("ISFinish", isFinish);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("配送地址");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.add_address);
        initRecyclerView();
    }

    private void initRecyclerView() {
        List<MyShopAddressBean.MyShopAddress.ShopAddress> mDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new ShoppingAddressAdapter(this, mDatas);
        mRecyclerView.setAdapter(mListAdapter);
        // Pull-to-refresh is turned off, so reloads come only from load-more, the retry text,
        // activity results and deletes.
        mRefreshLayout.setEnabled(false);
        mListAdapter.setOnItemChildClickListener(this);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEmptyView(getEmptyView());
        initLoadMoreView();
    }

    /**
     * 设置缺省页
     */
    private View getEmptyView() {
        // Inflated against the list's parent without attaching it, so the adapter can own it as
        // the empty view.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.activity_no_information,
                (ViewGroup) mRecyclerView.getParent(), false);
        TextView tv = (TextView) noDataView.findViewById(R.id.tv_baby_manage_tips);
        TextView tv1 = (TextView) noDataView.findViewById(R.id.tv_baby_manage_refresh);
        // With no network, the empty view offers a retry text whose click is handled in onClick,
        // which resets to page 1 and refetches.
        if (!Utils.isAccessNetwork(this)) {
            tv1.setVisibility(View.VISIBLE);
            tv1.setOnClickListener(this);
            tv.setText(getString(R.string.baby_no_net_tips));
            tv1.setText(R.string.baby_refresh);
        } else {
            tv1.setVisibility(View.GONE);
            tv.setText(R.string.without_data);
        }
        return noDataView;
    }

    private void initLoadMoreView() {
        // Pre-load distance is set to the item count at setup time, which is zero because the list
        // starts empty.
        mListAdapter.setPreLoadNumber(mListAdapter.getData().size());
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested after a one-second delay, with the page number
                // incremented just before the call.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mNextRequestPage = mNextRequestPage + 1;
                            mPresenter.getShoppingAddressList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1000);
            }
        }, mRecyclerView);
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void requestServer() {
        mPresenter.getShoppingAddressList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
    }

    @Override
    protected ShoppingAddressPresenter createPresenter() {
        return new ShoppingAddressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, AddShoppingAddressActivity.class);
                Bundle bundle = new Bundle();
                // Passing null under "ShopAddress" marks this as adding, while the edit path
                // passes the tapped item under the same key.
                bundle.putSerializable("ShopAddress", null);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_baby_manage_refresh:
                mNextRequestPage = 1;
                mPresenter.getShoppingAddressList();
                break;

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
    public void onReturnShoppingAddressListSuccess(MyShopAddressBean bean) {
        // Example with pageSize 20: page 1 returning 20 items replaces the data and keeps
        // load-more open; page 2 returning 12 items is appended and ends load-more.
        if (bean != null && bean.data.list.size() != 0) {
            List<MyShopAddressBean.MyShopAddress.ShopAddress> mDatas = bean.data.list;
            if (mNextRequestPage > 1) {
                mListAdapter.addData(mDatas);
            } else {
                mListAdapter.setNewData(mDatas);
            }
            if (mDatas.size() < pageSize) {
                mListAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mListAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        } else {
            // An empty first page clears the list and rebuilds the empty view so the network check
            // runs again; an empty later page only marks the end.
            if (mNextRequestPage == 1) {
                mListAdapter.setNewData(new ArrayList<MyShopAddressBean.MyShopAddress.ShopAddress>());
                mListAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        }
        // Ends or completes load-more from mIsMoreData so the empty-result branch also updates the
        // load-more footer.
        if (!mIsMoreData) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onReturnDeleteShoppingAddressSuccess(BaseStringBean bean) {
        // After a delete the list restarts at page 1 so the removed entry does not linger among
        // appended pages.
        mNextRequestPage = 1;
        mPresenter.getShoppingAddressList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyShopAddressBean.MyShopAddress.ShopAddress shopAddress = (MyShopAddressBean.MyShopAddress.ShopAddress) adapter.getItem(position);
        if (CheckUtils.isNotNull(shopAddress)) {
            // Outside picking mode a tap on an address does nothing; in picking mode the address
            // is posted, ShoppingDetails_UI.UserAdderess receives it, and this screen closes.
            if (getIntent().getBooleanExtra("ISFinish", false)) {
                EventBus.getDefault().post(shopAddress);
                finish();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MyShopAddressBean.MyShopAddress.ShopAddress shopAddress = (MyShopAddressBean.MyShopAddress.ShopAddress) adapter.getItem(position);
        if (CheckUtils.isNotNull(shopAddress)) {
            switch (view.getId()) {
                // Delete asks for confirmation first; only the dialog's confirm button sends the
                // delete for this address ID.
                case R.id.iv_shopping_delete:
                    showTipDialog("是否删除地址", shopAddress.id);
                    break;
                case R.id.iv_shopping_update:
                    Intent intent = new Intent(this, AddShoppingAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShopAddress", shopAddress);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from the add or edit screen reloads from page 1; any other result leaves
        // the list as is.
        if (resultCode == RESULT_OK) {
            mNextRequestPage = 1;
            mPresenter.getShoppingAddressList();
        }
    }

    private void showTipDialog(String title, String ID) {
        DialogUitl.setDialog(this, title, "温馨提示", "确定", new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // The dialog is dismissed after the delete request is issued; the list reloads
                // when onReturnDeleteShoppingAddressSuccess is called.
                mPresenter.deleteShoppingAddress(ID);
                dialog.dismiss();
            }
        });
    }
}
