/*
 * Checks shared app rules under Robolectric. It covers the in-memory login state and the token
 * copy the old screens read from preferences, and the extras RouteUtil puts on the activities it
 * starts. It checks how HttpCallback sorts server replies into success, error and a posted
 * LoginInvalidEvent, and how CommonRefreshView pages through data. The HTTP checks go through the
 * replacement server and wait for onFinish by idling the main looper, since replies come on other
 * threads. The paging check drives a real RecyclerView by laying it out at a fixed size and
 * scrolling it.
 */
package com.obnedex.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.adapter.RefreshAdapter;
import com.obnedex.common.custom.CommonRefreshView;
import com.obnedex.common.event.LoginInvalidEvent;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.http.HttpClient;
import com.obnedex.common.old.utils.SPUtils;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.common.utils.RouteUtil;
import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.GoodsDetailActivity;
import com.obnedex.fyvideo.main.activity.UserHomeActivity;
import com.obnedex.fyvideo.main.old.ui.login.activity.NewLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CommonRulesTest {

    @Test
    public void loginStateAndTokenAreKeptAndCleared() {
        CommonAppConfig config = CommonAppConfig.getInstance();
        // Starts logged out because AppStateReset drops the CommonAppConfig instance before each
        // test.
        assertFalse(config.isLogin());
        config.setLoginInfo("10001", "tok-1", true);
        assertTrue(config.isLogin());
        assertEquals("10001", config.getUid());
        assertEquals("tok-1", config.getToken());
        // the old screens read what the login screens store under "user"
        SPUtils.keepDate(CommonAppContext.sInstance, "user", "token", "tok-1");
        SPUtils.keepDate(CommonAppContext.sInstance, "user", "user_id", "10001");
        assertEquals("tok-1", Utils.getToken(CommonAppContext.sInstance));
        assertEquals("10001", Utils.getUserID(CommonAppContext.sInstance));
        config.clearLoginInfo();
        assertFalse(config.isLogin());
    }

    @Test
    public void routeUtilReachesTheRoutedActivities() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RouteUtil.forwardLogin();
        // Started intents are popped in call order, so each assertion reads the intent of the
        // forward just before it.
        assertEquals(NewLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        RouteUtil.forwardUserHome("10002");
        Intent home = app.getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10002", home.getStringExtra("toUid"));
        // The first argument lands in the videoGoods extra and the second in videoFromUserHome;
        // the third is not checked.
        RouteUtil.forwardGoodsDetail("101", true, false);
        Intent goods = app.getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("videoGoods"));
        assertTrue(goods.getBooleanExtra("videoFromUserHome", false));
    }

    @Test
    public void httpCallbackDecodesTheAppapiEnvelopes() throws Exception {
        ReplacementServer.start();
        Result ok = call("Home.getConfig", null);
        assertEquals(0, ok.code);
        // info[0] carries the config as text, so the key name appearing in it shows the reply was
        // unpacked.
        assertTrue(ok.info[0].contains("maintain_switch"));
        // a service the server doesn't know answers ret 400: onError
        assertTrue(call("Nothing.here", null).error);
        // a token the server no longer accepts: LoginInvalidEvent, and no onSuccess
        Invalid invalid = new Invalid();
        // Registered only around the call, and call() idles until onFinish, so an event posted
        // while the reply is handled is seen.
        EventBus.getDefault().register(invalid);
        Result stale = call("User.getBaseInfo", "stale-token");
        EventBus.getDefault().unregister(invalid);
        assertTrue(invalid.posted);
        assertFalse(stale.success);
    }

    @Test
    public void commonRefreshViewPagesUntilAnEmptyPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonRefreshView view = new CommonRefreshView(activity);
        // The fixed 480×800 size, the same as in layout(), gives the list a real height: with 100
        // px rows about eight are visible, so scrolling reaches the end and asks for more.
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        view.setLayoutManager(new LinearLayoutManager(activity));
        List<Integer> asked = new ArrayList<>();
        Rows adapter = new Rows(activity);
        view.setDataHelper(new CommonRefreshView.DataHelper<String>() {
            public RefreshAdapter<String> getAdapter() {
                return adapter;
            }

            public void loadData(int p, HttpCallback callback) {
                asked.add(p);
                // Pages 1 and 2 return 20 rows each and page 3 none, so the expected total is 40
                // and the requests are 1, 2, 3.
                String[] info = new String[p < 3 ? 20 : 0];
                for (int i = 0; i < info.length; i++) {
                    info[i] = "row " + p + "-" + i;
                }
                // Replies at once, inside loadData, with code 0.
                callback.onSuccess(0, "", info);
            }

            public List<String> processData(String[] info) {
                List<String> list = new ArrayList<>();
                for (String s : info) {
                    list.add(s);
                }
                return list;
            }

            public void onRefreshSuccess(List<String> list, int listCount) {
            }

            public void onRefreshFailure() {
            }

            public void onLoadMoreSuccess(List<String> loadItemList, int loadItemCount) {
            }

            public void onLoadMoreFailure() {
            }
        });
        // initData asks for page 1; the first layout binds its 20 rows.
        view.initData();
        layout(view);
        assertEquals(20, adapter.getItemCount());
        RecyclerView list = view.getRecyclerView();
        // Four large scrolls, one more than there are pages: the assertion below shows the empty
        // page 3 stops further requests.
        for (int i = 0; i < 4; i++) {
            list.scrollBy(0, 100000);
            layout(view);
        }
        assertEquals(40, adapter.getItemCount());
        assertEquals("[1, 2, 3]", asked.toString());
        // With rows present the empty placeholder stays hidden even though the last page was
        // empty.
        assertEquals(View.GONE, view.findViewById(R.id.emptyLayout).getVisibility());
    }

    private static void layout(View view) {
        // Measures exactly to the content view's size, then idles so posted adapter updates and
        // layout passes run.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Result call(String service, String token) throws InterruptedException {
        Result result = new Result();
        // A null token is sent as an empty string; uid is always 10001.
        HttpClient.getInstance().get(service, "test").params("uid", "10001").params("token", token == null ? "" : token)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        result.success = true;
                        result.code = code;
                        result.info = info;
                    }

                    @Override
                    public void onError() {
                        result.error = true;
                    }

                    @Override
                    public void onFinish() {
                        result.done = true;
                    }
                });
        // Waits at most 200 × 25 ms = 5 s; if onFinish never comes, the result returns with done
        // false and whatever flags were set.
        for (int i = 0; i < 200 && !result.done; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    static class Result {
        boolean done;
        boolean success;
        boolean error;
        /**
         * Starts at -1 so an unset code is told apart from a real 0.
         */
        int code = -1;
        String[] info;
    }

    public static class Invalid {
        boolean posted;

        @Subscribe
        public void onInvalid(LoginInvalidEvent e) {
            posted = true;
        }
    }

    static class Rows extends RefreshAdapter<String> {
        Rows(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mList.get(position));
        }
    }
}
