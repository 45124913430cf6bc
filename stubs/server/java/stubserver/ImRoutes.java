/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: private chat
 * (messages kept by the server, read marks, unread counts, blocking), the report page on a user (a plain
 * form, HtmlConfig.REPORT; reports recorded), red packets in chat and in the
 * live room (fruit moved on the Ledger behind the trade password), and the live room's leaving and
 * blocked words, the rooms now live (live square) and the wheel winners of a room (none recorded).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImRoutes {
    private final Store store;
    private final AppApi app;
    private final List<JsonObject> messages = new ArrayList<>();
    /** User id to the users that user has blocked. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    /** Anchor user id to the words blocked in that anchor's room. */
    private final Map<String, List<String>> words = new HashMap<>();
    /** Stream to its open live room: liveid, uid (anchor), title, isshop, and the viewers. */
    private final Map<String, JsonObject> rooms = new HashMap<>();
    private final Map<String, Set<String>> viewers = new HashMap<>();
    private int nextId = 1;

    ImRoutes(WapApi wap, ShopApi shop, AppApi app, Store store) {
        this.store = store;
        this.app = app;
        app.liveOf = uid -> rooms.values().stream().filter(o -> o.get("uid").getAsString().equals(uid)).findFirst().orElse(null);
        app.route("Im.sendMsg", this::sendMsg);
        app.route("Im.getMsgList", this::msgList);
        app.route("Im.getUnReadCount", this::unread);
        app.route("Im.setRead", this::setRead);
        app.route("User.checkBlack", this::checkBlack);
        app.route("User.setBlack", this::setBlack);
        app.route("/Appapi/Userreport/index", r -> reportPage(r, other(r), ""));
        app.route("/Appapi/Userreport/save", this::report);
        app.route("/Appapi/Liveauthority/index", r -> html(r, store.cfg("live.authority.title"),
                "<p>" + store.cfg("live.authority.terms").replace("|", "</p><p>") + "</p>"));
        app.route("Live.createRoom", this::createRoom);
        app.route("Live.checkLive", this::checkLive);
        app.route("Live.LeaveRoom", this::leaveRoom);
        app.route("Live.setSensitiveWords", this::setWord);
        app.route("Live.getTurntableWin", this::turntableWin);
        wap.route("/wap/live/searchLive", this::searchLive);
        wap.route("/wap/acct/redPackPersonSend", r -> personSend(wap.me(r), r));
        wap.route("/wap/acct/redPackPersonRecv", r -> take(wap.me(r), r, "2"));
        wap.route("/wap/acct/redPackLiveSend", r -> liveSend(wap.me(r), r));
        wap.route("/wap/acct/redPackLiveTake", r -> take(wap.me(r), r, "1"));
        wap.route("/wap/acct/listTakeRedPackLog", r -> takeLog(wap.me(r), r));
        wap.route("/wap/acct/queryLiveRedpack", r -> liveRedPack(wap.me(r), r));
    }

    // ---- chat

    private User other(Req r) {
        User u = store.byId(r.str("touid"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private boolean blocks(String who, String whom) {
        return blocked.getOrDefault(who, new HashSet<>()).contains(whom);
    }

    private JsonElement sendMsg(Req r) {
        User me = app.me(r);
        User to = other(r);
        if (to.userId.equals(me.userId)) {
            throw new Fail("不能给自己发消息");
        }
        int type = r.intParam("type", 0);
        String content = r.str("content");
        if (type < 1 || type > 3) {
            throw new Fail("消息类型错误");
        }
        if (content.isEmpty()) {
            throw new Fail("消息内容不能为空");
        }
        if (blocks(me.userId, to.userId)) {
            throw new Fail("你已将对方拉黑，无法发送消息");
        }
        if (blocks(to.userId, me.userId)) {
            throw new Fail("对方已将你拉黑，无法发送消息");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("uid", me.userId);
        m.addProperty("touid", to.userId);
        m.addProperty("type", type);
        // a picture uploaded to the cloud is named by its file name: send where it is served
        m.addProperty("content", type == 2 ? ProfileRoutes.served(content) : content);
        m.addProperty("addtime", System.currentTimeMillis() / 1000);
        m.addProperty("time", Store.now());
        m.addProperty("isread", 0);
        messages.add(m);
        return AppApi.ok(withUser(m));
    }

    private JsonObject withUser(JsonObject m) {
        JsonObject o = m.deepCopy();
        User from = store.byId(m.get("uid").getAsString());
        o.addProperty("user_nicename", WapApi.s(from.nickName));
        o.addProperty("avatar", store.media(from.avatar));
        return o;
    }

    private boolean between(JsonObject m, String a, String b) {
        String f = m.get("uid").getAsString();
        String t = m.get("touid").getAsString();
        return f.equals(a) && t.equals(b) || f.equals(b) && t.equals(a);
    }

    private JsonElement msgList(Req r) {
        User me = app.me(r);
        User to = other(r);
        int last = r.intParam("lastid", 0);
        JsonArray arr = new JsonArray();
        for (JsonObject m : messages) {
            if (m.get("id").getAsInt() > last && between(m, me.userId, to.userId)) {
                arr.add(withUser(m));
            }
        }
        return AppApi.envelope(0, "", arr);
    }

    private JsonElement unread(Req r) {
        User me = app.me(r);
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (JsonObject m : messages) {
            if (m.get("touid").getAsString().equals(me.userId) && m.get("isread").getAsInt() == 0) {
                counts.merge(m.get("uid").getAsString(), 1, Integer::sum);
                total++;
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("touid", e.getKey());
            o.addProperty("count", e.getValue());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("list", list);
        return AppApi.ok(o);
    }

    private JsonElement setRead(Req r) {
        User me = app.me(r);
        String from = other(r).userId;
        int n = 0;
        for (JsonObject m : messages) {
            if (m.get("uid").getAsString().equals(from) && m.get("touid").getAsString().equals(me.userId)
                    && m.get("isread").getAsInt() == 0) {
                m.addProperty("isread", 1);
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return AppApi.ok(o);
    }

    private JsonElement checkBlack(Req r) {
        User me = app.me(r);
        User to = other(r);
        JsonObject o = new JsonObject();
        o.addProperty("u2t", blocks(me.userId, to.userId) ? 1 : 0);
        o.addProperty("t2u", blocks(to.userId, me.userId) ? 1 : 0);
        return AppApi.ok(o);
    }

    private JsonElement setBlack(Req r) {
        User me = app.me(r);
        User to = other(r);
        if (to.userId.equals(me.userId)) {
            throw new Fail("不能拉黑自己");
        }
        Set<String> mine = blocked.computeIfAbsent(me.userId, k -> new HashSet<>());
        boolean on = mine.add(to.userId);
        if (!on) {
            mine.remove(to.userId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isblack", on ? 1 : 0);
        JsonObject a = AppApi.ok(o);
        a.getAsJsonObject("data").addProperty("msg", on ? "拉黑成功" : "已解除拉黑");
        return a;
    }

    // ---- reports and the live-authority terms (pages the app opens in a WebView)

    /** The form: the reasons to choose from (config report.reasons), a text field, submit. */
    private JsonElement reportPage(Req r, User to, String msg) throws IOException {
        StringBuilder b = new StringBuilder("<form method=\"post\" action=\"/Appapi/Userreport/save\">"
                + "<input type=\"hidden\" name=\"touid\" value=\"" + to.userId + "\"><p>" + msg + "</p><p>举报理由</p>");
        for (String reason : store.cfg("report.reasons").split(",")) {
            b.append("<label><input type=\"radio\" name=\"reason\" value=\"").append(reason).append("\">")
                    .append(reason).append("</label><br>");
        }
        b.append("<textarea name=\"content\" placeholder=\"补充说明（选填）\"></textarea><br><button type=\"submit\">提交</button></form>");
        return html(r, "举报", b.toString());
    }

    /** Records a report with one of the reasons; without one the form again, with a message. */
    private JsonElement report(Req r) throws IOException {
        User to = other(r);
        if (!Arrays.asList(store.cfg("report.reasons").split(",")).contains(r.str("reason"))) {
            return reportPage(r, to, "请选择举报理由");
        }
        JsonObject o = new JsonObject();
        o.addProperty("touid", to.userId);
        o.addProperty("reason", r.str("reason"));
        o.addProperty("content", r.str("content"));
        o.addProperty("addtime", Store.now());
        reports.add(o);
        return html(r, "举报", "<p>举报成功：" + r.str("reason") + "，我们会尽快核实处理</p>");
    }

    /** Answers a plain page itself (the server sends nothing more for a null answer). */
    private static JsonElement html(Req r, String title, String body) throws IOException {
        byte[] b = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        r.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        r.exchange.sendResponseHeaders(200, b.length);
        try (OutputStream out = r.exchange.getResponseBody()) {
            out.write(b);
        }
        return null;
    }

    // ---- live room

    /** Opens my room (one at a time): the same rule as checkLiveVipStatus (verified, adult). */
    private JsonElement createRoom(Req r) {
        User me = app.me(r);
        String age = WapApi.age(me.birthday);
        if (!"1".equals(me.faceAuth)) {
            throw new Fail("1001", "请先进行实名认证");
        }
        if (age.isEmpty() || Integer.parseInt(age) < 18) {
            throw new Fail("未满18周岁不能开播");
        }
        rooms.values().removeIf(o -> o.get("uid").getAsString().equals(me.userId));
        String stream = me.userId + "_" + System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("liveid", "L" + me.userId + "_" + (rooms.size() + nextId++));
        o.addProperty("stream", stream);
        o.addProperty("uid", me.userId);
        o.addProperty("title", r.str("title").isEmpty() ? WapApi.s(me.nickName) + "的直播间" : r.str("title"));
        o.addProperty("isshop", r.intParam("isshop", 0));
        rooms.put(stream, o);
        viewers.put(stream, new HashSet<>());
        return AppApi.ok(o);
    }

    private JsonObject room(Req r) {
        JsonObject o = rooms.get(r.str("stream"));
        if (o == null) {
            throw new Fail("直播已结束");
        }
        return o;
    }

    private JsonElement checkLive(Req r) {
        User me = app.me(r);
        JsonObject o = room(r);
        if (!r.str("liveuid").isEmpty() && !o.get("uid").getAsString().equals(r.str("liveuid"))) {
            throw new Fail("直播已结束");
        }
        if (!o.get("uid").getAsString().equals(me.userId)) {
            viewers.get(r.str("stream")).add(me.userId);
        }
        JsonObject a = o.deepCopy();
        a.addProperty("nums", viewers.get(r.str("stream")).size());
        return AppApi.ok(a);
    }

    /** The anchor leaving closes the room; a viewer leaving is one viewer fewer. */
    private JsonElement leaveRoom(Req r) {
        User me = app.me(r);
        String stream = r.str("stream");
        JsonObject o = room(r);
        boolean anchor = o.get("uid").getAsString().equals(me.userId);
        if (anchor) {
            rooms.remove(stream);
        }
        Set<String> in = anchor ? viewers.remove(stream) : viewers.get(stream);
        in.remove(me.userId);
        JsonObject a = new JsonObject();
        a.addProperty("stream", stream);
        a.addProperty("nums", anchor ? 0 : in.size());
        return AppApi.ok(a);
    }

    /** The rooms now live whose title or anchor's nickname holds the keyword (all when none). */
    private JsonElement searchLive(Req r) {
        String k = r.str("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : rooms.entrySet()) {
            User anchor = store.byId(e.getValue().get("uid").getAsString());
            if (e.getValue().get("title").getAsString().contains(k) || WapApi.s(anchor.nickName).contains(k)) {
                JsonObject o = e.getValue().deepCopy();
                o.addProperty("nickName", WapApi.s(anchor.nickName));
                o.addProperty("avatar", store.media(anchor.avatar));
                o.addProperty("nums", viewers.get(e.getKey()).size());
                found.add(o);
            }
        }
        return WapApi.list(found, r, o -> o);
    }

    /** The room's wheel winners: no wheel is played in a live room here, so none are recorded. */
    private JsonElement turntableWin(Req r) {
        app.me(r);
        for (JsonObject o : rooms.values()) {
            if (o.get("liveid").getAsString().equals(r.str("liveid"))) {
                return AppApi.envelope(0, "", new JsonArray());
            }
        }
        throw new Fail("直播已结束");
    }

    private JsonElement setWord(Req r) {
        User me = app.me(r);
        String word = r.str("word");
        if (word.isEmpty()) {
            throw new Fail("请输入要屏蔽的词");
        }
        if (word.length() > 10) {
            throw new Fail("屏蔽词不能超过10个字");
        }
        List<String> mine = words.computeIfAbsent(me.userId, k -> new ArrayList<>());
        if (mine.contains(word)) {
            throw new Fail("该词已屏蔽");
        }
        mine.add(word);
        JsonObject o = new JsonObject();
        o.add("words", new com.google.gson.Gson().toJsonTree(mine));
        JsonObject a = AppApi.ok(o);
        a.getAsJsonObject("data").addProperty("msg", "屏蔽成功");
        return a;
    }

    // ---- red packets (fruit, on the Ledger)

    private static JsonObject result(JsonElement data, String msg) {
        JsonObject o = WapApi.ok(data);
        o.addProperty("errMsg", msg);
        return o;
    }

    private static double money(Req r) {
        Double m = r.doubleParam("money");
        if (m == null || m <= 0) {
            throw new Fail("请输入红包金额");
        }
        return m;
    }

    private JsonElement personSend(User me, Req r) {
        User to = store.byId(r.str("otherId"));
        if (to == null) {
            throw new Fail("用户不存在");
        }
        if (to.userId.equals(me.userId)) {
            throw new Fail("不能给自己发红包");
        }
        double money = money(r);
        if (blocks(to.userId, me.userId)) {
            throw new Fail("对方已将你拉黑，无法发送红包");
        }
        Ledger ledger = Ledger.of(store);
        ledger.checkTradePwd(me, r.str("tradePwd"));
        Ledger.RedPack p = ledger.sendRedPack(me, money, 1, r.str("title"), "2", to.userId);
        return result(new com.google.gson.JsonPrimitive(p.redPackId), "红包已发送");
    }

    private JsonElement liveSend(User me, Req r) {
        String liveId = r.str("liveId");
        if (liveId.isEmpty()) {
            throw new Fail("直播间不存在");
        }
        double money = money(r);
        int num = r.intParam("num", 0);
        if (num < 1) {
            throw new Fail("请输入红包个数");
        }
        Ledger ledger = Ledger.of(store);
        ledger.checkTradePwd(me, r.str("tradePwd"));
        Ledger.RedPack p = ledger.sendRedPack(me, money, num, r.str("title"), "1", liveId);
        return result(new com.google.gson.JsonPrimitive(p.redPackId), "红包已发送，24小时内未领取的将退回");
    }

    private Ledger.RedPack pack(String id, String tradeType) {
        Ledger.RedPack p = Ledger.of(store).redPack(id);
        if (p == null || !p.tradeType.equals(tradeType)) {
            throw new Fail("红包不存在");
        }
        return p;
    }

    private JsonElement take(User me, Req r, String tradeType) {
        Ledger.RedPack p = pack(r.str("redPackId"), tradeType);
        if ("1".equals(tradeType) && p.fromUserId.equals(me.userId)) {
            throw new Fail("不能领取自己的红包");
        }
        double amt = Ledger.of(store).takeRedPack(me, p);
        return result(new com.google.gson.JsonPrimitive(Ledger.fmt(amt)), "领取成功");
    }

    /** Who took the packet and how much (changeType "1": takes). */
    private JsonElement takeLog(User me, Req r) {
        Ledger.RedPack p = Ledger.of(store).redPack(r.str("redPackId"));
        if (p == null) {
            throw new Fail("红包不存在");
        }
        String change = r.str("changeType").isEmpty() ? "1" : r.str("changeType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Ledger.of(store).redLog) {
            if (e.get("redPackId").getAsString().equals(p.redPackId) && e.get("changeType").getAsString().equals(change)) {
                JsonObject o = e.deepCopy();
                User u = store.byId(e.get("userId").getAsString());
                o.addProperty("nickName", u == null ? "" : WapApi.s(u.nickName));
                o.addProperty("avatar", u == null ? "" : store.media(u.avatar));
                out.add(o);
            }
        }
        return WapApi.list(out, r, o -> o);
    }

    /** The newest live-room packet of liveId that still has shares left, or data null. */
    private JsonElement liveRedPack(User me, Req r) {
        Ledger ledger = Ledger.of(store);
        ledger.expireRedPacks();
        Ledger.RedPack found = null;
        for (Ledger.RedPack p : ledger.redPacks) {
            if ("1".equals(p.tradeType) && p.target.equals(r.str("liveId")) && !p.refunded && p.takes.size() < p.num) {
                found = p;
            }
        }
        if (found == null) {
            return WapApi.ok(JsonNull.INSTANCE);
        }
        User from = store.byId(found.fromUserId);
        boolean took = false;
        for (JsonObject t : found.takes) {
            took |= t.get("userId").getAsString().equals(me.userId);
        }
        JsonObject d = new JsonObject();
        d.addProperty("redPackId", found.redPackId);
        d.addProperty("liveId", found.target);
        d.addProperty("fromUserId", found.fromUserId);
        d.addProperty("nickName", WapApi.s(from.nickName));
        d.addProperty("avatar", store.media(from.avatar));
        d.addProperty("num", String.valueOf(found.num));
        d.addProperty("receiveNum", String.valueOf(found.takes.size()));
        d.addProperty("packRemark", found.title);
        d.addProperty("sendTime", ShopRoutes.time(found.sendTime));
        d.addProperty("effTime", ShopRoutes.time(found.sendTime + 24 * 3600 * 1000L));
        d.addProperty("status", "1");
        d.addProperty("isTake", took ? "1" : "0");
        return WapApi.ok(d);
    }
}
