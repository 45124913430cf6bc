/*
 * Drives the app's video screens under Robolectric against ReplacementServer: feed playback,
 * publishing a picked clip and sharing it, likes, paid hot-up, search and mentions. Tests start by
 * logging in through MediaScreens.main, then step from screen to screen with Screens.click and
 * Screens.next. Because data loads asynchronously, every read of a list or label waits with
 * Screens.waitFor first. The helpers play, fetch, heart and pickClip are shared between tests, and
 * SEED holds the titles the server's seeded videos are expected to carry, keyed by video id.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.ImMsgAtActivity;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.activity.SearchActivity;
import com.obnedex.fyvideo.main.activity.VideoPubSuccActivity;
import com.obnedex.fyvideo.main.old.adapter.NewWorkAdapter;
import com.obnedex.fyvideo.main.old.adapter.VideoAdapter;
import com.obnedex.fyvideo.main.old.bean.GetVideoListBean;
import com.obnedex.video.activity.VideoHotUpActivity;
import com.obnedex.video.activity.VideoPlayActivity;
import com.obnedex.video.activity.VideoRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ReplacementServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Videos: play from the feed, record and publish then share, hot-up, "@ me", search. */
@RunWith(AppTestRunner.class)
public class VideoJobsTest {

    /**
     * Video id to expected title, checked against whatever video the feed's first row opens; ids
     * are strings because the play intent carries videoId as a string extra.
     */
    private static final Map<String, String> SEED = new HashMap<>();

    static {
        // The order matters: a title's array index plus one is its id.
        String[] titles = {"外滩的夜景", "故宫的雪", "周末做甜点", "春天的樱花", "胡同里的早餐", "西湖骑行"};
        // For example titles[3] is stored under "4", the id that the hot-up tests open with
        // play("4").
        for (int i = 0; i < titles.length; i++) {
            SEED.put(String.valueOf(i + 1), titles[i]);
        }
    }

    /**
     * Opens the player straight from an intent carrying the id, skipping the feed, and returns
     * only once the title label is non-empty, so callers can assert on it at once.
     */
    static VideoPlayActivity play(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoId", videoId);
        VideoPlayActivity play = Screens.open(VideoPlayActivity.class, intent);
        Screens.waitFor(() -> !Screens.text(play, R.id.video_title).isEmpty());
        return play;
    }

    /**
     * Reads the whole response body of a URL the app was given, so tests can compare served bytes
     * with what was uploaded; try-with-resources closes the stream even when reading fails.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The heart of the feed's video at position, after a tap on it when tap is set. */
    private static String heart(RecyclerView feed, int position, boolean tap) {
        // After the scroll the code takes getChildAt(0) as the row at position, so this relies on
        // the scroll bringing that row to the top of the laid-out children.
        feed.scrollToPosition(position);
        MediaScreens.rows(feed);
        // The like control is the second child of the row's controller group and is read as a
        // TextView; a change to that layout breaks this cast.
        View heart = ((ViewGroup) feed.getChildAt(0).findViewById(R.id.controller)).getChildAt(1);
        // settle runs the click's queued work, so the text read next already shows the toggled
        // state.
        if (tap) {
            heart.performClick();
            Screens.settle();
        }
        return ((TextView) heart).getText().toString();
    }

    @Test
    public void tapOnFeedVideoPlaysIt() throws Exception {
        // The first account's feed; the test asserts only that the opened video's title matches
        // SEED for the id the intent carried, not which video comes first.
        MainActivity main = MediaScreens.main("13800000001");
        RecyclerView feed = MediaScreens.list(main.getWindow().getDecorView(), VideoAdapter.class);
        // Rows exist only once the adapter has items, otherwise getChildAt(0) would find nothing
        // to click.
        Screens.waitFor(() -> feed.getAdapter().getItemCount() > 0);
        MediaScreens.rows(feed);
        feed.getChildAt(0).performClick();
        Activity play = Screens.next(main);
        // The id is read back from the started intent instead of assumed, so the check holds
        // whichever video leads the feed.
        String videoId = play.getIntent().getStringExtra("videoId");
        Screens.waitFor(() -> !Screens.text(play, R.id.video_title).isEmpty());
        assertEquals(SEED.get(videoId), Screens.text(play, R.id.video_title));
    }

    @Test
    public void pickPublishAndShareVideo() throws Exception {
        // Goes from the start button's dialog fragment to the record screen, publishes a picked
        // clip, then checks the server from three sides: playback, the found feed's cover and the
        // share list.
        MainActivity main = MediaScreens.main("13800000001");
        Screens.click(main, R.id.btn_start);
        MediaScreens.click(MediaScreens.fragmentView(main, "MainStartDialogFragment"), R.id.btn_video);
        VideoRecordActivity record = (VideoRecordActivity) Screens.next(main);
        File clip = pickClip(record);
        Screens.type(record, R.id.record_title, "江边散步");
        Screens.click(record, R.id.btn_publish);
        // Publishing runs an upload first, so the success screen starts some time after the click;
        // calling Screens.next before it starts would find no activity.
        Screens.waitFor(() -> shadowOf(record).peekNextStartedActivity() != null);
        Activity succ = Screens.next(record);
        assertTrue(succ instanceof VideoPubSuccActivity);
        // the server holds the published video: it plays by its id, the uploaded file served
        VideoPlayActivity play = play(succ.getIntent().getStringExtra("videoId"));
        assertEquals("江边散步", Screens.text(play, R.id.video_title));
        VideoView video = play.findViewById(R.id.video_view);
        // The player's video URI is fetched and must equal the picked file byte for byte, so the
        // server has to serve the upload unchanged.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), fetch(shadowOf(video).getVideoURIString()));
        // its served cover leads the found feed
        Screens.click(main, R.id.btn_found);
        // Index 1 selects the second list on the recommend tab, the one the found feed fills.
        RecyclerView found = MainScreens.lists(MainScreens.tab(main, R.id.btn_recommend)).get(1);
        Screens.waitFor(() -> found.getAdapter().getItemCount() > 0);
        // The adapter's rows are read through its field mDatas by name; renaming that field breaks
        // this line at run time, not at compile time.
        List<GetVideoListBean.ListBean> shown = ReflectionHelpers.getField(found.getAdapter(), "mDatas");
        assertTrue(fetch(shown.get(0).getCover()).length > 0);
        // Back on the success screen, the first share platform is tapped and the test waits for
        // the share-failure toast.
        RecyclerView platforms = succ.findViewById(R.id.recyclerView);
        MediaScreens.rows(platforms);
        platforms.getChildAt(0).performClick();
        Screens.waitFor(() -> "分享失败".equals(Screens.toast()));
    }

    @Test
    public void likesReachTheServerAndShowOnUserHome() throws Exception {
        // 阿杰 likes video 1; his hot feed leads with videos 5, 1, 4 (most liked, then newest)
        RecyclerView feed = MediaScreens.list(MediaScreens.main("13800000002").getWindow().getDecorView(), VideoAdapter.class);
        // More than two items are needed because positions 0 and 2 are both tapped below.
        Screens.waitFor(() -> feed.getAdapter().getItemCount() > 2);
        // By the comment above, position 0 is video 5 and position 2 is video 4; each tap toggles
        // a like, and the third tap on position 0 takes video 5's like back, so its marker changes
        // from the liked to the unliked form.
        assertEquals("\u2665", heart(feed, 0, true));
        assertEquals("\u2665", heart(feed, 2, true));
        assertEquals("\u2661", heart(feed, 0, true));
        // reloaded: 5, 4 and 1 have two likes each, newest first; he likes 4 and 1
        MainActivity main = MediaScreens.main("13800000002");
        RecyclerView again = MediaScreens.list(main.getWindow().getDecorView(), VideoAdapter.class);
        Screens.waitFor(() -> again.getAdapter().getItemCount() > 2);
        // Markers for videos 5, 4 and 1 in feed order: unliked, liked, liked.
        assertEquals("\u2661\u2665\u2665", heart(again, 0, false) + heart(again, 1, false) + heart(again, 2, false));
        Screens.click(main, R.id.civ_user_head);
        Activity home = Screens.next(main);
        // Retried until the user home shows the liked tab with a count of 2 and the click lands.
        Screens.waitFor(() -> MainScreens.clickText(home.getWindow().getDecorView(), "喜欢 2"));
        RecyclerView liked = MediaScreens.list(home.getWindow().getDecorView(), NewWorkAdapter.class);
        Screens.waitFor(() -> liked.getAdapter().getItemCount() == 2);
        // Position 1 is video 4; taking its like back leaves the server with the seeded likes
        // only, so later tests see the same data.
        assertEquals("\u2661", heart(again, 1, true)); // the seed again
    }

    /** Picks a short clip through the gallery the record screen asks for. */
    private static File pickClip(VideoRecordActivity record) throws Exception {
        // The matching pick intent gets a resolvable activity before btn_pick is tapped, so the
        // record screen can start it for a result.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        Screens.click(record, R.id.btn_pick);
        // A small temp file with fixed content; the publish test compares the served video against
        // these same bytes.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Hands the file Uri back as the picker's OK result for the request the tap started, the
        // way the system would deliver it.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        return clip;
    }

    @Test
    public void publishChecksVideoAndTitle() throws Exception {
        // Covers the two refusals on an empty record screen, then shows that leaving during an
        // upload adds no video.
        MainActivity main = MediaScreens.main("13800000001");
        Screens.click(main, R.id.btn_start);
        MediaScreens.click(MediaScreens.fragmentView(main, "MainStartDialogFragment"), R.id.btn_video);
        VideoRecordActivity record = (VideoRecordActivity) Screens.next(main);
        Screens.click(record, R.id.btn_publish);
        assertEquals("请先拍摄或选择视频", Screens.toast());
        Screens.click(record, R.id.btn_record);
        assertEquals("没有可用的相机", Screens.toast());
        // leaving while the upload starts publishes nothing
        int videos = ReplacementServer.videoCount();
        pickClip(record);
        Screens.type(record, R.id.record_title, "半途离开");
        assertTrue(record.findViewById(R.id.btn_publish).performClick());
        // A non-null mUploadStrategy is taken as the sign that the upload has begun, so the screen
        // is finished mid-upload rather than before it.
        Screens.waitFor(() -> ReflectionHelpers.getField(record, "mUploadStrategy") != null);
        record.finish();
        Screens.destroyFinished();
        // Several settle passes give work queued by the dropped upload, including work queued by
        // that work, a chance to run before the count is compared.
        for (int i = 0; i < 4; i++) {
            Screens.settle();
        }
        assertEquals(videos, ReplacementServer.videoCount());
    }

    @Test
    public void hotUpOwnVideoWithCoins() throws Exception {
        // Logs in as the first account and opens video 4 by id.
        MediaScreens.main("13800000001");
        VideoPlayActivity play = play("4");
        Screens.click(play, R.id.btn_video_hot);
        VideoHotUpActivity hot = (VideoHotUpActivity) Screens.next(play);
        Screens.waitFor(() -> !Screens.text(hot, R.id.total).isEmpty());
        // The estimate is 100 × 10 × 6 = 6000, shown as "6000+"; the hours test below changes the
        // factor to 24.
        assertEquals((100 * 10 * 6) + "+", Screens.text(hot, R.id.total));
        Screens.click(hot, R.id.btn_pay);
        MediaScreens.confirm();
        View pwd = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pwd.findViewById(R.id.splitEdit1)).setText("12345");
        MediaScreens.click(pwd, R.id.tv_pay_config);
        assertEquals("请输入6位交易密码", Screens.toast());
        ((EditText) pwd.findViewById(R.id.splitEdit1)).setText("654321");
        MediaScreens.click(pwd, R.id.tv_pay_config);
        // A wrong but well-formed password goes to the server; the wait skips the length prompt
        // and asserts the refusal mentions the password.
        Screens.waitFor(() -> Screens.toast() != null && !Screens.toast().startsWith("请输入6位"));
        assertTrue(Screens.toast(), Screens.toast().contains("密码"));
        // The payment is retried through the same dialog and popup steps, now with the correct
        // password.
        Screens.click(hot, R.id.btn_pay);
        MediaScreens.confirm();
        ((EditText) pwd.findViewById(R.id.splitEdit1)).setText("123456");
        MediaScreens.click(pwd, R.id.tv_pay_config);
        Screens.waitFor(() -> Screens.toast().contains("支付成功"));
    }

    @Test
    public void hotUpHoursChangeEstimateAndOrder() throws Exception {
        MediaScreens.main("13800000001");
        VideoPlayActivity play = play("4");
        Screens.click(play, R.id.btn_video_hot);
        VideoHotUpActivity hot = (VideoHotUpActivity) Screens.next(play);
        // Waits for the default estimate, 6000+, so the later change can be told apart from the
        // initial load.
        Screens.waitFor(() -> ((100 * 10 * 6) + "+").equals(Screens.text(hot, R.id.total)));
        RecyclerView hours = hot.findViewById(R.id.recyclerView_time);
        MediaScreens.rows(hours);
        assertTrue(MainScreens.clickText(hours, "24小时"));
        // Choosing 24 hours updates the estimate to 100 × 10 × 24 = 24000 at once, with no wait.
        assertEquals((100 * 10 * 24) + "+", Screens.text(hot, R.id.total));
        Screens.click(hot, R.id.btn_pay);
        MediaScreens.confirm();
        View pwd = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pwd.findViewById(R.id.splitEdit1)).setText("123456");
        MediaScreens.click(pwd, R.id.tv_pay_config);
        // The success toast names the chosen period, confirming the 24-hour choice was part of the
        // paid order.
        Screens.waitFor(() -> "支付成功，视频将在24小时内上热门".equals(Screens.toast()));
    }

    @Test
    public void searchListsVideosByTitle() throws Exception {
        MainActivity main = MediaScreens.main("13800000001");
        Screens.click(main, R.id.btn_search);
        SearchActivity search = (SearchActivity) Screens.next(main);
        Screens.type(search, R.id.edit, "樱花");
        Screens.click(search, R.id.btn_search);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        // Exactly one video title contains the keyword, so the list must settle at one row.
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        MediaScreens.rows(rv);
        // An iv_pic view shows that the result is a video row.
        assertNotNull(rv.getChildAt(0).findViewById(R.id.iv_pic));
        // A whitespace-only query is refused with the empty-input toast, and the earlier result
        // stays listed rather than being cleared.
        Screens.type(search, R.id.edit, " ");
        Screens.click(search, R.id.btn_search);
        assertEquals("请输入搜索内容", Screens.toast());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsUsersByNickname() throws Exception {
        MainActivity main = MediaScreens.main("13800000001");
        Screens.click(main, R.id.btn_search);
        SearchActivity search = (SearchActivity) Screens.next(main);
        // Searching with the box empty is refused before any request is sent.
        Screens.click(search, R.id.btn_search);
        assertEquals("请输入搜索内容", Screens.toast());
        Screens.type(search, R.id.edit, "阿杰");
        Screens.click(search, R.id.btn_search);
        RecyclerView rv = search.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The row text dump must contain the searched nickname.
        assertTrue(MediaScreens.rows(rv).contains("阿杰"));
    }

    @Test
    public void commentMentionShowsInAtMe() throws Exception {
        MediaScreens.main("13800000001");
        // The first account comments on video 3 and mentions the second account by nickname.
        VideoPlayActivity play = play("3");
        Screens.click(play, R.id.btn_video_comment);
        Screens.type(play, R.id.comment_input, "@阿杰 一起做甜点");
        Screens.click(play, R.id.btn_comment_send);
        // Lets the comment's request complete before the account switch below.
        Screens.settle();
        // Logging in as the second account; the mentions screen then lists the comment under that
        // account.
        MediaScreens.main("13800000002");
        ImMsgAtActivity at = Screens.open(ImMsgAtActivity.class);
        RecyclerView rv = MediaScreens.list(at.getWindow().getDecorView(), com.obnedex.fyvideo.main.adapter.ImMsgAtAdapter.class);
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue(MediaScreens.rows(rv).contains("@阿杰 一起做甜点"));
    }
}
