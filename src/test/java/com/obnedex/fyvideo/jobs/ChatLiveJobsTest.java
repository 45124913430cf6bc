/*
 * Drives the app's screens under Robolectric through private chat between two test users and
 * through an anchor's live room. chatWithAuthorOf logs in, plays a video, opens its author's home
 * and then the chat, and returns both screens: blocking is done from the home's more dialog, while
 * messages go through the chat. When a test starts a child screen for a result, it hands that
 * result back to the chat itself with receiveResult, because the shadowed activities do not
 * deliver it. The second user then logs in and opens the same conversation from the other side, so
 * each test relies on the server keeping what the first user sent. goLive starts a room from the
 * main screen's start dialog for the live tests.
 */
package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;
import com.obnedex.fyvideo.main.activity.LiveSquareActivity;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.jpush.activity.ChatRoomActivity;
import com.obnedex.live.activity.LiveAnchorActivity;
import com.obnedex.video.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a user (messages, images, blocking, red packets) and going live (red packets, words, winners, leaving). */
@RunWith(AppTestRunner.class)
public class ChatLiveJobsTest {

    /** From a video of user 10002 to that user's home, then to the chat. */
    private static Activity[] chatWithAuthorOfVideo2() throws Exception {
        return chatWithAuthorOf("13800000001", "2");
    }

    /** Logged in as mobile, from the video's author's home to the chat. */
    private static Activity[] chatWithAuthorOf(String mobile, String videoId) throws Exception {
        MediaScreens.main(mobile);
        VideoPlayActivity play = VideoJobsTest.play(videoId);
        Screens.click(play, R.id.video_avatar);
        Activity home = Screens.next(play);
        // The home fills in after its data loads, so the private-message button may be absent or
        // hidden at first. Tapping it before it is shown would do nothing.
        Screens.waitFor(() -> home.findViewById(R.id.btn_pri_msg) != null && home.findViewById(R.id.btn_pri_msg).isShown());
        Screens.click(home, R.id.btn_pri_msg);
        // The chat is not started at the moment of the tap. This waits for a queued start so that
        // Screens.next has an activity to read.
        Screens.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Index 0 is the author's home and index 1 the chat. Callers use index 0 for the more
        // dialog and index 1 for sending and reading messages.
        return new Activity[]{home, Screens.next(home)};
    }

    /**
     * Checks that an empty send is refused and that a typed message appears in the list. Blocking
     * refuses further sends, and a second tap on the same entry lifts the block.
     */
    @Test
    public void sendReadAndBlockInChat() throws Exception {
        Activity[] screens = chatWithAuthorOfVideo2();
        ChatRoomActivity chat = (ChatRoomActivity) screens[1];
        // With the edit box still empty, the send tap only raises the enter-content toast and adds
        // no row.
        Screens.click(chat, R.id.btn_send);
        assertEquals("请输入内容", Screens.toast());
        Screens.type(chat, R.id.edit, "周末一起拍视频吗");
        Screens.click(chat, R.id.btn_send);
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> MediaScreens.rows(rv).contains("周末一起拍视频吗"));
        // Blocking lives on the author's home, not in the chat, which is why the helper keeps that
        // screen. The same btn_black entry is tapped again below and then reports unblocking, so
        // it acts as a toggle.
        Screens.click(screens[0], R.id.btn_more);
        MediaScreens.click(MediaScreens.fragmentView(screens[0], "UserMoreDialogFragment"), R.id.btn_black);
        Screens.waitFor(() -> "拉黑成功".equals(Screens.toast()));
        Screens.type(chat, R.id.edit, "在吗");
        Screens.click(chat, R.id.btn_send);
        // The send is refused while the block holds; the refusal toast stands in for a new row.
        Screens.waitFor(() -> "你已将对方拉黑，无法发送消息".equals(Screens.toast()));
        Screens.click(screens[0], R.id.btn_more);
        MediaScreens.click(MediaScreens.fragmentView(screens[0], "UserMoreDialogFragment"), R.id.btn_black);
        Screens.waitFor(() -> "已解除拉黑".equals(Screens.toast()));
    }

    @Test
    public void sendAndGrabRedPackInChat() throws Exception {
        // Sends a red pack of 2 from user 10001's chat, then has user 10002 open the same chat and
        // grab it.
        ChatRoomActivity chat = (ChatRoomActivity) chatWithAuthorOfVideo2()[1];
        Screens.click(chat, R.id.btn_red_pack);
        Activity send = Screens.next(chat);
        // Sending with no amount is refused before any password is asked for.
        Screens.click(send, R.id.bt_send);
        assertEquals("请输入金额", Screens.toast());
        Screens.type(send, R.id.et_money, "2");
        Screens.type(send, R.id.et_title, "请你喝奶茶");
        Screens.click(send, R.id.bt_send);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.splitEdit1)).setText("123456");
        // The second send tap opens a password dialog. Its first split field is filled with the
        // trade password on the line above, and then its confirm view is tapped on the dialog's
        // decor view.
        MediaScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_pay_config);
        // The send screen finishes only after the payment is accepted, so waiting here also waits
        // for the server.
        Screens.waitFor(send::isFinishing);
        assertEquals("发送成功", Screens.toast());
        // The chat started the send screen for a result. Feeding the send screen's result code and
        // intent back makes the chat add the red-pack row that is checked next.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(send).getResultCode(),
                shadowOf(send).getResultIntent());
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        // A red-pack row reads as the bracketed tag followed by the title typed above.
        Screens.waitFor(() -> MediaScreens.rows(rv).contains("[红包] 请你喝奶茶"));
        // user 10002 opens the chat with 10001 and grabs it
        ChatRoomActivity other = (ChatRoomActivity) chatWithAuthorOf("13800000002", "4")[1];
        // Logging in as the second user and opening the author of video 4 reaches the same
        // conversation from the other side, so the pack should appear there too.
        RecyclerView list = other.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> MediaScreens.rows(list).contains("[红包] 请你喝奶茶"));
        // The last child is the newest row, the red pack just sent. Tapping its text opens the
        // grab dialog.
        MediaScreens.click(list.getChildAt(list.getChildCount() - 1), R.id.text);
        View red = MediaScreens.fragmentView(other, "RedPackDialogFragment");
        MediaScreens.click(red, R.id.iv_get_red);
        // The grabbed amount must equal the 2 typed as the amount, since a chat pack has no count
        // to split it.
        Screens.waitFor(() -> ((TextView) red.findViewById(R.id.tv_red_finsh)).getText().toString().equals("恭喜，抢到了2枚平安果"));
    }

    /** Whether the chat's last row shows a loaded picture. */
    private static boolean lastPictureShown(RecyclerView rv) {
        // The returned text is ignored. The call is made only for its effect on the list before
        // its children are read.
        MediaScreens.rows(rv);
        // An empty list yields null here and so false, rather than failing on a missing child.
        ImageView img = rv.getChildCount() == 0 ? null : rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.img);
        // The row counts as shown only when the image view is visible and holds a BitmapDrawable.
        // A hidden view, or a placeholder of another drawable type, keeps the wait going.
        return img != null && img.getVisibility() == View.VISIBLE && img.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void chooseImageAndSendInChatBothSeeIt() throws Exception {
        // A 4×4 PNG is written into the public DCIM folder so that the image chooser has a picture
        // to list.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "tea.png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatRoomActivity chat = (ChatRoomActivity) chatWithAuthorOfVideo2()[1];
        Screens.click(chat, R.id.btn_image);
        Activity choose = Screens.next(chat);
        Screens.click(choose, R.id.btn_send);
        // Sending before any picture is selected only raises the choose-a-picture toast.
        assertEquals("请选择图片", Screens.toast());
        RecyclerView grid = choose.findViewById(R.id.recyclerView);
        MediaScreens.rows(grid);
        // Taps the first cell of the grid to select it.
        grid.getChildAt(0).performClick();
        Screens.click(choose, R.id.btn_send);
        // The chooser finishes at once on send, so this is asserted directly rather than waited
        // for.
        assertTrue(choose.isFinishing());
        // The same manual hand-back as for the red pack. Without it the chat never learns which
        // picture was chosen.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> lastPictureShown(rv));
        // user 10002 opens the chat with 10001, sees the picture and answers
        ChatRoomActivity other = (ChatRoomActivity) chatWithAuthorOf("13800000002", "4")[1];
        RecyclerView list = other.findViewById(R.id.recyclerView);
        // The receiving side must also load the picture as a bitmap in its last row.
        Screens.waitFor(() -> lastPictureShown(list));
        Screens.type(other, R.id.edit, "拍得真好");
        Screens.click(other, R.id.btn_send);
        // The rows text ends with the reply, followed by a space and a newline. So the reply must
        // now be the last row, after the picture.
        Screens.waitFor(() -> MediaScreens.rows(list).endsWith("拍得真好 \n"));
    }

    /**
     * Logs in as the first user, opens the start dialog from the main screen, picks live and
     * starts a room under the given title. It returns the anchor screen only once the status text
     * shows the room is on.
     */
    private static LiveAnchorActivity goLive(String title) throws Exception {
        MainActivity main = MediaScreens.main("13800000001");
        Screens.click(main, R.id.btn_start);
        MediaScreens.click(MediaScreens.fragmentView(main, "MainStartDialogFragment"), R.id.btn_live);
        LiveAnchorActivity live = (LiveAnchorActivity) Screens.next(main);
        Screens.type(live, R.id.edit_title, title);
        Screens.click(live, R.id.btn_start_live);
        // For example, with the title "夜聊" the status must read "直播中 夜聊" before the room counts as
        // started.
        Screens.waitFor(() -> Screens.text(live, R.id.tv_live_info).equals("直播中 " + title));
        return live;
    }

    /**
     * The anchor sends a live red pack of 3 split into 2 shares, and the second user grabs one
     * share from the anchor's home.
     */
    @Test
    public void sendAndGrabRedPackInLiveRoom() throws Exception {
        LiveAnchorActivity live = goLive("抢红包");
        Screens.click(live, R.id.btn_red_pack);
        // The edit dialog is kept in a variable because the password dialog opened later becomes
        // the latest dialog.
        Dialog edit = ShadowDialog.getLatestDialog();
        MediaScreens.click(edit.getWindow().getDecorView(), R.id.tv_send);
        // With both amount and count empty, the send tap is refused with a toast.
        assertEquals("红包金额和个数不能为空", Screens.toast());
        ((EditText) edit.findViewById(R.id.et_money)).setText("3");
        ((EditText) edit.findViewById(R.id.et_num)).setText("2");
        // The amount 3 is split into 2 shares. After this tap the latest dialog is the password
        // dialog.
        MediaScreens.click(edit.getWindow().getDecorView(), R.id.tv_send);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.splitEdit1)).setText("123456");
        // Here only the password field is filled and no confirm view is tapped before the success
        // toast is awaited.
        Screens.waitFor(() -> "发送成功，未领取的红包24小时返还！".equals(Screens.toast()));
        // user 10002 enters the room from the anchor's home and grabs a share
        MediaScreens.main("13800000002");
        VideoPlayActivity play = VideoJobsTest.play("4");
        Screens.click(play, R.id.video_avatar);
        Activity home = Screens.next(play);
        // The live tip becomes visible on the anchor's home while the room is on. Only then does
        // tapping the avatar group open the live red-pack dialog.
        Screens.waitFor(() -> home.findViewById(R.id.live_tip).getVisibility() == View.VISIBLE);
        Screens.click(home, R.id.group_avatar);
        View red = MediaScreens.fragmentView(home, "LiveRedPackDialogFragment");
        MediaScreens.click(red, R.id.iv_get_red);
        // Only the start of the message is checked, because the size of the share taken out of 3
        // is not asserted.
        Screens.waitFor(() -> ((TextView) red.findViewById(R.id.tv_red_finsh)).getText().toString().startsWith("恭喜，抢到了"));
    }

    /**
     * Starts a room and checks that the live square lists it with the anchor's avatar and that
     * there are no winners yet. It then blocks a word and leaves, after which the square is empty.
     */
    @Test
    public void goLiveBlockWordSeeWinnersAndLeave() throws Exception {
        LiveAnchorActivity live = goLive("夜聊");
        LiveSquareActivity square = Screens.open(LiveSquareActivity.class);
        // Exactly one room is live, the one just started.
        Screens.waitFor(() -> ((RecyclerView) square.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        Screens.waitFor(() -> ShopScreens.pictured(square.findViewById(R.id.recyclerView))); // the anchor's avatar
        Screens.click(live, R.id.btn_luck_win);
        // With no draws held yet, the winners button only toasts that there are no records.
        Screens.waitFor(() -> "暂无中奖记录".equals(Screens.toast()));
        Screens.click(live, R.id.btn_word);
        View word = MediaScreens.fragmentView(live, "SetWordDialogFragment");
        ((EditText) word.findViewById(R.id.ed_input_info)).setText("广告");
        // The word typed into the dialog's input is submitted with its confirm view, and success
        // is reported by toast.
        MediaScreens.click(word, R.id.tv_config);
        Screens.waitFor(() -> "屏蔽成功".equals(Screens.toast()));
        // Leaving the anchor screen ends the room. settle lets that work run before the square is
        // opened again.
        live.onBackPressed();
        Screens.settle();
        LiveSquareActivity after = Screens.open(LiveSquareActivity.class);
        // A fresh square finds no rooms, shows the no-data toast and has zero items.
        Screens.waitFor(() -> after.getString(R.string.without_data).equals(Screens.toast()));
        assertTrue(((RecyclerView) after.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
    }
}
