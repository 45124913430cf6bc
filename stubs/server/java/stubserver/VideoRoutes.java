/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: video
 * publishing (the cloud upload signature, media processing, saving the published video into the
 * Store's video list that the wap feeds read), one video, "@ me" mentions, user and video search, whether the user may go
 * live or record, likes of a video, and the hot-up (promotion) of a video paid in F coins behind the trade password.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Video publishing, comments, likes, "@" mentions, search and paid hot-up are all handled in
 * memory. Published videos go into the Store's list, and comments, mentions, processed file ids
 * and hot-up end times live only in this object's maps. These maps are filled and read by the
 * routes registered in the constructor, so a new VideoRoutes starts with none of them.
 */
public final class VideoRoutes {
    static final int[] HOT_MONEY = {10, 50, 100, 500};
    static final int[] HOT_HOURS = {6, 12, 24};
    static final int HOT_BASE = 100;

    private final Store store;
    private final AppApi app;
    private final String secretId;
    private final String secretKey;
    /** File ids that the cloud upload reported and the app asked to process. */
    private final Set<String> processed = new HashSet<>();
    /** User id to the mentions of that user, newest last. */
    private final Map<String, List<JsonObject>> mentions = new HashMap<>();
    /** Video id to its comments, oldest first. */
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    /** Video id to the end (ms) of its paid hot-up. */
    final Map<String, Long> hotUntil = new HashMap<>();

    VideoRoutes(WapApi wap, ShopApi shop, AppApi app, Store store) {
        this.store = store;
        this.app = app;
        // The signing id and key are drawn at random for each VideoRoutes. A signature from
        // uploadSig therefore matches no cloud VOD account's key, and the cloud would reject an
        // upload made with it. A server tied to a real account signs with that account's fixed
        // credentials.
        secretId = "AKID" + store.randomCode("0123456789ABCDEF", 28);
        secretKey = store.randomCode("0123456789abcdef", 32);
        wap.route("/wap/resour/getUploadSig", r -> uploadSig(wap.me(r)));
        wap.route("/wap/resour/processMedia", r -> processMedia(wap.me(r), r));
        wap.route("/wap/video/add", r -> add(wap, wap.me(r), r));
        wap.route("/wap/video/listComment", this::comments);
        wap.route("/wap/video/addComment", r -> addComment(wap.me(r), r));
        wap.route("/wap/video/like", r -> like(wap.me(r), r, true));
        wap.route("/wap/video/cancelLike", r -> like(wap.me(r), r, false));
        app.route("Video.getVideo", r -> AppApi.ok(videoBean(video(r.str("videoid")))));
        app.route("Message.getAtList", this::atList);
        app.route("Live.checkLiveVipStatus", this::checkLiveVipStatus);
        app.route("Popular.getInfo", this::hotUpInfo);
        app.route("Popular.balancePay", this::hotUpPay);
        wap.route("/wap/user/searchUser", r -> searchUser(wap, r));
        wap.route("/wap/video/searchVideo", r -> searchVideo(wap, r));
    }

    // ---- search

    private static String keyword(Req r) {
        String k = r.str("keyword").trim();
        if (k.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        return k;
    }

    /** Users whose nickname, FY number or id holds the keyword; follow "1" when the viewer follows them. */
    private JsonElement searchUser(WapApi wap, Req r) {
        String k = keyword(r);
        User viewer = wap.headerUser(r);
        List<User> found = new ArrayList<>();
        for (User u : store.users.values()) {
            if (WapApi.s(u.nickName).contains(k) || WapApi.s(u.fyNo).equals(k) || u.userId.equals(k)) {
                found.add(u);
            }
        }
        return WapApi.list(found, r, u -> {
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.userId);
            o.addProperty("nickName", WapApi.s(u.nickName));
            o.addProperty("avatar", store.media(u.avatar));
            o.addProperty("follow", viewer != null && viewer.follows.contains(u.userId) ? "1" : "0");
            return o;
        });
    }

    /** Videos whose title holds the keyword (a label is "#name" in the title), newest first. */
    private JsonElement searchVideo(WapApi wap, Req r) {
        String k = keyword(r);
        List<Video> found = new ArrayList<>();
        for (Video v : store.videos) {
            if (WapApi.s(v.title).contains(k)) {
                found.add(v);
            }
        }
        found.sort(java.util.Comparator.comparing((Video v) -> v.createTime).reversed());
        User viewer = wap.headerUser(r);
        return WapApi.list(found, r, v -> wap.videoItem(v, viewer, null));
    }

    // ---- publishing

    /** A cloud VOD client-upload signature: base64(HMAC-SHA1(original) + original). */
    private JsonElement uploadSig(User u) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String original = "secretId=" + secretId + "&currentTimeStamp=" + now + "&expireTime=" + (now + 3600)
                + "&random=" + store.randomCode("0123456789", 9) + "&procedure=&sourceContext=" + u.userId;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] sig = mac.doFinal(original.getBytes(StandardCharsets.UTF_8));
        byte[] orig = original.getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[sig.length + orig.length];
        System.arraycopy(sig, 0, all, 0, sig.length);
        System.arraycopy(orig, 0, all, sig.length, orig.length);
        JsonObject d = new JsonObject();
        d.addProperty("signature", Base64.getEncoder().encodeToString(all));
        return WapApi.ok(d);
    }

    /**
     * Only the file id is remembered in processed, and a task id is built as "PM" plus the file
     * id. No media-processing job is started anywhere, so no transcoding or cover is produced for
     * the upload.
     */
    private JsonElement processMedia(User u, Req r) {
        String fileId = r.str("fileId");
        if (fileId.isEmpty()) {
            throw new Fail("fileId不能为空");
        }
        processed.add(fileId);
        JsonObject d = new JsonObject();
        d.addProperty("fileId", fileId);
        d.addProperty("taskId", "PM" + fileId);
        return WapApi.ok(d);
    }

    /** Saves a published video: it then shows in the feeds; "@nickname" in the title mentions users. */
    private JsonElement add(WapApi wap, User u, Req r) {
        String url = ProfileRoutes.served(first(r, "videoUrl", "href"));
        String cover = ProfileRoutes.served(first(r, "cover", "thumb"));
        String title = r.str("title");
        if (url.isEmpty()) {
            throw new Fail("请先上传视频");
        }
        if (title.length() > 50) {
            throw new Fail("标题不能超过50个字");
        }
        long max = 0;
        for (Video v : store.videos) {
            try {
                max = Math.max(max, Long.parseLong(v.videoId));
            } catch (NumberFormatException ignored) {
            }
        }
        Video v = new Video();
        v.videoId = String.valueOf(max + 1);
        v.userId = u.userId;
        v.title = title;
        v.cover = cover;
        v.videoUrl = url;
        Double lat = r.doubleParam("lat");
        Double lng = r.doubleParam("lng");
        if (lat == null || lng == null) {
            lat = u.lat;
            lng = u.lng;
        }
        v.lat = lat;
        v.lng = lng;
        v.city = !r.str("city").isEmpty() ? r.str("city") : lat != 0 || lng != 0
                ? store.nearestCity(lat, lng).get("city").getAsString() : WapApi.s(u.city);
        v.createTime = Store.now();
        store.videos.add(v);
        mention(u, v, title);
        return WapApi.ok(wap.videoItem(v, u, null));
    }

    /** "@nickname" in a title or comment mentions that user. */
    private void mention(User u, Video v, String text) {
        for (User other : store.users.values()) {
            String nick = WapApi.s(other.nickName);
            if (!other.userId.equals(u.userId) && !nick.isEmpty() && text.contains("@" + nick)) {
                JsonObject m = new JsonObject();
                m.addProperty("uid", u.userId);
                m.addProperty("videoid", v.videoId);
                m.addProperty("video_uid", v.userId);
                m.addProperty("video_thumb", store.media(v.cover));
                m.addProperty("content", text);
                m.addProperty("addtime", Store.now());
                mentions.computeIfAbsent(other.userId, k -> new ArrayList<>()).add(m);
            }
        }
    }

    private JsonElement comments(Req r) {
        List<JsonObject> all = new ArrayList<>(comments.getOrDefault(video(r.str("videoId")).videoId, new ArrayList<>()));
        java.util.Collections.reverse(all);
        return WapApi.list(all, r, c -> {
            JsonObject o = c.deepCopy();
            User from = store.byId(c.get("userId").getAsString());
            o.addProperty("nickName", WapApi.s(from.nickName));
            o.addProperty("avatar", store.media(from.avatar));
            return o;
        });
    }

    private JsonElement addComment(User u, Req r) {
        Video v = video(r.str("videoId"));
        String content = r.str("content");
        if (content.isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        if (content.length() > 200) {
            throw new Fail("评论不能超过200个字");
        }
        List<JsonObject> list = comments.computeIfAbsent(v.videoId, k -> new ArrayList<>());
        JsonObject c = new JsonObject();
        c.addProperty("commentId", v.videoId + "-" + (list.size() + 1));
        c.addProperty("userId", u.userId);
        c.addProperty("content", content);
        c.addProperty("likes", "0");
        c.addProperty("createTime", Store.now());
        list.add(c);
        mention(u, v, content);
        return WapApi.ok(c);
    }

    /** The user's like of a video, or its cancel: the feeds, counts and liked lists read likedBy. */
    private JsonElement like(User u, Req r, boolean like) {
        Video v = video(r.str("videoId"));
        v.likedBy.remove(u.userId);
        if (like) {
            v.likedBy.add(u.userId);
        }
        return WapApi.ok(null);
    }

    private static String first(Req r, String a, String b) {
        return !r.str(a).isEmpty() ? r.str(a) : r.str(b);
    }

    private Video video(String id) {
        for (Video v : store.videos) {
            if (v.videoId.equals(id)) {
                return v;
            }
        }
        throw new Fail("视频不存在或已删除");
    }

    JsonObject videoBean(Video v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.videoId);
        o.addProperty("uid", v.userId);
        o.addProperty("title", v.title);
        o.addProperty("thumb", store.media(v.cover));
        o.addProperty("href", store.media(v.videoUrl));
        o.addProperty("addtime", v.createTime);
        o.addProperty("likes", v.likedBy.size());
        User owner = store.byId(v.userId);
        if (owner != null) {
            o.add("userinfo", app.baseInfo(owner));
        }
        return o;
    }

    private JsonElement atList(Req r) {
        User u = app.me(r);
        List<JsonObject> mine = mentions.getOrDefault(u.userId, new ArrayList<>());
        int p = Math.max(1, r.intParam("p", 1));
        JsonArray arr = new JsonArray();
        for (int i = mine.size() - 1 - (p - 1) * 20; i >= Math.max(0, mine.size() - p * 20); i--) {
            JsonObject m = mine.get(i).deepCopy();
            User from = store.byId(m.get("uid").getAsString());
            if (from != null) {
                m.add("userInfo", app.baseInfo(from));
            }
            arr.add(m);
        }
        return AppApi.envelope(0, "", arr);
    }

    // ---- may the user go live or record

    private JsonElement checkLiveVipStatus(Req r) {
        User u = app.me(r);
        if (!"1".equals(u.faceAuth)) {
            throw new Fail("1001", "请先进行实名认证");
        }
        String age = WapApi.age(u.birthday);
        boolean adult = !age.isEmpty() && Integer.parseInt(age) >= 18;
        JsonObject o = new JsonObject();
        o.addProperty("live_status", adult ? 1 : 0);
        o.addProperty("video_status", 1);
        o.addProperty("live_msg", adult ? "" : "未满18周岁不能开播");
        o.addProperty("video_msg", "");
        o.addProperty("isshop", 0);
        return AppApi.ok(o);
    }

    // ---- hot-up: F coins for the video's promotion

    private JsonElement hotUpInfo(Req r) {
        User u = app.me(r);
        JsonArray money = new JsonArray();
        for (int m : HOT_MONEY) {
            money.add(m);
        }
        JsonArray hours = new JsonArray();
        for (int h : HOT_HOURS) {
            hours.add(h);
        }
        JsonObject o = new JsonObject();
        o.add("moneylist", money);
        o.add("length_list", hours);
        o.addProperty("coin", (long) Math.floor(Ledger.of(store).balance(u.userId, "F")));
        o.addProperty("tips", "预计播放量 = " + HOT_BASE + " × 福币 × 小时，以实际为准");
        o.addProperty("base", HOT_BASE);
        o.addProperty("aliapp_partner", "");
        o.addProperty("aliapp_seller_id", "");
        o.addProperty("aliapp_key", "");
        o.addProperty("wx_appid", "");
        return AppApi.ok(o);
    }

    private JsonElement hotUpPay(Req r) {
        User u = app.me(r);
        Video v = video(r.str("videoid"));
        int hours = r.intParam("length", 0);
        int money = r.intParam("money", 0);
        boolean known = false;
        for (int h : HOT_HOURS) {
            known |= h == hours;
        }
        if (!known) {
            throw new Fail("请选择投放时长");
        }
        if (money < 1) {
            throw new Fail("请选择投放金额");
        }
        Ledger ledger = Ledger.of(store);
        ledger.checkTradePwd(u, r.str("password"));
        if (ledger.balance(u.userId, "F") < money) {
            throw new Fail("1005", "福币余额不足");
        }
        ledger.move(u.userId, "F", -money, "BT600", "视频上热门");
        // Paying again while a hot-up is still running extends it from its current end, not from
        // now. For example, 6 hours bought with 2 hours left ends 8 hours from now. Nothing in
        // these routes serves hot-up videos differently; only the end time is stored.
        long from = Math.max(System.currentTimeMillis(), hotUntil.getOrDefault(v.videoId, 0L));
        hotUntil.put(v.videoId, from + hours * 3600 * 1000L);
        JsonObject o = new JsonObject();
        o.addProperty("coin", (long) Math.floor(ledger.balance(u.userId, "F")));
        o.addProperty("endtime", ShopRoutes.time(hotUntil.get(v.videoId)));
        JsonObject a = AppApi.ok(o);
        a.getAsJsonObject("data").addProperty("msg", "支付成功，视频将在" + hours + "小时内上热门");
        return a;
    }
}
