/*
 * Builds two list pages, one per entry in mClassBeanList, each a MainListPage that fetches from
 * its own URL into a two-column grid. Their views go into a ViewPager with a MagicIndicator tab
 * strip bound to it. The tab titles are read from mClassBeanList through mNavigatorAdapter, and
 * both are public so outside code can rename a class and rebuild the titles. loadData loads
 * whichever page is on screen; for page 1 it compares the city in CommonAppConfig with the one it
 * last used and refreshes the list when they differ.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.adapter.ViewPagerAdapter;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.GridVideoAdapter;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Same-city tab: video cards in two classes, 0 popular (listHot, with like counts) and 1 the
 * located city (listScity, nearest first, with distances). MainActivity renames class 1 to the
 * city LocationUtil found; the city list then reloads for it.
 */
public class MainActViewHolder extends AbsMainViewHolder {

    /**
     * Tab names; each index matches the page index in mPages and the urls array in init.
     */
    public List<ClassBean> mClassBeanList;
    public CommonNavigatorAdapter mNavigatorAdapter;
    private ViewPager mViewPager;
    /**
     * One page per tab, in the same order as the urls.
     */
    private List<MainListPage<GetVideoListBean.ListBean>> mPages;
    /**
     * City last used for page 1. It starts null, so the first visit to page 1 refreshes unless the
     * config city is also null.
     */
    private String mLoadedCity;

    public MainActViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_act;
    }

    @Override
    public void init() {
        // init runs from the superclass constructor, so these fields are filled here and not where
        // they are declared.
        mClassBeanList = new ArrayList<>();
        mClassBeanList.add(new ClassBean("\u70ed\u95e8"));
        mClassBeanList.add(new ClassBean("\u540c\u57ce"));
        String[] urls = {HttpConstant.GET_HOT_VIDEO_LIST, HttpConstant.GET_CITY_VIDEO_LIST};
        mPages = new ArrayList<>();
        List<FrameLayout> views = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            MainListPage<GetVideoListBean.ListBean> page = new MainListPage<>(mContext, MainListPage.inflate(mContext), urls[i], GetVideoListBean.ListBean.class, false);
            // The adapter gets the page's own list and the tab index, so each grid shows what its
            // page has fetched.
            page.setAdapter(new GridLayoutManager(mContext, 2), new GridVideoAdapter(mContext, page.getList(), i));
            mPages.add(page);
            views.add(page.getView());
        }
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setAdapter(new ViewPagerAdapter(views));
        // Each page switch goes through loadData, so returning to page 1 also picks up a city
        // change.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadData();
            }
        });
        mNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mClassBeanList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends between the normal and selected colours as the pager
                // scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#73737A"));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.black));
                titleView.setText(mClassBeanList.get(index).getName());
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.black));
                return indicator;
            }
        };
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(mNavigatorAdapter);
        MagicIndicator indicator = findViewById(R.id.indicator);
        indicator.setNavigator(navigator);
        // Keeps the indicator in step with the pager's scrolling and selection in both directions.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    @Override
    public void loadData() {
        int position = mViewPager.getCurrentItem();
        MainListPage<GetVideoListBean.ListBean> page = mPages.get(position);
        if (position == 1) {
            String city = CommonAppConfig.getInstance().getCity();
            if (!TextUtils.equals(city, mLoadedCity)) {
                // a newly located city reloads the list; without one the server uses the user's last location
                mLoadedCity = city;
                if (!TextUtils.isEmpty(city)) {
                    page.putParam("city", city);
                }
                // refresh() rather than loadData() requests the list again for the new city; the
                // return keeps the page from being loaded a second time below.
                page.refresh();
                return;
            }
        }
        // Page 0, and page 1 with an unchanged city, leave it to the page's own loadData.
        page.loadData();
    }

    /**
     * The title views read the name in getTitleView, so a name changed by setName shows after
     * mNavigatorAdapter is notified of the change.
     */
    public static class ClassBean {
        private String mName;

        public ClassBean(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }
    }
}
