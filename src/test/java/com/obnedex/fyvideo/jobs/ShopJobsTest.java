/*
 * Tests the mall and users' own shops screen by screen under Robolectric: taps start activities
 * that next picks up, and waits hold until the server's answers show as texts, toasts or list
 * rows. The static helpers chain into one another. confirm calls details, then addAddress, which
 * uses saveAddress, then chooseSpec, so the order tests start from a goods page that already has
 * an address and a specification. ShopScreens finds rows, dialogs and routed activities and passes
 * results between screens, and ReplacementServer.refuse lets a test make a server path fail.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.common.custom.CommonRefreshView;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.shop.activity.AddShoppingAddressActivity;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingAddressActivity;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingDetails_UI;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingHome_UI;
import com.obnedex.fyvideo.main.old.ui.shop.activity.ShoppingType_UI;

import java.time.Duration;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ReplacementServer;

import static com.obnedex.fyvideo.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShopJobsTest {

    /** Main drawer -> task zone -> shop home, as the app reaches the mall. */
    static ShoppingHome_UI shopHome() throws Exception {
        ShopScreens.login();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_my_treasury);
        Activity zone = next(main);
        click(zone, R.id.rl_task_shopping);
        return (ShoppingHome_UI) next(zone);
    }

    @Test
    public void browseHomeLoadMoreAndCategory() throws Exception {
        ShoppingHome_UI home = shopHome();
        RecyclerView goods = home.findViewById(R.id.mShoppingRecyclerView);
        RecyclerView cates = home.findViewById(R.id.mShoppingTypeRecyclerView);
        // The first page holds 10 goods, and the banner holds a single picture.
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        assertEquals("购物", text(home, R.id.titleView));
        assertNotNull(ShopScreens.row(goods, "西湖龙井 250g"));
        assertEquals(1, ((com.youth.banner.Banner) home.findViewById(R.id.mBanner)).getRealCount());
        // scrolling to the end asks for page 2
        ShopScreens.row(goods, "x");
        waitFor(() -> goods.getAdapter().getItemCount() == 11);
        assertNotNull(ShopScreens.row(goods, "陶瓷茶杯"));
        // Tapping a category opens ShoppingType_UI titled with that category, and its list holds
        // only that category's goods, so the food item shows and the T-shirt does not.
        ShopScreens.tap(cates, "食品");
        ShoppingType_UI type = (ShoppingType_UI) next(home);
        assertEquals("食品", text(type, R.id.titleView));
        RecyclerView list = type.findViewById(R.id.mShoppingRecyclerView);
        waitFor(() -> ShopScreens.row(list, "手工月饼礼盒") != null);
        assertNull(ShopScreens.row(list, "纯棉T恤"));
    }

    @Test
    public void categoryListEndsItsWaitOnAnErrorOrFailure() throws Exception {
        ShopScreens.login();
        // The empty category id is what the server refuses, and the banner extra is an empty JSON
        // array.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingType_UI.class)
                .putExtra("mTitle", "食品").putExtra("mShoppingTypeID", "").putExtra("mitmeBannerList", "[]");
        ShoppingType_UI type = open(ShoppingType_UI.class, intent);
        SwipeRefreshLayout pull = type.findViewById(R.id.mSwipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field, read by reflection
        // so a refresh can be started without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(pull, "mListener");
        // the server refuses a category without an id
        pull.setRefreshing(true);
        listener.onRefresh();
        waitFor(() -> !pull.isRefreshing());
        assertEquals("请选择分类", toast());
        // the shop is down
        ReplacementServer.refuse("/web/index.php");
        // refuse(null) runs in finally, so the refusal set for the shop path ends even if this
        // wait times out; here the only check is that a failure also stops the spinner.
        try {
            pull.setRefreshing(true);
            listener.onRefresh();
            waitFor(() -> !pull.isRefreshing());
        } finally {
            ReplacementServer.refuse(null);
        }
    }

    /** Logged in, from the shop home to the details of the named goods. */
    static ShoppingDetails_UI details(String name) throws Exception {
        // Opens ShoppingHome_UI directly rather than through the drawer, then waits until the
        // named goods is listed and its details page shows that name.
        ShopScreens.login();
        ShoppingHome_UI home = open(ShoppingHome_UI.class);
        RecyclerView goods = home.findViewById(R.id.mShoppingRecyclerView);
        waitFor(() -> ShopScreens.row(goods, name) != null);
        ShopScreens.tap(goods, name);
        ShoppingDetails_UI details = (ShoppingDetails_UI) next(home);
        waitFor(() -> name.equals(text(details, R.id.mShoppingName)));
        return details;
    }

    /** Fills the address form and saves it; the district is the picker's first one. */
    static void saveAddress(Activity list, Activity form, String name, String detail, boolean isDefault) {
        // The phone is always a valid 11-digit number; the district comes from the picker dialog
        // that tapping the region field opens, and settle lets that pick take effect before
        // saving.
        type(form, R.id.ed_add_address_name, name);
        type(form, R.id.ed_add_address_phone, "13912345678");
        type(form, R.id.ed_add_address_details, detail);
        ((CheckBox) form.findViewById(R.id.rb_default_set)).setChecked(isDefault);
        click(form, R.id.ed_add_address);
        ((AlertDialog) ShopScreens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        click(form, R.id.tv_save_address);
        // The form finishes with a toast, and its result then goes back to the list activity,
        // where callers wait for the new row.
        waitFor(form::isFinishing);
        assertEquals("保存成功", toast());
        ShopScreens.result(form, list);
    }

    /** From the goods details: opens the address list and adds one address. */
    static ShoppingAddressActivity addAddress(ShoppingDetails_UI details, String name) throws Exception {
        // The goods page's address row opens the list, and the list's right-hand button opens an
        // empty form; this address is saved as not default.
        click(details, R.id.mAdderessTouch);
        ShoppingAddressActivity list = (ShoppingAddressActivity) next(details);
        click(list, R.id.iv_right);
        Activity form = next(list);
        saveAddress(list, form, name, "南京东路1号", false);
        return list;
    }

    @Test
    public void addressesAddEditDeleteDefaultAndChoose() throws Exception {
        ShoppingDetails_UI details = details("西湖龙井 250g");
        ShoppingAddressActivity list = addAddress(details, "张三");
        RecyclerView rows = list.findViewById(R.id.rcv_shop_address);
        waitFor(() -> ShopScreens.row(rows, "张三") != null);
        // An address row shows the region and the detail joined, the region being the picker's
        // first district, 上海市上海市黄浦区.
        assertTrue(ShopScreens.texts(rows).contains("上海市上海市黄浦区南京东路1号"));
        click(list, R.id.iv_right);
        // Saving 李四 as the default moves the default badge off 张三.
        saveAddress(list, next(list), "李四", "淮海路2号", true);
        waitFor(() -> ShopScreens.row(rows, "李四") != null);
        assertTrue(ShopScreens.row(rows, "李四").findViewById(R.id.tv_shop_address_default).isShown());
        assertFalse(ShopScreens.row(rows, "张三").findViewById(R.id.tv_shop_address_default).isShown());
        // edit: the form comes filled in
        ShopScreens.tap(rows, "张三", R.id.iv_shopping_update);
        Activity form = next(list);
        // Only the detail changes; the row then shows the same region followed by 南京东路88号.
        assertEquals("上海市上海市黄浦区", text(form, R.id.ed_add_address));
        type(form, R.id.ed_add_address_details, "南京东路88号");
        click(form, R.id.tv_save_address);
        waitFor(form::isFinishing);
        ShopScreens.result(form, list);
        waitFor(() -> ShopScreens.texts(rows).contains("上海市上海市黄浦区南京东路88号"));
        // delete the default one: the other becomes the default
        ShopScreens.tap(rows, "李四", R.id.iv_shopping_delete);
        // Deleting asks for confirmation in a dialog first.
        ShopScreens.dialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShopScreens.row(rows, "李四") == null);
        assertTrue(ShopScreens.row(rows, "张三").findViewById(R.id.tv_shop_address_default).isShown());
        // choosing one fills the goods details
        ShopScreens.tap(rows, "张三");
        assertTrue(list.isFinishing());
        assertEquals("张三", text(details, R.id.mAdderssUserName));
        assertEquals("上海市上海市黄浦区南京东路88号", text(details, R.id.mAdderess));
    }

    @Test
    public void addressFormChecksItsFields() throws Exception {
        ShopScreens.login();
        Activity form = open(AddShoppingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddShoppingAddressActivity.class).putExtras(new Bundle()));
        // Each step sets name and phone and saves. The toasts show the form checks the name, then
        // that a phone is given, then the phone's form (the seven-digit 1391234 fails), then the
        // region, stopping at the first failure.
        String[][] steps = {{"", "", ""}, {"王五", "", ""}, {"王五", "1391234", ""}, {"王五", "13912345678", ""}};
        String[] toasts = {"请输入姓名", "请输入手机号", "请输入正确的手机号", "请选择所在地区"};
        for (int i = 0; i < steps.length; i++) {
            type(form, R.id.ed_add_address_name, steps[i][0]);
            type(form, R.id.ed_add_address_phone, steps[i][1]);
            click(form, R.id.tv_save_address);
            assertEquals(toasts[i], toast());
        }
        // With a region picked, the detail is the only field left empty, so saving reports it and
        // the form stays open.
        click(form, R.id.ed_add_address);
        ((AlertDialog) ShopScreens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        click(form, R.id.tv_save_address);
        assertEquals("请输入详细地址", toast());
        assertFalse(form.isFinishing());
    }

    /** Chooses a specification and quantity in the dialog and confirms it. */
    static Dialog chooseSpec(ShoppingDetails_UI details, String spec, int adds) {
        // The buy button opens the specification dialog; a null spec leaves it unchosen, and the
        // plus button is tapped adds times.
        click(details, R.id.mBuyTouch);
        Dialog dialog = ShopScreens.dialog();
        if (spec != null) {
            ShopScreens.tap(dialog.findViewById(R.id.mRecyclerView01), spec);
        }
        for (int i = 0; i < adds; i++) {
            dialog.findViewById(R.id.mAdd).performClick();
        }
        // Advances the main looper's clock three seconds so tasks posted with a delay run before
        // the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog.findViewById(R.id.mFromTouch).performClick();
        settle();
        return dialog;
    }

    /** Goods details -> address -> two cans -> order confirmation. */
    static Activity confirm() throws Exception {
        ShoppingDetails_UI details = details("西湖龙井 250g");
        // The goods page shows the current price, 128.00, and the former one, 168.00.
        assertEquals("￥128.00", text(details, R.id.mXJ));
        assertEquals("￥168.00", text(details, R.id.mYJ));
        assertEquals("明前新茶", text(details, R.id.mApp_share_title));
        ShopScreens.tap(addAddress(details, "张三").findViewById(R.id.rcv_shop_address), "张三");
        // The quantity starts at 1, so one add makes two cans; next then returns the order
        // confirmation screen.
        chooseSpec(details, "罐装", 1);
        return next(details);
    }

    @Test
    public void orderConfirmOpensPayScreen() throws Exception {
        Activity confirm = confirm();
        assertEquals("张三", text(confirm, R.id.tv_order_name));
        assertEquals("规格  罐装  ", text(confirm, R.id.tv_order_shop_color));
        assertEquals("x 2", text(confirm, R.id.tv_order_shop_num));
        // Two cans at 128.00 each give 256.00, which the confirmation and then the payment screen
        // both show.
        assertEquals("￥256.00", text(confirm, R.id.tv_real_spending));
        // Paying finishes the confirmation and starts the payment screen, whose list of payment
        // ways must include 支付宝.
        click(confirm, R.id.tv_now_pay);
        waitFor(confirm::isFinishing);
        Activity pay = next(confirm);
        assertEquals("￥256.00", text(pay, R.id.mAmount));
        assertEquals("西湖龙井 250g", text(pay, R.id.mGoodsName));
        RecyclerView ways = pay.findViewById(R.id.mRecyclerView);
        waitFor(() -> ShopScreens.row(ways, "支付宝") != null);
    }

    @Test
    public void specificationAddressAndStockRules() throws Exception {
        ShoppingDetails_UI details = details("西湖龙井 250g");
        // The dialog checks the specification before the address: with neither, the spec toast
        // comes first, and with a spec but no address the address toast follows.
        chooseSpec(details, null, 0);
        assertEquals("请选择规格", toast());
        chooseSpec(details, "罐装", 0);
        assertEquals("收货地址为空", toast());
        ShopScreens.tap(addAddress(details, "张三").findViewById(R.id.rcv_shop_address), "张三");
        // the bag has no stock: the server refuses the order
        chooseSpec(details, "袋装", 0);
        // The bag passes the dialog; the refusal comes at payment and leaves the confirmation
        // open.
        Activity confirm = next(details);
        click(confirm, R.id.tv_now_pay);
        waitFor(() -> "库存不足".equals(toast()));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void myOrdersDetailsCountdownAndCancel() throws Exception {
        // confirm builds a pending two-can order, and paying places it; the home screen's right
        // button then opens the order list.
        click(confirm(), R.id.tv_now_pay);
        ShoppingHome_UI home = open(ShoppingHome_UI.class);
        click(home, R.id.btn_right);
        Activity orders = next(home);
        RecyclerView rows = orders.findViewById(R.id.rcv_shop_record);
        waitFor(() -> ShopScreens.row(rows, "西湖龙井 250g") != null);
        assertTrue(ShopScreens.texts(rows).containsAll(Arrays.asList("256.00", "待付款")));
        ShopScreens.tap(rows, "西湖龙井 250g");
        Activity order = next(orders);
        waitFor(() -> "待付款".equals(text(order, R.id.tv_courier_status)));
        assertEquals("张三", text(order, R.id.tv_order_name));
        assertEquals("规格  罐装", text(order, R.id.tv_order_shop_color));
        // The cancel countdown reads 00:30 or 00:29 and some seconds, allowing for the time that
        // passes between placing and reading the order.
        assertTrue(text(order, R.id.tv_cancle_time).matches("00:(29|30):\\d\\d"));
        click(order, R.id.tv_cancle_order);
        waitFor(order::isFinishing);
        // The order list shows the cancellation without being reopened.
        waitFor(() -> ShopScreens.texts(rows).contains("已取消"));
    }

    @Test
    public void mallBannerAndGoodsShowTheirPictures() throws Exception {
        ShoppingHome_UI home = shopHome();
        RecyclerView goods = home.findViewById(R.id.mShoppingRecyclerView);
        // Both the banner and the goods row are waited on, because their pictures arrive after the
        // lists do.
        waitFor(() -> ShopScreens.pictured(home.findViewById(R.id.mBanner)));
        waitFor(() -> ShopScreens.pictured(ShopScreens.row(goods, "西湖龙井 250g")));
    }

    /** Logged in as 10001: main screen -> own home -> own shop. */
    static Activity ownShop() throws Exception {
        ShopScreens.login();
        MainActivity main = open(MainActivity.class);
        // The main screen's avatar opens the logged-in user's own home, whose shop button opens
        // the shop.
        click(main, R.id.civ_user_head);
        Activity userHome = ShopScreens.next(main);
        click(userHome, R.id.btn_shop);
        return ShopScreens.next(userHome);
    }

    @Test
    public void ownShopGoodsFromUserHome() throws Exception {
        Activity shop = ownShop();
        waitFor(() -> "小夕的茶铺".equals(text(shop, R.id.title)));
        assertEquals("联系电话 13800000001", text(shop, R.id.phone_num));
        // The owner sees the add-goods button; a visitor does not, as the last test checks.
        assertTrue(shop.findViewById(R.id.btn_add_goods).isShown());
        RecyclerView goods = ((CommonRefreshView) shop.findViewById(R.id.refreshView)).getRecyclerView();
        waitFor(() -> ShopScreens.row(goods, "茶具套装") != null);
        ShopScreens.tap(goods, "龙井茶礼盒");
        Activity detail = ShopScreens.next(shop);
        waitFor(() -> "龙井茶礼盒".equals(text(detail, R.id.name)));
        assertEquals("小夕的茶铺", text(detail, R.id.shop_name));
        click(detail, R.id.btn_buy);
        // Buying one's own goods is refused with a toast that is checked right after the tap.
        assertEquals("不能对自己的商品操作", toast());
        // adding goods checks the form before anything is uploaded
        click(shop, R.id.btn_add_goods);
        Activity add = ShopScreens.next(shop);
        // Submitting the empty add form stops at the first check, the goods picture.
        click(add, R.id.btn_goods_submit);
        assertEquals("请上传商品图片", toast());
    }

    @Test
    public void goodsFootprintListsTheGoodsOpenedNewestFirst() throws Exception {
        Activity shop = ownShop();
        RecyclerView goods = ((CommonRefreshView) shop.findViewById(R.id.refreshView)).getRecyclerView();
        waitFor(() -> ShopScreens.row(goods, "茶具套装") != null);
        // The two goods are opened in this order, so 龙井茶礼盒 is the newest footprint.
        for (String name : new String[]{"茶具套装", "龙井茶礼盒"}) {
            ShopScreens.tap(goods, name);
            Activity detail = ShopScreens.next(shop);
            waitFor(() -> name.equals(text(detail, R.id.name)));
        }
        click(shop, R.id.btn_goods_record);
        Activity record = ShopScreens.next(shop);
        RecyclerView rows = ((CommonRefreshView) record.findViewById(R.id.refreshView)).getRecyclerView();
        waitFor(() -> ShopScreens.row(rows, "茶具套装") != null);
        // Row 0 is the last goods opened and row 1 the first, so the footprint lists the newest
        // first; tapping a footprint row opens that goods again.
        assertTrue(ShopScreens.texts(rows.getChildAt(0)).contains("龙井茶礼盒"));
        assertTrue(ShopScreens.texts(rows.getChildAt(1)).contains("茶具套装"));
        ShopScreens.tap(rows, "茶具套装");
        Activity detail = ShopScreens.next(record);
        waitFor(() -> "茶具套装".equals(text(detail, R.id.name)));
    }

    @Test
    public void othersGoodsCollectAndBuyLink() throws Exception {
        ShopScreens.login("13800000002");
        // a user's home, as a video opens it -> the shop -> goods
        RouteUtil.forwardUserHome("10001");
        Activity userHome = ShopScreens.routed();
        click(userHome, R.id.btn_shop);
        Activity shop = ShopScreens.next(userHome);
        RecyclerView goods = ((CommonRefreshView) shop.findViewById(R.id.refreshView)).getRecyclerView();
        waitFor(() -> ShopScreens.row(goods, "龙井茶礼盒") != null);
        // Logged in as 13800000002, the visitor does not see the add-goods button.
        assertFalse(shop.findViewById(R.id.btn_add_goods).isShown());
        ShopScreens.tap(goods, "龙井茶礼盒");
        Activity detail = ShopScreens.next(shop);
        waitFor(() -> "龙井茶礼盒".equals(text(detail, R.id.name)));
        assertEquals("￥99", text(detail, R.id.price_now));
        // Collect toggles: the first tap collects and the second undoes it, each confirmed by its
        // toast.
        click(detail, R.id.btn_collect);
        waitFor(() -> "收藏成功".equals(toast()));
        click(detail, R.id.btn_collect);
        waitFor(() -> "已取消收藏".equals(toast()));
        click(detail, R.id.btn_buy);
        // Buying another user's goods starts an activity for the goods link rather than an in-app
        // order.
        assertEquals("https://shop.host.example/goods/101",
                shadowOf(detail).getNextStartedActivity().getDataString());
        // from the shop, "to shop" goes back to it
        click(detail, R.id.btn_to_shop);
        assertTrue(detail.isFinishing());
    }
}
