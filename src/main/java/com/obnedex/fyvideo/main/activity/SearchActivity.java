/*
 * Runs a two-step keyword search whose results share one vertical list: a ConcatAdapter shows the
 * user rows first and the video rows after them. search() trims and checks the input, then fetches
 * users. Only when that succeeds does it fetch videos with the same query map, so a failed user
 * request means no video request is made. The keyboard's search action and the search button both
 * lead to search(). The no-data toast waits until both result lists are known.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.SearchUserAdapter;
import com.obnedex.fyvideo.main.old.adapter.SearchVideoAdapter;
import com.obnedex.fyvideo.main.old.bean.GetSearchUserListBean;
import com.obnedex.fyvideo.main.old.bean.GetSearchVideoListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search users, then videos, by what is typed (GET_SEARCH_USER_LIST and GET_SEARCH_VIDEO_LIST,
 * keyword), in one list; a user row opens that user's home.
 */
public class SearchActivity extends AbsActivity implements View.OnClickListener {

    private EditText mEdit;
    /**
     * Passed to mAdapter and refilled in place, never reassigned, so the bind override below reads
     * the rows the adapter was given.
     */
    private final List<GetSearchUserListBean.ListBean> mList = new ArrayList<>();
    private SearchUserAdapter mAdapter;
    private final List<GetSearchVideoListBean.ListBean> mVideoList = new ArrayList<>();
    private SearchVideoAdapter mVideoAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void main() {
        mEdit = (EditText) findViewById(R.id.edit);
        mEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for any other action
                // lets the framework apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SearchUserAdapter(mContext, mList) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // The parent binds the row's contents first. This override then attaches a click
                // that opens the home of the user at this position, reading the id at bind time.
                super.onBindViewHolder(holder, position);
                final String userId = mList.get(position).getUserId();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtil.forwardUserHome(userId);
                    }
                });
            }
        };
        mVideoAdapter = new SearchVideoAdapter(mContext, mVideoList);
        // Users appear before videos because ConcatAdapter lays out its adapters in the order
        // given.
        recyclerView.setAdapter(new ConcatAdapter(mAdapter, mVideoAdapter));
    }

    @Override
    public void onClick(View v) {
        search();
    }

    private void search() {
        final String keyword = mEdit.getText().toString().trim();
        // Input made only of whitespace trims to empty and is stopped here with a prompt, so no
        // request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // Only the first page of up to 50 entries is fetched, for users and for videos alike.
        map.put("pageNumber", "1");
        map.put("pageSize", "50");
        HttpHelper.getInstance().get(HttpConstant.GET_SEARCH_USER_LIST, map, GetSearchUserListBean.class, new ICallBack<GetSearchUserListBean>() {
            @Override
            public void onSuccess(GetSearchUserListBean bean) {
                mList.clear();
                if (bean.getList() != null) {
                    mList.addAll(bean.getList());
                }
                mAdapter.notifyDataSetChanged();
                // The video search starts only after the users arrive and reuses this same map, so
                // both requests carry the same keyword and paging.
                searchVideo(map);
            }

            @Override
            public void onFailed(String err) {
                ToastUtil.show(err);
            }
        });
    }

    private void searchVideo(HashMap<String, Object> map) {
        HttpHelper.getInstance().get(HttpConstant.GET_SEARCH_VIDEO_LIST, map, GetSearchVideoListBean.class, new ICallBack<GetSearchVideoListBean>() {
            @Override
            public void onSuccess(GetSearchVideoListBean bean) {
                mVideoList.clear();
                if (bean.getList() != null) {
                    mVideoList.addAll(bean.getList());
                }
                mVideoAdapter.notifyDataSetChanged();
                // The check sits here because only now are both result sets known. For example,
                // zero users and zero videos gives the toast, while zero users and three videos
                // does not.
                if (mList.isEmpty() && mVideoList.isEmpty()) {
                    ToastUtil.show(R.string.without_data);
                }
            }

            @Override
            public void onFailed(String err) {
                ToastUtil.show(err);
            }
        });
    }
}
