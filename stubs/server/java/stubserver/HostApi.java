/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: one host's
 * routes, a map from the route key (path, shop r= route or Appapi service) to its handler.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HostApi {
    public interface Route {
        JsonElement handle(Req r) throws Exception;
    }

    protected final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    protected HostApi(Store store) {
        this.store = store;
    }

    public final void route(String key, Route handler) {
        routes.put(key, handler);
    }

    /** The user whose token the wap and shop clients send (headers token / X-Access-Token), or null. */
    protected final User headerUser(Req r) {
        User u = store.byToken(r.header("token"));
        return u != null ? u : store.byToken(r.header("X-Access-Token"));
    }

    /** The route key of a request: its path, shop route or Appapi service. */
    protected abstract String keyOf(Req r);

    protected abstract JsonElement failed(Fail f);

    protected abstract JsonElement unknown(String key);

    final JsonElement handle(Req r) throws Exception {
        String key = keyOf(r);
        Route route = key == null ? null : routes.get(key);
        if (route == null) {
            return unknown(key);
        }
        try {
            synchronized (store) {
                return route.handle(r);
            }
        } catch (Fail f) {
            return failed(f);
        }
    }
}
