/*
 * main wires a RecyclerView to FansActivity's UserAdapter and asks the presenter for the first
 * page. Each later page comes from the adapter's load-more event. The presenter reports back
 * through the IView methods: a list goes through FansActivity.onPage, and a message ends the
 * load-more state and shows a toast. The presenter is attached in main and detached in onDestroy.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.bean.MyFansBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.MyFansContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.MyFansPresenter;

/**
 * Route /main/AtFriendActivity: pick a friend to mention. Lists the user's friends (MyFansPresenter,
 * MY_FRIEND_LIST), paged; a tap returns the friend's "uid" and "name" as the result.
 */
public class AtFriendActivity extends AbsActivity implements MyFansContract.IView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private MyFansPresenter mPresenter;
    private FansActivity.UserAdapter mAdapter;
    /**
     * The next page to ask for. It starts at 1, so the first reply replaces the rows.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void main() {
        setTitle("@好友");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, and rows arrive through onPage.
        mAdapter = new FansActivity.UserAdapter(null);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mPresenter = new MyFansPresenter();
        mPresenter.attach(this);
        // Asks for the first page while mPage is still 1.
        mPresenter.getMyFriendList();
    }

    @Override
    public String getPageNumber() {
        // Sent as a string. mPage moves on only in onReturnMyFansListSuccess, so a failed request
        // asks again for the same page.
        return mPage + "";
    }

    @Override
    public String getPageSize() {
        // The same size onPage compares against, so a shorter reply ends paging.
        return FansActivity.PAGE_SIZE + "";
    }

    @Override
    public void onReturnMyFansListSuccess(MyFansBean myFansBean) {
        // onPage needs the page number as requested, so mPage is increased only afterwards.
        FansActivity.onPage(mAdapter, mPage, myFansBean.list);
        mPage++;
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMyFriendList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyFansBean.MyFans user = (MyFansBean.MyFans) adapter.getItem(position);
        // A null item is ignored, and the first valid tap sets the result and closes the screen.
        if (user != null) {
            Intent intent = new Intent();
            intent.putExtra("uid", user.userId);
            intent.putExtra("name", user.nickName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Ends the load-more state so another load can be requested after an error.
        mAdapter.loadMoreComplete();
        ToastUtil.show(msg);
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // Detached on destroy, pairing the attach in main.
        mPresenter.detach();
        super.onDestroy();
    }
}
