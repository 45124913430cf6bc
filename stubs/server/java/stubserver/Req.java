/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: one request,
 * with its query, form or JSON body read once; param() looks in the JSON body, the form, then the query.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {
    public final HttpExchange exchange;
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final JsonObject json;
    public final byte[] body;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod().toUpperCase();
        String h = ex.getRequestHeaders().getFirst("Host");
        h = h == null ? "" : h.toLowerCase();
        int colon = h.indexOf(':');
        host = colon >= 0 ? h.substring(0, colon) : h;
        String p = ex.getRequestURI().getRawPath();
        path = p == null ? "/" : URLDecoder.decode(p, "UTF-8");
        query = parseForm(ex.getRequestURI().getRawQuery());
        body = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form = parseForm(text);
            json = null;
        } else if (type.contains("json") || text.startsWith("{")) {
            form = new HashMap<>();
            JsonObject o = null;
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    o = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
            }
            json = o;
        } else {
            form = new HashMap<>();
            json = null;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The named parameter from the JSON body, the form or the query, or null. */
    public String param(String name) {
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        return query.get(name);
    }

    /** The parameter, trimmed, or "" when absent. */
    public String str(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Double doubleParam(String name) {
        try {
            return Double.valueOf(str(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
