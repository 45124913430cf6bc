/*
 * Screen for applying to go live. It hosts a common-channel tab and a VIP-channel tab, each a
 * fragment in one container that is hidden and shown rather than replaced, so each keeps its
 * state. initView opens the common tab, and radio group changes call setTab for either tab.
 * requestServer asks the presenter whether the user already has live permission. A non-null live
 * value brings up a dialog whose confirm button closes the screen.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.CommonChannelBean;
import com.obnedex.fyvideo.main.old.bean.VipChannelBean;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.CommonChannelContract;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.CommonChannelFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.fragment.VipChannelFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.CommonChannelPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

public class ApplyLiveActivity extends BaseMvpActivity<CommonChannelContract.IView, CommonChannelPresenter> implements CommonChannelContract.IView {
    /**
     * Fragment tags let setTab find an already-added fragment and reuse it instead of creating
     * another.
     */
    public static final String FRAGMENT1 = "commonchannelfragment";
    public static final String FRAGMENT2 = "vipchannelfragment";
    /**
     * Assigned in initView; setTab depends on it being set first.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.rg_channel)
    RadioGroup    mRbChannel ;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ApplyLiveActivity.class));
    }

    @Override
    protected void initView() {
        tv_middle.setText("申请开播");
        fragmentManager = getSupportFragmentManager();
        // Opens the common channel tab directly, without waiting for a radio group event.
        setTab(0);
    }

    @Override
    protected void requestServer() {
        mPresenter.getVipChannelJurisdiction();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mRbChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than these two radio buttons are ignored.
                switch (checkedId) {
                    case R.id.rb_common_channel:
                        setTab(0);
                        break;
                    case R.id.rb_vip_channel:
                        setTab(1);
                        break;
                }
            }
        });
    }

    @Override
    protected CommonChannelPresenter createPresenter() {
        return new CommonChannelPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * tab切换
     */
    private void setTab(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Hides every fragment the manager holds, so only the one chosen below is visible after
        // commit.
        if (null != fragmentManager.getFragments()) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = fragmentManager.findFragmentByTag(FRAGMENT1);
                // The first visit to a tab creates and adds its fragment under its tag; later
                // visits show that existing instance. Example: tabs 0, then 1, then 0 add the
                // common fragment, then add the VIP fragment, then just show the common one again.
                if (fragment == null) {
                    CommonChannelFragment f = CommonChannelFragment.newInstance();
                    transaction.add(R.id.fl_apply_view, f, FRAGMENT1);
                } else {
                    transaction.show(fragment);
                }
                break;
            case 1:
                fragment = fragmentManager.findFragmentByTag(FRAGMENT2);
                if (fragment == null) {
                    VipChannelFragment f1 = VipChannelFragment.newInstance();
                    transaction.add(R.id.fl_apply_view, f1, FRAGMENT2);
                } else {
                    transaction.show(fragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it immediately.
        transaction.commit();
    }

    /**
     * The channel list and pay-to-open callbacks are not acted on in this screen.
     */
    @Override
    public void onReturnCommonChannelListSuccess(CommonChannelBean bean) {

    }

    @Override
    public void onReturnToPayOpenLive(BaseStringBean bean) {

    }

    @Override
    public void onReturnVipChannelJurisdiction(VipChannelBean bean) {
        // Only a non-null live value on the response data triggers the dialog; otherwise the
        // screen stays open.
        if (CheckUtils.isNotNull(bean.data.live)) {
            DialogUitl.outDialog(this, "您已有开播权限", "确定", new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    // Confirming closes the dialog and then the whole screen.
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_live;
    }
}
