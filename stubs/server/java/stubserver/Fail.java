/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: a refused
 * request; each host turns it into its own envelope (code null: the host's usual failure code).
 * auth marks a missing or stale token.
 */
package stubserver;

public final class Fail extends RuntimeException {
    public final String code;
    public final boolean auth;

    public Fail(String msg) {
        this(null, msg, false);
    }

    public Fail(String code, String msg) {
        this(code, msg, false);
    }

    private Fail(String code, String msg, boolean auth) {
        super(msg);
        this.code = code;
        this.auth = auth;
    }

    public static Fail auth() {
        return new Fail(null, "未授权，请重新登录", true);
    }
}
