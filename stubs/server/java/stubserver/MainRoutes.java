/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: the lists
 * of the main screen's tabs and the user home page that the base lacks: the notices of new fans,
 * of likes and of comments on my videos, and a user's works and liked videos.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MainRoutes {
    private final Store store;
    private final WapApi wap;
    private final VideoRoutes video;

    MainRoutes(WapApi wap, ShopApi shop, AppApi app, Store store, VideoRoutes video) {
        this.store = store;
        this.wap = wap;
        this.video = video;
        wap.route("/wap/im/listFocus", this::fans);
        wap.route("/wap/im/listLike", this::likes);
        wap.route("/wap/im/listComment", this::comments);
        wap.route("/wap/video/slist", r -> works(r, false));
        wap.route("/wap/video/slistLike", r -> works(r, true));
    }

    private static boolean friends(User a, User b) {
        return a.follows.contains(b.userId) && b.follows.contains(a.userId);
    }

    /** Users who follow me; relType "1" when I follow them back. */
    private JsonObject fans(Req r) {
        User me = wap.me(r);
        List<User> all = new ArrayList<>();
        for (User o : store.users.values()) {
            if (o != me && o.follows.contains(me.userId)) {
                all.add(o);
            }
        }
        return WapApi.list(all, r, o -> Ledger.obj("userId", o.userId, "nickName", WapApi.s(o.nickName),
                "avatar", store.media(o.avatar), "content", "关注了你", "createTime", "",
                "relType", friends(me, o) ? "1" : "0"));
    }

    private List<Video> mine(User me) {
        List<Video> all = new ArrayList<>();
        for (Video v : store.videos) {
            if (v.userId.equals(me.userId)) {
                all.add(v);
            }
        }
        all.sort(Comparator.comparing((Video v) -> v.createTime).reversed());
        return all;
    }

    /** One row per like that another user gave one of my videos, newest video first. */
    private JsonObject likes(Req r) {
        User me = wap.me(r);
        List<String[]> all = new ArrayList<>();
        for (Video v : mine(me)) {
            for (String uid : v.likedBy) {
                if (!uid.equals(me.userId) && store.byId(uid) != null) {
                    all.add(new String[]{uid, v.videoId});
                }
            }
        }
        return WapApi.list(all, r, p -> {
            User o = store.byId(p[0]);
            Video v = find(p[1]);
            return Ledger.obj("userId", o.userId, "nickName", WapApi.s(o.nickName), "avatar", store.media(o.avatar),
                    "videoId", v.videoId, "thumbs", store.media(v.cover), "tips", "赞了你的作品《" + v.title + "》");
        });
    }

    /** Other users' comments on my videos, newest first. */
    private JsonObject comments(Req r) {
        User me = wap.me(r);
        List<JsonObject> all = new ArrayList<>();
        for (Video v : mine(me)) {
            for (JsonObject c : video.comments.getOrDefault(v.videoId, new ArrayList<>())) {
                if (!c.get("userId").getAsString().equals(me.userId)) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("videoId", v.videoId);
                    o.addProperty("thumbs", store.media(v.cover));
                    all.add(o);
                }
            }
        }
        all.sort(Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed());
        return WapApi.list(all, r, c -> {
            User o = store.byId(c.get("userId").getAsString());
            c.addProperty("nickName", WapApi.s(o.nickName));
            c.addProperty("avatar", store.media(o.avatar));
            c.addProperty("relType", friends(me, o) ? "1" : "0");
            return c;
        });
    }

    /** A user's works (liked false) or the videos the user liked, newest first. */
    private JsonObject works(Req r, boolean liked) {
        User viewer = wap.headerUser(r);
        User u = store.byId(r.str("userId"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        List<Video> all = new ArrayList<>();
        for (Video v : store.videos) {
            if (liked ? v.likedBy.contains(u.userId) : v.userId.equals(u.userId)) {
                all.add(v);
            }
        }
        all.sort(Comparator.comparing((Video v) -> v.createTime).reversed());
        return WapApi.list(all, r, v -> {
            User owner = store.byId(v.userId);
            return Ledger.obj("videoId", v.videoId, "userId", v.userId, "title", v.title,
                    "thumb", store.media(v.cover), "href", store.media(v.videoUrl),
                    "nickName", owner == null ? "" : WapApi.s(owner.nickName),
                    "avatar", owner == null ? "" : store.media(owner.avatar),
                    "likes", String.valueOf(v.likedBy.size()),
                    "comments", String.valueOf(video.comments.getOrDefault(v.videoId, new ArrayList<>()).size()),
                    "views", "0", "shares", "0", "live", "0", "likeTime", "",
                    "like", viewer != null && v.likedBy.contains(viewer.userId) ? "1" : "0",
                    "follow", viewer != null && viewer.follows.contains(v.userId) ? "1" : "0");
        });
    }

    private Video find(String id) {
        for (Video v : store.videos) {
            if (v.videoId.equals(id)) {
                return v;
            }
        }
        throw new Fail("视频不存在或已删除");
    }
}
