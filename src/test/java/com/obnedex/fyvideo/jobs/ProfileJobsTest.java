package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.obnedex.fyvideo.AppTestRunner;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.MainActivity;
import com.obnedex.fyvideo.main.old.ui.userpage.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
        galleryInstalled();
        Activity info = personInfo("13800000003");
        assertEquals("小鱼", text(info, R.id.tv_user_name));
        click(info, R.id.iv_user_head);
        clickInDialog(info.getString(R.string.alumb));
        pick(info, image("me.png"));
        waitFor(() -> "修改成功".equals(toast()));

        click(info, R.id.rl_info_sex);
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rb_sex2)).performClick();
        waitFor(() -> "男".equals(text(info, R.id.tv_sex)));

        click(info, R.id.rl_info_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2000, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "修改成功".equals(toast()) && "2000-01-15".equals(text(info, R.id.tv_birthday)));

        Activity again = open(UserInfoActivity.class);
        waitFor(() -> "男".equals(text(again, R.id.tv_sex)));
        assertEquals("2000-1-15", text(again, R.id.tv_birthday));
        String avatar = ReflectionHelpers.getField(again, "mUrl");
        assertTrue(avatar, avatar.contains("File.get&name=") && avatar.endsWith(".png"));
    }
}
