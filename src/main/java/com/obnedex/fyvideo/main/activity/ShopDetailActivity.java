/*
 * Shows one shop's header and its goods in a two-column grid, for the uid passed in the "toUid"
 * extra. A CommonRefreshView drives loading through its DataHelper, which requests each page with
 * MainHttpUtil.getShopDetail. In processData it fills the header from the "shopinfo" object and
 * the "nums" field, then returns the "list" array as goods. When the uid is the logged-in user's,
 * add-goods and record buttons appear and the adapter is built in self mode. The grid reloads on
 * every resume, and the request tagged "getShopDetail" is cancelled on destroy.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.bean.GoodsBean;
import com.obnedex.common.custom.CommonRefreshView;
import com.obnedex.common.custom.ItemDecoration;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.common.utils.StringUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.ShopDetailAdapter;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.video.activity.GoodsAddActivity;

import java.util.List;

/**
 * 店铺详情页面
 */

public class ShopDetailActivity extends AbsActivity implements View.OnClickListener {

    private CommonRefreshView mRefreshView;
    private ShopDetailAdapter mAdapter;
    private String mToUid;
    private boolean mSelf;
    private ImageView mCover;
    private TextView mTitle;
    private TextView mDes;
    private TextView mSaleNum;
    private TextView mPhoneNum;
    private ImageView mIvBg;

    /**
     * The uid travels in the "toUid" extra, which main reads back; a missing or empty value leaves
     * the page without any request.
     */
    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        // The emptiness test comes first so equals is never called on a null uid; for example,
        // toUid "15" with logged-in uid "15" gives true, and toUid null gives false.
        mSelf = !TextUtils.isEmpty(mToUid) && mToUid.equals(CommonAppConfig.getInstance().getUid());
        if (mSelf) {
            View btnAddGoods = findViewById(R.id.btn_add_goods);
            btnAddGoods.setVisibility(View.VISIBLE);
            btnAddGoods.setOnClickListener(this);
            View btnRecord = findViewById(R.id.btn_goods_record);
            btnRecord.setVisibility(View.VISIBLE);
            btnRecord.setOnClickListener(this);
        }
        mCover = (ImageView) findViewById(R.id.cover);
        mTitle = (TextView) findViewById(R.id.title);
        mDes = (TextView) findViewById(R.id.des);
        mSaleNum = (TextView) findViewById(R.id.sale_num);
        mPhoneNum = (TextView) findViewById(R.id.phone_num);
        mIvBg = (ImageView) findViewById(R.id.bg);
        mRefreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Only item offsets are set and nothing is drawn, so the decoration spaces the grid cells
        // without painting dividers.
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 6, 0);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRefreshView.setItemDecoration(itemDecoration);
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<GoodsBean>() {
            @Override
            public RefreshAdapter<GoodsBean> getAdapter() {
                // The adapter is built once and reused for every refresh, and mSelf is fixed into
                // it at that moment; main sets mSelf before installing this helper.
                if (mAdapter == null) {
                    mAdapter = new ShopDetailAdapter(mContext, mSelf);
                }
                return mAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With an empty uid no request is made and the callback is never called, so the
                // list stays empty.
                if (!TextUtils.isEmpty(mToUid)) {
                    MainHttpUtil.getShopDetail(mToUid, p, callback);
                }
            }

            @Override
            public List<GoodsBean> processData(String[] info) {
                // info[0] must hold a JSON object with "shopinfo", "nums" and "list". Because this
                // runs for every page, the header views are rewritten on each load.
                JSONObject obj = JSON.parseObject(info[0]);
                JSONObject shopInfo = JSON.parseObject(obj.getString("shopinfo"));
                String thumb=shopInfo.getString("thumb");
                // The null checks keep parsing going if a header view is missing from the layout;
                // the same thumb is loaded plain into the cover and blurred into the background.
                if(mCover!=null){
                    ImgLoader.display(mContext,thumb,mCover);
                }
                if(mTitle!=null){
                    mTitle.setText(shopInfo.getString("name"));
                }
                if(mDes!=null){
                    mDes.setText(shopInfo.getString("des"));
                }
                if(mSaleNum!=null){
                    mSaleNum.setText(obj.getString("nums"));
                }
                if(mPhoneNum!=null){
                    mPhoneNum.setText(StringUtil.contact(WordUtil.getString(R.string.a_059)," ",shopInfo.getString("tel")));
                }
                if(mIvBg!=null){
                    ImgLoader.displayBlur(mContext, thumb, mIvBg);
                }
                // Only the goods array goes back to the refresh view, which hands it to the
                // adapter.
                return JSON.parseArray(obj.getString("list"), GoodsBean.class);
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
        RecyclerView recyclerView = mRefreshView.getRecyclerView();
        // The 30dp bottom padding, together with clipToPadding false, lets the last row scroll
        // clear of the screen edge while the padding area still shows items.
        recyclerView.setPadding(0, 0, 0, DpUtil.dp2px(30));
        recyclerView.setClipToPadding(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // initData reloads from the first page on every resume, so goods added in GoodsAddActivity
        // appear on return; the null check covers a resume before the view is assigned.
        if (mRefreshView != null) {
            mRefreshView.initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the record and add-goods buttons register this listener, and only on one's own
        // shop, so every click that is not the record button opens the add-goods screen.
        if (v.getId() == R.id.btn_goods_record) {
            GoodsRecordActivity.forward(mContext);
            return;
        }
        startActivity(new Intent(mContext, GoodsAddActivity.class));
    }


    @Override
    public void onDestroy() {
        MainHttpUtil.cancel("getShopDetail");
        super.onDestroy();
    }
}
