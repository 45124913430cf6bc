/*
 * Checks rules of the old module under Robolectric: what CheckUtils accepts and rejects, that a
 * screen's presenter holds its view only while the screen lives, that the order-cancel countdown
 * ticks down to its listener, and that a QR code drawn by RQcode decodes back to its text. Each
 * test stands alone; only the QR test writes files, into the temporary folder.
 */
package com.obnedex.fyvideo.main.old;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.BasePresenter;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.BundAlipayActivity;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.QRCodeParseUtils;
import com.obnedex.fyvideo.main.old.utils.RQcode;
import com.obnedex.fyvideo.main.old.view.TimeOrderCancelCount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.obnedex.fyvideo.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives bitmaps real pixels, which the QR round trip needs to compress and decode
 * the image.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void checkUtilsRules() {
        // Accepted and rejected inputs differ in one place each: the second digit, then an
        // eleven-digit versus a ten-digit number.
        assertTrue(CheckUtils.isCellPhoneNumber("13800000001"));
        assertFalse(CheckUtils.isCellPhoneNumber("12800000001"));
        assertFalse(CheckUtils.isCellPhoneNumber("1380000000"));
        assertTrue(CheckUtils.isIdCard("11010519491231002X"));
        // Differs from the accepted number only in its last character, so the check reads that
        // character.
        assertFalse(CheckUtils.isIdCard("110105194912310021"));
        assertFalse(CheckUtils.isIdCard("110105194913310020"));
        assertTrue(CheckUtils.isLetterDigit("abc123"));
        assertFalse(CheckUtils.isLetterDigit("abcdef"));
        // 2.459 gives "2.45", not the "2.46" that half-up rounding would give, so the format cuts
        // off extra decimals.
        assertEquals("2.45", CheckUtils.getDecimalFormat(2.459));
        assertTrue(CheckUtils.isNull(""));
        assertFalse(CheckUtils.isNotNull(null));
    }

    @Test
    public void basePresenterIsAttachedWhileTheScreenLives() throws Exception {
        ActivityController<BundAlipayActivity> controller = Robolectric.buildActivity(BundAlipayActivity.class).setup();
        // The presenter is a private field of the base screen, so it is read by reflection from
        // the built screen.
        Field field = BaseMvpActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        BasePresenter<?> presenter = (BasePresenter<?>) field.get(controller.get());
        assertSame(controller.get(), presenter.getView());
        // Destroy must clear the presenter's view; a view still held after this would keep the
        // dead screen alive.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
    }

    @Test
    public void orderCancelCountRunsDownToItsListener() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        boolean[] finished = new boolean[1];
        // 3,723,000 ms is 3,723 s, that is 1 h 2 min 3 s, counted down in 1 s steps.
        TimeOrderCancelCount count = new TimeOrderCancelCount(RuntimeEnvironment.getApplication(), 3_723_000L, 1000, text, TimeOrderCancelCount.SHOW_DETAIL);
        count.setOnFinishListener(() -> finished[0] = true);
        count.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the text reads 01:02:03 or 01:02:02, depending on when the first tick
        // lands, so only the prefix is checked.
        assertTrue(text.getText().toString(), text.getText().toString().startsWith("01:02:0"));
        assertFalse(finished[0]);
        // Two hours is well past the start time, so the countdown must have finished and shown
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertTrue(finished[0]);
        assertEquals("00:00:00", text.getText().toString());
    }

    @Test
    public void qrCodeMadeByRQcodeReadsBack() throws Exception {
        Bitmap code = RQcode.getRQcode("BT017,10001");
        File file = folder.newFile("code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("BT017,10001", QRCodeParseUtils.syncDecodeQRCode(file.getPath()));
        // An empty file holds no image and decodes to null.
        assertNull(QRCodeParseUtils.syncDecodeQRCode(folder.newFile("empty.png").getPath()));
    }
}
