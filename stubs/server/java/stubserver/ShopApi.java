/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the shop PHP
 * API (https://shop.host.example/web/index.php?_mall_id=1&r=<route>), routes keyed by r. Envelope
 * {code:0, msg, data}; the wap token comes as X-Access-Token; a missing or stale one answers
 * msg "未授权...". Its routes come with the shop work.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class ShopApi extends HostApi {

    ShopApi(Store store) {
        super(store);
    }

    @Override
    protected String keyOf(Req r) {
        return r.path.equals("/web/index.php") ? r.str("r") : null;
    }

    @Override
    protected JsonElement failed(Fail f) {
        JsonObject o = new JsonObject();
        o.addProperty("code", f.auth ? 403 : f.code != null ? Integer.parseInt(f.code) : 1);
        o.addProperty("msg", f.getMessage());
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    @Override
    protected JsonElement unknown(String key) {
        return failed(new Fail("404", "接口不存在: " + key));
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public User me(Req r) {
        User u = headerUser(r);
        if (u == null) {
            throw Fail.auth();
        }
        return u;
    }
}
