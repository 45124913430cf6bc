/*
 * Opens the game square screen. Its setup fills an ordered map with fixed user fields and the
 * current time in seconds, converts it with AppUtils.getMapString and logs the result. The
 * listener, request and click hooks and LoginSDian are empty.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.base.BaseActivity;
import com.obnedex.fyvideo.main.old.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏广场
 */
public class GameSquareActivity extends BaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, GameSquareActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_square;
    }

    @Override
    protected void initView() {
        // LinkedHashMap iterates in insertion order, so the map is handed over in the order the
        // keys are put.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("channel", "12285");
        map.put("openid", "100054");
        // Dividing milliseconds by 1000 gives whole seconds since the epoch.
        map.put("time", String.valueOf((System.currentTimeMillis()/1000)));
        map.put("nick", "100054");
        map.put("avatar", "http://avatar.example/132");
        map.put("sex", "0");
        map.put("phone", "10000000000");
        AppUtils utils = new AppUtils();
        Log.e("SYSCC",utils.getMapString(map));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void requestServer() {

    }

    @Override
    public void onClick(View view) {

    }

    public void LoginSDian() {
    }
}
