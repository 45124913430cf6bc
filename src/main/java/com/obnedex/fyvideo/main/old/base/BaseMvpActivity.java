/*
 * Base activity for the MVP screens. onCreate registers the activity with ActivityManagerUtils,
 * locks portrait, sets the shared activity_base shell and inflates the subclass layout from
 * getLayoutId into its ll_base container, then binds views and attaches the presenter. The
 * subclass hooks initView, setListener and requestServer run only if NetUtil reports a network;
 * otherwise the ll_net offline panel is shown, and its retry text runs the same check again. A
 * connectivity receiver shows or hides the tv_net banner while the activity lives, and onDestroy
 * unregisters it and detaches the presenter. attachBaseContext applies the app's chosen locale on
 * API 26 and later, and the CustomAdapt methods scale layouts to a 667 dp screen height.
 */
package com.obnedex.fyvideo.main.old.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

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
 * The activity casts itself to V when attaching the presenter, so a subclass must implement its
 * own V view interface or the cast fails.
 */
public abstract class BaseMvpActivity<V, P extends BasePresenter<V>> extends FragmentActivity implements View.OnClickListener, BaseView, CustomAdapt {

    /**
     * createPresenter must not return null for this class: onCreate attaches and onDestroy
     * detaches without a null check.
     */
    protected P mPresenter;
    public Context mContext;

    private View activityLayout;
    private LinearLayout ll_base;
    private LinearLayout ll_net;
    private TextView tv_net;
    private TextView tv_reset_net;

    public DisplayMetrics dm;
    public Configuration config;


    public Resources resources;


    /**
     * Design height in dp for AutoSize; with isBaseOnWidth returning false, layouts are scaled so
     * the full screen height counts as 667 dp.
     */
    private float sizeInDp = 667;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        ActivityManagerUtils.getInstance().addActivity(this);

        mContext = this;
        setActivityState(this);
        // The shell layout must be set before the findViewById calls below, because it holds
        // ll_base, ll_net and both text views.
        setContentView(R.layout.activity_base);

        BarsUtil.setStatusBars(this, false);

        // Its callback hides tv_net when the network is up and shows it when the network is down;
        // it never switches between ll_base and ll_net.
        registerNetReceiver();

        tv_net = findViewById(R.id.tv_net);
        tv_reset_net = findViewById(R.id.tv_reset_net);
        ll_net = findViewById(R.id.ll_net);
        ll_base = findViewById(R.id.ll_base);
        // Passing ll_base as parent with attachToRoot false gives the root the right layout
        // params, and the next line adds the view itself.
        activityLayout = getLayoutInflater().inflate(getLayoutId(), ll_base, false);
        ll_base.addView(activityLayout);
        // Binding happens after the subclass layout is added, so ButterKnife can find the
        // subclass's views.
        ButterKnife.bind(this);

        // The presenter is attached before initView and requestServer run, so those hooks may use
        // mPresenter.
        mPresenter = createPresenter();
        mPresenter.attach((V) this);


        // Online: content is shown and the three hooks run once. Offline: only the offline panel
        // is shown, and the hooks wait until a retry succeeds.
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

        tv_reset_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("onClick  tv_reset_net");

                // After a successful retry ll_net is hidden, so the retry text can no longer be
                // tapped and the hooks are not run again from here.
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
                // Opens the system settings screen so the user can turn a network on.
                Intent mIntent = new Intent("android.settings.SETTINGS");
                startActivity(mIntent);
            }
        });

    }

    protected abstract P createPresenter();

    /**
     * 获得当前视图的布局id
     */
    public abstract int getLayoutId();

    /**
     * Long toast, while the fragment bases use LENGTH_SHORT.
     */
    protected void showToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMsg(String message) {
        showToast(message);
    }

    protected void showTtoast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_LONG).show();
    }

    /**
     * 初始化布局控件
     */
    protected abstract void initView();

    /**
     * 初始化布局控件的事件监听
     */
    protected abstract void setListener();

    /**
     * 请求服务
     */
    protected abstract void requestServer();

    protected void finishActivity() {
        finish();
    }

    protected void goActivity(Class<?> targetActivity) {
        goActivity(targetActivity, null);
    }

    /**
     * With a null bundle the intent starts with no extras.
     */
    protected void goActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> targetActivity, int requestCode) {
        goActivityForResult(targetActivity, null, requestCode);
    }

    protected void goActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Either null path can occur: no intent, or an intent with no extras.
     */
    protected Bundle getIntentExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getExtras();
        }
        return null;
    }

    /**
     * The return type is inferred from the assignment; a mismatched view type throws
     * ClassCastException at the caller.
     */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }


    public void setActivityState(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖向显示
    }

    /**
     * 检查网络
     */
    public boolean isNetConnect() {
        return NetUtil.isNetworkAvailable(this);
    }

    NetBroadcastReceiver netBroadcastReceiver;

    /**
     * The receiver is created once and reused. Registration here pairs with unregisterReceiver in
     * onDestroy.
     */
    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
        }
        registerReceiver(netBroadcastReceiver, filter);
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
        mPresenter.detach();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so setContentView already inflates with the localized
        // resources.
        super.attachBaseContext(languageWork(newBase));
    }

    /**
     * Android 8.0 多语言切换
     */
    private Context languageWork(Context context) {
        // Below API 26 the context is returned unchanged, so no locale override applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return updateResources(context);
        } else {
            return context;
        }
    }

    private Context updateResources(Context context) {
        Resources resources = context.getResources();

        Locale locale = LanguageUtil.getLocale(context);
        // With no saved locale the system locale is kept.
        if (locale == null) {
            return context;
        }

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // A one-entry LocaleList makes the chosen locale the only one used for resource lookup.
        configuration.setLocales(new LocaleList(locale));

        return context.createConfigurationContext(configuration);
    }

    /**
     * Created on the first showLoading call and then reused, so later calls keep the first message
     * and ignore their own.
     */
    LoadingDailog dialog;

    @Override
    public void showLoading(String message) {

        if (dialog == null) {
            dialog = new LoadingDailog.Builder(this)
                    .setMessage(message)
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {

        // The null check covers hideLoading being called before any showLoading.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return sizeInDp;
    }
}
