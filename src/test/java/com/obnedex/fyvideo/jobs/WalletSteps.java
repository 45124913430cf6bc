package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Steps of the wallet job tests: lists, popups, dialogs and the trade-password popup. */
final class WalletSteps {

    private WalletSteps() {
    }

    /** Taps the item at position of a list, as a finger on the row. */
    static void tapItem(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle();
    }

    /** Taps id on from and opens the screen of class cls that the tap started. */
    static <T extends Activity> T go(Activity from, int id, Class<T> cls) {
        ShadowApplication si = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        while (si.getNextStartedActivity() != null) {
            // drop what was started before the tap
        }
        Screens.click(from, id);
        return opened(cls);
    }

    /** Opens the last started screen of class cls. */
    static <T extends Activity> T opened(Class<T> cls) {
        ShadowApplication si = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent found = null;
        for (Intent i; (i = si.getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        assertNotNull("not opened: " + cls.getSimpleName() + ", toast " + Screens.toast(), found);
        return Screens.open(cls, found);
    }

    /** Fills BindAccount_UI for user 10001's real name with an ICBC card, confirms the SMS code and waits for the signing. */
    static void bindCard(Activity bind, String cardNo, String mobile) {
        Screens.type(bind, R.id.mBandCardEditText, cardNo);
        tapItem(dialog().getWindow().getDecorView(), R.id.mRecyclerView, 0);
        assertEquals("中国工商银行", Screens.text(bind, R.id.mBankName));
        Screens.type(bind, R.id.mBankTelNumber, mobile);
        Screens.type(bind, R.id.mBankUserName, "林夕");
        Screens.type(bind, R.id.mUUID, "11010119950618001X");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // the code button ignores taps 3 s apart
        Screens.click(bind, R.id.mCode);
        Screens.type(bind, R.id.mBankCode, ReplacementServer.lastSmsCode(mobile));
        Screens.click(bind, R.id.mEndEvent);
        try {
            Screens.waitFor(bind::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("card not bound: " + Screens.toast(), e);
        }
    }

    /** Taps the newest bound card on a cashier, asks for the SMS code sent to mobile and confirms it. */
    static void quickPay(Activity cashier, String mobile) {
        RecyclerView cards = cashier.findViewById(R.id.mBankRecyclerView);
        tapItem(cashier.getWindow().getDecorView(), R.id.mBankRecyclerView, cards.getAdapter().getItemCount() - 1);
        View d = dialog().getWindow().getDecorView();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4)); // the code button ignores taps 3 s apart
        sendCode(d);
        ((EditText) d.findViewById(R.id.mBankCode)).setText(ReplacementServer.lastSmsCode(mobile));
        tap(d, R.id.mPayVEndPay);
    }

    /** Taps the code button of a dialog and waits for its countdown: the server has sent the code. */
    static void sendCode(View d) {
        TextView button = d.findViewById(R.id.mCode);
        String before = button.getText().toString();
        tap(d, R.id.mCode);
        Screens.waitFor(() -> !before.equals(button.getText().toString()));
    }

    static void waitToast(String expected) {
        try {
            Screens.waitFor(() -> expected.equals(Screens.toast()));
        } catch (AssertionError e) {
            assertEquals(expected, Screens.toast());
        }
    }

    static View popup() {
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        Screens.settle();
    }

    /** Types the 6-digit trade password into the open password popup and confirms. */
    static void password(String pwd) {
        View p = popup();
        ((EditText) p.findViewById(R.id.splitEdit1)).setText(pwd);
        tap(p, R.id.tv_pay_config);
    }

    /** All shown texts under root, in order. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            b.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The photo album: one picked picture at path. */
    public static class Photos extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
