/*
 * Runs the Messages tab. Three login-only MainListPage lists are stacked in one container, and the
 * entry buttons switch which one is visible, loading a list the first time it is picked. mEntries
 * and mPages are parallel arrays, so index i of one belongs to index i of the other. loadData
 * refreshes only the visible list and asks the IM helper to recount unread private messages; that
 * count comes back as an EventBus event that sets the red dot. The holder registers with EventBus
 * in init and unregisters in onDestroy.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.ImMsgAtActivity;
import com.obnedex.fyvideo.main.old.adapter.CommentListAdapter;
import com.obnedex.fyvideo.main.old.adapter.FensListAdapter;
import com.obnedex.fyvideo.main.old.adapter.LikeListAdapter;
import com.obnedex.fyvideo.main.old.bean.GetCommectListBean;
import com.obnedex.fyvideo.main.old.bean.GetFensListBean;
import com.obnedex.fyvideo.main.old.bean.GetLikeListBean;
import com.obnedex.jpush.event.ImUnReadCountEvent;
import com.obnedex.jpush.utils.ImMessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Messages tab: the notices of new fans, likes and comments, each a list of the wap API shown
 * below its entry (the first commit's adapters), the "@ me" screen, and the unread private
 * message count.
 */
public class MainMessageViewHolder extends AbsMainViewHolder implements View.OnClickListener {

    private TextView mRedPoint;
    /**
     * Entry buttons in the same order as mPages: fans, likes, comments.
     */
    private TextView[] mEntries;
    private MainListPage[] mPages;
    /**
     * Index into both arrays of the list now shown; it starts at 0.
     */
    private int mCurrent;

    public MainMessageViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_message;
    }

    @Override
    public void init() {
        mRedPoint = findViewById(R.id.red_point);
        mEntries = new TextView[]{findViewById(R.id.btn_fans), findViewById(R.id.btn_like), findViewById(R.id.btn_comment)};
        MainListPage<GetFensListBean.ListBean> fans = newPage(HttpConstant.GET_LISTFOCUS_LIST, GetFensListBean.ListBean.class);
        // Each adapter gets its page's own list, so the page's in-place updates reach it.
        fans.setAdapter(new LinearLayoutManager(mContext), new FensListAdapter(mContext, fans.getList()));
        MainListPage<GetLikeListBean.ListBean> likes = newPage(HttpConstant.GET_LISTLIKE_LIST, GetLikeListBean.ListBean.class);
        likes.setAdapter(new LinearLayoutManager(mContext), new LikeListAdapter(mContext, likes.getList()));
        MainListPage<GetCommectListBean.ListBean> comments = newPage(HttpConstant.GET_COMMENT_LIST, GetCommectListBean.ListBean.class);
        comments.setAdapter(new LinearLayoutManager(mContext), new CommentListAdapter(mContext, comments.getList()));
        mPages = new MainListPage[]{fans, likes, comments};
        FrameLayout container = findViewById(R.id.container);
        // Relies on mEntries and mPages having the same length.
        for (int i = 0; i < mPages.length; i++) {
            container.addView(mPages[i].getView());
            mEntries[i].setOnClickListener(this);
        }
        findViewById(R.id.btn_at).setOnClickListener(this);
        // Fans is selected at start, but nothing loads until loadData or a tap.
        showPage(0);
        // Registered at the end of init, once the red dot view has been found.
        EventBus.getDefault().register(this);
    }

    private <T> MainListPage<T> newPage(String url, Class<T> itemClass) {
        // Every page is built with needLogin true, so while logged out each page shows the login
        // tip instead of sending a request.
        return new MainListPage<>(mContext, MainListPage.inflate(mContext), url, itemClass, true);
    }

    private void showPage(int position) {
        mCurrent = position;
        for (int i = 0; i < mPages.length; i++) {
            // Pages are hidden rather than removed, so each keeps its list and scroll position.
            mPages[i].getView().setVisibility(i == position ? View.VISIBLE : View.GONE);
            mEntries[i].setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    public void loadData() {
        // Uses refresh, not loadData, so each time the tab loads data page 1 of the current list
        // is fetched again.
        mPages[mCurrent].refresh();
        ImMessageUtil.getInstance().refreshAllUnReadMsgCount();
    }

    @Override
    public void onClick(View v) {
        // The @ entry opens its own screen and leaves the selected list alone.
        if (v.getId() == R.id.btn_at) {
            ImMsgAtActivity.forward(mContext);
            return;
        }
        for (int i = 0; i < mEntries.length; i++) {
            if (v == mEntries[i]) {
                showPage(i);
                // loadData only loads a page the first time; returning to a list that was already
                // shown keeps its content.
                mPages[i].loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUnReadCountEvent(ImUnReadCountEvent e) {
        String count = e.getUnReadCount();
        // An empty count or "0" hides the dot with INVISIBLE, which keeps its space in the layout.
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            mRedPoint.setVisibility(View.INVISIBLE);
        } else {
            mRedPoint.setText(count);
            mRedPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the bus no longer calls this holder.
        EventBus.getDefault().unregister(this);
    }
}
