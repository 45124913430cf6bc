/*
 * Wallet flows under Robolectric against ReplacementServer: balances and ledgers, buying coins
 * through the cashier, exchanges, withdrawals, payout accounts, scanned transfers and the
 * promotion code. Tests call start to log in and open MainActivity into the field main, then move
 * between screens with WalletSteps.go and read the three wallet balances with balances() before
 * and after. assertMoved compares the two readings against expected changes, and refusal tests
 * expect no change. Payment success depends on the server's paid flag, which only the quick-pay
 * test sets and the @After method clears.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.FruitExchangeActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.FruitPayActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.FruitWithdrawalActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.FruitWithdrawalDetailsActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.FukCoinPayActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.GiftRecordActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyLuckyMoneyActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyPitchActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyPromotionCodeActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyWalletActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.PitchexchangeActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.RedPicketRecordActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.RedPicketRecordDetailsActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ScanActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.TransferAccountsActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.VoiceWithdrawalActivity;
import com.obnedex.fyvideo.main.old.ui.pay.BindAccount_UI;
import com.obnedex.fyvideo.main.old.ui.pay.Pay_Success_UI;
import com.obnedex.fyvideo.main.old.ui.pay.PaymentHall_UI;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AddNewBlankActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundAlipayActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundBlankActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundWechatActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.EditBlankActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.MyStartCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

import stubserver.ReplacementServer;

import static com.obnedex.fyvideo.Screens.click;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.jobs.WalletSteps.dialog;
import static com.obnedex.fyvideo.jobs.WalletSteps.go;
import static com.obnedex.fyvideo.jobs.WalletSteps.opened;
import static com.obnedex.fyvideo.jobs.WalletSteps.password;
import static com.obnedex.fyvideo.jobs.WalletSteps.popup;
import static com.obnedex.fyvideo.jobs.WalletSteps.tap;
import static com.obnedex.fyvideo.jobs.WalletSteps.tapItem;
import static com.obnedex.fyvideo.jobs.WalletSteps.texts;
import static com.obnedex.fyvideo.jobs.WalletSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, buying, exchanges, withdrawals, payout accounts, transfers, codes and red-packet records. */
@RunWith(AppTestRunner.class)
public class WalletJobsTest {
    /**
     * Set by start; the navigation helpers and direct onActivityResult calls use it, so start must
     * run first in each test.
     */
    private MainActivity main;

    /**
     * Clears the server's paid flag after every test, so a test that sets it cannot make payments
     * succeed in later tests.
     */
    @After
    public void unpaid() {
        ReplacementServer.setPaid(false);
    }

    /**
     * A failed login is rethrown with the current toast text in the message, keeping the original
     * error as its cause.
     */
    private void start(String mobile) {
        try {
            Screens.login(mobile, "abc123");
        } catch (AssertionError e) {
            throw new AssertionError("login: " + toast(), e);
        }
        main = Screens.open(MainActivity.class);
    }

    /**
     * Opens a new wallet screen on each call, so every balances() call reads the server's current
     * figures instead of an old screen.
     */
    private MyWalletActivity wallet() {
        return go(main, R.id.rl_my_wallet, MyWalletActivity.class);
    }

    /** F, G, Y as the wallet shows them. */
    private double[] balances() {
        // Index 0 is tv_my_lucky_money (F), 1 is tv_my_fruit (G) and 2 is tv_my_pitch (Y);
        // assertMoved takes its changes in this order. A label that is not numeric makes
        // parseDouble throw.
        MyWalletActivity w = wallet();
        return new double[]{Double.parseDouble(text(w, R.id.tv_my_lucky_money)),
                Double.parseDouble(text(w, R.id.tv_my_fruit)), Double.parseDouble(text(w, R.id.tv_my_pitch))};
    }

    /**
     * Each balance must equal its earlier value plus the given change within 1e-6, for example an
     * F of 100.0 with a change of -12.5 must read 87.5.
     */
    private static void assertMoved(double[] before, double f, double g, double y, double[] after) {
        assertEquals("F", before[0] + f, after[0], 1e-6);
        assertEquals("G", before[1] + g, after[1], 1e-6);
        assertEquals("Y", before[2] + y, after[2], 1e-6);
    }

    /**
     * The window's root view, which tapItem and texts search for their targets.
     */
    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void walletShowsBalancesAndItsLedgers() {
        // Each ledger screen must repeat the wallet's own figure for its balance.
        start("13800000001");
        MyWalletActivity w = wallet();
        Activity coins = go(w, R.id.ll_my_lucky_money, MyLuckyMoneyActivity.class);
        assertTrue(texts(coins), texts(coins).contains("[" + text(w, R.id.tv_my_lucky_money) + "]"));
        // A ledger row is a signed amount with two decimals, such as "[+6.60]" or "[-12.50]".
        assertTrue(texts(coins).matches(".*\\[[+-]\\d+\\.\\d{2}].*")); // ledger rows
        Activity pitch = go(w, R.id.ll_my_pitch, MyPitchActivity.class);
        assertTrue(texts(pitch).contains("[" + text(w, R.id.tv_my_pitch) + "]"));
        assertTrue(texts(go(w, R.id.rl_gift_record, GiftRecordActivity.class)).contains("收到阿杰的礼物 玫瑰"));
        Activity fruit = go(w, R.id.ll_my_fruit, FruitWithdrawalDetailsActivity.class);
        String shown = texts(fruit);
        assertTrue(shown, shown.contains("[领红包]") && shown.contains("当前平安果价格：0.5元"));
        // Only that the withdrawal screen opens from the fruit details is checked here.
        go(fruit, R.id.tv_Withdraw, FruitWithdrawalActivity.class);
    }

    @Test
    public void redPacketRecordsOpenTheirDetails() {
        start("13800000001");
        Activity records = go(wallet(), R.id.rl_red_picket_record, RedPicketRecordActivity.class);
        // The record list must show the 6.6 red packet the detail check below refers to.
        assertTrue(texts(records), texts(records).contains("[+6.6]"));
        tapItem(root(records), R.id.rcv_gift_record, 1); // under the totals header
        Activity details = opened(RedPicketRecordDetailsActivity.class);
        assertTrue(texts(details), texts(details).contains("总共1个红包,已领取了1个,总金额6.6"));
    }

    /** Opens the cashier for 10 F-coins (package RF1, 10 yuan) from the wallet. */
    private PaymentHall_UI cashier() {
        // Row 0 of the package list is the 10-coin package, so the cashier must show ￥10.00.
        Activity buy = go(wallet(), R.id.tv_recharge, FukCoinPayActivity.class);
        tapItem(root(buy), R.id.rv_exchange, 0);
        PaymentHall_UI hall = go(buy, R.id.tv_now_pay, PaymentHall_UI.class);
        assertEquals("￥10.00", text(hall, R.id.mAmount));
        return hall;
    }

    /** Taps the newest bound card in the cashier, asks for the SMS code and pays with it. */
    private void quickPay(PaymentHall_UI hall, String mobile) {
        // Ends the wait either on a toast or on the cashier finishing; the callers then check
        // which outcome occurred.
        WalletSteps.quickPay(hall, mobile);
        Screens.waitFor(() -> toast() != null || hall.isFinishing());
    }

    @Test
    public void bindCardThenBuyFCoinsByQuickPay() {
        start("13800000001");
        double[] before = balances();
        PaymentHall_UI hall = cashier();
        RecyclerView cards = hall.findViewById(R.id.mBankRecyclerView);
        // Counted before binding so the wait below needs exactly one new card in the cashier that
        // stays open.
        int known = cards.getAdapter().getItemCount();
        WalletSteps.bindCard(go(hall, R.id.mAddBankLinearLayout, BindAccount_UI.class), "6222021001123456789", "13900000009");
        // the cashier left open lists the new card at once
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == known + 1);
        // The server starts with the paid flag cleared, so this order is reported unpaid and no
        // balance may change.
        quickPay(hall, "13900000009");
        assertEquals("支付未完成，订单未支付", toast());
        assertMoved(before, 0, 0, 0, balances());

        // With the flag set, the next order is reported as paid.
        ReplacementServer.setPaid(true);
        // A fresh cashier is opened for the second order instead of reusing the first.
        hall = cashier();
        quickPay(hall, "13900000009");
        opened(Pay_Success_UI.class);
        // The 10-coin package adds 10 to F and leaves G and Y alone.
        assertMoved(before, 10, 0, 0, balances());
    }

    @Test
    public void cashierAndCardChecks() {
        start("13800000001");
        FukCoinPayActivity buy = go(wallet(), R.id.tv_recharge, FukCoinPayActivity.class);
        click(buy, R.id.tv_now_pay);
        // With no package chosen and nothing typed, paying is refused.
        assertEquals("请选择或输入购买福币数量", toast());
        type(buy, R.id.ed_input, "3");
        click(buy, R.id.tv_now_pay);
        // 3 is below the minimum of 5 coins.
        assertEquals("请输入不少于5个福币数量", toast());

        // The fruit purchase screen is opened by its route path, with greenChannel skipping route
        // interceptors.
        ARouter.getInstance().build("/main/FruitPayActivity").greenChannel().navigation(main);
        FruitPayActivity fruit = opened(FruitPayActivity.class);
        type(fruit, R.id.ed_input, "10");
        PaymentHall_UI hall = go(fruit, R.id.tv_now_pay, PaymentHall_UI.class);
        // 10 fruits are charged ￥20.00, that is 2.00 each, and the goods line names the quantity.
        assertEquals("￥20.00", text(hall, R.id.mAmount));
        assertEquals("平安果×10", text(hall, R.id.mGoodsName));
        tapItem(root(hall), R.id.mRecyclerView, 0);
        // Row 0 of the payment methods answers with the coin_ali_not_install message.
        assertEquals(hall.getString(R.string.coin_ali_not_install), toast());
    }

    /**
     * Submits the screen and enters the password into the popup that opens.
     */
    private void exchange(Activity screen, String pwd) {
        click(screen, R.id.tv_commit);
        password(pwd);
    }

    @Test
    public void exchangeFruitsOrPitchForFCoins() {
        start("13800000001");
        double[] before = balances();
        FruitExchangeActivity fruit = go(wallet(), R.id.tv_first_exchange, FruitExchangeActivity.class);
        // Row 0 trades 10 G for 100 F, as the toast confirms.
        tapItem(root(fruit), R.id.rv_exchange, 0); // 10 fruits for 100 F-coins
        exchange(fruit, "123456");
        waitToast("已成功兑换100.0福币");
        PitchexchangeActivity pitch = go(wallet(), R.id.tv_pitch_exchange, PitchexchangeActivity.class);
        type(pitch, R.id.ed_input, "50");
        exchange(pitch, "123456");
        waitToast("兑换成功");
        // F gains 100 from fruits plus 5 from 50 Y, so Y converts at 10 to 1: 50 Y become 5 F.
        assertMoved(before, 105, -10, -50, balances());
    }

    @Test
    public void exchangeChecksAndRefusals() {
        start("13800000001");
        double[] before = balances();
        FruitExchangeActivity fruit = go(wallet(), R.id.tv_first_exchange, FruitExchangeActivity.class);
        click(fruit, R.id.tv_commit);
        // An empty amount is refused before the password popup.
        assertEquals("请输入果子兑换数量", toast());
        type(fruit, R.id.et_input_number, "2");
        exchange(fruit, "123");
        // A three-digit password fails the six-digit check, and the popup stays open until it is
        // cancelled.
        assertEquals("请输入6位交易密码", toast());
        tap(popup(), R.id.tv_cancel);
        exchange(fruit, "654321");
        waitToast("交易密码错误");
        // After the wrong password the amount field is still editable, so the next step can change
        // it.
        assertTrue(fruit.findViewById(R.id.et_input_number).isFocusable());
        type(fruit, R.id.et_input_number, "100000");
        exchange(fruit, "123456");
        // 100000 fruits exceed the balance and are refused on the server side; all three refusals
        // leave balances unchanged.
        waitToast("平安果余额不足");
        assertMoved(before, 0, 0, 0, balances());
    }

    @Test
    public void withdrawFruitsToABoundAlipay() {
        start("13800000001");
        double[] before = balances();
        FruitWithdrawalActivity out = go(wallet(), R.id.tv_fruit_recharge, FruitWithdrawalActivity.class);
        type(out, R.id.ed_num, "20");
        // 20 fruits come to 10, 0.5 each, matching the price on the fruit details; the regex drops
        // a trailing dot and zeros, so "10.00" and "10.0" read "10".
        assertEquals("10", text(out, R.id.tv_arr_num).replaceAll("\\.0+$", ""));
        out.findViewById(R.id.rb_alipay).performClick();
        // The branch binds an account only when none is shown, so the test passes whether or not
        // one is already bound.
        if (text(out, R.id.tv_account).isEmpty()) {
            click(out, R.id.tv_commit);
            tap(dialog().getWindow().getDecorView(), R.id.btn_confirm);
            // The bind screen is started for a result; it is built from that intent and its result
            // is later handed back the same way.
            Intent bindIntent = shadowOf(out).getNextStartedActivityForResult().intent;
            BundAlipayActivity bind = Screens.open(BundAlipayActivity.class, bindIntent);
            type(bind, R.id.ed_name, "林夕");
            type(bind, R.id.ed_account, "linxi@example.com");
            click(bind, R.id.tv_config);
            waitToast("绑定成功");
            shadowOf(out).receiveResult(bindIntent, Activity.RESULT_OK, new Intent());
            Screens.settle();
            // Switching to the bank option and back makes the screen show the account that was
            // just bound.
            out.findViewById(R.id.rb_blank).performClick();
            out.findViewById(R.id.rb_alipay).performClick();
        }
        assertEquals("linxi@example.com", text(out, R.id.tv_account));
        click(out, R.id.tv_commit);
        password("123456");
        // The withdrawal reports success in an alert dialog, not a toast, so the wait looks for a
        // showing dialog.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("预计三个工作日到账!"));
        // Only G falls, by the 20 fruits withdrawn.
        assertMoved(before, 0, -20, 0, balances());
    }

    @Test
    public void withdrawalChecksAndRefusals() {
        start("13800000001");
        double[] before = balances();
        MyWalletActivity w = wallet();
        FruitWithdrawalActivity out = go(w, R.id.tv_fruit_recharge, FruitWithdrawalActivity.class);
        click(out, R.id.tv_commit);
        assertEquals(out.getString(R.string.please_input_fruit_num), toast());
        // 101 fruits with no payout method chosen is refused before the amount is checked.
        type(out, R.id.ed_num, "101");
        click(out, R.id.tv_commit);
        assertEquals("请选择提现方式", toast());
        out.findViewById(R.id.rb_alipay).performClick();
        // With an account bound, 101 exceeds what may still be withdrawn this month and the server
        // refuses it.
        if (!text(out, R.id.tv_account).isEmpty()) {
            click(out, R.id.tv_commit);
            password("123456");
            Screens.waitFor(() -> toast().startsWith("本月可提现数量剩余"));
        }
        VoiceWithdrawalActivity voice = go(w, R.id.tv_withdrawal, VoiceWithdrawalActivity.class);
        type(voice, R.id.ed_num, "100");
        voice.findViewById(R.id.rb_blank).performClick();
        // Without a bound card a dialog explains it and is dismissed; otherwise the wrong password
        // is refused; either way nothing moves.
        if (text(voice, R.id.tv_account).isEmpty()) {
            click(voice, R.id.tv_commit);
            assertTrue(texts(dialog().getWindow().getDecorView()).contains("您暂未绑定银行卡账号"));
            dialog().dismiss();
        } else {
            click(voice, R.id.tv_commit);
            password("000000");
            waitToast("交易密码错误");
        }
        assertMoved(before, 0, 0, 0, balances());
    }

    private void addCard(BundBlankActivity list, String number, String branch) {
        AddNewBlankActivity add = go(list, R.id.iv_new_add, AddNewBlankActivity.class);
        click(add, R.id.rl_select_open);
        // Picks row 4 of the bank popup and confirms it, so the bank name field is filled.
        tapItem(popup(), R.id.rv_select_type, 4);
        tap(popup(), R.id.tv_config);
        type(add, R.id.ed_blank_number, number);
        type(add, R.id.ed_open_address, branch);
        click(add, R.id.rl_open_address);
        // Accepts the address picker's default choice with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // The chosen address must read as two parts joined by a hyphen, each ending in 市.
        assertTrue(text(add, R.id.tv_open_address).matches(".+市-.+市"));
        click(add, R.id.tv_commit);
        waitToast("银行卡绑定成功");
    }

    @Test
    public void payoutAccountsAddDefaultDeleteAndWechat() {
        start("13800000001");
        AccountManageActivity accounts = go(main, R.id.rl_account_manage, AccountManageActivity.class);
        BundBlankActivity list = go(accounts, R.id.tv_bund_blank, BundBlankActivity.class);
        AddNewBlankActivity add = go(list, R.id.iv_new_add, AddNewBlankActivity.class);
        // Committing with no bank chosen is refused with the please_select_blank_name message.
        click(add, R.id.tv_commit);
        assertEquals(add.getString(R.string.please_select_blank_name), toast());
        addCard(list, "6225880011112222", "陆家嘴支行");
        addCard(list, "6225880033334444", "外滩支行");
        // The list is opened again from the accounts screen so the check reads both cards in a
        // fresh screen.
        list = go(accounts, R.id.tv_bund_blank, BundBlankActivity.class);
        String cards = texts(list);
        assertTrue(cards, cards.contains("2222") && cards.contains("4444"));

        EditBlankActivity edit = go(list, R.id.tv_right, EditBlankActivity.class);
        click(edit, R.id.tv_delete);
        assertEquals("请选择银行卡", toast());
        // Row 0 is the first card added; the check below shows that deleting it leaves the second.
        tapItem(root(edit), R.id.rv_blank_list, 0);
        click(edit, R.id.tv_delete);
        list = go(accounts, R.id.tv_bund_blank, BundBlankActivity.class);
        assertFalse(texts(list), texts(list).contains("6225880011112222"));
        assertTrue(texts(list).contains("6225880033334444"));

        BundWechatActivity wechat = go(accounts, R.id.tv_bund_wechat, BundWechatActivity.class);
        // Saving with no name is refused.
        click(wechat, R.id.tv_config);
        assertEquals("请输入收款人姓名", toast());
        type(wechat, R.id.ed_name, "林夕");
        type(wechat, R.id.ed_account, "linxi_wx");
        click(wechat, R.id.tv_config);
        waitToast("绑定成功");
        wechat = go(accounts, R.id.tv_bund_wechat, BundWechatActivity.class);
        // Reopening the screen shows the saved account in its input field.
        assertEquals("linxi_wx", text(wechat, R.id.ed_account));
    }

    /** Saves the QR card that MyStartCodeActivity shows to a picture file. */
    private File myCodePicture() throws Exception {
        // Takes the QR bitmap straight from the image view, so the drawable must be a
        // BitmapDrawable.
        MyStartCodeActivity card = go(main, R.id.qr_code, MyStartCodeActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_rqcode)).getDrawable()).getBitmap();
        File f = File.createTempFile("mycode", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument 100 has no effect; the file feeds the
            // gallery pick in transferChecksAndRefusals.
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The request code these tests pass to MainActivity.onActivityResult with a SCAN_RESULT extra,
     * so a scan reaches main without the camera.
     */
    private static final int SCAN = 0x0000c0de;

    @Test
    public void transferFCoinsToAScannedUser() {
        start("13800000001");
        double[] before = balances();
        go(main, R.id.tv_scan, ScanActivity.class);
        // A scan result is delivered straight to main, which opens the transfer screen for the
        // scanned user.
        main.onActivityResult(SCAN, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10002,BT017"));
        TransferAccountsActivity transfer = opened(TransferAccountsActivity.class);
        // The recipient's name fills in after a load, so the wait comes before typing the amount.
        Screens.waitFor(() -> "阿杰".equals(text(transfer, R.id.tv_user_name)));
        type(transfer, R.id.ed_transfer_num, "12.5");
        type(transfer, R.id.ed_transfer_explain, "饭钱");
        click(transfer, R.id.tv_transfer_account);
        password("123456");
        waitToast("转账成功");
        // Only F falls, by exactly the 12.5 sent.
        assertMoved(before, -12.5, 0, 0, balances());
    }

    @Test
    public void transferChecksAndRefusals() throws Exception {
        start("13800000001");
        double[] before = balances();
        File picture = myCodePicture();
        ScanActivity scan = go(main, R.id.tv_scan, ScanActivity.class);
        click(scan, R.id.tv_right1);
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The path must be set before the provider is registered and queried, since the provider
        // serves this file for the picked Uri.
        WalletSteps.Photos.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(WalletSteps.Photos.class, "wallet9.photos");
        // Handing back the provider's Uri as the gallery result makes the scan screen decode the
        // user's own code, and it finishes with the self-transfer refusal.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://wallet9.photos/1")));
        Screens.waitFor(scan::isFinishing);
        assertEquals("不能给自己转账", toast());

        main.onActivityResult(SCAN, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10003,BT017"));
        TransferAccountsActivity transfer = opened(TransferAccountsActivity.class);
        click(transfer, R.id.tv_transfer_account);
        // With no amount, the refusal comes only after the password has been entered.
        password("123456");
        waitToast("请输入转账数额");
        type(transfer, R.id.ed_transfer_num, "99999");
        click(transfer, R.id.tv_transfer_account);
        password("123456");
        waitToast("福币余额不足");
        type(transfer, R.id.ed_transfer_num, "1");
        click(transfer, R.id.tv_transfer_account);
        ((EditText) popup().findViewById(R.id.splitEdit1)).setText("123456");
        tap(popup(), R.id.tv_cancel);
        click(transfer, R.id.tv_transfer_account);
        tap(popup(), R.id.tv_pay_config);
        waitToast("请输入6位交易密码");
        assertMoved(before, 0, 0, 0, balances());
    }

    @Test
    public void promotionCodeIsShownCopiedAndItsWechatShareRefused() {
        start("13800000001");
        MyPromotionCodeActivity promo = go(main, R.id.rl_my_promotion_code, MyPromotionCodeActivity.class);
        // The code label and the copied clipboard text must both equal FY1001.
        assertEquals("FY1001", text(promo, R.id.ed_code));
        assertTrue(((ImageView) promo.findViewById(R.id.iv_my_promotion)).getDrawable() instanceof BitmapDrawable);
        click(promo, R.id.tv_copy);
        assertEquals("邀请码已经复制成功！", toast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FY1001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(promo, R.id.tv_share_code);
        // Sharing to WeChat from the share popup is refused with the not-installed toast.
        tap(popup(), R.id.ll_wechat);
        assertEquals("您还未安装微信客户端", toast());
    }

    @Test
    public void promotionCodeNeedsRealName() {
        // The second account has no real-name record, so the promotion screen shows a dialog
        // saying so; the wait allows for it to appear after a load.
        start("13800000002");
        go(main, R.id.rl_my_promotion_code, MyPromotionCodeActivity.class);
        Screens.waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("您尚未实名认证"));
    }
}
