/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the shop
 * (mall home, categories, goods with specifications and stock, delivery addresses, orders through a
 * submit queue, cancel and auto-cancel), the wap shop-order payments (billing: unpaid unless
 * ReplacementServer.isPaid()), today's shopping fee, and the Appapi goods linked to videos (with
 * each user's footprint of goods opened). Seed data: data/shop.json, its pictures plain colours.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShopRoutes {
    static final String PAY_SMS = "SHOPPAY";
    static final long CANCEL_AFTER = 30 * 60 * 1000L;

    private final Store store;
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Order> queue = new HashMap<>();
    private final List<JsonObject> videoGoods = new ArrayList<>();
    private final Map<String, Set<String>> collects = new HashMap<>();
    /** Goods ids each user has opened (getGoodsInfo), newest first. */
    private final Map<String, List<String>> viewed = new HashMap<>();
    private int nextId = 1;

    static final class Order {
        int id;
        String no;
        String userId;
        String token;
        String name;
        String mobile;
        String address;
        BigDecimal total = BigDecimal.ZERO;
        JsonArray detail = new JsonArray();
        List<int[]> stock = new ArrayList<>();
        long created;
        boolean paid;
        boolean cancelled;
        String payTime = "";
        String payType = "";
        /** The payment under way: "4" Alipay, "5" quick pay; failed once confirmed unpaid. */
        String paying;
        boolean failed;
        String smsTo;
    }

    ShopRoutes(WapApi wap, ShopApi shop, AppApi app, Store store) throws Exception {
        this.store = store;
        File f = new File(System.getProperty("stub.data", "stubs/server/data"), "shop.json");
        seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("videoGoods")) {
            videoGoods.add(e.getAsJsonObject());
        }
        seedPictures(seed);
        shop.route("api/index/data", r -> ShopApi.ok(home()));
        shop.route("api/index/rec-goods", r -> goodsList(r, null));
        shop.route("api/default/goods-list", r -> goodsList(r, r.str("cat_id")));
        shop.route("api/goods/detail", r -> ShopApi.ok(goodsDetail(r.str("id"))));
        shop.route("api/default/district", r -> ShopApi.ok(districts()));
        shop.route("api/user/address", r -> addressList(shop.me(r), r));
        shop.route("api/user/address-save", r -> addressSave(shop.me(r), r));
        shop.route("api/user/address-destroy", r -> addressDestroy(shop.me(r), r));
        shop.route("api/order/submit", r -> submit(shop.me(r), r));
        shop.route("api/order/pay-data", r -> payData(shop.me(r), r));
        shop.route("api/order/list", r -> orderList(shop.me(r), r));
        shop.route("api/order/detail", r -> orderDetail(shop.me(r), r));
        shop.route("api/order/list-pay-data", r -> idData(payable(shop.me(r), r.str("id"))));
        shop.route("api/order/cancel", r -> cancel(shop.me(r), r));
        wap.route("/wap/order/orderQuickPayByShop", r -> quickPay(wap.me(r), r));
        wap.route("/wap/order/orderQuickPaySmsByShop", r -> quickPaySms(wap.me(r), r));
        wap.route("/wap/order/orderPayQueryByShop", r -> payQuery(wap.me(r), r));
        wap.route("/wap/order/orderAliAppPayByShop", r -> aliPay(wap.me(r), r));
        wap.route("/wap/task/getTodayShopFeeInfo", r -> WapApi.ok(todayFee(wap.me(r))));
        app.route("Shop.getGoods", r -> AppApi.ok(goodsInfo(app.me(r), vgoods(r.str("goodsid")))));
        app.route("Shop.setCollect", r -> collect(app.me(r), r));
        app.route("Shop.upStatus", r -> goodsStatus(app.me(r), r));
        app.route("Shop.delGoods", r -> goodsDelete(app.me(r), r));
        app.route("Shop.getShop", r -> shopDetail(app.me(r), r));
        app.route("Shop.getGoodsRecord", r -> goodsRecord(app.me(r), r));
        app.route("Shop.setGoods", r -> goodsSave(app.me(r), r));
    }

    /** Each picture the seed names (media.base points at File.get) is served as one plain colour. */
    private static void seedPictures(JsonElement e) throws IOException {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                seedPictures(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                seedPictures(x.getValue());
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/]+\\.(jpg|png)")) {
            ProfileRoutes.seedImage(e.getAsString(), Color.getHSBColor((e.getAsString().hashCode() & 0xff) / 256f, 0.5f, 0.9f));
        }
    }

    // ---- mall

    private JsonObject home() {
        JsonObject d = new JsonObject();
        JsonArray cates = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("cates")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("pic_url", store.media(c.get("pic_url").getAsString()));
            c.addProperty("big_pic_url", c.get("pic_url").getAsString());
            cates.add(c);
        }
        JsonArray banner = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsString());
            o.addProperty("title", b.get("title").getAsString());
            o.addProperty("pic_url", store.media(b.get("pic_url").getAsString()));
            // the app opens page_url as a goods id
            o.addProperty("page_url", b.get("goods_id").getAsString());
            banner.add(o);
        }
        d.add("cates", cates);
        d.add("banner", banner);
        return d;
    }

    private JsonElement goodsList(Req r, String cat) {
        if (cat != null && cat.isEmpty()) {
            throw new Fail("请选择分类");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cat == null ? g.get("rec").getAsBoolean() : cat.equals(g.get("cat_id").getAsString())) {
                all.add(g);
            }
        }
        int size = Math.max(1, r.intParam("limit", 10));
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject g = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("goods_id", g.get("id").getAsString());
            o.addProperty("name", g.get("name").getAsString());
            o.addProperty("cover_pic", store.media(g.getAsJsonArray("pics").get(0).getAsString()));
            o.addProperty("price", g.get("price").getAsString());
            arr.add(o);
        }
        return ShopApi.ok(arr);
    }

    private JsonObject goods(String id) {
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("商品不存在");
    }

    private JsonObject goodsDetail(String id) {
        JsonObject g = goods(id);
        JsonObject o = new JsonObject();
        int gid = g.get("id").getAsInt();
        o.addProperty("id", gid);
        o.addProperty("goods_no", "G" + gid);
        o.addProperty("mall_id", 1);
        o.addProperty("mch_id", 0);
        o.addProperty("name", g.get("name").getAsString());
        o.addProperty("cover_pic", store.media(g.getAsJsonArray("pics").get(0).getAsString()));
        JsonArray pics = new JsonArray();
        int n = 1;
        for (JsonElement p : g.getAsJsonArray("pics")) {
            JsonObject pic = new JsonObject();
            pic.addProperty("id", n++);
            pic.addProperty("pic_url", store.media(p.getAsString()));
            pics.add(pic);
        }
        o.add("pic_url", pics);
        JsonArray groups = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("groups")) {
            JsonObject gr = e.getAsJsonObject();
            JsonObject ag = new JsonObject();
            ag.addProperty("attr_group_id", gr.get("id").getAsInt());
            ag.addProperty("attr_group_name", gr.get("name").getAsString());
            JsonArray list = new JsonArray();
            for (JsonElement a : gr.getAsJsonArray("attrs")) {
                JsonObject at = new JsonObject();
                at.addProperty("attr_id", a.getAsJsonObject().get("id").getAsInt());
                at.addProperty("attr_name", a.getAsJsonObject().get("name").getAsString());
                at.addProperty("pic_url", "");
                list.add(at);
            }
            ag.add("attr_list", list);
            groups.add(ag);
        }
        o.add("attr_groups", groups);
        JsonArray attr = new JsonArray();
        int stock = 0;
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("id", s.get("id").getAsInt());
            a.addProperty("sign_id", s.get("sign").getAsString());
            a.addProperty("no", "");
            a.addProperty("weight", "0");
            a.addProperty("pic_url", "");
            a.addProperty("price", g.get("price").getAsString());
            a.addProperty("stock", s.get("stock").getAsString());
            a.addProperty("goods_id", gid);
            stock += s.get("stock").getAsInt();
            attr.add(a);
        }
        o.add("attr", attr);
        o.addProperty("goods_stock", stock);
        o.addProperty("use_attr", 1);
        o.addProperty("price", g.get("price").getAsString());
        o.addProperty("original_price", g.get("original_price").getAsString());
        o.addProperty("app_share_title", g.get("share_title").getAsString());
        o.addProperty("detail", g.get("detail").getAsString());
        o.addProperty("status", 1);
        JsonObject d = new JsonObject();
        d.add("goods", o);
        d.addProperty("service_phone", seed.get("servicePhone").getAsString());
        return d;
    }

    private JsonObject districts() {
        JsonArray provinces = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("districts")) {
            provinces.add(level(e.getAsJsonObject(), "0", 1));
        }
        JsonObject d = new JsonObject();
        d.add("list", provinces);
        return d;
    }

    private static JsonObject level(JsonObject a, String parent, int level) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsString());
        o.addProperty("name", a.get("name").getAsString());
        o.addProperty("parent_id", parent);
        o.addProperty("level", String.valueOf(level));
        JsonArray list = new JsonArray();
        if (a.has("list")) {
            for (JsonElement e : a.getAsJsonArray("list")) {
                list.add(level(e.getAsJsonObject(), a.get("id").getAsString(), level + 1));
            }
        }
        o.add("list", list);
        return o;
    }

    /** Names of a district id with its city and province, or null when the three do not nest. */
    private String[] place(String provinceId, String cityId, String districtId) {
        for (JsonElement p : seed.getAsJsonArray("districts")) {
            JsonObject po = p.getAsJsonObject();
            if (!po.get("id").getAsString().equals(provinceId)) {
                continue;
            }
            for (JsonElement c : po.getAsJsonArray("list")) {
                JsonObject co = c.getAsJsonObject();
                if (!co.get("id").getAsString().equals(cityId)) {
                    continue;
                }
                for (JsonElement d : co.getAsJsonArray("list")) {
                    if (d.getAsJsonObject().get("id").getAsString().equals(districtId)) {
                        return new String[]{po.get("name").getAsString(), co.get("name").getAsString(),
                                d.getAsJsonObject().get("name").getAsString()};
                    }
                }
            }
        }
        return null;
    }

    // ---- addresses

    private List<JsonObject> addressesOf(User u) {
        return addresses.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    private JsonObject address(User u, String id) {
        for (JsonObject a : addressesOf(u)) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        throw new Fail("收货地址不存在");
    }

    private JsonElement addressList(User u, Req r) {
        List<JsonObject> all = new ArrayList<>(addressesOf(u));
        all.sort((a, b) -> b.get("is_default").getAsString().compareTo(a.get("is_default").getAsString()));
        JsonArray arr = new JsonArray();
        int page = Math.max(1, r.intParam("page", 1));
        for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
            arr.add(all.get(i));
        }
        JsonObject d = new JsonObject();
        d.add("list", arr);
        return ShopApi.ok(d);
    }

    private JsonElement addressSave(User u, Req r) {
        String name = r.str("name");
        String mobile = r.str("mobile");
        String detail = r.str("detail");
        if (name.isEmpty()) {
            throw new Fail("请输入收货人姓名");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String[] p = place(r.str("province_id"), r.str("city_id"), r.str("district_id"));
        if (p == null) {
            throw new Fail("请选择所在地区");
        }
        if (detail.isEmpty()) {
            throw new Fail("请输入详细地址");
        }
        JsonObject a;
        if (r.str("id").isEmpty()) {
            a = new JsonObject();
            a.addProperty("id", String.valueOf(nextId++));
            a.addProperty("user_id", u.userId);
            a.addProperty("type", "0");
            a.addProperty("created_at", Store.now());
            addressesOf(u).add(a);
        } else {
            a = address(u, r.str("id"));
        }
        boolean def = "1".equals(r.str("is_default")) || addressesOf(u).size() == 1;
        if (def) {
            for (JsonObject o : addressesOf(u)) {
                o.addProperty("is_default", "0");
            }
        }
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("province_id", r.str("province_id"));
        a.addProperty("city_id", r.str("city_id"));
        a.addProperty("district_id", r.str("district_id"));
        a.addProperty("province", p[0]);
        a.addProperty("city", p[1]);
        a.addProperty("district", p[2]);
        a.addProperty("detail", detail);
        a.addProperty("address", p[0] + p[1] + p[2] + detail);
        a.addProperty("is_default", def ? "1" : a.has("is_default") ? a.get("is_default").getAsString() : "0");
        a.addProperty("is_delete", "0");
        a.addProperty("updated_at", Store.now());
        JsonObject o = ShopApi.ok(a);
        o.addProperty("msg", "保存成功");
        return o;
    }

    private JsonElement addressDestroy(User u, Req r) {
        JsonObject a = address(u, r.str("id"));
        addressesOf(u).remove(a);
        if ("1".equals(a.get("is_default").getAsString()) && !addressesOf(u).isEmpty()) {
            addressesOf(u).get(0).addProperty("is_default", "1");
        }
        JsonObject o = ShopApi.ok(new JsonObject());
        o.addProperty("msg", "删除成功");
        return o;
    }

    // ---- orders

    private JsonElement submit(User u, Req r) {
        JsonObject form;
        try {
            form = JsonParser.parseString(r.str("form_data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("订单数据错误");
        }
        String addressId = form.has("address_id") && !form.get("address_id").isJsonNull() ? form.get("address_id").getAsString() : "";
        JsonObject a = address(u, addressId);
        Order o = new Order();
        for (JsonElement mch : form.getAsJsonArray("list")) {
            for (JsonElement item : mch.getAsJsonObject().getAsJsonArray("goods_list")) {
                addItem(o, item.getAsJsonObject());
            }
        }
        if (o.detail.size() == 0) {
            throw new Fail("请选择商品");
        }
        for (int[] s : o.stock) {
            JsonObject sku = sku(goods(String.valueOf(s[0])), s[1]);
            sku.addProperty("stock", sku.get("stock").getAsInt() - s[2]);
        }
        o.id = nextId++;
        o.no = "SO" + System.currentTimeMillis() + o.id;
        o.userId = u.userId;
        o.token = store.randomCode("0123456789abcdef", 16);
        o.name = a.get("name").getAsString();
        o.mobile = a.get("mobile").getAsString();
        o.address = a.get("address").getAsString();
        o.created = System.currentTimeMillis();
        orders.add(o);
        String queueId = String.valueOf(o.id * 7 + 1000);
        queue.put(queueId, o);
        JsonObject d = new JsonObject();
        d.addProperty("queue_id", queueId);
        d.addProperty("token", o.token);
        return ShopApi.ok(d);
    }

    private void addItem(Order o, JsonObject item) {
        JsonObject g = goods(item.get("id").getAsString());
        int num = item.has("num") ? item.get("num").getAsInt() : 0;
        if (num < 1) {
            throw new Fail("购买数量不能小于1");
        }
        int skuId = item.has("goods_attr_id") ? item.get("goods_attr_id").getAsInt() : 0;
        JsonObject sku = sku(g, skuId);
        if (sku == null) {
            throw new Fail("请选择规格");
        }
        if (sku.get("stock").getAsInt() < num) {
            throw new Fail("库存不足");
        }
        BigDecimal unit = new BigDecimal(g.get("price").getAsString());
        BigDecimal total = unit.multiply(BigDecimal.valueOf(num));
        o.total = o.total.add(total);
        o.stock.add(new int[]{g.get("id").getAsInt(), skuId, num});
        JsonArray attrList = new JsonArray();
        for (String attrId : sku.get("sign").getAsString().split(":")) {
            for (JsonElement ge : g.getAsJsonArray("groups")) {
                for (JsonElement ae : ge.getAsJsonObject().getAsJsonArray("attrs")) {
                    if (ae.getAsJsonObject().get("id").getAsString().equals(attrId)) {
                        JsonObject at = new JsonObject();
                        at.addProperty("attr_group_id", ge.getAsJsonObject().get("id").getAsString());
                        at.addProperty("attr_group_name", ge.getAsJsonObject().get("name").getAsString());
                        at.addProperty("attr_id", attrId);
                        at.addProperty("attr_name", ae.getAsJsonObject().get("name").getAsString());
                        attrList.add(at);
                    }
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", g.get("name").getAsString());
        info.addProperty("pic_url", store.media(g.getAsJsonArray("pics").get(0).getAsString()));
        info.add("attr_list", attrList);
        info.addProperty("num", String.valueOf(num));
        info.addProperty("total_price", total.toPlainString());
        info.addProperty("total_original_price", new BigDecimal(g.get("original_price").getAsString()).multiply(BigDecimal.valueOf(num)).toPlainString());
        JsonObject d = new JsonObject();
        d.addProperty("goods_id", g.get("id").getAsString());
        d.add("goods_info", info);
        d.addProperty("num", String.valueOf(num));
        d.addProperty("unit_price", unit.toPlainString());
        d.addProperty("total_price", total.toPlainString());
        d.addProperty("total_original_price", info.get("total_original_price").getAsString());
        o.detail.add(d);
    }

    static String time(long ms) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ms));
    }

    private static JsonObject sku(JsonObject g, int id) {
        for (JsonElement e : g.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement payData(User u, Req r) {
        Order o = queue.get(r.str("queue_id"));
        if (o == null || !o.userId.equals(u.userId) || !o.token.equals(r.str("token"))) {
            throw new Fail("订单不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", o.id);
        return ShopApi.ok(d);
    }

    /** The user's order; an unpaid one past its auto-cancel time is cancelled first. */
    private Order order(User u, String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id) && o.userId.equals(u.userId)) {
                if (!o.paid && !o.cancelled && System.currentTimeMillis() > o.created + CANCEL_AFTER) {
                    release(o);
                }
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private void release(Order o) {
        o.cancelled = true;
        for (int[] s : o.stock) {
            JsonObject sku = sku(goods(String.valueOf(s[0])), s[1]);
            sku.addProperty("stock", sku.get("stock").getAsInt() + s[2]);
        }
    }

    private static String statusText(Order o) {
        return o.paid ? "待发货" : o.cancelled ? "已取消" : "待付款";
    }

    private JsonObject row(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(o.id));
        d.addProperty("order_no", o.no);
        d.addProperty("user_id", o.userId);
        d.addProperty("mall_id", "1");
        d.addProperty("mch_id", "0");
        d.addProperty("name", o.name);
        d.addProperty("mobile", o.mobile);
        d.addProperty("address", o.address);
        d.addProperty("total_price", o.total.toPlainString());
        d.addProperty("total_pay_price", o.total.toPlainString());
        d.addProperty("total_goods_price", o.total.toPlainString());
        d.addProperty("is_pay", o.paid ? "1" : "0");
        d.addProperty("pay_type", o.payType);
        d.addProperty("pay_time", o.payTime);
        d.addProperty("is_send", "0");
        d.addProperty("send_time", "");
        d.addProperty("status", o.paid ? "1" : o.cancelled ? "5" : "0");
        d.addProperty("cancel_status", o.cancelled ? "1" : "0");
        d.addProperty("status_text", statusText(o));
        d.addProperty("use_integral_num", "0");
        d.addProperty("created_at", time(o.created));
        d.addProperty("auto_cancel_time", o.paid || o.cancelled ? "" : time(o.created + CANCEL_AFTER));
        d.add("detail", o.detail);
        return d;
    }

    private JsonElement orderList(User u, Req r) {
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId.equals(u.userId)) {
                mine.add(order(u, String.valueOf(orders.get(i).id)));
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
            arr.add(row(mine.get(i)));
        }
        JsonObject d = new JsonObject();
        d.add("list", arr);
        return ShopApi.ok(d);
    }

    private JsonElement orderDetail(User u, Req r) {
        JsonObject d = new JsonObject();
        d.add("detail", row(order(u, r.str("id"))));
        return ShopApi.ok(d);
    }

    private Order payable(User u, String id) {
        Order o = order(u, id);
        if (o.paid) {
            throw new Fail("订单已支付");
        }
        if (o.cancelled) {
            throw new Fail("订单已取消");
        }
        return o;
    }

    private static JsonElement idData(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(o.id));
        return ShopApi.ok(d);
    }

    private JsonElement cancel(User u, Req r) {
        Order o = payable(u, r.str("id"));
        release(o);
        JsonObject a = (JsonObject) idData(o);
        a.addProperty("msg", "订单已取消");
        return a;
    }

    // ---- payments on the wap server (billing)

    private Order payOrder(User u, Req r, boolean checkAmount) {
        Order o = payable(u, r.str("orderId"));
        if (checkAmount) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("amount"));
            } catch (NumberFormatException e) {
                throw new Fail("支付金额错误");
            }
            if (amount.compareTo(o.total) != 0) {
                throw new Fail("支付金额与订单不符");
            }
        }
        return o;
    }

    private JsonObject payState(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.no);
        d.addProperty("status", o.paid ? "2" : o.failed ? "3" : "1");
        d.addProperty("amount", o.total.toPlainString());
        return d;
    }

    private JsonElement quickPay(User u, Req r) {
        Order o = payOrder(u, r, true);
        JsonObject card = null;
        for (JsonObject c : Ledger.of(store).quickCards) {
            if (c.get("userId").getAsString().equals(u.userId) && "2".equals(c.get("status").getAsString())
                    && c.get("quickId").getAsString().equals(r.str("quickId"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("未获取到银行卡信息");
        }
        o.paying = "5";
        o.failed = false;
        o.smsTo = card.get("mobile").getAsString();
        store.sendSms(o.smsTo, PAY_SMS);
        return WapApi.ok(payState(o));
    }

    private JsonElement quickPaySms(User u, Req r) {
        Order o = payable(u, r.str("orderId"));
        if (!"5".equals(o.paying)) {
            throw new Fail("请发送短信验证码");
        }
        String err = store.useSms(o.smsTo, PAY_SMS, r.str("verifyCode"));
        if (err != null) {
            throw new Fail(err);
        }
        settle(o);
        return WapApi.ok(payState(o));
    }

    private JsonElement aliPay(User u, Req r) {
        Order o = payOrder(u, r, true);
        o.paying = "4";
        o.failed = false;
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.no);
        // The body has no sign or sign_type field and uses a fixed app_id, so it only has the
        // shape of an Alipay app-pay order string; real Alipay order strings are signed with the
        // merchant key. The payment then waits for payQuery, which settles it by the test flag.
        d.addProperty("body", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.no + "&total_amount=" + o.total.toPlainString());
        return WapApi.ok(d);
    }

    /** Billing: the payment under way succeeds only when the tests say payments succeed. */
    private void settle(Order o) {
        if (ReplacementServer.isPaid()) {
            o.paid = true;
            o.payType = o.paying;
            o.payTime = Store.now();
            o.failed = false;
        } else {
            o.failed = true;
        }
    }

    private JsonElement payQuery(User u, Req r) {
        Order o = order(u, r.str("orderId"));
        if (!o.paid && o.paying != null && !o.failed) {
            settle(o);
        }
        JsonObject a = WapApi.ok(payState(o));
        if (!o.paid && o.failed) {
            a.addProperty("errMsg", "支付未完成");
        }
        return a;
    }

    private JsonObject todayFee(User u) {
        String today = Store.now().substring(0, 10);
        BigDecimal spent = BigDecimal.ZERO;
        for (Order o : orders) {
            if (o.userId.equals(u.userId) && o.paid && o.payTime.startsWith(today)) {
                spent = spent.add(o.total);
            }
        }
        double fee = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("feeSteps")) {
            JsonObject s = e.getAsJsonObject();
            boolean arrive = spent.compareTo(s.get("price").getAsBigDecimal()) >= 0;
            JsonObject o = new JsonObject();
            o.addProperty("arrive", arrive);
            o.addProperty("price", s.get("price").getAsDouble());
            o.addProperty("fee", s.get("fee").getAsDouble());
            list.add(o);
            if (arrive) {
                fee = s.get("fee").getAsDouble();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("price", spent.doubleValue());
        d.addProperty("fee", fee);
        d.add("list", list);
        return d;
    }

    // ---- goods linked to videos (Appapi)

    private JsonObject vgoods(String id) {
        for (JsonObject g : videoGoods) {
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        throw new Fail("商品不存在");
    }

    private JsonObject own(User u, String id) {
        JsonObject g = vgoods(id);
        if (!g.get("uid").getAsString().equals(u.userId)) {
            throw new Fail("不是您的商品");
        }
        return g;
    }

    private JsonObject shopOf(String uid) {
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        User owner = store.byId(uid);
        if (owner == null) {
            throw new Fail("用户不存在");
        }
        JsonObject s = new JsonObject();
        s.addProperty("uid", uid);
        s.addProperty("name", WapApi.s(owner.nickName) + "的小店");
        s.addProperty("des", "");
        s.addProperty("tel", owner.mobile);
        s.addProperty("thumb", WapApi.s(owner.avatar));
        return s;
    }

    private JsonObject goodsInfo(User u, JsonObject g) {
        JsonObject o = item(g);
        JsonObject shop = shopOf(g.get("uid").getAsString());
        o.addProperty("shop_name", shop.get("name").getAsString());
        o.addProperty("shop_avatar", store.media(shop.get("thumb").getAsString()));
        List<String> seen = viewed.computeIfAbsent(u.userId, k -> new ArrayList<>());
        seen.remove(g.get("id").getAsString());
        seen.add(0, g.get("id").getAsString());
        o.addProperty("iscollect", collects.getOrDefault(u.userId, new HashSet<>()).contains(g.get("id").getAsString()) ? 1 : 0);
        return o;
    }

    private JsonObject item(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("thumb", store.media(g.get("thumb").getAsString()));
        return o;
    }

    private JsonElement collect(User u, Req r) {
        String id = vgoods(r.str("goodsid")).get("id").getAsString();
        Set<String> mine = collects.computeIfAbsent(u.userId, k -> new HashSet<>());
        boolean on = mine.add(id);
        if (!on) {
            mine.remove(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("iscollect", on ? 1 : 0);
        JsonObject a = AppApi.ok(o);
        a.getAsJsonObject("data").addProperty("msg", on ? "收藏成功" : "已取消收藏");
        return a;
    }

    private JsonElement goodsStatus(User u, Req r) {
        JsonObject g = own(u, r.str("goodsid"));
        int status = r.intParam("status", 0);
        if (status != 1 && status != -1) {
            throw new Fail("状态错误");
        }
        g.addProperty("status", status);
        JsonObject a = AppApi.ok(null);
        a.getAsJsonObject("data").addProperty("msg", status == 1 ? "已上架" : "已下架");
        return a;
    }

    private JsonElement goodsDelete(User u, Req r) {
        videoGoods.remove(own(u, r.str("goodsid")));
        JsonObject a = AppApi.ok(null);
        a.getAsJsonObject("data").addProperty("msg", "删除成功");
        return a;
    }

    private JsonElement shopDetail(User u, Req r) {
        String uid = r.str("touid").isEmpty() ? u.userId : r.str("touid");
        JsonObject shop = shopOf(uid).deepCopy();
        shop.addProperty("thumb", store.media(shop.get("thumb").getAsString()));
        boolean owner = uid.equals(u.userId);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : videoGoods) {
            if (g.get("uid").getAsString().equals(uid) && (owner || g.get("status").getAsInt() == 1)) {
                list.add(g);
            }
        }
        JsonObject o = new JsonObject();
        o.add("shopinfo", shop);
        o.addProperty("nums", String.valueOf(list.size()));
        o.add("list", page(list, r));
        return AppApi.ok(o);
    }

    private JsonArray page(List<JsonObject> all, Req r) {
        int p = Math.max(1, r.intParam("p", 1));
        JsonArray arr = new JsonArray();
        for (int i = (p - 1) * 20; i < Math.min(all.size(), p * 20); i++) {
            arr.add(item(all.get(i)));
        }
        return arr;
    }

    /** The goods the user has opened and that are still there, newest first. */
    private JsonElement goodsRecord(User u, Req r) {
        List<JsonObject> seen = new ArrayList<>();
        for (String id : viewed.getOrDefault(u.userId, new ArrayList<>())) {
            for (JsonObject g : videoGoods) {
                if (g.get("id").getAsString().equals(id)) {
                    seen.add(g);
                }
            }
        }
        return AppApi.envelope(0, "", page(seen, r));
    }

    /** Adds goods (new goods wait for review: status 0) or edits the user's own. */
    private JsonElement goodsSave(User u, Req r) {
        String name = r.str("name");
        String price = r.str("price");
        String href = r.str("href");
        if (name.isEmpty()) {
            throw new Fail("请输入商品名称");
        }
        try {
            if (new BigDecimal(price).signum() <= 0) {
                throw new Fail("请输入正确的价格");
            }
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的价格");
        }
        if (!href.startsWith("http")) {
            throw new Fail("请输入正确的商品链接");
        }
        JsonObject g;
        if (r.str("goodsid").isEmpty()) {
            g = new JsonObject();
            int max = 0;
            for (JsonObject o : videoGoods) {
                max = Math.max(max, o.get("id").getAsInt());
            }
            g.addProperty("id", String.valueOf(max + 1));
            g.addProperty("uid", u.userId);
            g.addProperty("status", 0);
            videoGoods.add(g);
        } else {
            g = own(u, r.str("goodsid"));
        }
        g.addProperty("name", name);
        // a picture uploaded to the cloud is named by its file name: keep where it is served
        g.addProperty("thumb", ProfileRoutes.served(r.str("thumb")));
        g.addProperty("des", r.str("des"));
        g.addProperty("price", price);
        g.addProperty("old_price", r.str("old_price"));
        g.addProperty("href", href);
        JsonObject a = AppApi.ok(item(g));
        a.getAsJsonObject("data").addProperty("msg", "提交成功，等待审核");
        return a;
    }
}
