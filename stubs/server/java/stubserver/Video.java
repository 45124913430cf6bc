/*
 * Stand-in for the app's servers (wap, shop and Appapi hosts), which can't be had here: a published
 * video as the seed file (data/videos.json) gives it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class Video {
    public String videoId;
    public String userId;
    public String title;
    public String cover;
    public String videoUrl;
    public String city;
    public double lng;
    public double lat;
    public String createTime;
    public List<String> likedBy = new ArrayList<>();

    public Video() {
    }
}
