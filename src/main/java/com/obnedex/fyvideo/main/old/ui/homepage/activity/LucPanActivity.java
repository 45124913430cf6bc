/*
 * Runs a prize-wheel screen. requestServer fires two presenter requests. The list reply rebuilds
 * one rotated label per prize inside the wheel view, and the info reply fills the remaining-spins
 * and value counters. A tap on the start button posts GET_PRIZE straight through HttpHelper. On a
 * "200" reply turnTo animates the wheel, shows the prize dialog and fetches the info again.
 * isTurning is shared by the click handler, both request callbacks and the animator, and holds
 * from request until the wheel stops.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.LucPanResultBean;
import com.obnedex.fyvideo.main.old.bean.PrizeInfoBean;
import com.obnedex.fyvideo.main.old.bean.PrizeListBean;
import com.obnedex.fyvideo.main.old.dialog.PrizeRecordDialogFragment;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.LucPanContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.LuPanPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 幸运大转盘. The prizes from GET_PRIZE_LIST are laid round the wheel, one sector each, the first at
 * the top pointer. A spin asks the server (GET_PRIZE) for the prize, then turns the wheel until that
 * prize's sector stops under the pointer.
 */
public class LucPanActivity extends BaseMvpActivity<LucPanContract.IView, LuPanPresenter> implements LucPanContract.IView {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Cast to FrameLayout when labels are built, so the layout must declare this view as a
     * FrameLayout or that cast throws.
     */
    @BindView(R.id.pan)
    View mPan;
    @BindView(R.id.tv_lucpan_num)
    TextView mTvNum;
    @BindView(R.id.tv_lucpan_zz)
    TextView mTvZz;
    @BindView(R.id.tv_prize_record)
    TextView mTvRecord;
    @BindView(R.id.btn_start)
    ImageView mIvStart;

    /**
     * Its order fixes sector order. Label rotations and turnTo's index lookup both read it, so a
     * list reply arriving mid-spin would change which sector the target angle points at.
     */
    private List<PrizeListBean.PrizeList> mPrizeList = new ArrayList<>();
    /**
     * Null until the first info reply. While it is null, startTurn does not check canTurn, and the
     * server alone decides.
     */
    private PrizeInfoBean.PrizeInfo mPrizeInfo;
    /**
     * True from the spin request until the wheel stops, so taps in between are ignored.
     */
    private boolean isTurning = false;
    /**
     * Held so onDestroy can stop a spin still in progress.
     */
    private ObjectAnimator mAnimator;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LucPanActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_luc_pan;
    }

    @Override
    protected LuPanPresenter createPresenter() {
        return new LuPanPresenter();
    }

    @Override
    protected void initView() {
        tv_middle.setText("幸运大转盘");
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // This oval is the wheel face; the prize labels are added over it later, inside the same
        // view.
        bg.setColor(0xFFFFE0B2);
        mPan.setBackground(bg);
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mIvStart.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
    }

    @Override
    protected void requestServer() {
        // The two requests are independent. Their replies can arrive in either order, because one
        // touches only labels and the other only counters and mPrizeInfo.
        mPresenter.getPrizeList();
        mPresenter.getPrizeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_start:
                startTurn();
                break;
            case R.id.tv_prize_record:
                new PrizeRecordDialogFragment().show(getSupportFragmentManager(), "PrizeRecordDialogFragment");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd. That
            // would clear isTurning, show the dialog and call the presenter on a destroyed screen.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onReturnPrizeInfoSuccess(PrizeInfoBean result) {
        // With no data, the counters keep their last text and mPrizeInfo keeps its previous value.
        if (result.data == null) {
            return;
        }
        mPrizeInfo = result.data;
        // Values are concatenated as they are, so a null turnNums shows the word null inside the
        // red span.
        mTvNum.setText(Html.fromHtml("剩余抽奖次数: <font color=\"#EF1200\">" + mPrizeInfo.turnNums + "</font> 次"));
        mTvZz.setText(Html.fromHtml("今日增值: <font color=\"#EF1200\">" + mPrizeInfo.addedPrice + "</font> 元"));
    }

    @Override
    public void onReturnPrizeListSuccess(PrizeListBean result) {
        // Clearing first makes a repeated reply replace the prizes instead of appending a second
        // set.
        mPrizeList.clear();
        if (result.list != null) {
            mPrizeList.addAll(result.list);
        }
        // One full-size label per prize, turned to its sector; the label text sits at its top
        // edge, so after the turn it sits in the sector's outer part.
        FrameLayout pan = (FrameLayout) mPan;
        // Drops the old labels so a second list reply does not stack two sets on the wheel.
        pan.removeAllViews();
        int size = mPrizeList.size();
        for (int i = 0; i < size; i++) {
            TextView label = new TextView(this);
            label.setText(mPrizeList.get(i).turntableName);
            label.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            label.setPadding(0, 24, 0, 0);
            label.setTextColor(0xFF333333);
            // Example: with 8 prizes, labels turn to 0, 45, 90 … 315 degrees, clockwise from the
            // top.
            label.setRotation(i * 360f / size);
            pan.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void startTurn() {
        if (isTurning) {
            return;
        }
        // Besides the message, this stops turnTo from dividing by a size of zero.
        if (mPrizeList.isEmpty()) {
            showMsg("暂无奖品");
            return;
        }
        // Only an explicit "0" blocks. A null or any other value lets the request through.
        if (mPrizeInfo != null && "0".equals(mPrizeInfo.canTurn)) {
            showMsg("您的抽奖次数已用完");
            return;
        }
        // Set before the request so a second tap during the network wait is ignored. The error and
        // failure branches reset it.
        isTurning = true;
        // The body is empty; the server chooses the prize.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.GET_PRIZE, map, LucPanResultBean.class, new ICallBack<LucPanResultBean>() {
            @Override
            public void onSuccess(LucPanResultBean bean) {
                // errCode is compared as text. Any other code, or missing data, unlocks the button
                // and shows errMsg.
                if ("200".equals(bean.errCode) && bean.data != null) {
                    turnTo(bean.data);
                } else {
                    isTurning = false;
                    showMsg(bean.errMsg);
                }
            }

            @Override
            public void onFailed(String msg) {
                isTurning = false;
                showMsg(msg);
            }
        });
    }

    /**
     * Five full turns plus what brings the won sector under the pointer: sector i is drawn at
     * i * 360 / n, so the wheel must end at -i * 360 / n (mod 360).
     */
    private void turnTo(final LucPanResultBean.LucPanResult result) {
        // The reply can land after the user has left. The animation is then skipped, and isTurning
        // stays set on a screen that is already going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Stays 0 when no turntableId matches, so the wheel then stops on the first sector.
        int index = 0;
        for (int i = 0; i < mPrizeList.size(); i++) {
            if (mPrizeList.get(i).turntableId != null && mPrizeList.get(i).turntableId.equals(result.turntableId)) {
                index = i;
                break;
            }
        }
        float sector = 360f / mPrizeList.size();
        float from = mPan.getRotation();
        // Subtracting from % 360 snaps to a whole turn before adding five turns plus the offset,
        // so the wheel always moves forward. Example: from = 30, 8 prizes, index 3 gives a sector
        // of 45, and to = 0 + 1800 + 225 = 2025, which is 225 ≡ -135 (mod 360). For index 0 the
        // offset is (360 - 0) % 360 = 0.
        float to = from - from % 360 + 360 * 5 + (360 - index * sector) % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPan, "rotation", from, to);
        mAnimator = animator;
        // Four seconds, with DecelerateInterpolator slowing the wheel toward the stop.
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The button unlocks before the dialog appears. The info refetch updates the
                // remaining-spins counter after the spin used one.
                isTurning = false;
                DialogUitl.showSimpleTipDialog(LucPanActivity.this, "恭喜您", "获得: " + result.turntableName);
                mPresenter.getPrizeInfo();
            }
        });
        animator.start();
    }
}
