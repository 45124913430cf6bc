/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the Appapi
 * host (CommonAppConfig.HOST), PhalApi style: GET or POST form to /appapi/?service=Class.Action with
 * uid and token as params. Envelope {ret:200, data:{code, msg, info:[...]}, msg}; code 0 is success,
 * a missing or stale token answers code 700 with msg "未授权...".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppApi extends HostApi {
    /** A user's open live room, as the live routes know it, or null. */
    java.util.function.Function<String, JsonObject> liveOf = uid -> null;

    AppApi(Store store) {
        super(store);
        route("Home.getConfig", r -> ok(config()));
        route("Home.getLocation", this::getLocation);
        route("Login.upUserPush", this::upUserPush);
        route("User.getBaseInfo", r -> ok(baseInfo(me(r))));
        route("User.getUserInfo", this::getUserInfo);
    }

    @Override
    protected String keyOf(Req r) {
        String p = r.path.toLowerCase();
        if (p.equals("/appapi") || p.equals("/appapi/") || p.equals("/appapi/index.php")) {
            return r.str("service");
        }
        return r.path; // the pages (HtmlConfig)
    }

    @Override
    protected JsonElement failed(Fail f) {
        int code = 1;
        if (f.auth) {
            code = 700;
        } else if (f.code != null) {
            code = Integer.parseInt(f.code);
        }
        return envelope(code, f.getMessage(), new JsonArray());
    }

    @Override
    protected JsonElement unknown(String key) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 400);
        o.add("data", new JsonObject());
        o.addProperty("msg", "非法请求：接口服务" + key + "不存在");
        return o;
    }

    // ---- envelopes and checks

    public static JsonObject envelope(int code, String msg, JsonArray info) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("msg", msg);
        data.add("info", info);
        JsonObject o = new JsonObject();
        o.addProperty("ret", 200);
        o.add("data", data);
        o.addProperty("msg", "");
        return o;
    }

    public static JsonObject ok(JsonObject one) {
        JsonArray info = new JsonArray();
        if (one != null) {
            info.add(one);
        }
        return envelope(0, "", info);
    }

    /** The user that uid and token name; a stale pair is an auth failure. */
    public User me(Req r) {
        User u = store.byToken(r.str("token"));
        if (u == null || !u.userId.equals(r.str("uid"))) {
            throw Fail.auth();
        }
        return u;
    }

    private User meOrNull(Req r) {
        return r.str("token").isEmpty() ? null : me(r);
    }

    // ---- services

    private JsonObject config() {
        JsonObject o = new JsonObject();
        o.addProperty("apk_ver", store.cfg("version.code"));
        o.addProperty("apk_des", store.cfg("version.content"));
        o.addProperty("apk_url", store.cfg("version.url"));
        o.addProperty("maintain_switch", Integer.parseInt(store.cfg("maintain.switch")));
        o.addProperty("maintain_tips", store.cfg("maintain.tips"));
        o.addProperty("video_share_title", store.cfg("share.video.title"));
        o.addProperty("video_share_des", store.cfg("share.video.des"));
        return o;
    }

    /** Reverse geocoding over the seed cities; a logged-in user's location (not the profile's
     * address) is kept for the city feed. */
    private JsonElement getLocation(Req r) {
        User u = meOrNull(r);
        Double lat = r.doubleParam("lat");
        Double lng = r.doubleParam("lng");
        if ((lat == null || lng == null) && u != null && (u.lat != 0 || u.lng != 0)) {
            lat = u.lat;
            lng = u.lng;
        }
        if (lat == null || lng == null) {
            throw new Fail("1002", "未获取到定位");
        }
        JsonObject c = store.nearestCity(lat, lng);
        if (u != null) {
            u.lat = lat;
            u.lng = lng;
            u.locCity = c.get("city").getAsString();
        }
        JsonObject o = new JsonObject();
        o.addProperty("province", c.get("province").getAsString());
        o.addProperty("city", c.get("city").getAsString());
        o.addProperty("district", c.get("district").getAsString());
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return ok(o);
    }

    private JsonElement upUserPush(Req r) {
        me(r).pushId = r.str("pushid");
        return ok(null);
    }

    /** Counts of a user's home page: likes received, fans, follows, works, liked videos. */
    private JsonElement getUserInfo(Req r) {
        User me = me(r);
        String id = r.str("touid").isEmpty() ? me.userId : r.str("touid");
        User u = store.byId(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        int praise = 0;
        int works = 0;
        int liked = 0;
        for (Video v : store.videos) {
            if (v.userId.equals(id)) {
                works++;
                praise += v.likedBy.size();
            }
            if (v.likedBy.contains(id)) {
                liked++;
            }
        }
        int fans = 0;
        for (User other : store.users.values()) {
            if (other.follows.contains(id)) {
                fans++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("praise", praise);
        o.addProperty("fans", fans);
        o.addProperty("follows", u.follows.size());
        o.addProperty("workVideos", works);
        o.addProperty("likeVideos", liked);
        return ok(o);
    }

    JsonObject baseInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.userId);
        o.addProperty("user_nicename", WapApi.s(u.nickName));
        o.addProperty("avatar", store.media(u.avatar));
        o.addProperty("avatar_thumb", store.media(u.avatar));
        int sex = "1".equals(u.sex) ? 1 : "2".equals(u.sex) ? 2 : 0;
        o.addProperty("sex", sex);
        o.addProperty("signature", WapApi.s(u.sign));
        o.addProperty("birthday", WapApi.s(u.birthday));
        o.addProperty("province", WapApi.s(u.province));
        o.addProperty("city", WapApi.s(u.city));
        o.addProperty("mobile", u.mobile);
        o.addProperty("fyno", WapApi.s(u.fyNo));
        int team = 1;
        try {
            team = Integer.parseInt(u.teamLevel);
        } catch (NumberFormatException ignored) {
        }
        o.addProperty("team_level", team);
        o.addProperty("isshop", 0);
        o.addProperty("shop_name", "");
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_switch", 1);
        vip.addProperty("isvip", store.isVip(u) ? 1 : 0);
        vip.addProperty("vip_endtime", WapApi.s(u.vipEndTime));
        o.add("vipinfo", vip);
        JsonObject room = liveOf.apply(u.userId);
        JsonObject live = room == null ? new JsonObject() : room.deepCopy();
        live.addProperty("islive", room == null ? 0 : 1);
        o.add("liveinfo", live);
        return o;
    }
}
