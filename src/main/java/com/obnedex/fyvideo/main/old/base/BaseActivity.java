/*
 * Hosts each subclass's own layout inside a shared frame from activity_base that can swap between
 * a content area, ll_base, and an offline panel, ll_net. onCreate locks portrait, registers a
 * connectivity receiver, inflates getLayoutId into ll_base and binds ButterKnife. It then runs the
 * subclass hooks in the order initView, setListener, requestServer only when a network is
 * available; otherwise it shows the offline panel, where tv_reset_net repeats the check.
 * attachBaseContext swaps in a locale-adjusted context on API 26 and up, and showLoading and
 * hideLoading share one lazily built loading dialog.
 */
package com.obnedex.fyvideo.main.old.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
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

/**
 * Subclasses supply the layout id and the three setup hooks; they also inherit
 * View.OnClickListener without an implementation here, so each must implement onClick.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    private View activityLayout;
    /**
     * Created in registerNetReceiver during onCreate and unregistered in onDestroy, so the field
     * must stay set between those two calls.
     */
    NetBroadcastReceiver netBroadcastReceiver;
    private LinearLayout ll_base, ll_net;
    private TextView tv_net,tv_reset_net;
    public DisplayMetrics dm;
    public Resources resources;
    public Configuration config;

    //加载dialog
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtils.getInstance().addActivity(this);
        setActivityState(this);
        // The base frame must be in place before the findViewById calls below and before the
        // subclass layout is added into ll_base.
        setContentView(R.layout.activity_base);
        BarsUtil.setStatusBars(this, false);
        registerNetReceiver();
        tv_net = findViewById(R.id.tv_net);
        tv_reset_net = findViewById(R.id.tv_reset_net);
        ll_net = findViewById(R.id.ll_net);
        ll_base = findViewById(R.id.ll_base);
        // Inflating against ll_base with attachToRoot false gives the subclass root layout params
        // from ll_base, and the explicit addView then attaches it.
        activityLayout= getLayoutInflater().inflate(getLayoutId(), ll_base, false);
        ll_base.addView(activityLayout);
        // Bound only after the subclass layout is in the hierarchy, so ButterKnife-bound views
        // from getLayoutId can be found; binding earlier would leave them unbound.
        ButterKnife.bind(this);
        // With no network the three hooks are skipped entirely, so anything initView sets up stays
        // uninitialised until a tap on tv_reset_net finds a connection.
        if (isNetConnect()) {
            ll_base.setVisibility(View.VISIBLE);
            ll_net.setVisibility(View.GONE);
            initView();
            setListener();
            requestServer();
        }else{
            ll_base.setVisibility(View.GONE);
            ll_net.setVisibility(View.VISIBLE);
        }

        // Retry path: each tap that finds a network runs initView, setListener and requestServer
        // in the same order as onCreate, so those hooks can run more than once per activity.
        tv_reset_net.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view) {
                LogUtils.log("onClick  tv_reset_net");
                if (isNetConnect()) {
                    ll_base.setVisibility(View.VISIBLE);
                    ll_net.setVisibility(View.GONE);
                    initView();
                    setListener();
                    requestServer();
                }else{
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

    protected void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    protected void showTtoast(int resID) {
        Toast.makeText(this, resID, Toast.LENGTH_LONG).show();
    }

    /**
     * Delegates with a null bundle, so the target activity starts with no extras.
     */
    protected void goActivity(Class<?> cls) {
        goActivity(cls, null);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);

        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> cls, int requestCode) {
        goActivityForResult(cls, null, requestCode);
    }

    protected void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null both when there is no intent and when the intent carries no extras, so callers
     * must null-check before reading keys.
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

    public <T extends View> T findView(int resID) {
        return findViewById(resID);
    }

    /**
     * Called from onCreate before setContentView; being public and non-final, a subclass can
     * override it to request another orientation.
     */
    public void setActivityState(Activity activity) {
        // 横竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * 判断是否有网络
     */
    public boolean isNetConnect() {
        // Checked once in onCreate and again on each tv_reset_net tap; connectivity broadcasts do
        // not call it.
        return NetUtil.isNetworkAvailable(this);

    }


    /**
     * 设置网络变化的监听
     */
    private void registerNetReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The null check keeps one receiver instance per activity, matching the single
        // unregisterReceiver call in onDestroy.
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
        // Balances the registerReceiver call made in onCreate.
        unregisterReceiver(netBroadcastReceiver);
    }

    //语言修改了
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources loaded during onCreate already use the locale chosen
        // by LanguageUtil.
        super.attachBaseContext(languageWork(newBase));
    }

    private Context languageWork(Context context) {
        // Below Android 8.0 (API 26) the incoming context is used unchanged, so no locale override
        // applies there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return context;
        }
        return updateResources(context);
    }

    private Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = LanguageUtil.getLocale(context);
        // A null locale from LanguageUtil means no override, and the system locale stays in
        // effect.
        if (locale == null) {
            return context;
        }

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Setting both the single locale and a one-entry LocaleList gives resource lookup exactly
        // one preferred locale instead of the device's list.
        configuration.setLocales(new LocaleList(locale));
        // The returned context, not newBase, becomes the activity's base, which is how the locale
        // reaches getResources and getString.
        return context.createConfigurationContext(configuration);
    }

    /**
     * 加载进度条显示
     */
    public void showLoading(String msg) {
        // Cancelable and cancel-on-outside-touch let the user dismiss the dialog without
        // hideLoading; the isShowing check below lets a later call show it again.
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
    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
