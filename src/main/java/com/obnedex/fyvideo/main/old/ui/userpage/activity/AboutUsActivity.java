/*
 * Lists about-us entries page by page through the presenter. mNextRequestPage starts at 1, and the
 * adapter's load-more callback raises it before each further request. getAboutUsListSuccess
 * replaces the rows for page 1 and appends them for later pages, then ends or completes load-more
 * by page length. The string getters at the bottom give out the current page number and size.
 * Tapping an entry opens AboutUsDetailsActivity with that entry's textCode.
 */
package com.obnedex.fyvideo.main.old.ui.userpage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.AboutUsAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.NewGuideBean;
import com.obnedex.fyvideo.main.old.bean.NewGuideDetailsBean;
import com.obnedex.fyvideo.main.old.ui.userpage.contract.AboutUsContract;
import com.obnedex.fyvideo.main.old.ui.userpage.presenter.AboutUsPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们: the paged ABOUT_US text list (layout shared with CommonProblemActivity, without its
 * right-hand button); an entry opens its text in AboutUsDetailsActivity.
 */
public class AboutUsActivity extends BaseMvpActivity<AboutUsContract.IView, AboutUsPresenter> implements AboutUsContract.IView, BaseQuickAdapter.OnItemClickListener {

    private LinearLayout ll_back;
    private TextView tv_middle;
    private RecyclerView mRecyclerView;
    private AboutUsAdapter mListAdapter;

    /**
     * 1-based. It is raised before the load-more request, so getPageNumber returns the page being
     * fetched.
     */
    private int mNextRequestPage = 1;
    private int pageSize = 20;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_problem;
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initView() {
        ll_back = findViewById(R.id.ll_back);
        tv_middle = findViewById(R.id.tv_middle);
        mRecyclerView = findViewById(R.id.rcv_about_us);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
        tv_middle.setText("关于我们");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first page arrives through getAboutUsListSuccess.
        mListAdapter = new AboutUsAdapter(this, new ArrayList<NewGuideBean.NewGuide>());
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener(this);
        mListAdapter.setEnableLoadMore(true);
        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mNextRequestPage++;
                mPresenter.getAboutUsList();
            }
        }, mRecyclerView);
        // Called while the adapter is still empty, before any page has been loaded.
        mListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
        mPresenter.getAboutUsList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewGuideBean.NewGuide item = (NewGuideBean.NewGuide) adapter.getItem(position);
        // A tapped position with no item does nothing.
        if (CheckUtils.isNotNull(item)) {
            AboutUsDetailsActivity.launch(this, item.textCode, "0");
        }
    }

    @Override
    public void getAboutUsListSuccess(NewGuideBean bean) {
        // A reply without a list counts as an empty page. On page 1 that clears the rows and ends
        // load-more.
        List<NewGuideBean.NewGuide> list = bean.list == null ? new ArrayList<NewGuideBean.NewGuide>() : bean.list;
        if (mNextRequestPage > 1) {
            mListAdapter.addData(list);
        } else {
            mListAdapter.setNewData(list);
        }
        // A short page is the last one.
        if (list.size() < pageSize) {
            mListAdapter.loadMoreEnd();
        } else {
            mListAdapter.loadMoreComplete();
        }
    }

    /**
     * This screen requests only the list, so this callback has nothing to do.
     */
    @Override
    public void getAboutUsDetailsSuccess(NewGuideDetailsBean bean) {
    }

    @Override
    public String getPageNumber() {
        // Returned as a decimal string, e.g. "2" after one load-more.
        return mNextRequestPage + "";
    }

    @Override
    public String getPageSize() {
        return pageSize + "";
    }

    @Override
    public String getTextCode() {
        // Returns null, because the list has no single text code.
        return null;
    }
}
