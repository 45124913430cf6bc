/*
 * Shown after a video is published. It lists share platforms in a horizontal row, and tapping one
 * shares the video described by the extras given to forward. The close button finishes the page,
 * while the back key is ignored. The share helper is created on first use and released on destroy.
 */
package com.obnedex.fyvideo.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.common.CommonAppConfig;
import com.obnedex.common.HtmlConfig;
import com.obnedex.common.activity.AbsActivity;
import com.obnedex.common.bean.ConfigBean;
import com.obnedex.common.interfaces.OnItemClickListener;
import com.obnedex.common.mob.MobBean;
import com.obnedex.common.mob.MobShareUtil;
import com.obnedex.common.mob.ShareData;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.adapter.VideoPubSuccAdapter;

/**
 * 发布视频成功页面
 */

public class VideoPubSuccActivity extends AbsActivity implements View.OnClickListener, OnItemClickListener<MobBean> {

    private MobShareUtil mMobShareUtil;

    /**
     * The three extras are read back in shareVideoPage each time a platform is tapped.
     */
    public static void forward(Context context, String videoId, String goodsName, String thumb) {
        Intent intent = new Intent(context, VideoPubSuccActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoGoods", goodsName);
        intent.putExtra("video_thumb", thumb);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pub_succ;
    }


    @Override
    protected void main() {
        findViewById(R.id.btn_close).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        VideoPubSuccAdapter adapter = new VideoPubSuccAdapter(mContext);
        adapter.setOnItemClickListener(this);
        // Each platform item is routed to onItemClick, which passes its type to shareVideoPage.
        recyclerView.setAdapter(adapter);//适配平台list
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so any click ends the page.
        finish();
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        shareVideoPage(bean.getType());//分享平台类型
    }


    /*分享视频*/
    public void shareVideoPage(String type) {
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        // Without the app config there is no share title or description, so the tap is ignored.
        if (configBean == null) {
            return;
        }
        Intent intent = getIntent();
        String videoId = intent.getStringExtra("videoId");
        String goodsName = intent.getStringExtra("videoGoods");
        String thumb = intent.getStringExtra("video_thumb");
        ShareData shareData = new ShareData();
        String title = configBean.getVideoShareTitle();
        // The {username} placeholder in the configured title is filled with the current user's
        // nickname; for example, "{username} posted a video" becomes "<nickname> posted a video".
        if (!TextUtils.isEmpty(title) && title.contains("{username}")) {
            title = title.replace("{username}", CommonAppConfig.getInstance().getUserBean().getUserNiceName());
        }
        shareData.setTitle(title);
        // When the video has no goods name, the configured share description is used instead.
        if (TextUtils.isEmpty(goodsName)) {
            goodsName = configBean.getVideoShareDes();
        }
        shareData.setDes(goodsName);
        shareData.setImgUrl(thumb);
        // The share link is the SHARE_VIDEO base address with the video id appended.
        shareData.setWebUrl(HtmlConfig.SHARE_VIDEO + videoId);
        if (mMobShareUtil == null) {
            // One helper is created on the first share and reused for later taps until onDestroy
            // releases it.
            mMobShareUtil = new MobShareUtil();
        }
        mMobShareUtil.execute(type, shareData, null);
    }


    @Override
    protected void onDestroy() {
        if (mMobShareUtil != null) {
            mMobShareUtil.release();
        }
        mMobShareUtil = null;
        super.onDestroy();
    }

    /**
     * The empty body swallows the back key, so this page closes only through the close button.
     */
    @Override
    public void onBackPressed() {
    }
}
