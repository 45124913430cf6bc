/*
 * Starts the app from the launcher and checks the main screen's tabs, its side drawer and its
 * start button, both logged out and as different test users. The same method resets the stub
 * server and clears the stored login before and after every test. start goes through
 * LauncherActivity to the main screen, and tab taps a bottom-bar button and settles. started peeks
 * at the next started intent on the activity and then on the application, leaving it queued for
 * Screens.next. Server state is changed in places: a refused path, a posted comment, a changed
 * birthday. Each change is undone in a finally block or relied on later in the same test.
 */
package com.obnedex.fyvideo.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.HtmlConfig;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.activity.LauncherActivity;
import com.obnedex.fyvideo.main.activity.LiveSquareActivity;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ApplyLiveActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyPromotionCodeActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyTeamActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyWalletActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.ScanActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.TaskZoneActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.VipHyActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.UnbundDeviceActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AboutUsActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.MyStartCodeActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.UserInfoActivity;
import com.obnedex.video.activity.VideoPlayActivity;
import com.obnedex.video.activity.VideoRecordActivity;
import com.jxccp.ui.view.JXInitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainScreenJobsTest {

    @Before
    @After
    public void loggedOut() {
        Screens.server();
        CommonAppConfig.getInstance().clearLoginInfo();
    }

    private static MainActivity start() throws Exception {
        // The launcher is expected to start the main screen; anything else fails on this cast.
        return (MainActivity) Screens.next(Screens.open(LauncherActivity.class));
    }

    /** Taps a tab of the bottom bar. */
    private static void tab(MainActivity main, int i) {
        ((android.view.ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(i).performClick();
        // settle gives the tapped tab's content a chance to be created before the test reads it.
        Screens.settle();
    }

    private static Class<?> started(Activity from) {
        // peek leaves the intent queued, so a later Screens.next can still open the screen.
        Intent i = shadowOf(from).peekNextStartedActivity();
        if (i == null) {
            // Some screens are started through the application rather than the activity, which is
            // why the application is checked as a fallback.
            i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        // Returns null when nothing was started, so callers can assert on it directly.
        return i == null ? null : MainScreens.classOf(i);
    }

    @Test
    public void appOpensToTheHomeFeed() throws Exception {
        MainActivity main = start();
        RecyclerView feed = MainScreens.lists(MainScreens.tab(main, R.id.btn_recommend)).get(0);
        // The feed shows at most 10 videos. With 25 on the server it expects 10; with 3 it expects
        // 3.
        int expected = Math.min(10, ReplacementServer.videoCount());
        Screens.waitFor(() -> feed.getAdapter().getItemCount() == expected);
        // one video fills the screen; logged out, nothing is liked
        assertEquals(1, feed.getChildCount());
        assertEquals("\u2661", MainScreens.texts(feed.getChildAt(0)).get(0));
        // no update offered: the server's version is the app's
        assertNull(ShadowDialog.getLatestDialog());
        // Neither an update dialog nor an update fragment appears, because the server reports the
        // app's own version.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateFragment"));
        // messages and me need a login
        tab(main, 2);
        assertEquals(NewLoginActivity.class, started(main));
        // The login start from the messages tab is consumed here so that the me tab's check sees
        // its own start and not this one.
        shadowOf(main).getNextStartedActivity();
        tab(main, 3);
        assertEquals(NewLoginActivity.class, started(main));
        // the city tab lists the hot videos without a login
        tab(main, 1);
        RecyclerView hot = MainScreens.lists(MainScreens.tab(main, R.id.indicator)).get(0);
        // The hot list under the city tab expects the same count as the home feed.
        Screens.waitFor(() -> hot.getAdapter().getItemCount() == expected);
    }

    @Test
    public void homeFeedEndsItsWaitWhenTheServerIsDown() throws Exception {
        // The hot-list path is refused so that the first load fails. The finally block lifts the
        // refusal even if an assertion fails, so other tests see a working server.
        ReplacementServer.refuse("/wap/video/listHot");
        try {
            MainActivity main = start();
            RecyclerView feed = MainScreens.lists(MainScreens.tab(main, R.id.btn_recommend)).get(0);
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) feed.getParent();
            TextView tip = ((View) refresh.getParent()).findViewById(R.id.tv_tip);
            // The wait ends when the refresh stops; the failure tip must then read the load-failed
            // text.
            Screens.waitFor(() -> !refresh.isRefreshing());
            assertEquals("加载失败", tip.getText().toString());
            // a tap on the tip asks again
            ReplacementServer.refuse(null);
            assertTrue(tip.performClick());
            int expected = Math.min(10, ReplacementServer.videoCount());
            Screens.waitFor(() -> feed.getAdapter().getItemCount() == expected);
        } finally {
            ReplacementServer.refuse(null);
        }
    }

    @Test
    public void tabsShowTheLoggedInUsersData() throws Exception {
        // another user comments on one of 10001's videos
        Screens.login("13800000002", "abc123");
        // The second user comments on video 4, which belongs to the first user. This sets up the
        // comment the messages tab checks further down.
        VideoPlayActivity play = Screens.open(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoId", "4"));
        Screens.click(play, R.id.btn_video_comment);
        Screens.type(play, R.id.comment_input, "花真好看");
        Screens.click(play, R.id.btn_comment_send);
        // The comment title starts with the count, which becomes 1 once the comment is saved.
        Screens.waitFor(() -> Screens.text(play, R.id.comment_title).startsWith("1"));
        CommonAppConfig.getInstance().clearLoginInfo();

        Screens.login("13800000001", "abc123");
        MainActivity main = start();
        // home: the recommended feed marks the videos this user liked (video 5 leads the hot list)
        RecyclerView feed = MainScreens.lists(MainScreens.tab(main, R.id.btn_recommend)).get(0);
        // The first child must show the liked marker instead of the logged-out marker that
        // appOpensToTheHomeFeed checks.
        Screens.waitFor(() -> feed.getChildCount() == 1 && "\u2665".equals(MainScreens.texts(feed.getChildAt(0)).get(0)));

        // city: the videos of the user's city, nearest first
        tab(main, 1);
        View act = MainScreens.tab(main, R.id.indicator);
        // Tapping this label switches to the second list under the city tab, the one read next.
        MainScreens.clickText(act, "\u540c\u57ce");
        RecyclerView city = MainScreens.lists(act).get(1);
        // At least three items must load before the distances are read.
        Screens.waitFor(() -> city.getAdapter().getItemCount() >= 3);
        // Starting from -1 lets the first row pass. Each visible row's distance must be no less
        // than the one before: 0.5, 1.2, 1.2 passes, while 2.0 followed by 1.5 fails. Only rows
        // laid out on screen are checked.
        double last = -1;
        for (int i = 0; i < city.getChildCount(); i++) {
            double km = Double.parseDouble(MainScreens.texts(city.getChildAt(i)).get(0).replace(" km", ""));
            assertTrue(km >= last);
            last = km;
        }

        // messages: new fans (a friend), likes and comments on my videos
        tab(main, 2);
        View msg = MainScreens.tab(main, R.id.btn_fans);
        // The tab holds three lists in order: fans, likes and comments. The like and comment
        // buttons switch between the last two.
        List<RecyclerView> lists = MainScreens.lists(msg);
        Screens.waitFor(() -> lists.get(0).getChildCount() > 0);
        View fan = MainScreens.row(lists.get(0), "\u963f\u6770");
        // The fan found by name must carry the friend icon.
        assertEquals(View.VISIBLE, fan.findViewById(R.id.iv_friend).getVisibility());
        Screens.click(main, R.id.btn_like);
        Screens.waitFor(() -> lists.get(1).getChildCount() >= 3);
        assertEquals("\u8d5e\u4e86\u4f60\u7684\u4f5c\u54c1\u300a\u6625\u5929\u7684\u6a31\u82b1\u300b",
                ((TextView) lists.get(1).getChildAt(0).findViewById(R.id.tv_like_desc)).getText().toString());
        Screens.click(main, R.id.btn_comment);
        Screens.waitFor(() -> lists.get(2).getChildCount() > 0);
        // The comment posted at the start of the test must show first in the comments list.
        assertEquals("\u82b1\u771f\u597d\u770b",
                ((TextView) lists.get(2).getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());

        // me: the profile the server holds
        tab(main, 3);
        // The me tab shows the name, ID and signature as stored on the server.
        Screens.waitFor(() -> "\u6797\u5c0f\u5915".equals(Screens.text(main, R.id.name)));
        assertEquals("FY\u53f7:100001", Screens.text(main, R.id.id_val));
        assertEquals("\u8bb0\u5f55\u751f\u6d3b\u7684\u7f8e\u597d", Screens.text(main, R.id.sign));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        Screens.login("13800000001", "abc123");
        MainActivity main = start();
        Screens.click(main, R.id.btn_sliderbar);
        assertEquals("\u6797\u5c0f\u5915", Screens.text(main, R.id.tv_home_username));
        assertEquals("\u4e0a\u6d77\u5e02", Screens.text(main, R.id.mLocalAddress));
        // Each pair is an entry's view id and the class it must start. The loop taps every entry
        // in turn and keeps each opened screen.
        Object[][] entries = {
                {R.id.tv_scan, ScanActivity.class}, {R.id.qr_code, MyStartCodeActivity.class},
                {R.id.rl_my_team, MyTeamActivity.class}, {R.id.rl_my_promotion_code, MyPromotionCodeActivity.class},
                {R.id.rl_my_wallet, MyWalletActivity.class}, {R.id.rl_apply_broadcast, ApplyLiveActivity.class},
                {R.id.rl_my_treasury, TaskZoneActivity.class}, {R.id.rl_live_broadcast, LiveSquareActivity.class},
                {R.id.rl_online_service, JXInitActivity.class}, {R.id.rl_vip_hy, VipHyActivity.class},
                {R.id.rl_person_info, UserInfoActivity.class}, {R.id.rl_account_manage, AccountManageActivity.class},
                {R.id.rl_new_guide, NewGuideActivity.class}, {R.id.rl_about_self, AboutUsActivity.class},
                {R.id.rl_unbund_device, UnbundDeviceActivity.class}};
        for (Object[] e : entries) {
            // screens opened before may have asked for permissions
            shadowOf(main).clearNextStartedActivities();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            main.findViewById((Integer) e[0]).performClick();
            assertEquals(e[1], started(main));
            Activity screen = Screens.next(main);
            // A screen that closes itself right after opening fails here, and the failure message
            // names its class.
            assertFalse(e[1] + " closed", screen.isFinishing());
        }
        // sign out and exit ask first
        for (int id : new int[]{R.id.ll_sign_out, R.id.rl_exit}) {
            main.findViewById(id).performClick();
            // Sign out and exit both only open a dialog that contains the expected string. It is
            // dismissed without a choice, so the main screen and the login stay in place.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            assertTrue(MainScreens.texts(sheet.getWindow().getDecorView()).contains(main.getString(R.string.a_063)));
            sheet.dismiss();
        }
        // check update: the app is current; clean cache reports when done
        Screens.click(main, R.id.rl_check_update);
        // The toast starts with the up-to-date text and ends with the version after V.
        Screens.waitFor(() -> Screens.toast() != null && Screens.toast().startsWith("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c V"));
        Screens.click(main, R.id.rl_clean_cache);
        // The clean-cache toast shows only after the main looper has been advanced by two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.setting_clear_cache), Screens.toast());
    }

    @Test
    public void startButtonChecksWhoMayRecord() throws Exception {
        // The permissions are granted up front, so the start button is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // logged out: log in first
        MainActivity main = start();
        Screens.click(main, R.id.btn_start);
        assertEquals(NewLoginActivity.class, started(main));
        // Finishing this main screen lets start open a fresh one for the next user.
        main.finish();
        // not verified: the server refuses, the app offers to verify
        Screens.login("13800000002", "abc123");
        main = start();
        Screens.click(main, R.id.btn_start);
        Dialog tip = ShadowDialog.getLatestDialog();
        // The unverified second user gets a tip dialog asking for real-name verification instead
        // of the start dialog.
        assertNotNull(tip);
        assertTrue(MainScreens.texts(tip.getWindow().getDecorView()).contains("\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1"));
        main.finish();
        CommonAppConfig.getInstance().clearLoginInfo();
        // verified but under 18: no live room; the prompt opens the server's live-authority terms
        Screens.login("13800000001", "abc123");
        // The birthday is set so that the user is under age, and the finally block restores it.
        // Later steps and other tests then see an adult even if an assertion fails.
        AuthJobsSupport.post("/wap/user/UpdateBirthday", "{\"birthday\":\"2012-5-1\"}");
        try {
            main = start();
            Screens.click(main, R.id.btn_start);
            MediaScreens.click(MediaScreens.fragmentView(main, "MainStartDialogFragment"), R.id.btn_live);
            // Confirming the under-age prompt opens a web screen that loads the live-permission
            // page from HtmlConfig. The page fetched from that URL must contain its title and
            // opening text.
            MediaScreens.confirm();
            Activity web = Screens.next(main);
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(HtmlConfig.LIVE_PERMISSION, url);
            assertTrue(ProfileJobsTest.page(url, null).contains("<title>开通直播权限</title></head><body><p>开通直播须年满18周岁"));
        } finally {
            AuthJobsSupport.post("/wap/user/UpdateBirthday", "{\"birthday\":\"1995-6-18\"}");
        }
        // verified adult: the recorder opens
        main = start();
        Screens.click(main, R.id.btn_start);
        MediaScreens.click(MediaScreens.fragmentView(main, "MainStartDialogFragment"), R.id.btn_video);
        // main is reassigned above and so is not effectively final. The lambda below needs this
        // final copy.
        MainActivity m = main;
        // With an adult birthday the video option starts the recorder, which is waited for rather
        // than checked at once.
        Screens.waitFor(() -> started(m) == VideoRecordActivity.class);
    }
}
