/*
 * Binds the twelve views of a VoiceWithdrawalActivity to its fields by resource ID, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so it has to run
 * after the activity's layout is set. Each field gets the class its @BindView declaration names;
 * for example, ll_back is bound to the iv_back ImageView, not to a LinearLayout.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnedex.fyvideo.R;

public class VoiceWithdrawalActivity_ViewBinding implements Unbinder {
    private VoiceWithdrawalActivity target;

    public VoiceWithdrawalActivity_ViewBinding(VoiceWithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoiceWithdrawalActivity_ViewBinding(VoiceWithdrawalActivity target, View source) {
        // The target is stored before the lookups so that unbind can later release the same
        // activity.
        this.target = target;

        // A missing ID or a view of the wrong class fails here at bind time instead of leaving the
        // field null for the listeners set in setListener.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'll_back'", ImageView.class);
        target.tv_middle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tv_middle'", TextView.class);
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'mRg'", RadioGroup.class);
        target.mRbBlank = Utils.findRequiredViewAsType(source, R.id.rb_blank, "field 'mRbBlank'", RadioButton.class);
        target.mRbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'mRbWechat'", RadioButton.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mEdNum = Utils.findRequiredViewAsType(source, R.id.ed_num, "field 'mEdNum'", EditText.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvArrNum = Utils.findRequiredViewAsType(source, R.id.tv_arr_num, "field 'mTvArrNum'", TextView.class);
        target.mTvProportion = Utils.findRequiredViewAsType(source, R.id.tv_voidce_proportion, "field 'mTvProportion'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceWithdrawalActivity target = this.target;
        // unbind is meant to be called once; the check makes a second call throw instead of
        // nulling an already-released activity's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a partly finished unbind counts as
        // done.
        this.target = null;

        target.ll_back = null;
        target.tv_middle = null;
        target.mTvCommit = null;
        target.mRg = null;
        target.mRbBlank = null;
        target.mRbWechat = null;
        target.mRbAlipay = null;
        target.mTvAccount = null;
        target.mEdNum = null;
        target.mTvBalance = null;
        target.mTvArrNum = null;
        target.mTvProportion = null;
    }
}
