/*
 * Checks that the login, SMS-login, registration, password-reset, trade-password, bind-phone and
 * device-unbind screens reject bad input, and that the user sees each refusal text. Each test
 * opens a screen, fills fields with type, and calls expect to press a button and compare the
 * message that follows. next picks up the activity that a tap or launch started. The fixed phones
 * rely on accounts the stub server already holds: 13900000000 is unregistered, 13800000001 is
 * registered, and 13800000002 logs in with abc123.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.mob.LoginData;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.SetNewPwsActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.SmsVerificationActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.UnbundDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.open;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static com.obnedex.fyvideo.jobs.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The account screens' own input checks and the server's refusals, as the user sees them. */
@RunWith(AppTestRunner.class)
public class AccountsRulesTest {

    /**
     * Runs both before and after each test, so every test starts and ends with no stored login.
     * The tests that log in cannot carry their session into the next test.
     */
    @Before
    @After
    public void loggedOut() {
        Screens.server();
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    @Test
    public void passwordLoginChecksAndWrongPassword() {
        // The steps follow the order of the screen's checks. Only the first unmet check shows, so
        // each field is fixed just enough to reach the next check.
        NewLoginActivity login = open(NewLoginActivity.class);
        expect(login, R.id.tv_login, "请输入手机号");
        // Ten digits, one short of a mobile number, so the format check fires instead of the empty
        // check.
        type(login, R.id.ed_login_phone, "1380000000");
        expect(login, R.id.tv_login, "请输入正确的手机号");
        type(login, R.id.ed_login_phone, "13800000001");
        expect(login, R.id.tv_login, "请输入密码");
        type(login, R.id.ed_login_password, "abc12");
        expect(login, R.id.tv_login, "密码须为6-18位字母和数字组合");
        // Seven characters is within the length range, but with no digit the letters-and-digits
        // rule still rejects it.
        type(login, R.id.ed_login_password, "abcdefg");
        expect(login, R.id.tv_login, "密码须为6-18位字母和数字组合");
        type(login, R.id.ed_login_password, "abc124");
        // This is the first step that reaches the server: a well-formed password for a known phone
        // that is still wrong.
        expect(login, R.id.tv_login, "手机号或密码错误");
        type(login, R.id.ed_login_phone, "13900000000");
        type(login, R.id.ed_login_password, "abc123");
        // An unregistered phone gets the same text as a wrong password, so the message does not
        // show whether the phone exists.
        expect(login, R.id.tv_login, "手机号或密码错误");
        assertFalse(CommonAppConfig.getInstance().isLogin());
    }

    @Test
    public void smsLoginChecksAndWrongCode() throws Exception {
        NewLoginActivity start = open(NewLoginActivity.class);
        tap(start, R.id.iv_phone_login);
        // Tapping the phone icon starts a separate SMS-login activity; the checks below run on
        // that activity, not on start.
        Activity login = next(start);
        expect(login, R.id.tv_get_verification_code, "请输入手机号");
        // Eleven digits but a leading 2, so only the format rule can reject it.
        type(login, R.id.ed_login_phone, "23800000002");
        expect(login, R.id.tv_get_verification_code, "请输入正确的手机号");
        type(login, R.id.ed_login_phone, "13900000000");
        expect(login, R.id.tv_get_verification_code, "该手机号未注册");
        type(login, R.id.ed_login_phone, "13800000002");
        // Once the phone is valid, the checks move to the login button, which now wants a code.
        expect(login, R.id.tv_login, "请输入验证码");
        type(login, R.id.ed_login_verification, "000000");
        // A code typed before any was sent is refused as expired, not as wrong.
        expect(login, R.id.tv_login, "验证码已失效，请重新获取");
        sendAndTypeCode(login, R.id.tv_get_verification_code, R.id.ed_login_verification, "13800000002");
        String code = stubserver.ReplacementServer.lastSmsCode("13800000002");
        // Types a code that is sure to differ from the one just sent. If the server sent 000000,
        // 111111 is typed; otherwise 000000 is.
        type(login, R.id.ed_login_verification, code.equals("000000") ? "111111" : "000000");
        expect(login, R.id.tv_login, "验证码错误");
        assertFalse(CommonAppConfig.getInstance().isLogin());
    }

    @Test
    public void registerChecksAndRefusals() throws Exception {
        NewLoginActivity start = open(NewLoginActivity.class);
        tap(start, R.id.tv_register);
        Activity reg = next(start);
        expect(reg, R.id.tv_register, "请输入手机号");
        // The letter in the last place fails the format check, which runs on the send-code button.
        type(reg, R.id.ed_login_phone, "1380000000a");
        expect(reg, R.id.tv_get_verification_code, "请输入正确的手机号");
        type(reg, R.id.ed_login_phone, "13800000001");
        expect(reg, R.id.tv_register, "请输入验证码");
        sendAndTypeCode(reg, R.id.tv_get_verification_code, R.id.ed_login_verification, "13800000001");
        // A registered phone gets through sending and typing the code. It is refused only when
        // registering.
        expect(reg, R.id.tv_register, "该手机号已注册，请直接登录");
        // The test relies on freshPhone giving an unregistered number, so the already-registered
        // refusal does not fire again.
        String phone = freshPhone();
        type(reg, R.id.ed_login_phone, phone);
        sendAndTypeCode(reg, R.id.tv_get_verification_code, R.id.ed_login_verification, phone);
        type(reg, R.id.ed_invitation_code, "NOSUCH");
        expect(reg, R.id.tv_register, "邀请码不存在");
        // With the invitation code blank, registration goes through. An unknown code blocks it,
        // but a missing one does not.
        type(reg, R.id.ed_invitation_code, "");
        tap(reg, R.id.tv_register);
        // Registration finishes this screen and starts the set-password screen, so next must wait
        // until it is finishing.
        waitFor(reg::isFinishing);
        Activity set = next(reg);
        expect(set, R.id.tv_commit, "请输入密码");
        // An all-digit password of valid length still fails the letters-and-digits rule.
        type(set, R.id.ed_register_password, "123456");
        type(set, R.id.ed_repeat_pws, "123456");
        expect(set, R.id.tv_commit, "密码须为6-18位字母和数字组合");
        type(set, R.id.ed_register_password, "abc123");
        type(set, R.id.ed_repeat_pws, "abc124");
        expect(set, R.id.tv_commit, "两次输入的密码不一致");
        // Every refusal happens before submitting, so the set-password screen stays open.
        assertFalse(set.isFinishing());
    }

    @Test
    public void resetAndTradePasswordChecksAndRefusals() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class);
        tap(login, R.id.tv_forget_pws);
        Activity sms = next(login);
        // On this screen the phone goes into ed_register_password. Twelve digits fails the format
        // check.
        type(sms, R.id.ed_register_password, "138000000011");
        expect(sms, R.id.tv_get_verification_code, "请输入正确的手机号");
        type(sms, R.id.ed_register_password, "13900000000");
        expect(sms, R.id.tv_get_verification_code, "该手机号未注册");
        type(sms, R.id.ed_register_password, "13800000002");
        expect(sms, R.id.tv_sms_next, "请输入验证码");
        type(sms, R.id.ed_verification_code, "000000");
        expect(sms, R.id.tv_sms_next, "验证码已失效，请重新获取");

        // Launches the set-password screen directly in mode "0", so no SMS step has passed. After
        // the local checks succeed, commit is refused.
        SetNewPwsActivity.launch(login, "13800000002", "0", "0");
        Activity set = next(login);
        type(set, R.id.ed_register_password, "abc123");
        // The space makes the repeat field fail the format rule, so format is checked before the
        // two fields are compared.
        type(set, R.id.ed_repeat_pws, "abc 123");
        expect(set, R.id.tv_new_pws_commit, "密码须为6-18位字母和数字组合");
        type(set, R.id.ed_repeat_pws, "abc123");
        expect(set, R.id.tv_new_pws_commit, "请先完成短信验证");

        // Mode "1" applies the trade-password rule instead: exactly six digits.
        SetNewPwsActivity.launch(login, "13800000002", "1", "0");
        Activity trade = next(login);
        type(trade, R.id.ed_register_password, "12345");
        type(trade, R.id.ed_repeat_pws, "12345");
        expect(trade, R.id.tv_new_pws_commit, "请输入6位数字密码");
        type(trade, R.id.ed_register_password, "123456");
        type(trade, R.id.ed_repeat_pws, "123457");
        expect(trade, R.id.tv_new_pws_commit, "两次输入的密码不一致");

        // logged in, the trade-password code goes only to the account's own phone
        Screens.login("13800000002", "abc123");
        // With login data null in mode "1", the screen checks the typed phone against the
        // logged-in account.
        SmsVerificationActivity.launch(login, "1", null);
        Activity tradeSms = next(login);
        type(tradeSms, R.id.ed_register_password, "13800000001");
        expect(tradeSms, R.id.tv_get_verification_code, "请输入当前账号绑定的手机号");
    }

    @Test
    public void bindPhoneBranchesAndChecks() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class);
        // Mode "3" on an unused phone makes the invitation code required, unlike in plain
        // registration.
        SetNewPwsActivity.launch(login, freshPhone(), "3", "wx");
        Activity set = next(login);
        type(set, R.id.ed_register_password, "bind12");
        type(set, R.id.ed_repeat_pws, "bind12");
        expect(set, R.id.tv_new_pws_commit, "请输入邀请码");
        type(set, R.id.ed_register_code, "NOSUCH");
        expect(set, R.id.tv_new_pws_commit, "邀请码不存在");
        // A known invitation code passes, and the only thing still blocking is SMS verification.
        type(set, R.id.ed_register_code, "FY1001");
        expect(set, R.id.tv_new_pws_commit, "请先完成短信验证");

        // a phone that already has an account: binding signs straight into it
        SmsVerificationActivity.launch(login, "3", new LoginData("qq", "qq-" + System.nanoTime(), "Q", ""));
        Activity sms = next(login);
        type(sms, R.id.ed_register_password, "13800000003");
        // An expired code is refused here too, before any code has been sent.
        type(sms, R.id.ed_verification_code, "000000");
        expect(sms, R.id.tv_sms_next, "验证码已失效，请重新获取");
        sendAndTypeCode(sms, R.id.tv_get_verification_code, R.id.ed_verification_code, "13800000003");
        tap(sms, R.id.tv_sms_next);
        waitFor(sms::isFinishing);
        // Binding a registered phone finishes the screen and logs into that account's uid, not a
        // new one.
        assertEquals("10003", CommonAppConfig.getInstance().getUid());
    }

    @Test
    public void unbindDeviceChecks() {
        UnbundDeviceActivity unbind = open(UnbundDeviceActivity.class);
        expect(unbind, R.id.tv_unbunding_send_verification, "请输入手机号");
        // Eleven digits starting with 12 fails the format check on the send-code button.
        type(unbind, R.id.ed_unbunding_phone, "12800000001");
        expect(unbind, R.id.tv_unbunding_send_verification, "请输入正确的手机号");
        type(unbind, R.id.ed_unbunding_phone, "13900000000");
        expect(unbind, R.id.tv_unbunding_send_verification, "该手机号未注册");
    }
}
