/*
 * Lets a user pay to promote one video, either their own or another uploader's, by choosing an
 * amount per hour and a number of hours. main() reads the VideoBean from the launch Intent, builds
 * the views and the password popup, and asks the server for the option lists, balance, tips, base
 * multiplier and payment keys. Choices from the two grids update the shared fields mMoneyValue and
 * mTimeValue, and showResult() turns them into the shown total. The pay button leads through
 * confirmPay() to pay(); a balance payment then waits for a six-digit password in the popup before
 * the coin request is sent.
 */
package com.obnedex.video.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.CommonAppContext;
import com.obnedex.common.HtmlConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.bean.VideoBean;
import com.obnedex.common.custom.ItemDecoration;
import com.obnedex.common.custom.VerticalImageSpan;
import com.obnedex.common.glide.ImgLoader;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.old.utils.CheckUtils;
import com.obnedex.common.old.utils.LogUtils;
import com.obnedex.common.old.utils.ViewUtils;
import com.obnedex.common.pay.PayCallback;
import com.obnedex.common.pay.PayPresenter;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.DpUtil;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.utils.StringUtil;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.common.utils.WordUtil;
import com.obnedex.common.views.OnInputListener;
import com.obnedex.common.views.SplitEditTextView;
import com.obnedex.video.R;
import com.obnedex.video.adapter.VideoHotAdapter;
import com.obnedex.video.adapter.VideoHotMoneyAdapter;
import com.obnedex.video.adapter.VideoHotPayAdapter;
import com.obnedex.video.bean.VideoHotBean;
import com.obnedex.video.custom.MyGridLayoutManager;
import com.obnedex.video.custom.MyLinearLayoutManager;
import com.obnedex.video.dialog.VideoHotUpDiyDIalogFragment;
import com.obnedex.video.http.VideoHttpUtil;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class VideoHotUpActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Puts the video under the "videoBean" key, which main() reads back with getParcelableExtra,
     * so both sides must use the same key.
     */
    public static void forward(Context context, VideoBean videoBean) {
        Intent intent = new Intent(context, VideoHotUpActivity.class);
        intent.putExtra("videoBean", videoBean);
        context.startActivity(intent);
    }

    private RecyclerView mRecyclerViewMoney;
    private RecyclerView mRecyclerViewTime;
    private RecyclerView mRecyclerViewPay;
    private VideoHotMoneyAdapter mVideoHotAdapterMoney;
    private VideoHotAdapter mVideoHotAdapterTime;
    private VideoHotPayAdapter mVideoHotPayAdapter;
    private PayPresenter mPayPresenter;
    private VideoBean mVideoBean;
    private TextView mTitle;
    private TextView mName;
    private ImageView mCover;
    private TextView mTime;
    private TextView mTip;
    private TextView mTotal;
    private TextView mPirce;
    private View mBtnPay;
    /**
     * Loaded from the "coin" field of the info response and reduced locally after a successful
     * coin payment.
     */
    private long mCoinValue;//个人金币余额
    private long mMoneyValue;//每小时的金额
    private long mTimeValue;//小时数
    /**
     * Multiplier from the server's "base" field; it is 0 until the info response arrives, so the
     * total reads 0 before then.
     */
    private int mBaseValue;
    /**
     * Set only to "balance" in main(); pay() takes the coin-and-password path for that value and
     * hands any other value to PayPresenter.
     */
    private String mPayType;
    /**
     * Prefix placed before each amount label; the info response sets it to an empty string before
     * the labels are built.
     */
    private String mMoneySymbol;
    private Drawable mCoinDrawable;
    private boolean mSelf;
    private CustomPopupWindow popWindow;
    /**
     * Last complete input from the password field; it is cleared after each confirm or cancel in
     * the popup.
     */
    private String mPasswordContent = "";
    /**
     * Root view of the password popup, which pay() also uses as the anchor when showing it.
     */
    private View contentView;
    /**
     * 金币支付回调 成功时会执行updateCoinValue方法 更新金额
     */
    private HttpCallback mCoinPayCallback;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_hot_up;
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        mVideoBean = intent.getParcelableExtra("videoBean");
        // True when the video's uploader is the logged-in user; this picks the page title here and
        // the wording of the confirm dialog.
        mSelf = mVideoBean.getUid().equals(CommonAppConfig.getInstance().getUid());
        setTitle(WordUtil.getString(mSelf ? R.string.hot_up : R.string.hot_up_2));
        mCoinDrawable = ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.icon_live_gift_zs);
        // Bounds must be set, or the image span in confirmPay() has no size to draw; 12dp matches
        // the text line.
        mCoinDrawable.setBounds(0, 0, DpUtil.dp2px(12), DpUtil.dp2px(12));
        mPayType = "balance";
        mCover = findViewById(R.id.cover);
        mTitle = findViewById(R.id.title);
        mName = findViewById(R.id.name);
        mTime = findViewById(R.id.time);
        mTip = findViewById(R.id.tip);
        mTotal = findViewById(R.id.total);
        mPirce = findViewById(R.id.price);
        mBtnPay = findViewById(R.id.btn_pay);
        mBtnPay.setOnClickListener(this);
        mRecyclerViewMoney = findViewById(R.id.recyclerView_money);
        mRecyclerViewMoney.setLayoutManager(new MyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Each grid gets its own decoration that only adds spacing between items and draws
        // nothing.
        ItemDecoration decoration = new ItemDecoration(mContext, 0, 15, 15);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        mRecyclerViewMoney.addItemDecoration(decoration);
        mRecyclerViewTime = findViewById(R.id.recyclerView_time);
        mRecyclerViewTime.setLayoutManager(new MyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        ItemDecoration decoration1 = new ItemDecoration(mContext, 0, 15, 15);
        decoration1.setOnlySetItemOffsetsButNoDraw(true);
        mRecyclerViewTime.addItemDecoration(decoration1);
        mRecyclerViewPay = findViewById(R.id.recyclerView_pay);
        mRecyclerViewPay.setLayoutManager(new MyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Builds the password popup now, because pay() shows popWindow and anchors it to
        // contentView without checking them first.
        showSelectPopupWindow();
        ImgLoader.display(mContext, mVideoBean.getThumb(), mCover);
        mTitle.setText(mVideoBean.getTitle());
        UserBean u = mVideoBean.getUserBean();
        if (u != null) {
            mName.setText(u.getUserNiceName());
        }
        mTime.setText(String.format(WordUtil.getString(R.string.video_hot_7), mVideoBean.getAddtime()));
        // Alipay and WeChat service names and callbacks are set here, but the partner, seller, key
        // and app id arrive only with the info response further down.
        mPayPresenter = new PayPresenter(this);
        mPayPresenter.setServiceNameAli("Popular.getAliOrder");
        mPayPresenter.setServiceNameWx("Popular.getWxOrder");
        mPayPresenter.setAliCallbackUrl(HtmlConfig.ALI_PAY_NOTIFY_URL);
        mPayPresenter.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.show(R.string.pay_success);
            }

            @Override
            public void onFailed() {
                ToastUtil.show(R.string.pay_fail);
            }
        });
        VideoHttpUtil.getHotUpInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On a non-zero code or an empty info array nothing is filled in, so the grids
                // stay empty and the money, time and total values stay 0.
                if (code == 0 && info.length > 0) {
                    mMoneySymbol = "";
                    JSONObject obj = JSON.parseObject(info[0]);

                    // Each amount becomes one entry whose label is mMoneySymbol followed by the
                    // number, for example 5 becomes "5" while the symbol is empty.
                    int[] moneys = JSON.parseObject(obj.getString("moneylist"), int[].class);
                    List<VideoHotBean> list = new ArrayList<>();
                    for (int i = 0; i < moneys.length; i++) {
                        list.add(new VideoHotBean(moneys[i], StringUtil.contact(mMoneySymbol, String.valueOf(moneys[i]))));
                    }
                    // A custom entry with value 0 always goes last; tapping it opens the custom
                    // amount dialog instead of selecting a preset.
                    VideoHotBean diyBean = new VideoHotBean(0, WordUtil.getString(R.string.diy));
                    diyBean.setDiy(true);
                    list.add(diyBean);
                    // The list holds at least the custom entry at this point, so the first entry
                    // is always pre-checked; if moneylist is empty that entry is the custom one
                    // and mMoneyValue becomes 0.
                    if (list.size() > 0) {
                        VideoHotBean bean = list.get(0);
                        bean.setChecked(true);
                        mMoneyValue = bean.getValue();
                        if (mPirce != null) {
                            mPirce.setText(bean.getText());
                        }
                    }
                    if (mRecyclerViewMoney != null) {
                        mVideoHotAdapterMoney = new VideoHotMoneyAdapter(mContext, list);
                        // A preset tap updates the money value and the total, then shows the
                        // chosen label in the price view.
                        mVideoHotAdapterMoney.setActionListener(new VideoHotMoneyAdapter.ActionListener() {
                            @Override
                            public void onItemClick(VideoHotBean bean, int position) {
                                onMoneyChanged(bean.getValue());
                                if (mPirce != null) {
                                    mPirce.setText(bean.getText());
                                }
                            }

                            @Override
                            public void onDiyClick(VideoHotBean bean, int position) {
                                showDiyDialog(bean, position);
                            }
                        });
                        mRecyclerViewMoney.setAdapter(mVideoHotAdapterMoney);
                    }
                    // The same list variable is reused for the hour options; labels are the number
                    // followed by the localized hour word, for example 2 gives "2" plus that word.
                    int[] lengths = JSON.parseObject(obj.getString("length_list"), int[].class);
                    list = new ArrayList<>();
                    String hour = WordUtil.getString(R.string.hour);
                    for (int i = 0; i < lengths.length; i++) {
                        list.add(new VideoHotBean(lengths[i], lengths[i] + hour));
                    }
                    // If length_list is empty, no hour is checked and mTimeValue keeps its earlier
                    // value, 0 on first load.
                    if (list.size() > 0) {
                        VideoHotBean bean = list.get(0);
                        bean.setChecked(true);
                        mTimeValue = bean.getValue();
                    }
                    if (mRecyclerViewTime != null) {
                        mVideoHotAdapterTime = new VideoHotAdapter(mContext, list);
                        mVideoHotAdapterTime.setActionListener(new VideoHotAdapter.ActionListener() {
                            @Override
                            public void onItemClick(VideoHotBean bean, int position) {
                                onTimeChanged(bean.getValue());
                            }

                            @Override
                            public void onDiyClick(VideoHotBean bean, int position) {

                            }
                        });
                        mRecyclerViewTime.setAdapter(mVideoHotAdapterTime);
                    }

                    // A JSONException while reading "coin" falls back to a zero balance and is
                    // logged instead of aborting the rest of the setup.
                    try {
                        mCoinValue = obj.getLongValue("coin");
                    } catch (JSONException e) {
                        mCoinValue = 0;
                        LogUtils.log(e.getMessage());
                    }
                    if (mTip != null) {
                        mTip.setText(obj.getString("tips"));
                    }
                    mBaseValue = (int) obj.getIntValue("base");
                    // Runs only after base, money and hours are all set, so the first total shown
                    // uses the defaults just picked.
                    showResult();
                    // Payment keys come from the same response, so a non-balance payment started
                    // before it arrives finds the presenter without them.
                    mPayPresenter.setAliPartner(obj.getString("aliapp_partner"));
                    mPayPresenter.setAliSellerId(obj.getString("aliapp_seller_id"));
                    mPayPresenter.setAliPrivateKey(obj.getString("aliapp_key"));
                    mPayPresenter.setWxAppID(obj.getString("wx_appid"));
                }
            }
        });
    }

    //每小时自定义金额弹出框
    private void showDiyDialog(final VideoHotBean bean, final int position) {
        // On confirm, the custom entry is rewritten in place with the entered value and a label
        // built the same way as the presets, then that row is refreshed and marked checked through
        // the adapter.
        VideoHotUpDiyDIalogFragment fragment = new VideoHotUpDiyDIalogFragment();
        fragment.setActionListener(new VideoHotUpDiyDIalogFragment.ActionListener() {
            @Override
            public void onConfirmClick(long value) {
                if (bean != null) {
                    bean.setValue(value);
                    bean.setText(StringUtil.contact(mMoneySymbol, String.valueOf(value)));
                    if (mVideoHotAdapterMoney != null) {
                        mVideoHotAdapterMoney.notifyItemChanged(position);
                        mVideoHotAdapterMoney.setChecked(position);
                    }
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "VideoHotUpDiyDIalogFragment");
    }


    /**
     * The total is base times amount per hour times hours; with base 10, amount 5 and 2 hours it
     * shows "100+". The int base is widened to long before multiplying.
     */
    private void showResult() {
        long total = mBaseValue * mMoneyValue * mTimeValue;
        if (mTotal != null) {
            mTotal.setText(total + "+");
        }
    }


    private void onMoneyChanged(long value) {
        mMoneyValue = value;
        showResult();
    }

    private void onTimeChanged(long value) {
        mTimeValue = value;
        showResult();
    }

    @Override
    protected void onDestroy() {
        VideoHttpUtil.cancel("getHotUpInfo");
        if (mVideoHotAdapterMoney != null) {
            mVideoHotAdapterMoney.setActionListener(null);
        }
        if (mVideoHotAdapterTime != null) {
            mVideoHotAdapterTime.setActionListener(null);
        }
        if (mVideoHotPayAdapter != null) {
            mVideoHotPayAdapter.setOnItemClickListener(null);
        }
        if (mPayPresenter != null) {
            mPayPresenter.release();
        }
        mPayPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pay) {
            confirmPay();
        }
    }

    private void confirmPay() {
        // Builds the confirm text from the amount per hour, a single space covered by the coin
        // icon, then a suffix chosen by mSelf. For example, if the first part is 12 characters
        // long, the icon spans positions 12 to 13.
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(String.format(WordUtil.getString(R.string.video_hot_pay_tip), mMoneyValue));
        int start = sp.length();
        if (mCoinDrawable != null) {
            sp.append(" ");
            sp.setSpan(new VerticalImageSpan(mCoinDrawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mSelf) {
            sp.append(WordUtil.getString(R.string.video_hot_pay_tip2));
        } else {
            // For another uploader's video the name is taken from the text already shown in mName,
            // so it is empty when the video has no user bean.
            sp.append(String.format(WordUtil.getString(R.string.video_hot_pay_tip3), mName.getText().toString()));
        }
        DialogUitl.showSimpleNoTitDialog(mContext, sp, WordUtil.getString(R.string.confirm_pay), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                //弹出输入密码窗口
                pay();
            }
        });
    }

    private void pay() {
        if (mVideoBean == null) {
            return;
        }
        if ("balance".equals(mPayType)) {
            // The coin callback is built once and reused; it must exist before the popup's confirm
            // button passes it to the coin pay request.
            if (mCoinPayCallback == null) {
                mCoinPayCallback = new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // On success, the local balance is lowered by mMoneyValue and passed
                            // to the pay adapter when there is one, so the view can update without
                            // reloading.
                            mCoinValue -= mMoneyValue;
                            if (mVideoHotPayAdapter != null) {
                                mVideoHotPayAdapter.updateCoinValue(mCoinValue);
                            }
                            ToastUtil.show( msg);
                        } else if (code == 1005) {
                            DialogUitl.showSimpleNoTitDialog(mContext, WordUtil.getString(R.string.coin_not_enough), "", new DialogUitl.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    RouteUtil.forwardMyFUkCoin();
                                }
                            });
                        } else {
                            ToastUtil.show( msg);
                        }
                    }
                };
            }
            // The request itself is not sent here; it waits for the password popup's confirm
            // button.
            popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        } else {
            if (mPayPresenter == null) {
                return;
            }
            String money = String.valueOf(mMoneyValue);
            String name = WordUtil.getString(R.string.video_hot_13);
            // The order parameters are joined into one query-style string, for example
            // "&uid=…&token=…&videoid=…&length=2&money=5", with length in hours and money per
            // hour.
            String postValue = StringUtil.contact("&uid=", CommonAppConfig.getInstance().getUid(), "&token=", CommonAppConfig.getInstance().getToken(), "&videoid=", mVideoBean.getId(), "&length=", String.valueOf(mTimeValue), "&money=", money);
            mPayPresenter.pay(mPayType, money, name, postValue);
        }
    }

    private void showSelectPopupWindow() {
        // Inflated with no parent, so the popup owns this view and its size comes from the builder
        // below.
        contentView = LayoutInflater.from(this).inflate(R.layout.input_hot_password, null);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tvPayConfig = (TextView) contentView.findViewById(R.id.tv_pay_config);
        final SplitEditTextView splitEditTextView = (SplitEditTextView) contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {

            @Override
            public void onInputFinished(String content) {
                // Only a finished input is kept; partial typing leaves the last finished value in
                // place.
                mPasswordContent = content;
            }

            @Override
            public void onInputChanged(String content) {
                super.onInputChanged(content);
            }
        });
        tvPayConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a missing password or one whose length is not six and keeps the popup
                // open so the user can retry.
                if (!CheckUtils.isNotNull(mPasswordContent) || mPasswordContent.length() != 6) {
                    ToastUtil.show("请输入6位交易密码");
                    return;
                }
                if (popWindow != null) {
                    // Sends video id, hours, amount per hour and the password with the shared coin
                    // callback, then closes the popup and clears both the field and the stored
                    // password so none of it carries over to the next attempt.
                    VideoHttpUtil.getHotUpCoinPay(mVideoBean.getId(), mTimeValue, mMoneyValue, mPasswordContent, mCoinPayCallback);//金币
                    popWindow.dismiss();
                    splitEditTextView.setText("");
                    mPasswordContent = "";
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the field and the stored password before closing, so reopening
                // starts empty.
                if (popWindow != null) {
                    splitEditTextView.setText("");
                    mPasswordContent = "";
                    popWindow.dismiss();
                }
            }
        });
        // Width is the screen width minus 60dp and height a third of the screen plus 50 pixels; on
        // a 1080-pixel-wide screen at density 3 that width is 900 pixels.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)//是否获取焦点
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this) - ViewUtils.dp2px(this, 60), ViewUtils.getHeight
                        (this) / 3 + 50)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .create();
    }
}
