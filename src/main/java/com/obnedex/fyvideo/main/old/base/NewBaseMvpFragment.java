/*
 * Base fragment like BaseMvpFragment, except the presenter follows visibility. No presenter is
 * made in onCreate or onCreateView; each setUserVisibleHint(true) detaches any old presenter,
 * creates a new one, attaches it and then calls lazyLoad. onCreateView binds views, stores the
 * host activity as context, runs initView and setListener, and calls requestServer only when
 * NetUtil reports a network. onDestroyView unbinds views and detaches the current presenter but
 * leaves the loading dialog as it is.
 */
package com.obnedex.fyvideo.main.old.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnedex.fyvideo.main.old.utils.NetUtil;
import com.obnedex.fyvideo.main.old.view.loadingdialog.LoadingDailog;

public abstract class NewBaseMvpFragment<V,T extends BasePresenter<V>> extends Fragment implements View.OnClickListener, BaseView {

    /**
     * Stays null until the first visible hint, so hooks run from onCreateView may see no presenter
     * if the fragment has not been shown yet.
     */
    protected T mPresenter;


    protected View mRootView;


    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);

        // Until this runs, context is null, and every helper below that uses it depends on it.
        context = getActivity();
        //界面初始化
        initView();
        setListener();
        if (isNetConnect()) {
            // Offline, the server request is skipped.
            requestServer();
        }

        return mRootView;
    }

    LoadingDailog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog has a fixed message; showLoading ignores its argument, and both dialog
        // methods need onCreate to have run first.
        dialog = new LoadingDailog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();

    }

    @Override
    public void showMsg(String message) {
        showToast(message);
    }

    @Override
    public void showLoading(String message) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract T createPresenter();

    /**
     * 获得当前视图的布局id
     */
    public abstract int getLayoutId();

    public Context context;


    protected void showToast(CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    protected void showTtoast(int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化布局控件
     */
    protected abstract void initView();

    /**
     * 初始化布局控件的事件监听
     */
    protected abstract void setListener();

    protected abstract void lazyLoad();

    /**
     * 请求服务
     */
    protected abstract void requestServer();


    protected void goActivity(Class<?> targetActivity) {
        goActivity(targetActivity, null);
    }

    protected void goActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> targetActivity, int requestCode) {
        goActivityForResult(targetActivity, null, requestCode);
    }

    protected void goActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected Bundle getIntentExtra() {
        // Returns the host activity's intent extras, or null if there is no intent or it has no
        // extras.
        Intent intent = ((Activity) context).getIntent();
        if (intent != null) {
            return intent.getExtras();
        }
        return null;
    }

    public <T extends View> T findView(int id) {
        // Looks up the view in the activity's whole tree, not in mRootView.
        return ((Activity) context).findViewById(id);
    }


    public void setActivityState(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖向显示
    }

    /**
     * 检查网络
     */
    public boolean isNetConnect() {
        return NetUtil.isNetworkAvailable(context);
    }


    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any exception from createPresenter, attach or lazyLoad is printed and swallowed. For
        // example, if attach throws, isVisible is not set and lazyLoad does not run.
        try {
            if (this.getUserVisibleHint()) {
                // Each switch to visible detaches the previous presenter and replaces
                // mPresenter with a new instance.
                if (mPresenter != null) {
                    mPresenter.detach();
                }
                mPresenter = createPresenter();
                if (mPresenter != null) {
                    mPresenter.attach((V) this);
                }
                isVisible = true;
                onVisible();
            } else {
                isVisible = false;
                onInvisible();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    protected void onVisible() {
        // Called on every switch to visible, after the new presenter is attached, so lazyLoad can
        // use mPresenter if createPresenter returned one.
        lazyLoad();
    }


    protected void onInvisible() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike BaseMvpFragment, no hideLoading call is made here, so a dialog that is still
        // showing stays up.
        unbinder.unbind();

        if(mPresenter!=null){
            mPresenter.detach();
        }
    }
}
