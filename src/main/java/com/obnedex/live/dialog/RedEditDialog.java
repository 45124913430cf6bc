/*
 * Dialog for composing a red packet in a live room: the user taps a preset amount (50, 200 or 500)
 * or types one, enters a count and an optional greeting, then taps send. Send checks amount and
 * count, falls back to the greeting field's hint, and opens a six-digit trade-password dialog.
 * Once a full password is entered, doSendRedPackage posts liveId, amount, count, title and
 * password to the server. selectRed holds which preset is highlighted, and any edit to the amount
 * field resets it to -1. On success the optional Handler gets message 0 and the dialog dismisses
 * itself; cancel only posts a BaseEventBus event with code 1.
 */
package com.obnedex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnedex.common.BaseEventBus;
import com.obnedex.common.bean.BaseResultBean;
import com.obnedex.common.old.http.HttpConstant;
import com.obnedex.common.old.http.HttpHelper;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.old.utils.ToastUtil;
import com.obnedex.common.utils.DialogUitl;
import com.obnedex.common.views.OnInputListener;
import com.obnedex.common.views.SplitEditTextView;
import com.obnedex.live.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RedEditDialog extends Dialog {

    private Context context;
    /**
     * Set through setLiveId before send; if it was never set, the request map holds null for
     * "liveId".
     */
    private String liveId;
    /**
     * Optional receiver of an empty message with what = 0 after a successful send; null means no
     * one is notified.
     */
    private Handler handler;
    /**
     * The trade-password dialog, assigned at the end of showPwdDialog and dismissed by that
     * dialog's own listeners.
     */
    private Dialog dialog;
    /**
     * 1, 2 and 3 mean the 50, 200 and 500 presets; -1 means no preset is highlighted.
     * showSelecRedPakage reads this value.
     */
    private int selectRed = -1;
    private TextView tv_money_200;
    private TextView tv_money_50;
    private TextView tv_money_500;
    private EditText et_money;
    private EditText et_num;
    private EditText et_desc;

    public RedEditDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_edit);
        // init looks views up in the layout, so it must run after setContentView.
        init();
    }

    private void init() {

        // Any exception during view lookup is logged under the tag "livebug" rather than thrown,
        // and views not yet bound stay null.
        try {
            findViewById(R.id.tv_cancel).setOnClickListener(listener);
            findViewById(R.id.tv_send).setOnClickListener(listener);
            tv_money_50 = (TextView) findViewById(R.id.tv_money_50);
            tv_money_50.setOnClickListener(listener);
            tv_money_200 = (TextView) findViewById(R.id.tv_money_200);
            tv_money_200.setOnClickListener(listener);
            tv_money_500 = (TextView) findViewById(R.id.tv_money_500);
            tv_money_500.setOnClickListener(listener);
            et_money = (EditText) findViewById(R.id.et_money);
            et_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every change, including typing by hand, so a manually entered amount
                    // sends showSelecRedPakage to its default branch and un-highlights all three
                    // presets.
                    selectRed = -1;
                    showSelecRedPakage();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            et_num = (EditText) findViewById(R.id.et_num);
            et_desc = (EditText) findViewById(R.id.et_desc);
        } catch (Exception e) {
            Log.e("livebug", "RedEditDialog");
            Log.e("livebug", e.getMessage());
        }
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int i = v.getId();
            if (i == R.id.tv_cancel) {
                // Cancel does not dismiss this dialog itself; it only posts event code 1 on the
                // default EventBus.
                EventBus.getDefault().post(new BaseEventBus(1));

            } else if (i == R.id.tv_money_50) {
                // set the text first: the text watcher clears the preset selection
                et_money.setText("50");
                // Puts the cursor after the two characters of "50" so further typing appends; the
                // 200 and 500 branches use 3 for their three characters.
                et_money.setSelection(2);
                selectRed = 1;
                showSelecRedPakage();

            } else if (i == R.id.tv_money_200) {
                et_money.setText("200");
                et_money.setSelection(3);
                selectRed = 2;
                showSelecRedPakage();


            } else if (i == R.id.tv_money_500) {
                et_money.setText("500");
                et_money.setSelection(3);
                selectRed = 3;
                showSelecRedPakage();

            } else if (i == R.id.tv_send) {
                String money = et_money.getText().toString();
                String num = et_num.getText().toString();
                String desc = et_desc.getText().toString();
                // Only emptiness is checked here; the amount and count strings are sent as typed,
                // with no numeric parsing.
                if (TextUtils.isEmpty(money) || TextUtils.isEmpty(num)) {
                    ToastUtil.initToast("红包金额和个数不能为空");
                    return;
                }
                if (TextUtils.isEmpty(desc)) {
                    // An empty greeting is replaced by the field's hint text, so the hint becomes
                    // the packet title.
                    desc = et_desc.getHint().toString();
                }
                showPwdDialog(money, num, desc);
            }
        }
    };


    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Repaints the three preset buttons from selectRed: the chosen one gets the select background
     * and color_F13A49 text, and the others get the default background and color_7E7E8F. Any other
     * value, such as -1, resets all three.
     */
    private void showSelecRedPakage() {
        switch (selectRed) {
            case 1:
                tv_money_50.setBackgroundResource(R.drawable.bg_red_pakage_select);
                tv_money_200.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_500.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_50.setTextColor(ContextCompat.getColor(context, R.color.color_F13A49));
                tv_money_200.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                tv_money_500.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                break;
            case 2:
                tv_money_50.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_200.setBackgroundResource(R.drawable.bg_red_pakage_select);
                tv_money_500.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_50.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                tv_money_200.setTextColor(ContextCompat.getColor(context, R.color.color_F13A49));
                tv_money_500.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                break;
            case 3:
                tv_money_50.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_200.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_500.setBackgroundResource(R.drawable.bg_red_pakage_select);
                tv_money_50.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                tv_money_200.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                tv_money_500.setTextColor(ContextCompat.getColor(context, R.color.color_F13A49));
                break;

            default:
                tv_money_50.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_200.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_500.setBackgroundResource(R.drawable.bg_red_pakage_default);
                tv_money_50.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                tv_money_200.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                tv_money_500.setTextColor(ContextCompat.getColor(context, R.color.color_7E7E8F));
                break;
        }
    }


    /**
     * title carries the greeting (or hint) and tradePwd the six digits. The map is posted as a
     * JSON string to LIVE_SEND_RED_PACKAGE.
     */
    private void doSendRedPackage(String money, String num, String title, String tradePwd) {

        try {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("liveId", liveId);
            paramsMap.put("money", money);
            paramsMap.put("num", num);
            paramsMap.put("title", title);
            paramsMap.put("tradePwd", tradePwd);
            HttpHelper.getInstance().postParamsJsonStr(HttpConstant.LIVE_SEND_RED_PACKAGE,
                    paramsMap,
                    BaseResultBean.class,
                    new ICallBack<BaseResultBean>() {

                        @Override
                        public void onSuccess(BaseResultBean bean) {

                            // Success is only the string error code "200"; any other code shows
                            // the server's errMsg and leaves this dialog open so the user can
                            // retry.
                            if ("200".equals(bean.getErrCode())) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(0);
                                }
                                // The toast says that unclaimed packets are returned after 24
                                // hours.
                                ToastUtil.initToast("发送成功，未领取的红包24小时返还！");
                                dismiss();
                            } else {
                                ToastUtil.initToast(bean.getErrMsg());

                            }

                        }

                        @Override
                        public void onFailed(String error) {
                            // A transport failure shows the error text and keeps the dialog open.
                            ToastUtil.initToast(error);
                        }
                    });

        } catch (Exception e) {
            Log.e("livebug", "RedEditDialog");
            Log.e("livebug", e.getMessage());
        }


    }

    private void showPwdDialog(String money, String num, String desc) {
        try {
            // The password layout and its view ids come from the jpush module's resources, not
            // this module's R.
            View view = LayoutInflater.from(context).inflate(com.obnedex.jpush.R.layout.input_pay_psw, null);
            TextView cancelview = (TextView) view.findViewById(com.obnedex.jpush.R.id.tv_cancel);
            TextView payConfig = (TextView) view.findViewById(com.obnedex.jpush.R.id.tv_pay_config);
            SplitEditTextView splitEditTextView = (SplitEditTextView) view.findViewById(com.obnedex.jpush.R.id.splitEdit1);

            splitEditTextView.setOnInputListener(new OnInputListener() {
                @Override
                public void onInputFinished(String inputResult) {
                    // Submits automatically as soon as six characters are entered. The password
                    // dialog is dismissed right after the request starts, before its result
                    // arrives.
                    if (inputResult.length() == 6) {
                        doSendRedPackage(money, num, desc, inputResult);
                        dialog.dismiss();
                    }
                }

                @Override
                public void onInputChanged(String inputResult) {
                    super.onInputChanged(inputResult);
                }
            });
            payConfig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inputResult = splitEditTextView.getText().toString();
                    // Manual confirm path: input shorter than six characters is rejected with a
                    // toast and the password dialog stays open.
                    if (TextUtils.isEmpty(inputResult) || inputResult.length() < 6) {
                        ToastUtil.initToast("请输入6位交易密码");
                        return;
                    }
                    doSendRedPackage(money, num, desc, inputResult);
                    dialog.dismiss();
                }
            });
            cancelview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The listeners above read the dialog field only when clicked, which is after this
            // assignment has run.
            dialog = DialogUitl.showNormalDialog(context, view);
        } catch (Exception e) {
            Log.e("livebug", "RedEditDialog");
            Log.e("livebug", e.getMessage());
        }

    }
}
