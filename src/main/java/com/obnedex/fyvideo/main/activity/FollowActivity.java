/*
 * Follow list screen: it keeps all of FansActivity's loading and display and swaps only the title
 * and the list endpoint, so any change to FansActivity's behaviour applies here too.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;

import com.obnedex.common.old.http.HttpConstant;

/**
 * The users a user follows, paged (MY_ATTENTION_LIST); otherwise as FansActivity.
 */
public class FollowActivity extends FansActivity {

    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "关注";
    }

    @Override
    protected String getListUrl() {
        return HttpConstant.MY_ATTENTION_LIST;
    }
}
