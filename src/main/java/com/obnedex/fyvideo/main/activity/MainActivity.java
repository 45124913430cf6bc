/*
 * Hosts the app's main screen: four tab pages in a ViewPager, a left drawer of account features
 * and a right drawer of settings, all of which route their taps through onClick or mainClick.
 * main() builds four empty FrameLayout containers, registers with EventBus and starts the config,
 * version and IM checks. Each page's view holder is created only when its page is first loaded
 * through loadPageData, called from onPageSelected or from the first onResume. Tab state lives in
 * mCurPosition, the TabButtonGroup checks and the pager's current item, and onItemClick,
 * tabHomeRecommend and onLoginInvalidEvent each update all three together. EventBus subscribers
 * react to login, logout, unread counts, city location and album scan results, and onDestroy
 * unregisters and releases what main() and later taps set up.
 */
package com.obnedex.fyvideo.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jxccp.ui.view.JXInitActivity;
import com.mob.adsdk.AdSdk;
import com.nineoldandroids.view.ViewHelper;
import com.obnedex.common.BaseEventBus;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.adapter.ViewPagerAdapter;
import com.obnedex.common.bean.ConfigBean;
import com.obnedex.common.bean.NewLoginEvent;
import com.obnedex.common.custom.TabButton;
import com.obnedex.common.custom.TabButtonGroup;
import com.obnedex.common.event.LocationCityEvent;
import com.obnedex.common.event.LoginInvalidEvent;
import com.obnedex.common.event.LoginSuccessEvent;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.interfaces.CommonCallback;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.old.utils.SharePreferenceUtils;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.GlideCatchUtil;
import com.obnedex.common.utils.LocationUtil;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.VersionUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.http.MainHttpUtil;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.UpdateVersionBean;
import com.obnedex.fyvideo.main.old.bean.UserInfoBean;
import com.obnedex.fyvideo.main.old.listener.ScanPhotoEvent;
import com.obnedex.fyvideo.main.old.listener.UpdateUserInfoEvent;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ApplyLiveActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyPromotionCodeActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyTeamActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyWalletActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.RedPicketRecordActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ScanActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.TaskZoneActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.TransferAccountsActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.VipHyActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.UnbundDeviceActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AboutUsActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.MyStartCodeActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.UserInfoActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.GlideUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.utils.update.AppUpdateUtils;
import com.obnedex.fyvideo.main.old.utils.update.UpdateFragment;
import com.obnedex.fyvideo.main.old.view.CircleImageView;
import com.obnedex.fyvideo.main.presenter.CheckMainStartPresenter;
import com.obnedex.fyvideo.main.utils.LoginUtil;
import com.obnedex.fyvideo.main.views.AbsMainViewHolder;
import com.obnedex.fyvideo.main.views.MainActViewHolder;
import com.obnedex.fyvideo.main.views.MainHomeViewHolder;
import com.obnedex.fyvideo.main.views.MainMeViewHolder;
import com.obnedex.fyvideo.main.views.MainMessageViewHolder;
import com.obnedex.jpush.event.ImUnReadCountEvent;
import com.obnedex.jpush.utils.ImMessageUtil;
import com.obnedex.jpush.utils.ImPushUtil;
import com.obnedex.live.bean.ShutDownUserLiveEvent;
import com.obnedex.video.activity.AbsVideoPlayActivity;
import com.obnedex.video.utils.VideoStorge;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives tab taps through onItemClick, and consumes touches on both drawer panels through
 * onTouch. Drawer items are wired with setOnClickListener(this), so this activity or its
 * superclass must be a View.OnClickListener, and the onClick override below handles them.
 */
public class MainActivity extends AbsVideoPlayActivity implements TabButtonGroup.ActionListener, View.OnTouchListener {
    /**
     * Passed to UpdateFragment.showFragment together with the download URL whenever
     * CheckUpdateVersion offers an update.
     */
    private static final String apkName = "fuyinlive";
    /**
     * Created lazily by clearCache to delay its completion step; onDestroy removes its pending
     * callbacks and drops it.
     */
    private Handler mHandler;

    /**
     * Tab holders by pager index: 0 home, 1 act, 2 message, 3 me; each stays null until
     * loadPageData first builds that page.
     */
    private MainHomeViewHolder mHomeViewHolder;
    public MainActViewHolder mainActViewHolder;
    private MainMessageViewHolder mHomeMessageHolder;
    private MainMeViewHolder mMeViewHolder;
    /**
     * Indexed by pager position and sized 4 in main(); loadPageData and onPageSelected treat a
     * null array as nothing to do.
     */
    private AbsMainViewHolder[] mViewHolders;
    private TabButtonGroup mTabButtonGroup;
    /**
     * Second child of the tab group, index 1, whose text setChooseCity replaces with the chosen
     * city.
     */
    private TabButton mCityBtn;
    /**
     * Unread badge; setUnReadCount shows or hides it, and onLoginInvalidEvent hides it.
     */
    private TextView mRedPoint;
    /**
     * Built on first use by checkStatus or startRecordVideo, then shared by both; onDestroy
     * cancels it.
     */
    private CheckMainStartPresenter mCheckMainStartPresenter;
    private ViewPager mViewPager;
    /**
     * Time of the first tap on the already selected home recommend tab; 0 means no first tap is
     * pending, so the next tap only records its time.
     */
    private long mClickHomeBtnTime;
    private List<FrameLayout> mViewList;
    /**
     * Index of the checked tab; onItemClick, tabHomeRecommend and onLoginInvalidEvent keep it in
     * step with the tab group and the pager.
     */
    private int mCurPosition;
    private long mLastClickBackTime;//time of the last back key press
    /**
     * Set at the end of main() so that only the first onResume starts location and loads page 0.
     */
    private boolean mFristLoad;

    private boolean mIsReg;//whether the user has just registered
    private DrawerLayout drawerLayout;
    private FrameLayout leftMenulayout, rightMenulayout;
    private TextView mTvScan;
    private ImageView mIvRQcode;
    private TextView mIvAutograph;
    private TextView mLocalAddress;
    private ImageView mIvPendant;
    private CircleImageView mIvUserHead;
    private TextView mUserName;

    /**
     * 0 when the left drawer was opened from mainClick, 1 for the right; onDrawerSlide uses it to
     * pick which child of drawerLayout to shift.
     */
    private int sliderBarIndex = 0;
    private TextView mTvCacheSize;
    private TextView mTvAppVersion;

    /**
     * The layout must contain drawer_layout, both menu frames, tab_group, red_point and viewPager,
     * since main() looks them up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Entry point called by the superclass. Every view and listener used by the rest of this class
     * is set up here.
     */
    @Override
    protected void main() {
        super.main();
        Intent intent = getIntent();
        // Permissions are requested before any view work; the location request in getLocation
        // later goes through mProcessResultUtil separately.
        requirePermission();
        // Set by forward(); when present, the video is opened further down once the pager and the
        // event bus are ready.
        String videoId = intent.getStringExtra("videoId");
        drawerLayout = findViewById(R.id.drawer_layout);
        leftMenulayout = findViewById(R.id.menu_frame_left);
        rightMenulayout = findViewById(R.id.menu_frame_right);
        mTabButtonGroup = findViewById(R.id.tab_group);
        // Assumes the city tab is the second child of the group; the cast fails if the layout puts
        // another view type there.
        mCityBtn = (TabButton) mTabButtonGroup.getChildAt(1);
        mRedPoint = findViewById(R.id.red_point);
        mViewPager = findViewById(R.id.viewPager);
        // Both drawer init methods must run before setUserInfo, which writes into the text and
        // image fields they assign.
        initRightView();
        initLeftView();
        setUserInfo();
        // onTouch returns true, so every touch that reaches a panel's own view is consumed there
        // and not handled by the views behind it.
        leftMenulayout.setOnTouchListener(this);
        rightMenulayout.setOnTouchListener(this);
        // With four pages, a limit of 4 keeps every page the pager has created attached, so a
        // holder's views are not torn down when the user moves away.
        mViewPager.setOffscreenPageLimit(4);
        mViewList = new ArrayList<>();
        // One full-size container per tab; the view holders add their own views into these later
        // in loadPageData.
        for (int i = 0; i < 4; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Builds the holder on its first visit and loads its data on every selection.
                loadPageData(position);
                // Marks only the selected holder as shown; pages not yet built are null and
                // skipped. For position 2, holder 2 gets true and holders 0, 1 and 3 get false.
                if (mViewHolders != null) {
                    int len = mViewHolders.length;
                    AbsMainViewHolder vh;
                    for (int i = 0; i < len; i++) {
                        vh = mViewHolders[i];
                        if (vh != null) {
                            vh.setShowed(position == i);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mTabButtonGroup.setActionListener(this);
        // Fixed at four slots, matching the four containers and the four cases in loadPageData.
        mViewHolders = new AbsMainViewHolder[4];
        // Every @Subscribe method below starts receiving events from here; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Fetches the app config to check maintenance status and version, separately from the
        // CheckUpdateVersion call at the end.
        checkVersion();
        loginIM();//log in to IM if already logged in
        // A videoId extra from forward() is handed to checkVideo once the rest of the screen is
        // wired.
        if (!TextUtils.isEmpty(videoId)) {
            checkVideo(videoId, null);
        }

        // Marks the main screen as running in the shared config; onDestroy sets it back to false.
        CommonAppConfig.getInstance().setLaunched(true);
        mFristLoad = true;
        //move the content along with the sliding drawer
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Shifts the content by the drawer's width times the slide fraction. A 300 px
                // drawer at offset 0.5 moves the chosen child 150 px, and at offset 1 it moves 300
                // px.
                if (sliderBarIndex == 0) {
                    ViewHelper.setTranslationX(drawerLayout.getChildAt(0), drawerView.getMeasuredWidth() * slideOffset);
                } else {
                    ViewHelper.setTranslationX(drawerLayout.getChildAt(1), drawerView.getMeasuredWidth() * slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        //check for updates
        CheckUpdateVersion(1);
    }

    /**
     * Handles the main screen's top buttons by view id; it returns early whenever canClick()
     * reports a tap as not allowed.
     */
    public void mainClick(View v) {
        if (!canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_start:
                // While the home holder reports a video being published, starting anything new is
                // refused with a tip.
                if (mHomeViewHolder != null && mHomeViewHolder.isVideoPub()) {
                    ToastUtil.show(R.string.video_pub_tip);
                } else {
                    checkStatus();
                }
                break;
            case R.id.btn_sliderbar:
                // The index is set before the drawer opens, so onDrawerSlide already shifts the
                // right child during the opening animation.
                sliderBarIndex = 0;
                openLeftLayout();
                break;
            case R.id.btn_more_me:
                sliderBarIndex = 1;
                openRightLayout();
                break;
            case R.id.btn_search:
                SearchActivity.forward(mContext);
                break;
        }

    }

    /**
     * Initializes the left drawer menu
     */
    private void initLeftView() {


        // Every view here is looked up inside the left panel, and each clickable one routes its
        // tap to onClick.
        mTvScan = leftMenulayout.findViewById(R.id.tv_scan);
        mIvRQcode = leftMenulayout.findViewById(R.id.qr_code);
        mIvAutograph = leftMenulayout.findViewById(R.id.tv_autograph);
        mLocalAddress = leftMenulayout.findViewById(R.id.mLocalAddress);
        mUserName = leftMenulayout.findViewById(R.id.tv_home_username);
        mIvUserHead = leftMenulayout.findViewById(R.id.civ_user_head);
        mIvPendant = leftMenulayout.findViewById(R.id.iv_pendant);
        RelativeLayout myTeam = leftMenulayout.findViewById(R.id.rl_my_team);
        RelativeLayout myPromotionCode = leftMenulayout.findViewById(R.id.rl_my_promotion_code);
        RelativeLayout myWallet = leftMenulayout.findViewById(R.id.rl_my_wallet);
        RelativeLayout applyBroadcast = leftMenulayout.findViewById(R.id.rl_apply_broadcast);
        LinearLayout signOut = leftMenulayout.findViewById(R.id.ll_sign_out);
        RelativeLayout myTreasury = leftMenulayout.findViewById(R.id.rl_my_treasury);
        RelativeLayout liveBroadcast = leftMenulayout.findViewById(R.id.rl_live_broadcast);
        RelativeLayout onlineService = leftMenulayout.findViewById(R.id.rl_online_service);
        RelativeLayout vipHy = leftMenulayout.findViewById(R.id.rl_vip_hy);

        onlineService.setOnClickListener(this);
        mTvScan.setOnClickListener(this);
        mIvRQcode.setOnClickListener(this);
        mIvAutograph.setOnClickListener(this);
        myTeam.setOnClickListener(this);
        myPromotionCode.setOnClickListener(this);
        myWallet.setOnClickListener(this);
        applyBroadcast.setOnClickListener(this);
        signOut.setOnClickListener(this);
        myTreasury.setOnClickListener(this);
        mIvUserHead.setOnClickListener(this);
        liveBroadcast.setOnClickListener(this);
        vipHy.setOnClickListener(this);
    }

    /**
     * Initializes the right drawer menu
     */
    private void initRightView() {
        // Every view here is looked up inside the right panel. The cache-size and version fields
        // are kept because setUserInfo and clearCache rewrite them.
        ImageView rightClose = rightMenulayout.findViewById(R.id.iv_right_close);
        RelativeLayout personInfo = rightMenulayout.findViewById(R.id.rl_person_info);
        RelativeLayout accountManage = rightMenulayout.findViewById(R.id.rl_account_manage);
        RelativeLayout newGuide = rightMenulayout.findViewById(R.id.rl_new_guide);
        RelativeLayout aboutUs = rightMenulayout.findViewById(R.id.rl_about_self);
        RelativeLayout checkUpdate = rightMenulayout.findViewById(R.id.rl_check_update);
        RelativeLayout cleanCache = rightMenulayout.findViewById(R.id.rl_clean_cache);
        RelativeLayout unbundDevice = rightMenulayout.findViewById(R.id.rl_unbund_device);
        RelativeLayout exit = rightMenulayout.findViewById(R.id.rl_exit);
        RelativeLayout shopMall = rightMenulayout.findViewById(R.id.rl_shop_mall);
        mTvCacheSize = rightMenulayout.findViewById(R.id.tv_cache_size);
        mTvAppVersion = rightMenulayout.findViewById(R.id.tv_app_version);

        rightClose.setOnClickListener(this);
        personInfo.setOnClickListener(this);
        accountManage.setOnClickListener(this);
        newGuide.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        checkUpdate.setOnClickListener(this);
        cleanCache.setOnClickListener(this);
        unbundDevice.setOnClickListener(this);
        exit.setOnClickListener(this);
        shopMall.setOnClickListener(this);

    }

    //set the user info in the drawers
    private void setUserInfo() {
        // Cache size and version are filled in whether or not the user is logged in.
        mTvCacheSize.setText(getCacheSize());
        mTvAppVersion.setText("V " + CommonAppConfig.getInstance().getVersion());
        // When logged out, the left panel is reset to blanks, the sign hint, the default head and
        // a hidden pendant, and no request is made.
        if (!CommonAppConfig.getInstance().isLogin()) {
            mUserName.setText("");
            mLocalAddress.setText("");
            mIvAutograph.setText(getResources().getString(R.string.main_me_sign_hint));
            mIvUserHead.setImageResource(R.mipmap.default_head);
            mIvPendant.setVisibility(View.GONE);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The panel is filled asynchronously; until the callback runs, the fields keep their
        // previous values.
        HttpHelper.getInstance().get(HttpConstant.GET_USER_INFO, params, UserInfoBean.class, new ICallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // Only errCode "200" updates the views; any other code leaves them unchanged.
                if ("200".equals(bean.errCode)) {
                    // A non-empty faceAuth value is stored under "FaceAuth" in the "user"
                    // preferences for other screens to read.
                    if ((!TextUtils.isEmpty(bean.data.faceAuth))) {
                        SPUtils.keepDate(MainActivity.this, "user", "FaceAuth", bean.data.faceAuth + "");
                    }

                    if (CheckUtils.isNotNull(bean.data.avatar)) {
                        GlideUtils.loadHeadImage(MainActivity.this, bean.data.avatar, mIvUserHead);
                    } else {
                        mIvUserHead.setImageResource(R.mipmap.default_head);
                    }
                    // With a pendant URL the pendant is shown and sized to 80 dp square; without
                    // one it is hidden.
                    if (CheckUtils.isNotNull(bean.data.pendantUrl)) {
                        mIvPendant.setVisibility(View.VISIBLE);
                        ImgLoader.display(mContext, bean.data.pendantUrl, mIvPendant);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewUtils.dp2px(MainActivity.this, 80), ViewUtils.dp2px(MainActivity.this, 80));
                        mIvPendant.setLayoutParams(lp);
                    } else {
                        mIvPendant.setVisibility(View.GONE);
                    }
                    mUserName.setText(bean.data.nickName);
                    mLocalAddress.setText(bean.data.city);
                    mIvAutograph.setText(bean.data.sign);
                }
            }

            @Override
            public void onFailed(String errMsg) {
            }
        });
    }

    //check whether a live or PK is in progress
    private void checkStatus() {
        // Starting is login-gated; a logged-out user goes to the login screen and nothing else
        // runs.
        if (!CommonAppConfig.getInstance().isLogin()) {
            NewLoginActivity.launch(mContext);
            return;
        }
        if (mCheckMainStartPresenter == null) {
            mCheckMainStartPresenter = new CheckMainStartPresenter(mContext, mProcessResultUtil);
        }
        mCheckMainStartPresenter.checkStatus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan://scan
                // Starts the scanner in ScanActivity with rotation allowed; the result comes back
                // through onActivityResult.
                new IntentIntegrator(MainActivity.this).setOrientationLocked(false).setCaptureActivity(ScanActivity.class).initiateScan();
                break;
            case R.id.qr_code://QR code
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                MyStartCodeActivity.launch(MainActivity.this);
                break;
            case R.id.tv_autograph://signature
                break;
            case R.id.rl_my_team://my team
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                MyTeamActivity.launch(MainActivity.this);
                break;
            case R.id.rl_my_promotion_code://my promotion code
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                MyPromotionCodeActivity.launch(MainActivity.this);
                break;
            case R.id.rl_my_wallet://my wallet
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                MyWalletActivity.launch(MainActivity.this);
                break;
            case R.id.rl_apply_broadcast://apply for live
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                ApplyLiveActivity.launch(MainActivity.this);
                break;
            case R.id.ll_sign_out://sign out
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                // A one-item confirm dialog; only the a_063 item's tag calls logout(), and
                // dismissing it does nothing.
                DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.a_063}, ContextCompat.getColor(mContext, R.color.global), new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        switch (tag) {
                            case R.string.a_063:
                                logout();
                                break;
                        }
                    }
                });
                break;
            case R.id.rl_my_treasury://my treasury
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                TaskZoneActivity.launch(MainActivity.this);
                break;
            case R.id.rl_live_broadcast://live square
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                LiveSquareActivity.forward(mContext);
                break;
            case R.id.rl_online_service://online customer service
                Intent intent = new Intent(MainActivity.this, JXInitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_shop_mall://shop mall
                break;
            case R.id.iv_right_close:
                // Closes the right drawer only if it is open.
                if (drawerLayout.isDrawerOpen(rightMenulayout)) {
                    drawerLayout.closeDrawer(rightMenulayout);
                }
                break;
            case R.id.rl_person_info:
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                UserInfoActivity.launch(MainActivity.this);
                break;
            case R.id.rl_account_manage://account management
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                AccountManageActivity.launch(MainActivity.this);
                break;
            case R.id.rl_vip_hy://member center
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                VipHyActivity.forward(mContext);
                break;
            case R.id.rl_new_guide:
                NewGuideActivity.launch(MainActivity.this);
                break;
            case R.id.rl_about_self://about us
                AboutUsActivity.launch(MainActivity.this);
                break;
            case R.id.rl_check_update://check for updates
                // Type 0 makes an up-to-date result show a toast, which the silent startup check
                // skips.
                CheckUpdateVersion(0);
                break;
            case R.id.rl_clean_cache://clear cache
                clearCache();
                break;
            case R.id.rl_unbund_device://unbind device
                UnbundDeviceActivity.launch(MainActivity.this);
                break;
            case R.id.rl_exit://log out
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                // Same confirm-then-logout flow as the left panel's sign-out item.
                DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.a_063}, ContextCompat.getColor(mContext, R.color.global), new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        switch (tag) {
                            case R.string.a_063:
                                logout();
                                break;
                        }
                    }
                });
                break;
            case R.id.civ_user_head:
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.launch(mContext);
                    return;
                }
                // Opens the current user's own home page using the stored uid.
                RouteUtil.forwardUserHome(CommonAppConfig.getInstance().getUid());
                break;
        }
    }

    //check whether a live or PK is in progress before recording
    public void startRecordVideo() {
        if (mCheckMainStartPresenter == null) {
            mCheckMainStartPresenter = new CheckMainStartPresenter(mContext, mProcessResultUtil);
        }
        mCheckMainStartPresenter.checkStatusStartRecord();
    }

    /**
     * Logs out
     */
    private void logout() {
        HashMap<String, Object> params = new HashMap<>();
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.EXIT_LOGIN, params, BaseStringBean.class, new ICallBack<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if ("200".equals(bean.errCode)) {
                    // Clears the "user" preferences table, the ad SDK's user id and the uploaded
                    // push id, in that order.
                    SharePreferenceUtils.cleartable(MainActivity.this, "user");
                    AdSdk.getInstance().setUserId(null);
                    MainHttpUtil.upUserPush("");//push
                    // This activity also receives the event, and its onLoginInvalidEvent resets
                    // the tabs and the drawer before the login screen opens.
                    EventBus.getDefault().post(new LoginInvalidEvent());
                    NewLoginActivity.forward(mContext);
                } else {
                    // A non-200 answer shows the errCode string itself as the toast.
                    ToastUtil.show(bean.errCode);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Checks for updates
     */
    private void CheckUpdateVersion(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appName", "fyzb");
        params.put("type", "android");
        HttpHelper.getInstance().get(HttpConstant.CHECK_VERSION_UPDATE, params, UpdateVersionBean.class,
                new ICallBack<UpdateVersionBean>() {
                    @Override
                    public void onSuccess(UpdateVersionBean bean) {
                        // An update is offered whenever the server's versionCode string is not
                        // equal to getVersion(); the check assumes bean.data is present.
                        if (CheckUtils.isNotNull(bean) && !bean.data.versionCode.equals(CommonAppConfig.getInstance().getVersion())) {
                            // The static download path is set before the fragment is shown so that
                            // the download can use it.
                            AppUpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                            String content = bean.data.content;
                            // Any forceUpdate value other than "0" makes the update forced: "1" is
                            // forced, "0" is optional.
                            UpdateFragment.showFragment(MainActivity.this, !"0".equals(bean.data.forceUpdate), bean.data.appUrl1, apkName, content, "androidx.multidex", null, bean.data.versionCode);
                        } else {
                            if (type == 0) {
                                ToastUtil.show("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c V" + CommonAppConfig.getInstance().getVersion());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {

                    }
                });
    }

    /**
     * Requests permissions
     */
    @AfterPermissionGranted(1)
    private void requirePermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] perms1 = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!EasyPermissions.hasPermissions(this, perms1)) {
                EasyPermissions.requestPermissions(this, "\u9700\u8981\u6743\u9650", 1, perms1);
            }
        } else {
            if (!EasyPermissions.hasPermissions(this, perms)) {
                EasyPermissions.requestPermissions(this, "\u9700\u8981\u6743\u9650", 1, perms);
            }
        }
    }


    /**
     * Stores the fetched config in mConfigBean, shows the maintenance notice when maintainSwitch
     * is 1, and shows the update dialog when VersionUtil finds the version is not the latest. A
     * null config is ignored.
     */
    private void checkVersion() {
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean configBean) {
                if (configBean != null) {
                    mConfigBean = configBean;
                    if (configBean.getMaintainSwitch() == 1) {//under maintenance
                        DialogUitl.showSimpleTipDialog(mContext, WordUtil.getString(R.string.main_maintain_notice), configBean.getMaintainTips());
                    }
                    if (!VersionUtil.isLatest(configBean.getVersion())) {//version mismatch
                        VersionUtil.showDialog(mContext, configBean.getUpdateDes(), configBean.getDownloadApkUrl());
                    }
                }
            }
        });
    }

    /**
     * When logged in, registers the push id and logs in to JMessage
     */
    private void loginIM() {
        // Runs at startup and after each login; a logged-out user skips push registration and IM
        // login entirely.
        if (CommonAppConfig.getInstance().isLogin()) {
            MainHttpUtil.upUserPush(ImPushUtil.getInstance().getPushID());
            ImMessageUtil.getInstance().loginJMessage(CommonAppConfig.getInstance().getUid());//log in to JMessage
            ImPushUtil.getInstance().resumePush();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //location
        if (mFristLoad) {
            mFristLoad = false;
            getLocation();
            loadPageData(0);
        }
        // Back on the home tab with inner page 2 showing, that page is refreshed through
        // refreshFollow.
        if (mCurPosition == 0 && mHomeViewHolder != null && mHomeViewHolder.getCurrentItem() == 2) {
            mHomeViewHolder.refreshFollow();
        }
    }

    /**
     * Requests the location permission, then starts locating
     */
    private void getLocation() {
        // Asks only for coarse location through the shared permission helper; location starts in
        // the callback once the request succeeds.
        mProcessResultUtil.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new Runnable() {
            @Override
            public void run() {
                LocationUtil.getInstance().startLocation();
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("getConfig");
        LocationUtil.getInstance().stopLocation();
        if (mProcessResultUtil != null) {
            mProcessResultUtil.release();
        }
        if (mCheckMainStartPresenter != null) {
            mCheckMainStartPresenter.cancel();
        }
        mProcessResultUtil = null;
        CommonAppConfig.getInstance().setLaunched(false);
        VideoStorge.getInstance().clear();//clear the stored videos
        release();
        // Drops any pending clearCache callback so it cannot update views after the activity is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The superclass is destroyed last, after this class's own cleanup.
        super.onDestroy();
    }

 
    /**
     * Launches this screen; a non-empty videoId makes main() open that video.
     */
    public static void forward(Context context, String videoId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }


    /**
     * Receives the unread private message count
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUnReadCountEvent(ImUnReadCountEvent e) {
        // Null or empty counts are ignored, so the badge keeps its last state.
        String unreadCount = e.getUnReadCount();
        if (!TextUtils.isEmpty(unreadCount)) {
            setUnReadCount(unreadCount);
        }
    }

    //receives the request to close a user's live room
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShutDownUserLive(ShutDownUserLiveEvent e) {
        // Passes only the event's stream and LiveID on to ShutDownUserLiveService.
        ShutDownUserLiveService(e.stream, e.LiveID);//the system closes the user's live
    }

    /**
     * The system closes the anchor's live
     */
    private void ShutDownUserLiveService(String stream, String liveId) {
        // Sends Live.LeaveRoom with the current uid, token and the given stream; the response is
        // not used.
        HashMap<String, String> params = new HashMap<>();
        HttpClient.getInstance().get("Live.LeaveRoom", "LeaveRoom")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("stream", stream)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                    }
                });
    }

    /**
     * "0" hides the badge with INVISIBLE, keeping its layout space, and any other string shows it;
     * the text is set either way. For "3" the badge shows "3".
     */
    private void setUnReadCount(String count) {
        if (mRedPoint != null) {
            if ("0".equals(count)) {
                if (mRedPoint.getVisibility() == View.VISIBLE) {
                    mRedPoint.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mRedPoint.getVisibility() != View.VISIBLE) {
                    mRedPoint.setVisibility(View.VISIBLE);
                }
            }
            mRedPoint.setText(count);
        }
    }

    @Override
    public void onBackPressed() {
        // An open comment view takes the first back press and is hidden instead.
        if (checkAndHideCommentView()) {
            return;
        }
        long time = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms. A press at 10000 shows the toast; a press at
        // 11500 (1500 later) exits, while one at 12500 (2500 later) shows the toast again and
        // becomes the new baseline.
        if (time - mLastClickBackTime > 2000) {
            mLastClickBackTime = time;
            ToastUtil.show(R.string.main_click_next_exit);
        } else {
            release();
            super.onBackPressed();
        }
    }

    /**
     * Builds the page's holder on first use and calls loadData on every call, so reselecting a tab
     * reloads it.
     */
    private void loadPageData(int position) {
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder vh = mViewHolders[position];
        if (vh == null) {
            // Returns without a container for that index, leaving the slot null so a later call
            // tries again.
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout container = mViewList.get(position);
            if (container == null) {
                return;
            }
            switch (position) {
                case 0:
                    vh = mHomeViewHolder = new MainHomeViewHolder(mContext, container);
                    break;
                case 1:
                    vh = mainActViewHolder = new MainActViewHolder(mContext, container);
                    break;
                case 2:
                    vh = mHomeMessageHolder = new MainMessageViewHolder(mContext, container);
                    break;
                case 3:
                    vh = mMeViewHolder = new MainMeViewHolder(mContext, container);
                    break;
            }
            if (vh == null) {
                return;
            }
            // The holder is stored before being attached, so later calls skip creation and go
            // straight to loadData.
            mViewHolders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        vh.loadData();
    }

    /**
     * Login success event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent e) {
        mIsReg = e.isReg();
        loginIM();
        setUserInfo();
    }


    /**
     * Logout event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        // Resets to the home tab, because tabs 2 and 3 require a login, then hides the badge and
        // switches the drawer to its logged-out view.
        LoginUtil.logout();

        if (mTabButtonGroup != null) {
            mTabButtonGroup.setCheck(mCurPosition, false);
            mTabButtonGroup.setCheck(0, true);
            mCurPosition = 0;
        }
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
        }
        if (mRedPoint != null) {
            if (mRedPoint.getVisibility() == View.VISIBLE) {
                mRedPoint.setVisibility(View.INVISIBLE);
            }
        }
        setUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBus JxtMsg) {
        switch (JxtMsg.msgCode) {
            case 1:
                RedPicketRecordActivity.launch(this);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        if (position == mCurPosition) {
            if (isTabHomeRecommend()) {
                long time = System.currentTimeMillis();
                if ((time - mClickHomeBtnTime) < 500) {
                    mClickHomeBtnTime = 0;
                    refreshRecommend();
                } else {
                    mClickHomeBtnTime = time;
                }
            }
        } else {
            // Switching tabs clears any pending first tap on the home tab.
            mClickHomeBtnTime = 0;
            if (position > 1) {//the first two tabs don't need login
                if (!CommonAppConfig.getInstance().isLogin()) {
                    NewLoginActivity.forward(mContext);
                    return;
                }
            }
            if (mTabButtonGroup != null) {
                mTabButtonGroup.setCheck(mCurPosition, false);
                mTabButtonGroup.setCheck(position, true);
            }
            if (mViewPager != null) {
                // Moving the pager fires onPageSelected, which builds and loads the target page.
                mViewPager.setCurrentItem(position, false);
            }
            mCurPosition = position;
        }
    }

    /**
     * Forces the home tab and its inner recommend page, unchecking whatever tab was active before.
     */
    public void tabHomeRecommend() {

        if (mCurPosition != 0) {
            if (mTabButtonGroup != null) {
                mTabButtonGroup.setCheck(mCurPosition, false);
                mTabButtonGroup.setCheck(0, true);
            }
            mCurPosition = 0;
        }
        if (mViewPager != null) {
            //go to the home page
            mViewPager.setCurrentItem(0, false);
        }
        if (mHomeViewHolder != null) {
            mHomeViewHolder.setCurrentItem(0);
        }
    }

    /**
     * True only on tab 0 with its inner page at 0, or when the home holder has not been built yet.
     */
    public boolean isTabHomeRecommend() {
        if (mCurPosition == 0) {
            return mHomeViewHolder == null || mHomeViewHolder.getCurrentItem() == 0;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the home recommendations
     */
    private void refreshRecommend() {
        if (mHomeViewHolder != null) {
            mHomeViewHolder.refreshRecommend();
        }
    }

    @Override
    public void finishActivityOnVideoDelete(String mVideoId) {
        if (mHomeViewHolder != null) {
            mHomeViewHolder.deleteVideoFromPlay(mVideoId);
        }
    }

    /**
     * City chosen
     */
    public void setChooseCity(String city) {
        if (mCityBtn != null) {
            mCityBtn.setText(city);
        }
    }

    //located city
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCityEvent(LocationCityEvent e) {
        // Renames entry 1 of the act page's category list to the located city and refreshes its
        // navigator; an exception such as a list with fewer than two entries is caught and
        // printed.
        try {
            if (mainActViewHolder != null) {
                mainActViewHolder.mClassBeanList.get(1).setName(e.getCity());
                mainActViewHolder.mNavigatorAdapter.notifyDataSetChanged();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Toggles the left drawer
     */
    public void openLeftLayout() {
        if (drawerLayout.isDrawerOpen(leftMenulayout)) {
            drawerLayout.closeDrawer(leftMenulayout);
        } else {
            drawerLayout.openDrawer(leftMenulayout);
        }
    }

    /**
     * Toggles the right drawer
     */
    public void openRightLayout() {
        if (drawerLayout.isDrawerOpen(rightMenulayout)) {
            drawerLayout.closeDrawer(rightMenulayout);
        } else {
            drawerLayout.openDrawer(rightMenulayout);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (event.isUpdate) setUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewLoginEvent(NewLoginEvent event) {
        NewLoginActivity.launch(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (drawerLayout.isDrawerOpen(rightMenulayout)) {
            drawerLayout.closeDrawer(rightMenulayout);
        }
    }

    /**
     * Clears the cache
     */
    private void clearCache() {
        // Shows a loading dialog, clears Glide's image caches and deletes the GIF file at
        // CommonAppConfig.GIF_PATH if it exists and is not empty.
        final Dialog dialog = DialogUitl.loadingDialog(mContext, getString(R.string.setting_clear_cache_ing));
        dialog.show();
        GlideCatchUtil.getInstance().clearImageAllCache();
        //delete the local gif file if there is one
        File file = new File(CommonAppConfig.GIF_PATH);
        if (file.exists() && file.length() > 0) {
            file.delete();
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // After 2000 ms on the Handler's looper, the dialog is dismissed, the size label is
        // refreshed and a done toast is shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mTvCacheSize.setText(getCacheSize());
                ToastUtil.show(R.string.setting_clear_cache);
            }
        }, 2000);
    }

    private String getCacheSize() {
        return GlideCatchUtil.getInstance().getCacheSize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for request codes the scanner did not start, and those
        // results go to the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            //handle the scan result
            if (scanResult.getContents() != null) {
                String trim = scanResult.getContents().trim();
                // Only content containing "BT017" is acted on. It is split on commas and the first
                // field is taken as the target user id; for "abc,BT017" that is "abc".
                if (CheckUtils.isNotNull(trim) && trim.contains("BT017")) {
                    List<String> strings = Arrays.asList(trim.split(","));
                    if (!CommonAppConfig.getInstance().isLogin()) {
                        NewLoginActivity.launch(mContext);
                        return;
                    }
                    if (CheckUtils.isNotNull(strings) && strings.size() != 0) {
                        // A different id opens the transfer screen for it; the user's own id only
                        // shows a toast.
                        if (!Utils.getUserID(this).equals(strings.get(0))) {
                            TransferAccountsActivity.launch(this, strings.get(0));
                        } else {
                            ToastUtil.show("\u4e0d\u80fd\u7ed9\u81ea\u5df1\u8f6c\u8d26");
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * QR code scanned from the photo album
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanMessageEvent(ScanPhotoEvent e) {
        // Album scans arrive here and are handled like camera scans in onActivityResult; the
        // result is trimmed with no null check.
        String result = e.getResult();
        String trim = result.trim();
        if (CheckUtils.isNotNull(trim) && trim.contains("BT017")) {
            List<String> strings = Arrays.asList(trim.split(","));
            // The login check comes after the split, so a logged-out user is sent to login before
            // any transfer screen opens.
            if (!CommonAppConfig.getInstance().isLogin()) {
                NewLoginActivity.launch(mContext);
                return;
            }
            if (CheckUtils.isNotNull(strings) && strings.size() != 0) {
                if (!Utils.getUserID(this).equals(strings.get(0))) {
                    TransferAccountsActivity.launch(this, strings.get(0));
                } else {
                    ToastUtil.show("\u4e0d\u80fd\u7ed9\u81ea\u5df1\u8f6c\u8d26");
                }
            }
        }
    }
}
