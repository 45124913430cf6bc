/*
 * Shows one user's liked videos in a three-column grid by placing a MainListPage on this holder's
 * own view_main_list content view, with no login requirement.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.NewWorkAdapter;
import com.obnedex.fyvideo.main.old.bean.MyLikeListBean;

/**
 * The videos a user liked, on their home page (GET_USER_LIKE, NewWorkAdapter).
 */
public class UserLikeViewHolder extends AbsMainViewHolder {

    private String mToUid;
    private MainListPage<MyLikeListBean.MyLikeList> mPage;

    public UserLikeViewHolder(Context context, ViewGroup parentView, String toUid) {
        super(context, parentView);
        mToUid = toUid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_list;
    }

    @Override
    public void init() {
        // mContentView is the inflated view_main_list, which provides the ids MainListPage looks
        // up.
        mPage = new MainListPage<>(mContext, mContentView, HttpConstant.GET_USER_LIKE, MyLikeListBean.MyLikeList.class, false);
        mPage.setAdapter(new GridLayoutManager(mContext, 3), new NewWorkAdapter(mContext, mPage.getList()));
    }

    @Override
    public void loadData() {
        // userId is put in before loading, so every page, scroll pages included, is asked for this
        // user; the page itself loads only the first time.
        mPage.putParam("userId", mToUid);
        mPage.loadData();
    }
}
