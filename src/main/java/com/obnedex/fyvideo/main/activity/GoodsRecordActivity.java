/*
 * Shows a paged, vertically scrolling list of goods from the server's record endpoint, where
 * tapping an entry opens that item's detail screen. CommonRefreshView drives the paging: it asks
 * the DataHelper for the adapter, calls loadData with a page number, and turns each response into
 * beans through processData. initData starts the first load once the helper is set.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.bean.GoodsBean;
import com.obnedex.common.custom.CommonRefreshView;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.interfaces.OnItemClickListener;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.GoodsRecordAdapter;
import com.obnedex.fyvideo.main.http.MainHttpUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 商品足迹
 */

public class GoodsRecordActivity extends AbsActivity implements OnItemClickListener<GoodsBean> {

    private CommonRefreshView mRefreshView;
    private GoodsRecordAdapter mAdapter;

    /**
     * Starts this screen from any Context.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, GoodsRecordActivity.class));
    }

    @Override
    protected void main() {
        setTitle(WordUtil.getString(R.string.shop_record));
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<GoodsBean>() {
            @Override
            public RefreshAdapter<GoodsBean> getAdapter() {
                // The adapter is created lazily on first request, then reused so the same list and
                // click listener persist across refreshes.
                if (mAdapter == null) {
                    mAdapter = new GoodsRecordAdapter(mContext);
                    mAdapter.setOnItemClickListener(GoodsRecordActivity.this);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Page p is forwarded unchanged; the callback belongs to the refresh view, which
                // handles the response.
                MainHttpUtil.getGoodsRecord(p, callback);
            }

            @Override
            public List<GoodsBean> processData(String[] info) {
                // Arrays.toString wraps the JSON object strings in brackets with comma separators,
                // so {"{..}","{..}"} becomes "[{..}, {..}]", valid JSON array text for parseArray.
                return JSON.parseArray(Arrays.toString(info), GoodsBean.class);
            }

            @Override
            public void onRefreshSuccess(List<GoodsBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<GoodsBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        mRefreshView.initData();
    }

    @Override
    public void onItemClick(GoodsBean bean, int position) {
        // Opens the tapped item's detail screen, passing false for both flags.
        RouteUtil.forwardGoodsDetail(bean.getId(), false, false);
    }

    @Override
    public void onDestroy() {
        // Cancels any page request still pending.
        MainHttpUtil.cancel("getGoodsRecord");
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_record;
    }
}
