/*
 * Lets the user send a red packet to one other user. forward() starts the screen with a parcelable
 * user under the "userBean" extra, and main() shows that user's name and avatar. The send button
 * checks the amount and opens a six-digit trade-password dialog. Once the password is complete,
 * the dialog closes and doSendRedPack posts the title, amount, recipient id and password as JSON.
 * The dialog field is shared between showPwdDialog and its listeners.
 */
package com.obnedex.jpush.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.bean.BaseResultBean;
import com.obnedex.common.bean.UserBean;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.ToastUtil;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.utils.GlideUtils;
import com.obnedex.common.views.OnInputListener;
import com.obnedex.common.views.SplitEditTextView;
import com.obnedex.jpush.R;

import java.util.HashMap;

/**
 *
 * 发红包
 */

public class RedPackListActivity extends AbsActivity implements View.OnClickListener {
    
    private UserBean userBean;
    private RoundedImageView iv_avatar;
    private TextView tv_name;
    private ImageView btn_back;
    private TextView tv_title;
    private EditText et_money;
    private EditText et_title;
    private Button bt_send;
    /**
     * Holds the password dialog most recently created by showPwdDialog; its cancel, confirm and
     * auto-complete listeners dismiss it through this field.
     */
    private Dialog dialog;
    
    
    public static void forward(Context context, UserBean beanByFollow) {
        Intent intent = new Intent(context, RedPackListActivity.class);
        // The key "userBean" must match the one main() reads back with getParcelableExtra.
        intent.putExtra("userBean", beanByFollow);
        context.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_red;
    }
    
    @Override
    protected void main() {
        userBean = getIntent().getParcelableExtra("userBean");
        // Without a user, main() returns before binding any view or click listener, so neither the
        // send nor the back button responds.
        if (userBean == null) {
            return;
        }
        tv_name = findViewById(R.id.tv_name);
        iv_avatar = findViewById(R.id.iv_avatar);
        
        et_money = findViewById(R.id.et_money);
        et_title = findViewById(R.id.et_title);
        
        bt_send = findViewById(R.id.bt_send);
        bt_send.setOnClickListener(this);
        initTitle();
        initUserInfo();
    }
    
    private void initTitle() {
        btn_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.titleView);
        btn_back.setOnClickListener(this);
        tv_title.setText("发红包");
    }
    
    private void initUserInfo() {
        tv_name.setText(userBean.getUserNiceName());
        GlideUtils.loadImage(mContext, userBean.getAvatar(), iv_avatar);
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
        
        if (v.getId() == R.id.bt_send) {
            String money = et_money.getText().toString();
            // Only emptiness is checked here, so text such as "0" reaches the request unchanged.
            if (TextUtils.isEmpty(money)) {
                ToastUtil.initToast("请输入金额");
                return;
            }
            showPwdDialog();
        }
        
    }
    
    private void doSendRedPack(String pwd) {
        //发送红包
        String money = et_money.getText().toString();
        String title = et_title.getText().toString();
        // An empty title falls back to the field's hint text, so the request always carries a
        // title string.
        if (TextUtils.isEmpty(title)) {
            //使用默认
            title = et_title.getHint().toString();
        }
        HashMap<String, Object> object = new HashMap<>();
        object.put("title", title);
        object.put("money", money);
        object.put("otherId", userBean.getId());
        object.put("tradePwd", pwd);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.USER_SEND_RED_PACKAGE, object, BaseResultBean.class,
                new ICallBack<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The error code is compared as the string "200". Any other code, e.g.
                        // "500", toasts the server's errMsg and keeps the screen open so the user
                        // can retry.
                        if ("200".equals(bean.getErrCode())) {
                            
                            //发送成功
                            ToastUtil.initToast("发送成功");
                            finish();
                        } else {
                            ToastUtil.initToast(bean.getErrMsg());
                        }
                    }
                    
                    @Override
                    public void onFailed(String errorStr) {
                        // A failed request with an empty error string shows the generic failure
                        // toast instead.
                        ToastUtil.initToast(TextUtils.isEmpty(errorStr) ? "发送失败" : errorStr);
                    
                    }
                });
    }
    
    private void showPwdDialog() {
        
        View liveCommissionDialog = LayoutInflater.from(this).inflate(R.layout.input_pay_psw, null);
        
        TextView tv_cancel = liveCommissionDialog.findViewById(R.id.tv_cancel);
        TextView tv_pay_config = liveCommissionDialog.findViewById(R.id.tv_pay_config);
        SplitEditTextView splitEditTextView = (SplitEditTextView) liveCommissionDialog.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String text) {
                // Sends automatically only when the entry reaches exactly six characters, so a
                // completed entry and a confirm tap both lead to the same doSendRedPack call.
                if (text.length() == 6) {
                    dialog.dismiss();
                    doSendRedPack(text);
                }
            }
            
            @Override
            public void onInputChanged(String text) {
                super.onInputChanged(text);
            }
        });
        
        tv_pay_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = splitEditTextView.getText().toString();
                // The confirm button rejects an empty or shorter-than-six entry with a toast and
                // leaves the dialog open.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    ToastUtil.initToast("请输入6位交易密码");
                } else {
                    dialog.dismiss();
                    doSendRedPack(pwd);
                }
            }
        });
        
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        // The field is assigned after the listeners are attached. This works because the listeners
        // read it only when clicked, by which time the dialog exists.
        dialog = DialogUitl.showNormalDialog(this, liveCommissionDialog);
    }
}
