/*
 * Drives the account, help and appeal screens reached from the main screen, with each step
 * asserting which screen a tap started. go clears any queued starts, taps an entry and checks the
 * class of the screen it opened. shown and item wait on asynchronous content: shown waits for the
 * HTML a web view was given, and item lays out a list until a row is bound. The appeal tests fill
 * the form in a fixed order with chooseType, describe and pickPhotos. pickPhotos answers the app's
 * own chooser and the system picker behind it by hand, then passes the result back to the form.
 * faq walks main → wallet → FAQ, and the appeals list is opened from there.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.AppealDetailsActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.CommonProblemActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.FileAppealActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.MyAppealActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.SmsVerificationActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AboutUsActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AboutUsDetailsActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AuthenticationInfoActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundAlipayActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundBlankActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundWechatActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.NewGuideDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static com.obnedex.fyvideo.Screens.click;
import static com.obnedex.fyvideo.Screens.login;
import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.open;
import static com.obnedex.fyvideo.Screens.settle;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.type;
import static com.obnedex.fyvideo.Screens.waitFor;
import static com.obnedex.fyvideo.jobs.ProfileScreens.clickRow;
import static com.obnedex.fyvideo.jobs.ProfileScreens.image;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HelpAndAppealJobsTest {

    /**
     * Every test user shares the password abc123; the login happens before the main screen is
     * opened.
     */
    private static MainActivity main(String mobile) {
        login(mobile, "abc123");
        return open(MainActivity.class);
    }

    /** Taps the entry and opens the screen it started, checking which one. */
    private static Activity go(Activity from, int id, Class<?> expected) throws Exception {
        // Starts can be recorded on the activity or on the application. Clearing both keeps a
        // start left over from an earlier tap from being read by next as this tap's screen.
        shadowOf(from).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(from, id);
        Activity screen = next(from);
        // If the tap opened any other screen, the test fails here rather than further on.
        assertEquals(expected, screen.getClass());
        return screen;
    }

    /** The HTML or URL the text screen's WebView was given. */
    private static String shown(Activity a) {
        WebView web = a.findViewById(R.id.wv_my_examination);
        // The wait ends only once loadDataWithBaseURL has been called. A screen that only called
        // loadUrl would leave this null, and the wait would not end on its own.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Waits for row pos of the list to be laid out. */
    private static View item(RecyclerView rv, int pos) {
        waitFor(() -> {
            // The list is measured 1080 px wide exactly and at most 1920 px high, then laid out.
            // This runs inside the wait so rows whose data arrives later still get bound. A row
            // that falls beyond that height gets no holder.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        // The holder is looked up again because the wait only reports that it exists.
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of the row's view, then taps the row. */
    private static String row(Activity a, int list, int pos, int id) {
        RecyclerView rv = a.findViewById(list);
        // The text is read before the tap, since the tap may start another screen.
        String shown = ((TextView) item(rv, pos).findViewById(id)).getText().toString();
        clickRow(a, rv, pos);
        return shown;
    }

    private static CommonProblemActivity faq(String mobile) throws Exception {
        // clicked hands back the activity it tapped, so main → wallet → FAQ reads as one chain.
        // The FAQ is the wallet's right-hand title button.
        Activity wallet = next(clicked(main(mobile), R.id.rl_my_wallet));
        return (CommonProblemActivity) go(wallet, R.id.tv_right, CommonProblemActivity.class);
    }

    private static Activity clicked(Activity a, int id) {
        click(a, id);
        return a;
    }

    @Test
    public void accountHubReachesTradePasswordAndPayoutAccounts() throws Exception {
        MainActivity main = main("13800000001");
        Activity hub = go(main, R.id.rl_account_manage, AccountManageActivity.class);
        // The hub fills in its labels after loading, so this waits for the trade-password label
        // before reading the others.
        waitFor(() -> "修改交易密码".equals(text(hub, R.id.tv_trade_pws)));
        assertEquals("手机号: 13800000001", text(hub, R.id.tv_account_phone));
        assertEquals("实名认证 (已认证)", text(hub, R.id.tv_real_name));
        // The SMS screen for the trade password is started with the TYPE extra set to "1".
        Activity sms = go(hub, R.id.tv_trade_pws, SmsVerificationActivity.class);
        assertEquals("1", sms.getIntent().getStringExtra("TYPE"));
        // go clears pending starts each time, so several entries can be checked one after another
        // from the same hub.
        go(hub, R.id.tv_real_name, AuthenticationInfoActivity.class);
        go(hub, R.id.tv_bund_blank, BundBlankActivity.class);
        go(hub, R.id.tv_bund_alipay, BundAlipayActivity.class);
        go(hub, R.id.tv_bund_wechat, BundWechatActivity.class);
    }

    @Test
    public void guideAndAgreementsShowTheServersText() throws Exception {
        Activity guide = go(main("13800000003"), R.id.rl_new_guide,
                NewGuideActivity.class);
        // Row 1 is the second guide entry. Its title must match the title shown later on the
        // article screen.
        assertEquals("如何完成实名认证", ((TextView) item(guide.findViewById(R.id.rcv_new_guide), 1)
                .findViewById(R.id.tv_content)).getText().toString());
        // performClick returns true only when the view has a click listener, so this also proves
        // the add icon is wired.
        assertTrue(item(guide.findViewById(R.id.rcv_new_guide), 1).findViewById(R.id.iv_add).performClick());
        Activity article = next(guide);
        assertEquals(NewGuideDetailsActivity.class, article.getClass());
        assertTrue(shown(article).contains("人脸核验"));
        // The article screen carries the row's title in its middle title view.
        assertEquals("如何完成实名认证", text(article, R.id.tv_middle));

        // The login screen's second tag opens the user agreement, which goes through the same text
        // screen as the guide.
        Activity login = open(NewLoginActivity.class);
        click(login, R.id.tv_login_tag2);
        Activity agreement = next(login);
        assertTrue(shown(agreement).contains("注册即表示您同意"));
        assertEquals("用户协议", text(agreement, R.id.tv_middle));
    }

    @Test
    public void aboutUsOpensItsTexts() throws Exception {
        Activity about = go(main("13800000003"), R.id.rl_about_self,
                AboutUsActivity.class);
        // row returns the label of the second entry and then taps it, so next picks up the details
        // screen it started.
        assertEquals("联系我们", row(about, R.id.rcv_about_us, 1, R.id.tv_about_name));
        Activity text = next(about);
        assertEquals(AboutUsDetailsActivity.class, text.getClass());
        assertTrue(shown(text).contains("客服时间"));
        assertEquals("联系我们", text(text, R.id.tv_middle));
    }

    @Test
    public void faqOpensAnAnswerAndTheAppealCentre() throws Exception {
        CommonProblemActivity faq = faq("13800000003");
        // The FAQ reuses the about-us list id and row layout, and its answers open the same
        // details screen.
        assertEquals("忘记交易密码怎么办？", row(faq, R.id.rcv_about_us, 1, R.id.tv_about_name));
        Activity answer = next(faq);
        assertEquals(AboutUsDetailsActivity.class, answer.getClass());
        assertTrue(shown(answer).contains("短信验证码重新设置交易密码"));
        // From the FAQ screen, the right-hand title button leads to the appeals list.
        go(faq, R.id.tv_right, MyAppealActivity.class);
    }

    private static void chooseType(Activity form, int pos) {
        // The type list belongs to the form's private contentView field, read by reflection, and
        // is filled after loading. Waiting until it holds more than pos items means row pos exists
        // before the popup is opened.
        waitFor(() -> ((RecyclerView) ((View) ReflectionHelpers.getField(form, "contentView"))
                .findViewById(R.id.rv_select_type)).getAdapter().getItemCount() > pos);
        click(form, R.id.rl_appeal_type);
        // The popup is fetched as the application's latest popup window, and its row is tapped
        // inside that window's content.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickRow(form, pop.findViewById(R.id.rv_select_type), pos);
        // The popup's confirm view must be tapped for the chosen row to take effect on the form.
        assertTrue(pop.findViewById(R.id.tv_config).performClick());
    }

    /** Adds photos through the chooser the form starts, answering the system picker it hands on to. */
    private static void pickPhotos(Activity form, File... files) throws Exception {
        // The add button starts the app's own chooser for a result. The chooser in turn asks the
        // system with ACTION_GET_CONTENT, and both hops are answered here by hand.
        click(form, R.id.button_add);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // The package manager resolves the form's intent to the chooser's class, which is then
        // loaded by name and opened with a copy of that intent.
        String chooser = form.getPackageManager().resolveActivity(asked, 0).activityInfo.name;
        Activity choose = open(Class.forName(chooser).asSubclass(Activity.class), new Intent(asked));
        Intent pick = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // At least one file must be given, because files[0] seeds the clip. Each further file is
        // added as one more item, so two files make a clip of two Uris.
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        // The chooser receives the clip as an OK result for the picker intent it started and
        // finishes by itself.
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertTrue(choose.isFinishing());
        // The chooser's result is passed on to the form as the answer to its original request.
        // settle then lets the form show the photos.
        shadowOf(form).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        settle();
    }

    /**
     * The description field is a container whose first child is the actual EditText.
     */
    private static void describe(Activity form, String text) {
        ((EditText) ((ViewGroup) form.findViewById(R.id.led_unbunding_explain)).getChildAt(0)).setText(text);
    }

    /**
     * Files a money-type appeal with a text, a contact and two photos, then opens it from the list
     * and checks every field the server sends back.
     */
    @Test
    public void fileAnAppealWithImagesThenReadIt() throws Exception {
        CommonProblemActivity faq = faq("13800000002");
        Activity list = go(faq, R.id.tv_right, MyAppealActivity.class);
        Activity form = go(list, R.id.tv_right, FileAppealActivity.class);
        // Type row 1 shows as the money-issue label on the form.
        chooseType(form, 1);
        assertEquals("资金问题", text(form, R.id.tv_appeal_type));
        describe(form, "提现一直显示处理中");
        type(form, R.id.ed_appeal_phone, "13800000002");
        File first = image("a1.png");
        pickPhotos(form, first, image("a2.png"));
        // a picked photo opens in the viewer as the app's content, readable there
        clickRow(form, form.findViewById(R.id.rv_add_pictrue), 0);
        // The viewer is given a content Uri rather than the file Uri that was picked. The bytes
        // read through the resolver must equal the first file's bytes.
        Uri photo = shadowOf(form).getNextStartedActivity().getData();
        assertEquals("content", photo.getScheme());
        try (InputStream in = form.getContentResolver().openInputStream(photo)) {
            assertArrayEquals(Files.readAllBytes(first.toPath()), in.readAllBytes());
        }
        click(form, R.id.tv_commit);
        // The form finishes only once the appeal is accepted, so this waits for the server.
        waitFor(form::isFinishing);

        // The list is opened again from the FAQ so that it loads the new appeal.
        Activity again = go(faq, R.id.tv_right, MyAppealActivity.class);
        // Row 0 of the reopened list shows the appeal's type in its state icon text.
        assertEquals("资金问题", row(again, R.id.rcv_my_appeal, 0, R.id.tv_icon_state));
        Activity details = next(again);
        assertEquals(AppealDetailsActivity.class, details.getClass());
        waitFor(() -> "提现一直显示处理中".equals(text(details, R.id.tv_appeal_content)));
        assertEquals("资金问题", text(details, R.id.tv_appeal_type));
        assertEquals("13800000002", text(details, R.id.tv_contact));
        RecyclerView shots = details.findViewById(R.id.gv_appeal_details);
        String urls = String.valueOf(((BaseQuickAdapter<?, ?>) shots.getAdapter()).getData());
        // The count of image URLs is the number of split pieces minus one. Two URLs containing the
        // marker give three pieces, so 2. The URLs themselves are the failure message.
        assertEquals(urls, 2, urls.split("File.get&name=").length - 1);
    }

    /**
     * Submits the form after each single field is added and checks that the refusal moves on to
     * the next missing field. The form never finishes.
     */
    @Test
    public void appealFormChecksEachFieldInTurn() throws Exception {
        Activity list = go(faq("13800000003"), R.id.tv_right, MyAppealActivity.class);
        Activity form = go(list, R.id.tv_right, FileAppealActivity.class);
        click(form, R.id.tv_commit);
        assertEquals("请选择申述类型", toast());
        chooseType(form, 0);
        click(form, R.id.tv_commit);
        assertEquals("请输入反馈信息", toast());
        // A description of only spaces is refused the same way as an empty one.
        describe(form, "   ");
        click(form, R.id.tv_commit);
        assertEquals("请输入反馈信息", toast());
        describe(form, "账号被冻结");
        click(form, R.id.tv_commit);
        assertEquals("请输入联系方式", toast());
        type(form, R.id.ed_appeal_phone, "13800000003");
        click(form, R.id.tv_commit);
        assertEquals("请上传图片", toast());
        // a picked photo removed again leaves nothing to upload
        pickPhotos(form, image("b1.png"));
        // The delete view on the only photo removes it, which leaves no image to upload.
        assertTrue(item(form.findViewById(R.id.rv_add_pictrue), 0).findViewById(R.id.ll_del).performClick());
        click(form, R.id.tv_commit);
        assertEquals("请上传图片", toast());
        // After every refusal the form is still open.
        assertTrue(!form.isFinishing());
    }
}
