/*
 * Runs the task, ad, settlement, lucky-wheel and team screens reached from the main screen's
 * drawer against one stub server. Tests run in name order and lean on what earlier tests left: f
 * finds the claim limit reached after a's claim, d expects one spin left, and h counts ads from
 * whatever b left. The helpers taskCentre, taskList and exchange open the task centre, load its
 * claim list and submit a claim through the password popup. spin turns the wheel by idling the
 * main looper until the prize dialog shows. Every test uses the VERIFIED seed user except g, which
 * uses a user who has no trade password yet.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.LucPanActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.AccountManageActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;


import java.time.Duration;

import stubserver.ReplacementServer;

import static com.obnedex.fyvideo.Screens.click;
import static com.obnedex.fyvideo.Screens.next;
import static com.obnedex.fyvideo.Screens.text;
import static com.obnedex.fyvideo.Screens.toast;
import static com.obnedex.fyvideo.Screens.waitFor;
import static com.obnedex.fyvideo.jobs.TaskScreens.page;
import static com.obnedex.fyvideo.jobs.TaskScreens.row;
import static com.obnedex.fyvideo.jobs.TaskScreens.rows;
import static com.obnedex.fyvideo.jobs.TaskScreens.tab;
import static com.obnedex.fyvideo.jobs.TaskScreens.watchAd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tasks, ads, settlement, the lucky wheel and the team, from the drawer of MainActivity. The server lives
 * for the whole run: test a claims the task ("新手任务", 3 views a day) that b and c make progress on.
 */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TaskJobsTest {

    /**
     * Seed user with a trade password of 123456, used by every test but g.
     */
    private static final String VERIFIED = "13800000001";
    /**
     * Drawer item, then the task-book entry; the screen started from there is the task centre.
     */
    private static FragmentActivity taskCentre(String mobile) throws Exception {
        Activity zone = TaskScreens.fromDrawer(mobile, R.id.rl_my_treasury);
        click(zone, R.id.rl_task_book);
        return (FragmentActivity) next(zone);
    }

    /** The task-centre tab's list; row 0 is its header, then the tasks in seed order. */
    private static View taskList(FragmentActivity centre) {
        // Tab 2 is the claimable-task list. Waiting for its row count keeps later row lookups from
        // running against a list that hasn't loaded yet.
        tab(centre, R.id.tab_my_task, 2);
        View list = page(centre, R.id.vp_my_task, 2).findViewById(R.id.rcv_task_center);
        waitFor(() -> rows(list) == 3);
        return list;
    }

    /**
     * Opens the row's exchange popup, types the password into it and confirms. It doesn't wait for
     * the server, so callers wait on the toast themselves.
     */
    private static void exchange(View list, int position, String password) {
        row(list, position, R.id.iv_exchange).performClick();
        View pop = TaskScreens.popup();
        ((EditText) pop.findViewById(R.id.splitEdit1)).setText(password);
        pop.findViewById(R.id.tv_pay_config).performClick();
        Screens.settle();
    }

    @Test
    public void a_claimATaskWithFruits() throws Exception {
        Screens.login(VERIFIED, "abc123");
        MainActivity main = Screens.open(MainActivity.class);
        Activity zone = TaskScreens.drawer(main, R.id.rl_my_treasury);
        // Waits for a non-empty balance first, since parseDouble on an empty text throws.
        waitFor(() -> !text(zone, R.id.mPAGNumber).isEmpty());
        double fruits = Double.parseDouble(text(zone, R.id.mPAGNumber));
        click(zone, R.id.rl_task_book);
        FragmentActivity centre = (FragmentActivity) next(zone);
        View list = taskList(centre);
        // Before claiming, none of the one allowed claim is used.
        assertEquals("任务可同时领取数:0/1", TaskScreens.text(row(list, 1, R.id.tv_lingqu_num)));
        exchange(list, 1, "123456");
        waitFor(() -> "领取成功".equals(toast()));
        // the task cost its 10 fruits
        Activity again = TaskScreens.drawer(main, R.id.rl_my_treasury);
        waitFor(() -> !text(again, R.id.mPAGNumber).isEmpty());
        // Claiming costs 10 fruits: a balance of 50 becomes 40, compared within 0.001.
        assertEquals(fruits - 10, Double.parseDouble(text(again, R.id.mPAGNumber)), 0.001);
        // The list already open refreshes to show the one allowed claim now used.
        waitFor(() -> "任务可同时领取数:1/1".equals(TaskScreens.text(row(list, 1, R.id.tv_lingqu_num))));
        // Tab 0 lists the claimed tasks: just the one from a, with no views yet.
        tab(centre, R.id.tab_my_task, 0);
        View mine = page(centre, R.id.vp_my_task, 0).findViewById(R.id.rcv_my_team);
        waitFor(() -> rows(mine) == 1);
        assertEquals("新手任务", TaskScreens.text(row(mine, 0, R.id.tv_task_name)));
        assertEquals("已完成0%", TaskScreens.text(row(mine, 0, R.id.tv_complete_num)));
    }

    @Test
    public void b_watchAdsToProgressTasksAndAddValue() throws Exception {
        Activity zone = TaskScreens.fromDrawer(VERIFIED, R.id.rl_my_treasury);
        click(zone, R.id.rl_task_book);
        FragmentActivity centre = (FragmentActivity) next(zone);
        tab(centre, R.id.tab_my_task, 1);
        View today = page(centre, R.id.vp_my_task, 1).findViewById(R.id.rv_today_task);
        waitFor(() -> rows(today) == 1);
        // Test a claimed the task but no ad has been watched yet, so progress starts at 0%.
        assertEquals("0%", TaskScreens.text(row(today, 0, R.id.tv_task_progress)));
        waitFor(() -> "去完成".equals(text(centre, R.id.task_state_one)));
        click(centre, R.id.task_state_one);
        watchAd(centre);
        waitFor(() -> "已完成".equals(text(centre, R.id.task_state_one)));
        // the ad's AdCompleteEvent reloads today's progress: one of the task's three views
        waitFor(() -> "33.33%".equals(TaskScreens.text(row(today, 0, R.id.tv_task_progress))));

        // The treasury screen is still open under the task centre, so its ad entry can be tapped
        // directly.
        click(zone, R.id.rl_task_ad);
        Activity ad = next(zone);
        // No ads watched on this screen yet today, so the count starts at 0.
        waitFor(() -> text(ad, R.id.tv_look_ad_num).equals("今日看广告: 0 次"));
        click(ad, R.id.iv_ad);
        watchAd(ad);
        waitFor(() -> text(ad, R.id.tv_look_ad_num).equals("今日看广告: 1 次"));
        // One ad adds 0.001 to today's value.
        assertEquals("今日增值: 0.001 元", text(ad, R.id.tv_ad_zz));
        click(ad, R.id.iv_right);
        waitFor(() -> "看广告增值规则".equals(TaskScreens.dialogText(R.id.titleView)));
        click(zone, R.id.value_added_record);
        // The records list lives in a dialog fragment found by its tag.
        View records = TaskScreens.dialogView((FragmentActivity) zone, "AddValueRecordDialogFragment", R.id.recyclerView);
        waitFor(() -> rows(records) == 1);
        assertEquals("观看广告增值", TaskScreens.text(row(records, 0, R.id.tv_task_name)));
        assertEquals("0.001", TaskScreens.text(row(records, 0, R.id.tv_add_value_cash)));
    }

    @Test
    public void c_settleTaskEarnings() throws Exception {
        // Three more ad views from the task centre, on top of b's one.
        FragmentActivity centre = taskCentre(VERIFIED);
        for (int i = 0; i < 3; i++) {
            centre.findViewById(R.id.iv_task_center).performClick();
            watchAd(centre);
        }
        click(centre, R.id.tv_right);
        FragmentActivity settle = (FragmentActivity) next(centre);
        // Waits for the unsettled amount to load before reading the balance it will be added to.
        waitFor(() -> "0.40".equals(text(settle, R.id.tv_wjs)));
        double before = Double.parseDouble(text(settle, R.id.tv_my_pag));
        View unsettled = page(settle, R.id.vp_my_team, 0).findViewById(R.id.rcv_task_unsettled);
        waitFor(() -> rows(unsettled) == 1);
        assertEquals("+0.4", TaskScreens.text(row(unsettled, 0, R.id.tv_num)));
        click(settle, R.id.tv_one_key);
        waitFor(() -> "结算成功".equals(toast()));
        waitFor(() -> "0.00".equals(text(settle, R.id.tv_wjs)));
        // Settling moves the whole 0.4 into the balance and leaves 0.00 unsettled.
        assertEquals(before + 0.4, Double.parseDouble(text(settle, R.id.tv_my_pag)), 0.001);
        // Tab 1 holds settled records, now the one task settled above.
        tab(settle, R.id.tab_my_team, 1);
        View settled = page(settle, R.id.vp_my_team, 1).findViewById(R.id.rcv_task_unsettled);
        waitFor(() -> rows(settled) == 1);
        assertEquals("新手任务", TaskScreens.text(row(settled, 0, R.id.tv_task_name)));
        // nothing left: the server's refusal is shown
        click(settle, R.id.tv_one_key);
        waitFor(() -> "暂无可结算的收益".equals(toast()));
    }

    @Test
    public void d_spinTheLuckyWheel() throws Exception {
        Activity zone = TaskScreens.fromDrawer(VERIFIED, R.id.rl_my_treasury);
        click(zone, R.id.rl_task_act);
        LucPanActivity wheel = (LucPanActivity) next(zone);
        // Exactly one spin is left at the start of this test.
        waitFor(() -> text(wheel, R.id.tv_lucpan_num).equals("剩余抽奖次数: 1 次"));
        String won = spin(wheel);
        click(wheel, R.id.tv_prize_record);
        View records = TaskScreens.dialogView(wheel, "PrizeRecordDialogFragment", R.id.recyclerView);
        waitFor(() -> rows(records) == 1);
        // The prize record shows the same prize the dialog named.
        assertEquals(won, TaskScreens.text(row(records, 0, R.id.tv_team_record_num)));
        // A "再来一次" prize gives the spin back, so one spin is left instead of none.
        String left = "再来一次".equals(won) ? "1" : "0";
        waitFor(() -> text(wheel, R.id.tv_lucpan_num).equals("剩余抽奖次数: " + left + " 次"));
    }

    /** Taps start, lets the wheel turn out, and returns the prize the dialog names. */
    private static String spin(LucPanActivity wheel) {
        // Starts the wheel, then polls for the prize dialog.
        click(wheel, R.id.btn_start);
        waitFor(() -> {
            // Each poll runs the main looper one more second, so the wheel's timed turn reaches
            // its end and opens the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return TaskScreens.dialogText(R.id.content).startsWith("获得: ");
        });
        // Drops the four-character prefix "获得: ": "获得: 再来一次" yields "再来一次".
        return TaskScreens.dialogText(R.id.content).substring(4);
    }

    @Test
    public void e_myTeamAndItsRecords() throws Exception {
        FragmentActivity team = (FragmentActivity) TaskScreens.fromDrawer(VERIFIED, R.id.rl_my_team);
        waitFor(() -> !text(team, R.id.tv_team_person_number).isEmpty());
        assertEquals("暂无推荐人", text(team, R.id.tv_my_recommender));
        // The header count is parsed only after the wait above has seen it filled.
        int count = Integer.parseInt(text(team, R.id.tv_team_person_number));
        View all = page(team, R.id.viewpager, 0).findViewById(R.id.rcv_my_team);
        // Tab 0 lists the whole team, one row per member counted.
        waitFor(() -> rows(all) == count);
        tab(team, R.id.tablayout, 2);
        View unverified = page(team, R.id.viewpager, 2).findViewById(R.id.rcv_my_team);
        waitFor(() -> rows(unverified) >= 2);
        tab(team, R.id.tablayout, 1);
        View verified = page(team, R.id.viewpager, 1).findViewById(R.id.rcv_my_team);
        // The verified tab is read after one settle with no wait, so the assertion needs its rows
        // loaded by then.
        Screens.settle();
        // The verified and unverified members make up the whole team.
        assertEquals(count, rows(verified) + rows(unverified));
        click(team, R.id.ll_top);
        View records = TaskScreens.dialogView(team, "TeamRecordDialogFragment", R.id.recyclerView);
        waitFor(() -> rows(records) >= 2);
        int sum = 0;
        // rows(records) is read again on each pass. The numbers on all record rows must add up to
        // the team count.
        for (int i = 0; i < rows(records); i++) {
            sum += Integer.parseInt(TaskScreens.text(row(records, i, R.id.tv_team_record_num)));
        }
        assertEquals(count, sum);
    }

    @Test
    public void f_claimChecksAndRefusals() throws Exception {
        View list = taskList(taskCentre(VERIFIED));
        // A three-digit password is refused on the screen before any request is sent, so the toast
        // is checked at once.
        exchange(list, 1, "123");
        assertEquals("请输入6位交易密码", toast());
        // Six digits but the wrong password: the server refuses it, so the toast arrives later.
        exchange(list, 1, "654321");
        waitFor(() -> "交易密码错误".equals(toast()));
        // The right password still fails, because test a used the one allowed claim.
        exchange(list, 1, "123456");
        waitFor(() -> "该任务已达到可同时领取数".equals(toast()));
        // 高级任务 needs a team of 10
        row(list, 3, R.id.fl_suo_bg).performClick();
        assertEquals("该任务尚未解锁,请增加队员解锁该任务!", TaskScreens.dialogText(R.id.content));
    }

    @Test
    public void g_claimWithoutTradePasswordThenUnverified() throws Exception {
        String phone = "13800000003";
        FragmentActivity centre = taskCentre(phone);
        View list = taskList(centre);
        exchange(list, 1, "123456");
        // With no trade password, the claim leads to the SMS screen, started with TYPE "1".
        Activity sms = next(centre);
        assertEquals("1", sms.getIntent().getStringExtra("TYPE"));
        // the user sets a trade password where the answer led, then claims again
        Screens.type(sms, R.id.ed_register_password, phone);
        click(sms, R.id.tv_get_verification_code);
        // Waits until the stub server has recorded a code for this phone, then types that code.
        waitFor(() -> ReplacementServer.lastSmsCode(phone) != null);
        Screens.type(sms, R.id.ed_verification_code, ReplacementServer.lastSmsCode(phone));
        click(sms, R.id.tv_sms_next);
        Activity set = next(sms);
        Screens.type(set, R.id.ed_register_password, "654321");
        Screens.type(set, R.id.ed_repeat_pws, "654321");
        click(set, R.id.tv_new_pws_commit);
        waitFor(set::isFinishing);
        // Claims again with the new password. For this user the answer opens AccountManageActivity
        // instead of claiming.
        exchange(list, 1, "654321");
        // Peeks first so the wait doesn't consume the started intent, then takes it to check its
        // class.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        assertEquals(AccountManageActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void h_dailyLimitsOfAdsAndSpins() throws Exception {
        Activity zone = TaskScreens.fromDrawer(VERIFIED, R.id.rl_my_treasury);
        click(zone, R.id.rl_task_ad);
        Activity ad = next(zone);
        waitFor(() -> text(ad, R.id.tv_look_ad_num).startsWith("今日看广告"));
        // Keeps only the digits: "今日看广告: 3 次" gives 3, so the loop runs from 4 to 10.
        int seen = Integer.parseInt(text(ad, R.id.tv_look_ad_num).replaceAll("\\D", ""));
        for (int n = seen + 1; n <= 10; n++) {
            String shown = "今日看广告: " + n + " 次";
            ad.findViewById(R.id.iv_ad).performClick();
            watchAd(ad);
            waitFor(() -> text(ad, R.id.tv_look_ad_num).equals(shown));
        }
        // An eleventh ad is refused, and the count stays at 10.
        ad.findViewById(R.id.iv_ad).performClick();
        watchAd(ad);
        waitFor(() -> "今日观看广告次数已达上限".equals(toast()));
        assertEquals("今日看广告: 10 次", text(ad, R.id.tv_look_ad_num));
        click(zone, R.id.rl_task_act);
        LucPanActivity wheel = (LucPanActivity) next(zone);
        waitFor(() -> text(wheel, R.id.tv_lucpan_num).startsWith("剩余抽奖次数"));
        // Spins until none are left, however many the earlier tests and prizes left.
        while (!text(wheel, R.id.tv_lucpan_num).equals("剩余抽奖次数: 0 次")) {
            spin(wheel);
            Screens.settle();
        }
        // With no spins left, the refusal toast shows at once, so it is checked without waiting.
        click(wheel, R.id.btn_start);
        assertEquals("您的抽奖次数已用完", toast());
    }
}
