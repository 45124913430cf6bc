/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: real-name
 * verification by face (the fee sold through the ledger's orders, BT114; billing), the ID-card photo
 * verification with its cloud upload (COS settings, temporary credentials, and the objects the COS
 * stand-in PUTs when -Dcos.host=appapi.host.example/appapi/?service=Cos.put&key=), and the live
 * permission (common channel conditions, VIP channel paid in fruits). The face cloud is outside: a
 * face check passes only when a test says so (setFacePassed). Seed data: data/profile.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class VerifyRoutes {
    private static volatile boolean facePassed;

    private final Store store;
    private final JsonObject seed;
    /** Face orders by orderNo: userId, userName, idCard and the three region codes. */
    private final Map<String, JsonObject> faceOrders = new HashMap<>();
    /** ID-card verifications by user id (AuthBean fields, status 0 pending, 1 passed, 2 refused). */
    private final Map<String, JsonObject> auths = new HashMap<>();
    /** Temporary COS credentials by session token: userId, secretId, secretKey, expiredTime (s). */
    private final Map<String, String[]> credentials = new HashMap<>();
    /** Users who opened live through the VIP channel. */
    private final Set<String> vipAnchors = new HashSet<>();

    VerifyRoutes(WapApi wap, AppApi app, Store store, ProfileRoutes profile) {
        this.store = store;
        this.seed = profile.seed;
        wap.route("/wap/user/getDistrictTree", r -> districtTree());
        wap.route("/wap/system/getParam", r -> WapApi.ok(param(r.str("code"))));
        wap.route("/wap/common/getParam", r -> WapApi.ok(param(r.str("code"))));
        wap.route("/wap/user/tecentFaceAuthSend", r -> faceSend(wap.me(r), r));
        wap.route("/wap/user/tecentFaceAuthQuery", r -> faceQuery(wap.me(r), r.str("orderNo")));
        wap.route("/wap/user/queryUserAuthInfo", r -> authInfo(wap.me(r)));
        wap.route("/wap/anchor/liveVerification", r -> Ledger.all(conditions(wap.me(r))));
        wap.route("/wap/anchor/queryAnchorByUserId", r -> anchor(wap.me(r)));
        wap.route("/wap/anchor/openVipAnchor", r -> openVipAnchor(wap.me(r), r.str("tradePwd")));
        app.route("Auth.getAuth", r -> AppApi.ok(idAuth(app.me(r))));
        app.route("Auth.setAuth", r -> setAuth(app.me(r), r));
        app.route("Video.getCosInfo", r -> cosInfo(app.me(r)));
        app.route("Video.getFederationToken", r -> credential(app.me(r)));
        app.route("Cos.put", this::cosPut);
        Ledger.of(store).orderKinds.put("BT114", new Ledger.OrderKind() {
            @Override
            public JsonObject price(User u, JsonObject extendData) {
                if ("1".equals(u.faceAuth)) {
                    throw new Fail("您已完成实名认证");
                }
                if (u.faceFeePaid) {
                    throw new Fail("您已支付实名认证费用");
                }
                double yuan = Long.parseLong(param("FACE_AUTH_FEE").get("value").getAsString()) / 100.0;
                return Ledger.obj("amount", yuan, "goodsName", "实名认证费用", "goodsDesc", "人脸识别实名认证");
            }

            @Override
            public void paid(User u, JsonObject order) {
                u.faceFeePaid = true;
            }
        });
    }

    /** Tests only: whether the (outside) face cloud passes the face checks from now on. */
    public static void setFacePassed(boolean value) {
        facePassed = value;
    }

    private JsonObject param(String code) {
        JsonObject p = seed.getAsJsonObject("params").getAsJsonObject(code);
        if (p == null) {
            throw new Fail("参数不存在");
        }
        return Ledger.obj("name", p.get("name").getAsString(), "value", p.get("value").getAsString());
    }

    // ---- regions

    private JsonElement districtTree() {
        List<JsonObject> provinces = new ArrayList<>();
        for (JsonElement pe : seed.getAsJsonArray("districts")) {
            JsonObject p = pe.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject c = ce.getAsJsonObject();
                JsonArray areas = new JsonArray();
                for (JsonElement ae : c.getAsJsonArray("areas")) {
                    areas.add(region(ae.getAsJsonArray().get(0).getAsString(), ae.getAsJsonArray().get(1).getAsString(), "3", c));
                }
                JsonObject city = region(c.get("code").getAsString(), c.get("name").getAsString(), "2", p);
                city.add("children", areas);
                cities.add(city);
            }
            JsonObject province = region(p.get("code").getAsString(), p.get("name").getAsString(), "1", null);
            province.add("children", cities);
            provinces.add(province);
        }
        return Ledger.all(provinces);
    }

    private static JsonObject region(String code, String name, String type, JsonObject sup) {
        return Ledger.obj("districtCode", code, "districtName", name, "districtType", type,
                "supDistrictCode", sup == null ? "0" : sup.get("code").getAsString());
    }

    /** Province, city and district names for the three codes, which must nest; null otherwise. */
    private String[] regionNames(String province, String city, String district) {
        for (JsonElement pe : seed.getAsJsonArray("districts")) {
            JsonObject p = pe.getAsJsonObject();
            if (!p.get("code").getAsString().equals(province)) {
                continue;
            }
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject c = ce.getAsJsonObject();
                if (!c.get("code").getAsString().equals(city)) {
                    continue;
                }
                for (JsonElement ae : c.getAsJsonArray("areas")) {
                    if (ae.getAsJsonArray().get(0).getAsString().equals(district)) {
                        return new String[]{p.get("name").getAsString(), c.get("name").getAsString(),
                                ae.getAsJsonArray().get(1).getAsString()};
                    }
                }
            }
        }
        return null;
    }

    // ---- real-name verification by face

    /** An 18-character resident ID number with a valid birth date and check digit. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            if (f.parse(id.substring(6, 14)).after(new java.util.Date())) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private JsonElement faceSend(User u, Req r) throws Exception {
        if ("1".equals(u.faceAuth)) {
            throw new Fail("您已完成实名认证");
        }
        if (!u.faceFeePaid) {
            throw new Fail("请先支付实名认证费用");
        }
        String name = r.str("userName");
        String id = r.str("idCard").toUpperCase();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new Fail("请输入正确的姓名");
        }
        if (!validIdCard(id)) {
            throw new Fail("请输入正确的身份证号");
        }
        if (regionNames(r.str("provinceCode"), r.str("cityCode"), r.str("districtCode")) == null) {
            throw new Fail("请选择正确的地区");
        }
        for (User o : store.users.values()) {
            if (o != u && "1".equals(o.faceAuth) && id.equalsIgnoreCase(o.idCard)) {
                throw new Fail("该身份证已被其他账号认证");
            }
        }
        JsonObject face = seed.getAsJsonObject("face");
        String orderNo = "FACE" + System.currentTimeMillis() + store.randomCode("0123456789", 4);
        String nonce = store.randomCode("0123456789abcdefghijklmnopqrstuvwxyz", 32);
        String userId = "fy" + u.userId;
        String version = face.get("version").getAsString();
        String appId = face.get("appId").getAsString();
        // the face SDK's signature: SHA-1 over the sorted appId, userId, nonce, version and ticket
        String[] parts = {appId, userId, nonce, version, face.get("ticket").getAsString()};
        Arrays.sort(parts);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        faceOrders.put(orderNo, Ledger.obj("userId", u.userId, "userName", name, "idCard", id,
                "provinceCode", r.str("provinceCode"), "cityCode", r.str("cityCode"), "districtCode", r.str("districtCode")));
        return WapApi.ok(Ledger.obj("appId", appId, "bizSeqNo", store.randomCode("0123456789", 24),
                "faceId", store.randomCode("0123456789abcdef", 32), "license", face.get("license").getAsString(),
                "nonce", nonce, "orderNo", orderNo, "sign", hex.toString(), "userId", userId, "version", version));
    }

    /** The face cloud's verdict on an order; a pass verifies the user with the order's details. */
    private JsonElement faceQuery(User u, String orderNo) {
        if (orderNo.isEmpty()) {
            return WapApi.ok(new JsonObject());
        }
        JsonObject o = faceOrders.get(orderNo);
        if (o == null || !o.get("userId").getAsString().equals(u.userId)) {
            throw new Fail("认证订单不存在");
        }
        if ("1".equals(u.faceAuth)) {
            return WapApi.ok(new JsonObject());
        }
        if (!facePassed) {
            throw new Fail("人脸核验未通过，请重新认证");
        }
        String[] names = regionNames(o.get("provinceCode").getAsString(), o.get("cityCode").getAsString(),
                o.get("districtCode").getAsString());
        u.userName = o.get("userName").getAsString();
        u.idCard = o.get("idCard").getAsString();
        u.province = names[0];
        u.city = names[1];
        u.district = names[2];
        u.faceAuth = "1";
        JsonObject ok = WapApi.ok(new JsonObject());
        ok.addProperty("errMsg", "认证成功");
        return ok;
    }

    private JsonElement authInfo(User u) {
        if (!"1".equals(u.faceAuth)) {
            throw new Fail("您尚未完成实名认证");
        }
        String id = WapApi.s(u.idCard);
        String masked = id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
        return WapApi.ok(Ledger.obj("userName", WapApi.s(u.userName), "province", WapApi.s(u.province),
                "city", WapApi.s(u.city), "district", WapApi.s(u.district), "idCard", masked, "certTypeName", "居民身份证"));
    }

    // ---- ID-card photo verification

    private JsonObject idAuth(User u) {
        JsonObject a = auths.get(u.userId);
        if (a == null) {
            return Ledger.obj("status", -1, "real_name", "", "cer_no", "", "mobile", u.mobile,
                    "front_view", "", "back_view", "", "handset_view", "");
        }
        return a;
    }

    /**
     * The three photos are cloud keys (or the URLs getAuth gave back). A submission that matches the
     * face-verified name and ID number passes at once, one that contradicts it is refused, and any
     * other waits for review.
     */
    private JsonElement setAuth(User u, Req r) {
        JsonObject old = auths.get(u.userId);
        if (old != null && old.get("status").getAsInt() != 2) {
            throw new Fail(old.get("status").getAsInt() == 1 ? "认证已通过" : "认证审核中，请耐心等待");
        }
        String name = r.str("real_name");
        String id = r.str("cer_no").toUpperCase();
        String mobile = r.str("mobile");
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            throw new Fail("请输入正确的姓名");
        }
        if (!validIdCard(id)) {
            throw new Fail("请输入正确的身份证号");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String[] views = new String[3];
        String[] keys = {"front_view", "back_view", "handset_view"};
        for (int i = 0; i < 3; i++) {
            String n = ProfileRoutes.fileName(r.str(keys[i]));
            if (n == null || ProfileRoutes.imageType(ProfileRoutes.file(n)) == null) {
                throw new Fail("请上传身份证照片");
            }
            views[i] = ProfileRoutes.FILE_URL + n;
        }
        int status = 0;
        if ("1".equals(u.faceAuth)) {
            status = name.equals(u.userName) && id.equalsIgnoreCase(u.idCard) ? 1 : 2;
        }
        auths.put(u.userId, Ledger.obj("status", status, "real_name", name, "cer_no", id, "mobile", mobile,
                "front_view", views[0], "back_view", views[1], "handset_view", views[2]));
        JsonObject o = AppApi.ok(null);
        o.getAsJsonObject("data").addProperty("msg",
                status == 1 ? "认证已通过" : status == 2 ? "信息与实名认证不一致" : "提交成功，请等待审核");
        if (status == 2) {
            o.getAsJsonObject("data").addProperty("code", 1);
        }
        return o;
    }

    // ---- cloud upload (COS)

    private JsonElement cosInfo(User u) {
        JsonObject c = seed.getAsJsonObject("cos");
        JsonObject tx = Ledger.obj("appid", c.get("appid").getAsString(), "region", c.get("region").getAsString(),
                "bucket", c.get("bucket").getAsString(), "imgfolder", c.get("imgfolder").getAsString(),
                "videofolder", c.get("videofolder").getAsString());
        return AppApi.ok(Ledger.obj("cloudtype", "tx", "txCloudInfo", tx,
                "qiniuInfo", Ledger.obj("qiniuToken", "", "qiniu_domain", "", "qiniu_zone", "")));
    }

    private JsonElement credential(User u) {
        long now = System.currentTimeMillis() / 1000;
        credentials.values().removeIf(c -> Long.parseLong(c[3]) < now);
        long exp = now + seed.getAsJsonObject("cos").get("ttlSeconds").getAsLong();
        String id = "AKID" + store.randomCode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 32);
        String key = store.randomCode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789", 32);
        String token = store.randomCode("0123456789abcdef", 40);
        credentials.put(token, new String[]{u.userId, id, key, String.valueOf(exp)});
        return AppApi.ok(Ledger.obj("tmpSecretId", id, "tmpSecretKey", key, "sessionToken", token, "expiredTime", exp));
    }

    /**
     * An object PUT with a live session token and a valid COS signature over the method and key;
     * answered with a bare HTTP status (the server sends nothing more for a null answer).
     */
    private JsonElement cosPut(Req r) throws Exception {
        int status = cosCheck(r);
        if (status == 200) {
            ProfileRoutes.putFile(r.str("key").substring(1), r.body);
        }
        r.exchange.sendResponseHeaders(status, -1);
        return null;
    }

    private int cosCheck(Req r) throws Exception {
        String key = r.str("key");
        if (!"PUT".equals(r.method) || !key.startsWith("/") || key.length() < 2 || key.contains("/../")) {
            return 400;
        }
        String[] c = credentials.get(WapApi.s(r.header("x-cos-security-token")));
        long now = System.currentTimeMillis() / 1000;
        Map<String, String> auth = new HashMap<>();
        for (String kv : WapApi.s(r.header("Authorization")).split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                auth.put(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        String keyTime = WapApi.s(auth.get("q-key-time"));
        String[] t = keyTime.split(";");
        if (c == null || Long.parseLong(c[3]) < now || !c[1].equals(auth.get("q-ak")) || t.length != 2
                || !t[1].matches("\\d+") || Long.parseLong(t[1]) < now) {
            return 403;
        }
        // The signed string here is only the lowercase method and the key, followed by an empty
        // parameter list and an empty header list, and q-header-list and q-url-param-list are
        // never read. Real COS instead signs the headers and parameters that those two lists name.
        // So a request whose signature covers any header or parameter, such as host, gets 403 here
        // but would pass at COS.
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(("put\n" + key + "\n\n\n").getBytes(StandardCharsets.UTF_8))) {
            sha.append(String.format("%02x", b));
        }
        if (!hmacHex(hmacHex(c[2], keyTime), "sha1\n" + keyTime + "\n" + sha + "\n").equals(auth.get("q-signature"))) {
            return 403;
        }
        return r.body.length == 0 || r.body.length > ProfileRoutes.MAX_FILE ? 400 : 200;
    }

    private static String hmacHex(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder sb = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- live permission

    /** The common channel's conditions: a published video, real-name verified, 18 or older. */
    private List<JsonObject> conditions(User u) {
        boolean video = false;
        for (Video v : store.videos) {
            video |= v.userId.equals(u.userId);
        }
        String age = WapApi.age(u.birthday);
        boolean adult = !age.isEmpty() && Integer.parseInt(age) >= 18;
        List<JsonObject> l = new ArrayList<>();
        l.add(Ledger.obj("code", "USER_VIDEO_LONG", "name", "发布至少1个短视频", "status", video ? "1" : "2"));
        l.add(Ledger.obj("code", "USER_FACE_AUTH", "name", "完成实名认证", "status", "1".equals(u.faceAuth) ? "1" : "2"));
        l.add(Ledger.obj("code", "USER_AGE", "name", "年满18周岁", "status", adult ? "1" : "2"));
        return l;
    }

    boolean isAnchor(User u) {
        if (vipAnchors.contains(u.userId)) {
            return true;
        }
        for (JsonObject c : conditions(u)) {
            if (!"1".equals(c.get("status").getAsString())) {
                return false;
            }
        }
        return true;
    }

    private JsonElement anchor(User u) {
        boolean a = isAnchor(u);
        return WapApi.ok(Ledger.obj("userId", u.userId, "anchorId", a ? "A" + u.userId : "", "name", WapApi.s(u.nickName),
                "thumb", store.media(u.avatar), "avatar", store.media(u.avatar), "nickName", WapApi.s(u.nickName),
                "title", "", "value", "", "live", a ? (vipAnchors.contains(u.userId) ? "2" : "1") : null));
    }

    /** The VIP channel: pays OPEN_VIP_ANCHOR_AMOUNT fruits behind the trade password. */
    private JsonElement openVipAnchor(User u, String pwd) {
        if (isAnchor(u)) {
            throw new Fail("您已有开播权限");
        }
        Ledger ledger = Ledger.of(store);
        ledger.checkTradePwd(u, pwd);
        double amount = Double.parseDouble(param("OPEN_VIP_ANCHOR_AMOUNT").get("value").getAsString());
        ledger.move(u.userId, "G", -amount, "BT610", "开通直播权限");
        vipAnchors.add(u.userId);
        JsonObject o = WapApi.ok(new JsonObject());
        o.addProperty("errMsg", "开通成功");
        return o;
    }
}
