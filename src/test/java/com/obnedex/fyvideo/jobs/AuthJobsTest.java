/*
 * Runs the identity jobs end to end against the stub server: face-based real-name verification
 * behind a paid fee, ID-card photo upload left pending review, and applying to go live. Each test
 * creates and logs in a fresh account with AuthJobsSupport.newUser, so one test's server state
 * cannot meet another's preconditions. The helpers reach screens that plain clicks cannot:
 * clickItem lays out a list so its rows exist, and fillFaceForm completes the region picker. Both
 * stub switches, setPaid and setFacePassed, are reset in finally blocks.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.AuthActivity;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ApplyLiveActivity;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.ui.pay.Pay_Success_UI;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AuthenticationInfoActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.RealAuthenticationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AuthJobsTest {

    /**
     * Clicks the row at a given position in a list, once the adapter has loaded it.
     */
    static void clickItem(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        // Waits until the adapter holds more than position items; position 1 needs at least two.
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        // The list is measured and laid out at a fixed 1080x1920. Without a layout pass no view
        // holder is bound, and findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets the click's follow-up work run before the caller checks the result.
        Screens.settle();
    }


    /** MainActivity as the launcher opens it; it leaves the event bus after the test, as its destruction would. */
    static MainActivity main() {
        return Screens.open(MainActivity.class);
    }

    /**
     * Each call opens a new main screen, so a second call shows the account status as it is after
     * earlier steps.
     */
    static Activity accountManage() throws Exception {
        MainActivity main = main();
        click(main, R.id.rl_account_manage);
        return next(main);
    }

    /** Fills the face-verification form: name, ID number and the first region the picker offers. */
    static void fillFaceForm(Activity real, String name, String id) {
        type(real, R.id.ed_name, name);
        type(real, R.id.ed_id_card, id);
        click(real, R.id.rl_select_address);
        // Confirms the picker's default, which is the first region. The info screen later expects
        // that region.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    @Test
    public void realNameByFace_feePaidThenVerifiedAndInfoShown() throws Exception {
        String mobile = AuthJobsSupport.newUser();
        Screens.login(mobile, AuthJobsSupport.PWD);
        // The signed card becomes row 0 of the payment hall's bank list, which the payment below
        // clicks.
        AuthJobsSupport.signCard(mobile);

        Activity account = accountManage();
        // An unverified account's real-name row opens the 1.50 fee payment, not the form.
        waitFor(() -> text(account, R.id.tv_real_name).contains("未认证"));
        click(account, R.id.tv_real_name);
        Activity hall = next(account);
        assertTrue(hall instanceof PaymentHall_UI);
        waitFor(() -> text(hall, R.id.mAmount).equals("￥1.50"));
        assertEquals("实名认证费用", text(hall, R.id.mGoodsName));

        ReplacementServer.setPaid(true);
        try {
            // Saves the card-signing code so the wait below can tell when the payment's own SMS
            // code has been sent.
            String signCode = ReplacementServer.lastSmsCode(mobile);
            clickItem(hall, R.id.mBankRecyclerView, 0);
            AuthJobsSupport.clickInDialog(R.id.mCode);
            waitFor(() -> !signCode.equals(ReplacementServer.lastSmsCode(mobile)));
            ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mBankCode))
                    .setText(ReplacementServer.lastSmsCode(mobile));
            AuthJobsSupport.clickInDialog(R.id.mPayVEndPay);
            waitFor(hall::isFinishing);
        } finally {
            // Reset in finally, so a failure here cannot leave later tests seeing a paid fee.
            ReplacementServer.setPaid(false);
        }
        assertTrue(next(hall) instanceof Pay_Success_UI);

        Activity again = accountManage();
        // After payment the row still reads unverified, but now it leads to the face form instead
        // of the hall.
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
            // The result screen closes itself and starts the info screen.
            waitFor(result::isFinishing);
            Activity info = next(result);
            assertTrue(info instanceof AuthenticationInfoActivity);
            waitFor(() -> text(info, R.id.tv_name).equals("王小明"));
            // The ID is masked to its first four and last four digits, with ten stars between: 4 +
            // 10 + 4 = 18 characters.
            assertEquals("1101**********0011", text(info, R.id.tv_id_card));
            assertEquals("北京市 北京市 东城区", text(info, R.id.tv_address));
            assertEquals("居民身份证", text(info, R.id.tv_type));
        } finally {
            VerifyRoutes.setFacePassed(false);
        }
    }

    @Test
    public void realNameForm_checksThenUnpaidFeeRefused() throws Exception {
        Screens.login(AuthJobsSupport.newUser(), AuthJobsSupport.PWD);
        RealAuthenticationActivity real = Screens.open(RealAuthenticationActivity.class);
        ((CheckBox) real.findViewById(R.id.ck_agree)).setChecked(true);
        ((CheckBox) real.findViewById(R.id.ck_agree)).setChecked(false);
        click(real, R.id.tv_authentication);
        assertEquals("请先勾选同意协议", toast());
        ((CheckBox) real.findViewById(R.id.ck_agree)).setChecked(true);
        click(real, R.id.tv_authentication);
        assertEquals("请输入姓名", toast());
        type(real, R.id.ed_name, "王小明");
        click(real, R.id.tv_authentication);
        assertEquals("请输入身份证号", toast());
        type(real, R.id.ed_id_card, "110101199003070012");
        click(real, R.id.tv_authentication);
        assertEquals("请选择所在地区", toast());
        fillFaceForm(real, "王小明", "110101199003070012");
        click(real, R.id.tv_authentication);
        // The ID is checked only after every field, including the region, is filled.
        assertEquals("请输入正确的身份证号", toast());
        type(real, R.id.ed_id_card, "110101199003070038");
        click(real, R.id.tv_authentication);
        // This ID passes the local check. The refusal comes from the server, because this new
        // account never paid the fee, so it is awaited.
        waitFor(() -> "请先支付实名认证费用".equals(toast()));
        assertTrue(!real.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void idCardPhotos_uploadedThroughCloudAndPendingReview() throws Exception {
        String mobile = AuthJobsSupport.newUser();
        Screens.login(mobile, AuthJobsSupport.PWD);
        MainActivity main = main();
        main.findViewById(R.id.btn_start).performClick();
        // Pressing start while unverified shows a dialog asking for verification first.
        waitFor(() -> "请先进行实名认证".equals(AuthJobsSupport.dialogText()));
        AuthJobsSupport.clickInDialog(R.id.btn_confirm);
        // ARouter starts the route from the application
        android.content.Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), route.getComponent().getClassName());
        // Opens the screen with the routed intent, so anything the route carries reaches it.
        AuthActivity auth = Screens.open(AuthActivity.class, route);
        // The phone field is filled in with the logged-in account's mobile.
        waitFor(() -> text(auth, R.id.edit_phone).equals(mobile));
        assertEquals("提交认证", text(auth, R.id.btn_submit));
        type(auth, R.id.edit_name, "李四");
        type(auth, R.id.edit_card, "310104198805120027");
        AuthJobsSupport.photo(auth, R.id.btn_card_front);
        AuthJobsSupport.photo(auth, R.id.btn_card_back);
        AuthJobsSupport.photo(auth, R.id.btn_card_hand);
        click(auth, R.id.btn_submit);
        waitFor(auth::isFinishing);
        // Submitting finishes the screen and confirms the submission is waiting for review.
        assertEquals("提交成功，请等待审核", toast());

        AuthActivity again = Screens.open(AuthActivity.class);
        // Reopened, the screen reflects the pending review: the stored name, and a disabled submit
        // button whose text has changed.
        waitFor(() -> text(again, R.id.btn_submit).equals("认证审核中"));
        assertEquals("李四", text(again, R.id.edit_name));
        assertTrue(!again.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void idCardForm_checksThenServerRefusals() throws Exception {
        Screens.login(AuthJobsSupport.newUser(), AuthJobsSupport.PWD);
        AuthActivity auth = Screens.open(AuthActivity.class);
        waitFor(() -> text(auth, R.id.btn_submit).equals("提交认证"));
        click(auth, R.id.btn_submit);
        assertEquals("请输入真实姓名", toast());
        type(auth, R.id.edit_name, "李四");
        click(auth, R.id.btn_submit);
        assertEquals("请输入身份证号", toast());
        type(auth, R.id.edit_card, "310104198805120028");
        // Clears the filled-in phone so the empty-phone check can be reached.
        type(auth, R.id.edit_phone, "");
        click(auth, R.id.btn_submit);
        assertEquals("请输入手机号", toast());
        type(auth, R.id.edit_phone, "1380000");
        AuthJobsSupport.photo(auth, R.id.btn_card_front);
        AuthJobsSupport.photo(auth, R.id.btn_card_back);
        click(auth, R.id.btn_submit);
        // Two of the three photos are not enough. The hand-held photo is required too.
        assertEquals("请上传完整的身份证照片", toast());
        AuthJobsSupport.photo(auth, R.id.btn_card_hand);
        click(auth, R.id.btn_submit);
        // Both this refusal and the phone refusal are awaited because they come after submit's
        // asynchronous work. The seven-digit phone gets past the check for an empty phone.
        waitFor(() -> "请输入正确的身份证号".equals(toast()));
        type(auth, R.id.edit_card, "310104198805120027");
        click(auth, R.id.btn_submit);
        waitFor(() -> "请输入正确的手机号".equals(toast()));
        assertTrue(!auth.isFinishing());
    }

    @Test
    public void applyLive_conditionsLeadToAccountAndVipPriceShown() throws Exception {
        Screens.login(AuthJobsSupport.newUser(), AuthJobsSupport.PWD);
        MainActivity main = main();
        click(main, R.id.rl_apply_broadcast);
        Activity apply = next(main);
        assertTrue(apply instanceof ApplyLiveActivity);
        RecyclerView rv = apply.findViewById(R.id.rcv_apply_live);
        // The apply screen lists three conditions, and the one at index 1 is still unmet for a new
        // account.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        clickItem(apply, R.id.rcv_apply_live, 1);
        TextView state = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_state);
        assertEquals("去完成", state.getText().toString());
        // Tapping the unmet condition opens account management.
        assertTrue(next(apply) instanceof AccountManageActivity);
        ((RadioButton) apply.findViewById(R.id.rb_vip_channel)).setChecked(true);
        // Choosing the VIP channel replaces the title with the price in 果子.
        waitFor(() -> text(apply, R.id.tv_title).equals("开通直播需要支付100个果子"));
    }

    @Test
    public void applyLive_vipPasswordCheckAndRefusals() throws Exception {
        Screens.login(AuthJobsSupport.newUser(), AuthJobsSupport.PWD);
        ApplyLiveActivity apply = Screens.open(ApplyLiveActivity.class);
        ((RadioButton) apply.findViewById(R.id.rb_vip_channel)).setChecked(true);
        Screens.settle();
        click(apply, R.id.tv_to_pay_gz);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.splitEdit1)).setText("1234");
        pop.findViewById(R.id.tv_pay_config).performClick();
        // Four digits is refused locally, before any request.
        assertEquals("请输入6位交易密码", toast());
        ((EditText) pop.findViewById(R.id.splitEdit1)).setText("123456");
        pop.findViewById(R.id.tv_pay_config).performClick();
        // Six digits is sent, and the server refuses because this account has no trade password.
        waitFor(() -> "请先设置交易密码".equals(toast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.login("13800000001", "abc123");
        ApplyLiveActivity anchor = Screens.open(ApplyLiveActivity.class);
        // 13800000001 can already stream, so the apply screen shows a dialog, and confirming it
        // closes the screen.
        waitFor(() -> "您已有开播权限".equals(AuthJobsSupport.dialogText()));
        AuthJobsSupport.clickInDialog(R.id.btn_confirm);
        assertTrue(anchor.isFinishing());
    }
}
