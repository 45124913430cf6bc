/*
 * Shows the goods of one category in a two-column grid, with an optional image carousel above it
 * and the caller's title in the header. launch packs the title, category id and carousel list into
 * the intent, and initView reads them back and sets up the carousel, grid, pull-to-refresh and
 * load-more. lazyLoad fetches one page of goods for the category, using the page number held in
 * pageInfo. setDateSuccess either replaces or appends that page, decides whether more pages
 * remain, and advances the page number; refresh sets it back to 1 before fetching.
 */
package com.obnedex.fyvideo.main.old.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.ShoppingAdapter;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.bean.ShoppingBean;
import com.obnedex.fyvideo.main.old.bean.ShoppingTypeBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品类型页
 **/
public class ShoppingType_UI extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, OnBannerListener {

    /*
     * Banner
     */
    @BindView(R.id.mBanner)     Banner                mBanner;
    /*
     * 商品列表
     */
    @BindView(R.id.mShoppingRecyclerView)           RecyclerView          mShoppingRecyclerView;
    /*
     * 下拉刷新
     */
    @BindView(R.id.mSwipeRefreshLayout)     SwipeRefreshLayout    mSwipeRefreshLayout;

    @BindView(R.id.titleView)         TextView                  titleView;

    @BindView(R.id.btn_back)        ImageView                 btn_back;

    /*
    * appbar
    */
    @BindView(R.id.appbarlayout)    AppBarLayout              mAppBarLayout;

    /*
     * Banner数据
     */
    ArrayList<ShoppingTypeBean.itmeBannerList> itmeBannerListss;

    public ShoppingAdapter    mShoppingAdapter;                                                                               // 商品列表适配器
    /**
     * setDateSuccess ends paging when a page has fewer than PAGE_SIZE-1 items, which is fewer than
     * 9.
     */
    private int               PAGE_SIZE                        = 10;                                                          // 默认展示条数
    /**
     * Becomes false once a short or empty page arrives after the first, and decides whether the
     * adapter shows the load-more end state.
     */
    private boolean           mIsMoreData                      = true;                                                        // 是否有更多数据
    /**
     * The 1-based number of the next page to request; setDateSuccess advances it after every
     * successful response, and refresh resets it.
     */
    private PageInfo          pageInfo                         = new PageInfo();                                              // 分页


    /**
    * 商品点击事件的触发
    */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data list holds ShoppingBean.itmeList items, so the row at position yields
        // the goods_id passed to the details screen.
        ShoppingBean.itmeList mitemList = (ShoppingBean.itmeList) adapter.getData().get(position);
        ShoppingDetails_UI.launch(ShoppingType_UI.this, mitemList.goods_id);
    }

    /**
     *Banner点击事件的触发
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        // The banner hands back the item bound at that slot, and its page_url is what opens the
        // details screen.
        ShoppingTypeBean.itmeBannerList mitmeBannerList = (ShoppingTypeBean.itmeBannerList)data;
        ShoppingDetails_UI.launch(ShoppingType_UI.this, mitmeBannerList.page_url);
    }

    /*
     * 商品类型页
     * @param fromContext
     */
    public static void launch(Context fromContext,String title,String shoppingTypeID,ArrayList<ShoppingTypeBean.itmeBannerList> mitmeBannerList) {
        // The carousel list travels as a JSON string and initView parses it back with
        // jsonToArrayList; these three keys must match the ones read in initView and lazyLoad.
        Intent intent = new Intent(fromContext, ShoppingType_UI.class);
        Bundle bundle = new Bundle();
        bundle.putString("mitmeBannerList", new Gson().toJson(mitmeBannerList));
        bundle.putString("mTitle", title);
        bundle.putString("mShoppingTypeID", shoppingTypeID);
        intent.putExtras(bundle);
        fromContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_type;
    }

    @Override
    protected void initView() {
        // Null if the extra cannot be parsed as an array, so the carousel is then not set up at
        // all.
        itmeBannerListss= jsonToArrayList(getIntent().getExtras().getString("mitmeBannerList"), ShoppingTypeBean.itmeBannerList.class);
        titleView.setText(getIntent().getExtras().getString("mTitle"));
        if(itmeBannerListss!=null) {
            initBanner(itmeBannerListss);
        }
        initRecyclerView();
        initRefreshLayout();
        // Must come after initRecyclerView, since it configures the adapter that method creates.
        initLoadMore();
        // The click listener is attached even when the carousel was never given an adapter.
        mBanner.setOnBannerListener(ShoppingType_UI.this);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only while the app bar is fully expanded and goes negative as it
                // collapses, so a pull starts a refresh only from the top.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /*
     * 商品列表
     */
    public void initRecyclerView() {
        // The adapter starts with no data, so the empty view shows until the first page arrives.
        mShoppingAdapter = new ShoppingAdapter(this, null);
        mShoppingRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mShoppingRecyclerView.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(this);
        mShoppingAdapter.setEmptyView(getEmptyView());
    }

    /*
     * 轮播展示
     */
    public void initBanner(ArrayList<ShoppingTypeBean.itmeBannerList> mList) {
        // Each carousel slot loads its item's pic_url into the holder's image view with Glide.
        mBanner.setAdapter(new BannerImageAdapter<ShoppingTypeBean.itmeBannerList>(mList) {
            @Override
            public void onBindView(BannerImageHolder holder, ShoppingTypeBean.itmeBannerList data, int position, int size) {
                final BannerImageHolder bannerImageHolder = ((BannerImageHolder) holder);
                ShoppingTypeBean.itmeBannerList mitmeBannerList = (ShoppingTypeBean.itmeBannerList)data;
                Glide.with(bannerImageHolder.itemView).load(mitmeBannerList.pic_url).into(bannerImageHolder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));
    }

    /*
    * 空布局
    */
    private View getEmptyView() {
        // The list's parent supplies layout params, but the view is not attached here (false); the
        // adapter takes ownership of it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information, (ViewGroup) (mShoppingRecyclerView.getParent()), false);
        TextView tv_baby_manage_tips = (TextView) emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView tv_baby_manage_refresh = (TextView) emptyView.findViewById(R.id.tv_baby_manage_refresh);
        // The network check is made each time the view is built. Offline, a refresh button is
        // shown whose click reaches onClick and then refresh; online, only the no-data text
        // appears.
        if (!Utils.isAccessNetwork(this)) {
            tv_baby_manage_refresh.setVisibility(View.VISIBLE);
            tv_baby_manage_refresh.setOnClickListener(this);
            tv_baby_manage_tips.setText(getString(R.string.baby_no_net_tips));
            tv_baby_manage_refresh.setText(R.string.baby_refresh);
        } else {
            tv_baby_manage_refresh.setVisibility(View.GONE);
            tv_baby_manage_tips.setText(R.string.without_data);
        }
        return emptyView;
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initLoadMore() {
        // The adapter starts in the no-more-data state; setDateSuccess switches it to
        // loadMoreComplete once a full page arrives.
        mShoppingAdapter.loadMoreEnd();
        mShoppingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mShoppingAdapter.setEnableLoadMore(true);
    }

    private void refresh() {
        // Load-more is re-enabled and the page reset to 1, so the next response replaces the list
        // instead of being appended.
        mShoppingAdapter.setEnableLoadMore(true);
        pageInfo.reset();
        lazyLoad();
    }

    private void loadMore() {
        // Uses the current page number, which the previous successful response has already
        // advanced.
        lazyLoad();
    }

    /**
     * 懒加载
     **/
    public void lazyLoad() {
        // Every parameter is sent as a string: a fixed mall id of 1, the route, the page number
        // and the category id from the intent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("_mall_id", 1+"");
        map.put("r", "api/default/goods-list");
        map.put("page", pageInfo.page+"");
        map.put("cat_id", getIntent().getExtras().getString("mShoppingTypeID"));
        showLoading("");
        HttpHelper.getInstance().get(HttpConstant.SHOPHOME_BANNERIMAGVIEW, map, ShoppingBean.class, new ICallBack<ShoppingBean>() {
            @Override
            public void onSuccess(ShoppingBean Bean) {
                hideLoading();
                try {
                    // The code is compared as text. Any other value shows the server message and
                    // ends the refresh and load-more waits; the list is left unchanged.
                    if ("0".equals(Bean.code )) {
                        setDateSuccess(Bean.data);
                    } else {
                        showToast(Bean.msg);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mShoppingAdapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    // If handling the response throws, the error is printed and the loading dialog
                    // hidden again.
                    e.printStackTrace();
                    hideLoading();
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed request shows the message and ends both waits; the page number is not
                // advanced, so the next load-more asks for the same page.
                showToast(msg);
                hideLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                mShoppingAdapter.loadMoreComplete();
            }
        });
    }

    @Override
    protected void requestServer() {
        // The base class's request hook fetches the current page through lazyLoad.
        lazyLoad();
    }

    /**
     * With page 1 and an empty result, the list is cleared and a fresh empty view shown. On a
     * later page, an empty result only ends paging. For example, 7 items on page 2 are appended,
     * and since 7 < 9 paging ends; 9 or 10 items keep it open.
     */
    public void setDateSuccess(ArrayList<ShoppingBean.itmeList> mItemList) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (mItemList == null || mItemList.size() == 0) {
            if (pageInfo.page == 1) {
                mShoppingAdapter.setNewData(new ArrayList<>());
                mShoppingAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        } else {
            if (pageInfo.page > 1) {
                mShoppingAdapter.addData(mItemList);
            } else {
                mShoppingAdapter.setNewData(mItemList);
            }
            if (mItemList.size() < PAGE_SIZE-1) {
                mShoppingAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mShoppingAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        }
        // Applies the paging state again, which also covers the empty-result branch that set no
        // adapter state of its own.
        if (!mIsMoreData) {
            mShoppingAdapter.loadMoreEnd();
        } else {
            mShoppingAdapter.loadMoreComplete();
        }

        // Runs after every successful response, including an empty first page, so the page number
        // moves on even then until refresh resets it.
        pageInfo.nextPage();
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    public class PageInfo {
        /**
         * Sent as the "page" query parameter.
         */
        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        Boolean isFirstPage(){
            return page==1;
        }

    }

    @Override
    protected void setListener() {
        // This activity is the click listener both for the back button and for the empty view's
        // refresh button, and onClick tells them apart by id.
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_back){
            finish();
        }else if(v.getId() == R.id.tv_baby_manage_refresh){
            refresh();
        }
    }

    /**
     * 将指定JSONArray字符串解析成List<bean>
     *
     * @param jsonstring json字符串
     * @param cls        bean class
     * @return {@link ArrayList}
     */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> jsonToArrayList(String jsonstring, Class<T> cls) {
        // Gson cannot recover T from a generic type token at runtime, so the JSON is first read as
        // a list of JsonObject and each one is then converted with cls.
        ArrayList<JsonObject> list = null;
        ArrayList<T> res = null;
        try {
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            list = new Gson().fromJson(jsonstring, type);
            res = new ArrayList<>();
            for (JsonObject jsonObject : list) {
                res.add(new Gson().fromJson(jsonObject, cls));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null list from null input that makes the loop throw,
            // returns null rather than an empty list.
            return null;
        }
        return res;
    }
}
