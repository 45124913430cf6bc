/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the task
 * routes of the wap API. Tasks (data/wallet.json "tasks") are bought with fruits behind the trade
 * password; each day a held task is done once the user has watched its taskTime videos (the task
 * centre's ad slots and census), which makes an execution worth allValue/cycleDay fruits, settled into
 * the ledger on demand (or expired after settleDays). Also ads that add to the fruit price, the lucky
 * wheel, and the team (direct invitees).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Ledger.fmt;
import static stubserver.Ledger.obj;
import static stubserver.Ledger.today;
import static stubserver.WapApi.ok;
import static stubserver.WapApi.s;

public final class TaskRoutes {
    private static final String[] SLOTS = {"PEGASUS_ADVERT", "PLATFORM_ADVERT", "BAMBOO_SLIPS_ADVERT"};

    private final WapApi wap;
    private final Store store;
    private final Ledger ledger;
    /** Per user: held task instances, executions, and per-day counters ("views", "ads", slots, "turns"). */
    private final Map<String, List<JsonObject>> insts = new HashMap<>();
    private final Map<String, List<JsonObject>> execs = new HashMap<>();
    private final Map<String, Map<String, Integer>> days = new HashMap<>();
    private final Map<String, List<JsonObject>> spins = new HashMap<>();

    public TaskRoutes(WapApi wap, ShopApi shop, AppApi app, Store store) {
        this.wap = wap;
        this.store = store;
        this.ledger = Ledger.of(store);
        wap.route("/wap/task/taskList", this::taskList);
        wap.route("/wap/task/collectTask", this::collectTask);
        wap.route("/wap/task/myTaskList", r -> WapApi.list(held(wap.me(r), true), r, i -> i));
        wap.route("/wap/task/oldTask", r -> WapApi.list(held(wap.me(r), false), r, i -> i));
        wap.route("/wap/task/taskProcess", this::taskProcess);
        wap.route("/wap/task/valueExhibition", r -> {
            User u = wap.me(r);
            return ok(obj("sum", unsettled(u), "balanceFee", ledger.balance(u.userId, "G")));
        });
        wap.route("/wap/task/settlement", this::settle);
        wap.route("/wap/task/listTaskExec", r -> WapApi.list(execList(wap.me(r), "0"), r, e -> e));
        wap.route("/wap/task/settledTaskExec", r -> WapApi.list(execList(wap.me(r), "1"), r, e -> e));
        wap.route("/wap/task/overTaskExec", r -> WapApi.list(execList(wap.me(r), "2"), r, e -> e));
        wap.route("/wap/task/onDayTask", r -> {
            User u = wap.me(r);
            Map<String, Integer> d = day(u);
            String a = d.containsKey(SLOTS[0]) ? "1" : "0";
            String b = d.containsKey(SLOTS[1]) ? "1" : "0";
            String c = d.containsKey(SLOTS[2]) ? "1" : "0";
            return ok(obj("status", (a + b + c).equals("111") ? "1" : "0", "adOne", a, "adTwo", b, "adThree", c,
                    "userId", u.userId));
        });
        wap.route("/wap/task/viewDailyTask", this::viewDailyTask);
        wap.route("/wap/task/viewVideoCount", r -> {
            User u = wap.me(r);
            if (r.str("advertId").isEmpty()) {
                throw new Fail("广告信息不完整");
            }
            view(u);
            return ok(obj());
        });
        wap.route("/wap/task/getTaskDescByType", r -> {
            JsonObject d = ledger.seed.getAsJsonObject("taskDescs").getAsJsonObject(r.str("taskType"));
            if (d == null) {
                throw new Fail("说明不存在");
            }
            return ok(d);
        });
        // ads that add to the fruit price
        wap.route("/wap/adNumPrice/adNumPriceLog", r -> {
            User u = wap.me(r);
            double added = 0;
            for (JsonObject a : ledger.addValues) {
                if (a.get("userId").getAsString().equals(u.userId) && "5".equals(a.get("taskType").getAsString())
                        && today().equals(a.get("dayTime").getAsString())) {
                    added += a.get("price").getAsDouble();
                }
            }
            return ok(obj("num", String.valueOf(day(u).getOrDefault("ads", 0)), "price", fmt(added)));
        });
        wap.route("/wap/adNumPrice/lookAd", r -> {
            User u = wap.me(r);
            Map<String, Integer> d = day(u);
            if (d.getOrDefault("ads", 0) >= ledger.seed.get("adDailyMax").getAsInt()) {
                throw new Fail("今日观看广告次数已达上限");
            }
            d.merge("ads", 1, Integer::sum);
            ledger.addValue(u.userId, ledger.seed.get("adPrice").getAsDouble(), "观看广告增值", "5");
            return ok(obj());
        });
        wap.route("/wap/turntable/getGzAddPrice", r -> {
            User u = wap.me(r);
            List<JsonObject> l = new ArrayList<>();
            for (int i = ledger.addValues.size() - 1; i >= 0 && l.size() < 30; i--) {
                if (ledger.addValues.get(i).get("userId").getAsString().equals(u.userId)) {
                    l.add(ledger.addValues.get(i));
                }
            }
            return Ledger.all(l);
        });
        // the lucky wheel
        wap.route("/wap/turntable/getTurntable", r -> {
            wap.me(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : ledger.seedArray("prizes")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("weight");
                l.add(p);
            }
            return Ledger.all(l);
        });
        wap.route("/wap/turntable/getTurnableInfo", r -> ok(wheelInfo(wap.me(r), new JsonObject())));
        wap.route("/wap/turntable/turn", this::turn);
        wap.route("/wap/turntable/getTurntableLog", r -> {
            List<JsonObject> l = new ArrayList<>(spins.getOrDefault(wap.me(r).userId, new ArrayList<>()));
            java.util.Collections.reverse(l);
            return Ledger.all(l);
        });
        // the team
        wap.route("/wap/team/listTeam", this::listTeam);
        wap.route("/wap/team/listTeamByDate", this::teamByDate);
        wap.route("/wap/user/getSupInfo", this::supInfo);
    }

    // ---- tasks

    private Map<String, Integer> day(User u) {
        Map<String, Integer> d = days.computeIfAbsent(u.userId + "|" + today(), k -> new HashMap<>());
        return d;
    }

    private JsonObject def(String taskId) {
        return WalletRoutes.find(ledger.seedArray("tasks"), "taskId", taskId);
    }

    private List<JsonObject> insts(User u) {
        return insts.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    private List<JsonObject> execs(User u) {
        return execs.computeIfAbsent(u.userId, k -> new ArrayList<>());
    }

    private static boolean active(JsonObject inst) {
        return today().compareTo(inst.get("expDate").getAsString()) <= 0;
    }

    private int claimed(User u, String taskId) {
        int n = 0;
        for (JsonObject i : insts(u)) {
            if (i.get("taskId").getAsString().equals(taskId) && active(i)) {
                n++;
            }
        }
        return n;
    }

    /** A task definition as MyTaskListBean items carry it, for this user. */
    private JsonObject taskItem(User u, JsonObject d) {
        int team = ledger.teamSize(u.userId);
        boolean locked = team < d.get("teamNum").getAsInt();
        JsonObject o = d.deepCopy();
        o.addProperty("taskCond", d.get("taskTime").getAsString());
        o.addProperty("status", locked ? "3" : "1");
        o.addProperty("effDate", "");
        o.addProperty("expDate", "");
        o.addProperty("taskIcon", d.get("vitality").getAsString());
        o.addProperty("recommTeamNum", String.valueOf(team));
        o.addProperty("produceDay", d.get("cycleDay").getAsString());
        o.addProperty("createTime", "");
        o.addProperty("completion", "");
        o.addProperty("myClaim", String.valueOf(claimed(u, d.get("taskId").getAsString())));
        o.addProperty("toComplete", locked ? "团队" + team + "/" + d.get("teamNum").getAsString() + "人解锁" : "可兑换");
        return o;
    }

    private JsonElement taskList(Req r) {
        User u = wap.me(r);
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : ledger.seedArray("tasks")) {
            l.add(taskItem(u, e.getAsJsonObject()));
        }
        return WapApi.list(l, r, o -> o);
    }

    private JsonElement collectTask(Req r) {
        User u = wap.me(r);
        if (!store.hasTradePassword(u)) {
            return answer("1101", "请先设置交易密码");
        }
        if (!"1".equals(u.faceAuth)) {
            return answer("1104", "请先完成实名认证");
        }
        if (!store.checkTradePassword(u, r.str("pwd"))) {
            return answer("1102", "交易密码错误");
        }
        JsonObject d = def(r.str("taskId"));
        if (d == null) {
            return answer("1105", "任务不存在");
        }
        if (ledger.teamSize(u.userId) < d.get("teamNum").getAsInt()) {
            return answer("1106", "该任务尚未解锁,请增加队员解锁该任务!");
        }
        if (claimed(u, d.get("taskId").getAsString()) >= d.get("limitNum").getAsInt()) {
            return answer("1107", "该任务已达到可同时领取数");
        }
        double price = d.get("price").getAsDouble();
        if (ledger.balance(u.userId, "G") < price) {
            return answer("1103", "平安果余额不足");
        }
        ledger.move(u.userId, "G", -price, "BT300", "兑换任务-" + d.get("taskName").getAsString());
        int cycle = d.get("cycleDay").getAsInt();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, cycle - 1);
        JsonObject inst = taskItem(u, d);
        inst.addProperty("instId", ledger.nextId("TI"));
        inst.addProperty("createTime", Store.now());
        inst.addProperty("effDate", today());
        inst.addProperty("expDate", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        inst.addProperty("doneDays", 0);
        insts(u).add(inst);
        // views already made today count for the new task too
        view(u, 0);
        return answer("200", "领取成功");
    }

    private static JsonObject answer(String code, String message) {
        return ok(obj("code", code, "message", message));
    }

    /** Held tasks, newest first: the active ones, or the finished ones (history). */
    private List<JsonObject> held(User u, boolean activeOnes) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = insts(u);
        for (int k = all.size() - 1; k >= 0; k--) {
            JsonObject i = all.get(k);
            if (active(i) == activeOnes) {
                int done = i.get("doneDays").getAsInt();
                int cycle = i.get("cycleDay").getAsInt();
                JsonObject o = i.deepCopy();
                o.addProperty("toComplete", fmt(Math.floor(done * 10000.0 / cycle) / 100));
                o.addProperty("completion", String.valueOf(done));
                o.addProperty("status", activeOnes ? "1" : "2");
                if (!activeOnes) {
                    o.addProperty("taskCond", done + "/" + cycle + "天");
                }
                out.add(o);
            }
        }
        return out;
    }

    private void view(User u) {
        view(u, 1);
    }

    /** Counts views toward today's tasks; a task reaching its taskTime views today makes its execution. */
    private void view(User u, int n) {
        Map<String, Integer> d = day(u);
        int views = d.merge("views", n, Integer::sum);
        for (JsonObject i : insts(u)) {
            String key = "done:" + i.get("instId").getAsString();
            if (active(i) && !d.containsKey(key) && views >= i.get("taskTime").getAsInt()) {
                d.put(key, 1);
                i.addProperty("doneDays", i.get("doneDays").getAsInt() + 1);
                double value = Ledger.round(i.get("allValue").getAsDouble() / i.get("cycleDay").getAsDouble());
                execs(u).add(obj("execId", ledger.nextId("TE"), "instId", i.get("instId"), "taskName", i.get("taskName"),
                        "userId", u.userId, "dayValue", fmt(value), "createTime", Store.now(),
                        "complateTime", Store.now(), "state", "0", "ms", System.currentTimeMillis()));
            }
        }
    }

    private JsonElement taskProcess(Req r) {
        User u = wap.me(r);
        Map<String, Integer> d = day(u);
        int views = d.getOrDefault("views", 0);
        JsonArray list = new JsonArray();
        int total = 0;
        double sum = 0;
        for (JsonObject i : insts(u)) {
            if (active(i)) {
                int need = i.get("taskTime").getAsInt();
                total = Math.max(total, need);
                double pct = Math.min(100, views * 100.0 / need);
                sum += pct;
                list.add(obj("taskId", i.get("taskId"), "instId", i.get("instId"), "userId", u.userId,
                        "time", String.valueOf(need), "completion", fmt(Math.floor(pct * 100) / 100),
                        "taskName", i.get("taskName")));
            }
        }
        String progress = list.size() == 0 ? "0" : fmt(Math.floor(sum / list.size() * 100) / 100);
        return ok(obj("progress", progress, "count", String.valueOf(Math.min(views, total)),
                "total", String.valueOf(total), "list", list));
    }

    private JsonElement viewDailyTask(Req r) {
        User u = wap.me(r);
        String advert = r.str("advert");
        if (!java.util.Arrays.asList(SLOTS).contains(advert)) {
            throw new Fail("广告类型错误");
        }
        Map<String, Integer> d = day(u);
        if (d.containsKey(advert)) {
            throw new Fail("今日该任务已完成");
        }
        d.put(advert, 1);
        view(u);
        return ok(obj());
    }

    /** Executions by state: "0" unsettled, "1" settled, "2" expired (unsettled after settleDays). */
    private List<JsonObject> execList(User u, String state) {
        long limit = ledger.seed.get("settleDays").getAsLong() * 24 * 3600 * 1000L;
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = execs(u);
        for (int k = all.size() - 1; k >= 0; k--) {
            JsonObject e = all.get(k);
            if ("0".equals(e.get("state").getAsString()) && System.currentTimeMillis() - e.get("ms").getAsLong() > limit) {
                e.addProperty("state", "2");
            }
            if (state.equals(e.get("state").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    private double unsettled(User u) {
        double t = 0;
        for (JsonObject e : execList(u, "0")) {
            t += e.get("dayValue").getAsDouble();
        }
        return Ledger.round(t);
    }

    private JsonElement settle(Req r) {
        User u = wap.me(r);
        double sum = unsettled(u);
        if (sum <= 0) {
            throw new Fail("暂无可结算的收益");
        }
        for (JsonObject e : execList(u, "0")) {
            e.addProperty("state", "1");
        }
        ledger.move(u.userId, "G", sum, "BT310", "任务结算");
        return ok(obj());
    }

    // ---- the lucky wheel

    private JsonObject wheelInfo(User u, JsonObject into) {
        Map<String, Integer> d = day(u);
        int left = ledger.seed.get("dailyTurns").getAsInt() + d.getOrDefault("again", 0) - d.getOrDefault("turns", 0);
        into.addProperty("turnNums", String.valueOf(Math.max(0, left)));
        into.addProperty("canTurn", left > 0 ? "1" : "0");
        into.addProperty("fBalance", ledger.balance(u.userId, "F"));
        into.addProperty("addedPrice", fmt(ledger.added(u.userId)));
        into.addProperty("oneMoreTimes", String.valueOf(d.getOrDefault("again", 0)));
        return into;
    }

    private JsonElement turn(Req r) {
        User u = wap.me(r);
        if ("0".equals(wheelInfo(u, new JsonObject()).get("canTurn").getAsString())) {
            throw new Fail("今日抽奖次数已用完");
        }
        JsonArray prizes = ledger.seedArray("prizes");
        int total = 0;
        for (JsonElement e : prizes) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = ledger.random.nextInt(total);
        JsonObject p = null;
        for (JsonElement e : prizes) {
            p = e.getAsJsonObject();
            pick -= p.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        Map<String, Integer> d = day(u);
        d.merge("turns", 1, Integer::sum);
        String type = p.get("type").getAsString();
        double val = p.get("typeVal").getAsDouble();
        String name = p.get("turntableName").getAsString();
        if ("1".equals(type)) {
            ledger.move(u.userId, "F", val, "BT320", "幸运转盘-" + name);
        } else if ("2".equals(type)) {
            ledger.move(u.userId, "G", val, "BT320", "幸运转盘-" + name);
        } else if ("3".equals(type)) {
            ledger.addValue(u.userId, val, "幸运转盘增值", "6");
        } else if ("4".equals(type)) {
            d.merge("again", (int) val, Integer::sum);
        }
        JsonObject log = obj("logId", ledger.nextId("TL"), "dayTime", today(), "userId", u.userId,
                "turntableId", p.get("turntableId"), "createTime", Store.now(), "price", p.get("typeVal"),
                "win", "0".equals(type) ? "0" : "1", "payType", type, "turntableName", name);
        spins.computeIfAbsent(u.userId, k -> new ArrayList<>()).add(log);
        JsonObject res = wheelInfo(u, obj("logId", log.get("logId"), "thumb", p.get("thumb"),
                "turntableId", p.get("turntableId"), "turntableName", name, "type", type));
        return ok(res);
    }

    // ---- the team: users the user invited

    private List<User> team(User u) {
        List<User> out = new ArrayList<>();
        for (User o : store.users.values()) {
            if (u.userId.equals(o.supUserId)) {
                out.add(o);
            }
        }
        out.sort((a, b) -> s(b.createTime).compareTo(s(a.createTime)));
        return out;
    }

    private JsonElement listTeam(Req r) {
        User u = wap.me(r);
        String type = r.str("type");
        List<User> l = new ArrayList<>();
        for (User o : team(u)) {
            boolean v = "1".equals(o.faceAuth);
            if (type.isEmpty() || "0".equals(type) || ("1".equals(type) == v)) {
                l.add(o);
            }
        }
        return WapApi.list(l, r, o -> obj("supUserId", o.supUserId, "userId", o.userId, "userName", s(o.userName),
                "nickName", s(o.nickName), "mobile", o.mobile.substring(0, 3) + "****" + o.mobile.substring(7),
                "createTime", s(o.createTime), "sign", s(o.sign), "sex", s(o.sex), "avatar", store.media(o.avatar),
                "birthday", s(o.birthday), "city", s(o.city), "userLevel", s(o.userLevel), "district", s(o.district),
                "teamLevel", s(o.teamLevel), "faceAuth", "1".equals(o.faceAuth) ? "1" : "0"));
    }

    private JsonElement teamByDate(Req r) {
        Map<String, Integer> byDate = new LinkedHashMap<>();
        for (User o : team(wap.me(r))) {
            String date = s(o.createTime).length() >= 10 ? o.createTime.substring(0, 10) : "";
            byDate.merge(date, 1, Integer::sum);
        }
        List<JsonObject> l = new ArrayList<>();
        byDate.forEach((k, v) -> l.add(obj("date", k, "num", String.valueOf(v))));
        return Ledger.all(l);
    }

    /** The header of my team: my team size, with the user who invited me (if any). */
    private JsonElement supInfo(Req r) {
        User u = wap.me(r);
        User sup = store.byId(u.supUserId);
        JsonObject o = sup == null ? obj("userId", "", "nickName", "暂无推荐人", "avatar", "")
                : obj("userId", sup.userId, "nickName", s(sup.nickName), "avatar", store.media(sup.avatar),
                "sex", s(sup.sex), "city", s(sup.city), "sign", s(sup.sign), "faceAuth", s(sup.faceAuth),
                "teamLevel", s(sup.teamLevel), "userLevel", s(sup.userLevel), "createTime", s(sup.createTime));
        o.addProperty("teamCount", String.valueOf(team(u).size()));
        return ok(o);
    }
}
