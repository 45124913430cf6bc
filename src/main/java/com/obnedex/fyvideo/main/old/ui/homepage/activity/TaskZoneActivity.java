/*
 * Shows the task-zone menu screen, which routes taps on its tiles to other screens and displays
 * the account's price and balance. Unlike the task and settlement screens it has no presenter.
 * initView calls initFruitWithdrawalDetails, which requests the account info directly through
 * HttpHelper and writes the result into two text views, while requestServer does nothing. The book
 * tile opens TaskCenterActivity, the ad tile TaskAdActivity and the record icon a dialog fragment;
 * two tiles only show a not-yet-available toast.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.bean.PriceFruitWithdrawalDetailsBean;
import com.obnedex.fyvideo.main.old.dialog.AddValueRecordDialogFragment;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingHome_UI;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;

import java.util.HashMap;

/**
 * @name 任务专区
 */
public class TaskZoneActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rl_task_book)
    RelativeLayout mRlBook;
    @BindView(R.id.rl_task_zf)
    RelativeLayout mRlZF;
    @BindView(R.id.rl_task_act)
    RelativeLayout mRlAct;
    @BindView(R.id.rl_task_game)
    RelativeLayout mRlGame;
    @BindView(R.id.rl_task_ad)
    RelativeLayout mRlAd;
    @BindView(R.id.rl_task_shopping)
    RelativeLayout mRl_task_shopping;
    @BindView(R.id.value_added_record)
    ImageView value_added_record;
    @BindView(R.id.task_smImageView)
    ImageView task_smImageView;
    @BindView(R.id.mPAGPrice)
    TextView mPAGPrice;
    @BindView(R.id.mPAGNumber)
    TextView mPAGNumber;

    public static void launch(Context context) {
        Intent intent = new Intent(context, TaskZoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_zone;
    }

    @Override
    protected void requestServer() {
    }

    @Override
    protected void initView() {
        tv_middle.setText("任务专区");
        // The small image is shown here and wired in setListener; tapping it opens
        // NewGuideDetailsActivity.
        task_smImageView.setVisibility(View.VISIBLE);
        initFruitWithdrawalDetails();
    }



    public void initFruitWithdrawalDetails() {
        // Sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().get(HttpConstant.getGzAcctInfo, map, PriceFruitWithdrawalDetailsBean.class, new ICallBack<PriceFruitWithdrawalDetailsBean>() {
            @Override
            public void onSuccess(PriceFruitWithdrawalDetailsBean result) {
                // Only errCode "200" fills the views: the price is shown as received, and the
                // balance is formatted by CheckUtils.getDecimalFormat. Any other code shows errMsg
                // in a toast and leaves the views unchanged.
                if ("200".equals(result.errCode)) {
                    mPAGPrice.setText(result.data.price);
                    mPAGNumber.setText(CheckUtils.getDecimalFormat(result.data.balance));
                } else {
                    showToast(result.errMsg);
                }
            }
            @Override
            public void onFailed(String t) {
                // Transport failures show the callback's message as a toast.
                showToast(t);
            }
        });
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mRlBook.setOnClickListener(this);
        mRlZF.setOnClickListener(this);
        mRlAct.setOnClickListener(this);
        mRlGame.setOnClickListener(this);
        mRlAd.setOnClickListener(this);
        task_smImageView.setOnClickListener(this);
        value_added_record.setOnClickListener(this);
        mRl_task_shopping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_task_book:
                TaskCenterActivity.launch(this);
                break;
            case R.id.rl_task_zf:
                // The zf and game tiles share this toast and open nothing.
                Toast.makeText(this, "此功能暂未开发,敬请期待", Toast.LENGTH_LONG).show();
                break;
            case R.id.rl_task_game:
                Toast.makeText(this, "此功能暂未开发,敬请期待", Toast.LENGTH_LONG).show();
                break;
            case R.id.rl_task_act:
                LucPanActivity.launch(this);
                break;
            case R.id.rl_task_ad:
                TaskAdActivity.launch(this);
                break;
            case R.id.rl_task_shopping:
                ShoppingHome_UI.launch(this);
                break;
            case R.id.task_smImageView:
                // Passes the fixed pair "TN1002" and "1" to the guide screen.
                NewGuideDetailsActivity.launch(this, "TN1002", "1");
                break;
            case R.id.value_added_record:
                openAddValueRecordWindow();
                break;
        }
    }

    public void openAddValueRecordWindow() {
        AddValueRecordDialogFragment dialogFragment = new AddValueRecordDialogFragment();
        // The tag lets the fragment manager find this dialog later; each tap creates and shows a
        // new instance.
        dialogFragment.show(getSupportFragmentManager(), "AddValueRecordDialogFragment");
    }
}
