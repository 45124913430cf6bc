/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the "wap" API
 * (https://wap.host.example/wap/...). Envelopes: {errCode:"200", errMsg, data} and, for lists,
 * {errCode, errMsg, total, count, list}; a missing or stale token answers errMsg "未授权...".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public final class WapApi extends HostApi {
    static final String REGISTER = "BT010";
    static final String CODE_LOGIN = "BT011";
    static final String FORGOT_PWD = "BT014";
    static final String TRADE_PWD = "BT015";
    static final String UNBIND = "UNBIND";
    static final String THIRD = "THIRD";

    WapApi(Store store) {
        super(store);
        route("/wap/user/getVerify", this::getVerify);
        route("/wap/user/unbundingDevice", this::unbundingDevice);
        route("/wap/user/verify", this::verify);
        route("/wap/user/registerAddLoginPwd", this::registerAddLoginPwd);
        route("/wap/user/loginByPwd", this::loginByPwd);
        route("/wap/user/loginByCode", this::loginByCode);
        route("/wap/user/unionLogin", this::unionLogin);
        route("/wap/user/unionRegister", this::unionRegister);
        route("/wap/user/unionRegisterAddPwd", this::unionRegisterAddPwd);
        route("/wap/user/updateLoginPwd", this::updateLoginPwd);
        route("/wap/user/updateTradePwd", this::updateTradePwd);
        route("/wap/user/loginOut", this::loginOut);
        route("/wap/user/getUserInfo", r -> ok(userInfo(me(r))));
        route("/wap/user/getAppVersion", this::getAppVersion);
        route("/wap/video/listHot", this::listHot);
        route("/wap/video/listFound", this::listFound);
        route("/wap/video/listFocus", this::listFocus);
        route("/wap/video/listScity", this::listScity);
    }

    @Override
    protected String keyOf(Req r) {
        return r.path.replaceAll("/+", "/");
    }

    @Override
    protected JsonElement failed(Fail f) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", f.auth ? "403" : f.code != null ? f.code : "400");
        o.addProperty("errMsg", f.getMessage());
        return o;
    }

    @Override
    protected JsonElement unknown(String key) {
        return failed(new Fail("404", "接口不存在: " + key));
    }

    // ---- envelopes and checks

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", "200");
        o.addProperty("errMsg", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static <T> JsonObject list(List<T> all, Req r, java.util.function.Function<T, JsonElement> item) {
        int size = Math.max(1, r.intParam("pageSize", r.intParam("limit", 10)));
        int page = Math.max(1, r.intParam("pageNumber", r.intParam("page", 1)));
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            arr.add(item.apply(all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("errCode", "200");
        o.addProperty("errMsg", "成功");
        o.addProperty("total", String.valueOf(all.size()));
        o.addProperty("count", String.valueOf(arr.size()));
        o.add("list", arr);
        return o;
    }

    public User me(Req r) {
        User u = headerUser(r);
        if (u == null) {
            throw Fail.auth();
        }
        return u;
    }

    static String mobile(Req r, String key) {
        String m = r.str(key);
        if (m.isEmpty()) {
            throw new Fail("请输入手机号");
        }
        if (!m.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return m;
    }

    static String loginPwd(Req r) {
        String p = r.str("loginPwd");
        if (!p.matches("[A-Za-z0-9]{6,18}")) {
            throw new Fail("密码须为6-18位字母或数字");
        }
        return p;
    }

    private User registered(String mobile) {
        User u = store.byMobile(mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        return u;
    }

    private void sms(String mobile, String trade, String code) {
        if (code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        String err = store.useSms(mobile, trade, code);
        if (err != null) {
            throw new Fail(err);
        }
    }

    /** The trade-password code may only go to the phone of the account that is logged in. */
    private void ownPhone(Req r, User u) {
        User me = headerUser(r);
        if (me != null && me != u) {
            throw new Fail("请输入当前账号绑定的手机号");
        }
    }

    private static void checkDevice(User u, String imsi) {
        if (!imsi.isEmpty() && u.imsi != null && !u.imsi.isEmpty() && !u.imsi.equals(imsi)) {
            throw new Fail("该账号已绑定其他设备，请先解绑设备");
        }
    }

    private JsonObject startSession(User u, String imsi, String loginType, boolean created) {
        if (!imsi.isEmpty()) {
            u.imsi = imsi;
        }
        u.loginType = loginType;
        store.login(u);
        return ok(loginData(u, created));
    }

    // ---- account calls

    private JsonElement getVerify(Req r) {
        if ("POST".equals(r.method) && r.str("trade").isEmpty()) {
            // the unbind-device screen: a code to the account's phone; unbundingDevice releases the binding with it
            String m = mobile(r, "cellphone");
            registered(m);
            store.sendSms(m, UNBIND);
            return ok(new JsonObject());
        }
        String m = mobile(r, "mobile");
        String trade = r.str("trade");
        switch (trade) {
            case REGISTER:
                break;
            case CODE_LOGIN:
            case FORGOT_PWD:
                registered(m);
                break;
            case TRADE_PWD:
                ownPhone(r, registered(m));
                break;
            default:
                throw new Fail("短信类型错误");
        }
        store.sendSms(m, trade);
        JsonObject o = ok(new JsonObject());
        o.addProperty("errMsg", "验证码已发送");
        return o;
    }

    private JsonElement unbundingDevice(Req r) {
        String m = mobile(r, "cellphone");
        User u = registered(m);
        sms(m, UNBIND, r.str("code"));
        u.imsi = "";
        return ok(new JsonObject());
    }

    private JsonElement verify(Req r) {
        String m = mobile(r, "mobile");
        String trade = r.str("trade");
        String inviterId = "";
        User u = store.byMobile(m);
        switch (trade) {
            case REGISTER:
                if (u != null) {
                    throw new Fail("该手机号已注册，请直接登录");
                }
                String invite = r.str("inviteCode");
                if (!invite.isEmpty()) {
                    User inviter = store.byInviteCode(invite);
                    if (inviter == null) {
                        throw new Fail("邀请码不存在");
                    }
                    inviterId = inviter.userId;
                }
                break;
            case FORGOT_PWD:
                registered(m);
                break;
            case TRADE_PWD:
                ownPhone(r, registered(m));
                break;
            default:
                throw new Fail("短信类型错误");
        }
        sms(m, trade, r.str("verifyCode"));
        store.markVerified(m, trade, inviterId);
        return ok(new JsonObject());
    }

    private JsonElement registerAddLoginPwd(Req r) {
        String m = mobile(r, "mobile");
        String pwd = loginPwd(r);
        if (store.byMobile(m) != null) {
            throw new Fail("该手机号已注册，请直接登录");
        }
        Store.Verified v = store.takeVerified(m, REGISTER);
        if (v == null) {
            throw new Fail("请先完成短信验证");
        }
        User u = store.newUser(m, (String) v.extra);
        store.setPassword(u, pwd);
        JsonObject d = new JsonObject();
        d.addProperty("userId", u.userId);
        return ok(d);
    }

    private JsonElement loginByPwd(Req r) {
        String m = mobile(r, "mobile");
        User u = store.byMobile(m);
        if (u == null || !store.checkPassword(u, r.str("loginPwd"))) {
            throw new Fail("手机号或密码错误");
        }
        String imsi = r.str("imsi");
        checkDevice(u, imsi);
        return startSession(u, imsi, "phone", false);
    }

    private JsonElement loginByCode(Req r) {
        String m = mobile(r, "mobile");
        User u = registered(m);
        String imsi = r.str("imsi");
        checkDevice(u, imsi);
        sms(m, CODE_LOGIN, r.str("code"));
        return startSession(u, imsi, "code", false);
    }

    private JsonElement unionLogin(Req r) {
        String openid = r.str("openid");
        String type = r.str("loginType");
        if (openid.isEmpty() || type.isEmpty()) {
            throw new Fail("第三方登录信息不完整");
        }
        User u = store.byThird(type, openid);
        if (u == null) {
            // unknown account: data null sends the app to bind a phone
            JsonObject o = ok(null);
            o.addProperty("errMsg", "请绑定手机号");
            return o;
        }
        return startSession(u, "", type, false);
    }

    private JsonElement unionRegister(Req r) {
        String m = mobile(r, "mobile");
        String openid = r.str("openid");
        String type = r.str("loginType");
        if (openid.isEmpty() || type.isEmpty()) {
            throw new Fail("第三方登录信息不完整");
        }
        User bound = store.byThird(type, openid);
        if (bound != null && !m.equals(bound.mobile)) {
            throw new Fail("该第三方账号已绑定其他手机号");
        }
        sms(m, REGISTER, r.str("verifyCode"));
        User u = store.byMobile(m);
        if (u != null) {
            u.third.put(type, openid);
            return startSession(u, "", type, false);
        }
        JsonObject third = new JsonObject();
        third.addProperty("loginType", type);
        third.addProperty("openid", openid);
        third.addProperty("nickName", r.str("nickName"));
        third.addProperty("avatar", r.str("avatar"));
        store.markVerified(m, THIRD, third);
        // new phone: data null, the app asks for a password and an invite code next
        return ok(null);
    }

    private JsonElement unionRegisterAddPwd(Req r) {
        String m = mobile(r, "mobile");
        String pwd = loginPwd(r);
        String invite = r.str("inviteCode");
        if (invite.isEmpty()) {
            throw new Fail("请输入邀请码");
        }
        User inviter = store.byInviteCode(invite);
        if (inviter == null) {
            throw new Fail("邀请码不存在");
        }
        if (store.byMobile(m) != null) {
            throw new Fail("该手机号已注册，请直接登录");
        }
        Store.Verified v = store.takeVerified(m, THIRD);
        if (v == null) {
            throw new Fail("请先完成短信验证");
        }
        JsonObject third = (JsonObject) v.extra;
        User u = store.newUser(m, inviter.userId);
        if (!third.get("nickName").getAsString().isEmpty()) {
            u.nickName = third.get("nickName").getAsString();
        }
        u.avatar = third.get("avatar").getAsString();
        String type = third.get("loginType").getAsString();
        u.third.put(type, third.get("openid").getAsString());
        store.setPassword(u, pwd);
        return startSession(u, "", type, true);
    }

    private JsonElement updateLoginPwd(Req r) {
        String m = mobile(r, "mobile");
        String pwd = loginPwd(r);
        User u = registered(m);
        if (store.takeVerified(m, FORGOT_PWD) == null) {
            throw new Fail("请先完成短信验证");
        }
        store.setPassword(u, pwd);
        store.logout(u);
        return ok(new JsonObject());
    }

    private JsonElement updateTradePwd(Req r) {
        String m = mobile(r, "mobile");
        String pwd = r.str("tradePwd");
        if (!pwd.matches("\\d{6}")) {
            throw new Fail("请输入6位数字密码");
        }
        User u = registered(m);
        ownPhone(r, u);
        if (store.takeVerified(m, TRADE_PWD) == null) {
            throw new Fail("请先完成短信验证");
        }
        store.setTradePassword(u, pwd);
        return ok(new JsonObject());
    }

    private JsonElement loginOut(Req r) {
        store.logout(me(r));
        return ok(new JsonObject());
    }

    // ---- start of the app: user info, version, feeds

    private JsonElement getAppVersion(Req r) {
        if (!store.cfg("version.appName").equals(r.str("appName")) || !"android".equals(r.str("type"))) {
            throw new Fail("没有该应用的版本信息");
        }
        JsonObject d = new JsonObject();
        d.addProperty("versionId", store.cfg("version.id"));
        d.addProperty("appName", store.cfg("version.appName"));
        d.addProperty("name", store.cfg("version.name"));
        d.addProperty("versionCode", store.cfg("version.code"));
        d.addProperty("versionName", store.cfg("version.code"));
        d.addProperty("content", store.cfg("version.content"));
        d.addProperty("appUrl1", store.cfg("version.url"));
        d.addProperty("appUrl2", store.cfg("version.url"));
        d.addProperty("active", "1");
        d.addProperty("createTime", store.cfg("version.time"));
        d.addProperty("forceUpdate", store.cfg("version.force"));
        d.addProperty("type", "android");
        return ok(d);
    }

    private static final Comparator<Video> NEWEST = Comparator.comparing((Video v) -> v.createTime).reversed();

    private JsonElement listHot(Req r) {
        User viewer = headerUser(r);
        User viewer2 = viewer != null ? viewer : store.byId(r.str("userId"));
        List<Video> all = new ArrayList<>(store.videos);
        all.sort(Comparator.comparingInt((Video v) -> v.likedBy.size()).reversed().thenComparing(NEWEST));
        return list(all, r, v -> videoItem(v, viewer2, null));
    }

    private JsonElement listFound(Req r) {
        User viewer = headerUser(r);
        List<Video> all = new ArrayList<>(store.videos);
        all.sort(NEWEST);
        return list(all, r, v -> videoItem(v, viewer, null));
    }

    private JsonElement listFocus(Req r) {
        User me = me(r);
        List<Video> all = new ArrayList<>();
        for (Video v : store.videos) {
            if (me.follows.contains(v.userId)) {
                all.add(v);
            }
        }
        all.sort(NEWEST);
        return list(all, r, v -> videoItem(v, me, null));
    }

    /** Videos of one city, nearest first: the city and the point come from lng/lat/city or the user's last location. */
    private JsonElement listScity(Req r) {
        User viewer = headerUser(r);
        Double lat = r.doubleParam("lat");
        Double lng = r.doubleParam("lng");
        if ((lat == null || lng == null) && viewer != null && (viewer.lat != 0 || viewer.lng != 0)) {
            lat = viewer.lat;
            lng = viewer.lng;
        }
        String city = r.str("city");
        if (city.isEmpty() && lat != null && lng != null) {
            city = store.nearestCity(lat, lng).get("city").getAsString();
        }
        if (city.isEmpty() && viewer != null) {
            city = viewer.locCity != null ? viewer.locCity : WapApi.s(viewer.city);
        }
        if (city.isEmpty()) {
            throw new Fail("未获取到定位");
        }
        final double[] at = lat != null && lng != null ? new double[]{lat, lng} : null;
        List<Video> all = new ArrayList<>();
        for (Video v : store.videos) {
            if (city.equals(v.city)) {
                all.add(v);
            }
        }
        if (at != null) {
            all.sort(Comparator.comparingDouble(v -> Store.km(at[0], at[1], v.lat, v.lng)));
        } else {
            all.sort(NEWEST);
        }
        return list(all, r, v -> videoItem(v, viewer, at));
    }

    // ---- answer beans

    JsonObject videoItem(Video v, User viewer, double[] at) {
        User owner = store.byId(v.userId);
        JsonObject o = new JsonObject();
        o.addProperty("videoId", v.videoId);
        o.addProperty("id", v.videoId);
        o.addProperty("userId", v.userId);
        o.addProperty("nickName", owner == null ? "" : owner.nickName);
        o.addProperty("avatar", owner == null ? "" : store.media(owner.avatar));
        o.addProperty("title", v.title);
        o.addProperty("cover", store.media(v.cover));
        o.addProperty("videoUrl", store.media(v.videoUrl));
        o.addProperty("city", v.city);
        o.addProperty("distance", at == null ? "" : String.format("%.1f", Store.km(at[0], at[1], v.lat, v.lng)));
        o.addProperty("likeCount", String.valueOf(v.likedBy.size()));
        o.addProperty("liked", viewer != null && v.likedBy.contains(viewer.userId));
        o.addProperty("createTime", v.createTime);
        return o;
    }

    JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.userId);
        o.addProperty("supUserId", s(u.supUserId));
        o.addProperty("userName", s(u.userName));
        o.addProperty("nickName", s(u.nickName));
        o.addProperty("idCard", s(u.idCard));
        o.addProperty("mobile", u.mobile);
        o.addProperty("tradePwd", store.hasTradePassword(u) ? "1" : "0");
        o.addProperty("imsi", s(u.imsi));
        o.addProperty("avatar", store.media(u.avatar));
        o.addProperty("sex", s(u.sex));
        o.addProperty("birthday", s(u.birthday));
        o.addProperty("status", "1");
        o.addProperty("teamLevel", s(u.teamLevel));
        o.addProperty("userLevel", s(u.userLevel));
        o.addProperty("province", s(u.province));
        o.addProperty("city", s(u.city));
        o.addProperty("district", s(u.district));
        o.addProperty("sign", s(u.sign));
        o.addProperty("faceAuth", s(u.faceAuth));
        o.addProperty("createTime", s(u.createTime));
        o.addProperty("vipStartTime", s(u.vipStartTime));
        o.addProperty("vipEndTime", s(u.vipEndTime));
        o.addProperty("pendantUrl", store.media(u.pendantUrl));
        // 3: verified; 2: fee paid, go verify; 1: the verification fee is due
        int hrn = "1".equals(u.faceAuth) ? 3 : u.faceFeePaid ? 2 : 1;
        o.addProperty("hrn", hrn);
        o.addProperty("hrnName", hrn == 3 ? "已实名" : "未实名");
        o.addProperty("fyNo", s(u.fyNo));
        o.addProperty("fyNoNum", s(u.fyNoNum));
        o.addProperty("vip", store.isVip(u) ? "1" : "0");
        return o;
    }

    JsonObject loginData(User u, boolean created) {
        JsonObject o = new JsonObject();
        o.addProperty("age", age(u.birthday));
        o.addProperty("area", s(u.district));
        o.addProperty("avatar", store.media(u.avatar));
        o.addProperty("avatar_thumb", store.media(u.avatar));
        o.addProperty("birthday", s(u.birthday));
        o.addProperty("city", s(u.city));
        o.addProperty("code", s(u.inviteCode));
        o.addProperty("faceAuth", s(u.faceAuth));
        o.addProperty("hometown", s(u.province));
        o.addProperty("id", u.userId);
        // the app reads "0" as a new registration
        o.addProperty("isreg", created ? "0" : "1");
        o.addProperty("last_login_time", s(u.lastLoginTime));
        o.addProperty("login_type", s(u.loginType));
        o.addProperty("mobile", u.mobile);
        o.addProperty("province", s(u.province));
        o.addProperty("sex", s(u.sex));
        o.addProperty("signature", s(u.sign));
        o.addProperty("token", u.token);
        o.addProperty("user_nickname", s(u.nickName));
        o.addProperty("userId", u.userId);
        o.addProperty("userName", s(u.userName));
        return o;
    }

    static String s(String v) {
        return v == null ? "" : v;
    }

    static String age(String birthday) {
        if (birthday == null || !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return "";
        }
        String[] p = birthday.split("-");
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(p[0]);
        int m = now.get(Calendar.MONTH) + 1;
        int d = now.get(Calendar.DAY_OF_MONTH);
        if (m < Integer.parseInt(p[1]) || (m == Integer.parseInt(p[1]) && d < Integer.parseInt(p[2]))) {
            age--;
        }
        return String.valueOf(age);
    }
}
