/*
 * Builds a user's home page for the uid in the "toUid" extra. Profile loading and the tab pages
 * are handed to a UserHomeViewHolder, and this class adds an option bar. That bar has one form for
 * the user's own page, another for other users, and none for uid "0". main and onNewIntent run the
 * same setup. The holder reports the loaded profile through onUserInfoChanged, which stores the
 * UserBean that private messaging needs and sets the follow button. Follow changes also arrive as
 * EventBus FollowEvents, and a login-invalid event closes the page. Data reloads when the page
 * resumes after a pause. On destroy the permission helper is released, the EventBus subscription
 * is dropped and pending follow and block requests are cancelled.
 */
package com.obnedex.fyvideo.main.activity;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.HtmlConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.activity.WebViewActivity;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.event.FollowEvent;
import com.obnedex.common.event.LoginInvalidEvent;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.CommonHttpUtil;
import com.obnedex.common.utils.ProcessResultUtil;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;
import com.obnedex.fyvideo.main.views.UserHomeViewHolder;
import com.obnedex.jpush.activity.ChatRoomActivity;
import com.obnedex.jpush.dialog.UserMoreDialogFragment;
import com.obnedex.jpush.http.ImHttpUtil;
import com.obnedex.jpush.utils.ImMessageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */

public class UserHomeActivity extends AbsActivity implements View.OnClickListener
        , UserMoreDialogFragment.ActionListener,
        UserHomeViewHolder.ActionListener {   //used by others to check user home

    /**
     * Set only on another user's page; on other pages it stays null, which is why showFollow
     * checks for null.
     */
    private View mBtnFollow;
    private String mToUid;
    private View mOtherGroup;
    /**
     * Null until the view holder reports the profile; clickPriMsg does nothing while it is null.
     */
    private UserBean mUserBean;
    private ProcessResultUtil mProcessResultUtil;
    private View mViewVip;
    private TextView mTvVipTip1;
    private TextView mTvVipTip2;
    private UserHomeViewHolder mUserHomeViewHolder;
    /**
     * Set in onPause so that onResume reloads only when returning to the page, not on its first
     * resume.
     */
    private boolean mPaused;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    //以新的Intent重新构建主页
    @Override
    protected void onNewIntent(Intent intent) {
        // Rebuilds the page for the new toUid the same way main() does. The old view holder is
        // released and removed first, since its tab pages keep the uid they were made for.
        super.onNewIntent(intent);
        mToUid = intent.getStringExtra("toUid");
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        // Cleared so a private message cannot open a chat with the previous user before the new
        // profile arrives.
        mUserBean = null;
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        if (mUserHomeViewHolder != null) {
            mUserHomeViewHolder.onDestroy();
            container.removeAllViews();
        }
        mUserHomeViewHolder = new UserHomeViewHolder(mContext, container);
        mUserHomeViewHolder.setActionListener(this);
        mUserHomeViewHolder.addToParent();
        mUserHomeViewHolder.subscribeActivityLifeCycle();
        View btnMore = findViewById(R.id.btn_more);
        // The more button is hidden for uid "0" and for one's own uid. Only one's own uid gets the
        // "me" option view, so uid "0" gets no option view.
        if ("0".equals(mToUid) || mToUid.equals(CommonAppConfig.getInstance().getUid())) {
            btnMore.setVisibility(View.INVISIBLE);
            if (mToUid.equals(CommonAppConfig.getInstance().getUid())) {
                View meOptionView = LayoutInflater.from(mContext).inflate(R.layout.view_user_option_me, mUserHomeViewHolder.getOptionContainer(), false);
                mTvVipTip1 = (TextView) meOptionView.findViewById(R.id.vip_tip1);
                mTvVipTip2 = (TextView) meOptionView.findViewById(R.id.vip_tip2);
                mViewVip = meOptionView.findViewById(R.id.btn_vip);
                mUserHomeViewHolder.setTvVipTip(mViewVip, mTvVipTip1, mTvVipTip2);
                mViewVip.setOnClickListener(this);
                meOptionView.findViewById(R.id.btn_more_me).setVisibility(View.GONE);
                mUserHomeViewHolder.setOptionView(meOptionView);
            }

        } else {
            btnMore.setOnClickListener(this);
            View otherOptionView = LayoutInflater.from(mContext).inflate(R.layout.view_user_option_other, mUserHomeViewHolder.getOptionContainer(), false);
            otherOptionView.findViewById(R.id.btn_follow_cancel).setOnClickListener(this);
            mOtherGroup = otherOptionView.findViewById(R.id.group);
            mBtnFollow = otherOptionView.findViewById(R.id.btn_follow);
            mBtnFollow.setOnClickListener(this);
            View btnPriMsg = otherOptionView.findViewById(R.id.btn_pri_msg);
            // The message button is made visible and clickable only when the caller passes
            // imEnable true; the default is false.
            boolean imEnable = intent.getBooleanExtra("imEnable", false);
            if (imEnable) {
                btnPriMsg.setVisibility(View.VISIBLE);
                btnPriMsg.setOnClickListener(this);
            }
            mUserHomeViewHolder.setOptionView(otherOptionView);
        }
        // The uid must be set before loadData so the holder requests the right profile.
        mUserHomeViewHolder.setToUid(mToUid);
        mUserHomeViewHolder.loadData();
        // onNewIntent repeats this setup on a live page, and EventBus rejects registering the same
        // subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mProcessResultUtil = new ProcessResultUtil(this);
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        mToUid = intent.getStringExtra("toUid");
        // Without a uid the page stays blank: no holder is made and no listener or EventBus
        // registration happens.
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        mUserHomeViewHolder = new UserHomeViewHolder(mContext, (ViewGroup) findViewById(R.id.container));
        mUserHomeViewHolder.setActionListener(this);
        mUserHomeViewHolder.addToParent();
        mUserHomeViewHolder.subscribeActivityLifeCycle();
        View btnMore = findViewById(R.id.btn_more);
        if ("0".equals(mToUid) || mToUid.equals(CommonAppConfig.getInstance().getUid())) {
            btnMore.setVisibility(View.INVISIBLE);
            //是否是自己的主页就是由用户id是否相同条件确认的
            //显示的是自己版本的主页布局
            if (mToUid.equals(CommonAppConfig.getInstance().getUid())) {
                View meOptionView = LayoutInflater.from(mContext).inflate(R.layout.view_user_option_me, mUserHomeViewHolder.getOptionContainer(), false);
                mTvVipTip1 = (TextView) meOptionView.findViewById(R.id.vip_tip1);
                mTvVipTip2 = (TextView) meOptionView.findViewById(R.id.vip_tip2);
                mViewVip = meOptionView.findViewById(R.id.btn_vip);
                mUserHomeViewHolder.setTvVipTip(mViewVip, mTvVipTip1, mTvVipTip2);
                mViewVip.setOnClickListener(this);
                meOptionView.findViewById(R.id.btn_more_me).setVisibility(View.GONE);
                mUserHomeViewHolder.setOptionView(meOptionView);
            }

        } else {
            //显示其他用户版本的主页布局
            btnMore.setOnClickListener(this);//打开对应用户信息菜单
            View otherOptionView = LayoutInflater.from(mContext).inflate(R.layout.view_user_option_other, mUserHomeViewHolder.getOptionContainer(), false);
            otherOptionView.findViewById(R.id.btn_follow_cancel).setOnClickListener(this);
            mOtherGroup = otherOptionView.findViewById(R.id.group);
            mBtnFollow = otherOptionView.findViewById(R.id.btn_follow);
            mBtnFollow.setOnClickListener(this);
            //私信Button
            View btnPriMsg = otherOptionView.findViewById(R.id.btn_pri_msg);
            //由imEnable决定是否开启私信
            boolean imEnable = intent.getBooleanExtra("imEnable", false);
            if (imEnable) {
                btnPriMsg.setVisibility(View.VISIBLE);
                btnPriMsg.setOnClickListener(this);
            }
            mUserHomeViewHolder.setOptionView(otherOptionView);
        }
        mUserHomeViewHolder.setToUid(mToUid);
        mUserHomeViewHolder.loadData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mProcessResultUtil = new ProcessResultUtil(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Follow and unfollow both go to clickFollow. The button's look changes only in
        // showFollow, which is called from onUserInfoChanged and onFollowEvent, never from this
        // click.
        int id = v.getId();
        if (id == R.id.btn_more) {
            clickMore();
        } else if (id == R.id.btn_pri_msg) {
            clickPriMsg();
        } else if (id == R.id.btn_follow || id == R.id.btn_follow_cancel) {
            clickFollow();
        } else if (id == R.id.no_work_tip) {
            ((MainActivity) mContext).startRecordVideo();
        }
    }

    //点击更多,弹出更多菜单Dialog
    private void clickMore() {
        // A logged-out user is sent to login instead of getting the menu, whose report and block
        // actions come back through the ActionListener callbacks below.
        if (CommonAppConfig.getInstance().isLogin()) {
            UserMoreDialogFragment fragment = new UserMoreDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("toUid", mToUid);
            fragment.setArguments(bundle);
            fragment.setActionListener(this);
            fragment.show(getSupportFragmentManager(), "UserMoreDialogFragment");
        } else {
            NewLoginActivity.launch(mContext);
        }
    }

    //点击关注或取消
    private void clickFollow() {
        if (CommonAppConfig.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(mToUid)) {
                // No callback is given, so this class does not handle the response; the button
                // updates only when a FollowEvent for this uid arrives.
                CommonHttpUtil.setAttention(mToUid, null);
            }
        } else {
            NewLoginActivity.forward(mContext);
        }
    }

    //菜单点击事件
    @Override
    public void onReportClick() {
        // The report page address is the REPORT base with the uid appended.
        WebViewActivity.forward(mContext, HtmlConfig.REPORT + mToUid);
    }

    @Override
    public void onBlackClick() {
        if (!TextUtils.isEmpty(mToUid)) {
            ImHttpUtil.setBlack(mToUid);
        }
    }

    //用户信息更新
    @Override
    public void onUserInfoChanged(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        mUserBean = userBean;
        // The follow controls are shown only for a real other user; for example, logged-in uid
        // "42" viewing toUid "42" skips this block.
        if (mOtherGroup != null && !TextUtils.isEmpty(mToUid) && !mToUid.equals("0")
                && !mToUid.equals(CommonAppConfig.getInstance().getUid())) {
            if (mOtherGroup.getVisibility() != View.VISIBLE) {
                mOtherGroup.setVisibility(View.VISIBLE);
            }
            // Only isattention 1 counts as following; any other value shows the follow button.
            boolean isAttention = userBean.getIsattention() == 1;
            showFollow(isAttention);
            FrameLayout followGroup = (FrameLayout) mOtherGroup.findViewById(R.id.follow_group);
            // A fresh 150ms transition is set on each profile update, so hiding or showing the
            // follow button animates.
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setDuration(150);
            followGroup.setLayoutTransition(layoutTransition);
        }

    }

    @Override
    public void onWorkCountChanged(boolean hasWork) {

    }

    //关注事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // Events for other uids are ignored. The stored bean is updated as well, so a chat opened
        // later receives the current follow state.
        if (!TextUtils.isEmpty(mToUid)) {
            if (mToUid.equals(e.getToUid())) {
                if (mUserBean != null) {
                    mUserBean.setIsattention(e.getIsAttention());
                }
                showFollow(e.getIsAttention() == 1);
            }
        }
    }

    //登录失效
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginInvalidEvent(LoginInvalidEvent e) {
        finish();
    }

    //修改关注Button
    private void showFollow(boolean follow) {
        // When following, the follow button is hidden, and when not following it is shown; each
        // visibility change is made only when the state differs.
        if (follow) {
            if (mBtnFollow != null && mBtnFollow.getVisibility() == View.VISIBLE) {
                mBtnFollow.setVisibility(View.GONE);
            }
        } else {
            if (mBtnFollow != null && mBtnFollow.getVisibility() != View.VISIBLE) {
                mBtnFollow.setVisibility(View.VISIBLE);
            }
        }
    }

    //私信
    private void clickPriMsg() {
        if (!CommonAppConfig.getInstance().isLogin()) {
            NewLoginActivity.launch(mContext);
            return;
        }
        if (mUserBean == null) {
            return;
        }
        // When the helper exists, the chat opens in the runnable passed along with the storage and
        // audio permission request; when it is null, the chat opens at once. In both cases the
        // unread total is refreshed only when marking this user's messages read returns true.
        if (mProcessResultUtil != null) {//申请存储和录音权限
            mProcessResultUtil.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            }, new Runnable() {
                @Override
                public void run() {
                    if (ImMessageUtil.getInstance().markAllMessagesAsRead(mToUid)) {//设置与该用户的消息已读
                        ImMessageUtil.getInstance().refreshAllUnReadMsgCount();//刷新所有未读消息数量
                    }
                    // The follow flag passed to the chat comes from the stored bean, which
                    // onFollowEvent keeps current.
                    ChatRoomActivity.forward(mContext, mUserBean, mUserBean.getIsattention() == 1);
                }
            });
        } else {
            if (ImMessageUtil.getInstance().markAllMessagesAsRead(mToUid)) {
                ImMessageUtil.getInstance().refreshAllUnReadMsgCount();
            }
            ChatRoomActivity.forward(mContext, mUserBean, mUserBean.getIsattention() == 1);
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the reference is dropped; the view holder itself is only
        // dereferenced here.
        if (mProcessResultUtil != null) {
            mProcessResultUtil.release();
        }
        mProcessResultUtil = null;
        mUserHomeViewHolder = null;
        // Unregistering stops follow and login events from reaching a destroyed activity, and the
        // two cancels drop pending follow and block requests.
        EventBus.getDefault().unregister(this);
        CommonHttpUtil.cancel("setAttention");
        ImHttpUtil.cancel("setBlack");
        super.onDestroy();
        // Garbage collection is requested and Glide's memory cache is cleared after the activity
        // is destroyed, releasing the images this page loaded.
        System.gc();
        ImgLoader.clearMemory(mContext);
    }

    @Override
    protected void onResume() {//进入到其他页面重新返回的时候刷新数据
        super.onResume();
        // mPaused starts false, so the first resume after main does not load twice; later resumes
        // reload the profile and tabs.
        if (mPaused) {
            if (mUserHomeViewHolder != null) {
                mUserHomeViewHolder.loadData();
            }
        }
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
    }
}
