/*
 * Lets the user exchange 音值 for 福币, either by picking a preset from a two-column list or by typing
 * an amount, then confirming with a six-digit trade password in a popup. mType records the mode:
 * "2" for a list item, "3" for typed input, and "" after a successful exchange. It also decides
 * whether getNum returns the item's amount or the field's text, and getNum, getyfId and getType
 * expose these values through the view contract. On start the activity requests the list and the
 * wallet balance. After a successful exchange it resets the selection and reloads the balance.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.CommonAppContext;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.ExchangePitchAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BaseStringBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;
import com.obnedex.fyvideo.main.old.listener.OnInputListener;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.PitchExchangeContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.PitchExchangePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

import java.util.ArrayList;

/**
 * 音值兑换福币
 *
 */
public class PitchexchangeActivity extends BaseMvpActivity<PitchExchangeContract.IView, PitchExchangePresenter> implements PitchExchangeContract.IView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_exchange)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    TextView mTvNum;             //可用余额
    @BindView(R.id.tv_commit)
    TextView mTvCommit;          //确认兑换
    @BindView(R.id.ed_input)
    EditText mEdInput;          //输入兑换音值确认兑换

    private ExchangePitchAdapter mListAdapter;
    @BindView(R.id.iv_back)
    ImageView ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;

    private String mNum = ""; //【兑换数量】
    private String mFyId = "";  //【福音值ID】
    private String mType = "";  //【兑换方式】 2：选择列表项  3：手动输入
    /**
     * Set only when SplitEditTextView reports a finished entry; cleared after confirm or cancel.
     */
    private String mPasswordContent = "";

    public static void launch(Context context) {
        Intent intent = new Intent(context, PitchexchangeActivity.class);
        context.startActivity(intent);
    }
    /**
     * Built once in initView; contentView also serves as the anchor view passed to showAtLocation.
     */
    private CustomPopupWindow popWindow;
    private View contentView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pitch_exchange;
    }

    @Override
    protected void initView() {
        tv_middle.setText("音值兑换福币");
        initRecyclerView();
    }

    private void initRecyclerView() {
        ArrayList<PitchExchangeListBean.PitchExchangeList> list = new ArrayList<>();
        // Two columns, vertical; the adapter starts with an empty list that
        // onReturnPitchExchangeListSuccess fills.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mListAdapter = new ExchangePitchAdapter(this, list, 0);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);
        // The popup must exist before the commit button can show it, so it is built here during
        // initView.
        showSelectPopupWindow();
    }

    @Override
    protected void requestServer() {
        mPresenter.getPitchExchangeList();
        mPresenter.getMyWalletInfo();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);

        // Tapping the field switches to typed mode. It re-enables the field after a list pick
        // locked it and clears the list selection.
        mEdInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //手动输入
                setEditTextEnable(mEdInput, true);
                mListAdapter.notifyAllUnSelect();
                mType = "3";
            }
        });

        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text forces typed mode. Empty text clears mNum but keeps mType, so
                // clearing the field in onItemClick does not leave list mode.
                String s1 = s.toString();
                if (CheckUtils.isNotNull(s1)) {
                    mType = "3";
                    mNum = s1;
                } else {
                    mNum = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected PitchExchangePresenter createPresenter() {
        return new PitchExchangePresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_commit) {    //确认兑换
            // Checks getNum, not mNum: in list mode that is the item's amount, otherwise the
            // trimmed field text.
            if (CheckUtils.isNull(getNum())) {
                isNumNull();
                return;
            }
            // The field is locked and the keyboard hidden while the password popup is open; the
            // dismiss listener decides whether to unlock it.
            setEditTextEnable(mEdInput, false);
            hideSoftInput(mEdInput);
            popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
    }
    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(View mFocusView) {
        // Uses the application context's service, so this works from a static method; a null
        // service returns without doing anything.
        InputMethodManager imm = (InputMethodManager) CommonAppContext.getInstance().getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mFocusView.getWindowToken(), 0);
    }
    /**
     * 交易密码输入弹窗
     */
    private void showSelectPopupWindow() {
        // The popup is sized to the screen width minus 60 dp and a third of the screen height plus
        // 50, so a 1920 tall screen gives 690. It takes focus but does not close on outside
        // touches.
        contentView = LayoutInflater.from(this).inflate(R.layout.input_pay_password, null);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvPayConfig = contentView.findViewById(R.id.tv_pay_config);
        final SplitEditTextView splitEditTextView = contentView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                mPasswordContent=content;

            }

            @Override
            public void onInputChanged(String content) {
                super.onInputChanged(content);
            }
        });
        tvPayConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an entry of exactly six characters sends the exchange. The popup closes and
                // the entry is wiped right after the request, so a retry starts empty.
                if (CheckUtils.isNotNull(mPasswordContent)&&mPasswordContent.length()==6){//支付密码
                    if (popWindow != null) {
                        mPresenter.getPitchExchange(mPasswordContent);
                        popWindow.dismiss();
                        splitEditTextView.setText("");
                        mPasswordContent="";
                    }
                }else {
                    showMsg("请输入6位交易密码");
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel wipes the entry without sending anything.
                if (popWindow != null) {
                    splitEditTextView.setText("");
                    mPasswordContent="";
                    popWindow.dismiss();
                }
            }
        });
        // 创建PopupWindow对象
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(PitchexchangeActivity.this)-ViewUtils.dp2px(this,60),ViewUtils.getHeight(PitchexchangeActivity.this)/3+50)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.popWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On every dismiss the field is unlocked unless a list item is selected,
                        // which keeps list mode read-only.
                        setEditTextEnable(mEdInput, !"2".equals(mType));
                    }
                })
                .create();
    }
    private void setEditTextEnable(EditText editText, boolean enabled) {
        if (!enabled) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }

    @Override
    public void onReturnPitchExchangeListSuccess(PitchExchangeListBean result) {
        // A null or empty result keeps the items already shown.
        if (CheckUtils.isNotNull(result) && result.list.size() != 0) {
            mListAdapter.setNewData(result.list);
        }
    }

    @Override
    public void onReturnPitchExchangeSuccess(BaseStringBean bean) {
        // Resetting mFyId and mType drops out of both modes, so getNum then reads the now empty
        // field until a new pick or entry. The balance is requested again to show the new amount.
        if (CheckUtils.isNotNull(bean)) {
            showMsg("兑换成功");
            mEdInput.setText("");
            mFyId = "";
            mType = "";
            mListAdapter.notifyAllUnSelect();
            mPresenter.getMyWalletInfo();
        }
    }

    @Override
    public void onReturnMyWalletInfoSuccess(MyWalletBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // yBalance is shown as its string form.
            mTvNum.setText(bean.data.yBalance + "");
        }
    }

    @Override
    public String getNum() {
        // Example: after picking an item whose yeCoin is "100", mType is "2", so this returns
        // "100" whatever the field holds.
        return "2".equals(mType) ? mNum : mEdInput.getText().toString().trim();
    }

    @Override
    public String getyfId() {
        return mFyId;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public void isNumNull() {
        showMsg("请输入音值兑换数量");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PitchExchangeListBean.PitchExchangeList exchangeList = (PitchExchangeListBean.PitchExchangeList) adapter.getItem(position);
        if (exchangeList != null) {
            mListAdapter.notifyIsSelect(position);
            // Clearing the field runs the text watcher, which sets mNum to "". That is why mNum
            // and mType are assigned after this line; in the other order the item's amount would
            // be wiped.
            mEdInput.setText("");
            mFyId = exchangeList.yfId;
            mNum = exchangeList.yeCoin;
            mType = "2";
            setEditTextEnable(mEdInput, false);
        }
    }
}
