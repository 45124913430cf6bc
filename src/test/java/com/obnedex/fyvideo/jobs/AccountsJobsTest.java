/*
 * Walks account flows as a user would, through real screens against the replacement server. These
 * cover password and SMS-code login, registration with an invite code, password resets, a trade
 * password, QQ and WeChat sign-in with phone binding, device unbinding, logging out, and a session
 * refused after a sign-in elsewhere. Tests that need a new account make a fresh phone number, and
 * the rest use seed users, so no test depends on another's account. Screens are reached by
 * following the intents the app starts, and waits idle the main looper until a screen, toast or
 * login state changes.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.activity.LauncherActivity;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.SmsVerificationActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.UnbundDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.ReplacementServer;

import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.open;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static com.obnedex.fyvideo.jobs.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Accounts: log in, register, passwords, third-party sign-in and phone binding, device unbinding, log out. */
@RunWith(AppTestRunner.class)
public class AccountsJobsTest {

    /**
     * Runs both before and after each test, so no test starts with, or leaves behind, a logged-in
     * state.
     */
    @Before
    @After
    public void loggedOut() {
        Screens.server();
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    private static MainActivity main() throws Exception {
        // LauncherActivity starts MainActivity on its own; the cast fails if it opens anything
        // else.
        return (MainActivity) next(open(LauncherActivity.class));
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        MainActivity main = main();
        tap(main, R.id.civ_user_head);
        // Tapping the avatar while logged out leads to the login screen.
        Activity login = next(main);
        assertTrue(login instanceof NewLoginActivity);
        type(login, R.id.ed_login_phone, "13800000001");
        type(login, R.id.ed_login_password, "abc123");
        tap(login, R.id.tv_login);
        // The login screen finishing marks a successful login; this seed phone maps to uid 10001.
        waitFor(login::isFinishing);
        assertEquals("10001", CommonAppConfig.getInstance().getUid());
        // The name shows only after the profile reply arrives, hence waiting rather than asserting
        // at once.
        waitFor(() -> "林小夕".equals(text(main, R.id.tv_home_username)));
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class);
        tap(login, R.id.iv_phone_login);
        Activity codeLogin = next(login);
        // Destroys any opened screen that has finished before the code login goes on.
        Screens.destroyFinished();
        type(codeLogin, R.id.ed_login_phone, "13800000002");
        sendAndTypeCode(codeLogin, R.id.tv_get_verification_code, R.id.ed_login_verification, "13800000002");
        tap(codeLogin, R.id.tv_login);
        waitFor(codeLogin::isFinishing);
        assertEquals("10002", CommonAppConfig.getInstance().getUid());
        Screens.destroyFinished();
        // The user bean can arrive after the screen closes, so it is waited for separately.
        waitFor(() -> CommonAppConfig.getInstance().getUserBean() != null);
    }

    @Test
    public void registerWithCodeAndInviteThenSetPassword() throws Exception {
        String phone = freshPhone();
        NewLoginActivity login = register(phone, "pass99");
        // Registering leaves the app logged out; logIn then proves the new password works.
        assertFalse(CommonAppConfig.getInstance().isLogin());
        logIn(login, phone, "pass99");
    }

    @Test
    public void resetLoginPassword() throws Exception {
        String phone = freshPhone();
        NewLoginActivity login = register(phone, "old123");
        tap(login, R.id.tv_forget_pws);
        Activity sms = next(login);
        // On this screen the field with this id takes the phone number.
        type(sms, R.id.ed_register_password, phone);
        sendAndTypeCode(sms, R.id.tv_get_verification_code, R.id.ed_verification_code, phone);
        tap(sms, R.id.tv_sms_next);
        waitFor(sms::isFinishing);
        Activity set = next(sms);
        assertEquals("设置新密码", text(set, R.id.tv_middle));
        type(set, R.id.ed_register_password, "new456");
        type(set, R.id.ed_repeat_pws, "new456");
        tap(set, R.id.tv_new_pws_commit);
        waitFor(set::isFinishing);
        logIn(next(set), phone, "new456");
    }

    @Test
    public void setTradePasswordFromAccountManagement() throws Exception {
        String phone = freshPhone();
        // A fresh account, so the trade-password label starts in its first state and the test can
        // watch it change after committing.
        logIn(register(phone, "pass77"), phone, "pass77");
        MainActivity main = main();
        tap(main, R.id.btn_more_me);
        tap(main, R.id.rl_account_manage);
        Activity account = next(main);
        waitFor(() -> "设置交易密码".equals(text(account, R.id.tv_trade_pws)));
        tap(account, R.id.tv_trade_pws);
        Activity sms = next(account);
        type(sms, R.id.ed_register_password, phone);
        sendAndTypeCode(sms, R.id.tv_get_verification_code, R.id.ed_verification_code, phone);
        tap(sms, R.id.tv_sms_next);
        waitFor(sms::isFinishing);
        Activity set = next(sms);
        assertEquals("设置新的交易密码", text(set, R.id.tv_middle));
        type(set, R.id.ed_register_password, "654321");
        type(set, R.id.ed_repeat_pws, "654321");
        tap(set, R.id.tv_new_pws_commit);
        waitFor(set::isFinishing);
        // Reopens account management so the label is read from a newly loaded screen.
        tap(main, R.id.rl_account_manage);
        Activity reopened = next(main);
        waitFor(() -> "修改交易密码".equals(text(reopened, R.id.tv_trade_pws)));
    }

    @Test
    public void qqSignInBindsPhoneThenGoesStraightIn() throws Exception {
        MainActivity main = main();
        tap(main, R.id.civ_user_head);
        Activity login = next(main);
        tap(login, R.id.iv_qq_login);
        // The QQ tap ends the login screen and, for an account not yet bound, opens SMS
        // verification to bind a phone.
        waitFor(login::isFinishing);
        Activity sms = next(login);
        assertTrue(sms instanceof SmsVerificationActivity);
        String phone = freshPhone();
        type(sms, R.id.ed_register_password, phone);
        sendAndTypeCode(sms, R.id.tv_get_verification_code, R.id.ed_verification_code, phone);
        tap(sms, R.id.tv_sms_next);
        waitFor(sms::isFinishing);
        Activity set = next(sms);
        type(set, R.id.ed_register_password, "bind12");
        type(set, R.id.ed_repeat_pws, "bind12");
        type(set, R.id.ed_register_code, "FY1002");
        tap(set, R.id.tv_new_pws_commit);
        waitFor(set::isFinishing);
        waitFor(() -> "QQ用户".equals(text(main, R.id.tv_home_username)));
        String uid = CommonAppConfig.getInstance().getUid();
        // signed out, the second QQ tap on this device goes straight into that account; WeChat is another one
        CommonAppConfig.getInstance().clearLoginInfo();
        NewLoginActivity again = open(NewLoginActivity.class);
        tap(again, R.id.iv_qq_login);
        waitFor(again::isFinishing);
        // The same uid shows the second QQ tap reused the bound account without asking for a
        // phone.
        assertEquals(uid, CommonAppConfig.getInstance().getUid());
        CommonAppConfig.getInstance().clearLoginInfo();
        NewLoginActivity wx = open(NewLoginActivity.class);
        tap(wx, R.id.iv_wechat_login);
        waitFor(wx::isFinishing);
        // The screen opened next is SMS verification, as for the first QQ sign-in.
        assertTrue(next(wx) instanceof SmsVerificationActivity);
    }

    @Test
    public void unbindDeviceThenLogIn() throws Exception {
        String phone = freshPhone();
        register(phone, "dev123");
        // Signs the new account in from another device id straight through the server's wap
        // endpoint, so the app's own login here is refused.
        loginElsewhere(phone, "dev123", "0a:1b:2c:3d:4e:5f");
        MainActivity main = main();
        tap(main, R.id.civ_user_head);
        Activity login = next(main);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_password, "dev123");
        tap(login, R.id.tv_login);
        waitFor(() -> "该账号已绑定其他设备，请先解绑设备".equals(toast()));
        tap(main, R.id.btn_more_me);
        tap(main, R.id.rl_unbund_device);
        Activity unbind = next(main);
        assertTrue(unbind instanceof UnbundDeviceActivity);
        type(unbind, R.id.ed_unbunding_phone, phone);
        tap(unbind, R.id.tv_unbunding_send_verification);
        // Waits on the server having issued a code, not on a toast.
        waitFor(() -> ReplacementServer.lastSmsCode(phone) != null);
        // Confirming with the code field still empty must give the prompt toast.
        expect(unbind, R.id.tv_config_unbunding, "请输入验证码");
        String code = ReplacementServer.lastSmsCode(phone);
        // Picks a code that cannot match: 111111 when the real one is 000000, otherwise 000000.
        type(unbind, R.id.ed_unbunding_verification, "000000".equals(code) ? "111111" : "000000");
        expect(unbind, R.id.tv_config_unbunding, "验证码错误");
        type(unbind, R.id.ed_unbunding_verification, code);
        tap(unbind, R.id.tv_config_unbunding);
        // After unbinding, the app opens login by itself, and logging in now succeeds on this
        // device.
        logIn(opened(NewLoginActivity.class), phone, "dev123");
    }

    @Test
    public void logOutFromDrawer() throws Exception {
        // Seed user via Screens.login, which pauses earlier screens and waits for the login state.
        Screens.login("13800000003", "abc123");
        MainActivity main = main();
        waitFor(() -> "小鱼".equals(text(main, R.id.tv_home_username)));
        tap(main, R.id.btn_sliderbar);
        tap(main, R.id.ll_sign_out);
        // The first item of the sign-out list dialog confirms.
        dialogItem(0);
        waitFor(() -> !CommonAppConfig.getInstance().isLogin());
        assertEquals("", text(main, R.id.tv_home_username));
        // Logging out starts the login screen from MainActivity.
        assertTrue(next(main) instanceof NewLoginActivity);
    }

    @Test
    public void refusedSessionSendsUserToLogIn() throws Exception {
        Screens.login("13800000003", "abc123");
        // An empty imsi makes this a web sign-in, after which the test expects the server to
        // refuse the app's old session.
        loginElsewhere("13800000003", "abc123", "");
        MainActivity main = main();
        waitFor(() -> !CommonAppConfig.getInstance().isLogin());
        // Waits until the app itself opens login after the refused call.
        opened(NewLoginActivity.class);
        assertEquals("", text(main, R.id.tv_home_username));
    }
}
