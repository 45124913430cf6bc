/*
 * Shows a user's profile home: a collapsing header with avatar, name, grade, signature, shop entry
 * and live indicators, above a two-page ViewPager of the user's works and liked items. init finds
 * the views and builds the pager with empty FrameLayout containers and a MagicIndicator tab strip.
 * The page holders are only created in loadPageData, when a page is first loaded. loadData starts
 * the person-info request through HttpHelper and, when a target uid is set, two MainHttpUtil
 * requests: one whose callback fills the header and live state, and one that fills the counts and
 * tab labels. setToUid must run before loadData, because mIsSelf and the requested uid come from
 * it.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.adapter.ViewPagerAdapter;
import com.obnedex.common.bean.LiveBean;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.FansActivity;
import com.obnedex.fyvideo.main.activity.FollowActivity;
import com.obnedex.fyvideo.main.activity.ShopDetailActivity;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.fyvideo.main.old.bean.BaseCountUserInfo;
import com.obnedex.fyvideo.main.old.bean.PersonInfoBean;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.UserInfoActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.live.presenter.CheckLivePresenter;

import java.util.ArrayList;
import java.util.HashMap;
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

public class UserHomeViewHolder extends AbsMainViewHolder implements AppBarLayout.OnOffsetChangedListener, UserWorkViewHolder.ActionListener, View.OnClickListener {

    /**
     * Sizes both mViewHolders and mViewList. loadPageData only knows how to build positions 0 and
     * 1, so raising this value alone leaves any extra page as an empty container.
     */
    private static final int PAGE_COUNT = 2;
    private String mWorkString;
    private String mLikeString;
    private View mContent;
    private AppBarLayout mAppBarLayout;
    private ImageView mBg;
    private TextView mTitleView;
    private ViewPager mViewPager;
    private MagicIndicator mIndicator;
    private TextView mWorkCountTextView;
    private TextView mLikeCountTextView;
    private View mGroupAvatar;
    private ImageView mAvatar;
    private ImageView mIvPendant;
    private View mLiveTip;
    private View mLiveBorder0;
    private View mLiveBorder1;
    private TextView mName;
    private ImageView mIvGrade;
    private TextView mIdVal;
    private TextView mSign;
    private TextView mSex;
    private TextView mAge;
    private TextView mCity;
    private TextView mZanNum;
    private TextView mFansNum;
    private TextView mFollowNum;
    private ViewGroup mOptionGroup;
    private View mBtnShop;
    private TextView mShopName;
    /**
     * Last title alpha applied by onOffsetChanged. It starts at 0 and is compared so that setAlpha
     * only runs when the collapse ratio actually changes.
     */
    private float mRate;
    private ActionListener mActionListener;
    /**
     * Built once, on the first loadData that has a uid, and reused by both home endpoints. release
     * nulls it, so the next loadData builds a fresh one.
     */
    private HttpCallback mGetUserHomeCallback;
    private String mToUid;
    private UserBean mUserBean;
    /**
     * Set only when the home response reports islive 1, and nulled when it reports anything else.
     * watchLive returns early while it is null, so tapping the avatar does nothing.
     */
    private LiveBean mLiveBean;
    private ScaleAnimation mScaleAnim0;
    private ScaleAnimation mScaleAnim1;
    private CheckLivePresenter mCheckLivePresenter;
    private UserLikeViewHolder mLikeViewHolder;
    /**
     * Computed in setToUid. It chooses the own-profile endpoint over the other-user endpoint, and
     * the logged-in uid over mToUid for the count and person-info requests.
     */
    private boolean mIsSelf;
    private UserWorkViewHolder mWorkViewHolder;
    private HttpCallback mGetBaseCountInfo;
    /**
     * Filled by loadPageData, and the index matches the pager position. A null slot means that
     * page's holder has not been created yet.
     */
    private AbsMainViewHolder[] mViewHolders;
    /**
     * One empty, full-size FrameLayout per page, handed to ViewPagerAdapter. The child holders
     * later attach their own views into these containers.
     */
    private List<FrameLayout> mViewList;

    /**
     * Fixed 90x90 dp size that getBaseInfo applies to the pendant image each time a pendant URL
     * arrives. It is built in init because converting dp needs mContext.
     */
    private FrameLayout.LayoutParams layoutParams;

    public UserHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Supplied by the host through setTvVipTip. Of the three, only mViewVip is read here, in
     * showData.
     */
    private View mViewVip;
    private TextView mTvVipTip1, mTvVipTip2;


    /**
     * Must run before a home response arrives if the vip view is to be toggled. Until then
     * mViewVip is null and showData skips it.
     */
    public void setTvVipTip(View viewVip, TextView tvVipTip1, TextView tvVipTip2) {
        this.mViewVip = viewVip;
        mTvVipTip1 = tvVipTip1;
        mTvVipTip2 = tvVipTip2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home;
    }

    @Override
    public void init() {
        // The pendant size is captured once here, and each getBaseInfo success that has a pendant
        // URL reuses the same params object.
        layoutParams = new FrameLayout.LayoutParams(ViewUtils.dp2px(mContext, 90), ViewUtils.dp2px(mContext, 90));
        mWorkString = WordUtil.getString(R.string.user_work);
        mLikeString = WordUtil.getString(R.string.user_like);
        mAppBarLayout = findViewById(R.id.appBarLayout);
        // Registering here drives onOffsetChanged, which fades the collapsed title in as the
        // header scrolls away.
        mAppBarLayout.addOnOffsetChangedListener(this);
        mContent = findViewById(R.id.content);
        mBg = (ImageView) findViewById(R.id.bg_img);
        mTitleView = (TextView) findViewById(R.id.titleView);
        mAvatar = findViewById(R.id.avatar);
        mIvPendant = findViewById(R.id.iv_pendant);
        mGroupAvatar = findViewById(R.id.group_avatar);
        mLiveTip = findViewById(R.id.live_tip);
        mLiveBorder0 = findViewById(R.id.live_border_0);
        mLiveBorder1 = findViewById(R.id.live_border_1);
        mName = (TextView) findViewById(R.id.name);
        mIvGrade = findViewById(R.id.iv_grade);
        mIdVal = findViewById(R.id.id_val);
        mSign = (TextView) findViewById(R.id.sign);
        mSex = (TextView) findViewById(R.id.sex);
        mAge = (TextView) findViewById(R.id.age);
        mCity = (TextView) findViewById(R.id.city);
        mZanNum = (TextView) findViewById(R.id.zan_num);
        mFansNum = (TextView) findViewById(R.id.fans_num);
        mFollowNum = (TextView) findViewById(R.id.follow_num);
        mOptionGroup = (ViewGroup) findViewById(R.id.option_group);
        mBtnShop = findViewById(R.id.btn_shop);
        mShopName = findViewById(R.id.shop_name);
        mBtnShop.setOnClickListener(this);
        mGroupAvatar.setOnClickListener(this);
        findViewById(R.id.btn_fans).setOnClickListener(this);
        findViewById(R.id.btn_follow).setOnClickListener(this);
        mViewPager = findViewById(R.id.viewPager);
        // With only two pages, a limit of 1 keeps both containers attached once created, so
        // switching tabs does not tear down a loaded list.
        mViewPager.setOffscreenPageLimit(1);
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];
        mViewList = new ArrayList<>();
        FrameLayout frameLayout;
        ViewGroup.LayoutParams params;
        // Each page starts as a bare container. Its content holder is built only when loadPageData
        // first reaches that position.
        for (int i = 0; i < PAGE_COUNT; i++) {
            frameLayout = new FrameLayout(mContext);
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            frameLayout.setLayoutParams(params);
            mViewList.add(frameLayout);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection reloads the page's data, and the first visit to a page also
                // creates its holder. This listener only reports false, on a move to page 1;
                // selecting page 0 reports nothing from here.
                loadPageData(position);
                if (position != 0) {
                    if (mActionListener != null) {
                        mActionListener.onWorkCountChanged(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
        // Array order must match pager positions: index 0 is the works tab and index 1 is the
        // likes tab. loadPageData relies on the same mapping.
        final String[] titles = {mWorkString, mLikeString};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#73737A"));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                // The two title views are kept so getUserInfo can later rewrite them as label plus
                // count. They stay null until the navigator builds its titles, and getUserInfo
                // null-checks them.
                if (index == 0) {
                    mWorkCountTextView = simplePagerTitleView;
                } else if (index == 1) {
                    mLikeCountTextView = simplePagerTitleView;
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The line indicator wraps its title's text width, set in by 5 dp, and is 2 dp
                // tall with 1 dp rounded ends.
                indicator.setXOffset(DpUtil.dp2px(5));
                indicator.setLineHeight(DpUtil.dp2px(2));
                indicator.setRoundRadius(DpUtil.dp2px(1));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.textColor));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // A middle divider whose drawable reports a 60 dp intrinsic width puts a 60 dp gap between
        // the two tab titles. The anonymous ColorDrawable only supplies that width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DpUtil.dp2px(60);
            }
        });
        // Binding makes the indicator follow the pager's scroll offset and selected page. The
        // title click listeners move the pager the other way.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // Loads the header background once at setup. showData posts it again when the shop button
        // first becomes visible.
        setBg();
    }

    /**
     * Loads the header background once the content view has been laid out.
     */
    private void setBg() {
        if (mContent != null) {
            // Posting defers the image load until the content view processes its queue, which runs
            // after layout. Because the runnable runs later, it re-checks both fields.
            mContent.post(new Runnable() {
                @Override
                public void run() {
                    if (mContent != null && mBg != null) {
                        ImgLoader.display(mContext, R.mipmap.bg_main_me, mBg);
                    }
                }
            });
        }
    }

    /**
     * Position must be below PAGE_COUNT, because mViewHolders is indexed before the list-size
     * check. An existing holder skips creation and only reloads.
     */
    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }
            // Each child holder gets the mToUid that is current on its first load.
            if (position == 0) {
                mWorkViewHolder = new UserWorkViewHolder(mContext, frameLayout, mToUid);
                // Only the works holder is given this class as its listener, so its count reaches
                // onWorkCountChanged and is passed on to the host.
                mWorkViewHolder.setActionListener(this);
                vh = mWorkViewHolder;
            } else if (position == 1) {
                UserLikeViewHolder likeViewHolder = new UserLikeViewHolder(mContext, frameLayout, mToUid);
                vh = likeViewHolder;
                mLikeViewHolder = likeViewHolder;
            }
            if (vh == null) {
                return;
            }
            mViewHolders[position] = vh;
            // Attaching the view and subscribing to the lifecycle happen once per page, when the
            // holder is created. Later calls only reach loadData below.
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        vh.loadData();
    }

    @Override
    public void loadData() {
        // The person-info request is sent before the uid check, so it runs even when no target uid
        // has been set. The home and count requests below need a uid.
        getBaseInfo();
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        try {
            if (mGetUserHomeCallback == null) {
                mGetUserHomeCallback = new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        try {
                            // Only the first element of info is parsed, and only when code is 0.
                            // Any other code leaves the header untouched.
                            if (code == 0 && info.length > 0) {
                                JSONObject obj = JSON.parseObject(info[0]);
                                UserBean u = null;
                                try {
                                    u = JSON.toJavaObject(obj, UserBean.class);
                                } catch (Exception e) {
                                    Log.e("UserHomeViewHolder", e.getMessage());
                                }

                                // vipinfo arrives as a nested JSON string and is parsed on its
                                // own. Only vip_switch, isvip and vip_endtime are copied into a
                                // new Vip object set on the bean.
                                String vipinfo = obj.getString("vipinfo");
                                if (!TextUtils.isEmpty(vipinfo)) {
                                    UserBean.Vip vipInfo = new UserBean.Vip();

                                    JSONObject jsonObject = JSON.parseObject(vipinfo);
                                    vipInfo.setVip_switch(jsonObject.getIntValue("vip_switch"));
                                    vipInfo.setIsvip(jsonObject.getIntValue("isvip"));
                                    vipInfo.setVip_endtime(jsonObject.getString("vip_endtime"));
                                    u.setVipInfo(vipInfo);
                                }

                                // The header is filled before the host is notified, so the view
                                // and the listener see the same bean.
                                showData(u);
                                if (mActionListener != null) {
                                    mActionListener.onUserInfoChanged(u);
                                }
                                // If liveinfo is absent, the live indicators keep their previous
                                // state. islive == 1 shows the tip and borders and starts the
                                // pulses; any other value stops them. mLiveBean is set on the
                                // live branch and cleared otherwise.
                                JSONObject liveinfo = obj.getJSONObject("liveinfo");
                                if (liveinfo != null) {
                                    int islive = liveinfo.getIntValue("islive");
                                    if (islive == 1) {
                                        mLiveBean = JSON.toJavaObject(liveinfo, LiveBean.class);
                                        if (mLiveTip != null && mLiveTip.getVisibility() != View.VISIBLE) {
                                            mLiveTip.setVisibility(View.VISIBLE);
                                        }
                                        if (mLiveBorder0 != null && mLiveBorder0.getVisibility() != View.VISIBLE) {
                                            mLiveBorder0.setVisibility(View.VISIBLE);
                                        }
                                        if (mGroupAvatar != null) {
                                            if (mScaleAnim0 == null) {
                                                // The avatar group shrinks to 90% about its centre
                                                // and back, and border 1 grows to 110%, each
                                                // reversing every 300 ms with no end. Both
                                                // animations are created once and restarted on later
                                                // live responses.
                                                mScaleAnim0 = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                mScaleAnim0.setRepeatMode(Animation.REVERSE);
                                                mScaleAnim0.setRepeatCount(Animation.INFINITE);
                                                mScaleAnim0.setDuration(300);
                                            }
                                            mGroupAvatar.startAnimation(mScaleAnim0);
                                        }
                                        if (mLiveBorder1 != null) {
                                            if (mLiveBorder1.getVisibility() != View.VISIBLE) {
                                                mLiveBorder1.setVisibility(View.VISIBLE);
                                            }
                                            if (mScaleAnim1 == null) {
                                                mScaleAnim1 = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                                mScaleAnim1.setRepeatMode(Animation.REVERSE);
                                                mScaleAnim1.setRepeatCount(Animation.INFINITE);
                                                mScaleAnim1.setDuration(300);
                                            }
                                            mLiveBorder1.startAnimation(mScaleAnim1);
                                        }
                                    } else {
                                        // INVISIBLE rather than GONE keeps the tip and borders
                                        // taking up layout space, so the avatar does not shift
                                        // when a live session ends.
                                        mLiveBean = null;
                                        if (mGroupAvatar != null) {
                                            mGroupAvatar.clearAnimation();
                                        }
                                        if (mLiveTip != null && mLiveTip.getVisibility() == View.VISIBLE) {
                                            mLiveTip.setVisibility(View.INVISIBLE);
                                        }
                                        if (mLiveBorder0 != null && mLiveBorder0.getVisibility() == View.VISIBLE) {
                                            mLiveBorder0.setVisibility(View.INVISIBLE);
                                        }
                                        if (mLiveBorder1 != null) {
                                            mLiveBorder1.clearAnimation();
                                            if (mLiveBorder1.getVisibility() == View.VISIBLE) {
                                                mLiveBorder1.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response is printed. Header updates
                            // already applied stay, and the rest are skipped.
                            e.printStackTrace();
                        }
                    }
                };
            }
            // The own profile uses the base-info endpoint and other users the home endpoint with
            // mToUid. Both feed the same callback, so both responses are read with the same field
            // names.
            if (mIsSelf) {
                MainHttpUtil.getBaseInfo(mGetUserHomeCallback);

                getUserInfo(CommonAppConfig.getInstance().getUid());
            } else {
                MainHttpUtil.getUserHome(mToUid, mGetUserHomeCallback);

                getUserInfo(mToUid);
            }
            // Loads the current page. On the first call this is what creates page 0's holder,
            // since ViewPager does not fire onPageSelected for its initial item.
            if (mViewPager != null) {
                loadPageData(mViewPager.getCurrentItem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the count data for uid and writes the praise, fans and follows numbers plus both
     * tab labels. For example, workVideos 12 turns the works tab into the works label followed by
     * " 12". Each call creates a new callback, and every view is null-checked before use.
     */
    void getUserInfo(String uid) {
        MainHttpUtil.getUserInfo(uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    try {
                        BaseCountUserInfo u = JSON.toJavaObject(obj, BaseCountUserInfo.class);
                        if (mZanNum != null) {
                            mZanNum.setText(String.valueOf(u.getPraise()));
                        }
                        if (mFansNum != null) {
                            mFansNum.setText(String.valueOf(u.getFans()));
                        }
                        if (mFollowNum != null) {
                            mFollowNum.setText(String.valueOf(u.getFollows()));
                        }
                        if (mWorkCountTextView != null) {
                            mWorkCountTextView.setText(mWorkString + " " + u.getWorkVideos());
                        }
                        if (mLikeCountTextView != null) {
                            mLikeCountTextView.setText(mLikeString + " " + u.getLikeVideos());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Stores the bean in mUserBean and fills the header from it. The whole body is wrapped in a
     * try, so a failure part-way stops the remaining updates without crashing the callback.
     */
    private void showData(UserBean u) {
        try {
            mUserBean = u;
            if (mTitleView != null) {
                mTitleView.setText(u.getUserNiceName());
            }
            if (mAvatar != null) {
                if (!TextUtils.isEmpty(u.getAvatarThumb())) {
                    ImgLoader.display(mContext, u.getAvatarThumb(), mAvatar);
                } else {
                    mAvatar.setImageResource(R.mipmap.default_head);
                }
            }
            if (mName != null) {
                mName.setText(u.getUserNiceName());
            }

            if (mIvGrade != null) {
                if (!TextUtils.isEmpty("" + u.getTeamLevel())) {
                    mIvGrade.setVisibility(View.VISIBLE);
                    int level = u.getTeamLevel();
                    // Team levels 1 to 4 map to four grade images. Any other value, such as 0 or
                    // 5, hides the icon with GONE.
                    switch (level) {
                        case 1:
                            mIvGrade.setImageResource(R.mipmap.grade_1);
                            break;
                        case 2:
                            mIvGrade.setImageResource(R.mipmap.grade_2);
                            break;
                        case 3:
                            mIvGrade.setImageResource(R.mipmap.grade_3);
                            break;
                        case 4:
                            mIvGrade.setImageResource(R.mipmap.grade_4);
                            break;
                        default:
                            mIvGrade.setVisibility(View.GONE);
                            break;
                    }
                }
            }


            if (mSign != null) {
                mSign.setText(u.getSignature());
            }

            // An isShop of 1 shows the shop button with the shop name, and posts the background
            // load again when the button changes from hidden to visible. Any other value hides the
            // button.
            if (u.getIsShop() == 1) {
                if (mBtnShop != null && mBtnShop.getVisibility() != View.VISIBLE) {
                    mBtnShop.setVisibility(View.VISIBLE);
                    setBg();
                }
                if (mShopName != null) {
                    mShopName.setText(u.getShopName());
                }
            } else {
                if (mBtnShop != null && mBtnShop.getVisibility() != View.GONE) {
                    mBtnShop.setVisibility(View.GONE);
                }
            }

            // The vip view is shown only when the vip switch is 1 and the bean's id equals the
            // logged-in uid. Otherwise it is hidden with GONE.
            if (u.getVipInfo().getVip_switch() == 1 && u.getId().equals(CommonAppConfig.getInstance().getUid())) {
                if (mViewVip != null && mViewVip.getVisibility() != View.VISIBLE) mViewVip.setVisibility(View.VISIBLE);
            } else {
                if (mViewVip != null && mViewVip.getVisibility() != View.GONE) mViewVip.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * toUid must be non-null, because equals is called on it. mIsSelf is fixed here from the
     * logged-in uid at call time, so this must run before loadData.
     */
    public void setToUid(String toUid) {
        mToUid = toUid;
        mIsSelf = mToUid.equals(CommonAppConfig.getInstance().getUid());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Cancels requests tagged getUserHome, drops the callback and listener, stops both pulse
     * animations and nulls those two views, then cancels the live presenter. Later live responses
     * skip the nulled views through their null checks.
     */
    @Override
    public void release() {
        MainHttpUtil.cancel("getUserHome");
        mGetUserHomeCallback = null;
        mActionListener = null;
        if (mGroupAvatar != null) {
            mGroupAvatar.clearAnimation();
            mGroupAvatar = null;
        }
        if (mLiveBorder1 != null) {
            mLiveBorder1.clearAnimation();
            mLiveBorder1 = null;
        }
        if (mCheckLivePresenter != null) {
            mCheckLivePresenter.cancel();
            mCheckLivePresenter = null;
        }
    }


    /**
     * The collapse ratio is doubled and capped, so the title becomes fully opaque halfway through
     * the collapse. For example, with a range of 400, an offset of -100 gives 0.25, doubled to
     * alpha 0.5. Offsets of -200 or beyond give 1.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float rate = (float) (verticalOffset * -1) / (float) appBarLayout.getTotalScrollRange();
        rate = rate * 2;
        if (rate >= 1) {
            rate = 1;
        }
        if (mRate != rate) {
            mRate = rate;
            mTitleView.setAlpha(rate);
        }
    }

    public ViewGroup getOptionContainer() {
        return mOptionGroup;
    }

    /**
     * Appends without removing anything, so each call adds another child to the option group.
     */
    public void setOptionView(View optionView) {
        if (mOptionGroup != null) {
            mOptionGroup.addView(optionView);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * A work count of zero is reported as true and any other count as false. For example, 0 gives
     * true and 5 gives false.
     */
    @Override
    public void onWorkCountChanged(int workCount) {
        if (mActionListener != null) {
            mActionListener.onWorkCountChanged(workCount == 0);
        }
    }

    /**
     * Fans, follow and shop open their screens for mToUid. The avatar opens the profile editor on
     * the user's own profile; otherwise it tries to join that user's live session.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_fans) {
            FansActivity.forward(mContext, mToUid);
        } else if (id == R.id.btn_follow) {
            FollowActivity.forward(mContext, mToUid);
        } else if (id == R.id.btn_shop) {
            ShopDetailActivity.forward(mContext, mToUid);
        } else if (id == R.id.group_avatar) {
            if (mToUid.equals(CommonAppConfig.getInstance().getUid())) {
                UserInfoActivity.launch(mContext);
            } else {
                watchLive();
            }
        }
    }

    /**
     * Host callbacks: the boolean from the works tab state, and the bean parsed from each home
     * response.
     */
    public interface ActionListener {
        void onWorkCountChanged(boolean selectWork);

        void onUserInfoChanged(UserBean u);
    }


    /**
     * Requests person info for mToUid, or for the logged-in uid on the user's own profile. Only an
     * errCode of "200" with non-null data updates the id, pendant, city, age and sex fields.
     * onFailed ignores errors and leaves them as they were.
     */
    private void getBaseInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", !mIsSelf ? mToUid : CommonAppConfig.getInstance().getUid());
        HttpHelper.getInstance().get(HttpConstant.GET_PERSON_INFO, params, PersonInfoBean.class,
                new ICallBack<PersonInfoBean>() {
                    @Override
                    public void onSuccess(PersonInfoBean jsonBean) {
                        if ("200".equals(jsonBean.errCode) && null != jsonBean.data) {
                            if (null != mIdVal) {
                                mIdVal.setText("FY\u53f7:" + jsonBean.data.fyNo);
                            }

                            if (null != mIvPendant) {
                                if (!TextUtils.isEmpty(jsonBean.data.pendantUrl)) {
                                    mIvPendant.setVisibility(View.VISIBLE);
                                    ImgLoader.display(mContext, jsonBean.data.pendantUrl, mIvPendant);
                                    // Each time a pendant is shown, the shared 90 dp params
                                    // replace the pendant image's layout params.
                                    mIvPendant.setLayoutParams(layoutParams);
                                } else {
                                    mIvPendant.setVisibility(View.GONE);
                                }
                            }

                            // Only a null city falls back to the fixed placeholder, so an empty
                            // string is shown as is. The age field below uses isEmpty, so an empty
                            // value there falls back to its own fixed text.
                            if (null != jsonBean.data.city) {
                                mCity.setText(jsonBean.data.city);
                            } else {
                                mCity.setText("\u6682\u672a\u8bbe\u7f6e\u5b9e\u540d\u5730\u5740");
                            }

                            if (!TextUtils.isEmpty(jsonBean.data.hrnName)) {
                                mAge.setText(jsonBean.data.hrnName);
                            } else {
                                mAge.setText("\u672a\u77e5");
                            }


                            // A sex of "1" or "2" maps to one of two fixed labels. Any other
                            // value, and a value CheckUtils rejects, shows a third fixed label.
                            if (CheckUtils.isNotNull(jsonBean.data.sex)) {
                                switch (jsonBean.data.sex) {
                                    case "1":
                                        mSex.setText("\u7537");
                                        break;
                                    case "2":
                                        mSex.setText("\u5973");
                                        break;
                                    default:
                                        mSex.setText("\u4fdd\u5bc6");
                                        break;
                                }
                            } else {
                                mSex.setText("\u4fdd\u5bc6");
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                    }
                });
    }

    /**
     * Re-runs only the person-info request. The header from the home response and the counts are
     * not refreshed.
     */
    public void updateUserInfo() {
        getBaseInfo();
    }

    /**
     * Needs a live bean from the latest home response, and a user who is not logged in is sent to
     * login instead. The presenter is created once, reused for later taps, and cancelled in
     * release.
     */
    private void watchLive() {
        if (mLiveBean == null) {
            return;
        }
        if (!CommonAppConfig.getInstance().isLogin()) {
            RouteUtil.forwardLogin();
            return;
        }
        if (mCheckLivePresenter == null) {
            mCheckLivePresenter = new CheckLivePresenter(mContext);
        }
        mCheckLivePresenter.watchLive(mLiveBean);
    }

}
