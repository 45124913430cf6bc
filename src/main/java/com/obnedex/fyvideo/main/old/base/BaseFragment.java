/*
 * Gives fragments a common setup: onCreateView inflates getLayoutId, binds ButterKnife to the root
 * and captures the host activity as context. It then runs initView, setListener and requestServer
 * only when a network is available, with no offline panel or retry. setUserVisibleHint tracks a
 * visible flag and calls lazyLoad whenever the hint is true. The toast, navigation, extras,
 * findView and loading-dialog helpers all go through the captured context, so they need
 * onCreateView to have run first.
 */
package com.obnedex.fyvideo.main.old.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnedex.fyvideo.main.old.utils.NetUtil;
import com.obnedex.fyvideo.main.old.view.loadingdialog.LoadingDailog;

/**
 * Declares View.OnClickListener without implementing it, so each subclass must provide onClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View mRootView;
    /**
     * Mirrors the last setUserVisibleHint value; nothing in this class reads it.
     */
    protected boolean isVisible;
    /**
     * 加载dialog
     */
    private Dialog dialog;
    /**
     * Set in onCreateView and used in onDestroyView to release the bindings.
     */
    protected Unbinder unbinder;
    /**
     * Null until onCreateView assigns the host activity.
     */
    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Binding against mRootView scopes ButterKnife lookups to this fragment's layout.
        unbinder = ButterKnife.bind(this, mRootView);
        context = getActivity();
        // Offline, the three hooks are skipped and nothing in this class calls them later.
        if (isNetConnect()) {
            initView();
            setListener();
            requestServer();
        }
        return mRootView;
    }

    protected void showToast(CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    protected void showTtoast(int resID) {
        Toast.makeText(context, resID, Toast.LENGTH_SHORT).show();
    }

    protected void goActivity(Class<?> cls) {
        goActivity(cls, null);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);

        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> cls, int requestCode) {
        goActivityForResult(cls, null, requestCode);
    }

    protected void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Goes through the fragment's own startActivityForResult, so the result is delivered to
        // this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    protected Bundle getIntentExtra() {
        // Reads the host activity's intent, not the fragment's arguments, and returns null when
        // that intent is null or has no extras.
        Intent intent = ((Activity) context).getIntent();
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
        // Searches mRootView first, then the whole activity hierarchy. An id not found in
        // mRootView can match elsewhere in the activity.
        if (mRootView != null) {
            T view = mRootView.findViewById(resID);
            if (view != null) {
                return view;
            }
        }
        return ((Activity) context).findViewById(resID);
    }

    public void setActivityState(Activity activity) {
        // 横竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * 判断是否有网络
     */
    public boolean isNetConnect() {
        return NetUtil.isNetworkAvailable(context);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The framework can call this before onCreateView, when mRootView and context are still
        // null, so lazyLoad may run before any view exists.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Runs on every call with a true hint, including repeated ones, so lazyLoad can run more
        // than once.
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; unbinder is set only if
        // onCreateView ran.
        unbinder.unbind();
    }


    /**
     * 加载进度条显示
     */
    public void showLoading(String msg) {
        if (dialog == null) {
            // Uses the activity captured in onCreateView as the dialog's context.
            dialog = new LoadingDailog.Builder(context)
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
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
