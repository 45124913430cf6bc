/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the profile
 * (nickname, signature, sex, birthday, avatar through the image upload, pendants, FY number), VIP
 * membership sold through the ledger's orders (BT530; billing), another user's home (follow, fans
 * and follow lists), help texts and agreements, and appeals. Uploaded files are kept in memory
 * and served back by URL (File.get on the Appapi host). Seed data: data/profile.json. Builds
 * VerifyRoutes too.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class ProfileRoutes {
    static final String FILE_URL = "https://" + ReplacementServer.APPAPI_HOST + "/appapi/?service=File.get&name=";
    static final long MAX_FILE = 10L * 1024 * 1024;
    /** Uploaded and generated files by name. */
    private static final Map<String, byte[]> FILES = new HashMap<>();

    final Store store;
    final JsonObject seed;
    private final WapApi wap;
    private final AppApi app;
    private final Map<String, String> pendants = new LinkedHashMap<>();
    private final List<JsonObject> appeals = new ArrayList<>();

    ProfileRoutes(WapApi wap, ShopApi shop, AppApi app, Store store) throws IOException {
        this.wap = wap;
        this.app = app;
        this.store = store;
        File f = new File(System.getProperty("stub.data", "stubs/server/data"), "profile.json");
        seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Color[] colors = {new Color(0xE6B422), new Color(0xF08CB0), new Color(0x4A90E2), new Color(0x5DBB63), new Color(0x9B59B6)};
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("pendants")) {
            String id = e.getAsJsonArray().get(0).getAsString();
            String name = "pendant_" + id + ".png";
            putFile(name, ring(colors[i++ % colors.length]));
            pendants.put(id, e.getAsJsonArray().get(1).getAsString() + "|" + FILE_URL + name);
        }
        // the seed videos' covers and users' avatars (media.base points at File.get): one plain colour each
        for (Video v : store.videos) {
            seedImage(v.cover, colors[i++ % colors.length]);
        }
        for (User u : store.users.values()) {
            seedImage(u.avatar, colors[i++ % colors.length]);
        }
        wap.route("/wap/user/UpdateNickName", r -> setNickName(wap.me(r), r.str("nickName")));
        wap.route("/wap/user/UpdateSign", r -> setSign(wap.me(r), r.str("sign")));
        wap.route("/wap/user/UpdateSex", r -> setSex(wap.me(r), r.str("sex")));
        wap.route("/wap/user/UpdateBirthday", r -> setBirthday(wap.me(r), r.str("birthday")));
        wap.route("/wap/user/updateAvatar", r -> setAvatar(wap.me(r), r.str("avatar")));
        wap.route("/wap/resour/imgFile", this::upload);
        wap.route("/wap/user/updateFyNo", r -> setFyNo(wap.me(r), r.str("fyNo")));
        wap.route("/wap/user/listAvatarPendantDef", r -> pendantList(wap.me(r)));
        wap.route("/wap/user/updatePendantUrl", r -> setPendant(wap.me(r), r.str("pendantId"), r.str("type")));
        wap.route("/wap/user/listFans", r -> relList(r, "fans"));
        wap.route("/wap/user/listFollow", r -> relList(r, "follow"));
        wap.route("/wap/user/listFriend", r -> relList(r, "friend"));
        wap.route("/wap/text/tutorial", r -> texts(r, "tutorial"));
        wap.route("/wap/text/problem", r -> texts(r, "problem"));
        wap.route("/wap/text/aboutUs", r -> texts(r, "aboutUs"));
        wap.route("/wap/text/getTestKind", r -> WapApi.ok(text(r.str("textCode"))));
        wap.route("/wap/appeal/listAppealType", r -> WapApi.ok(appealTypes()));
        wap.route("/wap/appeal/saveAppeal", r -> saveAppeal(wap.me(r), r));
        wap.route("/wap/appeal/listAppeal", r -> listAppeal(wap.me(r), r));
        wap.route("/wap/appeal/getAppeal", r -> WapApi.ok(appeal(wap.me(r), r.str("appealId"))));
        app.route("User.getUserHome", this::userHome);
        app.route("User.setAttention", this::setAttention);
        app.route("File.get", ProfileRoutes::fileGet);
        Ledger.of(store).orderKinds.put("BT530", new Ledger.OrderKind() {
            @Override
            public JsonObject price(User u, JsonObject extendData) {
                return Ledger.obj("amount", vipFeeCents() / 100.0, "goodsName", "VIP会员",
                        "goodsDesc", "VIP会员" + seed.get("vipDays").getAsInt() + "天");
            }

            @Override
            public void paid(User u, JsonObject order) {
                grantVip(u);
            }
        });
        new VerifyRoutes(wap, app, store, this);
    }

    // ---- files

    static synchronized void putFile(String name, byte[] b) {
        FILES.put(name, b);
    }

    static synchronized byte[] file(String name) {
        return FILES.get(name);
    }

    /** The stored file name of one of our file URLs, or the name itself; null when no such file. */
    static String fileName(String urlOrName) {
        String n = urlOrName.startsWith(FILE_URL) ? urlOrName.substring(FILE_URL.length()) : urlOrName;
        return !n.isEmpty() && file(n) != null ? n : null;
    }

    /**
     * Where an uploaded file is served (a COS address names it after "key=/", else a name or served
     * address); anything else as it is.
     */
    static String served(String url) {
        int k = url.indexOf("key=/");
        String n = fileName(k < 0 ? url : url.substring(k + 5));
        return n == null ? url : FILE_URL + n;
    }

    static String imageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        return null;
    }

    /** Answers the file's bytes itself (the server sends nothing more for a null answer). */
    private static JsonElement fileGet(Req r) throws IOException {
        byte[] b = file(r.str("name"));
        HttpExchange ex = r.exchange;
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            return null;
        }
        String type = imageType(b);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
        return null;
    }

    /** Multipart parts named "files", images only; each is kept under a new name. */
    private JsonElement upload(Req r) {
        wap.me(r);
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail("请选择要上传的图片");
        }
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        List<byte[]> parts = multipartFiles(r.body, boundary);
        if (parts.isEmpty()) {
            throw new Fail("请选择要上传的图片");
        }
        List<String> urls = new ArrayList<>();
        for (byte[] b : parts) {
            String t = imageType(b);
            if (t == null) {
                throw new Fail("只能上传图片");
            }
            if (b.length > MAX_FILE) {
                throw new Fail("图片不能超过10M");
            }
            String name = UUID.randomUUID().toString().replace("-", "") + "." + t.substring(6).replace("jpeg", "jpg");
            putFile(name, b);
            urls.add(FILE_URL + name);
        }
        return WapApi.list(urls, r, u -> Ledger.obj("url", u));
    }

    private static List<byte[]> multipartFiles(byte[] body, String boundary) {
        List<byte[]> out = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"files\"")) {
                byte[] b = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, b, 0, b.length);
                out.add(b);
            }
            pos = next + 2;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static void seedImage(String name, Color c) throws IOException {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return;
        }
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        putFile(name, out.toByteArray());
    }

    /** A pendant: a coloured ring around a transparent centre, as PNG. */
    private static byte[] ring(Color c) throws IOException {
        BufferedImage img = new BufferedImage(180, 180, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(c);
        g.setStroke(new BasicStroke(14));
        g.drawOval(10, 10, 160, 160);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- profile edits

    private static JsonObject done(String msg) {
        JsonObject o = WapApi.ok(new JsonObject());
        o.addProperty("errMsg", msg);
        return o;
    }

    /** Display width: CJK and other wide characters count 2. */
    static int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1)) {
            w += s.codePointAt(i) > 0xff ? 2 : 1;
        }
        return w;
    }

    private JsonElement setNickName(User u, String name) {
        if (name.isEmpty()) {
            throw new Fail("请输入昵称");
        }
        if (width(name) > 30) {
            throw new Fail("请输入15位内的字符昵称");
        }
        u.nickName = name;
        return done("修改成功");
    }

    private JsonElement setSign(User u, String sign) {
        if (sign.isEmpty()) {
            throw new Fail("请输入个性签名");
        }
        if (sign.codePointCount(0, sign.length()) > 50) {
            throw new Fail("个性签名不能超过50个字");
        }
        u.sign = sign;
        return done("修改成功");
    }

    private JsonElement setSex(User u, String sex) {
        if (!sex.matches("[123]")) {
            throw new Fail("性别参数错误");
        }
        u.sex = sex;
        return done("修改成功");
    }

    private JsonElement setBirthday(User u, String birthday) {
        if (!birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            throw new Fail("生日格式错误");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        Date d;
        try {
            d = f.parse(birthday);
        } catch (ParseException e) {
            throw new Fail("生日格式错误");
        }
        Calendar min = Calendar.getInstance();
        min.add(Calendar.YEAR, -120);
        if (d.after(new Date()) || d.before(min.getTime())) {
            throw new Fail("请选择正确的生日");
        }
        u.birthday = f.format(d);
        return done("修改成功");
    }

    private JsonElement setAvatar(User u, String url) {
        String name = fileName(url);
        if (name == null || name.startsWith("pendant_")) {
            throw new Fail("请先上传头像");
        }
        u.avatar = FILE_URL + name;
        return done("修改成功");
    }

    /** VIP only, once (fyNoNum counts the changes left); 5-12 letters or digits, not taken. */
    private JsonElement setFyNo(User u, String fyNo) {
        if (fyNo.isEmpty()) {
            throw new Fail("请输入您的FY号ID");
        }
        if (!store.isVip(u)) {
            throw new Fail("开通VIP可变更用户FY号");
        }
        int left = 0;
        try {
            left = Integer.parseInt(WapApi.s(u.fyNoNum));
        } catch (NumberFormatException ignored) {
        }
        if (left <= 0) {
            throw new Fail("FY号只能修改一次");
        }
        if (!fyNo.matches("[A-Za-z0-9]{5,12}")) {
            throw new Fail("FY号须为5-12位字母或数字");
        }
        if (fyNo.equalsIgnoreCase(u.fyNo)) {
            throw new Fail("新FY号不能与原FY号相同");
        }
        for (User o : store.users.values()) {
            if (fyNo.equalsIgnoreCase(o.fyNo)) {
                throw new Fail("该FY号已被使用");
            }
        }
        u.fyNo = fyNo;
        u.fyNoNum = String.valueOf(left - 1);
        return done("修改成功");
    }

    private JsonElement pendantList(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : pendants.entrySet()) {
            String[] v = e.getValue().split("\\|");
            list.add(Ledger.obj("pendantId", e.getKey(), "pendantName", v[0], "pendantUrl", v[1]));
        }
        return Ledger.all(list);
    }

    private JsonElement setPendant(User u, String id, String type) {
        if ("2".equals(type)) {
            u.pendantUrl = "";
            return done("已取消挂件");
        }
        if (!"1".equals(type)) {
            throw new Fail("参数错误");
        }
        if (!store.isVip(u)) {
            throw new Fail("开通VIP可设置用户头像框");
        }
        String p = pendants.get(id);
        if (p == null) {
            throw new Fail("请选择挂件");
        }
        u.pendantUrl = p.split("\\|")[1];
        return done("设置成功");
    }

    // ---- VIP (sold through Ledger orders BT530)

    long vipFeeCents() {
        for (JsonElement e : Ledger.of(store).seed.getAsJsonArray("params")) {
            JsonObject p = e.getAsJsonObject();
            if ("USER_OPEN_VIP_FEE".equals(p.get("paramCode").getAsString())) {
                return p.get("paramValue").getAsLong();
            }
        }
        throw new Fail("VIP价格未设置");
    }

    /** A paid VIP order: vipDays more, counted from the current end while still a VIP. */
    void grantVip(User u) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        if (store.isVip(u)) {
            try {
                c.setTime(f.parse(u.vipEndTime));
            } catch (ParseException ignored) {
            }
        } else {
            u.vipStartTime = Store.now();
        }
        c.add(Calendar.DAY_OF_MONTH, seed.get("vipDays").getAsInt());
        u.vipEndTime = f.format(c.getTime());
    }

    // ---- another user's home, follows

    User user(String id) {
        User u = store.byId(id);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** "0" none, "1" a follows b, "2" b follows a, "3" both. */
    static String rel(User a, User b) {
        boolean ab = a.follows.contains(b.userId);
        boolean ba = b.follows.contains(a.userId);
        return ab && ba ? "3" : ab ? "1" : ba ? "2" : "0";
    }

    private JsonElement relList(Req r, String kind) {
        User me = wap.me(r);
        User u = r.str("userId").isEmpty() ? me : user(r.str("userId"));
        List<User> all = new ArrayList<>();
        for (User o : store.users.values()) {
            boolean fan = o.follows.contains(u.userId);
            boolean followed = u.follows.contains(o.userId);
            if ("fans".equals(kind) ? fan : "follow".equals(kind) ? followed : fan && followed) {
                all.add(o);
            }
        }
        return WapApi.list(all, r, o -> Ledger.obj("userId", o.userId, "nickName", WapApi.s(o.nickName),
                "avatar", store.media(o.avatar), "sign", WapApi.s(o.sign), "sex", WapApi.s(o.sex),
                "birthday", WapApi.s(o.birthday), "province", WapApi.s(o.province), "city", WapApi.s(o.city),
                "district", WapApi.s(o.district), "faceAuth", WapApi.s(o.faceAuth), "mobile", mask(o.mobile),
                "createTime", WapApi.s(o.createTime), "supUserId", WapApi.s(o.supUserId),
                "teamLevel", WapApi.s(o.teamLevel), "userLevel", WapApi.s(o.userLevel),
                "userName", "", "relType", rel(me, o)));
    }

    static String mask(String s) {
        s = WapApi.s(s);
        return s.length() < 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    private JsonElement userHome(Req r) {
        User me = app.me(r);
        User u = user(r.str("touid"));
        JsonObject o = app.baseInfo(u);
        o.addProperty("mobile", mask(u.mobile));
        o.addProperty("isattention", me.follows.contains(u.userId) ? 1 : 0);
        return AppApi.ok(o);
    }

    private JsonElement setAttention(Req r) {
        User me = app.me(r);
        User u = user(r.str("touid"));
        if (u == me) {
            throw new Fail("不能关注自己");
        }
        boolean now = !me.follows.remove(u.userId);
        if (now) {
            me.follows.add(u.userId);
        }
        JsonObject o = AppApi.ok(Ledger.obj("isattention", now ? 1 : 0));
        o.getAsJsonObject("data").addProperty("msg", now ? "关注成功" : "已取消关注");
        return o;
    }

    // ---- help texts

    private JsonObject textItem(JsonObject t) {
        return Ledger.obj("textCode", t.get("textCode").getAsString(), "textName", t.get("textName").getAsString(),
                "textUrl", "", "content", t.get("content").getAsString(), "kindCode", t.get("kindCode").getAsString(),
                "createOperId", "admin", "createTime", "2024-01-01 00:00:00", "updateOperId", "admin",
                "updateTime", "2024-01-01 00:00:00");
    }

    private JsonElement texts(Req r, String kind) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("texts")) {
            if (kind.equals(e.getAsJsonObject().get("kindCode").getAsString())) {
                all.add(e.getAsJsonObject());
            }
        }
        return WapApi.list(all, r, this::textItem);
    }

    private JsonObject text(String code) {
        for (JsonElement e : seed.getAsJsonArray("texts")) {
            if (e.getAsJsonObject().get("textCode").getAsString().equals(code)) {
                return textItem(e.getAsJsonObject());
            }
        }
        throw new Fail("内容不存在");
    }

    // ---- appeals

    private JsonArray appealTypes() {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("appealTypes")) {
            a.add(Ledger.obj("appealType", e.getAsJsonArray().get(0).getAsString(),
                    "appealTypeName", e.getAsJsonArray().get(1).getAsString(), "remark", ""));
        }
        return a;
    }

    private JsonElement saveAppeal(User u, Req r) {
        String typeName = null;
        for (JsonElement e : appealTypes()) {
            if (e.getAsJsonObject().get("appealType").getAsString().equals(r.str("appealType"))) {
                typeName = e.getAsJsonObject().get("appealTypeName").getAsString();
            }
        }
        if (typeName == null) {
            throw new Fail("请选择申述类型");
        }
        if (r.str("appeal").isEmpty()) {
            throw new Fail("请输入反馈信息");
        }
        if (r.str("contact").isEmpty()) {
            throw new Fail("请输入联系方式");
        }
        List<String> attach = new ArrayList<>();
        for (String a : r.str("appealAttach").split(",")) {
            if (!a.trim().isEmpty()) {
                String n = fileName(a.trim());
                if (n == null) {
                    throw new Fail("图片地址无效，请重新上传");
                }
                attach.add(FILE_URL + n);
            }
        }
        if (attach.isEmpty()) {
            throw new Fail("请上传图片");
        }
        if (attach.size() > 4) {
            throw new Fail("最多上传4张图片");
        }
        String id = String.valueOf(appeals.size() + 1);
        appeals.add(Ledger.obj("appealId", id, "userId", u.userId, "appealType", r.str("appealType"),
                "typeName", typeName, "appeal", r.str("appeal"), "contact", r.str("contact"),
                "appealAttach", String.join(",", attach), "appealTime", Store.now(), "status", "0",
                "feedback", "", "feedbackOperId", "", "feedbackTime", ""));
        JsonObject o = WapApi.ok(Ledger.obj("appealId", id));
        o.addProperty("errMsg", "提交成功");
        return o;
    }

    private JsonElement listAppeal(User u, Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = appeals.size() - 1; i >= 0; i--) {
            if (appeals.get(i).get("userId").getAsString().equals(u.userId)) {
                mine.add(appeals.get(i));
            }
        }
        return WapApi.list(mine, r, a -> a);
    }

    private JsonObject appeal(User u, String id) {
        for (JsonObject a : appeals) {
            if (a.get("appealId").getAsString().equals(id) && a.get("userId").getAsString().equals(u.userId)) {
                return a;
            }
        }
        throw new Fail("申诉不存在");
    }
}
