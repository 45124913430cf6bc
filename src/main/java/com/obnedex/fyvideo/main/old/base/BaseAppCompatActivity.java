/*
 * Hosts each subclass's layout inside the shared activity_base frame, on an AppCompatActivity,
 * with a network-gated start and a per-activity locale. onCreate creates a presenter through
 * createPresenter and attaches this activity as its view after ButterKnife binding. This happens
 * before the network-gated initView, setListener, requestServer sequence, and onDestroy detaches
 * the presenter. The class serves as the presenter's BaseView through showMsg, showLoading and
 * hideLoading, and answers AutoSize's CustomAdapt by scaling layouts to a 667 dp design height.
 * Optional helpers set a transparent status bar, keep the screen on, and apply slide transitions
 * when starting or finishing activities.
 */
package com.obnedex.fyvideo.main.old.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.utils.ActivityManagerUtils;
import com.obnedex.fyvideo.main.old.utils.LanguageUtil;
import com.obnedex.fyvideo.main.old.utils.LogUtils;
import com.obnedex.fyvideo.main.old.utils.NetUtil;
import com.obnedex.fyvideo.main.old.utils.StatusBarutil.BarsUtil;
import com.obnedex.fyvideo.main.old.view.loadingdialog.LoadingDailog;

import java.util.Locale;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * V is the view type the presenter expects; the activity is cast to V when attached, so a subclass
 * must itself implement V.
 */
public abstract class BaseAppCompatActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements View.OnClickListener, BaseView, CustomAdapt {
    private View activityLayout;
    NetBroadcastReceiver netBroadcastReceiver;
    private LinearLayout ll_base, ll_net;
    private TextView tv_net, tv_reset_net;
    public DisplayMetrics dm;
    public Resources resources;
    public Configuration config;
    /**
     * Set by the attach step in onCreate and detached in onDestroy; createPresenter must not
     * return null, since attach and detach are called on it without a check.
     */
    protected P mPresenter;

    /**
     * With isBaseOnWidth returning false, AutoSize treats the screen height as 667 dp, e.g. a 1334
     * px tall screen gives 2 px per dp.
     */
    private float sizeInDp = 667; // 16 : 9 --> 667 也就是尺寸不一样 修改这个就可以了 默认是根据高度适配的
    /**
     * Set to this at the start of onCreate, so it is null before onCreate runs.
     */
    public Context mContext;
    /**
     * 加载dialog
     */
    LoadingDailog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtils.getInstance().addActivity(this);
        mContext = this;
        setActivityState(this);
        setContentView(R.layout.activity_base);
        BarsUtil.setStatusBars(this, false);
        registerNetReceiver();
        tv_net = findViewById(R.id.tv_net);
        tv_reset_net = findViewById(R.id.tv_reset_net);
        ll_net = findViewById(R.id.ll_net);
        ll_base = findViewById(R.id.ll_base);
        // attachToRoot false takes layout params from ll_base, and the addView below performs the
        // actual attach.
        activityLayout = getLayoutInflater().inflate(getLayoutId(), ll_base, false);
        ll_base.addView(activityLayout);
        // Bound after the subclass layout is added, so its views are found by ButterKnife.
        ButterKnife.bind(this);
        // Created after binding and before initView, so initView and requestServer can use
        // mPresenter, and presenter callbacks can reach bound views.
        mPresenter = createPresenter();
        mPresenter.attach((V) this);

        // Offline, the hooks are skipped and only the offline panel shows until a tap on
        // tv_reset_net finds a connection.
        if (isNetConnect()) {
            ll_base.setVisibility(View.VISIBLE);
            ll_net.setVisibility(View.GONE);
            initView();
            setListener();
            requestServer();
        } else {
            ll_base.setVisibility(View.GONE);
            ll_net.setVisibility(View.VISIBLE);
        }

        // Each successful tap reruns initView, setListener and requestServer; mPresenter is not
        // recreated here.
        tv_reset_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("onClick  tv_reset_net");
                if (isNetConnect()) {
                    ll_base.setVisibility(View.VISIBLE);
                    ll_net.setVisibility(View.GONE);
                    initView();
                    setListener();
                    requestServer();
                } else {
                    ll_base.setVisibility(View.GONE);
                    ll_net.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system's main settings screen so the user can turn a connection on.
                Intent wifiSettingsIntent = new Intent("android.settings.SETTINGS");//进入设置界面
                startActivity(wifiSettingsIntent);
            }
        });
    }

    /**
     * 透明化状态栏
     */
    protected void setStatusBar() {
        // Does nothing below Android 5.0 (API 21); onCreate does not call it, so subclasses opt
        // in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
            // status bar colour set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // True leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so icons stay light; false adds it
            // so icons draw dark over light content.
            if (isStatusBarWhite()) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar, so
                // layouts must leave their own top space.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * view attach到window不会被系统自动休眠
     */
    protected void keepScreenOn() {
        // The flag is never cleared here, so it lasts while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    protected void showTtoast(int resID) {
        Toast.makeText(this, resID, Toast.LENGTH_LONG).show();
    }

    /**
     * Uses slide_out_right as the exit, so the closing screen leaves to the right.
     */
    protected void finishActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * The two-argument overload already applies the same transition after startActivity; this line
     * sets it again.
     */
    protected void goActivity(Class<?> cls) {
        goActivity(cls, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);

        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void goActivityForResult(Class<?> cls, int requestCode) {
        goActivityForResult(cls, null, requestCode);
    }

    /**
     * Unlike goActivity, no transition is overridden here, so launches for a result use the
     * default animation.
     */
    protected void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null both when there is no intent and when the intent has no extras.
     */
    protected Bundle getIntentExtra() {
        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
        } else {
            bundle = null;
        }
        return bundle;
    }


    //初始化
    protected abstract void initView();

    //操作
    protected abstract void requestServer();

    //监听
    protected abstract void setListener();

    //布局
    public abstract int getLayoutId();

    /**
     * Called once in onCreate; the result is attached immediately and detached in onDestroy.
     */
    protected abstract P createPresenter();

    public <T extends View> T findView(int resID) {
        return findViewById(resID);
    }

    /**
     * Called from onCreate before setContentView, locking every subclass to portrait unless
     * overridden.
     */
    public void setActivityState(Activity activity) {
        // 横竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * 判断是否有网络
     */
    public boolean isNetConnect() {
        return NetUtil.isNetworkAvailable(this);

    }


    /**
     * 设置网络变化的监听
     */
    private void registerNetReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Keeps one receiver instance per activity, matching the single unregisterReceiver in
        // onDestroy.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
        }
        registerReceiver(netBroadcastReceiver, mFilter);
        netBroadcastReceiver.setNetContentListener(new NetBroadcastReceiver.NetContentListener() {
            @Override
            public void netContent(boolean isConnected) {
                LogUtils.log("isConnected  " + isConnected);
                if (isConnected) {
                    tv_net.setVisibility(View.GONE);
                } else {
                    tv_net.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netBroadcastReceiver);
        // Runs after the receiver is unregistered, ending the presenter's link to this activity.
        mPresenter.detach();
    }

    //语言修改了
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources read in onCreate already use the chosen locale.
        super.attachBaseContext(languageWork(newBase));
    }

    private Context languageWork(Context context) {
        // Below API 26 the context is returned unchanged and no locale override applies.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return context;
        }
        return updateResources(context);
    }

    private Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = LanguageUtil.getLocale(context);
        // A null locale from LanguageUtil leaves the system locale in effect.
        if (locale == null) {
            return context;
        }

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // This context becomes the activity's base, which carries the locale into its resources.
        return context.createConfigurationContext(configuration);
    }

    /**
     * 加载进度条显示
     */
    @Override
    public void showLoading(String msg) {
        // The user can cancel the dialog by back or outside touch without hideLoading; the
        // isShowing check below lets it be shown again later.
        if (dialog == null) {
            dialog = new LoadingDailog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * 加载进度条隐藏
     */
    @Override
    public void hideLoading() {
        // Does nothing if no dialog was built or it is already hidden.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public float getSizeInDp() {
        // Read by AutoSize together with isBaseOnWidth; changing sizeInDp rescales every subclass
        // layout.
        return sizeInDp;
    }

    @Override
    public boolean isBaseOnWidth() {
        // False selects height-based adaptation against sizeInDp.
        return false;
    }

    /**
     * Default true gives light status-bar icons in setStatusBar; a subclass returns false for dark
     * icons over light content.
     */
    protected boolean isStatusBarWhite() {
        return true;
    }
}
