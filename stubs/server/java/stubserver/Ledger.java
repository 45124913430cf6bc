/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the money
 * ledger shared by the wallet, task, red-packet and payment routes. One account per user and
 * currency (F fu coin, G fruit, Y pitch); every movement is an entry listed by /wap/acct/listAcctLog.
 * Also holds the quick-pay cards, red packets, gift log and fruit-price additions, and the seed
 * data/wallet.json. Callers hold the Store lock (HostApi does). Ledger.of(store) gives the one instance.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Ledger {
    private static final Map<Store, Ledger> ALL = new IdentityHashMap<>();

    public final Store store;
    public final JsonObject seed;
    final Map<String, double[]> balances = new HashMap<>();
    final List<JsonObject> log = new ArrayList<>();
    /** Signed quick-pay cards (status "2") and pending signings. */
    final List<JsonObject> quickCards = new ArrayList<>();
    final List<RedPack> redPacks = new ArrayList<>();
    final List<JsonObject> redLog = new ArrayList<>();
    final List<JsonObject> gifts = new ArrayList<>();
    /** Fruit-price additions (ads watched, wheel prizes): AddValueBean items. */
    final List<JsonObject> addValues = new ArrayList<>();
    final Random random = new Random();
    /** What createOrder sells, by busiType: WalletRoutes adds BT200 (F) and BT520 (G); others add theirs. */
    public final Map<String, OrderKind> orderKinds = new HashMap<>();
    private long seq = 1000;

    public interface OrderKind {
        /** {amount (yuan, number), goodsName, goodsDesc} for the order, or a Fail. */
        JsonObject price(User u, JsonObject extendData);

        /** Delivers a paid order. */
        void paid(User u, JsonObject order);
    }

    static final class RedPack {
        String redPackId;
        String fromUserId;
        String tradeType; // "1" live room, "2" person to person
        String target;    // liveId or the recipient's user id
        String title;
        double money;
        int num;
        long sendTime;
        boolean refunded;
        final List<JsonObject> takes = new ArrayList<>();

        double rest() {
            double t = 0;
            for (JsonObject o : takes) {
                t += o.get("money").getAsDouble();
            }
            return round(money - t);
        }
    }

    public static synchronized Ledger of(Store store) {
        return ALL.computeIfAbsent(store, Ledger::new);
    }

    private Ledger(Store store) {
        this.store = store;
        File f = new File(System.getProperty("stub.data", "stubs/server/data"), "wallet.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("wallet seed: " + e, e);
        }
        JsonObject b = seed.getAsJsonObject("balances");
        for (String uid : b.keySet()) {
            for (String t : b.getAsJsonObject(uid).keySet()) {
                move(uid, t, b.getAsJsonObject(uid).get(t).getAsDouble(), "BT000", "开户赠送");
            }
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            gifts.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("redPacks")) {
            JsonObject p = e.getAsJsonObject();
            User from = store.byId(p.get("from").getAsString());
            User to = store.byId(p.get("to").getAsString());
            if (from != null && to != null) {
                RedPack rp = sendRedPack(from, p.get("money").getAsDouble(), 1, p.get("title").getAsString(), "2", to.userId);
                takeRedPack(to, rp);
            }
        }
    }

    // ---- accounts

    public String nextId(String prefix) {
        return prefix + System.currentTimeMillis() % 100000000 + (++seq);
    }

    static int idx(String acctType) {
        switch (acctType) {
            case "F":
                return 0;
            case "G":
                return 1;
            case "Y":
                return 2;
            default:
                throw new Fail("账户类型错误");
        }
    }

    public static String currency(String acctType) {
        return "F".equals(acctType) ? "福币" : "G".equals(acctType) ? "平安果" : "音值";
    }

    public double balance(String userId, String acctType) {
        double[] b = balances.get(userId);
        return b == null ? 0 : b[idx(acctType)];
    }

    /** Moves amount (+ in, - out) on the user's account; refuses to go below zero. The log entry. */
    public JsonObject move(String userId, String acctType, double amount, String busiType, String tradeName) {
        double[] b = balances.computeIfAbsent(userId, k -> new double[3]);
        int i = idx(acctType);
        double after = round(b[i] + amount);
        if (after < 0) {
            throw new Fail(currency(acctType) + "余额不足");
        }
        b[i] = after;
        JsonObject e = obj("acctId", userId + acctType, "acctType", acctType, "busiType", busiType,
                "busiName", tradeName, "tradeId", nextId("TR"), "tradeType", busiType, "tradeName", tradeName,
                "fee", Math.abs(round(amount)), "balanceFee", fmt(after),
                "createTime", String.valueOf(System.currentTimeMillis()), "feeInDee", amount >= 0 ? "1" : "2",
                "userId", userId);
        log.add(e);
        return e;
    }

    /** The user's entries of one currency, newest first; feeInDee "1"/"2" filters income/spending. */
    public List<JsonObject> entries(String userId, String acctType, String feeInDee) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = log.size() - 1; i >= 0; i--) {
            JsonObject e = log.get(i);
            if (e.get("userId").getAsString().equals(userId) && e.get("acctType").getAsString().equals(acctType)
                    && (feeInDee.isEmpty() || feeInDee.equals(e.get("feeInDee").getAsString()))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Checks the 6-digit trade password of a money-moving call. */
    public void checkTradePwd(User u, String pwd) {
        if (!store.hasTradePassword(u)) {
            throw new Fail("1101", "请先设置交易密码");
        }
        if (!store.checkTradePassword(u, pwd)) {
            throw new Fail("交易密码错误");
        }
    }

    // ---- fruit price: tier by direct team size, plus the user's additions

    public int teamSize(String userId) {
        int n = 0;
        for (User o : store.users.values()) {
            if (userId.equals(o.supUserId)) {
                n++;
            }
        }
        return n;
    }

    public JsonObject tier(String userId) {
        int n = teamSize(userId);
        JsonObject last = null;
        for (JsonElement e : seed.getAsJsonArray("priceTiers")) {
            last = e.getAsJsonObject();
            if (n >= last.get("minNum").getAsInt() && n <= last.get("maxNum").getAsInt()) {
                return last;
            }
        }
        return last;
    }

    public double added(String userId) {
        double t = 0;
        for (JsonObject a : addValues) {
            if (a.get("userId").getAsString().equals(userId)) {
                t += a.get("price").getAsDouble();
            }
        }
        return round(t);
    }

    public double fruitPrice(String userId) {
        return round(tier(userId).get("price").getAsDouble() + added(userId));
    }

    public JsonObject addValue(String userId, double price, String itemName, String taskType) {
        JsonObject a = obj("id", nextId("AV"), "createTime", Store.now(), "dayTime", today(), "itemName", itemName,
                "price", fmt(price), "status", "1", "taskType", taskType, "tradeId", nextId("TR"), "userId", userId);
        addValues.add(a);
        return a;
    }

    // ---- red packets (fruit)

    public RedPack sendRedPack(User from, double money, int num, String title, String tradeType, String target) {
        money = round(money);
        if (money <= 0 || num < 1 || money < num * 0.01) {
            throw new Fail("红包金额或个数不正确");
        }
        RedPack p = new RedPack();
        p.redPackId = nextId("RP");
        p.fromUserId = from.userId;
        p.tradeType = tradeType;
        p.target = target;
        p.title = title == null || title.isEmpty() ? "恭喜发财，大吉大利" : title;
        p.money = money;
        p.num = num;
        p.sendTime = System.currentTimeMillis();
        move(from.userId, "G", -money, "BT400", "发红包");
        redPacks.add(p);
        redEntry(from.userId, p, money, "2", "2", "发红包");
        return p;
    }

    /** The amount the user takes from the packet (random share, the last one takes the rest). */
    public double takeRedPack(User u, RedPack p) {
        expireRedPacks();
        if ("2".equals(p.tradeType) && !u.userId.equals(p.target)) {
            throw new Fail("该红包不是发给你的");
        }
        for (JsonObject t : p.takes) {
            if (t.get("userId").getAsString().equals(u.userId)) {
                throw new Fail("你已领取过该红包");
            }
        }
        if (p.refunded || p.takes.size() >= p.num) {
            throw new Fail("红包已被领完或已过期");
        }
        double rest = p.rest();
        int left = p.num - p.takes.size();
        double amt = left == 1 ? rest : round(Math.max(0.01, Math.min(rest - 0.01 * (left - 1),
                random.nextDouble() * 2 * rest / left)));
        p.takes.add(obj("name", u.nickName, "money", fmt(amt), "receiveTime", Store.now(), "userId", u.userId));
        move(u.userId, "G", amt, "BT401", "领红包");
        redEntry(u.userId, p, amt, "1", "1", "领红包");
        return amt;
    }

    /** Packets unclaimed after 24 hours go back to the sender. */
    public void expireRedPacks() {
        long now = System.currentTimeMillis();
        for (RedPack p : redPacks) {
            double rest = p.rest();
            if (!p.refunded && rest > 0 && now - p.sendTime > 24 * 3600 * 1000L) {
                p.refunded = true;
                move(p.fromUserId, "G", rest, "BT402", "红包退回");
                redEntry(p.fromUserId, p, rest, "3", "1", "红包退回");
            }
        }
    }

    public RedPack redPack(String id) {
        for (RedPack p : redPacks) {
            if (p.redPackId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private void redEntry(String userId, RedPack p, double money, String changeType, String packType, String name) {
        redLog.add(obj("logId", nextId("RL"), "changeType", changeType, "money", fmt(money), "tradeId", nextId("TR"),
                "tradeType", p.tradeType, "tradeName", name, "dayTime", today(), "createTime", Store.now(),
                "redPackId", p.redPackId, "userId", userId, "packType", packType));
    }

    /** A gift record for the gift log: type "1" received (+), "2" sent (-). */
    public void addGift(String userId, String giftId, int nums, String tradeName, String type) {
        gifts.add(obj("userId", userId, "giftId", giftId, "nums", String.valueOf(nums), "tradeName", tradeName,
                "tradeType", type, "type", type, "createTime", Store.now(), "tradeId", nextId("TR")));
    }

    // ---- helpers

    public static double round(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    public static String fmt(double v) {
        return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A JSON object from key/value pairs: strings, numbers, booleans, JSON or null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) {
                o.add(k, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    /** A whole list in the wap list envelope (no paging). */
    public static JsonObject all(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        JsonObject o = new JsonObject();
        o.addProperty("errCode", "200");
        o.addProperty("errMsg", "成功");
        o.addProperty("total", String.valueOf(a.size()));
        o.addProperty("count", String.valueOf(a.size()));
        o.add("list", a);
        return o;
    }

    public JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }
}
