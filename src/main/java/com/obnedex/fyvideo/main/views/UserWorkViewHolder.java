/*
 * Lists one user's works in a three-column grid, using an anonymous MainListPage whose onLoaded
 * hook runs after each successful page. The hook takes the count from the answer's total, or from
 * the held items when total is absent. It shows no_work_tip only when that count is zero and the
 * shown user is the logged-in one, and passes the count to the ActionListener if one is set.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonObject;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.NewWorkAdapter;
import com.obnedex.fyvideo.main.old.bean.MyLikeListBean;

/**
 * A user's works on their home page (GET_USER_PRODUCT, NewWorkAdapter); reports the number of
 * works after each page; an empty own page shows no_work_tip.
 */
public class UserWorkViewHolder extends AbsMainViewHolder {

    private String mToUid;
    private MainListPage<MyLikeListBean.MyLikeList> mPage;
    /**
     * Optional; it is read at each successful load, so it can be set before or after loading
     * starts.
     */
    private ActionListener mActionListener;

    public UserWorkViewHolder(Context context, ViewGroup parentView, String toUid) {
        super(context, parentView);
        mToUid = toUid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_work;
    }

    @Override
    public void init() {
        // mContentView comes from view_user_work, which must be a FrameLayout with the
        // refreshLayout, recyclerView and tv_tip ids, plus the no_work_tip used by the hook.
        mPage = new MainListPage<MyLikeListBean.MyLikeList>(mContext, mContentView, HttpConstant.GET_USER_PRODUCT, MyLikeListBean.MyLikeList.class, false) {
            @Override
            protected void onLoaded(JsonObject answer) {
                // Reads the raw server total, not the capped mTotal that MainListPage keeps, and
                // falls back to the held items.
                int count = answer.has("total") ? answer.get("total").getAsInt() : getList().size();
                // an empty own page says so in place of the list
                boolean mine = TextUtils.equals(mToUid, CommonAppConfig.getInstance().getUid());
                findViewById(R.id.no_work_tip).setVisibility(count == 0 && mine ? View.VISIBLE : View.GONE);
                if (mActionListener != null) {
                    mActionListener.onWorkCountChanged(count);
                }
            }
        };
        mPage.setAdapter(new GridLayoutManager(mContext, 3), new NewWorkAdapter(mContext, mPage.getList()));
    }

    @Override
    public void loadData() {
        // userId goes in before the first load so every page is asked for this user.
        mPage.putParam("userId", mToUid);
        mPage.loadData();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public interface ActionListener {
        void onWorkCountChanged(int workCount);
    }
}
