/*
 * Loads one page of up to 50 results into a two-column grid, and serves as the base for subclasses
 * that change only the title, the endpoint or the query. main() builds the grid and asks putParams
 * for extra query entries. It then adds the fixed paging and fetches once. The callback refills
 * mList, which was handed to the adapter at creation, and then redraws the grid.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.SearchVideoAdapter;
import com.obnedex.fyvideo.main.old.bean.GetSearchVideoListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The live square: the rooms now live (GET_SEARCH_LIVE_LIST with no keyword), two a row.
 */
public class LiveSquareActivity extends AbsActivity {

    /**
     * Handed to mAdapter in main() and later cleared and refilled in place, never reassigned, so
     * the same list object stays behind the adapter.
     */
    private final List<GetSearchVideoListBean.ListBean> mList = new ArrayList<>();
    private SearchVideoAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LiveSquareActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    /**
     * Subclasses override this, getListUrl and putParams to retarget the screen; main() reads each
     * of them once.
     */
    protected String getTitleText() {
        return "直播广场";
    }

    protected String getListUrl() {
        return HttpConstant.GET_SEARCH_LIVE_LIST;
    }

    protected void putParams(HashMap<String, Object> map) {
    }

    @Override
    protected void main() {
        setTitle(getTitleText());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new SearchVideoAdapter(mContext, mList);
        recyclerView.setAdapter(mAdapter);
        HashMap<String, Object> map = new HashMap<>();
        // putParams runs before the paging keys are put, so a subclass that sets pageNumber or
        // pageSize gets them overwritten with 1 and 50.
        putParams(map);
        map.put("pageNumber", "1");
        map.put("pageSize", "50");
        HttpHelper.getInstance().get(getListUrl(), map, GetSearchVideoListBean.class, new ICallBack<GetSearchVideoListBean>() {
            @Override
            public void onSuccess(GetSearchVideoListBean bean) {
                // Clearing first makes a repeat response replace the rows rather than append to
                // them; a null list leaves the grid empty and leads to the no-data toast.
                mList.clear();
                if (bean.getList() != null) {
                    mList.addAll(bean.getList());
                }
                mAdapter.notifyDataSetChanged();
                if (mList.isEmpty()) {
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
