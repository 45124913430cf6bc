// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView adapter over a list, with headers, footers, an empty view, clicks and load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_HEADER = 100;
    private static final int TYPE_FOOTER = 200;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadEnd;
    private int mPreLoadNumber = 1;
    private RecyclerView mRecyclerView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    // New data starts paging afresh.
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoading = false;
        mLoadEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.mRequestLoadMoreListener = listener;
        this.mLoadMoreEnable = true;
        this.mLoading = false;
        this.mLoadEnd = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
        this.mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        this.mLoadMoreEnable = enable;
    }

    // How many rows before the end a bind asks for the next page; at least the last row.
    public void setPreLoadNumber(int preLoadNumber) {
        this.mPreLoadNumber = preLoadNumber;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
    }

    // Once laid out: when every row already fits on screen there is no next page to scroll to.
    public void disableLoadMoreIfNotFullPage() {
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int count = getItemCount();
                if (count == 0 || (manager.findFirstCompletelyVisibleItemPosition() == 0
                        && manager.findLastCompletelyVisibleItemPosition() == count - 1)) {
                    setEnableLoadMore(false);
                }
            }
        });
    }

    private boolean isEmptyShown() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        // Unlike the library, which puts all headers in one layout row, hides headers while the
        // empty view shows, and adds a load-more row, this stub gives each header and footer its
        // own row, keeps headers beside the empty view, and has no load-more row.
        return mHeaderViews.size() + (isEmptyShown() ? 1 : mData.size()) + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            return TYPE_HEADER + position;
        }
        int footer = position - (getItemCount() - mFooterViews.size());
        if (footer >= 0) {
            return TYPE_FOOTER + footer;
        }
        return isEmptyShown() ? TYPE_EMPTY : TYPE_DATA;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType != TYPE_DATA) {
            View view = viewType == TYPE_EMPTY ? mEmptyView
                    : viewType >= TYPE_FOOTER ? mFooterViews.get(viewType - TYPE_FOOTER) : mHeaderViews.get(viewType - TYPE_HEADER);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return (K) new BaseViewHolder(view);
        }
        // Data rows are always plain BaseViewHolder cast to K, unlike the library, which builds
        // the adapter's own holder class by reflection; an adapter declaring a holder subclass
        // fails here.
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - mHeaderViews.size();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != TYPE_DATA) {
            return;
        }
        convert(holder, mData.get(position - mHeaderViews.size()));
        if (mRequestLoadMoreListener != null && mLoadMoreEnable && !mLoading && !mLoadEnd
                && position >= getItemCount() - mFooterViews.size() - Math.max(mPreLoadNumber, 1)) {
            mLoading = true;
            // Posted: the listener may change the data, which is not allowed during a bind.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    /**
     * Counts each header, whereas the library's header layout counts as one row, or none when it
     * is empty.
     */
    int getHeaderLayoutCount() {
        return mHeaderViews.size();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
