/*
 * Shows the launcher layout, starts MainActivity with an empty second argument and finishes at
 * once, so pressing back in MainActivity does not return here.
 */
package com.obnedex.fyvideo.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.activity.MainActivity;

/**
 * 启动页
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        MainActivity.forward(this, "");
        finish();
    }
}
