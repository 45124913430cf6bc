/*
 * Shows one shared success dialog from the pop_withdrawal_success layout, configured through
 * chained setters before build is called. Callers take the instance from getInstace, set the
 * activity (without it build returns and shows nothing), the texts, whether the dialog can be
 * cancelled and an optional cancel listener, then call build with the confirm button's click
 * handler. build reuses any AlertDialog it already holds, inflates new content, shows it, and then
 * sizes and styles the window. Cancelling runs the caller's listener and then setDialogNull, so
 * the next getInstace starts from default fields.
 */
package com.obnedex.fyvideo.main.old.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obnedex.fyvideo.R;

public class MySuccessAlertDialog {

    /**
     * Null until the first getInstace call, and null again after setDialogNull; callers therefore
     * cannot keep settings across a cancelled dialog.
     */
    private static MySuccessAlertDialog myAlertDialog;
    private Activity activity;//所属Activity
    private AlertDialog alertDialog;
    private String title;//对话框标题
    private String msg;//对话框提示信息
    private String ensureText;//确定按钮文字
    private String cancelText;//取消按钮文字
    private int btnNum;//显示按钮个数
    private TextView btnEnsure;//确定按钮
    private boolean cancelable = true;//是否可关闭
    private DialogInterface.OnCancelListener onCancelListener = null;

    /**
     * Checks again inside the class lock so that two threads arriving together create only one
     * instance.
     */
    public static MySuccessAlertDialog getInstace() {
        if (myAlertDialog == null) {
            synchronized (MySuccessAlertDialog.class) {
                if (myAlertDialog == null) {
                    myAlertDialog = new MySuccessAlertDialog();
                }
            }
        }
        return myAlertDialog;
    }

    private MySuccessAlertDialog() {
    }

    public void setDialogNull() {

        if (alertDialog != null) {
            synchronized (MySuccessAlertDialog.class) {
                if (alertDialog != null) {
                    // 关闭弹窗
                    alertDialog.dismiss();
                    alertDialog.cancel();
                    alertDialog = null;
                    // Dropping the shared instance means the next getInstace returns a new object
                    // with cancelable true and no listener, title or message.
                    myAlertDialog = null;
                }
            }
        }
    }

    /**
     * 赋值给Activity
     *
     * @param activity
     */
    public MySuccessAlertDialog setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 赋值给title
     *
     * @param title
     */
    public MySuccessAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 赋值给msg
     *
     * @param msg
     */
    public MySuccessAlertDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * 赋值给ensureText
     *
     * @param ensureText
     */
    public MySuccessAlertDialog setEnsureText(String ensureText) {
        this.ensureText = ensureText;
        return this;
    }

    /**
     * 赋值给cancelText
     *
     * @param cancelText
     */
    public MySuccessAlertDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * 赋值给btnNum
     *
     * @param btnNum
     */
    public MySuccessAlertDialog setBtnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    /**
     * 赋值给cancelable
     *
     * @param cancelable
     */
    public MySuccessAlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 设置对话框取消监听事件
     *
     * @param cancelListener
     */
    public MySuccessAlertDialog setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.onCancelListener = cancelListener;
        return this;
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        alertDialog.dismiss();
        alertDialog.cancel();
    }


    /**
     * 生成Dialog
     */
    public void build(View.OnClickListener onClickListener) {

        if (activity == null) {
            return;
        }

        // A held dialog is reused, but its content view is replaced by a freshly inflated layout
        // on every build.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(activity).create();
        }
        //绑定布局
        View contentView = activity.getLayoutInflater().inflate(R.layout.pop_withdrawal_success, null);
        //将设置好的布局赋给对话框
        alertDialog.setView(contentView, 0, 0, 0, 0);
        // 显示对话框
        alertDialog.show();
        //设置dialog 大小
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The window attributes are changed after show().
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // The dialog width is five-sixths of the screen; for example, 1080 px gives 1080 - 180 =
        // 900 px.
        layoutParams.width = screenWidth - screenWidth / 6; // dialog的宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 默认高度
        layoutParams.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(layoutParams);
        // 背景透明
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //实例化布局控件
        btnEnsure = (TextView) contentView.findViewById(R.id.tv_pay_config);
        TextView txTitle = (TextView) contentView.findViewById(R.id.tip_title);
        TextView txMsg = (TextView) contentView.findViewById(R.id.tip_msg);
        //为确定按钮绑定事件
        btnEnsure.setOnClickListener(onClickListener);
        //对象赋值
        if (!TextUtils.isEmpty(title)) {
            txTitle.setText(title);
            txTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ensureText)) {
            btnEnsure.setText(ensureText);
        }
        // The message is set without a check, so an unset msg is passed as null.
        txMsg.setText(msg);

        // The wrapper set below replaces this listener on the dialog, and it calls
        // onCancelListener first.
        if (onCancelListener != null) {
            alertDialog.setOnCancelListener(onCancelListener);
        }

        if (cancelable) {
            alertDialog.setCancelable(true);
        } else {
            alertDialog.setCancelable(false);
        }

        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialogInterface);
                }
                // This tears down whatever instance getInstace now returns; if that instance was
                // already cleared, a fresh one holding no dialog is created and nothing is
                // dismissed.
                MySuccessAlertDialog.getInstace().setDialogNull();
            }
        });
    }

}
