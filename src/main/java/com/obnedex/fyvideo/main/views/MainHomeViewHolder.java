/*
 * Builds three MainListPage feeds with VideoAdapter in vertical lists that snap one item at a
 * time, inside a ViewPager whose three title TextViews also switch pages. Page 0 overrides
 * request: it stores the page's params and callback and asks HomePagePresenter to fetch. As the
 * presenter's view, this class then supplies the paging values through getPageNum and getPageSize,
 * and passes the result back in onReturnHotVideoListSuccess or fails the request in hideLoading.
 * Showing a page recolours the titles and loads that page.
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
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obnedex.common.adapter.ViewPagerAdapter;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.VideoAdapter;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.HomePageContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.HomePagePresenter;
import com.obnedex.fyvideo.main.old.view.ControllerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home tab: three full-screen video feeds, one video per swipe (VideoAdapter): 0 recommended
 * (listHot, through HomePagePresenter), 1 found (listFound, newest first), 2 followed users
 * (listFocus, needs a login); a tap plays the video, the heart likes it through the presenter.
 */
public class MainHomeViewHolder extends AbsMainViewHolder implements View.OnClickListener, HomePageContract.IView {

    private ViewPager mViewPager;
    private TextView[] mTitles;
    private List<MainListPage<GetVideoListBean.ListBean>> mPages;
    private HomePagePresenter mPresenter;
    /**
     * Params and callback of page 0's pending request; the callback is cleared once answered so it
     * runs at most once.
     */
    private HashMap<String, Object> mHotParams;
    private ICallBack<JsonObject> mHotCallback;

    public MainHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public void init() {
        mTitles = new TextView[]{findViewById(R.id.btn_recommend), findViewById(R.id.btn_found), findViewById(R.id.btn_follow)};
        String[] urls = {HttpConstant.GET_HOT_VIDEO_LIST, HttpConstant.GET_FOUND_VIDEO_LIST, HttpConstant.GET_FOCUS_VIDEO_LIST};
        mPages = new ArrayList<>();
        mPresenter = new HomePagePresenter();
        // Must be attached before showPage(0) at the end of init starts page 0's request through
        // the presenter.
        mPresenter.attach(this);
        List<FrameLayout> views = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            // Only page 2 gets true as the last argument.
            MainListPage<GetVideoListBean.ListBean> page = i != 0 ? new MainListPage<>(mContext, MainListPage.inflate(mContext), urls[i], GetVideoListBean.ListBean.class, i == 2)
                    : new MainListPage<GetVideoListBean.ListBean>(mContext, MainListPage.inflate(mContext), urls[i], GetVideoListBean.ListBean.class, false) {
                // the recommendations, weighted for the viewer, come through HomePagePresenter
                @Override
                protected void request(HashMap<String, Object> params, ICallBack<JsonObject> callback) {
                    // The presenter reads the page number and size back through getPageNum and
                    // getPageSize, so the params are stored before the call.
                    mHotParams = params;
                    mHotCallback = callback;
                    mPresenter.getHotVideoList();
                }
            };
            page.setAdapter(new LinearLayoutManager(mContext), new VideoAdapter(mContext, page.getList()));
            // Snapping stops each swipe on a single item, so one video fills the list at a time.
            new PagerSnapHelper().attachToRecyclerView(page.getRecyclerView());
            playOnClick(page);
            mPages.add(page);
            views.add(page.getView());
            // All three titles share this listener; onClick finds the index by comparing the view.
            mTitles[i].setOnClickListener(this);
        }
        mViewPager = findViewById(R.id.viewPager);
        // Keeps all three pages alive, so switching tabs does not rebuild their views.
        mViewPager.setOffscreenPageLimit(urls.length);
        mViewPager.setAdapter(new ViewPagerAdapter(views));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for title taps alike.
                showPage(position);
            }
        });
        // The ViewPager does not report its first page as selected, so page 0 is shown explicitly.
        showPage(0);
    }

    /**
     * A tap on a feed video opens the player (route /video/VideoPlayActivity with its videoId).
     */
    private void playOnClick(final MainListPage<GetVideoListBean.ListBean> page) {
        final RecyclerView rv = page.getRecyclerView();
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                ((ControllerView) view.findViewById(R.id.controller)).setPresenter(mPresenter);
                view.setOnClickListener(v -> {
                    // A view being removed has no adapter position (-1), so the bounds check stops
                    // a tap from reading a stale index.
                    int position = rv.getChildAdapterPosition(v);
                    if (position >= 0 && position < page.getList().size()) {
                        // greenChannel skips ARouter's interceptors for this jump.
                        ARouter.getInstance().build("/video/VideoPlayActivity")
                                .withString("videoId", page.getList().get(position).getVideoId()).greenChannel().navigation();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void showPage(int position) {
        for (int i = 0; i < mTitles.length; i++) {
            mTitles[i].setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
        mPages.get(position).loadData();
    }

    @Override
    public void loadData() {
        // Loads only the page on screen; the other feeds load when they are selected.
        mPages.get(mViewPager.getCurrentItem()).loadData();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTitles.length; i++) {
            if (v == mTitles[i]) {
                // The jump is not animated; onPageSelected then runs showPage. Tapping the current
                // title selects no new page, so nothing reloads.
                setCurrentItem(i);
            }
        }
    }

    @Override
    public String getPageNum() {
        // Read from the params of the latest page 0 request; the cast expects the page to have
        // stored the value as a String.
        return (String) mHotParams.get("pageNumber");
    }

    @Override
    public String getPageSize() {
        return (String) mHotParams.get("pageSize");
    }

    @Override
    public void onReturnHotVideoListSuccess(GetVideoListBean result) {
        ICallBack<JsonObject> callback = mHotCallback;
        // Cleared before the call, so a hideLoading that follows the same answer finds no callback
        // and does not also report a failure.
        mHotCallback = null;
        // The page's callback takes a JsonObject, so the parsed bean is turned back into a JSON
        // tree.
        callback.onSuccess(new Gson().toJsonTree(result).getAsJsonObject());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * The page's pull-to-refresh circle shows the loading.
     */
    @Override
    public void showLoading(String message) {
    }

    /**
     * Ends every answer; one that handed on no list (an error code or a failure) ends the page's
     * wait as failed.
     */
    @Override
    public void hideLoading() {
        if (mHotCallback != null) {
            // Cleared before calling, so the page hears onFailed only once.
            ICallBack<JsonObject> callback = mHotCallback;
            mHotCallback = null;
            callback.onFailed("");
        }
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Publishing runs in the video package's upload screens; none is in progress inside this tab.
     */
    public boolean isVideoPub() {
        return false;
    }

    public void refreshRecommend() {
        // Page 0 refreshes through its overridden request, so the reload also goes through the
        // presenter.
        mPages.get(0).refresh();
    }

    public void refreshFollow() {
        mPages.get(2).refresh();
    }

    public void deleteVideoFromPlay(final String videoId) {
        for (MainListPage<GetVideoListBean.ListBean> page : mPages) {
            // Removes the video from all three feeds, since the same video can appear in more than
            // one of them.
            page.remove(bean -> TextUtils.equals(videoId, bean.getVideoId()));
        }
    }
}
