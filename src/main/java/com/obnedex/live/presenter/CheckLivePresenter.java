package com.obnedex.live.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obnedex.common.bean.LiveBean;
import com.obnedex.common.http.HttpCallback;
import com.obnedex.common.old.http.ICallBack;
import com.obnedex.common.utils.ToastUtil;
import com.obnedex.live.bean.GetLiveRoomRedPack;
import com.obnedex.live.dialog.LiveRedPackDialogFragment;
import com.obnedex.live.http.LiveHttpUtil;

/**
 * Enters another user's live room. The stream player is a renderer that isn't here: entering
 * shows the room's title, and its red packet to grab when one is out.
 */
public class CheckLivePresenter {

    private Context mContext;

    public CheckLivePresenter(Context context) {
        mContext = context;
    }

    public void watchLive(LiveBean liveBean) {
        LiveHttpUtil.checkLive(liveBean.getUid(), liveBean.getStream(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                ToastUtil.show("进入直播间：" + obj.getString("title"));
                LiveHttpUtil.queryLiveRedPack(obj.getString("liveid"), new ICallBack<GetLiveRoomRedPack>() {
                    @Override
                    public void onSuccess(GetLiveRoomRedPack bean) {
                        if ("200".equals(bean.errCode) && bean.data != null && mContext instanceof FragmentActivity) {
                            LiveRedPackDialogFragment fragment = new LiveRedPackDialogFragment();
                            fragment.setLiveRedBean(bean.data);
                            // Allows state loss, so a reply that comes while the screen is stopped still shows it on return.
                            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                                    .add(fragment, "LiveRedPackDialogFragment").commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onFailed(String err) {
                    }
                });
            }
        });
    }

    public void cancel() {
        LiveHttpUtil.cancel("checkLive");
        mContext = null;
    }
}
