/*
 * Drives the profile jobs through the running app under Robolectric. Each test logs in with a test
 * mobile and the password abc123, opens MainActivity or another screen and taps views. It follows
 * the activity each tap starts with next, then waits for the texts and toasts the server's answers
 * produce. The ProfileScreens helpers answer what the app raises on the way: the latest dialog,
 * the popup window, an image-pick request or a child activity's result. personInfo is the shared
 * way into the user info screen, and page fetches the served report page outside the WebView so
 * its form can be posted directly.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.UserInfoActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.SettingUidActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.VipHyActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import com.obnedex.common.activity.WebViewActivity;
import com.obnedex.common.HtmlConfig;
import com.obnedex.video.activity.VideoPlayActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.obnedex.fyvideo.Screens.click;
import static com.obnedex.fyvideo.Screens.login;
import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.open;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static com.obnedex.fyvideo.jobs.ProfileScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    /**
     * Reaches UserInfoActivity through the main screen's person-info row, then waits for a
     * non-empty user name, so callers start only after the profile has loaded; any other started
     * activity fails the instanceof check.
     */
    private static Activity personInfo(String mobile) throws Exception {
        login(mobile, "abc123");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_person_info);
        Activity info = next(main);
        assertTrue(info instanceof UserInfoActivity);
        waitFor(() -> !text(info, R.id.tv_user_name).isEmpty());
        return info;
    }

    @Test
    public void editAvatarSexAndBirthday() throws Exception {
        // Must run before the avatar tap: it registers an activity for the image ACTION_PICK
        // intent and grants the storage and camera permissions, so the album choice can start a
        // pick that pick then answers with the PNG.
        galleryInstalled();
        Activity info = personInfo("13800000003");
        click(info, R.id.iv_user_head);
        clickInDialog(info.getString(R.string.alumb));
        pick(info, image("me.png"));
        waitFor(() -> "修改成功".equals(toast()));

        // The sex choice appears in a popup window rather than a dialog, so its second radio
        // button is found through the latest popup's content view.
        click(info, R.id.rl_info_sex);
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rb_sex2)).performClick();
        waitFor(() -> "男".equals(text(info, R.id.tv_sex)));

        click(info, R.id.rl_info_birthday);
        // DatePicker months are zero-based, so updateDate(2000, 0, 15) is 15 January and the
        // screen shows 2000-01-15.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2000, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "修改成功".equals(toast()) && "2000-01-15".equals(text(info, R.id.tv_birthday)));

        // A fresh UserInfoActivity reloads the profile, proving the changes were stored; the
        // reloaded birthday reads 2000-1-15, without the zero padding the picker wrote.
        Activity again = open(UserInfoActivity.class);
        waitFor(() -> "男".equals(text(again, R.id.tv_sex)));
        assertEquals("2000-1-15", text(again, R.id.tv_birthday));
        // mUrl is read by reflection, and the assertion uses the URL as its message so a mismatch
        // shows it.
        String avatar = ReflectionHelpers.getField(again, "mUrl");
        assertTrue(avatar, avatar.contains("File.get&name=") && avatar.endsWith(".png"));
    }

    @Test
    public void editNicknameAndSignature() throws Exception {
        Activity info = personInfo("13800000003");
        click(info, R.id.rl_username);
        Activity name = next(info);
        assertEquals("小鱼", text(name, R.id.ed_input_info));
        // Thirty-one characters, well over the 15-character limit the refusal toast names.
        type(name, R.id.ed_input_info, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        click(name, R.id.tv_right);
        assertEquals("请输入15位内的字符昵称", toast());
        type(name, R.id.ed_input_info, "小鱼儿");
        click(name, R.id.tv_right);
        // Robolectric does not pass a finishing child's result to its parent by itself, so
        // returnResult hands name's result code and intent to info before the new nickname can
        // show there.
        waitFor(name::isFinishing);
        returnResult(info, name);
        assertEquals("小鱼儿", text(info, R.id.tv_user_name));

        click(info, R.id.rl_user_autograph);
        Activity sign = next(info);
        // Two spaces count as an empty signature and get the please_input_sign toast.
        type(sign, R.id.ed_input_info, "  ");
        click(sign, R.id.tv_right);
        assertEquals(sign.getString(R.string.please_input_sign), toast());
        type(sign, R.id.ed_input_info, "每天进步一点点");
        click(sign, R.id.tv_right);
        waitFor(sign::isFinishing);
        returnResult(info, sign);
        // Reopening checks both edits against the stored profile, not just against the screen that
        // made them.
        Activity again = open(UserInfoActivity.class);
        waitFor(() -> "每天进步一点点".equals(text(again, R.id.tv_user_sign)));
        assertEquals("小鱼儿", text(again, R.id.tv_user_name));
    }

    @Test
    public void vipSetsAnAvatarPendant() throws Exception {
        // 13800000001 logs in as a VIP, so the pendant choice opens the pendant screen;
        // 13800000002 in the next test gets the VIP dialog instead.
        Activity info = personInfo("13800000001");
        click(info, R.id.iv_user_head);
        clickInDialog(info.getString(R.string.set_pendant));
        Activity pendant = next(info);
        // Setting with no row chosen gives a toast; the row at adapter position 2 is the one whose
        // picture, pendant_2.png, the reopened screen must carry.
        click(pendant, R.id.iv_set_pendant);
        assertEquals("请选择挂件", toast());
        clickRow(pendant, pendant.findViewById(R.id.rv_set_pendant), 2);
        click(pendant, R.id.iv_set_pendant);
        waitFor(pendant::isFinishing);
        Activity again = open(UserInfoActivity.class);
        // The Object cast makes String.valueOf take its Object overload, which turns a still-null
        // mPendantUrl into "null" so the wait keeps polling instead of throwing.
        waitFor(() -> String.valueOf((Object) ReflectionHelpers.getField(again, "mPendantUrl")).contains("pendant_2.png"));
    }

    @Test
    public void nonVipIsSentToVipForPendant() throws Exception {
        Activity info = personInfo("13800000002");
        click(info, R.id.iv_user_head);
        clickInDialog(info.getString(R.string.set_pendant));
        assertTrue(dialogShows("开通VIP可设置用户头像框"));
        clickInDialog("去开通");
        // The VIP screen is only checked as the component of the next started intent; it is never
        // opened.
        assertEquals(VipHyActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipChangesFyNumberOnce() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_vip_hy);
        Activity vip = next(main);
        waitFor(() -> text(vip, R.id.tv_vip_state).startsWith("会员到期日期"));
        click(vip, R.id.rl_set_id);
        Activity uid = next(vip);
        // The field starts with the current number, 100001; fy has two characters, short of the
        // 5-12 rule, so it is refused after the confirmation dialog.
        assertEquals("100001", text(uid, R.id.ed_input_uid));
        type(uid, R.id.ed_input_uid, "fy");
        click(uid, R.id.iv_set_uid);
        confirmDialog();
        waitFor(() -> "FY号须为5-12位字母或数字".equals(toast()));
        // fy2024 has six characters and passes, and the screen finishes.
        type(uid, R.id.ed_input_uid, "fy2024");
        click(uid, R.id.iv_set_uid);
        confirmDialog();
        waitFor(uid::isFinishing);
        // A new SettingUidActivity is started explicitly with FYNO set to the changed number, as a
        // user who already changed it would reach it, and a second change is refused.
        Activity again = open(SettingUidActivity.class, new Intent().putExtra("FYNO", "fy2024")
                .setClass(uid, SettingUidActivity.class));
        type(again, R.id.ed_input_uid, "fy2025");
        click(again, R.id.iv_set_uid);
        confirmDialog();
        waitFor(() -> "FY号只能修改一次".equals(toast()));
    }

    @Test
    public void vipMembershipIsSoldThroughThePaymentHall() throws Exception {
        login("13800000002", "abc123");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_vip_hy);
        Activity vip = next(main);
        // Both the state and the price must have loaded before the id row is tapped, since the
        // row's VIP check shows a dialog here.
        waitFor(() -> "您暂未开通VIP会员".equals(text(vip, R.id.tv_vip_state)) && text(vip, R.id.tv_money).startsWith("¥"));
        click(vip, R.id.rl_set_id);
        assertTrue(dialogShows("开通VIP可变更用户FY号"));
        click(vip, R.id.tv_open_vip);
        Activity pay = next(vip);
        waitFor(() -> "VIP会员".equals(text(pay, R.id.mGoodsName)));
        // The two screens format the same 99 differently: ¥, a space and one decimal on the VIP
        // screen, ￥ and two decimals in the payment hall.
        assertEquals("¥ 99.0", text(vip, R.id.tv_money));
        assertEquals("￥99.00", text(pay, R.id.mAmount));
    }

    @Test
    public void anotherUsersHomeFollowReportBlock() throws Exception {
        login("13800000001", "abc123");
        MainActivity main = open(MainActivity.class);
        // The main screen's avatar opens the logged-in user's own home, and its follow button
        // opens the list of followed users, whose first row is 阿杰.
        click(main, R.id.civ_user_head);
        Activity home = next(main);
        waitFor(() -> "林小夕".equals(text(home, R.id.name)));
        click(home, R.id.btn_follow);
        Activity follows = next(home);
        clickRow(follows, follows.findViewById(R.id.recyclerView), 0);
        Activity other = next(follows);
        waitFor(() -> "阿杰".equals(text(other, R.id.name)));
        // The first btn_follow_cancel tap unfollows, so 阿杰's fan list comes back empty; the second
        // tap follows again, and the fan list's first row is then 林小夕.
        click(other, R.id.btn_follow_cancel);
        click(other, R.id.btn_fans);
        Activity fans = next(other);
        waitFor(() -> ((RecyclerView) fans.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
        click(other, R.id.btn_follow_cancel);
        click(other, R.id.btn_fans);
        Activity fansAgain = next(other);
        clickRow(fansAgain, fansAgain.findViewById(R.id.recyclerView), 0);
        assertEquals("林小夕", text(fansAgain, R.id.tv_name));
        // The more sheet drives three actions: report starts WebViewActivity, black blocks the
        // user, and once blocked the same sheet offers black_ing to unblock, each ending in its
        // toast.
        click(other, R.id.btn_more);
        clickInDialog("举报");
        assertEquals(WebViewActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        click(other, R.id.btn_more);
        clickInDialog(other.getString(R.string.black));
        waitFor(() -> toast() != null && "拉黑成功".equals(toast()));
        click(other, R.id.btn_more); // the sheet now offers to undo it
        clickInDialog(other.getString(R.string.black_ing));
        waitFor(() -> "已解除拉黑".equals(toast()));
    }

    /** The page at url as a WebView loads it: fetched, or its form posted when form is given. */
    static String page(String url, String form) throws Exception {
        // With a form, setDoOutput makes HttpURLConnection send a POST whose body is the form,
        // which callers must already have URL-encoded; without one it is a plain GET.
        // getInputStream throws on an error status, so a failed request fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void reportAnotherUserOnTheServedPage() throws Exception {
        // MediaScreens.main grants the permissions the start screens ask for before MainActivity
        // opens; the user home here is reached from the played video's avatar.
        MediaScreens.main("13800000001");
        VideoPlayActivity play = VideoJobsTest.play("2");
        click(play, R.id.video_avatar);
        Activity home = next(play);
        waitFor(() -> home.findViewById(R.id.btn_more).isShown());
        click(home, R.id.btn_more);
        // The more menu here is a DialogFragment tagged UserMoreDialogFragment, so its report
        // button is found in that fragment's dialog window.
        MediaScreens.click(MediaScreens.fragmentView(home, "UserMoreDialogFragment"), R.id.btn_report);
        Activity web = next(home);
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The WebView must have loaded the report page for uid 10002, the user whose home was
        // opened from the video.
        assertEquals(HtmlConfig.REPORT + "10002", url);
        String form = page(url, null);
        assertTrue(form, form.contains("value=\"诈骗广告\"") && form.contains("<textarea name=\"content\""));
        String action = url.substring(0, url.indexOf("/Appapi")) + form.split("action=\"")[1].split("\"")[0];
        // The hidden touid value is cut out of the markup, which assumes name comes before value
        // in that input.
        String touid = "touid=" + form.split("name=\"touid\" value=\"")[1].split("\"")[0];
        // Posting without a reason returns the page again with the 请选择举报理由 error.
        assertTrue(page(action, touid + "&content=abc").contains("请选择举报理由</p>"));
        // The reason is Chinese, so it is URL-encoded as UTF-8 for the form body.
        String done = page(action, touid + "&reason=" + URLEncoder.encode("诈骗广告", "UTF-8") + "&content=abc");
        assertTrue(done, done.contains("举报成功：诈骗广告"));
    }
}
