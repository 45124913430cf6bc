/*
 * Lets the user exchange fruit for coins, either by picking a preset amount from a two-column grid
 * or by typing an amount, and then confirming with a six-digit password in a popup. mType records
 * which input is active: "2" after a grid pick, "3" after tapping or typing in the field. getNum,
 * getyfId and getType read mNum, mLogId and mType through the contract interface. A commit click
 * checks getNum, locks the field, hides the keyboard and shows the password popup, which is built
 * once in initView and reused. Confirming passes the password to getFruitExchange; on success the
 * selection is cleared and the wallet balance is requested again.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.common.CommonAppContext;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.ExchangePitchAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.bean.ExchangeSuccessBean;
import com.obnedex.fyvideo.main.old.bean.MyWalletBean;
import com.obnedex.fyvideo.main.old.bean.PitchExchangeListBean;
import com.obnedex.fyvideo.main.old.listener.OnInputListener;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FruitExchangeContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FruitExchangePresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;
import com.obnedex.fyvideo.main.old.view.SplitEditTextView;

import java.util.ArrayList;

/**
 * 果子兑换福币页面
 */
public class FruitExchangeActivity extends BaseMvpActivity<FruitExchangeContract.IView, FruitExchangePresenter> implements FruitExchangeContract.IView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rv_exchange)
    RecyclerView mRecyclerView;
    private ExchangePitchAdapter mListAdapter;
    @BindView(R.id.et_input_number)
    EditText mEdInput;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    /**
     * Holds the coin amount of the picked preset; getNum returns it only while mType is "2",
     * although the text watcher also writes typed text here.
     */
    private String mNum="";
    /**
     * yfId of the picked preset item, set in onItemClick and cleared after a successful exchange.
     */
    private String mLogId="";
    /**
     * Starts empty, which getNum treats like typed mode: it reads the field.
     */
    private String mType="";
    /**
     * Built once in showSelectPopupWindow and reused for every commit.
     */
    private CustomPopupWindow popWindow;
    private View contentView;
    /**
     * Filled only when the split field reports finished input; confirm requires exactly six
     * characters here.
     */
    private String mPasswordContent="";
    /**
     * Starts the page with a plain intent that carries no extras.
     */
    public static void launch( Context context) {
        Intent intent = new Intent(context, FruitExchangeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fruit_exchange;
    }

    @Override
    protected void initView() {
        tv_middle.setText("果子兑换福币");
        initRecyclerView();
        // Building the popup here means it already exists when a tv_commit click calls
        // showAtLocation on it.
        showSelectPopupWindow();//支付密码
    }

    private void initRecyclerView() {
        ArrayList<PitchExchangeListBean.PitchExchangeList> mList=new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with an empty list; onReturnFruitExchangeListSuccess swaps in the
        // server list.
        mListAdapter = new ExchangePitchAdapter(FruitExchangeActivity.this, mList,1);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setEnabled(false);
        mListAdapter.setOnItemClickListener(this);

    }


    @Override
    protected FruitExchangePresenter createPresenter() {
        return new FruitExchangePresenter();
    }
    @Override
    protected void requestServer() {
        // Both requests start together; getMyWalletInfo is also called again after each successful
        // exchange to refresh the balance.
        mPresenter.getFruitExchangeList();
        mPresenter.getMyWalletInfo();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        // Tapping the field moves from a preset pick to typed input: the grid is deselected,
        // editing is unlocked and the mode becomes "3".
        mEdInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListAdapter.notifyAllUnSelect();//取消底部数量选择
                setEditTextEnable(mEdInput,true);//让输入有效
                mType="3";//输入规则的id
            }
        });
        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text switches to typed mode and copies the text to mNum; empty
                // text only clears mNum and leaves mType as it was.
                String mInput=charSequence.toString();
                if(CheckUtils.isNotNull(mInput)){
                    mType="3";//输入规则的id
                    mNum=mInput;//最终发送的数量
                }else{
                    mNum="";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
    //支付密码弹框
    private void showSelectPopupWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.input_pay_password, null);

        TextView  mTvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView  mTvPayConfig = contentView.findViewById(R.id.tv_pay_config);
        final SplitEditTextView mSplitEdit=contentView.findViewById(R.id.splitEdit1);
        // Only finished input is stored; changes in progress just go to the listener's default
        // handling.
        mSplitEdit.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                mPasswordContent=content;
            }
            @Override
            public void onInputChanged(String content) {
                super.onInputChanged(content);
            }

        });
        mTvPayConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, "12345" shows the six-digit prompt and keeps the popup open, while
                // "123456" sends the request, then dismisses the popup, which runs the dismiss
                // listener.
                if(CheckUtils.isNotNull(mPasswordContent)&&mPasswordContent.length()==6){
                    if (popWindow != null) {
                        mPresenter.getFruitExchange(mPasswordContent);
                        popWindow.dismiss();
                        // Clearing both the split field and mPasswordContent makes the next popup
                        // start empty, so the previous password cannot be confirmed again without
                        // retyping it.
                        mSplitEdit.setText("");//清除输入框支持可重复输入
                        mPasswordContent="";
                    }
                }else{
                    showMsg("请输入6位交易密码");
                }
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) {
                    mSplitEdit.setText("");//清除输入框支持可重复输入
                    mPasswordContent="";
                    popWindow.dismiss();
                }
            }
        });


        // Sized to the screen width minus 60dp and a third of the screen height plus 50. It is
        // focusable so the password field can receive keyboard input, and touching outside it
        // closes it.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this) - ViewUtils.dp2px(this, 60),
                        ViewUtils.getHeight(this) / 3 + 50)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // However the popup closes, typed input works again; a picked preset keeps it locked.
                        setEditTextEnable(mEdInput, !"2".equals(mType));
                    }
                })
                .create();


    }
    /**
     * 功能描述:实现EditText是否可以编辑
     */
    private void setEditTextEnable(EditText editText, boolean enable){
        // Focusable, focusable-in-touch-mode and clickable are always switched together, so a
        // locked field cannot take focus or open the keyboard.
        if (!enable){
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setClickable(false);
        }else{
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setClickable(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // getNum chooses between the preset amount and the field text by mode; if it
                // returns empty, isNumNull shows the prompt and no popup appears.
                if(CheckUtils.isNull(getNum())){
                    isNumNull();
                }else{
                    // The field is locked while the popup is up; the popup's dismiss listener
                    // unlocks it again unless a preset is picked.
                    setEditTextEnable(mEdInput, false);
                    hideSoftInput(mEdInput);//先让软件盘消失
                    popWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);//展示输入密码
                }
                break;
        }
    }

    //取消软键盘
    public static void hideSoftInput(View view) {
        // Uses the application-wide context to get the input method service, so any view with a
        // window token works; a null service is skipped quietly.
        InputMethodManager imm = (InputMethodManager)
                CommonAppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PitchExchangeListBean.PitchExchangeList mData=(PitchExchangeListBean.PitchExchangeList)adapter.getItem(position);
        if(mData!=null){
            // Clearing the field first matters: its watcher sees empty text and sets mNum to "".
            // The preset amount assigned next is therefore not overwritten.
            mEdInput.setText("");//清空输入框
            mLogId=mData.yfId;
            mNum=mData.geCoin;//数量
            mType="2";//输入规则的id
            // Marks only this item as selected in the adapter, after notifyAllUnSelect may have
            // cleared the grid earlier.
            mListAdapter.notifyIsSelect(position);//让当前item全部选中
            setEditTextEnable(mEdInput,false);//让输入无效
		}
    }

    @Override
    public void onReturnFruitExchangeListSuccess(PitchExchangeListBean bean) {
        // A null bean or an empty list leaves the grid as it is.
        if(CheckUtils.isNotNull(bean)&&bean.list.size()!=0){
            mListAdapter.setNewData(bean.list);
        }

    }

    @Override
    public void onReturnFruitExchangeSuccess(ExchangeSuccessBean bean) {
        if(CheckUtils.isNotNull(bean)){
            // Clears the typed text, the amount, the item id and the grid selection, and unlocks
            // the field; mType keeps its last value until the next pick or tap.
            showMsg("已成功兑换"+bean.data.fbValue+"福币");
            mEdInput.setText("");//成功后清空输入框
            mNum="";
            mLogId="";
            mListAdapter.notifyAllUnSelect();//取消底部数量选择
            setEditTextEnable(mEdInput, true);

            mPresenter.getMyWalletInfo();
        }

    }

    @Override
    public void onReturnMyWalletInfoSuccess(MyWalletBean bean) {
        if (CheckUtils.isNotNull(bean)) {
            // Shows the formatted gBalance; the empty-string concatenation turns the result into a
            // String for setText.
            mTvNum.setText(""+CheckUtils.getDecimalFormat(bean.data.gBalance));
        }

    }
    @Override
    public String getNum() {
        // For example, after picking a preset with geCoin "100" this returns "100" even though the
        // field is empty; in mode "3" or "" a field holding " 20 " returns "20".
        if("2".equals(mType)){
            return mNum;
        }else{
            return mEdInput.getText().toString().trim();
        }
    }

    @Override
    public String getyfId() {
        return mLogId;
    }

    @Override
    public void isNumNull() {
        // Called from the commit click when getNum is empty.
        showMsg("请输入果子兑换数量");
    }

    @Override
    public String getType() {
        return mType;
    }
}
