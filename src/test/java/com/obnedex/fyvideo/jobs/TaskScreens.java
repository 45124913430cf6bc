package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.homepage.activity.RewardVideoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task-job steps a user takes: the drawer, tabs, list rows, the reward ad, popups. */
final class TaskScreens {

    private TaskScreens() {
    }

    /** Logs in, opens MainActivity and taps a drawer entry; returns the screen it opens. */
    static Activity fromDrawer(String mobile, int entry) throws Exception {
        Screens.login(mobile, "abc123");
        return drawer(Screens.open(MainActivity.class), entry);
    }

    static Activity drawer(MainActivity main, int entry) throws Exception {
        Screens.click(main, entry);
        return Screens.next(main);
    }

    /** Taps a tab of a SlidingTabLayout. */
    static void tab(Activity activity, int tabs, int index) {
        SlidingTabLayout layout = activity.findViewById(tabs);
        ((View) layout.getTitleView(index).getParent()).performClick();
        Screens.settle();
    }

    /** Lays out a list so its rows exist, and returns the view with the given id in the row at position. */
    static View row(View list, int position, int id) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** The data rows a list shows (its header, footer and empty view left out). */
    static int rows(View list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }

    /** The root view of a pager's page (FragmentPagerAdapter names its pages by pager id and position). */
    static View page(FragmentActivity activity, int pager, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + index).getView();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of a view in the last shown dialog that has it (loading dialogs come and go). */
    static String dialogText(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).findViewById(id);
            if (view != null) {
                return text(view);
            }
        }
        return "";
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", window != null && window.isShowing());
        return window.getContentView();
    }

    /** Plays the reward ad the screen started and hands its result back, as the system does. */
    static void watchAd(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity ad = Robolectric.buildActivity(RewardVideoActivity.class, started).setup().get();
        Screens.waitFor(ad::isFinishing);
        shadowOf(from).receiveResult(started, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
    }

    static View dialogView(FragmentActivity activity, String tag, int id) {
        Screens.settle();
        androidx.fragment.app.DialogFragment f = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().findViewById(id);
    }
}
