/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the one
 * in-memory store the three hosts share (users, tokens, SMS codes, verified phones, videos), loaded
 * from the seed files in data/. Callers hold its lock (HostApi does).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class Store {
    static final long SMS_TTL = 5 * 60 * 1000L;
    static final long VERIFIED_TTL = 10 * 60 * 1000L;

    public final Properties config = new Properties();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Video> videos = new ArrayList<>();
    public final JsonArray cities;
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final Map<String, Verified> verified = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    static final class Sms {
        String mobile;
        String trade;
        String code;
        long time;
        boolean used;
    }

    static final class Verified {
        long time;
        Object extra;
    }

    Store(File dir) throws IOException {
        try (Reader r = reader(new File(dir, "config.properties"))) {
            config.load(r);
        }
        List<User> seedUsers;
        try (Reader r = reader(new File(dir, "users.json"))) {
            seedUsers = gson.fromJson(r, new TypeToken<List<User>>() {}.getType());
        }
        for (User u : seedUsers) {
            setPassword(u, u.loginPwd);
            if (u.tradePwd != null && !u.tradePwd.isEmpty()) {
                setTradePassword(u, u.tradePwd);
            }
            u.loginPwd = null;
            u.tradePwd = null;
            users.put(u.userId, u);
        }
        try (Reader r = reader(new File(dir, "videos.json"))) {
            List<Video> v = gson.fromJson(r, new TypeToken<List<Video>>() {}.getType());
            videos.addAll(v);
        }
        try (Reader r = reader(new File(dir, "cities.json"))) {
            cities = gson.fromJson(r, JsonArray.class);
        }
    }

    private static Reader reader(File f) throws IOException {
        return new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8);
    }

    public String cfg(String key) {
        return config.getProperty(key, "");
    }

    // ---- users

    public User byId(String id) {
        return id == null ? null : users.get(id);
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode != null && u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    public User byThird(String loginType, String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.third.get(loginType))) {
                return u;
            }
        }
        return null;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return byId(tokens.get(token));
    }

    /** A new account for mobile, with the next id, its own invite code and default profile. */
    public User newUser(String mobile, String inviterId) {
        long max = 10000;
        for (String id : users.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
            }
        }
        User u = new User();
        u.userId = String.valueOf(max + 1);
        u.mobile = mobile;
        u.nickName = "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = "";
        u.sex = "3";
        u.birthday = "";
        u.province = "";
        u.city = "";
        u.district = "";
        u.sign = "";
        u.faceAuth = "0";
        u.userName = "";
        u.idCard = "";
        u.supUserId = inviterId == null ? "" : inviterId;
        u.fyNo = u.userId;
        u.fyNoNum = "1";
        u.teamLevel = "1";
        u.userLevel = "1";
        u.pendantUrl = "";
        u.createTime = now();
        u.imsi = "";
        do {
            u.inviteCode = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.userId, u);
        return u;
    }

    public boolean isVip(User u) {
        if (u.vipEndTime == null || u.vipEndTime.isEmpty()) {
            return false;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.vipEndTime).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    // ---- passwords and tokens

    public void setPassword(User u, String pwd) {
        u.pwdSalt = randomCode("0123456789abcdef", 16);
        u.pwdHash = hash(u.pwdSalt, pwd);
    }

    public boolean checkPassword(User u, String pwd) {
        return u.pwdHash != null && u.pwdHash.equals(hash(u.pwdSalt, pwd));
    }

    public void setTradePassword(User u, String pwd) {
        u.tradeSalt = randomCode("0123456789abcdef", 16);
        u.tradeHash = hash(u.tradeSalt, pwd);
    }

    public boolean hasTradePassword(User u) {
        return u.tradeHash != null;
    }

    public boolean checkTradePassword(User u, String pwd) {
        return u.tradeHash != null && u.tradeHash.equals(hash(u.tradeSalt, pwd));
    }

    /** Starts a session: a new token replaces the user's previous one. */
    public String login(User u) {
        logout(u);
        u.token = randomCode("0123456789abcdef", 32);
        u.lastLoginTime = now();
        tokens.put(u.token, u.userId);
        return u.token;
    }

    public void logout(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
            u.token = null;
        }
    }

    // ---- SMS codes (the gateway is outside: codes are recorded, not sent)

    public String sendSms(String mobile, String trade) {
        Sms s = new Sms();
        s.mobile = mobile;
        s.trade = trade;
        s.code = randomCode("0123456789", 6);
        s.time = System.currentTimeMillis();
        smsLog.add(s);
        return s.code;
    }

    public String lastSmsCode(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i).mobile.equals(mobile)) {
                return smsLog.get(i).code;
            }
        }
        return null;
    }

    /** Checks and uses up the latest code sent to mobile for trade; an error text, or null when it matches. */
    public String useSms(String mobile, String trade, String code) {
        Sms last = null;
        for (Sms s : smsLog) {
            if (s.mobile.equals(mobile) && s.trade.equals(trade)) {
                last = s;
            }
        }
        if (last == null || last.used || System.currentTimeMillis() - last.time > SMS_TTL) {
            return "验证码已失效，请重新获取";
        }
        if (!last.code.equals(code)) {
            return "验证码错误";
        }
        last.used = true;
        return null;
    }

    /** Remembers that mobile passed the SMS check for trade, for the call that follows (it carries no code). */
    public void markVerified(String mobile, String trade, Object extra) {
        Verified v = new Verified();
        v.time = System.currentTimeMillis();
        v.extra = extra;
        verified.put(mobile + "|" + trade, v);
    }

    /** The verification of mobile for trade, used up; null when there is none or it is too old. */
    public Verified takeVerified(String mobile, String trade) {
        Verified v = verified.remove(mobile + "|" + trade);
        if (v == null || System.currentTimeMillis() - v.time > VERIFIED_TTL) {
            return null;
        }
        return v;
    }

    // ---- places and media

    /** The seed city nearest to (lat, lng). */
    public JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : cities) {
            JsonObject c = e.getAsJsonObject();
            double d = km(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
            if (d < bestKm) {
                bestKm = d;
                best = c;
            }
        }
        return best;
    }

    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A seed file name becomes a URL under media.base; URLs and "" stay as they are. */
    public String media(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return cfg("media.base") + name;
    }

    // ---- helpers

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String randomCode(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static String hash(String salt, String pwd) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + pwd).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
