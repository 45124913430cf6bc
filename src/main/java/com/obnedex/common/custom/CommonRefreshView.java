/*
 * Wraps a SwipeRefreshLayout, a RecyclerView, an empty-view container and a load-failure view
 * inflated from view_refresh, and pages through a DataHelper. The helper supplies the adapter,
 * requests a given page number and turns each response's info into items. Refresh and loadMore
 * both bump mRequestId and capture it, so only the most recent request's answer is applied and a
 * late reply to an older one is dropped. mLoading blocks a second load-more while one is in
 * flight, and mHasMore stops paging after a page with no items. setDataHelper must come before
 * initData, since refresh does nothing without a helper.
 */
package com.obnedex.common.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView under pull-to-refresh, paged by its DataHelper: initData and a pull load page 1
 * and replace the list; scrolling to the end loads the next page and appends it, until a page
 * comes back empty. An empty first page shows the empty view, a failed one (with nothing shown)
 * the load-failure view, which reloads when tapped.
 */
public class CommonRefreshView extends FrameLayout implements View.OnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private View mLoadFailure;
    private DataHelper mDataHelper;
    private RefreshAdapter mAdapter;
    /**
     * Last page that was shown: reset to 1 on each refresh and advanced only by a load-more that
     * returned items.
     */
    private int mPage;
    /**
     * Set while any request is in flight; loadMore waits for it to clear, but refresh starts
     * regardless.
     */
    private boolean mLoading;
    private boolean mHasMore;
    /**
     * One counter shared by refresh and load-more, so a refresh also makes any pending load-more
     * answer stale.
     */
    private int mRequestId;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_refresh, this, true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mEmptyLayout = (FrameLayout) findViewById(R.id.emptyLayout);
        mLoadFailure = findViewById(R.id.loadFailure);
        // Tapping the load-failure view retries page 1.
        mLoadFailure.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on a downward scroll once the list cannot move further down, possibly many
                // times in a row; loadMore's guards keep this to one request at a time.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setEmptyLayoutId(int layoutId) {
        mEmptyLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mEmptyLayout, true);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
        mAdapter = dataHelper.getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    public void initData() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        refresh();
    }

    private void refresh() {
        if (mDataHelper == null) {
            return;
        }
        // Capturing the id lets the callbacks below drop an answer once a newer request has
        // started.
        final int requestId = ++mRequestId;
        mLoading = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mDataHelper.loadData(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (requestId == mRequestId) {
                    onRefreshResult(code, msg, info);
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (requestId == mRequestId) {
                    onRefreshError(null);
                }
            }
        });
    }

    private void onRefreshResult(int code, String msg, String[] info) {
        // A non-zero code is handled like a failed request, with the server's message shown as a
        // toast.
        if (code != 0) {
            onRefreshError(msg);
            return;
        }
        mLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        List list = processData(info);
        mPage = 1;
        // Any non-empty first page allows paging, even a short one; an empty first page stops it.
        mHasMore = list.size() > 0;
        mAdapter.refreshData(list);
        mLoadFailure.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        mDataHelper.onRefreshSuccess(list, list.size());
    }

    private void onRefreshError(String msg) {
        mLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // The failure view replaces the list only when nothing is shown; with items already shown,
        // they stay and only the toast appears.
        if (mAdapter.getItemCount() == 0) {
            mEmptyLayout.setVisibility(View.GONE);
            mLoadFailure.setVisibility(View.VISIBLE);
        }
        // A network error passes a null message, so no toast is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
        mDataHelper.onRefreshFailure();
    }

    private void loadMore() {
        if (mDataHelper == null || mLoading || !mHasMore) {
            return;
        }
        final int requestId = ++mRequestId;
        // mPage moves only on a non-empty success, so a failed page is asked for again: if page 3
        // fails after page 2, the next scroll requests 3 again.
        final int page = mPage + 1;
        mLoading = true;
        mDataHelper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (requestId == mRequestId) {
                    onLoadMoreResult(page, code, msg, info);
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (requestId == mRequestId) {
                    // A network error on load-more clears the busy flag and tells the helper, but
                    // shows no toast and leaves mHasMore set, so scrolling retries.
                    mLoading = false;
                    mDataHelper.onLoadMoreFailure();
                }
            }
        });
    }

    private void onLoadMoreResult(int page, int code, String msg, String[] info) {
        mLoading = false;
        if (code != 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            mDataHelper.onLoadMoreFailure();
            return;
        }
        List list = processData(info);
        if (list.size() > 0) {
            mPage = page;
            mAdapter.insertList(list);
        } else {
            // An empty page ends paging until the next refresh resets mHasMore.
            mHasMore = false;
        }
        mDataHelper.onLoadMoreSuccess(list, list.size());
    }

    /**
     * Never returns null: null or empty info, or a helper that returns null, all give an empty
     * list, and the helper is not called when info is empty.
     */
    private List processData(String[] info) {
        List list = null;
        if (info != null && info.length > 0) {
            list = mDataHelper.processData(info);
        }
        return list != null ? list : new ArrayList();
    }

    /**
     * loadData receives page numbers starting at 1 and must answer through the given callback. The
     * count passed to the success callbacks always equals the list's size.
     */
    public interface DataHelper<T> {

        RefreshAdapter<T> getAdapter();

        void loadData(int p, HttpCallback callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int listCount);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> loadItemList, int loadItemCount);

        void onLoadMoreFailure();
    }
}
