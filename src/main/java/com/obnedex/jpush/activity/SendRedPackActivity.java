/*
 * Lets the user send a red packet to the user passed in by forward. main reads that user, binds
 * the views and shows the name and avatar. The send button checks that an amount was entered, then
 * opens a trade-password dialog. Once a six-character password is entered, either automatically or
 * through the confirm button, doSendRedPack posts the title, amount, recipient id and password to
 * the server. On a "200" error code the activity returns the server's data and the title under
 * result code 9999 and finishes; any other outcome only shows a toast.
 */
package com.obnedex.jpush.activity;

import android.app.Activity;
import android.app.Dialog;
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

public class SendRedPackActivity extends AbsActivity implements View.OnClickListener {
    private RoundedImageView iv_avatar;
    private TextView tv_name, tv_title;
    private ImageView btn_back;
    private EditText et_money, et_title;
    private Button bt_send;
    private UserBean userBean;
    private Dialog dialog;

    /**
     * Starts this screen with request code 9999, the same number used as the result code on
     * success, so the caller can match both in onActivityResult.
     */
    public static void forward(Activity activity, UserBean userBean) {
        Intent intent = new Intent(activity, SendRedPackActivity.class);
        intent.putExtra("userBean", userBean);
        activity.startActivityForResult(intent, 9999);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_red;
    }

    @Override
    protected void main() {
        // The recipient comes only from the "userBean" extra that forward writes; without it main
        // returns before any view is bound, including the send button listener.
        userBean = getIntent().getParcelableExtra("userBean");
        if (userBean == null) return;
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
        // The two id checks are separate ifs, but a view has one id, so at most one branch runs
        // per click.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
        if (v.getId() == R.id.bt_send) {
            // Only emptiness is checked here; the amount string goes to the server unparsed, so
            // its format and range are left to the server.
            if (TextUtils.isEmpty(et_money.getText().toString())) {
                ToastUtil.initToast("请输入金额");
                return;
            }
            showPwdDialog();
        }
    }

    private void doSendRedPack(String pwd) {
        final String money = et_money.getText().toString();
        String msg = et_title.getText().toString();
        // An empty message falls back to the field's hint text, so the request and the returned
        // result carry the same title either way.
        if (TextUtils.isEmpty(msg)) {
            msg = et_title.getHint().toString();
        }
        // A final copy is needed because the anonymous callback reads it later, when it builds the
        // result intent.
        final String title = msg;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", msg);
        hashMap.put("money", money);
        hashMap.put("otherId", userBean.getId());
        hashMap.put("tradePwd", pwd);
        HttpHelper.getInstance().postParamsJsonStr(HttpConstant.USER_SEND_RED_PACKAGE, hashMap, BaseResultBean.class, new ICallBack<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // Success is decided by the string error code, not by reaching onSuccess; a
                // non-"200" code shows the server's message and keeps the screen open for another
                // try.
                if ("200".equals(bean.getErrCode())) {
                    ToastUtil.initToast("发送成功");
                    Intent intent = new Intent();
                    // The server's data is handed back as "redId" together with the title, so the
                    // caller can build its message from the result intent.
                    intent.putExtra("redId", bean.getData());
                    intent.putExtra("redTitle", title);
                    setResult(9999, intent);
                    finish();
                } else {
                    ToastUtil.initToast(bean.getErrMsg());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                ToastUtil.initToast(errMsg);


            }
        });
    }

    /**
     * Builds a new password dialog on each call; the dialog field is assigned only at the end, but
     * the listeners read it only after the user acts, when it is already set.
     */
    private void showPwdDialog() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.input_pay_psw, null);
        TextView cancel_pay = rootView.findViewById(R.id.tv_cancel);
        TextView pay_config = rootView.findViewById(R.id.tv_pay_config);
        final SplitEditTextView splitEditTextView = rootView.findViewById(R.id.splitEdit1);
        splitEditTextView.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String result) {
                // Only a result of exactly six characters counts, so the dialog closes and the
                // request starts as soon as the sixth digit arrives.
                if (result.length() == 6) {
                    dialog.dismiss();
                    doSendRedPack(result);
                }
            }

            @Override
            public void onInputChanged(String result) {
                super.onInputChanged(result);

            }
        });
        pay_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = splitEditTextView.getText().toString();
                // The confirm button is a second way to submit, and it rejects empty input or
                // fewer than six characters with a toast.
                if (TextUtils.isEmpty(result) || result.length() < 6) {
                    ToastUtil.initToast("请输入6位交易密码");
                    return;
                }
                dialog.dismiss();
                doSendRedPack(result);
            }
        });
        cancel_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the entered amount and title stay in place.
                dialog.dismiss();
            }
        });
        dialog = DialogUitl.showNormalDialog(this, rootView);
    }
}
