/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the wallet
 * routes of the wap API: balances and ledgers (Ledger), buying F-coins and fruits through orders and
 * quick pay (billing: unpaid unless ReplacementServer.isPaid()), card signing, exchanges,
 * withdrawals, payout accounts, transfers, the QR and promotion codes, gift and red-packet records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Ledger.fmt;
import static stubserver.Ledger.obj;
import static stubserver.WapApi.ok;
import static stubserver.WapApi.s;

/**
 * Wallet routes keep every balance, order, card, payout account and withdrawal in memory. Balances
 * and ledgers go through the shared Ledger, while payout accounts, bank cards, withdrawals and
 * orders live in this object's maps. No outside payment, bank or SMS provider is reached by the
 * code here: an order becomes paid only through pay(), which depends on
 * ReplacementServer.isPaid(). A quick-pay card is signed once the SMS code checks out.
 */
public final class WalletRoutes {
    static final String QUICK_PAY = "QUICKPAY";
    static final String QUICK_SIGN = "QUICKSIGN";

    private final WapApi wap;
    private final Store store;
    private final Ledger ledger;
    private final Map<String, List<JsonObject>> banks = new HashMap<>();
    private final Map<String, JsonObject> alipay = new HashMap<>();
    private final Map<String, JsonObject> wechat = new HashMap<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    public WalletRoutes(WapApi wap, ShopApi shop, AppApi app, Store store) {
        this.wap = wap;
        this.store = store;
        this.ledger = Ledger.of(store);
        // Buying F coins (BT200) and fruits (BT520) is registered as order kinds on the shared
        // Ledger. createOrder prices an order through the kind, and pay() credits it through the
        // same kind's paid().
        ledger.orderKinds.put("BT200", buyKind("F", "fCoinPacks", "rfId", "fuCoin", "RNB_F_RATE"));
        ledger.orderKinds.put("BT520", buyKind("G", "gzPacks", "rgId", "gzCoin", "RNB_GZ_RATE"));
        // balances and ledgers
        wap.route("/wap/acct/AcctInfo", r -> {
            User u = wap.me(r);
            return ok(obj("fBalance", fmt(ledger.balance(u.userId, "F")), "gBalance", ledger.balance(u.userId, "G"),
                    "yBalance", fmt(ledger.balance(u.userId, "Y"))));
        });
        wap.route("/wap/acct/listAcctLog", r -> WapApi.list(ledger.entries(wap.me(r).userId, r.str("acctType"),
                r.str("feeInDe")), r, e -> e));
        wap.route("/wap/acct/getGzAcctInfo", this::gzAcctInfo);
        wap.route("/wap/acct/listTeamGzPrice", r -> list(ledger.seedArray("priceTiers")));
        wap.route("/wap/acct/getGzCashInfo", r -> ok(account(wap.me(r), "G")));
        wap.route("/wap/acct/paymentInformation", r -> ok(account(wap.me(r), "Y")));
        wap.route("/wap/resour/proportion", this::proportion);
        wap.route("/wap/gift/listGiftLog", r -> WapApi.list(mine(ledger.gifts, wap.me(r)), r, e -> e));
        wap.route("/wap/acct/listRedPackLog", r -> {
            ledger.expireRedPacks();
            return WapApi.list(mine(ledger.redLog, wap.me(r)), r, e -> e);
        });
        wap.route("/wap/acct/redPackStatistics", this::redStatistics);
        wap.route("/wap/acct/redPackDetails", this::redDetails);
        // exchanges, withdrawals, transfers
        wap.route("/wap/exchange/gExchangeFDef", r -> list(ledger.seedArray("gExchange")));
        wap.route("/wap/exchange/yExchangeFDef", r -> list(ledger.seedArray("yExchange")));
        wap.route("/wap/exchange/gExchangef", r -> exchange(r, "G", "gExchange", "geCoin", "logId"));
        wap.route("/wap/exchange/yExchangeF", r -> exchange(r, "Y", "yExchange", "yeCoin", "yfId"));
        wap.route("/wap/acct/cashOutGzCoin", r -> cashOut(r, "G"));
        wap.route("/wap/acct/cashOutYCoin", r -> cashOut(r, "Y"));
        wap.route("/wap/acct/transfer", this::transfer);
        // payout accounts
        wap.route("/wap/acct/queryAliPay", r -> ok(payee(alipay.get(wap.me(r).userId))));
        wap.route("/wap/acct/queryWechatPay", r -> ok(payee(wechat.get(wap.me(r).userId))));
        wap.route("/wap/acct/saveAliPay", r -> savePayee(r, alipay, "aliNo", "请输入您的支付宝账号"));
        wap.route("/wap/acct/saveWechatPay", r -> savePayee(r, wechat, "wechatNo", "请输入您的微信账号"));
        wap.route("/wap/acct/listBank", r -> Ledger.all(cards(wap.me(r))));
        wap.route("/wap/acct/saveBankPay", this::saveBank);
        wap.route("/wap/acct/updateDefaultFlag", r -> {
            User u = wap.me(r);
            JsonObject c = card(u, r.str("bankId"));
            cards(u).forEach(o -> o.addProperty("defaultFlag", o == c ? "1" : "0"));
            c.addProperty("updateTime", Store.now());
            return ok(obj());
        });
        wap.route("/wap/acct/deleteBankPay", r -> {
            User u = wap.me(r);
            JsonObject c = card(u, r.str("bankId"));
            cards(u).remove(c);
            if ("1".equals(c.get("defaultFlag").getAsString()) && !cards(u).isEmpty()) {
                cards(u).get(0).addProperty("defaultFlag", "1");
            }
            return ok(obj());
        });
        wap.route("/wap/acct/listBankCode", r -> list(ledger.seedArray("banks")));
        wap.route("/wap/acct/listBankCodeCh", r -> list(ledger.seedArray("banks")));
        wap.route("/wap/acct/listBankDistrict", r -> list(ledger.seedArray("bankDistricts")));
        // buying through orders
        wap.route("/wap/acct/buyFCoinView", r -> list(ledger.seedArray("fCoinPacks")));
        wap.route("/wap/acct/buyGzCoinView", r -> list(ledger.seedArray("gzPacks")));
        wap.route("/wap/order/getUserPayWay", this::payWays);
        wap.route("/wap/order/createOrder", r -> ok(createOrder(wap.me(r), r.str("busiType"), r.str("extendData"))));
        wap.route("/wap/order/orderQuickPay", this::orderQuickPay);
        wap.route("/wap/quickPay/quickPay", r -> {
            User u = wap.me(r);
            JsonObject o = createOrder(u, r.str("busiType"), r.str("extendData"));
            return sendPayCode(u, o, r.str("quickId"));
        });
        wap.route("/wap/quickPay/quickPaySmsOk", this::quickPaySmsOk);
        wap.route("/wap/order/orderPayQuery", r -> {
            JsonObject o = order(wap.me(r), r.str("orderNo"));
            JsonObject a = ok(copyOut(o));
            if ("3".equals(o.get("status").getAsString())) {
                a.addProperty("errMsg", "支付未完成，订单未支付");
            }
            return a;
        });
        wap.route("/wap/quickPay/queryQuickPayOrder", r -> {
            JsonObject o = order(wap.me(r), r.str("orderNo"));
            return ok(obj("orderNo", o.get("orderNo"), "status", o.get("status")));
        });
        wap.route("/wap/order/orderAliAppPay", this::aliAppPay);
        wap.route("/wap/quickPay/quickSign", this::quickSign);
        wap.route("/wap/quickPay/quickSignSmsOk", this::quickSignSmsOk);
        wap.route("/wap/quickPay/queryQuickSignOrder", r -> ok(signing(wap.me(r), r.str("orderNo"))));
        wap.route("/wap/quickPay/getQuickSign", r -> {
            List<JsonObject> q = signedCards(wap.me(r));
            return ok(q.isEmpty() ? null : q.get(0));
        });
        // codes and the transfer target
        wap.route("/wap/user/getTransferCode", r -> {
            User u = wap.me(r);
            return ok(obj("userId", u.userId, "code", s(u.fyNo), "codeType", "BT017", "url", "", "faceAuth", s(u.faceAuth)));
        });
        wap.route("/wap/user/getInvitCode", r -> {
            User u = wap.me(r);
            String url = ledger.seed.get("promoUrl").getAsString() + s(u.inviteCode);
            return ok(obj("userId", u.userId, "code", s(u.inviteCode), "codeType", "", "url", url,
                    "faceAuth", "1".equals(u.faceAuth) ? "1" : "0"));
        });
        wap.route("/wap/user/getUserForOther", this::userForOther);
    }

    // ---- balances

    private JsonElement gzAcctInfo(Req r) {
        User u = wap.me(r);
        double bal = ledger.balance(u.userId, "G");
        double price = ledger.fruitPrice(u.userId);
        int newUsers = 0;
        for (User o : store.users.values()) {
            if (u.userId.equals(o.supUserId) && s(o.createTime).startsWith(Ledger.today())) {
                newUsers++;
            }
        }
        return ok(obj("price", fmt(price), "teamNum", String.valueOf(ledger.teamSize(u.userId)),
                "totalPrice", String.format("%.2f", bal * price), "newUser", String.valueOf(newUsers), "balance", bal));
    }

    /** AccountBean.data for the fruit (G) or pitch (Y) withdrawal screens. */
    private JsonObject account(User u, String type) {
        JsonObject bank = null;
        for (JsonObject c : cards(u)) {
            if (bank == null || "1".equals(c.get("defaultFlag").getAsString())) {
                bank = c;
            }
        }
        double rate = "G".equals(type) ? ledger.fruitPrice(u.userId) : ledger.seed.get("yCashRate").getAsDouble();
        return obj("gzCashTips", ledger.seed.get("gzCashTips").getAsString(),
                "monthLimitNum", ledger.tier(u.userId).get("monthLimitNum").getAsString(),
                "userGz", ledger.balance(u.userId, "G"), "userY", ledger.balance(u.userId, "Y"), "value", fmt(rate),
                "userBankVo", bank, "userAliVo", alipay.get(u.userId), "userWechatVo", wechat.get(u.userId));
    }

    private JsonElement proportion(Req r) {
        for (JsonElement e : ledger.seedArray("params")) {
            if (e.getAsJsonObject().get("paramCode").getAsString().equals(r.str("paramCode"))) {
                return ok(e);
            }
        }
        throw new Fail("参数不存在");
    }

    // ---- red packets and gifts

    private JsonElement redStatistics(Req r) {
        User u = wap.me(r);
        ledger.expireRedPacks();
        int sent = 0;
        double sumSent = 0;
        for (Ledger.RedPack p : ledger.redPacks) {
            if (p.fromUserId.equals(u.userId)) {
                sent++;
                sumSent += p.money;
            }
        }
        int recv = 0;
        double sumRecv = 0;
        for (JsonObject e : mine(ledger.redLog, u)) {
            if ("1".equals(e.get("changeType").getAsString())) {
                recv++;
                sumRecv += e.get("money").getAsDouble();
            }
        }
        return ok(obj("userId", u.userId, "totalSendPack", String.valueOf(sent), "totalRecvPack", String.valueOf(recv),
                "sumSendPack", Ledger.round(sumSent), "sumRecvPack", Ledger.round(sumRecv)));
    }

    private JsonElement redDetails(Req r) {
        User u = wap.me(r);
        ledger.expireRedPacks();
        Ledger.RedPack p = ledger.redPack(r.str("redId"));
        boolean took = false;
        if (p != null) {
            for (JsonObject t : p.takes) {
                took |= t.get("userId").getAsString().equals(u.userId);
            }
        }
        if (p == null || (!p.fromUserId.equals(u.userId) && !took)) {
            throw new Fail("红包不存在");
        }
        JsonArray list = new JsonArray();
        p.takes.forEach(list::add);
        String status = p.takes.size() >= p.num ? "2" : p.refunded ? "3" : "1";
        return ok(obj("redPackId", p.redPackId, "num", String.valueOf(p.num),
                "sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(p.sendTime)),
                "money", fmt(p.money), "userId", p.fromUserId, "receiveNum", String.valueOf(p.takes.size()),
                "remark", p.title, "restNum", String.valueOf(p.num - p.takes.size()), "status", status,
                "title", p.title, "list", list));
    }

    // ---- exchanges, withdrawals, transfers

    /** Fruit (G) or pitch (Y) into F-coins: type "2" a preset (its id in idKey), "3" a typed amount. */
    private JsonElement exchange(Req r, String from, String presets, String fromKey, String idKey) {
        User u = wap.me(r);
        ledger.checkTradePwd(u, r.str("pwd"));
        double num;
        double f;
        String id = r.str(idKey);
        if ("2".equals(r.str("type")) || !id.isEmpty()) {
            JsonObject p = find(ledger.seedArray(presets), "yfId", id);
            if (p == null) {
                throw new Fail("请选择兑换数量");
            }
            num = p.get(fromKey).getAsDouble();
            f = p.get("feCoin").getAsDouble();
        } else {
            num = positive(r.str("num"), "请输入" + Ledger.currency(from) + "兑换数量");
            f = "G".equals(from) ? num * ledger.seed.get("gToF").getAsDouble()
                    : Math.floor(num * ledger.seed.get("yToF").getAsDouble() * 100) / 100;
            if (f <= 0) {
                throw new Fail("兑换数量太少");
            }
        }
        ledger.move(u.userId, from, -num, "BT210", Ledger.currency(from) + "兑换福币");
        ledger.move(u.userId, "F", f, "BT210", Ledger.currency(from) + "兑换福币");
        return ok(obj("fbValue", Ledger.round(f)));
    }

    private JsonElement cashOut(Req r, String type) {
        User u = wap.me(r);
        String num0 = r.str("num");
        if (!num0.matches("\\d{1,6}") || Integer.parseInt(num0) < 1) {
            throw new Fail("请输入1到999999之间的整数数量");
        }
        int num = Integer.parseInt(num0);
        String method = r.str("payMethod");
        String allowed = find(ledger.seedArray("params"), "paramCode", "CASH_OUT_PAY_METHOD").get("paramValue").getAsString();
        if (!method.matches("[123]") || !allowed.contains(method)) {
            throw new Fail("请选择提现方式");
        }
        ledger.checkTradePwd(u, r.str("tradePwd"));
        String to;
        if ("3".equals(method)) {
            if (cards(u).isEmpty()) {
                throw new Fail("您暂未绑定银行卡账号");
            }
            JsonObject c = r.str("bankId").isEmpty() ? (JsonObject) account(u, type).get("userBankVo") : card(u, r.str("bankId"));
            to = c.get("bankName").getAsString() + " " + c.get("carNo").getAsString();
        } else {
            JsonObject p = ("2".equals(method) ? alipay : wechat).get(u.userId);
            if (p == null) {
                throw new Fail("2".equals(method) ? "您暂未绑定支付宝账号" : "您暂未绑定微信账号");
            }
            to = p.get("2".equals(method) ? "aliNo" : "wechatNo").getAsString();
        }
        if ("G".equals(type)) {
            int limit = ledger.tier(u.userId).get("monthLimitNum").getAsInt();
            int used = 0;
            String month = Ledger.today().substring(0, 7);
            for (JsonObject w : withdrawals) {
                if (w.get("userId").getAsString().equals(u.userId) && w.get("acctType").getAsString().equals("G")
                        && w.get("createTime").getAsString().startsWith(month)) {
                    used += w.get("num").getAsInt();
                }
            }
            if (used + num > limit) {
                throw new Fail("本月可提现数量剩余" + (limit - used));
            }
        }
        double rate = "G".equals(type) ? ledger.fruitPrice(u.userId) : ledger.seed.get("yCashRate").getAsDouble();
        ledger.move(u.userId, type, -num, "BT220", Ledger.currency(type) + "提现");
        // A withdrawal only takes the amount off the balance and appends a record with status "1".
        // Nothing here ever pays it out to the bank card, Alipay or WeChat account, or changes
        // that status later.
        withdrawals.add(obj("userId", u.userId, "acctType", type, "num", num, "payMethod", method, "account", to,
                "money", fmt(num * rate), "createTime", Store.now(), "status", "1"));
        return ok(obj());
    }

    private JsonElement transfer(Req r) {
        User u = wap.me(r);
        User to = store.byId(r.str("toUserId"));
        if (to == null) {
            throw new Fail("收款用户不存在");
        }
        if (to == u) {
            throw new Fail("不能给自己转账");
        }
        ledger.checkTradePwd(u, r.str("tradePwd"));
        double money = positive(r.str("money"), "请输入转账数额");
        if (Ledger.round(money) != Math.floor(money * 100) / 100) {
            throw new Fail("转账数额最多两位小数");
        }
        String remark = r.str("remark");
        ledger.move(u.userId, "F", -money, "BT230", "转账给" + to.nickName + (remark.isEmpty() ? "" : "：" + remark));
        ledger.move(to.userId, "F", money, "BT230", u.nickName + "转入" + (remark.isEmpty() ? "" : "：" + remark));
        return ok(obj());
    }

    // ---- payout accounts

    private JsonObject payee(JsonObject p) {
        return p != null ? p : obj("aliNo", "", "wechatNo", "", "createTime", "", "realName", "", "receQrCode", "",
                "updateTime", "", "userId", "");
    }

    private JsonElement savePayee(Req r, Map<String, JsonObject> map, String key, String emptyMsg) {
        User u = wap.me(r);
        if (r.str("realName").isEmpty()) {
            throw new Fail("请输入收款人姓名");
        }
        if (r.str(key).isEmpty()) {
            throw new Fail(emptyMsg);
        }
        JsonObject old = map.get(u.userId);
        map.put(u.userId, obj(key, r.str(key), "realName", r.str("realName"), "receQrCode", r.str("receQrCode"),
                "createTime", old != null ? old.get("createTime").getAsString() : Store.now(),
                "updateTime", old != null ? Store.now() : "", "userId", u.userId));
        return ok(obj());
    }

    private List<JsonObject> cards(User u) {
        return banks.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    private JsonObject card(User u, String bankId) {
        for (JsonObject c : cards(u)) {
            if (c.get("bankId").getAsString().equals(bankId)) {
                return c;
            }
        }
        throw new Fail("请选择银行卡");
    }

    private JsonElement saveBank(Req r) {
        User u = wap.me(r);
        if (s(u.userName).isEmpty()) {
            throw new Fail("您还未实名,暂不可以绑定银行卡");
        }
        JsonObject bank = find(ledger.seedArray("banks"), "bankCode", r.str("bankCode"));
        if (bank == null) {
            throw new Fail("请选择开户银行");
        }
        String no = r.str("carNo").replace(" ", "");
        if (!no.matches("\\d{12,19}")) {
            throw new Fail("请输入正确的银行卡号");
        }
        if (!u.userName.equals(r.str("realName"))) {
            throw new Fail("持卡人须与实名认证姓名一致");
        }
        if (r.str("openBank").isEmpty() || r.str("province").isEmpty() || r.str("city").isEmpty()) {
            throw new Fail("请输入开户行及其所在地");
        }
        for (JsonObject c : cards(u)) {
            if (c.get("carNo").getAsString().equals(no)) {
                throw new Fail("该银行卡已绑定");
            }
        }
        boolean def = "1".equals(r.str("defaultFlag")) || cards(u).isEmpty();
        if (def) {
            cards(u).forEach(o -> o.addProperty("defaultFlag", "0"));
        }
        cards(u).add(obj("bankId", ledger.nextId("BK"), "bankName", bank.get("bankName").getAsString(), "carNo", no,
                "createTime", Store.now(), "defaultFlag", def ? "1" : "0", "openBank", r.str("openBank"),
                "realName", u.userName, "updateTime", "", "userId", u.userId, "bankCode", r.str("bankCode"),
                "province", r.str("province"), "city", r.str("city")));
        return ok(obj());
    }

    // ---- orders and quick pay

    private Ledger.OrderKind buyKind(String type, String packs, String idKey, String countKey, String rateCode) {
        return new Ledger.OrderKind() {
            @Override
            public JsonObject price(User u, JsonObject ext) {
                String id = ext.has(idKey) ? ext.get(idKey).getAsString() : "";
                JsonObject p = id.isEmpty() ? null : find(ledger.seedArray(packs), idKey, id);
                double count;
                double amount;
                if (p != null) {
                    count = p.get(countKey).getAsDouble();
                    amount = p.get("rnb").getAsDouble();
                } else {
                    count = positive(ext.has("num") ? ext.get("num").getAsString() : "", "请选择或输入购买数量");
                    if (count < 5 || count != Math.floor(count)) {
                        throw new Fail("请输入不少于5个的整数数量");
                    }
                    amount = count * find(ledger.seedArray("params"), "paramCode", rateCode).get("paramValue").getAsDouble();
                }
                String name = Ledger.currency(type) + "×" + fmt(count);
                return obj("amount", amount, "goodsName", name, "goodsDesc", "购买" + name, "count", count);
            }

            @Override
            public void paid(User u, JsonObject order) {
                ledger.move(u.userId, type, order.get("count").getAsDouble(), order.get("busiType").getAsString(),
                        "购买" + Ledger.currency(type));
            }
        };
    }

    private JsonObject createOrder(User u, String busiType, String extendData) {
        Ledger.OrderKind kind = ledger.orderKinds.get(busiType);
        if (kind == null) {
            throw new Fail("系统创建订单失败：业务类型错误");
        }
        JsonObject ext = new JsonObject();
        if (!extendData.isEmpty()) {
            try {
                ext = JsonParser.parseString(extendData).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("系统创建订单失败：参数错误");
            }
        }
        JsonObject p = kind.price(u, ext);
        JsonObject o = obj("orderNo", ledger.nextId("OD"), "userId", u.userId, "busiType", busiType, "status", "1",
                "amount", String.format("%.2f", p.get("amount").getAsDouble()), "goodsName", p.get("goodsName"),
                "goodsDesc", p.get("goodsDesc"), "extendData", extendData);
        orders.put(o.get("orderNo").getAsString(), o);
        o.add("count", p.has("count") ? p.get("count") : new JsonObject());
        return copyOut(o);
    }

    private static JsonObject copyOut(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("count");
        c.remove("quickId");
        return c;
    }

    private JsonObject order(User u, String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || !o.get("userId").getAsString().equals(u.userId)) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** The payment step: billing answers unpaid (status "3") unless a test set it paid. */
    private void pay(User u, JsonObject o) {
        // Only status "2" returns early. An order that was answered unpaid (status "3") is tried
        // again on the next call, and is credited once isPaid() is true.
        if ("2".equals(o.get("status").getAsString())) {
            return;
        }
        if (!ReplacementServer.isPaid()) {
            o.addProperty("status", "3");
            return;
        }
        o.addProperty("status", "2");
        ledger.orderKinds.get(o.get("busiType").getAsString()).paid(u, o);
    }

    private JsonElement payWays(Req r) {
        User u = wap.me(r);
        JsonArray q = new JsonArray();
        for (JsonObject c : signedCards(u)) {
            JsonObject x = c.deepCopy();
            x.remove("status");
            q.add(x);
        }
        return ok(obj("quicks", q, "pays", ledger.seedArray("payWays")));
    }

    private List<JsonObject> signedCards(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : ledger.quickCards) {
            if (c.get("userId").getAsString().equals(u.userId) && "2".equals(c.get("status").getAsString())) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonElement orderQuickPay(Req r) {
        User u = wap.me(r);
        JsonObject o = order(u, r.str("orderNo"));
        Double amount = r.doubleParam("amount");
        if (amount == null || Math.abs(amount - o.get("amount").getAsDouble()) > 0.001) {
            throw new Fail("支付金额与订单不符");
        }
        return sendPayCode(u, o, r.str("quickId"));
    }

    private JsonElement sendPayCode(User u, JsonObject o, String quickId) {
        if ("2".equals(o.get("status").getAsString())) {
            throw new Fail("订单已支付");
        }
        JsonObject card = null;
        for (JsonObject c : signedCards(u)) {
            if (c.get("quickId").getAsString().equals(quickId)) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("未获取到银行卡信息");
        }
        o.addProperty("quickId", quickId);
        store.sendSms(card.get("mobile").getAsString(), QUICK_PAY);
        return ok(obj("orderNo", o.get("orderNo"), "status", o.get("status")));
    }

    private JsonElement quickPaySmsOk(Req r) {
        User u = wap.me(r);
        JsonObject o = order(u, r.str("orderNo"));
        if (!o.has("quickId")) {
            throw new Fail("请发送短信验证码");
        }
        if (r.str("verifyCode").isEmpty()) {
            throw new Fail("验证码不能为空");
        }
        JsonObject card = null;
        for (JsonObject c : signedCards(u)) {
            if (c.get("quickId").getAsString().equals(o.get("quickId").getAsString())) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("未获取到银行卡信息");
        }
        String err = store.useSms(card.get("mobile").getAsString(), QUICK_PAY, r.str("verifyCode"));
        if (err != null) {
            throw new Fail(err);
        }
        pay(u, o);
        return ok(obj("orderNo", o.get("orderNo"), "status", o.get("status")));
    }

    private JsonElement aliAppPay(Req r) {
        User u = wap.me(r);
        JsonObject o = order(u, r.str("orderNo"));
        if ("2".equals(o.get("status").getAsString())) {
            throw new Fail("订单已支付");
        }
        // The order is marked paid, or unpaid, when the client merely asks for the Alipay order
        // string, before any payment is made. So with isPaid() set, the coins are credited without
        // Alipay ever being involved.
        pay(u, o);
        // The order string has app_id "stub" and no sign field, so the Alipay SDK cannot open a
        // real payment with it. A real server returns a signed order string for its own app id.
        String body = "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\""
                + o.get("orderNo").getAsString() + "\",\"total_amount\":\"" + o.get("amount").getAsString()
                + "\",\"subject\":\"" + o.get("goodsName").getAsString() + "\"}";
        return ok(obj("body", body, "tradeNo", o.get("orderNo")));
    }

    private JsonElement quickSign(Req r) {
        User u = wap.me(r);
        JsonObject bank = find(ledger.seedArray("banks"), "bankCode", r.str("bankCode"));
        String no = r.str("cardNo").replace(" ", "");
        if (bank == null) {
            throw new Fail("请选择银行");
        }
        if (!no.matches("\\d{15,19}")) {
            throw new Fail("请正确输入银行卡号");
        }
        String mobile = WapApi.mobile(r, "mobile");
        if (r.str("userName").isEmpty()) {
            throw new Fail("姓名不能为空");
        }
        if (!r.str("idCard").matches("\\d{17}[\\dXx]")) {
            throw new Fail("身份证号码错误");
        }
        if (!s(u.userName).isEmpty() && !u.userName.equals(r.str("userName"))) {
            throw new Fail("持卡人须与实名认证姓名一致");
        }
        for (JsonObject c : signedCards(u)) {
            if (c.get("cardNo").getAsString().equals(no)) {
                throw new Fail("该银行卡已绑定");
            }
        }
        JsonObject c = obj("userId", u.userId, "quickId", ledger.nextId("QK"), "userName", r.str("userName"),
                "idCard", r.str("idCard").toUpperCase(), "cardNo", no, "bankName", bank.get("bankName").getAsString(),
                "mobile", mobile, "status", "1", "orderNo", ledger.nextId("QS"));
        // The card is stored as signing (status "1") before any check by a bank. Name, ID number
        // and card number are checked only for format, and against the user's real name when one
        // is set.
        ledger.quickCards.add(c);
        store.sendSms(mobile, QUICK_SIGN);
        return ok(obj("orderNo", c.get("orderNo"), "status", "1"));
    }

    private JsonObject signing(User u, String orderNo) {
        for (JsonObject c : ledger.quickCards) {
            if (c.get("orderNo").getAsString().equals(orderNo) && c.get("userId").getAsString().equals(u.userId)) {
                return c;
            }
        }
        throw new Fail("签约订单不存在");
    }

    private JsonElement quickSignSmsOk(Req r) {
        User u = wap.me(r);
        JsonObject c = signing(u, r.str("orderNo"));
        if (r.str("verifyCode").isEmpty()) {
            throw new Fail("验证码不能为空");
        }
        String err = store.useSms(c.get("mobile").getAsString(), QUICK_SIGN, r.str("verifyCode"));
        if (err != null) {
            throw new Fail(err);
        }
        // Signing completes on the SMS code alone, with no bank confirming the card. From then on,
        // signedCards lists it for quick pay.
        c.addProperty("status", "2");
        return ok(obj("orderNo", c.get("orderNo"), "status", "2"));
    }

    // ---- the user a scanned QR code names

    private JsonElement userForOther(Req r) {
        wap.me(r);
        User u = store.byId(r.str("userId"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        int likes = 0;
        int works = 0;
        for (Video v : store.videos) {
            if (v.userId.equals(u.userId)) {
                works++;
                likes += v.likedBy.size();
            }
        }
        int fans = 0;
        int friends = 0;
        for (User o : store.users.values()) {
            if (o.follows.contains(u.userId)) {
                fans++;
                if (u.follows.contains(o.userId)) {
                    friends++;
                }
            }
        }
        boolean verified = "1".equals(u.faceAuth);
        return ok(obj("userId", u.userId, "fyNo", s(u.fyNo), "nickName", s(u.nickName), "avatar", store.media(u.avatar),
                "sign", s(u.sign), "likeCount", String.valueOf(likes), "friendsCount", String.valueOf(friends),
                "fyNoNum", s(u.fyNoNum), "hrnName", verified ? WapApi.age(u.birthday) : "", "worksCount",
                String.valueOf(works), "fans", String.valueOf(fans), "follow", String.valueOf(u.follows.size()),
                "type", "0", "city", verified ? s(u.city) : null, "sex", s(u.sex),
                "follows", wap.me(r).follows.contains(u.userId) ? "1" : "0", "vip", store.isVip(u) ? "1" : "0",
                "pendantUrl", store.media(u.pendantUrl), "black", "0", "kickOut", "0", "mute", "0",
                "faceAuth", s(u.faceAuth), "admin", "0"));
    }

    // ---- helpers

    private static List<JsonObject> mine(List<JsonObject> all, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("userId").getAsString().equals(u.userId)) {
                out.add(all.get(i));
            }
        }
        return out;
    }

    static JsonObject list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return Ledger.all(l);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static double positive(String v, String msg) {
        try {
            double d = Double.parseDouble(v);
            if (d > 0 && d < 1e9) {
                return d;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(msg);
    }
}
