/*
 * Drives the app's shop and wallet screens against a stub server, checking quick pay of a shop
 * order, adding goods with a picture to one's video shop, and a coin transfer between two seed
 * users. The helpers chain screens by tapping a button and taking the screen it started with
 * ShopScreens.next. ReplacementServer's paid flag is static state shared by all tests. Only the
 * quick-pay test turns it on, and the @After hook turns it off again.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.bean.GoodsBean;
import com.obnedex.common.custom.CommonRefreshView;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyWalletActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ScanActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.TransferAccountsActivity;
import com.obnedex.fyvideo.main.old.ui.pay.BindAccount_UI;
import com.obnedex.fyvideo.main.old.ui.pay.Pay_Success_UI;
import com.obnedex.fyvideo.main.old.ui.shop.activity.OrderPayActivity;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingHome_UI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import stubserver.ReplacementServer;

import static com.obnedex.fyvideo.Screens.click;
import static com.obnedex.fyvideo.Screens.open;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static com.obnedex.fyvideo.jobs.WalletSteps.go;
import static com.obnedex.fyvideo.jobs.WalletSteps.opened;
import static com.obnedex.fyvideo.jobs.WalletSteps.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying a shop order by quick pay, adding goods to one's video shop, and a transfer reaching its receiver. */
@RunWith(AppTestRunner.class)
public class ShopPayJobsTest {

    /**
     * Runs after every test, so a test that ends with payments accepted never leaves the next one
     * with the server confirming payments.
     */
    @After
    public void unpaid() {
        ReplacementServer.setPaid(false);
    }

    /** My orders from the shop home; the newest order comes first. */
    private static Activity myOrders() throws Exception {
        // A fresh shop home each call, so the orders screen it leads to loads the list anew rather
        // than showing an older copy.
        ShoppingHome_UI home = open(ShoppingHome_UI.class);
        click(home, R.id.btn_right);
        return ShopScreens.next(home);
    }

    private static String newestOrder(Activity orders) {
        RecyclerView rows = orders.findViewById(R.id.rcv_shop_record);
        // The row with this goods name appearing means the list has loaded. Only then is child 0,
        // the newest order, read, joined as the List's toString form.
        waitFor(() -> ShopScreens.row(rows, "西湖龙井 250g") != null);
        return String.valueOf(ShopScreens.texts(rows.getChildAt(0)));
    }

    /** The newest order's details from my orders, and from there its pay screen. */
    private static OrderPayActivity payFromMyOrders(Activity orders) throws Exception {
        // Position 0 is the newest order, the one just placed.
        WalletSteps.tapItem(orders.getWindow().getDecorView(), R.id.rcv_shop_record, 0);
        Activity details = ShopScreens.next(orders);
        // Waits for the unpaid status, so the pay tap acts on loaded details and not an empty
        // screen.
        waitFor(() -> "待付款".equals(text(details, R.id.tv_courier_status)));
        click(details, R.id.tv_now_pay);
        return (OrderPayActivity) ShopScreens.next(details);
    }

    @Test
    public void payShopOrderByQuickPayWithABoundCard() throws Exception {
        Activity confirm = ShopJobsTest.confirm();
        click(confirm, R.id.tv_now_pay);
        // The confirm screen closes itself once the order is placed, and only then is the pay
        // screen it started taken.
        waitFor(confirm::isFinishing);
        OrderPayActivity pay = (OrderPayActivity) ShopScreens.next(confirm);
        RecyclerView list = pay.findViewById(R.id.mBankRecyclerView);
        // Card count before binding, so the new card's index and the expected count can be derived
        // from it.
        int cards = list.getAdapter().getItemCount();
        WalletSteps.bindCard(go(pay, R.id.mAddBankLinearLayout, BindAccount_UI.class), "6222021001123450012", "13900000012");
        // the pay screen left open lists the new card at once
        waitFor(() -> list.getAdapter().getItemCount() == cards + 1);
        // Leaving the pay screen without paying leaves the order unpaid, to be paid later from my
        // orders.
        click(pay, R.id.btn_back);

        Activity orders = myOrders();
        pay = payFromMyOrders(orders);
        assertEquals("￥256.00", text(pay, R.id.mAmount));
        RecyclerView again = pay.findViewById(R.id.mBankRecyclerView);
        // The second pay screen also shows cards + 1 rows, so the bound card was kept by the
        // server and not only held in the first screen's list.
        waitFor(() -> again.getAdapter().getItemCount() == cards + 1);
        // the code dialog's checks, and the server refusing a wrong code
        WalletSteps.tapItem(pay.getWindow().getDecorView(), R.id.mBankRecyclerView, cards);
        View d = WalletSteps.dialog().getWindow().getDecorView();
        WalletSteps.tap(d, R.id.mPayVEndPay);
        assertEquals("请发送短信验证码", Screens.toast());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        WalletSteps.sendCode(d);
        WalletSteps.tap(d, R.id.mPayVEndPay);
        assertEquals("验证码不能为空", Screens.toast());
        ((EditText) d.findViewById(R.id.mBankCode)).setText("1");
        WalletSteps.tap(d, R.id.mPayVEndPay);
        waitToast("验证码错误");
        WalletSteps.dialog().dismiss();

        // The paid flag is still off, so the server leaves the order unpaid. The newest order then
        // still shows the 256.00 amount and the unpaid status.
        WalletSteps.quickPay(pay, "13900000012");
        waitToast("支付未完成");
        String row = newestOrder(myOrders());
        assertTrue(row, row.contains("256.00") && row.contains("待付款"));

        ReplacementServer.setPaid(true);
        // The same pay screen is reused once the server accepts payment. It closes, and the
        // success screen opens.
        WalletSteps.quickPay(pay, "13900000012");
        waitFor(pay::isFinishing);
        opened(Pay_Success_UI.class);
        // Rereads the orders screen opened earlier until its newest row moves on to the next
        // status.
        waitFor(() -> newestOrder(orders).contains("待发货"));
    }

    @Test
    public void addGoodsWithAPictureToMyShop() throws Exception {
        ShopScreens.login();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.civ_user_head);
        Activity userHome = ShopScreens.next(main);
        click(userHome, R.id.btn_shop);
        Activity shop = ShopScreens.next(userHome);
        // Set up before tapping add, so the thumb tap finds a gallery to pick from.
        ProfileScreens.galleryInstalled();
        click(shop, R.id.btn_add_goods);
        Activity add = ShopScreens.next(shop);
        click(add, R.id.goods_thumb);
        File png = ProfileScreens.image("goods.png");
        ProfileScreens.pick(add, png);
        type(add, R.id.goods_name, "白瓷盖碗");
        type(add, R.id.goods_href, "ftp://shop.host.example/goods/105");
        type(add, R.id.goods_price, "36");
        type(add, R.id.goods_des, "手工拉坯");
        click(add, R.id.btn_goods_submit);
        // An ftp link is refused on the screen with a toast, and the add screen stays open for the
        // corrected https link.
        assertEquals("请输入正确的商品链接", Screens.toast());
        type(add, R.id.goods_href, "https://shop.host.example/goods/105");
        click(add, R.id.btn_goods_submit);
        // The add screen closing is what shows the submit succeeded.
        waitFor(add::isFinishing);
        assertEquals("提交成功，等待审核", Screens.toast());

        click(userHome, R.id.btn_shop);
        Activity again = ShopScreens.next(userHome);
        RecyclerView goods = ((CommonRefreshView) again.findViewById(R.id.refreshView)).getRecyclerView();
        waitFor(() -> ShopScreens.row(goods, "白瓷盖碗") != null);
        assertTrue(ShopScreens.texts(ShopScreens.row(goods, "白瓷盖碗")).toString().contains("36"));
        // its picture is the one uploaded
        List<GoodsBean> shown = ReflectionHelpers.getField(goods.getAdapter(), "mList");
        String thumb = shown.stream().filter(g -> "白瓷盖碗".equals(g.getName())).findFirst().get().getThumb();
        // The bytes behind the stored URL must equal the picked file byte for byte. The URL is the
        // assertion message.
        try (InputStream in = new URL(thumb).openStream()) {
            assertArrayEquals(thumb, Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
    }

    private static double fCoins(MainActivity main) {
        // Opens the wallet from the main screen and parses its balance text, so a non-numeric text
        // fails the test with NumberFormatException.
        return Double.parseDouble(text(go(main, R.id.rl_my_wallet, MyWalletActivity.class), R.id.tv_my_lucky_money));
    }

    private static MainActivity start(String mobile) {
        Screens.login(mobile, "abc123");
        return open(MainActivity.class);
    }

    @Test
    public void transferReachesTheReceiver() {
        // The receiver's balance is read first, under the receiver's own login, before the sender
        // logs in.
        double received = fCoins(start("13800000002"));
        MainActivity main = start("13800000001");
        go(main, R.id.tv_scan, ScanActivity.class);
        // Hands the main screen a scan result directly, as the scanner screen would on returning.
        // The payload is taken as it stands.
        main.onActivityResult(0x0000c0de, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10002,BT017"));
        TransferAccountsActivity transfer = opened(TransferAccountsActivity.class);
        // Waits until the receiver's name has been fetched, so the transfer goes to a resolved
        // user.
        waitFor(() -> "阿杰".equals(text(transfer, R.id.tv_user_name)));
        type(transfer, R.id.ed_transfer_num, "8");
        click(transfer, R.id.tv_transfer_account);
        WalletSteps.password("123456");
        waitToast("转账成功");
        // Logs in as the receiver again and expects exactly 8 more, within 1e-6 for double
        // rounding.
        assertEquals(received + 8, fCoins(start("13800000002")), 1e-6);
    }
}
