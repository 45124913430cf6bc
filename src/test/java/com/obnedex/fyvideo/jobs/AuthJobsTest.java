package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.ui.pay.Pay_Success_UI;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AuthenticationInfoActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.RealAuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;
import stubserver.VerifyRoutes;

import static com.obnedex.fyvideo.Screens.click;
import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AuthJobsTest {

    static void clickItem(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle();
    }

    static Activity accountManage() throws Exception {
        MainActivity main = Screens.open(MainActivity.class);
        click(main, R.id.rl_account_manage);
        return next(main);
    }

    /** Fills the face-verification form: name, ID number and the first region the picker offers. */
    static void fillFaceForm(Activity real, String name, String id) {
        type(real, R.id.ed_name, name);
        type(real, R.id.ed_id_card, id);
        click(real, R.id.rl_select_address);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    @Test
    public void realNameByFace_feePaidThenVerifiedAndInfoShown() throws Exception {
        String mobile = AuthJobsSupport.newUser();
        Screens.login(mobile, AuthJobsSupport.PWD);
        AuthJobsSupport.signCard(mobile);

        Activity account = accountManage();
        waitFor(() -> text(account, R.id.tv_real_name).contains("未认证"));
        click(account, R.id.tv_real_name);
        Activity hall = next(account);
        assertTrue(hall instanceof PaymentHall_UI);
        waitFor(() -> text(hall, R.id.mAmount).equals("￥1.50"));
        assertEquals("实名认证费用", text(hall, R.id.mGoodsName));

        ReplacementServer.setPaid(true);
        try {
            String signCode = ReplacementServer.lastSmsCode(mobile);
            clickItem(hall, R.id.mBankRecyclerView, 0);
            AuthJobsSupport.clickInDialog(R.id.mCode);
            waitFor(() -> !signCode.equals(ReplacementServer.lastSmsCode(mobile)));
            ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mBankCode))
                    .setText(ReplacementServer.lastSmsCode(mobile));
            AuthJobsSupport.clickInDialog(R.id.mPayVEndPay);
            waitFor(hall::isFinishing);
        } finally {
            ReplacementServer.setPaid(false);
        }
        assertTrue(next(hall) instanceof Pay_Success_UI);

        Activity again = accountManage();
        waitFor(() -> text(again, R.id.tv_real_name).contains("未认证"));
        click(again, R.id.tv_real_name);
        Activity real = next(again);
        assertTrue(real instanceof RealAuthenticationActivity);
        fillFaceForm(real, "王小明", "110101199003070011");
        VerifyRoutes.setFacePassed(true);
        try {
            click(real, R.id.tv_authentication);
            waitFor(real::isFinishing);
            Activity result = next(real);
            waitFor(result::isFinishing);
            Activity info = next(result);
            assertTrue(info instanceof AuthenticationInfoActivity);
            waitFor(() -> text(info, R.id.tv_name).equals("王小明"));
            assertEquals("1101**********0011", text(info, R.id.tv_id_card));
            assertEquals("北京市 北京市 东城区", text(info, R.id.tv_address));
            assertEquals("居民身份证", text(info, R.id.tv_type));
        } finally {
            VerifyRoutes.setFacePassed(false);
        }
    }
}
