/*
 * Runs the shopping home screen: a banner carousel, a three-column category grid, a two-column
 * paged product list and a node progress bar built from fee entries. requestServer() starts three
 * requests (banner and categories, products, fee info), and each callback fills only its own part
 * of the screen. Paging lives in pageInfo and mIsMoreData: initShoppingData() sends the current
 * page, and setDateSuccess() shows the result and advances the page. Pull-to-refresh resets paging
 * to page one. Banner, category and product taps open other screens, while the header buttons and
 * the empty view's refresh button go through onClick().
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
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.ShoppingAdapter;
import com.obnedex.fyvideo.main.adapter.ShoppingTypeAdapter;
import com.obnedex.fyvideo.main.dialog.Public_task_Dialog;
import com.obnedex.fyvideo.main.listener.MyCCOnClickListener;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.bean.ShopFeeInfoBean;
import com.obnedex.fyvideo.main.old.bean.ShoppingBean;
import com.obnedex.fyvideo.main.old.bean.ShoppingTypeBean;
import com.obnedex.fyvideo.main.views.NodeProgressBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//购物首页
public class ShoppingHome_UI extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mNodeProgressBar)
    NodeProgressBar mNodeProgressBar;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mShoppingTypeRecyclerView)
    RecyclerView mShoppingTypeRecyclerView;
    @BindView(R.id.mShoppingRecyclerView)
    RecyclerView mShoppingRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.tv_fruit_num)
    TextView mTvFruitNum;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    public ShoppingTypeAdapter mShoppingTypeAdapter;
    public ShoppingAdapter mShoppingAdapter;

    /**
     * Sent as the request limit, and also used by setDateSuccess() to decide whether more pages
     * may exist.
     */
    private int PAGE_SIZE = 10;
    /**
     * Becomes false once a page comes back short or empty. setDateSuccess() turns it into
     * loadMoreEnd() or loadMoreComplete() on the adapter.
     */
    private boolean mIsMoreData = true;

    /**
     * Stays null until the banner request succeeds with a non-empty list. After that it is passed
     * along whenever a category is opened.
     */
    public ArrayList<ShoppingTypeBean.itmeBannerList> mListBanner;//查看更多分类时要用到这个参数

    /**
     * Holds the page number for the next product request, starting at 1.
     */
    private PageInfo pageInfo = new PageInfo();

    @Override
    protected void initView() {
        titleView.setText("购物");
        initShoppingTypeRecyclerView();
        initShoppingRecyclerView();
        initRefreshLayout();
        initLoadMore();

        //保证没滚到最上方时，mSwipeRefreshLayout无法下拉刷新
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses. For example, -120 after collapsing by 120 px disables refresh.
                if (i >= 0) {
                    //至顶，可以响应SwipeRefreshLayout下拉刷新
                    mSwipeRefreshLayout.setEnabled(true);
                } else {//不可响应
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

    }

    public void initBanner(ArrayList<ShoppingTypeBean.itmeBannerList> mitmeBannerList) {
        // Each call replaces the banner's adapter with one over the given list. Glide loads each
        // item's pic_url into the holder's image view.
        mBanner.setAdapter(new BannerImageAdapter<ShoppingTypeBean.itmeBannerList>(mitmeBannerList) {
            @Override
            public void onBindView(BannerImageHolder bannerImageHolder, ShoppingTypeBean.itmeBannerList data, int position, int size) {
                Glide.with(bannerImageHolder.itemView)
                        .load(data.pic_url)
                        .into(bannerImageHolder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));


        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // position indexes the same list that was handed to the adapter, so the tapped
                // item's page_url opens the detail screen.
                ShoppingDetails_UI.launch(ShoppingHome_UI.this, mitmeBannerList.get(position).page_url);


            }
        });


    }

    public void initShoppingTypeRecyclerView() {
        // Starts with no data. The categories are filled in later by
        // initShoppingTypeAndBannerData().
        mShoppingTypeAdapter = new ShoppingTypeAdapter(this, null);
        mShoppingTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mShoppingTypeRecyclerView.setAdapter(mShoppingTypeAdapter);
        mShoppingTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is read back from the adapter's current data at the tapped position.
                // mListBanner may still be null here if no banner list has arrived yet.
                ShoppingTypeBean.itmeShoppingTypeList item = (ShoppingTypeBean.itmeShoppingTypeList) adapter.getData().get(position);
                ShoppingType_UI.launch(ShoppingHome_UI.this, item.name, item.id, mListBanner);

            }
        });
    }

    public void initShoppingRecyclerView() {
        mShoppingAdapter = new ShoppingAdapter(this, null);
        // Products show in two columns. The activity itself handles product taps through
        // onItemClick().
        mShoppingRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mShoppingRecyclerView.setAdapter(mShoppingAdapter);
        mShoppingAdapter.setOnItemClickListener(this);
        // Set up front so that an empty product list shows the no-data or no-network message.
        mShoppingAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // Add empty no net tips view
        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_no_information,
                (ViewGroup) mShoppingRecyclerView.getParent(),
                false);
        TextView tipText = emptyView.findViewById(R.id.tv_baby_manage_tips);
        TextView refreshBtn = emptyView.findViewById(R.id.tv_baby_manage_refresh);
        // The network is checked when this view is built, so the message reflects the state at
        // that moment. setDateSuccess() builds a fresh view on an empty first page.
        if (!Utils.isAccessNetwork(this)) {
            refreshBtn.setVisibility(View.VISIBLE);
            // The click goes to onClick(), whose tv_baby_manage_refresh branch calls refresh().
            refreshBtn.setOnClickListener(ShoppingHome_UI.this);
            tipText.setText(getString(R.string.baby_no_net_tips));
            refreshBtn.setText(R.string.baby_refresh);
        } else {
            refreshBtn.setVisibility(View.GONE);
            tipText.setText(R.string.without_data);
        }
        return emptyView;
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        //设置刷新加载的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void initLoadMore() {
        // The adapter is put in its ended state before the listener is attached. setDateSuccess()
        // later switches it to complete or ended for each page.
        mShoppingAdapter.loadMoreEnd();
        mShoppingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mShoppingAdapter.setEnableLoadMore(true);
    }

    /**
     * 下拉刷新事件
     */
    private void refresh() {
        //重置上拉加载
        mShoppingAdapter.setEnableLoadMore(true);
        //处理其他的刷新事件
        initShoppingTypeAndBannerData();
        //重新加载数据的懒加载
        pageInfo.reset();
        // pageInfo.reset() has to run before this call, because initShoppingData() reads
        // pageInfo.page when it builds the request.
        lazyLoad();
    }

    /**
     * 上拉加载更多事件
     */
    private void loadMore() {
        //请求更多数据
        lazyLoad();
    }


    /**
     * 懒加载
     */
    public void lazyLoad() {
        //加载数据
        initShoppingData();
    }

    @Override
    protected void requestServer() {
        // Each of these callbacks updates only its own views: banner and categories, fee bar, or
        // product list.
        initShoppingTypeAndBannerData();
        getFruitData();
        lazyLoad();
    }

    /**
     * 成功后加载数据显示
     */
    public void setDateSuccess(ArrayList<ShoppingBean.itmeList> mList) {
        //可刷新状态
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty page 1 replaces the list with an empty one and a fresh empty view. An empty
        // later page only records that there is no more data.
        if (mList == null || mList.size() == 0) {
            if (pageInfo.isFirstPage()) {
                //空列表显示
                mShoppingAdapter.setNewData(new ArrayList<ShoppingBean.itmeList>());
                mShoppingAdapter.setEmptyView(getEmptyView());
            } else {
                mIsMoreData = false;
            }
        } else {
            //加载数据显示
            if (pageInfo.page > 1) {
                mShoppingAdapter.addData(mList);
            } else {
                mShoppingAdapter.setNewData(mList);
            }
            // With PAGE_SIZE 10, a page of 8 or fewer items ends load-more, while 9 or 10 items
            // keep it available.
            if (mList.size() < PAGE_SIZE - 1) {
                mShoppingAdapter.loadMoreEnd();
                mIsMoreData = false;
            } else {
                mShoppingAdapter.loadMoreComplete();
                mIsMoreData = true;
            }
        }
        // Applies mIsMoreData once more, and this is what ends load-more after an empty later
        // page.
        if (!mIsMoreData) {
            mShoppingAdapter.loadMoreEnd();
        } else {
            mShoppingAdapter.loadMoreComplete();
        }
        // The page advances after every successful response, empty ones included. For example, an
        // empty page 1 still moves page to 2. refresh() sets it back to 1.
        pageInfo.nextPage();
    }


    /**
     * 页码数
     */
    public class PageInfo {
        int page = 1;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 1;
        }

        Boolean isFirstPage() {
            return page == 1;
        }
    }

    @Override
    protected void setListener() {
        btn_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        mTvHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. It covers the header buttons wired in setListener() and the empty
        // view's refresh button.
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();
        } else if (i == R.id.tv_help) {
            // Opens the help dialog with the string "7" and a callback that does nothing.
            new Public_task_Dialog(ShoppingHome_UI.this, R.style.DialogStyle, "7", new MyCCOnClickListener() {
                @Override
                public void click(int code, Object data) {

                }
            }).show();
        } else if (i == R.id.btn_right) {
            ShopRecordActivity.launch(this);
        } else if (i == R.id.tv_baby_manage_refresh) {
            refresh();
        }
    }

    public void initShoppingTypeAndBannerData() {
        // _mall_id and the route parameter r select the data. initShoppingData() uses the same URL
        // constant with a different r.
        HashMap<String, Object> map = new HashMap<>();
        map.put("_mall_id", "1");
        map.put("r", "api/index/data");
        HttpHelper.getInstance().get(HttpConstant.SHOPHOME_BANNERIMAGVIEW, map, ShoppingTypeBean.class, new ICallBack<ShoppingTypeBean>() {
            @Override
            public void onSuccess(ShoppingTypeBean data) {
                try {
                    // This endpoint reports success with code "0". Any exception while applying
                    // the data is caught and only printed.
                    if ("0".equals(data.code)) {
                        // Banner and categories are replaced only when the response list is
                        // non-empty, so an empty or missing list keeps what is already on screen.
                        if (data.data != null && data.data.banner != null && data.data.banner.size() != 0) {
                            mListBanner = data.data.banner;
                            initBanner(data.data.banner);
                        }

                        if (data.data != null && data.data.cates != null && data.data.cates.size() != 0) {
                            mShoppingTypeAdapter.setNewData(data.data.cates);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failure is ignored, and the banner and categories stay as they were.
            @Override
            public void onFailed(String exception) {
            }
        });
    }

    public void initShoppingData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("_mall_id", "1");
        map.put("r", "api/index/rec-goods");
        // The page number is read at call time, so callers must set pageInfo before calling this.
        map.put("page", pageInfo.page + "");
        map.put("limit", PAGE_SIZE + "");
        // Each callback path calls hideLoading() to match this call.
        showLoading("");
        HttpHelper.getInstance().get(HttpConstant.SHOPHOME_BANNERIMAGVIEW, map, ShoppingBean.class, new ICallBack<ShoppingBean>() {
            @Override
            public void onSuccess(ShoppingBean data) {
                hideLoading();
                try {
                    if ("0".equals(data.code)) {
                        ShoppingHome_UI.this.setDateSuccess(data.data);
                    } else {
                        // A non-zero code shows the server message. It also stops both the refresh
                        // spinner and the load-more footer, so another refresh or load-more can
                        // start.
                        showToast(data.msg);
                        mSwipeRefreshLayout.setRefreshing(false);
                        mShoppingAdapter.loadMoreComplete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }

            }

            @Override
            public void onFailed(String exception) {
                // A request failure clears the same indicators as the error branch above, so
                // neither spinner is left running.
                showToast(exception);
                hideLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                mShoppingAdapter.loadMoreComplete();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ShoppingHome_UI.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Product taps open the detail screen by goods_id, while banner taps pass a page_url
        // instead.
        ShoppingBean.itmeList item = (ShoppingBean.itmeList) adapter.getData().get(position);
        ShoppingDetails_UI.launch(this, item.goods_id);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_home;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBanner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBanner.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBanner.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBanner.addBannerLifecycleObserver(this);
    }


    public void getFruitData() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends no parameters and treats errCode "200" as success, unlike the shop endpoints that
        // use code "0". Failures leave the fee views unchanged.
        HttpHelper.getInstance().get(HttpConstant.GET_TODAY_SHOPFEEINFO, map, ShopFeeInfoBean.class, new ICallBack<ShopFeeInfoBean>() {
            @Override
            public void onSuccess(ShopFeeInfoBean data) {
                if ("200".equals(data.errCode)) {
                    initData(data.data);
                }
            }

            @Override
            public void onFailed(String exception) {

            }
        });
    }

    private void initData(ShopFeeInfoBean.ShopFeeInfo shopFeeInfo) {
        // Concatenating with an empty string turns price into text, whatever its numeric type.
        mTvFruitNum.setText(shopFeeInfo.price + "");

        String[] title = new String[shopFeeInfo.list.size()];
        int index = 0;

        // index counts the reached entries. For example, arrive flags true, true, false give index
        // 2.
        for (int i = 0; i < shopFeeInfo.list.size(); i++) {
            if (shopFeeInfo.list.get(i).arrive) {
                index += 1;
            }
        }

        List<NodeProgressBar.Node> nodeList = new ArrayList<NodeProgressBar.Node>();
        for (int i = 0; i < shopFeeInfo.list.size(); i++) {
            NodeProgressBar.Node node = new NodeProgressBar.Node();
            ShopFeeInfoBean.ShopFeeInfo.ShopFee shopFee = shopFeeInfo.list.get(i);

            // 已达到的节点；最后一个已达到节点之后的连线与未达到节点的相同
            if (shopFee.arrive) {
                // Among reached entries, only position index - 1 gets line state 1. That is the
                // last reached entry when reached entries come first in the list. For true, true,
                // false: entry 0 gets 4/0, entry 1 gets 4/1 and entry 2 gets 2/1.
                if (i == index - 1) {
                    node.nodeState = 4;
                    node.nodeAfterLineState = 1;
                } else {
                    node.nodeState = 4;
                    node.nodeAfterLineState = 0;
                }
            } else {
                node.nodeState = 2;
                node.nodeAfterLineState = 1;
            }

            node.bottomTxt = shopFee.fee + "";
            nodeList.add(node);
        }

        mNodeProgressBar.setNodeList(nodeList);
    }
}
