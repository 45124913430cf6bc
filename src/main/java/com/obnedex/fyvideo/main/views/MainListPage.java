/*
 * Feeds one swipe-refreshable, endlessly scrolling RecyclerView from a paged GET endpoint. The
 * pull gesture, refresh() and a tap on the tip all go through load(1), while the scroll listener
 * asks for mPage + 1 once the list can scroll no further down. load copies the fixed params, adds
 * the page number and size, and hands them to request, which a subclass can override. Its success
 * callback checks errCode, parses each list element with Gson into the item class, replaces or
 * extends mList, recomputes mTotal and then calls the onLoaded hook. mList is the single list the
 * adapter renders, so callers build the adapter from getList() and the page only ever changes that
 * list in place.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One paged list of the wap API ({errCode, errMsg, total, list} answers, GET with pageNumber and
 * pageSize) in view_main_list: a pull reloads page 1, scrolling to the end loads the next page
 * until total is reached. The items are parsed into the first commit's list beans; the adapter
 * given to setAdapter shows getList().
 */
class MainListPage<T> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Items asked for per page; an answer with fewer items than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private final Context mContext;
    private final FrameLayout mView;
    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mTip;
    private final String mUrl;
    private final Class<T> mItemClass;
    private final boolean mNeedLogin;
    /**
     * Handed out by getList and shown by the adapter; it is cleared and filled in place, never
     * replaced, so the adapter keeps seeing the current items.
     */
    private final List<T> mList = new ArrayList<>();
    /**
     * Fixed query values from putParam; each load copies them before adding pageNumber and
     * pageSize, so paging keys never end up in here.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();
    /**
     * Number of the last page that loaded successfully; the next scroll load asks for mPage + 1.
     */
    private int mPage;
    /**
     * Item count used to stop paging; it stays 0 until the first successful answer, so no scroll
     * load can start before then.
     */
    private int mTotal;
    /**
     * True while a request is in flight; it keeps the scroll listener from starting a second
     * next-page request.
     */
    private boolean mLoading;
    /**
     * Set by every load attempt, even one refused for being logged out, so later loadData calls do
     * nothing.
     */
    private boolean mLoaded;

    /**
     * root is an inflated view_main_list (see inflate); needLogin pages ask to log in instead of
     * loading while logged out.
     */
    MainListPage(Context context, View root, String url, Class<T> itemClass, boolean needLogin) {
        mContext = context;
        mView = (FrameLayout) root;
        mUrl = url;
        mItemClass = itemClass;
        mNeedLogin = needLogin;
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRecyclerView = root.findViewById(R.id.recyclerView);
        mTip = root.findViewById(R.id.tv_tip);
        mRefreshLayout.setOnRefreshListener(this);
        mTip.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Needs a downward scroll (dy > 0) that has hit the bottom, no request in flight
                // and fewer items held than the total; with 20 of 35 held and mPage 2, page 3 is
                // asked for.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !mLoading && mList.size() < mTotal) {
                    load(mPage + 1);
                }
            }
        });
    }

    /**
     * Inflated without a parent so the caller can add it anywhere; the constructor needs this
     * layout's refreshLayout, recyclerView and tv_tip ids and a FrameLayout root.
     */
    static FrameLayout inflate(Context context) {
        return (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_main_list, null);
    }

    FrameLayout getView() {
        return mView;
    }

    RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    List<T> getList() {
        return mList;
    }

    void setAdapter(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Values persist across loads and are sent with every page; putting the same key again
     * replaces the old value.
     */
    void putParam(String key, Object value) {
        mParams.put(key, value);
    }

    /**
     * Loads page 1 the first time only.
     */
    void loadData() {
        if (!mLoaded) {
            refresh();
        }
    }

    /**
     * Scrolls back to the top first so the new page 1 is what the user sees.
     */
    void refresh() {
        mRecyclerView.scrollToPosition(0);
        load(1);
    }

    /**
     * Drops the items the predicate matches, e.g. a deleted video.
     */
    void remove(java.util.function.Predicate<T> match) {
        // Nothing changes unless something matched. The adapter must already be set here, because
        // getAdapter() is used without the null check that notifyChanged makes.
        if (mList.removeIf(match)) {
            mTotal--;
            mRecyclerView.getAdapter().notifyDataSetChanged();
            showTip(mList.isEmpty() ? "\u6682\u65e0\u5185\u5bb9" : null);
        }
    }

    /**
     * The whole answer of each successful page, for callers that read more than the list.
     */
    protected void onLoaded(JsonObject answer) {
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture itself, so it skips refresh's scroll to the top.
        load(1);
    }

    @Override
    public void onClick(View v) {
        // On a login-only page while logged out the tip acts as a login button; in every other
        // case it retries from page 1.
        if (mNeedLogin && !CommonAppConfig.getInstance().isLogin()) {
            RouteUtil.forwardLogin();
        } else {
            refresh();
        }
    }

    private void load(final int page) {
        mLoaded = true;
        // Logged out on a login-only page: whatever an earlier session left is cleared and the
        // login tip is shown, without sending any request.
        if (mNeedLogin && !CommonAppConfig.getInstance().isLogin()) {
            mRefreshLayout.setRefreshing(false);
            mList.clear();
            mTotal = 0;
            notifyChanged();
            showTip("\u767b\u5f55\u540e\u67e5\u770b");
            return;
        }
        mLoading = true;
        // Only page-1 loads show the pull spinner; next-page loads run without it.
        mRefreshLayout.setRefreshing(page == 1);
        HashMap<String, Object> params = new HashMap<>(mParams);
        params.put("pageNumber", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        request(params, new ICallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject answer) {
                mLoading = false;
                mRefreshLayout.setRefreshing(false);
                // A missing errMsg and a JSON-null errMsg both become an empty string.
                String errMsg = answer.has("errMsg") && !answer.get("errMsg").isJsonNull() ? answer.get("errMsg").getAsString() : "";
                // Any errCode other than the string 200 is an error. With nothing on screen the
                // message goes into the tip; otherwise a non-empty message is toasted and the list
                // stays. mPage and mTotal are unchanged, so scrolling can ask for the same page
                // again.
                if (!answer.has("errCode") || !"200".equals(answer.get("errCode").getAsString())) {
                    if (page == 1 && mList.isEmpty()) {
                        showTip(errMsg);
                    } else if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtil.show(errMsg);
                    }
                    return;
                }
                // Parsed into a separate list first, so page 1 replaces the old items only after
                // parsing; a missing or non-array list gives no items.
                List<T> items = new ArrayList<>();
                if (answer.has("list") && answer.get("list").isJsonArray()) {
                    Gson gson = new Gson();
                    for (JsonElement e : answer.getAsJsonArray("list")) {
                        items.add(gson.fromJson(e, mItemClass));
                    }
                }
                // Page 1 replaces the held items; any later page appends to them.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(items);
                mPage = page;
                // Uses the server's total, or the held count when total is absent; a short page
                // then caps it at the held count. For example, if total says 40 but page 4 brings
                // 5 items, 35 are held and mTotal becomes 35, so scrolling stops.
                mTotal = answer.has("total") ? answer.get("total").getAsInt() : mList.size();
                if (items.size() < PAGE_SIZE) {
                    mTotal = mList.size();
                }
                notifyChanged();
                showTip(mList.isEmpty() ? "\u6682\u65e0\u5185\u5bb9" : null);
                // Runs after the list and tip are updated, so an override sees the new getList().
                onLoaded(answer);
            }

            @Override
            public void onFailed(String err) {
                // A failure keeps the held list and mPage; the tip shows the failure text only
                // when nothing else is on screen.
                mLoading = false;
                mRefreshLayout.setRefreshing(false);
                if (mList.isEmpty()) {
                    showTip(WordUtil.getString(R.string.load_failure));
                }
            }
        });
    }

    /**
     * Asks for one page; a page whose list another object asks for (a presenter) hands its answer on.
     */
    protected void request(HashMap<String, Object> params, ICallBack<JsonObject> callback) {
        HttpHelper.getInstance().get(mUrl, params, JsonObject.class, callback);
    }

    private void notifyChanged() {
        // Null-checked because load can run before any adapter is set.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void showTip(String tip) {
        mTip.setText(tip);
        // null hides the tip; any other text, even empty, shows it.
        mTip.setVisibility(tip == null ? View.GONE : View.VISIBLE);
    }
}
