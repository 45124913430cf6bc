/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: one HTTPS
 * server on 127.0.0.1:443 that answers all three hosts by the Host header, from the shared Store.
 * Key store: -Dstub.keystore (JKS), -Dstub.keystore.password (default changeit);
 * seed data: -Dstub.data (default stubs/server/data).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ReplacementServer {
    public static final String WAP_HOST = "wap.host.example";
    public static final String SHOP_HOST = "shop.host.example";
    public static final String APPAPI_HOST = "appapi.host.example";

    private static HttpsServer server;
    private static Store store;
    private static final Map<String, HostApi> hosts = new HashMap<>();
    private static volatile boolean paid;
    private static volatile String refused;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private ReplacementServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            store = new Store(new File(System.getProperty("stub.data", "stubs/server/data")));
            WapApi wap = new WapApi(store);
            ShopApi shop = new ShopApi(store);
            AppApi app = new AppApi(store);
            hosts.put(WAP_HOST, wap);
            hosts.put(SHOP_HOST, shop);
            hosts.put(APPAPI_HOST, app);
            // feature routes, one class each: new XxxRoutes(wap, shop, app, store);
            new ProfileRoutes(wap, shop, app, store);
            new ShopRoutes(wap, shop, app, store);
            VideoRoutes video = new VideoRoutes(wap, shop, app, store);
            new ImRoutes(wap, shop, app, store);
            new WalletRoutes(wap, shop, app, store);
            new TaskRoutes(wap, shop, app, store);
            new MainRoutes(wap, shop, app, store, video);

            char[] pass = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (InputStream in = Files.newInputStream(new File(System.getProperty("stub.keystore")).toPath())) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ReplacementServer::serve);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            // the dispatcher thread takes the daemon flag of the thread that starts it
            Thread starter = new Thread(s::start, "replacement-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("replacement server did not start: " + e, e);
        }
    }

    /** The last SMS code the server "sent" to mobile (any trade), or null. */
    public static String lastSmsCode(String mobile) {
        Store s = store;
        if (s == null) {
            return null;
        }
        synchronized (s) {
            return s.lastSmsCode(mobile);
        }
    }

    /** How many videos the server holds (what the feeds list). */
    public static int videoCount() {
        synchronized (store) {
            return store.videos.size();
        }
    }

    /** Billing: whether payment steps succeed. Unpaid unless a test says otherwise. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }

    /** Requests to this path (null: none) are answered 503, as by a server that is down. */
    public static void refuse(String path) {
        refused = path;
    }

    private static void serve(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            HostApi api = hosts.get(r.host);
            JsonElement answer;
            int status = 200;
            if (api == null) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "unknown host " + r.host);
                answer = o;
                status = 404;
            } else if (r.path.equals(refused)) {
                answer = new JsonObject();
                status = 503;
            } else {
                answer = api.handle(r);
            }
            if (answer != null) { // null: the route has answered itself (files)
                send(ex, status, GSON.toJson(answer));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                JsonObject o = new JsonObject();
                o.addProperty("error", String.valueOf(t));
                send(ex, 500, GSON.toJson(o));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws java.io.IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
